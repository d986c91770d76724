// Stand-in for the game: a sound that an entity plays.
package unnamed;

public interface SoundEvent {
}
