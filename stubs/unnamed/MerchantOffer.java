// Stand-in for the game: one trade.
package unnamed;

public class MerchantOffer {
	final ItemStack cost;
	final ItemStack result;
	private int uses;
	int maxUses;
	private final boolean rewardExp;

	public MerchantOffer(ItemStack cost, ItemStack result, int uses, int maxUses, boolean rewardExp) {
		this.cost = cost;
		this.result = result;
		this.uses = uses;
		this.maxUses = maxUses;
		this.rewardExp = rewardExp;
	}

	public MerchantOffer(CompoundTag tag) {
		this((ItemStack) tag.get("buy"), (ItemStack) tag.get("sell"),
				(Integer) tag.get("uses"), (Integer) tag.get("maxUses"), tag.getBoolean("rewardExp"));
	}

	public void increaseUses() {
		++this.uses;
	}

	public int getUses() {
		return this.uses;
	}

	public boolean isDisabled() {
		return this.uses >= this.maxUses;
	}

	public void increaseMaxUses(int extra) {
		this.maxUses += extra;
	}

	public boolean shouldRewardExp() {
		return this.rewardExp;
	}

	/**
	 * Keeps the stack objects themselves, where the game saves each stack as a compound.
	 */
	public CompoundTag createTag() {
		CompoundTag tag = new CompoundTag();
		tag.put("buy", this.cost);
		tag.put("sell", this.result);
		tag.put("uses", this.uses);
		tag.put("maxUses", this.maxUses);
		tag.putBoolean("rewardExp", this.rewardExp);
		return tag;
	}
}
