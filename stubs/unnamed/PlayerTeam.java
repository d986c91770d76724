// Stand-in for the game: formats names for their scoreboard team.
package unnamed;

public class PlayerTeam {
	// A team member's name in the team's colour, as a copy; with no team, the name itself.
	public static Component formatNameForTeam(Team team, Component name) {
		return team == null ? name : new Component(name.text).applyFormat(team.getColor());
	}
}
