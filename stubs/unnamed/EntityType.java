// Stand-in for the game: a kind of entity, which makes new ones of its kind.
package unnamed;

import java.util.function.BiFunction;

public class EntityType<T extends Entity> {
	public static final EntityType<Villager> VILLAGER = new EntityType<>("entity.villager", Villager::new);
	public static final EntityType<Witch> WITCH = new EntityType<>("entity.witch", Witch::new);
	private final String descriptionId;
	private final BiFunction<EntityType<T>, World, T> factory;

	private EntityType(String descriptionId, BiFunction<EntityType<T>, World, T> factory) {
		this.descriptionId = descriptionId;
		this.factory = factory;
	}

	public T create(World world) {
		return this.factory.apply(this, world);
	}

	public String getDescriptionId() {
		return this.descriptionId;
	}
}
