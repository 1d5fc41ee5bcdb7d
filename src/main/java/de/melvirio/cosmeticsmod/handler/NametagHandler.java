package de.melvirio.cosmeticsmod.handler;

import de.melvirio.cosmeticsmod.CosmeticsMod;
import de.melvirio.cosmeticsmod.enums.EnumNametag;
import de.melvirio.cosmeticsmod.enums.EnumTexture;
import de.melvirio.cosmeticsmod.fonttools.CustomFontRenderer;
import de.melvirio.cosmeticsmod.utils.AddonCheck;
import de.melvirio.cosmeticsmod.utils.Nametag;

import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.labymod.api.LabyModAPI;
import net.labymod.main.LabyMod;
import net.labymod.utils.DrawUtils;

import org.lwjgl.opengl.GL11;

/**
 * Holds the players' nametags and draws them above their heads; the versions' renders call
 * renderTag for each player the game draws.
 */
public abstract class NametagHandler {

	private final Map<UUID, Nametag> tags = new ConcurrentHashMap<>();
	private final Set<String> logos = ConcurrentHashMap.newKeySet();
	private boolean enabled = true;
	protected final LabyModAPI api;

	public NametagHandler(LabyModAPI api) {
		this.api = api;
	}

	/**
	 * Draws the tag, one line above the other, the logo left of the top line. Raised one line
	 * where DamageIndicator or a badge is drawn above the head too.
	 */
	protected void renderTag(UUID uuid) {
		Nametag tag = tags.get(uuid);
		if(!enabled || tag == null)
			return;
		float scale = tag.getScale();
		double y = AddonCheck.isDamageIndicatorVisible() || AddonCheck.isBadgeVisible(uuid) ? -10 * scale : 0;
		CustomFontRenderer font = CosmeticsMod.getInstance().getFontHandler().getFont(tag.getFont());
		DrawUtils draw = LabyMod.getInstance().getDrawUtils();
		double x = 0;
		for(String line : getLines(tag)) {
			int width = font != null ? font.getStringWidth(line) : draw.getStringWidth(line);
			x = -width * scale / 2;
			if(font != null) {
				GL11.glPushMatrix();
				GL11.glScalef(scale, scale, 1F);
				font.drawString(line, (float) (x / scale), (float) (y / scale), -1, tag.hasShadow());
				GL11.glPopMatrix();
			} else
				draw.drawString(line, x, y, scale, -1, tag.hasShadow());
			y -= 10 * scale;
		}
		String logo = getLogo(tag);
		if(logo != null)
			drawLogo(logo, x - 10 * scale, y + 10 * scale, 8 * scale);
	}

	/**
	 * Draws the tag as the game draws its name labels: half a block above x, y, z (the top of the
	 * player's head, from the camera), turned to face the camera and scaled to the world.
	 */
	protected void renderTag(UUID uuid, double x, double y, double z) {
		if(!enabled || !tags.containsKey(uuid))
			return;
		float size = 0.016666668F * 1.6F;
		GL11.glPushMatrix();
		GL11.glTranslated(x, y + 0.5, z);
		GL11.glRotatef((float) Math.toDegrees(Math.atan2(x, z)), 0F, 1F, 0F);
		GL11.glRotatef((float) Math.toDegrees(Math.atan2(-y - 0.5, Math.hypot(x, z))), 1F, 0F, 0F);
		GL11.glScalef(-size, -size, size);
		renderTag(uuid);
		GL11.glPopMatrix();
	}

	/** The lines from the bottom up: the second tag under the tag, or the two in turn. */
	private String[] getLines(Nametag tag) {
		if(tag.getSecondTag().isEmpty() || tag.getMode() == EnumNametag.SINGLE)
			return new String[] {tag.getTag()};
		if(tag.getMode() == EnumNametag.DOUBLE)
			return new String[] {tag.getSecondTag(), tag.getTag()};
		return new String[] {System.currentTimeMillis() / 3000 % 2 == 0 ? tag.getTag() : tag.getSecondTag()};
	}

	/** The logo's texture, downloaded the first time its URL is drawn. */
	private String getLogo(Nametag tag) {
		String url = tag.getLogoURL();
		if(url == null)
			return null;
		String resource = EnumTexture.LOGO.getResourceName() + "/" + Integer.toHexString(url.hashCode());
		if(logos.add(url))
			CosmeticsMod.getInstance().getManager().getTextureHandler().loadTexture(url, resource, null, false);
		return resource;
	}

	protected void drawLogo(String logo, double x, double y, double size) {
		CosmeticsMod.getInstance().getVersionHandler().renderTexture(x, y, size, size, size, size, 1F, logo, -1);
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

	/** A null tag removes the player's tag. */
	public void addTag(UUID uuid, Nametag tag) {
		if(tag == null)
			tags.remove(uuid);
		else
			tags.put(uuid, tag);
	}

	public boolean hasTag(UUID uuid) {
		return tags.containsKey(uuid);
	}

	public Nametag getTag(UUID uuid) {
		return tags.get(uuid);
	}

	/** The logo at this URL is downloaded again when next drawn. */
	public void resetLogo(String url) {
		logos.remove(url);
	}

	public void resetNametags() {
		tags.clear();
	}
}
