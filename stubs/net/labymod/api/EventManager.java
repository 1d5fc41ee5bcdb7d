/* Stand-in for LabyMod (the host); keeps state for the caller and does no rendering. */
package net.labymod.api;

import com.google.gson.JsonElement;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.labymod.api.events.RenderEntityEvent;
import net.labymod.api.events.ServerMessageEvent;
import net.labymod.labyconnect.packets.PacketAddonDevelopment;
import net.labymod.utils.Consumer;
import net.labymod.utils.ServerData;
import unnamed.bew;

/** LabyMod's event registry for 1.8 and 1.12; the fire methods play the game's part. */
public class EventManager {
	private final List<Consumer<ServerData>> join = new CopyOnWriteArrayList<>();
	private final List<ServerMessageEvent> serverMessage = new CopyOnWriteArrayList<>();
	private final List<Consumer<PacketAddonDevelopment>> packets = new CopyOnWriteArrayList<>();
	private final List<RenderEntityEvent> render = new CopyOnWriteArrayList<>();

	public void registerOnJoin(Consumer<ServerData> listener) {
		join.add(listener);
	}

	public void register(ServerMessageEvent listener) {
		serverMessage.add(listener);
	}

	public void register(RenderEntityEvent listener) {
		render.add(listener);
	}

	public void registerOnAddonDevelopmentPacket(Consumer<PacketAddonDevelopment> listener) {
		packets.add(listener);
	}

	public void fireJoin(ServerData data) {
		join.forEach(l -> l.accept(data));
	}

	public void fireServerMessage(String key, JsonElement element) {
		serverMessage.forEach(l -> l.onServerMessage(key, element));
	}

	public void firePacket(PacketAddonDevelopment packet) {
		packets.forEach(l -> l.accept(packet));
	}

	public void fireRender(bew entity, double x, double y, double z) {
		// Partial ticks are always 0 in this stub, whereas the game passes the fraction of a tick
		// that has elapsed for the frame being drawn.
		render.forEach(l -> l.onRender(entity, x, y, z, 0F));
	}
}
