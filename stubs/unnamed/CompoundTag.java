// Stand-in for the game: a saved compound of named values.
package unnamed;

import java.util.HashMap;

public class CompoundTag extends HashMap<String, Object> {
	// The type id of a compound.
	private static final int COMPOUND = 10;

	public void putBoolean(String key, boolean value) {
		this.put(key, value);
	}

	public boolean getBoolean(String key) {
		return Boolean.TRUE.equals(this.get(key));
	}

	public boolean contains(String key, int type) {
		return type == COMPOUND ? this.get(key) instanceof CompoundTag : this.containsKey(key);
	}

	public CompoundTag getCompound(String key) {
		return (CompoundTag) this.get(key);
	}
}
