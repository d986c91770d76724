// Stand-in for the game: a piece of text with its style and colour.
package unnamed;

import java.util.function.Consumer;

public class Component {
	final String text;
	final Style style = new Style();
	String color;

	public Component(String text) {
		this.text = text;
	}

	public Component withStyle(Consumer<Style> edit) {
		edit.accept(this.style);
		return this;
	}

	/**
	 * Colour is a plain string here, not a game formatting value.
	 */
	public Component applyFormat(String color) {
		this.color = color;
		return this;
	}

	public static class Style {
		String hoverEvent;
		String insertion;

		public Style setHoverEvent(String hoverEvent) {
			this.hoverEvent = hoverEvent;
			return this;
		}

		public Style setInsertion(String insertion) {
			this.insertion = insertion;
			return this;
		}
	}
}
