// Stand-in for the game: text given by a translation key.
package unnamed;

public class TranslatableComponent extends Component {
	public TranslatableComponent(String key) {
		super(key);
	}
}
