/* Stand-in for LabyMod (the host); keeps state for the caller and does no rendering. */
package net.labymod.labyconnect.packets;

import java.util.UUID;

public class PacketAddonDevelopment {
	private final UUID sender;
	private final String key;
	private final byte[] data;

	public PacketAddonDevelopment(UUID sender, String key, byte[] data) {
		this.sender = sender;
		this.key = key;
		this.data = data;
	}

	public UUID getSender() {
		return sender;
	}

	public String getKey() {
		return key;
	}

	public byte[] getData() {
		return data;
	}
}
