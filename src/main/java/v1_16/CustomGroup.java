package v1_16;

import de.melvirio.cosmeticsmod.CosmeticsMod;

import java.awt.Color;

import net.labymod.user.group.LabyGroup;

/**
 * A group whose colour runs through the rainbow with CosmeticsMod.RAINBOW.
 */
public class CustomGroup extends LabyGroup {

  public CustomGroup(int id, String name, char colorChar, Color color) {
    super(id, name, colorChar, color);
  }

  @Override
  public Color getColor() {
    return Color.getHSBColor(CosmeticsMod.RAINBOW / 360F, 1F, 1F);
  }
}
