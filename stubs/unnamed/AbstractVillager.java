// Stand-in for the game: a mob that trades.
package unnamed;

public abstract class AbstractVillager extends AgeableMob {
	protected MerchantOffers offers;
	private Player tradingPlayer;
	private final Inventory inventory = new Inventory(8);

	public AbstractVillager(EntityType<?> type, World world) {
		super(type, world);
	}

	public MerchantOffers getOffers() {
		if (this.offers == null) {
			this.offers = new MerchantOffers();
			this.populateTrades();
		}

		return this.offers;
	}

	public void setTradingPlayer(Player player) {
		this.tradingPlayer = player;
	}

	public Player getTradingPlayer() {
		return this.tradingPlayer;
	}

	public boolean isTrading() {
		return this.tradingPlayer != null;
	}

	/**
	 * Only records merchant and title on the player; the game opens a trading menu and sends the
	 * offers.
	 */
	public void openTradingScreen(Player player, Component title) {
		player.tradingMerchant = this;
		player.tradingTitle = title;
	}

	public Inventory getInventory() {
		return this.inventory;
	}

	protected void updateProfessionGoals() {
	}

	protected abstract void rewardTrade(MerchantOffer offer);

	protected abstract void populateTrades();

	@Override
	public void addAdditionalSaveData(CompoundTag tag) {
		super.addAdditionalSaveData(tag);
		tag.put("Offers", this.getOffers().createTag());
	}
}
