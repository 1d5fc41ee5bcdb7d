/* Stand-in for Minecraft (1.8.9 ITextureObject, obfuscated name); keeps what it is given in fields and draws nothing. */
package unnamed;

import java.io.IOException;

public interface bmk {
	void a(bni resourceManager) throws IOException;

	int b();
}
