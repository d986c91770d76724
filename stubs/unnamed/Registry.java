// Stand-in for the game: the villager professions, keyed by their lower-case names.
package unnamed;

import java.util.Locale;
import java.util.Random;

public class Registry {
	public static final Registry VILLAGER_PROFESSION = new Registry();

	public VillagerProfession getRandom(Random random) {
		return VillagerProfession.values()[random.nextInt(VillagerProfession.values().length)];
	}

	public ResourceLocation getKey(VillagerProfession profession) {
		return new ResourceLocation(profession.name().toLowerCase(Locale.ROOT));
	}

	public record ResourceLocation(String path) {
		public String getPath() {
			return this.path;
		}
	}
}
