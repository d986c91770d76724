// Stand-in for the game: trades by profession and level.
package unnamed;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.util.Map;
import java.util.Random;

public class VillagerTrades {
	/**
	 * Only farmers, at two levels, are listed here; the game has more professions and five levels.
	 */
	public static final Map<VillagerProfession, Int2ObjectMap<ItemListing[]>> TRADES = Map.of(
			VillagerProfession.FARMER, new Int2ObjectOpenHashMap<>(Map.of(
					1, new ItemListing[] { buy(Items.WHEAT, 20), buy(Items.POTATO, 26), sell(Items.BREAD, 6) },
					2, new ItemListing[] { buy(Items.BEETROOT, 15), sell(Items.CARROT, 4) })));

	public interface ItemListing {
		MerchantOffer getOffer(Entity trader, Random random);
	}

	private static ItemListing buy(Item item, int count) {
		return (trader, random) -> new MerchantOffer(new ItemStack(item, count),
				new ItemStack(Items.EMERALD, 1), 0, 16, true);
	}

	private static ItemListing sell(Item item, int count) {
		return (trader, random) -> new MerchantOffer(new ItemStack(Items.EMERALD, 1),
				new ItemStack(item, count), 0, 16, true);
	}
}
