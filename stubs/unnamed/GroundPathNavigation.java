// Stand-in for the game: the path finder of a walking mob.
package unnamed;

public class GroundPathNavigation {
	boolean canOpenDoors;

	public void setCanOpenDoors(boolean canOpenDoors) {
		this.canOpenDoors = canOpenDoors;
	}
}
