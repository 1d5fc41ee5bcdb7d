/*
 * Maps a small set of named icons to LabyMod IconData objects, each built once from a texture path
 * when the enum initializes; EnumCosmetic constructors read them through getIcon.
 */
package de.melvirio.cosmeticsmod.enums;

import net.labymod.settings.elements.ControlElement;

public enum EnumIcon {

    COSMETIC(new ControlElement.IconData("labymod/textures/settings/settings/cosmetics.png")),
    CAPE(new ControlElement.IconData("labymod/textures/settings/settings/cosmeticscustomtextures.png")),
    NAMETAG(new ControlElement.IconData("labymod/textures/settings/settings/showmyname.png")),
    PARTICLES(new ControlElement.IconData("labymod/textures/settings/settings/capeoriginalparticles.png")),
    SPEED(new ControlElement.IconData("labymod/textures/settings/modules/speed.png")),
    SETTINGS(new ControlElement.IconData("labymod/textures/settings/default/use_default_settings.png"))

    ;

    private ControlElement.IconData icon;

    EnumIcon(ControlElement.IconData icon) {
        this.icon = icon;
    }

    /**
     * Returns the same IconData instance every time, so all cosmetics using one icon share it.
     */
    public ControlElement.IconData getIcon() {
        return icon;
    }
}
