/*
 * Drives the addon through a scripted session and prints what came of it. main starts a WebServer
 * over the given server folder. start() then sets up the game state and creates the addon named in
 * addon.json. After that main fires ticks, a screen opening, two server joins and nametag renders,
 * and clicks one cosmetic. It then dumps the settings, users, chat, achievements, drawn lines and
 * recorded requests. tick(), gui() and render() each choose LabyMod's own event service on 1.16.5
 * and the Forge bus or event manager otherwise, so start() must set the version before any of them
 * runs.
 */
package example;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;

import de.melvirio.cosmeticsmod.CosmeticsMod;
import de.melvirio.cosmeticsmod.gui.elements.TextElement;
import de.melvirio.cosmeticsmod.utils.Nametag;

import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.labymod.api.LabyModAPI;
import net.labymod.api.LabyModAddon;
import net.labymod.api.event.events.client.TickEvent;
import net.labymod.api.event.events.client.gui.screen.ScreenOpenEvent;
import net.labymod.api.event.events.render.RenderNameTagEvent;
import net.labymod.core.LabyModCore;
import net.labymod.main.LabyMod;
import net.labymod.main.Source;
import net.labymod.settings.elements.BooleanElement;
import net.labymod.settings.elements.ControlElement;
import net.labymod.settings.elements.SettingsElement;
import net.labymod.user.User;
import net.labymod.user.cosmetic.custom.AnimatedResourceLocation;
import net.labymod.user.cosmetic.util.CosmeticData;
import net.labymod.utils.DrawUtils;
import net.labymod.utils.ServerData;
import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.TickEvent.ClientTickEvent;
import unnamed.ave;
import unnamed.avm;
import unnamed.bib;
import unnamed.bii;
import unnamed.brz;
import unnamed.bsc;
import unnamed.djz;
import unnamed.dkm;
import unnamed.dzm;
import webserver.WebServer;

/**
 * Plays the host: LabyMod in Minecraft loads the addon from its addon.json and runs it for a few
 * seconds of game time. Arguments: version (1.8.9, 1.12.2, 1.16.5), player name, player UUID,
 * config file, server folder. System properties: stub.keystore (the server's TLS key store).
 */
public class Host {

	/** The other players in the world, those of the example server's data. */
	private static final String[] OTHERS = {"aaaaaaaa-aaaa-4aaa-8aaa-aaaaaaaaaaaa", "bbbbbbbb-bbbb-4bbb-8bbb-bbbbbbbbbbbb", "cccccccc-cccc-4ccc-8ccc-cccccccccccc"};

	public static void main(String[] args) throws Exception {
		// The stub.keystore property must be set: with no such property, System.getProperty
		// returns null and the File constructor throws before anything else runs.
		WebServer server = new WebServer(new File(args[4]), new File(System.getProperty("stub.keystore")), "changeit".toCharArray());
		server.useAsProxy();
		// The arguments are used in this order: version, player name, player UUID, config file;
		// args[4] was already used for the server folder.
		LabyModAddon addon = start(args[0], args[1], UUID.fromString(args[2]), new File(args[3]));
		LabyModAPI api = addon.getApi();

		System.out.println("== Settings");
		// The tree is printed before loadConfig, so it shows the elements exactly as initSettings
		// left them.
		print(addon.getSubSettings(), "");
		addon.loadConfig();

		Thread.sleep(1500); // the addon's downloads and textures load in the background
		// 100 ticks, each followed by tick()'s 10 ms sleep, give the addon at least a second of
		// ticks before the GUI opens and the first join.
		for (int tick = 0; tick < 100; tick++)
			tick();
		gui();
		api.getEventManager().fireJoin(new ServerData("play.example", 25565));
		Thread.sleep(500);
		// then a cracked server, which knows the player under its offline UUID
		LabyModCore.getMinecraft().player = new dzm(UUID.nameUUIDFromBytes(("OfflinePlayer:" + args[1]).getBytes(StandardCharsets.UTF_8)), args[1]);
		api.getEventManager().fireJoin(new ServerData("cracked.example", 25565));
		for (int tick = 0; tick < 5; tick++)
			tick();
		// Each of the three other players is requested from the user manager before the render
		// loop below walks getUsers().
		for (String other : OTHERS)
			api.getUserManager().getUser(UUID.fromString(other));
		for (User user : api.getUserManager().getUsers().values())
			render(new dzm(user.getUuid(), ""));
		// Turns the backpack cosmetic on and types a colour into its first text field; this runs
		// before the dump, so the output reflects the edit.
		click(addon.getSubSettings(), "BACKPACK");

		// This needs at least three settings elements; with fewer, get(2) throws
		// IndexOutOfBoundsException.
		System.out.println("== Settings after the first tick: " + addon.getSubSettings().size() + " elements, the first: "
				+ addon.getSubSettings().get(0).getDisplayName() + ", " + addon.getSubSettings().get(2).getDisplayName());
		System.out.println("== LabyMod users");
		for (User user : api.getUserManager().getUsers().values()) {
			Nametag tag = CosmeticsMod.getInstance().getNametagHandler().getTag(user.getUuid());
			System.out.println(user.getUuid() + (user.getGroup() == null ? "" : " group " + user.getGroup().getName())
					+ (tag == null ? "" : " nametag \"" + tag.getTag() + "\" scale " + tag.getScale() + " logo " + tag.getLogoURL()));
			for (Map.Entry<Integer, CosmeticData> cos : user.getCosmetics().entrySet())
				System.out.println("  cosmetic " + cos.getKey() + " " + (cos.getValue().getData() == null ? "(placeholder)" : String.join(",", cos.getValue().getData())));
		}
		// Image handler 0 is looked up by the API's player UUID, which is the UUID from the
		// arguments, not the offline one set later.
		AnimatedResourceLocation cape = LabyMod.getInstance().getUserManager().getCosmeticImageManager().getImageHandler(0).getResourceLocations().get(api.getPlayerUUID());
		System.out.println("== Cape: " + (cape == null ? "none" : cape.getPath()) + ", GIF capes loaded: " + CosmeticsMod.getInstance().getManager().getTextureHandler().gifCapes);
		System.out.println("== Chat");
		api.chat.forEach(System.out::println);
		System.out.println("== Achievements");
		LabyMod.getInstance().getGuiCustomAchievement().shown.forEach(System.out::println);
		System.out.println("== Drawn");
		// Rectangle draw lines are left out of the dump; every other drawn line is printed.
		DrawUtils.drawn.stream().filter(line -> !line.startsWith("rect")).forEach(System.out::println);
		System.out.println("== Requests");
		server.requests.forEach(System.out::println);
		// Exits explicitly so that any background threads the addon or the server started cannot
		// keep the JVM alive.
		System.exit(0);
	}

	/** The game and LabyMod as they stand when addons load; then the addon from addon.json. */
	public static LabyModAddon start(String version, String name, UUID uuid, File config) throws Exception {
		// Set first, because tick(), gui() and render() branch on this value, and the addon may
		// read it while enabling.
		Source.ABOUT_MC_VERSION = version;
		LabyModAPI api = LabyMod.getInstance().getLabyModAPI();
		api.playerUUID = uuid;
		api.playerUsername = name;
		api.ingame = true;
		dzm player = new dzm(uuid, name);
		// The player object and a connection whose playerInfo holds an entry for the same UUID are
		// put in place before the addon is created.
		LabyModCore.getMinecraft().player = player;
		brz connection = new brz();
		connection.playerInfo.put(uuid, new bsc());
		LabyModCore.getMinecraft().connection = connection;
		GameProfile profile = new GameProfile(uuid, name);
		// ave.A(), bib.z() and djz.C() each get a session built from the same profile and token.
		ave.A().session = new avm(profile, "token");
		bib.z().session = new bii(profile, "token");
		djz.C().session = new dkm(profile, "token");

		JsonObject descriptor;
		// addon.json is read from the classpath root; if it is missing, getResourceAsStream
		// returns null and the reader constructor throws.
		try (InputStreamReader in = new InputStreamReader(Host.class.getResourceAsStream("/addon.json"), StandardCharsets.UTF_8)) {
			descriptor = new JsonParser().parse(in).getAsJsonObject();
		}
		// The mainClass named in the descriptor must be a LabyModAddon with a public no-argument
		// constructor.
		LabyModAddon addon = (LabyModAddon) Class.forName(descriptor.get("mainClass").getAsString()).getDeclaredConstructor().newInstance();
		// init, onEnable and initSettings run in the same order as when LabyMod loads an addon, so
		// the settings are built only once the addon is enabled.
		addon.init(api, config);
		addon.onEnable();
		addon.initSettings();
		return addon;
	}

	/** A client tick as the running version sends it. */
	public static void tick() throws InterruptedException {
		// On 1.16.5 LabyMod's event service carries the tick; the older versions take it as a
		// Forge ClientTickEvent.
		if (Source.ABOUT_MC_VERSION.equals("1.16.5"))
			LabyMod.getInstance().getLabyModAPI().getEventService().fire(new TickEvent());
		else
			MinecraftForge.EVENT_BUS.post(new ClientTickEvent());
		// The short sleep lets work the addon runs in the background advance between ticks.
		Thread.sleep(10);
	}

	/** A GUI opens. */
	public static void gui() {
		if (Source.ABOUT_MC_VERSION.equals("1.16.5"))
			LabyMod.getInstance().getLabyModAPI().getEventService().fire(new ScreenOpenEvent());
		else
			MinecraftForge.EVENT_BUS.post(new GuiOpenEvent(null));
	}

	/** The game draws a player, who stands 4 blocks ahead of the camera and 1 to the side. */
	public static void render(dzm player) {
		// 1.16.5 fires a RenderNameTagEvent; the other versions go through fireRender with the
		// offsets given in the doc comment.
		if (Source.ABOUT_MC_VERSION.equals("1.16.5"))
			LabyMod.getInstance().getLabyModAPI().getEventService().fire(new RenderNameTagEvent(player));
		else
			LabyMod.getInstance().getLabyModAPI().getEventManager().fireRender(player, 1, -1.62, 4);
	}

	/** The user turns a cosmetic on in the main GUI, if it is off, and types its first value. */
	private static void click(List<SettingsElement> elements, String name) {
		for (SettingsElement element : elements) {
			// Only a BooleanElement whose display name matches exactly is handled; all other
			// elements are passed over.
			if (!(element instanceof BooleanElement) || !element.getDisplayName().equals(name))
				continue;
			// The element is clicked only while it is off, so it always ends up on rather than
			// being toggled off.
			if (!((BooleanElement) element).getCurrentValue())
				element.mouseClicked(0, 0, 0);
			for (SettingsElement sub : ((BooleanElement) element).getSubSettings()) {
				if (sub instanceof TextElement) {
					// Six backspaces (key code 14) clear the field, the six hex digits are typed,
					// and the newline (key code 28) commits the value; every other character is
					// sent with code 0.
					for (char c : "\b\b\b\b\b\b00ff00\n".toCharArray())
						sub.keyTyped(c, c == '\b' ? 14 : c == '\n' ? 28 : 0);
					// Stops after the first text field of the first match; a match with no
					// TextElement lets the search go on to later elements.
					return;
				}
			}
		}
	}

	private static void print(List<SettingsElement> elements, String indent) {
		// Iterates over a copy, so elements added to the live list while printing cannot break the
		// loop; ControlElement children are printed recursively, each level indented two more
		// spaces.
		for (SettingsElement element : new ArrayList<>(elements)) {
			System.out.println(indent + element.getClass().getSimpleName() + " " + element.getDisplayName());
			if (element instanceof ControlElement)
				print(((ControlElement) element).getSubSettings(), indent + "  ");
		}
	}
}
