/* Stand-in for Minecraft (1.16.5 DynamicTexture, obfuscated name); keeps what it is given in fields and draws nothing. */
package unnamed;

public class ejs extends ejq {
	private final det image;

	public ejs(det image) {
		this.image = image;
	}

	@Override
	public void a(bni resourceManager) {
		bml.a(b(), image.image);
	}
}
