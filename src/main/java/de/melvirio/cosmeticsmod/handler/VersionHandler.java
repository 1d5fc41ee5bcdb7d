/*
 * Each Minecraft version supplies an implementation, and the rest of the addon reaches it through
 * CosmeticsMod.getVersionHandler(). TextElement's constructor asks it for the text field, and
 * NametagHandler.drawLogo asks it for renderTexture. The default methods build the shared GUI
 * elements and register the Forge events, and an implementation can override any of them with its
 * own.
 */
package de.melvirio.cosmeticsmod.handler;

import de.melvirio.cosmeticsmod.CosmeticsMod;
import de.melvirio.cosmeticsmod.fallback.ForgeWrapper;
import de.melvirio.cosmeticsmod.gui.elements.ButtonElement;
import de.melvirio.cosmeticsmod.gui.elements.IconDropDownElement;
import de.melvirio.cosmeticsmod.gui.elements.PreviewElement;
import de.melvirio.cosmeticsmod.gui.elements.TextElement;

import java.awt.Color;
import java.util.UUID;

import net.labymod.gui.elements.DropDownMenu;
import net.labymod.gui.elements.ModTextField;
import net.labymod.settings.elements.ControlElement;
import net.labymod.user.group.LabyGroup;
import net.labymod.utils.Consumer;
import net.minecraftforge.common.MinecraftForge;

/**
 * What differs between the Minecraft versions. The defaults serve 1.8 and 1.12.
 */
public interface VersionHandler {

	/**
	 * TextElement passes 0, 0, 0, width, 20 here and sets the field's position itself on each
	 * draw, so the x and y given here are not the final ones.
	 */
	ModTextField getTextField(int id, int x, int y, int width, int height);

	UUID getServerUUID();

	TextureHandler getTextureHandler();

	NametagHandler getNametagHandler();

	void setMineconCape(UUID uuid, String cape);

	void bindTexture(int texture);

	void playButtonSound();

	void renderPreview(int x, int y, int mouseX, int mouseY, int size, int rotation);

	/**
	 * NametagHandler.drawLogo passes its size for all four extents, alpha 1F and color -1.
	 */
	void renderTexture(double x, double y, double width, double height, double maxWidth, double maxHeight, float alpha, String texture, int color);

	boolean authenticate(String serverId);

	void showConfirmDialog(String title, String msg, Consumer<Boolean> callback, boolean showLastScreen);

	void setCapeEnabled(boolean enabled);

	default void registerEvents() {
		MinecraftForge.EVENT_BUS.register(new ForgeWrapper());
	}

	/**
	 * Before 1.16 a group is drawn in its colour code, so the rainbow cycles through those.
	 */
	default LabyGroup getCustomGroup(int id, String name, char colorChar, Color color) {
		// Only the colour char is overridden; the Color passed in is kept as given.
		return new LabyGroup(id, name, colorChar, color) {
			@Override
			public char getColorChar() {
				// RAINBOW / 45 moves one char every 45 steps and wraps every 360: 0 gives 'c', 45
				// gives '6', and 360 gives 'c' again.
				return "c6eab9d5".charAt(CosmeticsMod.RAINBOW / 45 % 8);
			}
		};
	}

	default ButtonElement getButton(String title, Runnable callback) {
		return new ButtonElement(title, callback);
	}

	default TextElement getTextElement(String displayName, ControlElement.IconData icon, String input, int width) {
		return new TextElement(displayName, icon, input, width);
	}

	default <T> IconDropDownElement<T> getIconDropDownElement(String displayName, DropDownMenu dropDownMenu, ControlElement.IconData iconData) {
		return new IconDropDownElement<>(displayName, dropDownMenu, iconData);
	}

	default PreviewElement getPreviewElement(boolean front) {
		return new PreviewElement(front);
	}
}
