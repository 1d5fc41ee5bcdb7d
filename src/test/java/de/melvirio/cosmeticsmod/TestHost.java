/*
 * Boots the addon through the example host for one version, on fresh copies of the example's
 * server data and Cosmetics folder. A local web server answers the addon's requests from the
 * server folder, and web keeps the list of requests. Console output is copied into out so that
 * tests can search it. The other helpers wait for a condition, advance the host by ticks, reach
 * users through the LabyMod API and search the settings tree.
 */
package de.melvirio.cosmeticsmod;

import static org.junit.Assert.assertTrue;

import example.Host;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import net.labymod.api.LabyModAPI;
import net.labymod.main.LabyMod;
import net.labymod.settings.elements.ControlElement;
import net.labymod.settings.elements.SettingsElement;
import net.labymod.user.User;

import org.apache.commons.io.FileUtils;

import webserver.WebServer;

/** Starts the addon as the example host does, on a copy of the example's server data and files. */
public class TestHost {
	public static final UUID PLAYER = UUID.fromString("11111111-2222-3333-4444-555555555555");
	public static final UUID BUILDER = UUID.fromString("aaaaaaaa-aaaa-4aaa-8aaa-aaaaaaaaaaaa");
	public static final UUID OVERRIDDEN = UUID.fromString("bbbbbbbb-bbbb-4bbb-8bbb-bbbbbbbbbbbb");
	public static final UUID MEMBER = UUID.fromString("cccccccc-cccc-4ccc-8ccc-cccccccccccc");
	/**
	 * Shared by every start and never cleared here, so it collects output from all starts in the
	 * JVM.
	 */
	public static final ByteArrayOutputStream out = new ByteArrayOutputStream();
	public static WebServer web;

	public static CosmeticsMod start(String version, String config) throws Exception {
		return start(version, config, null);
	}

	/** With modInfo, that is the mod info served. */
	public static CosmeticsMod start(String version, String config, String modInfo) throws Exception {
		// Wraps the current System.out, so prints still reach the console while they are copied
		// into out.
		System.setOut(new PrintStream(new TeeStream(System.out), true));
		File example = new File(System.getProperty("basedir"), "example");
		for (String folder : new String[] {"Cosmetics", "LabyMod", "server"})
			FileUtils.deleteDirectory(new File(folder));
		FileUtils.copyDirectory(new File(example, "server"), new File("server"));
		FileUtils.copyDirectory(new File(example, "Cosmetics"), new File("Cosmetics"));
		// Written before the server starts, it replaces the example's mod info with the given
		// JSON.
		if (modInfo != null)
			serve("tools.example/cosmetics_info_update.php", modInfo);
		File file = new File("config.json");
		FileUtils.write(file, config, StandardCharsets.UTF_8);
		web = new WebServer(new File("server"), new File(System.getProperty("stub.keystore")), "changeit".toCharArray());
		web.useAsProxy();
		CosmeticsMod mod = (CosmeticsMod) Host.start(version, "Steve", PLAYER, file);
		mod.loadConfig();
		// start returns once a request to the LabyMod download host is logged and, with the
		// example mod info, the font file exists; with custom mod info the font is not waited for.
		await(() -> web.requests.stream().anyMatch(r -> r.startsWith("dl.labymod.net")) && (modInfo != null || new File("Cosmetics/fonts/1.ttf").exists()));
		// Gives work still running after those signs a fixed half second more.
		Thread.sleep(500);
		return mod;
	}

	/** Serves the JSON as the addon's server does: Base64. */
	public static void serve(String path, String json) throws Exception {
		FileUtils.write(new File("server", path), Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8)), StandardCharsets.US_ASCII);
	}

	public static void await(BooleanSupplier condition) throws InterruptedException {
		// Polls up to 100 times at 50 ms, about five seconds, then asserts once more so that a
		// timeout fails the test.
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++)
			Thread.sleep(50);
		assertTrue(condition.getAsBoolean());
	}

	public static void ticks(int count) throws InterruptedException {
		for (int i = 0; i < count; i++)
			Host.tick();
	}

	public static LabyModAPI api() {
		return LabyMod.getInstance().getLabyModAPI();
	}

	public static User user(UUID uuid) {
		return api().getUserManager().getUser(uuid);
	}

	/** The element of that name in the list or below its elements. */
	public static SettingsElement find(Iterable<SettingsElement> elements, String name) {
		// Searches depth first: an element's own name is tested before its sub-settings, only a
		// ControlElement is searched below, and the first match in list order wins.
		for (SettingsElement element : elements) {
			if (element.getDisplayName().equals(name))
				return element;
			SettingsElement sub = element instanceof ControlElement ? find(((ControlElement) element).getSubSettings(), name) : null;
			if (sub != null)
				return sub;
		}
		return null;
	}

	private static class TeeStream extends java.io.OutputStream {
		private final PrintStream console;

		TeeStream(PrintStream console) {
			this.console = console;
		}

		/**
		 * Writes each byte to both the console and out under one lock, so both get the bytes in
		 * the same order.
		 */
		@Override
		public synchronized void write(int b) {
			console.write(b);
			out.write(b);
		}
	}
}
