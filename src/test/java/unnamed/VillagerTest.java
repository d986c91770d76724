package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Random;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class VillagerTest {
	World world = new World();
	Village village = new Village(new BlockPos(0, 64, 0), 16);
	Player player = new Player(this.world, "Robin");
	Villager villager;

	// A random whose rolls are known: nextInt gives the roll (capped below the bound).
	static Random rolls(int roll, double fraction) {
		return new Random() {
			@Override
			public int nextInt(int bound) {
				return Math.min(roll, bound - 1);
			}

			@Override
			public double nextDouble() {
				return fraction;
			}
		};
	}

	@BeforeEach
	void spawn() {
		this.world.getVillageCollection().villages.add(this.village);
		this.player.moveTo(3, 64, 3, 0, 0);
		this.world.addFreshEntity(this.player);
		this.villager = this.create(VillagerProfession.FARMER, 0);
	}

	Villager create(VillagerProfession profession, int age) {
		return this.create(profession, age, 0.5, null);
	}

	// A villager as the game spawns it at x, stepped once so that it looks for its village.
	Villager create(VillagerProfession profession, int age, double x, Random random) {
		Villager villager = EntityType.VILLAGER.create(this.world);
		villager.moveTo(x, 64, 0.5, 0, 0);
		villager.age = age;
		villager.random = random == null ? villager.random : random;
		villager.setVillagerData(villager.getVillagerData().withProfession(profession));
		villager.finalizeSpawn(this.world, null, SpawnReason.SPAWN_EGG, null, null);
		villager.aiStep();
		return villager;
	}

	void step(int ticks) {
		for (int tick = 0; tick < ticks; ++tick) {
			this.villager.aiStep();
		}
	}

	int reputation() {
		return this.village.getPlayerReputation("Robin");
	}

	List<Byte> events() {
		return this.world.events.getOrDefault(this.villager, List.of());
	}

	long goals(Class<?> kind, int priority) {
		return this.villager.goalSelector.goals.stream()
				.filter((goal) -> kind.isInstance(goal.getValue()) && goal.getKey() == priority).count();
	}

	@Test
	void spawning() {
		Villager desert = new Villager(EntityType.VILLAGER, this.world, VillagerType.DESERT);
		assertEquals(VillagerType.DESERT, desert.getVillagerData().getType());
		assertTrue(desert.getNavigation().canOpenDoors && desert.canPickUpLoot);
		this.world.biome = "desert";
		for (SpawnReason reason : SpawnReason.values()) {
			Villager villager = EntityType.VILLAGER.create(this.world);
			villager.setVillagerData(villager.getVillagerData().withProfession(VillagerProfession.NONE));
			this.world.random = rolls(1, 0);
			villager.finalizeSpawn(this.world, null, reason, null, null);
			VillagerData data = villager.getVillagerData();
			assertEquals(reason != SpawnReason.BREEDING && reason != SpawnReason.CONVERSION,
					data.getType() == VillagerType.DESERT, reason.name());
			assertEquals(reason == SpawnReason.BREEDING, data.getProfession() == VillagerProfession.FARMER);
		}
	}

	@Test
	void extraGoalsAreAddedOnceWhenSpawnedThenLoaded() {
		this.villager.readAdditionalSaveData(new CompoundTag());
		assertEquals(1, this.goals(HarvestFarmlandGoal.class, 6));
		this.villager = this.create(VillagerProfession.FARMER, -1);
		assertEquals(1, this.goals(PlayGoal.class, 8));
		assertEquals(0, this.goals(HarvestFarmlandGoal.class, 6));
	}

	@Test
	void goalsAndAttributes() {
		List<Integer> priorities = this.villager.goalSelector.goals.stream().map((goal) -> goal.getKey()).toList();
		assertEquals(List.of(0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 2, 3, 4, 5, 6, 7, 9, 9, 9, 10, 6), priorities);
		this.villager.updateProfessionGoals();
		assertEquals(1, this.goals(HarvestFarmlandGoal.class, 8));
		this.villager = this.create(VillagerProfession.NONE, 0);
		this.villager.updateProfessionGoals();
		assertEquals(0, this.goals(HarvestFarmlandGoal.class, 8));
		assertEquals(0.5, this.villager.getAttribute(SharedMonsterAttributes.MOVEMENT_SPEED).baseValue);
	}

	@Test
	void saveAndLoad() {
		this.villager.setVillagerData(new VillagerData(VillagerType.DESERT, VillagerProfession.FARMER, 2));
		this.villager.getOffers().get(0).increaseUses();
		this.villager.setWilling(true);
		CompoundTag tag = new CompoundTag();
		this.villager.addAdditionalSaveData(tag);
		Villager loaded = EntityType.VILLAGER.create(this.world);
		loaded.readAdditionalSaveData(tag);
		assertEquals(this.villager.getVillagerData(), loaded.getVillagerData());
		assertTrue(loaded.handleFoodOffer(false));
		assertEquals(2, loaded.getOffers().size());
		assertEquals(1, loaded.getOffers().get(0).getUses());
		tag.put("VillagerData", "not a compound");
		tag.remove("Offers");
		loaded = new Villager(EntityType.VILLAGER, this.world, VillagerType.PLAINS);
		VillagerData defaults = loaded.getVillagerData();
		loaded.readAdditionalSaveData(tag);
		assertEquals(defaults, loaded.getVillagerData());
	}

	@Test
	void interactOpensTheTradingScreen() {
		assertTrue(this.villager.interact(this.player, InteractionHand.MAIN_HAND));
		assertEquals(1, this.player.stats.get(Stats.TALKED_TO_VILLAGER));
		assertSame(this.player, this.villager.getTradingPlayer());
		assertSame(this.villager, this.player.tradingMerchant);
		assertEquals("entity.villager.farmer", this.player.tradingTitle.text);
		assertFalse(this.villager.interact(this.player, InteractionHand.MAIN_HAND));
		this.villager = this.create(VillagerProfession.FARMER, 0);
		assertTrue(this.villager.interact(this.player, InteractionHand.OFF_HAND));
		assertEquals(1, this.player.stats.get(Stats.TALKED_TO_VILLAGER));
	}

	@Test
	void interactBranches() {
		ItemStack nameTag = new ItemStack(Items.NAME_TAG, 1);
		nameTag.hoverName = new Component("Sam");
		this.player.setItemInHand(InteractionHand.MAIN_HAND, nameTag);
		assertTrue(this.villager.interact(this.player, InteractionHand.MAIN_HAND));
		assertEquals("Sam", this.villager.getCustomName().text);
		assertTrue(nameTag.isEmpty() && this.player.tradingTitle == null);
		this.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.VILLAGER_SPAWN_EGG, 1));
		assertFalse(this.villager.interact(this.player, InteractionHand.MAIN_HAND));
		this.player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
		assertFalse(this.create(VillagerProfession.FARMER, -1).interact(this.player, InteractionHand.MAIN_HAND));
		assertFalse(this.create(VillagerProfession.NONE, 0).interact(this.player, InteractionHand.MAIN_HAND));
		this.village.raid = new Raid();
		assertTrue(this.villager.interact(this.player, InteractionHand.MAIN_HAND));
		assertEquals(List.of((byte) 42), this.events());
		assertNull(this.player.tradingTitle);
	}

	@Test
	void firstTradeLevelsUpAfterFortyTicks() {
		this.villager.interact(this.player, InteractionHand.MAIN_HAND);
		this.villager.random = rolls(0, 0);
		MerchantOffer offer = this.villager.getOffers().get(0);
		offer.increaseUses();
		offer.maxUses = 1;
		this.villager.rewardTrade(offer);
		ExperienceOrb orb = (ExperienceOrb) this.world.entities.get(1);
		assertTrue(orb.value == 8 && orb.y == 64.5);
		this.step(40);
		assertEquals(1, this.villager.getVillagerData().getLevel());
		this.villager.setTradingPlayer(null);
		this.step(39);
		assertEquals(1, this.villager.getVillagerData().getLevel());
		this.step(1);
		assertEquals(2, this.villager.getVillagerData().getLevel());
		assertEquals(5, this.villager.getOffers().size());
		assertEquals(3, offer.maxUses);
		assertEquals(List.of((byte) 14), this.events());
		assertEquals(1, this.reputation());
		assertEquals(List.of(new MobEffectInstance(MobEffects.REGENERATION, 200, 0)), this.villager.effects);
	}

	@Test
	void laterTradesAndTradesWithoutPlayerOrExperience() {
		MerchantOffer offer = this.villager.getOffers().get(0);
		offer.increaseUses();
		offer.increaseUses();
		this.villager.random = rolls(1, 0);
		this.villager.rewardTrade(offer);
		assertEquals(4, ((ExperienceOrb) this.world.entities.get(1)).value);
		this.step(40);
		assertEquals(1, this.villager.getVillagerData().getLevel());
		this.villager.random = rolls(0, 0);
		this.villager.rewardTrade(new MerchantOffer(ItemStack.EMPTY, ItemStack.EMPTY, 2, 16, false));
		assertEquals(2, this.world.entities.size());
		this.step(40);
		assertEquals(2, this.villager.getVillagerData().getLevel());
		assertTrue(this.events().isEmpty() && this.reputation() == 0);
	}

	@Test
	void tradesAndVillagerData() {
		MerchantOffers offers = this.villager.getOffers();
		assertEquals(3, offers.size());
		assertTrue(this.create(VillagerProfession.NONE, 0).getOffers().isEmpty());
		this.villager.setVillagerData(this.villager.getVillagerData().withLevel(3).withType(VillagerType.DESERT));
		assertSame(offers, this.villager.getOffers());
		this.villager.setVillagerData(this.villager.getVillagerData().withProfession(VillagerProfession.NONE));
		assertTrue(this.villager.getOffers().isEmpty());
	}

	@Test
	void soundsAndDespawning() {
		assertEquals(SoundEvents.VILLAGER_AMBIENT, this.villager.getAmbientSound());
		this.villager.setTradingPlayer(this.player);
		assertEquals(SoundEvents.VILLAGER_TRADE, this.villager.getAmbientSound());
		assertEquals(SoundEvents.VILLAGER_HURT, this.villager.getHurtSound(null));
		assertEquals(SoundEvents.VILLAGER_DEATH, this.villager.getDeathSound());
		assertFalse(this.villager.canDespawn(1000));
	}
}
