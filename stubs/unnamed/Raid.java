// Stand-in for the game: a raid on a village, active until stopped.
package unnamed;

public class Raid {
	boolean active = true;

	public boolean isActive() {
		return this.active;
	}
}
