/* Stand-in for LabyMod (the host); keeps state for the caller and does no rendering. */
package net.labymod.utils.texture;

import javax.net.ssl.SSLSocketFactory;

public class DynamicTextureManager {
	private SSLSocketFactory socketFactory;

	public SSLSocketFactory getSocketFactory() {
		return socketFactory;
	}

	public void setSocketFactory(SSLSocketFactory socketFactory) {
		this.socketFactory = socketFactory;
	}
}
