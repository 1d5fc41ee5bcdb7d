/* Stand-in for LabyMod (the host); keeps state for the caller and does no rendering. */
package net.labymod.utils;

public class ServerData {
	private final String ip;
	private final int port;

	public ServerData(String ip, int port) {
		this.ip = ip;
		this.port = port;
	}

	public String getIp() {
		return ip;
	}

	public int getPort() {
		return port;
	}
}
