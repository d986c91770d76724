// Stand-in for the game: names the compound tag as the format that data is saved in.
package unnamed;

public enum NbtOps {
	INSTANCE
}
