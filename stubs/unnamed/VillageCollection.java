// Stand-in for the game: a world's villages.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class VillageCollection {
	public final List<Village> villages = new ArrayList<>();
	final List<BlockPos> villagerPositions = new ArrayList<>();

	public void addVillagerPosition(BlockPos pos) {
		// Keeps duplicates, unlike the game, which skips a position already listed.
		this.villagerPositions.add(pos);
	}

	public Village getNearestVillage(BlockPos pos, int distance) {
		Village nearest = null;
		for (Village village : this.villages) {
			double toCenter = village.getCenter().distanceTo(pos);
			if (toCenter - village.getRadius() <= distance
					&& (nearest == null || toCenter < nearest.getCenter().distanceTo(pos))) {
				nearest = village;
			}
		}

		return nearest;
	}
}
