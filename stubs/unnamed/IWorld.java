// Stand-in for the game: what spawning reads from a world.
package unnamed;

import java.util.Random;

public interface IWorld {
	Random getRandom();

	String getBiome(BlockPos pos);
}
