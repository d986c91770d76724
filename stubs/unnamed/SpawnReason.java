// Stand-in for the game: why an entity was spawned, and what spawning is handed.
package unnamed;

public enum SpawnReason {
	BREEDING, COMMAND, SPAWN_EGG, SPAWNER, CONVERSION
}

interface SpawnGroupData {
}

class DifficultyInstance {
}
