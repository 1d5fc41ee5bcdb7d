/* Stand-in for Minecraft (1.8.9 GuiYesNo, obfuscated name); keeps what it is given in fields and draws nothing. */
package unnamed;

public class awy extends axu {
	public final awx callback;
	public final String title;
	public final String message;
	public final int id;

	public awy(awx callback, String title, String message, int id) {
		this.callback = callback;
		this.title = title;
		this.message = message;
		this.id = id;
	}

	/** A click on yes or no. */
	public void click(boolean result) {
		callback.a(result, id);
	}
}
