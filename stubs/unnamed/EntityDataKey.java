// Stand-in for the game: the key of one synced value of an entity, with its type.
package unnamed;

public class EntityDataKey<T> {
	final Class<T> type;

	EntityDataKey(Class<T> type) {
		this.type = type;
	}
}
