// Stand-in for the game: an orb of experience lying in the world.
package unnamed;

public class ExperienceOrb extends Entity {
	final int value;

	public ExperienceOrb(World world, double x, double y, double z, int value) {
		super(null, world);
		this.moveTo(x, y, z, 0.0F, 0.0F);
		this.value = value;
	}
}
