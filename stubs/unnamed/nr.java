/* Stand-in for Minecraft (1.16.5 ITextComponent, obfuscated name); keeps what it is given in fields and draws nothing. */
package unnamed;

public class nr {
	public final String text;

	private nr(String text) {
		this.text = text;
	}

	public static nr a(String text) {
		return new nr(text);
	}
}
