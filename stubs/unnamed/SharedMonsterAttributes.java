// Stand-in for the game: attribute names.
package unnamed;

public class SharedMonsterAttributes {
	public static final String MOVEMENT_SPEED = "movement_speed";
}

class AttributeInstance {
	double baseValue;

	public void setBaseValue(double value) {
		this.baseValue = value;
	}
}
