// Stand-in for the game: the format that data is saved in.
package unnamed;

public enum NbtOps {
	INSTANCE
}
