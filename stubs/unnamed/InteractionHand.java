// Stand-in for the game: the hand a player uses.
package unnamed;

public enum InteractionHand {
	MAIN_HAND, OFF_HAND
}
