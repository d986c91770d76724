// Stand-in for the game: a mob that grows up and breeds.
package unnamed;

public abstract class AgeableMob extends Mob {
	public int age;

	public AgeableMob(EntityType<?> type, World world) {
		super(type, world);
	}

	public boolean isBaby() {
		return this.age < 0;
	}

	public abstract AgeableMob createChild(AgeableMob partner);
}
