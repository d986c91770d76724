// Stand-in for the game: data shared by entities spawned together.
package unnamed;

public interface SpawnGroupData {
}
