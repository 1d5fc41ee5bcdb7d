/*
 * Every frame number and the default all return the same jy. That jy is built once from path, so
 * the animated type serves as a single still image.
 */
package v1_8;

import net.labymod.user.cosmetic.custom.AnimatedResourceLocation;

import unnamed.jy;

public class SingleResourceLocation extends AnimatedResourceLocation {

  private jy loc;

  public SingleResourceLocation(String path) {
    super(path);
    this.loc = new jy(path);
  }

  public jy getDefault() {
    return loc;
  }

  public jy get(int frame) {
    return loc;
  }
}
