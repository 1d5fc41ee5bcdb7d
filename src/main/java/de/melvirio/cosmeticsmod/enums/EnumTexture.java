/*
 * Describes each texture group the mod handles: a folder under a relative Cosmetics directory, a
 * resource name, a file extension and two processing flags. Each constant also carries a mutable
 * loaded flag and a list of names. getByCosmetic here and EnumCosmetic.getByTexture there pair
 * constants across the two enums by identical name. The list and loaded flag are shared state on
 * each singleton constant, filled and set by callers outside this enum.
 */
package de.melvirio.cosmeticsmod.enums;

import java.io.File;
import java.util.ArrayList;

public enum EnumTexture {

    /**
     * CAPE is the only entry with parseImage true; CAPE, BANDANA, GIFCAPE and GIFBANDANA are the
     * only ones with clearList true.
     */
    CAPE("capes", "cmcapes", "png", true, true),
    HAT("hats", "labymod/textures/cosmetics/flags", "png"),
    BANDANA("bandanas", "cmbandanas", "png", true, false),
    BUNNYSHOES("bunnyshoes", "cmbunnyshoes", "png"),
    SHOES("shoes", "cmshoes", "png"),
    ANGEL("angel", "cmangelwings", "png"),
    DEVILWINGS("devilwings", "cmdevilwings", "png"),
    FISHERHAT("fisherhat", "cmfisherhat", "png"),
    PARTYHAT("partyhat", "cmpartyhat", "png"),
    /**
     * Several entries, WATCH among them, pass an empty extension string in place of a file type.
     */
    WATCH("watches", "cmwatches", ""),
    FANNYPACK("fannypack", "cmfannypack", "png"),
    SCARF("scarf", "cmscarf", "png"),
    KAWAIIMASK("kawaiimasks", "cmkawaiimasks", ""),
    COVERMASK("covermasks", "cmcovermasks", ""),
    BABYDRAGON("babydragon", "cmbabydragon", "png"),
    PARROT("parrot", "cmparrot", "png"),
    OWL("owl", "cmowl", "png"),
    TOUCAN("toucan", "cmtoucan", "png"),
    BLOCKY("blocky", "cmblocky", "png"),
    SLIME("slime", "cmslime", "png"),
    BABYPANDA("babypanda", "cmbabypanda", "png"),
    BABYUNICORN("babyunicorn", "cmbabyunicorn", "png"),
    UNICORNHORN("unicornhorn", "cmunicorn", "png"),
    GLASSES("glasses", "cmglasses", "png"),
    SWIMMINGRING("swimmingring", "cmswimmingring", "png"),
    TIARA("tiara", "cmtiara", ""),
    KATANAS("katanas", "cmkatanas", ""),
    NECKTIE("necktie", "cmnecktie", ""),
    UMBRELLA("umbrella", "cmumbrella", "png"),
    INSTRUMENTS("instruments", "cminstuments", ""),
    DRAGONWINGS("dragonwings", "cmdragonwings", "png"),
    ITEMHALO("itemhalo", "cmitemhalo", "png"),
    ICETIARA("icetiara", "cmicetiara", ""),
    ICESHARDAURA("iceshardaura", "cmiceshardaura", "png"),
    ICEWINGS("icewings", "cmicewings", "png"),
    CYLINDER("cylinder", "cmcylinder", ""),
    BEANIE("beanie", "cmbeanie", ""),
    SANTABELT("santabelt", "cmsantabelt", ""),
    FLAG("flag", "cmflag", "png"),
    CAP("caps", "cmcaps", "png"),
    WIGGLYEYES("wigglyeyes", "cmwigglyeyes", "png"),
    GIFCAPE("gifcapes", "gifcapes", "gif", true, false),
    GIFBANDANA("gifbandanas", "gifbandanas", "gif", true, false),
    LOGO("logo", "cmlogo", "");

    /**
     * Cached values() array; getValues returns this shared instance in place of a fresh copy.
     */
    private static EnumTexture[] values;

    static {
        values = values();
    }

    private File folder;
    private String resourceName;
    private String extension;
    private boolean clearList;
    private boolean parseImage;
    private boolean loaded;
    /**
     * Starts empty for each constant, and getList hands out this live list, so every caller adds
     * to and clears the same list.
     */
    private ArrayList<String> list;

    /**
     * The three-argument form leaves both clearList and parseImage false.
     */
    EnumTexture(String folder, String resourceName, String extension) {
        this(folder, resourceName, extension, false, false);
    }

    EnumTexture(String folder, String resourceName, String extension, boolean clearList, boolean parseImage) {
        // A relative java.io.File path, resolved against the process working directory when used;
        // CAPE gives Cosmetics/capes.
        this.folder = new File("Cosmetics/" + folder);
        this.resourceName = resourceName;
        this.extension = extension;
        this.clearList = clearList;
        this.parseImage = parseImage;
        this.list = new ArrayList<>();
    }

    public File getFolder() {
        return folder;
    }

    public String getResourceName() {
        return resourceName;
    }

    public String getExtension() {
        return extension;
    }

    public boolean clearList() {
        return clearList;
    }

    public boolean parseImage() {
        return parseImage;
    }

    public ArrayList<String> getList() {
        return list;
    }

    /**
     * Starts false; only setLoaded changes it.
     */
    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    /**
     * Name match against EnumCosmetic: WATCH maps to WATCH, but EnumCosmetic.WINGS has no
     * same-named texture and gives null. A null cosmetic throws at cos.name().
     */
    public static EnumTexture getByCosmetic(EnumCosmetic cos) {
        for (EnumTexture texture : getValues())
            if (cos.name().equals(texture.name()))
                return texture;
        return null;
    }

    public static EnumTexture[] getValues() {
        return values;
    }
}
