// Stand-in for the game: a mob with goals, a target and a home.
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Mob extends LivingEntity {
	protected final GoalSelector goalSelector = new GoalSelector();
	private final GroundPathNavigation navigation = new GroundPathNavigation();
	boolean canPickUpLoot;
	LivingEntity target;
	BlockPos restrictCenter;
	int restrictRadius = -1;
	private boolean noAi;

	public Mob(EntityType<?> type, World world) {
		super(type, world);
		this.registerGoals();
	}

	protected void registerGoals() {
	}

	public GroundPathNavigation getNavigation() {
		return this.navigation;
	}

	public void setCanPickUpLoot(boolean canPickUpLoot) {
		this.canPickUpLoot = canPickUpLoot;
	}

	public void setTarget(LivingEntity target) {
		this.target = target;
	}

	public void restrictTo(BlockPos center, int radius) {
		this.restrictCenter = center;
		this.restrictRadius = radius;
	}

	public void clearHome() {
		this.restrictRadius = -1;
	}

	public boolean isNoAi() {
		return this.noAi;
	}

	public void setNoAi(boolean noAi) {
		this.noAi = noAi;
	}

	public boolean canDespawn(double distance) {
		return true;
	}

	protected SoundEvent getAmbientSound() {
		return null;
	}

	protected void onPickUpItem(ItemEntity itemEntity) {
	}

	public boolean interact(Player player, InteractionHand hand) {
		return false;
	}

	public SpawnGroupData finalizeSpawn(IWorld world, DifficultyInstance difficulty,
			SpawnReason reason, SpawnGroupData spawnData, CompoundTag tag) {
		return spawnData;
	}

	/**
	 * Only records priority and goal pairs in order; the game's selector also starts, ticks and
	 * stops its goals.
	 */
	public static class GoalSelector {
		final List<Map.Entry<Integer, Object>> goals = new ArrayList<>();

		public void addGoal(int priority, Object goal) {
			this.goals.add(Map.entry(priority, goal));
		}
	}
}
