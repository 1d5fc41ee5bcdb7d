/* Stand-in for Minecraft (1.16.5 ConfirmScreen, obfuscated name); keeps what it is given in fields and draws nothing. */
package unnamed;

public class dns extends dot {
	public final Callback callback;
	public final nr title;
	public final nr message;

	public dns(Callback callback, nr title, nr message) {
		this.callback = callback;
		this.title = title;
		this.message = message;
	}

	/** A click on yes or no. */
	public void click(boolean result) {
		callback.accept(result);
	}

	public interface Callback {
		void accept(boolean result);
	}
}
