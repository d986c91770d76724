// Stand-in for the game: why an entity was spawned.
package unnamed;

public enum SpawnReason {
	BREEDING, COMMAND, SPAWN_EGG, SPAWNER, CONVERSION
}

interface SpawnGroupData {
}

class DifficultyInstance {
}
