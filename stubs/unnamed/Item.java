// Stand-in for the game: a kind of item, saved by its name.
package unnamed;

public interface Item {
	String name();
}
