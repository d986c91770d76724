// Stand-in for the game: an entity's synced values by key.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class EntityDataManager {
	private final Map<EntityDataKey<?>, Object> values = new HashMap<>();

	public static <T> EntityDataKey<T> defineKey(Class<? extends Entity> owner, Class<T> type) {
		return new EntityDataKey<>(type);
	}

	/**
	 * Overwrites an already defined key; the game throws on a duplicate.
	 */
	public <T> void define(EntityDataKey<T> key, T value) {
		this.values.put(key, value);
	}

	public <T> T get(EntityDataKey<T> key) {
		return key.type.cast(this.values.get(key));
	}

	public <T> void set(EntityDataKey<T> key, T value) {
		this.values.put(key, value);
	}
}

class EntityDataKey<T> {
	final Class<T> type;

	EntityDataKey(Class<T> type) {
		this.type = type;
	}
}
