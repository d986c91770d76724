// Stand-in for the game: a registry of values keyed by their lower-case names.
package unnamed;

import java.util.List;
import java.util.Locale;
import java.util.Random;

public class Registry<T extends Enum<T>> {
	public static final Registry<VillagerProfession> VILLAGER_PROFESSION = new Registry<>(
			List.of(VillagerProfession.values()));
	private final List<T> values;

	public Registry(List<T> values) {
		this.values = values;
	}

	public T getRandom(Random random) {
		return this.values.get(random.nextInt(this.values.size()));
	}

	public ResourceLocation getKey(T value) {
		return new ResourceLocation(value.name().toLowerCase(Locale.ROOT));
	}

	public record ResourceLocation(String path) {
		public String getPath() {
			return this.path;
		}
	}
}
