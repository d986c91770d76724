// Stand-in for the game: which targets an entity may pick.
package unnamed;

public class TargetPredicate {
	private double range = -1.0D;

	public TargetPredicate range(double range) {
		this.range = range;
		return this;
	}

	public boolean test(Entity entity, Entity target) {
		return this.range < 0.0D || entity.distanceTo(target) <= this.range;
	}
}
