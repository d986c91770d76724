// Stand-in for the game: the kinds of villager, one per biome.
package unnamed;

public enum VillagerType {
	PLAINS, DESERT;

	// Biomes with no villager of their own get the plains one.
	public static VillagerType byBiome(String biome) {
		for (VillagerType type : values()) {
			if (type.name().equalsIgnoreCase(biome)) {
				return type;
			}
		}

		return PLAINS;
	}
}
