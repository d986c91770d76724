// Stand-in for the game: a stack of items lying in the world.
package unnamed;

public class ItemEntity extends Entity {
	private final ItemStack item;

	public ItemEntity(World world, ItemStack item) {
		super(null, world);
		this.item = item;
	}

	public ItemStack getItem() {
		return this.item;
	}
}
