// Stand-in for the game: the base of every entity, and a lightning bolt.
package unnamed;

import java.util.Random;
import java.util.UUID;

public class Entity {
	private final EntityType<?> type;
	public final World world;
	protected Random random = new Random();
	protected final EntityDataManager entityData = new EntityDataManager();
	private final UUID uuid = UUID.randomUUID();
	public double x;
	public double y;
	public double z;
	public float yRot;
	public float xRot;
	public boolean removed;
	private Component customName;
	private boolean customNameVisible;
	public Team team;

	public Entity(EntityType<?> type, World world) {
		this.type = type;
		this.world = world;
		this.defineSynchedData();
	}

	protected void defineSynchedData() {
	}

	public EntityType<?> getType() {
		return this.type;
	}

	public void remove() {
		this.removed = true;
	}

	public boolean isAlive() {
		return !this.removed;
	}

	public void moveTo(double x, double y, double z, float yRot, float xRot) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.yRot = yRot;
		this.xRot = xRot;
	}

	public double distanceTo(Entity other) {
		double dx = this.x - other.x;
		double dy = this.y - other.y;
		double dz = this.z - other.z;
		return Math.sqrt(dx * dx + dy * dy + dz * dz);
	}

	public boolean hasCustomName() {
		return this.customName != null;
	}

	public Component getCustomName() {
		return this.customName;
	}

	public void setCustomName(Component name) {
		this.customName = name;
	}

	public boolean isCustomNameVisible() {
		return this.customNameVisible;
	}

	public void setCustomNameVisible(boolean visible) {
		this.customNameVisible = visible;
	}

	public Team getScoreboardTeam() {
		return this.team;
	}

	public String getStringUUID() {
		return this.uuid.toString();
	}

	public String createHoverEvent() {
		return this.type.getDescriptionId() + " " + this.getStringUUID();
	}

	/**
	 * Ignores the team, hover event and insertion, all of which the game's getDisplayName adds.
	 */
	public Component getDisplayName() {
		return this.hasCustomName() ? this.customName
				: new TranslatableComponent(this.type.getDescriptionId());
	}

	/**
	 * Empty here; the game's version sets the entity on fire and hurts it.
	 */
	public void onStruckByLightning(LightningBolt lightning) {
	}

	public void addAdditionalSaveData(CompoundTag tag) {
	}

	public void readAdditionalSaveData(CompoundTag tag) {
	}
}

class LightningBolt {
}
