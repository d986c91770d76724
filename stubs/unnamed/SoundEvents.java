// Stand-in for the game: what a sound is, and the sounds of a villager.
package unnamed;

public enum SoundEvents implements SoundEvent {
	VILLAGER_AMBIENT, VILLAGER_TRADE, VILLAGER_HURT, VILLAGER_DEATH
}

interface SoundEvent {
}
