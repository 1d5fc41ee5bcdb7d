/* Stand-in for Minecraft (1.12.2 SimpleTexture, obfuscated name); keeps what it is given in fields and draws nothing. */
package unnamed;

import java.io.IOException;

public class cdm extends bme implements cds {
	public cdm(nf location) {
		super(location);
	}

	public void a(cep resourceManager) throws IOException {
	}
}
