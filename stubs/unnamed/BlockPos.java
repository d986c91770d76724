// Stand-in for the game: the block a position lies in.
package unnamed;

public record BlockPos(int x, int y, int z) {
	public BlockPos(Entity entity) {
		this((int) Math.floor(entity.x), (int) Math.floor(entity.y), (int) Math.floor(entity.z));
	}

	public double distanceTo(BlockPos other) {
		return Math.sqrt(Math.pow(this.x - other.x, 2) + Math.pow(this.y - other.y, 2)
				+ Math.pow(this.z - other.z, 2));
	}
}
