// Stand-in for the game: the difficulty at a place, which spawning is handed.
package unnamed;

public class DifficultyInstance {
}
