// Stand-in for the game: a number of one item.
package unnamed;

public class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(null, 0);
	private final Item item;
	private int count;
	public Component hoverName;

	public ItemStack(Item item, int count) {
		this.item = item;
		this.count = count;
	}

	public boolean isEmpty() {
		return this.item == null || this.count <= 0;
	}

	public Item getItem() {
		return this.isEmpty() ? null : this.item;
	}

	public int getCount() {
		return this.count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	// A named name tag gives its name to the entity and is used up.
	public boolean interactWithEntity(Player player, LivingEntity entity, InteractionHand hand) {
		if (this.getItem() != Items.NAME_TAG || this.hoverName == null) {
			return false;
		}

		entity.setCustomName(this.hoverName);
		--this.count;
		return true;
	}
}
