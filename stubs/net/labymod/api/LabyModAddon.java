/* Stand-in for LabyMod (the host); keeps state for the caller and does no rendering. */
package net.labymod.api;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.labymod.settings.elements.SettingsElement;

/** The base of an addon: the host hands it the API and its JSON config file. */
public abstract class LabyModAddon {
	protected LabyModAPI api;
	private File configFile;
	private JsonObject config = new JsonObject();
	private final List<SettingsElement> subSettings = new ArrayList<>();

	public void init(LabyModAPI api, File configFile) throws IOException {
		this.api = api;
		this.configFile = configFile;
		if (configFile.exists())
			config = new JsonParser().parse(new String(Files.readAllBytes(configFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
	}

	public LabyModAPI getApi() {
		return api;
	}

	public JsonObject getConfig() {
		return config;
	}

	public synchronized void saveConfig() {
		try {
			Files.write(configFile.toPath(), config.toString().getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public abstract void onEnable();

	public abstract void loadConfig();

	protected abstract void fillSettings(List<SettingsElement> subSettings);

	public List<SettingsElement> getSubSettings() {
		return subSettings;
	}

	/** What the host does once the addon is loaded: the addon fills its settings list. */
	public void initSettings() {
		fillSettings(subSettings);
	}
}
