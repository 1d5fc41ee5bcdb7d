/*
 * Runs a LabyMod addon that shows player cosmetics and nametags. onEnable builds the manager, the
 * font handler and a version-specific handler, then queues a background download of mod info,
 * group tags and per-player cosmetic data. Each payload is fetched with a backup URL, decoded by
 * Utils and parsed with Gson, then written into EnumCosmetic entries, the NametagHandler and the
 * CosmeticsManager. Saved settings come from the addon config, optionally nested under the
 * player's UUID. Network work runs on a shared three-thread pool, so worker threads write the
 * shared fields and enum state.
 */
package de.melvirio.cosmeticsmod;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import de.melvirio.cosmeticsmod.enums.EnumCosmetic;
import de.melvirio.cosmeticsmod.enums.EnumIcon;
import de.melvirio.cosmeticsmod.enums.EnumLogo;
import de.melvirio.cosmeticsmod.enums.EnumNametag;
import de.melvirio.cosmeticsmod.gui.ElementBuilder;
import de.melvirio.cosmeticsmod.handler.FontHandler;
import de.melvirio.cosmeticsmod.handler.NametagHandler;
import de.melvirio.cosmeticsmod.handler.SplashHandler;
import de.melvirio.cosmeticsmod.handler.TextureHandler;
import de.melvirio.cosmeticsmod.handler.VersionHandler;
import de.melvirio.cosmeticsmod.utils.AddonCheck;
import de.melvirio.cosmeticsmod.utils.FileDownloader;
import de.melvirio.cosmeticsmod.utils.Migrator;
import de.melvirio.cosmeticsmod.utils.Nametag;
import de.melvirio.cosmeticsmod.utils.Utils;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.labymod.api.LabyModAddon;
import net.labymod.main.Source;
import net.labymod.settings.elements.BooleanElement;
import net.labymod.settings.elements.HeaderElement;
import net.labymod.settings.elements.SettingsElement;

import org.apache.commons.io.IOUtils;

import v1_8.VersionUtils;

public class CosmeticsMod extends LabyModAddon {
	
	/**
	 * Compared with the remote "ver" value in getModInfo; only a strictly higher remote number
	 * schedules an update download.
	 */
	public static final int VERSION = 2007;
	public static final String VERSION_STR = "1.9.17";
	public static final String PREFIX = "[CosmeticsMod] ";

	public static final String MOD_URL = "https://tools.example/cosmetics_info_update.php";
	public static final String MOD_BACKUP_URL = "https://files.example/cm_info.php";

	public static final String DATA_URL = "http://files.example/cos_data.php";
	public static final String DATA_BACKUP_URL = "http://tools.example/cos_data.php";

	public static final String GROUP_URL = "http://files.example/group_data.php";
	public static final String GROUP_BACKUP_URL = "http://tools.example/group_data.php";

	/**
	 * Assigned at the start of onEnable, so getInstance returns null before the addon is enabled.
	 */
	private static CosmeticsMod instance;
	
	public static int RAINBOW;
	/**
	 * Set only for 1.16.5 in initVersionHandler; getModInfo reads it to decide whether to replace
	 * an existing installer file.
	 */
	public static boolean v116;
	
	private boolean enabled = true;
	/**
	 * Guards postInit so loadData and the font and manager post-setup run at most once.
	 */
	private boolean init;
	/**
	 * When true, loadConfig skips the LabyMod user-data download and loadData applies saved data
	 * even to cosmetics marked online.
	 */
	private boolean override;
	
	private JsonParser parser = new JsonParser();
	/**
	 * Shared by every background task, so up to three downloads can overlap, such as loadConfig's
	 * online-data task alongside downloadInfo's task.
	 */
	private ExecutorService executor = Executors.newFixedThreadPool(3);
	
	private CosmeticsManager manager;
	private VersionHandler versionHandler;
	private NametagHandler nametagHandler;
	private FontHandler fontHandler;
	
	private File file;
	
	private String urlDownload;
	private String urlHash;
	private String urlServer;
	private String urlStore;
	
	/**
	 * Filled by getModInfo in the order info, sm_logo, sm_msg, sm_link, support; null until the
	 * first successful fetch.
	 */
	private String[] info;
	
	/**
	 * Millisecond timestamp of the last accepted downloadInfo call; 0 at start, so the first call
	 * always passes the throttle.
	 */
	private long lastRefresh;
	/**
	 * Raw bytes decoded from a base64 public key, taken from mod info or from setKey.
	 */
	private byte[] key;
	
	public void onEnable() {
		instance = this;
		try {
			file = initFile();
			manager = new CosmeticsManager(this);
			fontHandler = new FontHandler(this);
			
			// Must run before the next line: versionHandler stays null for an unknown Minecraft
			// version, and getNametagHandler then throws, which the Exception catch below logs.
			initVersionHandler();
			
			nametagHandler = versionHandler.getNametagHandler();
			fontHandler.registerFonts();
			manager.init();
			versionHandler.registerEvents();
			api.getDynamicTextureManager().setSocketFactory(Utils.getSSLFactory());
			fontHandler.loadFonts();
			// A delay of -1 always passes the throttle, and it also turns on the full cosmetic
			// update and the font download inside downloadInfo.
			downloadInfo(-1);
			
			System.out.println(CosmeticsMod.PREFIX+"Enabled CosmeticsMod Addon v"+VERSION_STR+" ("+VERSION+") [Developed by JOHNDOE]");
			
			AddonCheck.init();
			Migrator.checkProfiles();
			
		} catch (Exception e) {
			System.err.println(CosmeticsMod.PREFIX+"An exception occurred during startup!");
			e.printStackTrace();
		} catch (java.lang.Error e) {
			System.err.println(CosmeticsMod.PREFIX+"Incompatible LabyMod version?");
			e.printStackTrace();
		}
	}
	
	private void initVersionHandler() {
		// Has no default branch, so any other version string leaves versionHandler null.
		switch(Source.ABOUT_MC_VERSION) {
		case "1.8.9":
			versionHandler = new VersionUtils();
			break;
		case "1.12.2":
			versionHandler = new v1_12.VersionUtils();
			break;
		case "1.16.5":
			versionHandler = new v1_16.VersionUtils();
			v116 = true;
			break;
		}
	}

	protected void fillSettings(List<SettingsElement> subSettings) {
		subSettings.add(new HeaderElement("Advanced settings"));
		// Toggling writes the "nametags" key and saves it at once; loadConfig reads the same key
		// back on the next start.
		BooleanElement nametagElement = new BooleanElement("Nametags", EnumIcon.NAMETAG.getIcon(), (value) -> {
			nametagHandler.setEnabled(value);
			getConfig().addProperty("nametags", value);
			saveConfig();
		}, nametagHandler.isEnabled());
		nametagElement.setDescriptionText("Nametag visibility");
		subSettings.add(nametagElement);
		subSettings.add(ElementBuilder.getButton("Reload Main GUI", manager::reloadGUI));
	}
	
	public void loadConfig() {
		// Read before the override check below, so a saved override suppresses the online download
		// in this same call.
		if(getConfig().has("override"))
			override = getConfig().get("override").getAsBoolean();
		if(getConfig().has("nametags"))
			nametagHandler.setEnabled(getConfig().get("nametags").getAsBoolean());
		if(!override)
			executor.execute(this::downloadOnlineData);
		if(manager != null) 
			manager.loadConfig(getConfig());
		
		// Only switches cosmetics on; a saved false leaves the current state untouched.
		for(EnumCosmetic cos : EnumCosmetic.values()) {
			if(getUserConfig().has(cos.name()) && getUserConfig().get(cos.name()).getAsBoolean())
				cos.setEnabled(true);
		}
		TextureHandler textureHandler = manager.getTextureHandler();
		executor.execute(textureHandler::reloadAllTextures);
	}
	
	private File initFile() {
		return Utils.initFile("CosmeticsMod.jar", "cosmeticsmod", true);
	}
	
	/**
	 * Per cosmetic, reads three user-config keys: the name (enabled), name+"-R" (rainbow) and
	 * name+"-D" (comma-joined data).
	 */
	private void loadData() {
		for(EnumCosmetic cos : EnumCosmetic.values()) {
			JsonObject cfg = getUserConfig();
			if(cfg.has(cos.name()) && cos.isAvailable()) {
				boolean enabled = cfg.get(cos.name()).getAsBoolean();
				// Applied only while rainbow is off, so a saved false never turns off an active
				// rainbow.
				if(cfg.has(cos.name()+"-R") && !cos.isRainbow())
					cos.setRainbow(cfg.get(cos.name()+"-R").getAsBoolean());
				if(enabled) {
					cos.setEnabled(true);
					if(cfg.has(cos.name()+"-D") && cos.getData() != null) {
						// Online cosmetics keep their downloaded data; continue also skips
						// updateCosmetic for them.
						if(cos.isOnline() && !override) {
							manager.updateOnlineCosmetics(cos);
							continue;
						}
						String[] data = cfg.get(cos.name()+"-D").getAsString().split(",");
						// A short saved list is padded with the tail of the current data: saved
						// "a,b" against current {x,y,z} yields {a,b,z}.
						if(data.length < cos.getData().length) {
							String[] newData = cos.getData();
							for(int i = 0; i < data.length; i++)
								newData[i] = data[i];
							data = newData;
						}
						cos.setData(data);
					}
					manager.updateCosmetic(cos, true);
				}
			}
		}
		// The literal string "null" in MINIME's second slot is replaced by the local player's
		// UUID.
		if(EnumCosmetic.MINIME.getData()[1].equals("null")) 
			EnumCosmetic.MINIME.getData()[1] = api.getPlayerUUID().toString();
		
		System.out.println(PREFIX + "Loaded local cosmetics!");
	}
	
	public void postInit() {
		if(!init) {
			// Set before the try block, so a failure is logged once and postInit does not retry.
			init = true;
			try {
				loadData();
				fontHandler.reloadFonts();
				manager.postInit();
				new SplashHandler();
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	private void getModInfo() {
		String data = Utils.readURL(MOD_URL, MOD_BACKUP_URL);
		if(data == null) {
			System.out.println(PREFIX + "Connection failed!");
			return;
		}
		// The keys info, sm_logo, sm_msg, sm_link, support, ver and enabled are read without has
		// checks; a missing key throws and ends the calling task.
		JsonObject json = parser.parse(Utils.decode(data)).getAsJsonObject();
		
		String info_msg = json.get("info").getAsString();
		String sm_logo  = json.get("sm_logo").getAsString();
		String sm_msg   = json.get("sm_msg").getAsString();
		String sm_link  = json.get("sm_link").getAsString();
		String support  = json.get("support").getAsString();
		info = new String[] {info_msg, sm_logo, sm_msg, sm_link, support};
		
		int version = json.get("ver").getAsInt();
		if(version > VERSION && json.has("download") && json.get("download").getAsString().startsWith("https://")) {
			System.out.println(PREFIX + "Update found: "+version);
			String url = json.get("download").getAsString();
			Runtime.getRuntime().addShutdownHook(new Thread(new FileDownloader(url, file)));
		}
		// Only ever clears enabled; a later payload with true does not set it back.
		if(!json.get("enabled").getAsBoolean()) 
			enabled = false;
		if(json.has("server")) {
			for(JsonElement server : json.get("server").getAsJsonArray()) 
				manager.addServer(server.getAsString());
		}
		if(json.has("fonts") && fontHandler != null)
			fontHandler.setFontDownloads(json.get("fonts").getAsInt());
		if(json.has("urlstore"))
			urlStore = json.get("urlstore").getAsString();
		// Both URLs are stored together or not at all.
		if(json.has("urlhash") && json.has("urlserver")) {
			urlHash = json.get("urlhash").getAsString();
			urlServer = json.get("urlserver").getAsString();
		}
		if(json.has("publicKey"))
			key = Utils.decodeBase64(json.get("publicKey").getAsString());
		// A regurl longer than ten characters is requested with the player's UUID and username
		// passed to Utils.readURL.
		if(json.has("regurl") && json.get("regurl").getAsString().length() > 10)
			Utils.readURL(json.get("regurl").getAsString(), null, api.getPlayerUUID().toString(), api.getPlayerUsername());
		
		File installer = Utils.initFile("AddonInstaller.jar", "addoninstaller", false);
		// Runs synchronously on the calling thread when the installer is missing or, on 1.16.5,
		// when its size is exactly 6294 bytes.
		if(json.has("addonurl") && json.get("addonurl").getAsString().startsWith("https://") && (!installer.exists() || (v116 && installer.length() == 6294L))) 
			new FileDownloader(json.get("addonurl").getAsString(), installer).run();
	}
	
	private void getGroupData() {
		String data = Utils.readURL(GROUP_URL, GROUP_BACKUP_URL);
		if(data == null)
			return;
		JsonObject json = parser.parse(Utils.decode(data)).getAsJsonObject();
		// "id" is the highest group number; groups are keyed "1" through that number, and missing
		// keys are skipped.
		int ids = json.get("id").getAsInt();
		for(int i = 1; i <= ids; i++) {
			if(json.has(i+"")) {
				JsonObject group;
				try {
					group = json.get(i+"").getAsJsonObject();
					String prefix = group.get("pr").getAsString();
					int scale = group.get("sc").getAsInt();
					
					String logo = null;
					if(group.has("l")) 
						logo = group.get("l").getAsString();
					int font = 0;
					if(group.has("f"))
						font = group.get("f").getAsInt();
					
					if(group.has("m")) {
						for(JsonElement e : group.get("m").getAsJsonArray()) {
							JsonObject user = e.getAsJsonObject();
							// Members carrying "v" get no tag; others get prefix plus text, so pr
							// "[A] " and t "Bob" give "[A] Bob", with the group's scale, font and
							// optional logo.
							if(!user.has("v")) {
								Nametag tag = new Nametag(prefix+user.get("t").getAsString(), scale);
								tag.setFont(font);
								if(logo != null) 
									tag.setLogoURL(EnumLogo.SERVER.format(logo));
								nametagHandler.addTag(UUID.fromString(user.get("u").getAsString()), tag);
							}
						}
					}
				} catch(Exception ex) {
					// Errors are caught per group, so one malformed group is logged and the rest
					// still load.
					System.out.println(PREFIX+ "Error parsing group #"+i+": "+ex.toString());
					continue;
				}
			}
		}
	}
	
	private void getData(boolean updateCos) {
		String data = Utils.readURL(DATA_URL, DATA_BACKUP_URL);
		if(data == null)
			return;
		JsonArray json = parser.parse(Utils.decode(data)).getAsJsonArray();
		for(JsonElement element : json) {
			JsonObject obj = element.getAsJsonObject();
			UUID uuid = UUID.fromString(obj.get("uuid").getAsString());
			// Entries for the local player also feed the NAMETAG cosmetic below.
			boolean local = uuid.equals(api.getPlayerUUID());
			boolean disabled = false;
			boolean rainbow = false;
			// This is the per-entry flag passed to manager.loadData, separate from the override
			// field.
			boolean override = false;
			boolean noshadow = false;
			if(obj.has("i")) {
				// flag characters: 3 = disabled, 4 = custom group, 9 = override, 7 = no shadow
				String info = obj.get("i").getAsString();
				disabled = info.contains("3");
				rainbow  = info.contains("4");
				override = info.contains("9");
				noshadow = info.contains("7");
			}
			if(obj.has("tag")) {
				String nametag = obj.get("tag").getAsString();
				EnumCosmetic cos = EnumCosmetic.NAMETAG;
				// A disabled flag or empty text skips the tag, but the local player's NAMETAG is
				// still marked online below whenever "tag" is present.
				if(!disabled && !nametag.isEmpty()) {
					Nametag tag = new Nametag(nametag);
					tag.setShadow(!noshadow);
					if(obj.has("stag") && !obj.get("stag").getAsString().isEmpty())
						tag.setSecondTag(obj.get("stag").getAsString());
					if(obj.has("sc"))
						tag.setScaleNum(obj.get("sc").getAsInt());
					if(obj.has("m"))
						tag.setMode(EnumNametag.values()[obj.get("m").getAsInt()]);
					if(obj.has("f"))
						tag.setFont(obj.get("f").getAsInt());
					if(obj.has("l") && obj.has("lc")) {
						// Every "1" character in the logo string is replaced by the player's UUID
						// before formatting.
						String logo = obj.get("l").getAsString().replace("1", uuid.toString());
						EnumLogo urlLogo = EnumLogo.getById(obj.get("lc").getAsInt());
						// An unknown "lc" id makes getById return null, and the logo is then
						// dropped.
						if(urlLogo != null && !logo.isEmpty()) 
							tag.setLogoURL(urlLogo.format(logo));
					}
					nametagHandler.addTag(uuid, tag);
					if(local) {
						cos.setEnabled(true);
						cos.setData(tag.toData());
					}
				}
				if(local) 
					cos.setOnline(true);
			}
			if(rainbow)
				manager.setCustomGroup(uuid);
			// refreshData passes false, so that path only reloads nametags and groups and leaves
			// cosmetic arrays alone.
			if(updateCos && obj.has("cos"))
				manager.loadData(uuid, obj.get("cos").getAsJsonArray(), override);
		}
	}
	
	public void downloadOnlineData() {
		try {
			System.out.println(PREFIX + "Downloading LabyMod data!");
			HttpURLConnection connection = (HttpURLConnection) new URL(String.format("https://dl.labymod.net/userdata/%s.json", api.getPlayerUUID().toString())).openConnection();
	
			connection.setRequestProperty("User-Agent", Source.getUserAgent());
			connection.setReadTimeout(3000);
			connection.setConnectTimeout(2000);
			connection.connect();
	
			// Dividing by 100 keeps the status class; 404 gives 4, so anything outside 2xx returns
			// quietly.
			if (connection.getResponseCode() / 100 != 2) {
				connection.disconnect();
				return;
			}
	
			String json;
			try(InputStream in = connection.getInputStream()) {
				json = IOUtils.toString(in);
			}
			
			JsonObject obj = parser.parse(json).getAsJsonObject();
			if(obj.has("c")) {
				for(JsonElement e : obj.get("c").getAsJsonArray()) {
					JsonObject c = e.getAsJsonObject();
					int id = c.get("i").getAsInt();
					EnumCosmetic cos = EnumCosmetic.getById(id);
					if(cos == null)
						continue;
					JsonArray d = c.get("d").getAsJsonArray();
					String[] data = new String[d.size()];
					for(int i = 0; i < d.size(); i++) {
						// A single JSON null anywhere in "d" discards the whole data array for
						// that cosmetic.
						if(d.get(i).isJsonNull()) {
							data = null;
							break;
						}
						data[i] = d.get(i).getAsString();
					}
					// Every known id is marked enabled and online, even when the branches below
					// keep the old data.
					cos.setEnabled(true);
					cos.setOnline(true);
					if(cos == EnumCosmetic.BANDANA) {
						cos.setData(new String[] {"0", api.getPlayerUsername()});
					} else if(cos == EnumCosmetic.CAP) {
						// Caps need at least two entries; a second entry other than "1" or
						// "LABYMOD" is kept only when four or more entries exist, otherwise the
						// cap is rebuilt from data[0] and fixed values.
						if(data == null || data.length < 2)
							continue;
						if(!data[1].equals("1") && !data[1].equals("LABYMOD")) {
							if(data.length >= 4)
								cos.setData(data);
							continue;
						}
						cos.setData(new String[] {data[0], "7a9c8635-d64f-47ee-a373-5faceffc1915", "ffffff", "0"});
					} else if(cos == EnumCosmetic.CAPE) {
						// A cape only gets the username as data when it already had data.
						if(cos.getData() != null)
							cos.setData(new String[] {api.getPlayerUsername()});
					} else {
						if(data != null && data.length > 0)
							cos.setData(data);
					}
				}
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	protected void reloadMod() {
		// Everything is disabled first, so only cosmetics that the following downloads and saved
		// config turn on stay active.
		for(EnumCosmetic cos : EnumCosmetic.values()) 
			cos.setEnabled(false);
		manager.setUser(api.getUserManager().getUser(api.getPlayerUUID()));
		getExecutor().execute(() -> {
			try {
				getModInfo();
				downloadOnlineData();
				// Runs after downloadOnlineData, so saved data overwrites downloaded data except
				// for online cosmetics without override.
				loadData();
				manager.reloadGUI();
			} catch(Exception e) {
				e.printStackTrace();
			}
		});
	}
	
	public void downloadInfo(int delay) {
		// A throttle: with delay 60000 and 30 seconds since the last accepted call, nothing runs;
		// the timestamp is set before the task, so a failed download still counts.
		if(System.currentTimeMillis()-lastRefresh > delay) {
			lastRefresh = System.currentTimeMillis();
			executor.execute(() -> {
				System.out.println(CosmeticsMod.PREFIX + "Downloading CosmeticsMod data!");
				getModInfo();
				// A disabled flag from mod info skips tags, groups and data.
				if(isEnabled()) {
					if(nametagHandler != null) 
						nametagHandler.resetNametags();
					getGroupData();
					// Delays under ten seconds, including -1, also reload cosmetic arrays.
					getData(delay < 10000);
					if(delay == -1 && fontHandler != null)
						fontHandler.downloadFonts();
				}
			});
		}
	}
	
	public void refreshData() {
		executor.execute(() -> getData(false));
	}
	
	public JsonObject getUserConfig() {
		JsonObject cfg = getConfig();
		// When saving separately, settings live in a child object keyed by the player's UUID,
		// created in memory on first access and not saved here.
		if(manager.shouldSaveSeparate()) {
			if(!cfg.has(api.getPlayerUUID().toString())) 
				cfg.add(api.getPlayerUUID().toString(), new JsonObject());
			return cfg.get(api.getPlayerUUID().toString()).getAsJsonObject();
		} else {
			return cfg;
		}
	}
	
	public String[] getInfo() {
		return info;
	}
	
	public boolean isEnabled() {
		return enabled;
	}
	
	public String getUrlServer() {
		return urlServer;
	}
	
	public String getUrlStore() {
		return urlStore;
	}
	
	public String getUrlHash() {
		return urlHash;
	}

	public JsonParser getParser() {
		return parser;
	}
	
	public CosmeticsManager getManager() {
		return manager;
	}
	
	public ExecutorService getExecutor() {
		return executor;
	}
	
	public VersionHandler getVersionHandler() {
		return versionHandler;
	}
	
	public NametagHandler getNametagHandler() {
		return nametagHandler;
	}
	
	public FontHandler getFontHandler() {
		return fontHandler;
	}
	
	public static CosmeticsMod getInstance() {
		return instance;
	}

	public void setOverride(boolean override) {
		this.override = override;
	}
	
	public boolean shouldOverride() {
		return override;
	}
	
	public void setKey(String publicKey) {
		this.key = Utils.decodeBase64(publicKey);
	}
	
	public byte[] getKey() {
		return key;
	}
}
