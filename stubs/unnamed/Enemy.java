// Stand-in for the game: marks a hostile mob.
package unnamed;

public interface Enemy {
}
