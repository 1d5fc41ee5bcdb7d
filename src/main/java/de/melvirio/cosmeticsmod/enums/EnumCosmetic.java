/*
 * Defines every cosmetic the mod knows, interleaved with category marker constants that carry a
 * display label and a front-preview flag instead of cosmetic data. Each cosmetic holds a numeric
 * id, default data strings and an icon, and the overloaded constructors all funnel into the
 * six-argument one. Enum constants are single shared instances, so the mutable flags and arrays
 * here (enabled, rainbow, online, data, color data) act as global state for whoever reads or sets
 * them. After all constants exist, the static block caches the value array and patches a few
 * entries. getById and getByTexture then search that cached array in declaration order.
 */
package de.melvirio.cosmeticsmod.enums;

import net.labymod.settings.elements.ControlElement;
import net.labymod.user.cosmetic.util.CosmeticData;

public enum EnumCosmetic {

    /**
     * Category markers use the two-argument constructor, which gives id -100 and a non-null
     * category, so isCategory is true only for the ten CATEGORY_ constants.
     */
    CATEGORY_WINGS("Wings Cosmetics", 			false),
    /**
     * The boolean pair is rainbow then secondColor: WINGS gets rainbowOption true and a two-slot
     * colorData array of nulls, while CATEARS (false, true) keeps colorData null because
     * rainbowOption is false.
     */
    WINGS(2, true, true, "0", "0"), 
    CRYSTALWINGS(13, true, true, "0", "0"), 
    STEAMPUNKWINGS(14, true, true, "0", "0"), 
    ANGEL(24, "2e178cb5-5a09-4ba2-a441-dc07a746b134"), 
    BUTTERFLY(35, true, true, "2783ad", "ffffff"), 
    DEVILWINGS(54, "c7b11988-1e6f-4d8d-afd8-3111e5311141"), 
    DRAGONWINGS(93, "0d0be4a7-88be-4d80-9d30-fba6ae7f762c", "ffffff", "ffffff", "ffffff"), 
    BATWINGS(404, "780c7a62-c6c8-468f-95f7-1fbe536e17a4", "3e2a1a", "3e2a1a"),

    CATEGORY_PARTNER("Partner Cosmetics",		true),
    SNOXH_EYES(32, "1", "4", "2", "1", "1", "1", "ffffff", "120"), 
    REVED_FIREHAND(30, true, false, "ffffff", "0"), 
    GRIEFERGAMES_BELT(29, "894d37", "e1cd68", "e1cd68"), 
    STEGI(17, true, false, "ff0000"),

    CATEGORY_HEAD("Head Cosmetics",			true),
    TIARA(255, "8790727b-8841-44e6-bd10-17b5cfadd937", "ffffff", "ffffff"), 
    WIGGLYEYES(398, "483104e0-e54f-4122-bae1-a75a74de72b4", "349046", "ffffff"), 
    SCARF(41, true, false, "ffffff", "96496131-8a50-4e71-afc0-b370ab160bf9"), 
    MUSTACHE(43, true, false, "ffffff", "0"), 
    UNICORNHORN(58, "008a8a0d-0b54-4d58-b8f8-4980ede80870"), 
    DIVERSMASK(112, "0.0;0.0;0.0", "9cfa6a1e-5d43-44dd-8918-07356f9ac82a", "00b7ff", "00b7ff"), 
    GLASSES(97, "0.0;0.0;0.0", "17d7f546-7319-4c9a-bb8c-9d27a8861ea1", "ffffff", "0"), 
    KAWAIIMASK(34, "ff0000", "ffffff", "0", "null"), 
    COVERMASK(31, "0", "0", "6233f477-9625-469f-922a-b765b15d11f4"), 
    CATEARS(21, false, true, "b9bdb69c-6f25-42d5-ab08-5772ffa84a98", "404040", "ffffff"), 
    EYELIDS(36, "1", "4", "2", "1", "ffffff", "1", "1"), 
    FLOWER(25, "0"), 
    DEVILHORN(12, true, false, "ff0000"), 
    DOG(26, false, false, "ec6390af-2c15-49ae-a641-ace05b9f9529", "0"), 
    HEADSET(23, "1"), 
    ITEMHALO(210, "01b59f28-c2a8-4031-8ef9-762812026edd", "0.0;0.0;0.0"), 
    HALO(9, true, false, "ffff00"), 
    BANDANA(22, "0", "LABYMOD"), 
    HALLOWEEN(15, "0"), 
    RABBIT(11, true, false, "0", "0"),

    CATEGORY_HAT("Hat Cosmetics",				true),
    /**
     * Id-only entries go through EnumCosmetic(int), which passes null as the data array, so
     * getData returns null for them rather than an empty array.
     */
    MOOSEHAT(37), 
    COWHAT(40), 
    UNICORN(39), 
    BARETTE(380, "2c63c81c-c0cf-4bbc-95b0-c0d519864d83", "ff0000", "ae9129"), 
    SOMBRERO(113, "ac361c47-a6b4-414b-8e9a-936c2fc2d71c"), 
    ROYALCROWN(28, "388", "ff0000"), 
    CAP(19, "0", "7a9c8635-d64f-47ee-a373-5faceffc1915", "ffffff", "0"), 
    CROWN(18, true, false, "0"), 
    HAT(7, "default"), 
    WIZARDHAT(402, "c0b6fc83-d557-4371-b47e-229897788ea6", "442710", "088f1a"), 
    FISHERHAT(64, "6e18faf4-5e47-4e69-b1ae-3fa776700f43"), 
    PARTYHAT(75, "78cc7cd6-e1a4-4270-8da4-a888802608a1"),

    CATEGORY_BODY("Body Cosmetics", 			false),
    KATANAS(95, "258f50f3-80ed-4804-be34-b3f8d0fa4a71", "ffffff", "ffffff"), 
    UMBRELLA(320, "74f71799-0e0a-4f44-9f30-9d4a48c452a6", "ff0000", "ffffff"), 
    ROBOTARMS(250, "f1da61bb-6c3f-4d1a-862c-f2093b464d45", "434849", "03a8c0"), 
    NECKTIE(208, "f60c4ca7-9c4b-48f3-8318-9beedd08fb32", "ffffff"), 
    INSTRUMENTS(232, "07c87805-e02b-479f-a322-d55d28a89a4d", "ffffff", "ffffff"), 
    BACKPACK(20, true, true, "ff0000", "7f3300"), 
    WINDUPKEY(406, "340b9545-5d7d-46d3-9eb2-60c85336d9af", "edc628"), 
    SWIMMINGRING(94, "593ece51-d59a-4047-9f3c-3214b6e75547", "ffffff", "ffffff"), 
    WATCH(33, "404040", "0", "0", "1", "2b57a43e-77ac-4a9f-be02-ce31442c28aa"), 
    TOOL(8,  "0", "267"), 
    FLAG(92, "d1955589-fdc3-4b8e-a7e5-0d79c4a6b241"), 
    FANNYPACK(59, "08c58b8d-bea2-447f-b3f8-da716a4913f8"), 
    CATTAIL(3, true, false, "ffffff"), 
    WOLF(1, true, false, "0", "0"), 
    /**
     * The (int, EnumIcon, String...) constructor gives CAPE the cape icon in place of the generic
     * cosmetic icon.
     */
    CAPE(0, EnumIcon.CAPE, ""),
    
    CATEGORY_AURA("Aura Cosmetics",			true),
    LEAVESAURA(328, "3c3d4ff6-0e7b-4973-8915-6faef393c2a9", "b05b07", "d19c0a"), 
    GHOSTAURA(428, "8cd32652-11b7-4589-a2a9-ed449525a7b3", "ffffff", "ffffff"), 
    BATS(427, "23c042b9-45e1-4e61-bdbc-c1877228adcb", "633a1b", "1b0e05"),
    
    CATEGORY_SHOES("Shoes Cosmetics",			true),
    BUNNYSHOES(38, "c3e33787-02be-4ed7-842b-57602eb033c0"), 
    SHOES(27, "bdf82a9e-8616-4aee-9617-cd51de8f5eff"),
    
    CATEGORY_PET("Pet Cosmetics",				true),
    BABYDRAGON(44, "17802074-54e6-43a9-8591-8602ec3366c8", "0"), 
    HALLOWEENCAT(412, "93106335-2a28-4d73-830e-ece2190b4230", "272119", "f26c08", "421f0b", "a63a93"), 
    PARROT(45, "0", "a63041d0-6848-4281-b4c2-e07456c8621d"), 
    MINIME(46, "0", "null"), 
    SNAIL(237, "0", "e960377a-d670-4c05-94e5-932cd4f49ed9", "c2753b", "e4b065"), 
    BEE(49, "0", "676d6d67-79a5-4bdb-bcd9-251c2ba4ef47"), 
    OWL(52, "0", "19fe1df8-3be0-4f83-a93f-0b97d0b60366"), 
    TOUCAN(61, "0", "36253654-098f-4a47-a8f4-02097936ace7"), 
    BABYPANDA(77, "0", "a17cb240-a78b-43cc-a8f0-34cfa649d113"), 
    SLIME(79, "0", "6200dbe3-8c25-4aae-9ed0-8e155cda19f9"), 
    BLOCKY(81, "0", "abfc2eb7-8d0d-401e-b5c3-6ec457a9f995"), 
    BABYUNICORN(56, "0", "0d60f3ba-78ec-4e6b-b5c7-17379b587ecf"), 
    CRAB(96, "0", "37aa7e1e-28ab-40d3-89b2-4ff6e422fb24", "ff0000"), 
    
    CATEGORY_WINTER("Winter Cosmetics",			true),
    SNOWFLAKEAURA(488, "411d8993-1798-4263-86e5-d5602215307e", "ffffff", "ffffff"), 
    ICEHAND(499, "0", "0b90e8f9-1adf-491f-a906-79b5985b009c", "197e9f"), 
    ICESPIKES(485, "38950df8-872e-498b-8d1e-8dddfaa476d3", "197e9f"), 
    ICECROWN(373, "2cdc3934-d5be-495f-b2f9-6c23c7527ea3", "197e9f", "ff0000"), 
    ICETIARA(489, "5e0a229d-e798-464e-a582-bfe7cb73e673", "197e9f"), 
    ICEWINGS(493, "df424bfb-c33a-40ee-bc6a-858df09b6973"), 
    ICESHARDAURA(502, "a775efb0-3457-4ef2-a476-c65f28af4a1f"), 
    SNOWMAN(487, "0", "3bc277e9-5544-4d6b-8029-c64651163726", "ffffff", "ff0000"), 
    CYLINDER(496, "ce65148c-9fcb-4997-b460-a246e488c8ec", "0", "ffffff"), 
    BEANIE(498, "88072700-8dad-47d4-9c15-dd3dd19572be", "1f67c4", "ffffff"), 
    SANTABELT(490, "0c9f3442-adfe-4a10-9afd-fca8c8a6940d", "3f2517", "ffab13"), 
    WINTERBOOTS(486, "0b09e64f-a0f8-4b12-bac5-b9423d10c1b9", "bf0a09", "ffffff"), 
    CARROTNOSE(497, "33ece734-6502-41f8-9538-a83316a2e342", "ad5000", "0.0;0.0;0.0"),
	XMAS(16),
	REDNOSE(6, "0"),
    ANTLERS(10), 
    BEARD(5, "3"),
    
    CATEGORY_SPECIALS("CosmeticsMod Specials",		true),
    /**
     * Specials use ids -1 to -3, which collide neither with the non-negative ids above nor with
     * the -100 of category markers in getById.
     */
    GIFCAPE(-1, EnumIcon.CAPE, ""),
    GIFBANDANA(-2, ""),
    NAMETAG(-3, EnumIcon.NAMETAG, "", "3", "", "0", "0"),
    
    ;

    /**
     * Cached result of values(), which otherwise builds a new array on each call; getValues hands
     * out this one shared array, so writing into it would change what every later lookup sees.
     */
    private static EnumCosmetic[] values;

    static {
        // Enum static initializers run only after every constant has been constructed, so the
        // constants used below are already non-null when these setters run.
        values = values();
        // available starts true for every entry; STEGI is the only one switched off here.
        STEGI.setAvailable(false);
        // These three are built with rainbow true and secondColor false, which gives a one-slot
        // colorData of null; each call replaces it with two "0" strings.
        MUSTACHE.setColorData("0", "0");
        RABBIT.setColorData("0", "0");
        WOLF.setColorData("0", "0");
        
        // Entries not listed keep fileIndex 0. Each value given here is a valid position in that
        // entry's data array, e.g. WATCH has five data strings and gets 4, the last one, and
        // COVERMASK has three and gets 2.
        WATCH.setFileIndex(4);
        KAWAIIMASK.setFileIndex(3);
        COVERMASK.setFileIndex(2);
        CAP.setFileIndex(1);
        BANDANA.setFileIndex(1);
        PARROT.setFileIndex(1);
        OWL.setFileIndex(1);
        MINIME.setFileIndex(1);
        TOUCAN.setFileIndex(1);
        SLIME.setFileIndex(1);
        BABYPANDA.setFileIndex(1);
        BLOCKY.setFileIndex(1);
        BEE.setFileIndex(1);
        SCARF.setFileIndex(1);
        BABYUNICORN.setFileIndex(1);
        CRAB.setFileIndex(1);
        DIVERSMASK.setFileIndex(1);
        GLASSES.setFileIndex(1);
        SNAIL.setFileIndex(1);
        
        // colorIndex stays 0 for every other entry; for CATEARS, position 1 of its data holds
        // "404040".
        DOG.setColorIndex(1);
        CATEARS.setColorIndex(1);
        
        ICEHAND.setFileIndex(1);
        SNOWMAN.setFileIndex(1);
    }

    /**
     * Taken from the EnumIcon passed in; category markers and plain entries get the generic
     * cosmetic icon.
     */
    private ControlElement.IconData icon;
    /**
     * enabled, rainbow and online all start false and change only through their setters; no method
     * in this enum reads them.
     */
    private boolean enabled;
    private boolean secondColor;
    private boolean rainbow;
    /**
     * Fixed at construction from the constructor's rainbow argument; it decides whether colorData
     * starts as an array or as null.
     */
    private boolean rainbowOption;
    private boolean available = true;
    private boolean online;
    /**
     * Default data strings from the constant list; null for id-only entries and category markers,
     * and setData replaces the whole reference.
     */
    private String[] data;
    /**
     * Null unless rainbowOption was set at construction or setColorData ran; when the constructor
     * creates it, its slots stay null until filled.
     */
    private String[] colorData;
    private int colorIndex;
    private int fileIndex;
    /**
     * Negative for specials and -100 for category markers; getById returns the first constant in
     * declaration order with a matching id.
     */
    private int id;
    /**
     * Non-null only on category markers, which is what isCategory tests.
     */
    private String category;
    private boolean frontPreview;

    /**
     * Starts null and is set only from outside through setRainbowData.
     */
    private CosmeticData rainbowData;

    /**
     * Chains to the id-only constructor, so id is -100, the icon is the generic cosmetic icon and
     * data is null, then sets the label and preview flag.
     */
    EnumCosmetic(String category, boolean frontPreview) {
    	this(-100);
    	this.category = category;
    	this.frontPreview = frontPreview;
    }
    
    EnumCosmetic(int id) {
        this(id, null);
    }

    /**
     * Plain entries: no rainbow option, no second color, generic icon.
     */
    EnumCosmetic(int id, String... data) {
        this(id, false, false, data);
    }

    EnumCosmetic(int id, boolean rainbow, boolean secondColor, String... data) {
        this(id, EnumIcon.COSMETIC, rainbow, secondColor, data);
    }

    /**
     * Lets an entry choose its icon while keeping rainbow and second color off, as CAPE, GIFCAPE
     * and NAMETAG do.
     */
    EnumCosmetic(int id, EnumIcon icon, String... data) {
        this(id, icon, false, false, data);
    }

    /**
     * The rainbow argument is stored as rainbowOption. The rainbow state itself starts false.
     * colorData stays null unless rainbowOption is set or setColorData is called later.
     */
    EnumCosmetic(int id, EnumIcon icon, boolean rainbow, boolean secondColor, String... data) {
        this.id = id;
        this.data = data;
        this.secondColor = secondColor;
        this.rainbowOption = rainbow;
        // Every constructor chain passes an EnumIcon constant, so this call always has a receiver;
        // the stored IconData is the same instance EnumIcon holds.
        this.icon = icon.getIcon();
        if (this.rainbowOption) {
            // Slot count follows secondColor: true gives 2 (e.g. BACKPACK), false gives 1 (e.g.
            // HALO).
            this.colorData = new String[secondColor ? 2 : 1];
        }
    }

    /**
     * Replaces colorData wholesale with the given array, whatever its length.
     */
    public void setColorData(String... colorData) {
        this.colorData = colorData;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isRainbow() {
        return rainbow;
    }

    /**
     * Sets the current rainbow state, which is separate from hasRainbowOption, fixed at
     * construction.
     */
    public void setRainbow(boolean rainbow) {
        this.rainbow = rainbow;
    }

    public void setData(String[] data) {
        this.data = data;
    }

    /**
     * Returns the stored array itself, so changing its elements alters this constant's data for
     * every caller.
     */
    public String[] getData() {
        return data;
    }

    public boolean hasRainbowOption() {
        return rainbowOption;
    }

    public boolean hasSecondColor() {
        return secondColor;
    }

    public ControlElement.IconData getIcon() {
        return icon;
    }

    public CosmeticData getRainbowData() {
        return rainbowData;
    }

    public void setRainbowData(CosmeticData rainbowData) {
        this.rainbowData = rainbowData;
    }

    /**
     * Returns null for entries without a rainbow option that were never given color data.
     */
    public String[] getColorData() {
        return colorData;
    }

    public int getColorIndex() {
        return colorIndex;
    }

    public void setColorIndex(int colorIndex) {
        this.colorIndex = colorIndex;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public int getID() {
        return id;
    }

    /**
     * Null for every constant that is not a category marker.
     */
    public String getCategory() {
		return category;
	}
    
    /**
     * Plain entries never set frontPreview, so they always report false.
     */
    public boolean isFrontPreview() {
		return frontPreview;
	}
    
    /**
     * True exactly when the category-marker constructor ran, since no other path sets category.
     */
    public boolean isCategory() {
    	if(category != null) return true;
    	return false;
	}

	public void setFileIndex(int fileIndex) {
        this.fileIndex = fileIndex;
    }

    public int getFileIndex() {
        return fileIndex;
    }

    /**
     * Linear scan of the cached array that returns null when no id matches; getById(-100) yields
     * CATEGORY_WINGS, the first marker.
     */
    public static EnumCosmetic getById(int id) {
        for (EnumCosmetic cos : getValues())
            if(cos.getID() == id)
                return cos;
        return null;
    }
    
    /**
     * Compares the id alone: PARROT (45) gives true, BABYDRAGON (44) false, and every marker and
     * special, having a negative id, false.
     */
    public boolean isRemote() {
    	if(this.id >= 45)
    		return true;
    	return false;
    }

    /**
     * Pairs constants by identical names, e.g. EnumTexture.CAPE maps to CAPE, while
     * EnumTexture.LOGO has no same-named cosmetic and yields null. A null texture throws at
     * texture.name() on the first pass.
     */
    public static EnumCosmetic getByTexture(EnumTexture texture) {
        for (EnumCosmetic cos : getValues())
            if (cos.name().equals(texture.name()))
                return cos;
        return null;
    }

    @Override
    public String toString() {
        // Swaps underscores for spaces, e.g. SNOXH_EYES becomes "SNOXH EYES" and CATEGORY_HAT
        // becomes "CATEGORY HAT".
        return name().replace("_", " ");
    }

    public static EnumCosmetic[] getValues() {
        return values;
    }
}
