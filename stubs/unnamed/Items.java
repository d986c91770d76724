// Stand-in for the game: items.
package unnamed;

public enum Items implements Item {
	NAME_TAG, VILLAGER_SPAWN_EGG, BREAD, CARROT, POTATO, WHEAT, WHEAT_SEEDS, BEETROOT, BEETROOT_SEEDS, EMERALD
}

interface Item {
	String name();
}
