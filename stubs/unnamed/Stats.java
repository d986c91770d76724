// Stand-in for the game: the names of the stats a player gains.
package unnamed;

public class Stats {
	public static final String TALKED_TO_VILLAGER = "talked_to_villager";
}
