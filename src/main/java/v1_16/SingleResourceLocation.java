/*
 * Lets LabyMod's animated cosmetic handlers hold a still texture; TextureLoader.loadIntoHandler
 * stores one per player, built once from the path.
 */
package v1_16;

import net.labymod.user.cosmetic.custom.AnimatedResourceLocation;

import unnamed.vk;

public class SingleResourceLocation extends AnimatedResourceLocation {

  private vk loc;

  public SingleResourceLocation(String path) {
    super(path);
    this.loc = new vk(path);
  }

  public vk getDefault() {
    return loc;
  }

  /**
   * Every frame number maps to the same location.
   */
  public vk get(int frame) {
    return loc;
  }
}
