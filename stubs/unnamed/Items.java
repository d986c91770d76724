// Stand-in for the game: what an item is, and the items a villager deals with.
package unnamed;

public enum Items implements Item {
	NAME_TAG, VILLAGER_SPAWN_EGG, BREAD, CARROT, POTATO, WHEAT, WHEAT_SEEDS, BEETROOT, BEETROOT_SEEDS, EMERALD
}

interface Item {
	String name();
}
