// Stand-in for the game: one world.
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class World implements IWorld {
	public boolean isClientSide;
	public String biome = "plains";
	Random random = new Random();
	private final VillageCollection villageCollection = new VillageCollection();
	public final List<Entity> entities = new ArrayList<>();
	public final Map<Entity, List<Byte>> events = new HashMap<>();

	public VillageCollection getVillageCollection() {
		return this.villageCollection;
	}

	public boolean addFreshEntity(Entity entity) {
		return this.entities.add(entity);
	}

	public void broadcastEntityEvent(Entity entity, byte id) {
		this.events.computeIfAbsent(entity, (key) -> new ArrayList<>()).add(id);
	}

	public Player getNearestPlayer(TargetPredicate predicate, Entity entity) {
		Player nearest = null;
		for (Entity other : this.entities) {
			if (other instanceof Player player && predicate.test(entity, player)
					&& (nearest == null || entity.distanceTo(player) < entity.distanceTo(nearest))) {
				nearest = player;
			}
		}

		return nearest;
	}

	@Override
	public String getBiome(BlockPos pos) {
		// One biome everywhere here; in the game it depends on the position.
		return this.biome;
	}

	public DifficultyInstance getCurrentDifficultyAt(BlockPos pos) {
		// Ignores the position, unlike the game, where local difficulty varies by place.
		return new DifficultyInstance();
	}

	@Override
	public Random getRandom() {
		return this.random;
	}
}
