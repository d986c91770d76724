// Stand-in for the game: an entity that belongs to a village and its raid.
package unnamed;

public interface VillageMember {
	Village getVillage();

	Raid getTeam();
}
