// Stand-in for the game: the types of synced values.
package unnamed;

public class EntityDataSerializers {
	public static final Class<VillagerData> VILLAGER_DATA = VillagerData.class;
}
