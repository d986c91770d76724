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
		Villager villager = EntityType.VILLAGER.create(this.world);
		villager.moveTo(0.5, 64, 0.5, 0, 0);
		villager.age = age;
		villager.setVillagerData(villager.getVillagerData().withProfession(profession));
		villager.finalizeSpawn(this.world, null, SpawnReason.SPAWN_EGG, null, null);
		villager.aiStep();
		return villager;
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
}
