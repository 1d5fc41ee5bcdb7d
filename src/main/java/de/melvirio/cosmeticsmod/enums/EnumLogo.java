package de.melvirio.cosmeticsmod.enums;

/**
 * Where a nametag logo lies on the addon's file host: server logos of groups, and the logos
 * players upload (the "lc" kind of the server's data).
 */
public enum EnumLogo {

    SERVER(0, "http://files.example/logos/server/%s"),
    PLAYER(1, "http://files.example/logos/player/%s");

    private int id;
    private String url;

    EnumLogo(int id, String url) {
        this.id = id;
        this.url = url;
    }

    public String format(String logo) {
        return String.format(url, logo);
    }

    public static EnumLogo getById(int id) {
        for (EnumLogo logo : values())
            if (logo.id == id)
                return logo;
        return null;
    }
}
