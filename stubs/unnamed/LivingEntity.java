// Stand-in for the game: a living entity.
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LivingEntity extends Entity {
	private final Map<String, AttributeInstance> attributes = new HashMap<>();
	public final List<MobEffectInstance> effects = new ArrayList<>();
	private boolean dead;

	public LivingEntity(EntityType<?> type, World world) {
		super(type, world);
		this.registerAttributes();
	}

	protected void registerAttributes() {
		this.attributes.put(SharedMonsterAttributes.MOVEMENT_SPEED, new AttributeInstance());
	}

	public AttributeInstance getAttribute(String attribute) {
		return this.attributes.get(attribute);
	}

	public void addEffect(MobEffectInstance effect) {
		this.effects.add(effect);
	}

	protected void aiStep() {
	}

	public void die(DamageSource source) {
		this.dead = true;
	}

	@Override
	public boolean isAlive() {
		return !this.dead && super.isAlive();
	}

	/**
	 * Both sounds are null here; the game's defaults are the generic hurt and death sounds.
	 */
	protected SoundEvent getHurtSound(DamageSource source) {
		return null;
	}

	protected SoundEvent getDeathSound() {
		return null;
	}
}
