// Stand-in for the game: a scoreboard team with its colour.
package unnamed;

public class Team {
	private final String color;

	public Team(String color) {
		this.color = color;
	}

	public String getColor() {
		return this.color;
	}
}
