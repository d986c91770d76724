// Stand-in for the game: the effects a mob can be given.
package unnamed;

public enum MobEffects {
	REGENERATION
}
