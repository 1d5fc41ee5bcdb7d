/*
 * Keeps the addon's cosmetics on LabyMod users and builds the addon's main GUI. init() must run
 * first, since it sets the texture handler and the player's user that every apply needs.
 * updateCosmetic saves a cosmetic to the user config and then calls apply, which writes it to each
 * target: the player's user and, on a cracked server, the user under the server's UUID. Every user
 * the addon touches gets a PlaceholderData entry, and `applied` stores how to redo its cosmetics.
 * Each second, updateTick reruns that task for any user whose placeholder has gone. reloadGUI
 * rebuilds the elements and their `refresh` callbacks, which updateGui runs to match the elements
 * to the cosmetics' state.
 */
package de.melvirio.cosmeticsmod;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import de.melvirio.cosmeticsmod.enums.EnumCosmetic;
import de.melvirio.cosmeticsmod.enums.EnumIcon;
import de.melvirio.cosmeticsmod.enums.EnumTexture;
import de.melvirio.cosmeticsmod.giftools.GifTexture;
import de.melvirio.cosmeticsmod.gui.ElementBuilder;
import de.melvirio.cosmeticsmod.gui.elements.IconDropDownElement;
import de.melvirio.cosmeticsmod.gui.elements.TextElement;
import de.melvirio.cosmeticsmod.handler.NametagHandler;
import de.melvirio.cosmeticsmod.handler.TextureHandler;
import de.melvirio.cosmeticsmod.listener.JoinListener;
import de.melvirio.cosmeticsmod.listener.ServerListener;
import de.melvirio.cosmeticsmod.listener.UpdateListener;
import de.melvirio.cosmeticsmod.utils.Nametag;
import de.melvirio.cosmeticsmod.utils.PlaceholderData;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import net.labymod.api.LabyModAPI;
import net.labymod.gui.elements.DropDownMenu;
import net.labymod.settings.elements.BooleanElement;
import net.labymod.settings.elements.HeaderElement;
import net.labymod.settings.elements.SettingsElement;
import net.labymod.user.User;
import net.labymod.user.cosmetic.util.CosmeticData;
import net.labymod.user.group.LabyGroup;
import net.labymod.utils.Consumer;

/**
 * Puts the addon's cosmetics on the players' LabyMod users, keeps them there, saves them and
 * builds the main GUI.
 */
public class CosmeticsManager {

	/**
	 * The ID that setCustomGroup passes to the version handler when it creates the shared group.
	 */
	public static final int GROUP_ID = 1000;

	private final CosmeticsMod mod;
	private TextureHandler textureHandler;
	private User user;
	/**
	 * When true, getTargets adds the user under the server's UUID, so every apply writes to two
	 * users.
	 */
	private boolean cracked;

	/**
	 * These defaults match the fallbacks loadConfig uses when a key is missing.
	 */
	private boolean preview = true;
	private boolean autoScale = true;
	private boolean renderBottom;
	private boolean saveSeparate;

	private final List<String> servers = new CopyOnWriteArrayList<>();
	/** Users the addon gave cosmetics to, with how to give them again once LabyMod replaced them. */
	private final Map<UUID, Runnable> applied = new ConcurrentHashMap<>();
	/**
	 * Users given the custom group; updateTick puts the group back on them each second if it has
	 * been replaced.
	 */
	private final Set<UUID> groupUsers = ConcurrentHashMap.newKeySet();
	/**
	 * Created on the first setCustomGroup call and shared by every group user; updateTick compares
	 * users' groups to it by identity.
	 */
	private LabyGroup customGroup;

	/**
	 * Each GIF animation draws into the static cosmetic's slot: the cape or the bandana ID.
	 */
	private final GifTexture gifCape = new GifTexture(EnumTexture.GIFCAPE.getResourceName(), EnumCosmetic.CAPE.getID());
	private final GifTexture gifBandana = new GifTexture(EnumTexture.GIFBANDANA.getResourceName(), EnumCosmetic.BANDANA.getID());

	/**
	 * The elements of the last build; reloadGUI removes exactly these from the settings before it
	 * inserts the new ones.
	 */
	private List<SettingsElement> elements = new ArrayList<>();
	/**
	 * One callback per element of the current build, each reading the cosmetic's current state
	 * back into its element.
	 */
	private final List<Runnable> refresh = new CopyOnWriteArrayList<>();

	public CosmeticsManager(CosmeticsMod mod) {
		this.mod = mod;
	}

	/**
	 * The player's user is taken from the API's UUID at this moment; updateTick later compares
	 * against it to detect an account change.
	 */
	public void init() {
		LabyModAPI api = mod.getApi();
		textureHandler = mod.getVersionHandler().getTextureHandler();
		user = api.getUserManager().getUser(api.getPlayerUUID());
		api.getEventManager().registerOnJoin(new JoinListener());
		api.getEventManager().register(new ServerListener()::onServerMessage);
		api.getEventManager().registerOnAddonDevelopmentPacket(new UpdateListener());
	}

	public void loadConfig(JsonObject config) {
		preview = get(config, "preview", true);
		autoScale = get(config, "autoscale", true);
		renderBottom = get(config, "renderbottom", false);
		saveSeparate = get(config, "separate", false);
	}

	/**
	 * A missing key yields the given default; a present key is read with Gson's getAsBoolean.
	 */
	private static boolean get(JsonObject config, String key, boolean value) {
		return config.has(key) ? config.get(key).getAsBoolean() : value;
	}

	public void updateCosmetic(EnumCosmetic cos, boolean enabled) {
		cos.setEnabled(enabled);
		updateCosmetic(cos);
	}

	/** Saves the cosmetic into the config and puts it on the player as it is now. */
	public void updateCosmetic(EnumCosmetic cos) {
		// Writes NAME, NAME-D and NAME-R keys; for example, an enabled CAPE with data ["a","b"]
		// gives "CAPE": true and "CAPE-D": "a,b". Null data entries are joined as the text "null".
		JsonObject cfg = mod.getUserConfig();
		cfg.addProperty(cos.name(), cos.isEnabled());
		if(cos.getData() != null)
			cfg.addProperty(cos.name() + "-D", String.join(",", cos.getData()));
		if(cos.hasRainbowOption())
			cfg.addProperty(cos.name() + "-R", cos.isRainbow());
		// The config is saved before apply, so the setting persists even if putting the cosmetic
		// on a target fails.
		mod.saveConfig();
		apply(cos);
	}

	/** An online cosmetic goes on the player with the server's data; the config keeps its own. */
	public void updateOnlineCosmetics(EnumCosmetic cos) {
		apply(cos);
	}

	private void apply(EnumCosmetic cos) {
		// Each target is applied separately: an exception on one is printed and the next target is
		// still handled.
		for(User target : getTargets()) {
			try {
				apply(cos, target);
			} catch(Exception e) {
				System.out.println(CosmeticsMod.PREFIX + "Could not apply " + cos + ": " + e);
			}
		}
	}

	private void apply(EnumCosmetic cos, User target) throws Exception {
		UUID uuid = target.getUuid();
		String[] data = cos.getData();
		boolean enabled = cos.isEnabled();
		EnumTexture texture = EnumTexture.getByCosmetic(cos);
		String file = null;
		// A texture file is chosen only if the cosmetic is enabled, has a texture type, has data
		// long enough to reach the file index, and names a file in that texture's list; otherwise
		// file stays null.
		if(enabled && texture != null && data != null && data.length > cos.getFileIndex() && texture.getList().contains(data[cos.getFileIndex()]))
			file = data[cos.getFileIndex()];
		// For example, resource name "r" and file "x.png" give "r/x.png"; a null resource clears
		// the texture slot when loaded.
		String resource = file == null ? null : texture.getResourceName() + "/" + file;
		switch(cos) {
		case NAMETAG:
			NametagHandler tags = mod.getNametagHandler();
			// A disabled nametag passes null to addTag. An enabled tag takes the logo URL and
			// shadow of the player's own current tag, so both targets show the same logo.
			Nametag tag = enabled ? Nametag.fromData(data) : null;
			Nametag own = tags.getTag(user.getUuid());
			if(tag != null && own != null) {
				tag.setLogoURL(own.getLogoURL());
				tag.setShadow(own.hasShadow());
			}
			tags.addTag(uuid, tag);
			return;
		case CAPE:
			// The cape also goes into the Minecon cape slot; the cape setting is switched on once
			// a resource exists and is never switched off here.
			textureHandler.loadIntoHandler(textureHandler.getHandler(cos.getID()), uuid, resource);
			mod.getVersionHandler().setMineconCape(uuid, resource);
			if(resource != null)
				mod.getVersionHandler().setCapeEnabled(true);
			return;
		case GIFCAPE:
			// The frame counts are read from the texture handler's map, keyed by lowercased file
			// name without ".gif".
			animate(gifCape, file, textureHandler.gifCapes, uuid);
			if(file != null)
				mod.getVersionHandler().setCapeEnabled(true);
			return;
		case GIFBANDANA:
			animate(gifBandana, file, textureHandler.gifBandanas, uuid);
			return;
		default:
			break;
		}
		// Cosmetics with a negative ID have no LabyMod cosmetic slot, so they stop here.
		if(cos.getID() < 0)
			return;
		if(enabled) {
			// The user under the server's UUID shares the player's rainbow data, so both change colour.
			CosmeticData cosmeticData = cos.isRainbow() && target != user ? cos.getRainbowData() : new CosmeticData();
			cosmeticData.loadData(getColoredData(cos));
			if(cos.isRainbow())
				cos.setRainbowData(cosmeticData);
			target.getCosmetics().put(cos.getID(), cosmeticData);
			// The placeholder marks the map as set by the addon; once LabyMod replaces the map it
			// is missing, and updateTick reapplies.
			target.getCosmetics().put(PlaceholderData.ID, new PlaceholderData());
		} else {
			// Turning a cosmetic off removes only its own ID; the placeholder stays, so no reapply
			// is triggered.
			target.getCosmetics().remove(cos.getID());
		}
		// With the cosmetic disabled, resource is null here, so its texture slot is cleared as
		// well.
		if(texture != null)
			textureHandler.loadIntoHandler(textureHandler.getHandler(cos.getID()), uuid, resource);
	}

	private void animate(GifTexture gif, String file, Map<String, Integer> frames, UUID uuid) {
		if(file != null) {
			// For example, "Fire.GIF" becomes "fire.gif" and then "fire" for the lookup; an
			// unknown name starts with 0 frames.
			gif.activate(file, frames.getOrDefault(file.toLowerCase().replace(".gif", ""), 0));
		} else if(gif.isPlaying()) {
			gif.deactivate();
			textureHandler.loadIntoHandler(textureHandler.getHandler(gif == gifCape ? EnumCosmetic.CAPE.getID() : EnumCosmetic.BANDANA.getID()), uuid, null);
		}
	}

	/** The cosmetic's data; while rainbow, its colour slots hold the colour of the moment. */
	private String[] getColoredData(EnumCosmetic cos) {
		// The data is cloned so the rainbow colour never overwrites the stored data that
		// updateCosmetic saves; the colour array, however, is written in place.
		String[] data = cos.getData() == null ? new String[0] : cos.getData().clone();
		String[] colors = cos.getColorData();
		if(cos.isRainbow() && colors != null) {
			// The hue is RAINBOW/360 at full saturation and brightness, masked to 24 bits: RAINBOW
			// 0 gives "ff0000", RAINBOW 120 gives "00ff00".
			String color = String.format("%06x", Color.HSBtoRGB(CosmeticsMod.RAINBOW / 360F, 1F, 1F) & 0xFFFFFF);
			// The loop stops at the end of either array; with colour index 1, two colour slots and
			// a data length of 2, only data[1] and colors[0] are written.
			for(int i = 0; i < colors.length && cos.getColorIndex() + i < data.length; i++) {
				colors[i] = color;
				data[cos.getColorIndex() + i] = color;
			}
		}
		return data;
	}

	/** The player's user and, on a cracked server, the user the server knows the player as. */
	private List<User> getTargets() {
		List<User> targets = new ArrayList<>();
		targets.add(user);
		if(cracked) {
			UUID serverUUID = mod.getVersionHandler().getServerUUID();
			// The second user is added only when the server's UUID differs from the player's own.
			if(!serverUUID.equals(user.getUuid()))
				targets.add(mod.getApi().getUserManager().getUser(serverUUID));
		}
		return targets;
	}

	/** Another player's cosmetics from the addon's data: [{"i": id, "d": [...]}, ...]. */
	public void loadData(UUID uuid, JsonArray cos, boolean override) {
		User target = mod.getApi().getUserManager().getUser(uuid);
		// With override the user's whole map is replaced by the parsed entries; without it, the
		// entries are added to the existing map.
		Map<Integer, CosmeticData> cosmetics = override ? new ConcurrentHashMap<>() : target.getCosmetics();
		try {
			for(JsonElement element : cos) {
				JsonObject obj = element.getAsJsonObject();
				JsonArray d = obj.get("d").getAsJsonArray();
				String[] data = new String[d.size()];
				for(int i = 0; i < data.length; i++)
					data[i] = d.get(i).isJsonNull() ? null : d.get(i).getAsString();
				CosmeticData cosmeticData = new CosmeticData();
				cosmeticData.loadData(data);
				cosmetics.put(obj.get("i").getAsInt(), cosmeticData);
			}
		} catch(Exception e) {
			System.out.println(CosmeticsMod.PREFIX + "Error loading cosmetics of " + uuid + ": " + e);
		}
		cosmetics.put(PlaceholderData.ID, new PlaceholderData());
		target.setCosmetics(cosmetics);
		// Replaces any earlier task for this UUID; updateTick replays it with the same JSON once
		// the placeholder is gone.
		applied.put(uuid, () -> loadData(uuid, cos, override));
	}

	public void setCustomGroup(UUID uuid) {
		if(customGroup == null)
			customGroup = mod.getVersionHandler().getCustomGroup(GROUP_ID, "CosmeticsMod", 'f', Color.WHITE);
		groupUsers.add(uuid);
		mod.getApi().getUserManager().getUser(uuid).setGroup(customGroup);
	}

	/**
	 * Moves the rainbow on, plays the animations and, once a second, reloads the addon for a new
	 * account and gives back what LabyMod replaced: cosmetics whose placeholder is gone and the
	 * rainbow group.
	 */
	public void updateTick(int ticks) {
		// The hue advances 3 degrees per tick and completes one cycle every 120 ticks; for
		// example, tick 50 gives 150.
		CosmeticsMod.RAINBOW = ticks * 3 % 360;
		for(EnumCosmetic cos : EnumCosmetic.getValues()) {
			if(cos.isEnabled() && cos.isRainbow() && cos.getRainbowData() != null) {
				try {
					// Reloads the shared rainbow data in place, so every user holding that object
					// changes colour without a new put.
					cos.getRainbowData().loadData(getColoredData(cos));
				} catch(Exception e) {
					e.printStackTrace();
				}
			}
		}
		for(User target : getTargets()) {
			gifCape.onTick(ticks, target.getUuid(), textureHandler);
			gifBandana.onTick(ticks, target.getUuid(), textureHandler);
		}
		// The remaining work runs once every 20 ticks; the rainbow and GIF steps above run on
		// every tick.
		if(ticks % 20 != 0)
			return;
		// A player UUID that differs from the stored user's means the account changed.
		if(!mod.getApi().getPlayerUUID().equals(user.getUuid()))
			mod.reloadMod();
		// ConcurrentHashMap iteration is weakly consistent, so a task that puts its own key again,
		// as loadData does, does not disturb the loop.
		applied.forEach((uuid, task) -> {
			if(!mod.getApi().getUserManager().getUser(uuid).getCosmetics().containsKey(PlaceholderData.ID))
				task.run();
		});
		for(UUID uuid : groupUsers) {
			User groupUser = mod.getApi().getUserManager().getUser(uuid);
			if(groupUser.getGroup() != customGroup)
				groupUser.setGroup(customGroup);
		}
	}

	public void setUser(User user) {
		this.user = user;
	}

	public void setCracked(boolean cracked) {
		this.cracked = cracked;
	}

	/** Puts every enabled cosmetic on the player again, saving them with save. */
	public void updateUser(boolean save) {
		for(User target : getTargets())
			target.getCosmetics().put(PlaceholderData.ID, new PlaceholderData());
		for(EnumCosmetic cos : EnumCosmetic.getValues()) {
			if(!cos.isEnabled())
				continue;
			// With save each cosmetic also goes through the config; without it, only apply runs.
			if(save)
				updateCosmetic(cos);
			else
				apply(cos);
		}
	}

	/** After the first tick: every enabled cosmetic on the player, kept there, and the main GUI. */
	public void postInit() {
		updateUser(false);
		// The task is stored under the user's UUID at this time, so a later setUser does not move
		// it.
		applied.put(user.getUuid(), () -> updateUser(false));
		reloadGUI();
	}

	public void addServer(String address) {
		servers.add(address);
	}

	/** Builds the main GUI anew at the top of the addon's settings, ahead of "Advanced settings". */
	public void reloadGUI() {
		// The new elements are built outside the lock; only the swap holds the settings list,
		// which keeps the elements after the cosmetics in place.
		List<SettingsElement> built = buildGUI();
		List<SettingsElement> settings = mod.getSubSettings();
		synchronized(settings) {
			settings.removeAll(elements);
			settings.addAll(0, built);
		}
		elements = built;
	}

	/** Brings the elements to the cosmetics' state. */
	public void updateGui() {
		refresh.forEach(Runnable::run);
	}

	private List<SettingsElement> buildGUI() {
		List<SettingsElement> list = new ArrayList<>();
		// Clearing drops the callbacks of the previous build, so updateGui refreshes only the
		// current elements.
		refresh.clear();
		IconDropDownElement<String> lastDropDown = null;
		for(EnumCosmetic cos : EnumCosmetic.getValues()) {
			// A category entry adds a header and a preview in place of a toggle.
			if(cos.isCategory()) {
				list.add(new HeaderElement(cos.getCategory()));
				list.add(ElementBuilder.getPreviewElement(cos.isFrontPreview()));
				continue;
			}
			if(!cos.isAvailable())
				continue;
			BooleanElement toggle = new BooleanElement(cos.toString(), cos.getIcon(), value -> updateCosmetic(cos, value), cos.isEnabled());
			refresh.add(() -> toggle.setCurrentValue(cos.isEnabled()));
			if(cos.hasRainbowOption()) {
				BooleanElement rainbow = new BooleanElement("Rainbow", EnumIcon.PARTICLES.getIcon(), value -> {
					cos.setRainbow(value);
					updateCosmetic(cos);
				}, cos.isRainbow());
				refresh.add(() -> rainbow.setCurrentValue(cos.isRainbow()));
				toggle.getSubSettings().add(rainbow);
			}
			EnumTexture texture = EnumTexture.getByCosmetic(cos);
			// One element per data slot; slot is a fixed copy of i so each lambda keeps its own
			// index.
			for(int i = 0; cos.getData() != null && i < cos.getData().length; i++) {
				int slot = i;
				Consumer<String> setter = value -> {
					// A write beyond the current data length is ignored, because the data array
					// can be shorter than it was when the GUI was built.
					if(slot < cos.getData().length) {
						cos.getData()[slot] = value;
						updateCosmetic(cos);
					}
				};
				if(texture != null && slot == cos.getFileIndex()) {
					DropDownMenu<String> menu = new DropDownMenu<>("Texture", 0, 0, 0, 0);
					texture.getList().forEach(menu::addOption);
					menu.setSelected(cos.getData()[slot]);
					menu.setChangeListener(setter);
					IconDropDownElement<String> dropDown = ElementBuilder.getIconDropDownElement("Texture", menu, EnumIcon.CAPE.getIcon());
					// Each texture dropdown lists only the texture dropdown directly before it as
					// overlapping, forming a chain.
					if(lastDropDown != null)
						dropDown.overlapList.add(lastDropDown);
					lastDropDown = dropDown;
					refresh.add(() -> menu.setSelected(slot < cos.getData().length ? cos.getData()[slot] : null));
					toggle.getSubSettings().add(dropDown);
				} else {
					// Every other slot gets a text field 100 wide, labelled from 1 ("Value 1" for
					// slot 0).
					TextElement text = ElementBuilder.getTextElement("Value " + (slot + 1), EnumIcon.SETTINGS.getIcon(), cos.getData()[slot], 100);
					text.callback = setter;
					refresh.add(() -> text.textField.setText(slot < cos.getData().length ? cos.getData()[slot] : ""));
					toggle.getSubSettings().add(text);
				}
			}
			list.add(toggle);
		}
		list.add(new HeaderElement("Settings"));
		list.add(getOption("Preview", "preview", preview, value -> preview = value));
		list.add(getOption("Scale GIF capes", "autoscale", autoScale, value -> autoScale = value));
		list.add(getOption("Render cape bottom", "renderbottom", renderBottom, value -> renderBottom = value));
		list.add(getOption("Save per account", "separate", saveSeparate, value -> saveSeparate = value));
		// The keys match those loadConfig reads; override is held by the mod, not by this class.
		list.add(getOption("Override online cosmetics", "override", mod.shouldOverride(), mod::setOverride));
		return list;
	}

	private BooleanElement getOption(String name, String key, boolean value, Consumer<Boolean> setter) {
		// The new value is set, then written to the main config (not the user config), then saved,
		// in that order.
		return new BooleanElement(name, EnumIcon.SETTINGS.getIcon(), newValue -> {
			setter.accept(newValue);
			mod.getConfig().addProperty(key, newValue);
			mod.saveConfig();
		}, value);
	}

	public TextureHandler getTextureHandler() {
		return textureHandler;
	}

	public boolean shouldSaveSeparate() {
		return saveSeparate;
	}

	public boolean isPreviewEnabled() {
		return preview;
	}

	public boolean isAutoScaleEnabled() {
		return autoScale;
	}

	public boolean isRenderBottomEnabled() {
		return renderBottom;
	}
}
