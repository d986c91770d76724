// Stand-in for the game: formats names for their scoreboard team.
package unnamed;

public class PlayerTeam {
	public static Component formatNameForTeam(Team team, Component name) {
		return team == null ? name : new Component(name.text).applyFormat(team.getColor());
	}
}
