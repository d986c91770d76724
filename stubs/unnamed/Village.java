// Stand-in for the game: a village and its players' reputations.
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Village {
	private final BlockPos center;
	private final int radius;
	private final Map<String, Integer> reputations = new HashMap<>();
	private int defaultReputation;
	final List<LivingEntity> aggressors = new ArrayList<>();
	boolean matingSeason = true;
	public Raid raid;

	public Village(BlockPos center, int radius) {
		this.center = center;
		this.radius = radius;
	}

	public BlockPos getCenter() {
		return this.center;
	}

	public int getRadius() {
		return this.radius;
	}

	public void setDefaultPlayerReputation(int reputation) {
		this.defaultReputation = reputation;
	}

	public int getPlayerReputation(String name) {
		return this.reputations.getOrDefault(name, this.defaultReputation);
	}

	public void modifyPlayerReputation(String name, int delta) {
		// No clamping here, unlike the game, which keeps reputation within -30 to 10.
		this.reputations.put(name, this.getPlayerReputation(name) + delta);
	}

	public void addAggressor(LivingEntity entity) {
		this.aggressors.add(entity);
	}

	public void endMatingSeason() {
		this.matingSeason = false;
	}

	public Raid getRaid() {
		return this.raid;
	}
}
