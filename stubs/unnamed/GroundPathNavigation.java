// Stand-in for the game: the path finder of a mob that walks, only its door flag.
package unnamed;

public class GroundPathNavigation {
	boolean canOpenDoors;

	public void setCanOpenDoors(boolean canOpenDoors) {
		this.canOpenDoors = canOpenDoors;
	}
}
