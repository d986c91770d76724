// Stand-in for the game: a lightning bolt, handed to what it strikes.
package unnamed;

public class LightningBolt {
}
