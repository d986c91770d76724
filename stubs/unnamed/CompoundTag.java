// Stand-in for the game: a saved compound of named values.
package unnamed;

import java.util.HashMap;

public class CompoundTag extends HashMap<String, Object> {
	public void putBoolean(String key, boolean value) {
		this.put(key, value);
	}

	public boolean getBoolean(String key) {
		return Boolean.TRUE.equals(this.get(key));
	}

	// Type id 10 asks for a compound.
	public boolean contains(String key, int type) {
		return type == 10 ? this.get(key) instanceof CompoundTag : this.containsKey(key);
	}

	public CompoundTag getCompound(String key) {
		return (CompoundTag) this.get(key);
	}
}
