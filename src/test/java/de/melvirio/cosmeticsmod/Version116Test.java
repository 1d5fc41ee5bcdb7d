/*
 * Runs the VersionTest cases against a 1.16.5 start and adds checks for this version. The adapter
 * refuses to draw textures. Custom group colours and settings refresh are checked, along with how
 * the addon's button, drop-down, text and preview elements draw and call back, read from the lines
 * recorded in DrawUtils.drawn.
 */
package de.melvirio.cosmeticsmod;

import static de.melvirio.cosmeticsmod.TestHost.*;
import static org.junit.Assert.*;

import com.mojang.authlib.minecraft.MinecraftSessionService;

import de.melvirio.cosmeticsmod.enums.EnumCosmetic;
import de.melvirio.cosmeticsmod.fallback.ElementContainer;
import de.melvirio.cosmeticsmod.gui.ElementBuilder;
import de.melvirio.cosmeticsmod.gui.elements.ButtonElement;
import de.melvirio.cosmeticsmod.gui.elements.IconDropDownElement;
import de.melvirio.cosmeticsmod.gui.elements.TextElement;

import example.Host;

import java.awt.Color;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.labymod.gui.elements.DropDownMenu;
import net.labymod.settings.elements.BooleanElement;
import net.labymod.utils.DrawUtils;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.avh;
import unnamed.bmk;
import unnamed.djz;
import unnamed.vk;

public class Version116Test extends VersionTest {

	@BeforeClass
	public static void start() throws Exception {
		start("1.16.5");
	}

	protected bmk texture(String location) {
		return djz.C().M().b(new vk(location));
	}

	protected Object screen() {
		return djz.C().y;
	}

	/**
	 * No cape is read on this version, and VersionTest accepts null in its place.
	 */
	protected String cape() {
		return null;
	}

	protected MinecraftSessionService sessions() {
		return djz.C().Y();
	}

	protected avh settings() {
		return djz.C().k;
	}

	@Test(expected = UnsupportedOperationException.class)
	public void job19TexturesAreNotRenderedThroughTheAdapter() {
		mod.getVersionHandler().renderTexture(0, 0, 8, 8, 8, 8, 1F, "cmcapes/red.png", -1);
	}

	@Test
	public void job13CustomGroupFollowsTheRainbowAndScreensRefreshTheGui() {
		// The custom group colour follows RAINBOW like a hue in degrees: 0 gives pure red and 120
		// pure green.
		CosmeticsMod.RAINBOW = 0;
		assertEquals(Color.RED, user(BUILDER).getGroup().getColor());
		CosmeticsMod.RAINBOW = 120;
		assertEquals(Color.GREEN, user(BUILDER).getGroup().getColor());

		BooleanElement bee = (BooleanElement) find(mod.getSubSettings(), "BEE");
		EnumCosmetic.BEE.setEnabled(true);
		// The element takes the cosmetic's state when the GUI is refreshed, so turning BEE off
		// afterwards leaves the element on.
		Host.gui();
		EnumCosmetic.BEE.setEnabled(false);
		assertTrue(bee.getCurrentValue());
	}

	@Test
	public void job20ButtonIsDrawnAtItsOffset() throws Exception {
		ButtonElement button = ElementBuilder.getButton("Button", () -> {});
		assertTrue(button instanceof ElementContainer.ButtonDrawImpl);
		for (String field : new String[] {"x", "length"}) {
			Field f = ButtonElement.class.getDeclaredField(field);
			f.setAccessible(true);
			f.setInt(button, field.equals("x") ? 5 : 40);
		}
		DrawUtils.drawn.clear();
		button.draw(10, 20, 100, 40, 0, 0);
		// Drawn at x 10, the rectangle runs from 10 + 5 = 15 to 15 + 40 = 55, over heights 20 to
		// 40.
		assertTrue(DrawUtils.drawn.contains("rect 15,20,55,40"));
	}

	@Test
	public void job20DropDownHidesUnderAnOpenOverlap() {
		DropDownMenu<String> menu = new DropDownMenu<>("Texture", 0, 0, 0, 0);
		DropDownMenu<String> above = new DropDownMenu<>("Texture", 0, 0, 0, 0);
		IconDropDownElement<String> element = ElementBuilder.getIconDropDownElement("Texture", menu, null);
		element.overlapList.add(ElementBuilder.getIconDropDownElement("Texture", above, null));
		above.setOpen(true);
		DrawUtils.drawn.clear();
		element.draw(0, 0, 100, 20, 0, 0);
		// While a drop-down in the overlap list is open, this element draws nothing.
		assertTrue(DrawUtils.drawn.isEmpty());
		above.setOpen(false);
		element.draw(0, 0, 100, 20, 0, 0);
		assertEquals(Integer.MAX_VALUE, menu.getMaxY());
		assertFalse(DrawUtils.drawn.isEmpty());
	}

	@Test
	public void job20TextFieldCallbacks() throws Exception {
		TextElement text = ElementBuilder.getTextElement("Value", null, "ab", 100);
		List<String> direct = new ArrayList<>(), entered = new ArrayList<>(), delayed = new ArrayList<>();
		text.directCallback = direct::add;
		text.callback = entered::add;
		text.delayedCallback = delayed::add;
		text.delayTime = 0;
		// Typing c calls the direct callback with abc, and control char 1 adds no call.
		text.keyTyped('c', 0);
		text.keyTyped((char) 1, 0);
		assertEquals(Arrays.asList("abc"), direct);
		Thread.sleep(5);
		// With a delay of 0 the delayed callback fires on the next draw, once per change, so two
		// draws give one call.
		text.draw(0, 0, 200, 20, 0, 0);
		text.draw(0, 0, 200, 20, 0, 0);
		assertEquals(Arrays.asList("abc"), delayed);
		assertEquals(103, text.textField.xPosition);
		// Enter, with key code 28, calls the entered callback with the text.
		text.keyTyped('\r', 28);
		assertEquals(Arrays.asList("abc"), entered);
		text.textField.setText("a");
		text.keyTyped('b', 0);
		Thread.sleep(5);
		text.draw(0, 0, 200, 20, 0, 0);
		// The edit after setText brings no further delayed call.
		assertEquals(Arrays.asList("abc"), delayed);
	}

	@Test
	public void job20PreviewShowsThePlayerFromFrontOrBack() {
		DrawUtils.drawn.clear();
		ElementBuilder.getPreviewElement(false).draw(0, 0, 350, 100, 0, 0);
		ElementBuilder.getPreviewElement(true).draw(0, 0, 350, 100, 0, 0);
		// Drawn in a 350 by 100 box at 0,0, both previews sit at 400,140 with size 17; false gives
		// rotation 180 and true gives rotation 0.
		assertEquals(Arrays.asList("entity 400,140 size 17 rotation 180", "entity 400,140 size 17 rotation 0"), DrawUtils.drawn);
	}
}
