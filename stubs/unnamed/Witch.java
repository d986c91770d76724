// Stand-in for the game: what marks a hostile mob, and the one a villager struck by lightning turns into.
package unnamed;

public class Witch extends Mob implements Enemy {
	public Witch(EntityType<? extends Witch> type, World world) {
		super(type, world);
	}
}

interface Enemy {
}
