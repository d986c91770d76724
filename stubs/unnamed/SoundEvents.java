// Stand-in for the game: the sounds of a villager.
package unnamed;

public enum SoundEvents implements SoundEvent {
	VILLAGER_AMBIENT, VILLAGER_TRADE, VILLAGER_HURT, VILLAGER_DEATH
}
