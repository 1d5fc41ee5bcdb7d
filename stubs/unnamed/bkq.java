/* Stand-in for Minecraft (1.12.2 GuiYesNo, obfuscated name); keeps what it is given in fields and draws nothing. */
package unnamed;

public class bkq extends blk {
	public final bkp callback;
	public final String title;
	public final String message;
	public final int id;

	public bkq(bkp callback, String title, String message, int id) {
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
