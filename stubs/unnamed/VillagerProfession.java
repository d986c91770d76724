// Stand-in for the game: the jobs a villager can have.
package unnamed;

public enum VillagerProfession {
	NONE, FARMER
}
