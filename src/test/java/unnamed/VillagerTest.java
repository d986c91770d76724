/*
 * Exercises Villager through spawning, saving and loading, trading and levelling, village
 * membership, being targeted, dying, picking up items, food, breeding, lightning and display
 * names. Each test asserts what a step leaves on the villager, the player, the village or the
 * world. JUnit builds a new instance, and so a new world, village and player, for each test.
 * spawn() then registers the village, adds the player and makes an adult farmer at the village
 * centre. Chance is fixed by swapping rolls(...) in as the world's or a villager's Random, and
 * time passes only through step.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;
import static unnamed.InteractionHand.*;
import static unnamed.Items.*;
import static unnamed.VillagerProfession.*;
import static unnamed.VillagerType.*;

import java.util.List;
import java.util.Random;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class VillagerTest {
	World world = new World();
	/**
	 * Centre (0, 64, 0), radius 16: villagers made at x = 60 below are outside it.
	 */
	Village village = new Village(new BlockPos(0, 64, 0), 16);
	Player player = new Player(this.world, "Robin");
	Villager villager;

	// Known rolls: nextInt gives the roll, below the bound.
	static Random rolls(int roll, double fraction) {
		// Every bounded nextInt is pinned, with the clamp keeping it below the bound: rolls(1,
		// 0).nextInt(4) gives 1 and rolls(5, 0).nextInt(3) gives 2. Methods not overridden, such
		// as nextFloat or an unbounded nextInt, stay random.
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
		// The player is the world's first entity and create never adds the villager, so tests read
		// entities.get(1) as the first entity the villager spawns.
		this.world.addFreshEntity(this.player);
		this.villager = this.create(FARMER, 0, 0);
	}

	// A villager as the game spawns it at x, ticked once so that it looks for its village.
	Villager create(VillagerProfession profession, int age, double x) {
		Villager villager = EntityType.VILLAGER.create(this.world);
		villager.moveTo(x, 64, 0, 0, 0);
		// A negative age makes a baby, since AgeableMob.isBaby tests age < 0.
		villager.age = age;
		villager.setVillagerData(villager.getVillagerData().withProfession(profession));
		villager.finalizeSpawn(this.world, null, SpawnReason.SPAWN_EGG, null, null);
		villager.aiStep();
		return villager;
	}

	/**
	 * Ticks only this.villager; other villagers made with create stay as they were after their one
	 * tick.
	 */
	void step(int ticks) {
		for (int tick = 0; tick < ticks; ++tick) {
			this.villager.aiStep();
		}
	}

	int reputation() {
		return this.village.getPlayerReputation("Robin");
	}

	List<Byte> events() {
		// Only events broadcast by this.villager, or an empty list if it has sent none.
		return this.world.events.getOrDefault(this.villager, List.of());
	}

	/**
	 * Counts goals that are instances of kind at exactly that priority; the same class registered
	 * at another priority is not counted.
	 */
	long goals(Class<?> kind, int priority) {
		return this.villager.goalSelector.goals.stream()
				.filter((goal) -> kind.isInstance(goal.getValue()) && goal.getKey() == priority).count();
	}

	int level() {
		return this.villager.getVillagerData().getLevel();
	}

	@Test
	void spawning() {
		Villager villager = new Villager(EntityType.VILLAGER, this.world, DESERT);
		assertTrue(villager.getVillagerData().getType() == DESERT && villager.getNavigation().canOpenDoors
				&& villager.canPickUpLoot);
		this.world.biome = "desert";
		this.world.random = rolls(1, 0);
		// BREEDING, COMMAND, SPAWN_EGG, SPAWNER, CONVERSION: the middle three take the biome's type.
		for (SpawnReason reason : SpawnReason.values()) {
			villager = new Villager(EntityType.VILLAGER, this.world, PLAINS);
			villager.setVillagerData(new VillagerData(PLAINS, NONE, 1));
			villager.finalizeSpawn(this.world, null, reason, null, null);
			// Ordinals run 0 to 4, so ordinal % 4 > 0 picks the middle three. CONVERSION gives 4 %
			// 4 = 0 and keeps PLAINS, like BREEDING, which alone also gets FARMER.
			assertEquals(new VillagerData(reason.ordinal() % 4 > 0 ? DESERT : PLAINS,
					reason == SpawnReason.BREEDING ? FARMER : NONE, 1), villager.getVillagerData());
		}
	}

	@Test
	void goalsOnceWhenSpawnedThenLoadedAndAttributes() {
		// The exact priorities after one spawn and one tick, in the order added; any repeated
		// registration would lengthen this list.
		assertEquals(List.of(0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 2, 3, 4, 5, 6, 7, 9, 9, 9, 10, 6),
				this.villager.goalSelector.goals.stream().map((goal) -> goal.getKey()).toList());
		this.villager.updateProfessionGoals();
		this.villager.readAdditionalSaveData(new CompoundTag());
		// After the explicit update and an empty load there is exactly one harvesting goal at 8
		// and one at 6, so the calls add no duplicates.
		assertEquals(List.of(1L, 1L), List.of(this.goals(HarvestFarmlandGoal.class, 8), this.goals(HarvestFarmlandGoal.class, 6)));
		this.villager = this.create(FARMER, -1, 0);
		// A baby farmer gets the play goal at 8 and no harvesting goal at 6.
		assertEquals(List.of(1L, 0L), List.of(this.goals(PlayGoal.class, 8), this.goals(HarvestFarmlandGoal.class, 6)));
		this.villager = this.create(NONE, 0, 0);
		this.villager.updateProfessionGoals();
		assertEquals(0, this.goals(HarvestFarmlandGoal.class, 8));
		assertEquals(0.5, this.villager.getAttribute(SharedMonsterAttributes.MOVEMENT_SPEED).baseValue);
	}

	@Test
	void saveAndLoad() {
		this.villager.setVillagerData(new VillagerData(DESERT, FARMER, 2));
		// One use on the first offer and the willing flag are set before saving, so the load can
		// be checked against them.
		this.villager.getOffers().get(0).increaseUses();
		this.villager.setWilling(true);
		CompoundTag tag = new CompoundTag();
		this.villager.addAdditionalSaveData(tag);
		Villager loaded = EntityType.VILLAGER.create(this.world);
		loaded.readAdditionalSaveData(tag);
		assertEquals(this.villager.getVillagerData(), loaded.getVillagerData());
		// handleFoodOffer(false) answers true on the loaded villager, as the willing flag set
		// before saving leads the test to expect.
		assertTrue(loaded.handleFoodOffer(false));
		assertEquals(List.of(1, 0), loaded.getOffers().stream().map(MerchantOffer::getUses).toList());
		// A VillagerData entry that is not a compound must leave a fresh villager's data as
		// constructed rather than failing the load.
		tag.put("VillagerData", "not a compound");
		loaded = new Villager(EntityType.VILLAGER, this.world, PLAINS);
		VillagerData defaults = loaded.getVillagerData();
		loaded.readAdditionalSaveData(tag);
		assertEquals(defaults, loaded.getVillagerData());
	}

	@Test
	void interactOpensTheTradingScreen() {
		assertTrue(this.villager.interact(this.player, MAIN_HAND));
		assertEquals(1, this.player.stats.get(Stats.TALKED_TO_VILLAGER));
		assertSame(this.player, this.villager.getTradingPlayer());
		assertEquals("entity.villager.farmer", this.player.tradingTitle.text);
		// A second interact while the player is still the trader returns false.
		assertFalse(this.villager.interact(this.player, MAIN_HAND));
		assertTrue(this.create(FARMER, 0, 0).interact(this.player, OFF_HAND));
		// The off-hand interaction succeeds but leaves the talked-to count at 1.
		assertEquals(1, this.player.stats.get(Stats.TALKED_TO_VILLAGER));
	}

	@Test
	void interactBranches() {
		ItemStack nameTag = new ItemStack(NAME_TAG, 1);
		nameTag.hoverName = new Component("Sam");
		this.player.setItemInHand(MAIN_HAND, nameTag);
		// A name tag with a hover name renames the villager and is used up from 1 to 0, and no
		// trading screen opens.
		assertTrue(this.villager.interact(this.player, MAIN_HAND));
		assertEquals("Sam", this.villager.getCustomName().text);
		assertTrue(nameTag.isEmpty() && this.player.tradingTitle == null);
		this.player.setItemInHand(MAIN_HAND, new ItemStack(VILLAGER_SPAWN_EGG, 1));
		assertFalse(this.villager.interact(this.player, MAIN_HAND));
		this.player.setItemInHand(MAIN_HAND, ItemStack.EMPTY);
		// With an empty hand, a baby and an unemployed villager both refuse.
		assertFalse(this.create(FARMER, -1, 0).interact(this.player, MAIN_HAND));
		assertFalse(this.create(NONE, 0, 0).interact(this.player, MAIN_HAND));
		this.village.raid = new Raid();
		// During a raid on its village the villager returns true but only broadcasts event 42
		// instead of opening trade.
		assertTrue(this.villager.interact(this.player, MAIN_HAND));
		assertEquals(List.of((byte) 42), this.events());
		assertNull(this.player.tradingTitle);
	}

	@Test
	void firstTradeLevelsUpAfterFortyTicks() {
		this.villager.interact(this.player, MAIN_HAND);
		this.villager.random = rolls(0, 0);
		MerchantOffer offer = this.villager.getOffers().get(0);
		offer.increaseUses();
		// One use against a maximum of one makes the offer disabled, as uses >= maxUses, before
		// the reward.
		offer.maxUses = 1;
		this.villager.rewardTrade(offer);
		ExperienceOrb orb = (ExperienceOrb) this.world.entities.get(1);
		// The orb appears half a block above the villager, at 64 + 0.5.
		assertTrue(orb.value == 8 && orb.y == 64.5);
		// The 40 ticks spent with the player still trading do not count: once the player leaves,
		// level 1 holds for 39 ticks and turns to 2 on the 40th.
		this.step(40);
		this.villager.setTradingPlayer(null);
		this.step(39);
		assertEquals(1, this.level());
		this.step(1);
		// Levelling brings the list to 5 offers and raises the disabled offer's maximum from 1 to
		// 3.
		assertEquals(List.of(2, 5, 3), List.of(this.level(), this.villager.getOffers().size(), offer.maxUses));
		// It also broadcasts event 14, gives the trading player 1 reputation and the villager a
		// 200-tick regeneration at amplifier 0.
		assertEquals(List.of((byte) 14), this.events());
		assertEquals(1, this.reputation());
		assertEquals(List.of(new MobEffectInstance(MobEffects.REGENERATION, 200, 0)), this.villager.effects);
	}

	@Test
	void laterTradesAndTradesWithoutPlayerOrExperience() {
		MerchantOffer offer = new MerchantOffer(ItemStack.EMPTY, ItemStack.EMPTY, 2, 16, true);
		this.villager.random = rolls(1, 0);
		// Both offers already have 2 uses. A roll of 1 yields a 4-point orb and no level-up 40
		// ticks later, while the roll of 0 below does level up.
		this.villager.rewardTrade(offer);
		assertEquals(4, ((ExperienceOrb) this.world.entities.get(1)).value);
		this.step(40);
		assertEquals(1, this.level());
		this.villager.random = rolls(0, 0);
		// This offer grants no experience, so no orb is added.
		this.villager.rewardTrade(new MerchantOffer(ItemStack.EMPTY, ItemStack.EMPTY, 2, 16, false));
		this.step(40);
		// No trading player was set in this test, so the level-up adds no reputation and the test
		// expects no entity event.
		assertEquals(List.of(2, 2, 0), List.of(this.level(), this.world.entities.size(), this.reputation()));
		assertTrue(this.events().isEmpty());
	}

	@Test
	void tradesAndVillagerData() {
		MerchantOffers offers = this.villager.getOffers();
		assertEquals(3, offers.size());
		assertTrue(this.create(NONE, 0, 0).getOffers().isEmpty());
		this.villager.setVillagerData(this.villager.getVillagerData().withLevel(3).withType(DESERT));
		// Changing level and type keeps the same offers list object, while dropping the profession
		// below clears the trades.
		assertSame(offers, this.villager.getOffers());
		this.villager.setVillagerData(this.villager.getVillagerData().withProfession(NONE));
		assertTrue(this.villager.getOffers().isEmpty());
	}

	@Test
	void soundsAndDespawning() {
		assertEquals(SoundEvents.VILLAGER_AMBIENT, this.villager.getAmbientSound());
		this.villager.setTradingPlayer(this.player);
		assertEquals(List.of(SoundEvents.VILLAGER_TRADE, SoundEvents.VILLAGER_HURT, SoundEvents.VILLAGER_DEATH),
				List.of(this.villager.getAmbientSound(), this.villager.getHurtSound(null), this.villager.getDeathSound()));
		// Despawning is refused even at distance 1000.
		assertFalse(this.villager.canDespawn(1000));
	}

	@Test
	void findsItsVillage() {
		this.villager = EntityType.VILLAGER.create(this.world);
		this.villager.random = rolls(0, 0);
		this.villager.moveTo(0, 64, 0, 0, 0);
		this.step(1);
		// Two positions: the villager from spawn() and this one.
		assertEquals(2, this.world.getVillageCollection().villagerPositions.size());
		assertTrue(this.villager.getVillage() == this.village && this.villager.restrictRadius == 16
				&& this.villager.restrictCenter == this.village.getCenter());
		// After flagPendingRaid the player's reputation stays 0 for 69 ticks and becomes 5 on the
		// 70th.
		this.villager.flagPendingRaid();
		this.step(69);
		assertEquals(0, this.reputation());
		this.step(1);
		assertEquals(5, this.reputation());
		this.village.setDefaultPlayerReputation(0);
		// At x = 60 the villager is outside radius 16; within 140 ticks it loses its village and
		// its home radius returns to -1.
		this.villager.moveTo(60, 64, 0, 0, 0);
		this.step(140);
		assertTrue(this.villager.getVillage() == null && this.villager.restrictRadius == -1);
		assertEquals(0, this.reputation());
	}

	@Test
	void beingTargetedAndItsVillage() {
		assertNull(this.villager.getTeam());
		this.village.raid = new Raid();
		// While the village has a raid, the villager's team is that raid.
		assertSame(this.village.raid, this.villager.getTeam());
		this.villager.setTarget(this.player);
		assertEquals(List.of((byte) 13), this.events());
		this.villager.die(new DamageSource(null));
		// Once dead, targeting the player broadcasts no second event 13.
		this.villager.setTarget(this.player);
		assertEquals(List.of((byte) 13), this.events());
		this.create(FARMER, -1, 0).setTarget(this.player);
		// After the baby's targeting the player's reputation totals -5.
		assertEquals(-5, this.reputation());
		Villager lone = this.create(FARMER, 0, 60);
		lone.setTarget(this.player);
		assertTrue(lone.target == this.player && lone.getVillage() == null && lone.getTeam() == null);
		// Three aggressors are recorded, matching the three setTarget calls made in this village,
		// the dead villager's included; the lone villager adds none.
		assertEquals(3, this.village.aggressors.size());
	}

	@Test
	void dying() {
		this.create(FARMER, 0, 60).die(new DamageSource(EntityType.WITCH.create(this.world)));
		this.player.moveTo(30, 64, 0, 0, 0);
		this.villager.die(new DamageSource(null));
		this.villager.die(new DamageSource(this.player));
		// With the player 30 blocks away, a sourceless death and then one by the player leave
		// mating season on and the reputation at -2.
		assertTrue(this.village.matingSeason && !this.villager.isAlive() && this.reputation() == -2);
		this.villager.die(new DamageSource(EntityType.WITCH.create(this.world)));
		assertFalse(this.village.matingSeason);
		this.village.matingSeason = true;
		this.player.moveTo(10, 64, 0, 0, 0);
		this.villager.die(new DamageSource(null));
		// With the player 10 blocks away, a sourceless death also turns mating season off, as the
		// witch kill above did.
		assertFalse(this.village.matingSeason);
	}

	/**
	 * Calls onPickUpItem directly, as if the villager touched the stack, and returns the entity so
	 * tests can see what is left on it.
	 */
	ItemEntity pickUp(Item item, int count) {
		ItemEntity entity = new ItemEntity(this.world, new ItemStack(item, count));
		this.villager.onPickUpItem(entity);
		return entity;
	}

	int count(int slot) {
		return this.villager.getInventory().getItem(slot).getCount();
	}

	@Test
	void pickingUpItems() {
		assertTrue(this.pickUp(BREAD, 70).removed);
		ItemEntity potatoes = this.pickUp(POTATO, 400);
		// 70 bread fill slot 0 to 64 and put 6 in slot 1. The 400 potatoes fill the six empty
		// slots with 6 × 64 = 384, leaving 16 on the entity, which stays.
		assertEquals(List.of(64, 6, 64, 16), List.of(this.count(0), this.count(1), this.count(2), potatoes.getItem().getCount()));
		ItemEntity emerald = this.pickUp(EMERALD, 1);
		assertFalse(potatoes.removed || emerald.removed || emerald.getItem().getCount() == 0);
	}

	@Test
	void takingFood() {
		this.pickUp(BEETROOT, 12);
		// 12 beetroot alone is not enough to share.
		assertFalse(this.villager.handleFoodOffer(true));
		this.pickUp(BREAD, 4);
		assertFalse(this.villager.handleFoodOffer(false));
		assertTrue(this.villager.handleFoodOffer(true));
		// Only bread was given, 4 down to 1, while beetroot stays at 12, and the villager
		// broadcasts event 18.
		assertEquals(List.of(12, 1), List.of(this.count(0), this.count(1)));
		assertEquals(List.of((byte) 18), this.events());
		this.pickUp(CARROT, 12);
		assertTrue(this.villager.handleFoodOffer(true));
		// The carrots in slot 2 stay at 12 on the second offer.
		assertEquals(12, this.count(2));
	}

	@Test
	void foodRules() {
		this.villager.getInventory().setItem(0, new ItemStack(BREAD, 2));
		this.villager.getInventory().setItem(1, new ItemStack(BREAD, 2));
		// Four bread across two slots counts as neither food nor crops.
		assertFalse(this.villager.hasFood() || this.villager.hasCropItems());
		this.pickUp(WHEAT, 14);
		// Adding 14 wheat makes it food, but not enough to breed, so the villager still wants
		// more.
		assertTrue(this.villager.hasFood() && !this.villager.hasEnoughFoodToBreed() && this.villager.wantsMoreFood());
		this.pickUp(POTATO, 60);
		// Adding 60 potatoes reaches breeding food, stops the wanting and counts as crops.
		assertTrue(this.villager.hasEnoughFoodToBreed() && !this.villager.wantsMoreFood() && this.villager.hasCropItems());
		this.villager.setVillagerData(this.villager.getVillagerData().withProfession(NONE));
		this.villager.getInventory().setItem(3, ItemStack.EMPTY);
		// Once the villager is unemployed and the potatoes are gone, the bread and wheat that
		// counted for the farmer are no longer food.
		assertFalse(this.villager.hasFood());
		assertTrue(this.villager.wantsMoreFood());
	}

	@Test
	void breeding() {
		Villager partner = new Villager(EntityType.VILLAGER, this.world, DESERT);
		this.world.biome = "desert";
		this.world.random = rolls(1, 0);
		// The world's rolls fix the child's profession, and the child's type changes with the
		// villager's nextDouble fraction.
		this.villager.random = rolls(0, 0.4);
		Villager child = (Villager) this.villager.createChild(partner);
		assertEquals(new VillagerData(DESERT, FARMER, 1), child.getVillagerData());
		this.villager.random = rolls(0, 0.6);
		// With biome desert, 0.4 gives desert and 0.6 plains; with biome plains, 0.9 gives desert.
		assertEquals(PLAINS, this.villager.makeBabyVillager(partner).getVillagerData().getType());
		this.world.biome = "plains";
		this.villager.random = rolls(0, 0.9);
		assertEquals(DESERT, this.villager.makeBabyVillager(partner).getVillagerData().getType());
		this.villager = child;
		// The child made by createChild carries the harvesting goal at 6 that the baby from
		// create(FARMER, -1, 0) lacks.
		assertEquals(1, this.goals(HarvestFarmlandGoal.class, 6));
	}

	@Test
	void lightning() {
		this.villager.moveTo(1, 64, 2, 30, 10);
		this.villager.setNoAi(true);
		this.villager.setCustomName(new Component("Sam"));
		this.villager.setCustomNameVisible(true);
		this.villager.onStruckByLightning(new LightningBolt());
		Witch witch = (Witch) this.world.entities.get(1);
		// The witch takes the villager's position, yaw, no-AI flag, custom name and its
		// visibility, and the villager is removed.
		assertTrue(witch.x == 1 && witch.yRot == 30 && witch.isNoAi() && witch.isCustomNameVisible());
		assertTrue(witch.getCustomName().text == "Sam" && this.villager.removed);
		this.villager.onStruckByLightning(new LightningBolt());
		this.world.isClientSide = true;
		this.create(FARMER, 0, 0).onStruckByLightning(new LightningBolt());
		// A removed villager spawns no second witch, and on the client side none is made, so only
		// the player and one witch remain.
		assertEquals(2, this.world.entities.size());
	}

	@Test
	void displayName() {
		Component name = this.villager.getDisplayName();
		// Without a custom name or team, the name is the translatable description id, uncoloured,
		// with the hover event and the UUID as insertion.
		assertTrue(name instanceof TranslatableComponent && name.color == null);
		assertEquals(List.of("entity.villager.farmer", this.villager.createHoverEvent(), this.villager.getStringUUID()),
				List.of(name.text, name.style.hoverEvent, name.style.insertion));
		this.villager.team = new Team("red");
		assertEquals("red", this.villager.getDisplayName().color);
		this.villager.setCustomName(new Component("Sam"));
		name = this.villager.getDisplayName();
		// A custom name replaces the text but keeps the team colour and the insertion.
		assertEquals(List.of("Sam", "red", this.villager.getStringUUID()), List.of(name.text, name.color, name.style.insertion));
	}
}
