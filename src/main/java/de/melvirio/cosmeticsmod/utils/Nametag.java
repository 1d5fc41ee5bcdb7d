/*
 * Holds one player's tag text and the settings NametagHandler draws it with, and converts it to
 * and from the five string data slots stored for the NAMETAG cosmetic.
 */
package de.melvirio.cosmeticsmod.utils;

import de.melvirio.cosmeticsmod.enums.EnumNametag;

/**
 * A player's nametag. Scale 3 is the normal size.
 */
public class Nametag {

	private String tag;
	/**
	 * Must stay non-null, since NametagHandler.getLines calls isEmpty on it; an empty value shows
	 * only the main tag.
	 */
	private String secondTag = "";
	/**
	 * Counts in thirds of the normal size: getScale gives scaleNum / 3F, so a value of 4 draws at
	 * 1.333.
	 */
	private int scaleNum = 3;
	private EnumNametag mode = EnumNametag.SINGLE;
	private int font;
	private boolean shadow = true;
	private String logoURL;

	public Nametag(String tag) {
		this.tag = tag;
	}

	public Nametag(String tag, int scaleNum) {
		this(tag);
		this.scaleNum = scaleNum;
	}

	/**
	 * Built from the five NAMETAG data slots that toData() gives.
	 */
	public static Nametag fromData(String[] data) {
		Nametag tag = new Nametag(data[0], Integer.parseInt(data[1]));
		tag.setSecondTag(data[2]);
		// A mode slot outside the enum's ordinals throws, and so does a non-number in slot 1, 3 or
		// 4. shadow and logoURL are not among the slots, so they keep their defaults.
		tag.setMode(EnumNametag.values()[Integer.parseInt(data[3])]);
		tag.setFont(Integer.parseInt(data[4]));
		return tag;
	}

	/**
	 * The NAMETAG data slots: text, scale, second tag, mode, font.
	 */
	public String[] toData() {
		return new String[] {tag, String.valueOf(scaleNum), secondTag, String.valueOf(mode.ordinal()), String.valueOf(font)};
	}

	public String getTag() {
		return tag;
	}

	public String getSecondTag() {
		return secondTag;
	}

	public void setSecondTag(String secondTag) {
		this.secondTag = secondTag;
	}

	public float getScale() {
		return scaleNum / 3F;
	}

	public void setScaleNum(int scaleNum) {
		this.scaleNum = scaleNum;
	}

	public EnumNametag getMode() {
		return mode;
	}

	public void setMode(EnumNametag mode) {
		this.mode = mode;
	}

	public int getFont() {
		return font;
	}

	public void setFont(int font) {
		this.font = font;
	}

	public boolean hasShadow() {
		return shadow;
	}

	public void setShadow(boolean shadow) {
		this.shadow = shadow;
	}

	public String getLogoURL() {
		return logoURL;
	}

	public void setLogoURL(String logoURL) {
		this.logoURL = logoURL;
	}
}
