// Stand-in for the game: the engine's part, which plays one villager's life.
package unnamed;

public class Game {
	public static void main(String[] args) {
		World world = new World();
		Village village = new Village(new BlockPos(0, 0, 0), 16);
		world.getVillageCollection().villages.add(village);
		Player player = new Player(world, "Robin");
		player.moveTo(3.0D, 0.0D, 3.0D, 0.0F, 0.0F);
		world.addFreshEntity(player);

		Villager villager = EntityType.VILLAGER.create(world);
		// The villager takes up farming, as at a workstation, so that it has trades.
		villager.setVillagerData(villager.getVillagerData().withProfession(VillagerProfession.FARMER));
		villager.finalizeSpawn(world, null, SpawnReason.SPAWN_EGG, null, null);
		System.out.println("spawned: " + villager.getVillagerData());
		villager.aiStep();
		System.out.println("village centre: " + villager.getVillage().getCenter());
		villager.interact(player, InteractionHand.MAIN_HAND);
		System.out.println("trading screen: " + player.tradingTitle.text + ", offers: " + villager.getOffers().size());

		MerchantOffer offer = villager.getOffers().get(0);
		offer.increaseUses();
		villager.rewardTrade(offer);
		villager.setTradingPlayer(null);
		for (int tick = 0; tick < 40; ++tick) {
			villager.aiStep();
		}

		System.out.println("level " + villager.getVillagerData().getLevel() + ", offers: "
				+ villager.getOffers().size() + ", reputation: " + village.getPlayerReputation("Robin"));
		CompoundTag tag = new CompoundTag();
		villager.addAdditionalSaveData(tag);
		Villager loaded = EntityType.VILLAGER.create(world);
		loaded.readAdditionalSaveData(tag);
		System.out.println("loaded: " + loaded.getVillagerData() + ", offers: " + loaded.getOffers().size());
	}
}
