// Stand-in for the game: a fixed number of item slots.
package unnamed;

import java.util.Arrays;

public class Inventory {
	private static final int MAX_STACK = 64;
	private final ItemStack[] items;

	public Inventory(int size) {
		this.items = new ItemStack[size];
		Arrays.fill(this.items, ItemStack.EMPTY);
	}

	public int getContainerSize() {
		return this.items.length;
	}

	public ItemStack getItem(int slot) {
		return this.items[slot];
	}

	public void setItem(int slot, ItemStack stack) {
		this.items[slot] = stack;
	}

	public void removeItem(int slot, int count) {
		ItemStack stack = this.items[slot];
		stack.setCount(Math.max(0, stack.getCount() - count));
		if (stack.isEmpty()) {
			this.items[slot] = ItemStack.EMPTY;
		}
	}

	// Tops up stacks of the same item (pass 0), then fills empty slots; returns what did not fit.
	public ItemStack addItem(ItemStack stack) {
		int left = stack.getCount();
		for (int pass = 0; pass < 2; ++pass) {
			for (int slot = 0; slot < this.items.length && left > 0; ++slot) {
				ItemStack present = this.items[slot];
				if (pass == 0 ? present.getItem() == stack.getItem() : present.isEmpty()) {
					int moved = Math.min(left, MAX_STACK - present.getCount());
					this.items[slot] = new ItemStack(stack.getItem(), present.getCount() + moved);
					left -= moved;
				}
			}
		}

		return left > 0 ? new ItemStack(stack.getItem(), left) : ItemStack.EMPTY;
	}
}
