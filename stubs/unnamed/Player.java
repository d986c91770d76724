// Stand-in for the game: a player.
package unnamed;

import java.security.Principal;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class Player extends LivingEntity {
	private final String name;
	private final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);
	final Map<String, Integer> stats = new HashMap<>();
	AbstractVillager tradingMerchant;
	Component tradingTitle;

	public Player(World world, String name) {
		super(null, world);
		this.name = name;
	}

	/**
	 * The profile here carries only the name, unlike the game's, which also has an id.
	 */
	public Principal getGameProfile() {
		return () -> this.name;
	}

	public ItemStack getItemInHand(InteractionHand hand) {
		return this.hands.getOrDefault(hand, ItemStack.EMPTY);
	}

	public void setItemInHand(InteractionHand hand, ItemStack stack) {
		this.hands.put(hand, stack);
	}

	public void awardStat(String stat) {
		this.stats.merge(stat, 1, Integer::sum);
	}
}
