// Stand-in for the game: the hostile mob marker, and the witch.
package unnamed;

public class Witch extends Mob implements Enemy {
	public Witch(EntityType<? extends Witch> type, World world) {
		super(type, world);
	}
}

interface Enemy {
}
