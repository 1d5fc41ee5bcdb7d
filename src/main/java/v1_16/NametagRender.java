/*
 * Feeds 1.16's name-tag render event to the unpositioned renderTag, which adds no translation or
 * rotation of its own.
 */
package v1_16;

import de.melvirio.cosmeticsmod.handler.NametagHandler;

import net.labymod.api.LabyModAPI;
import net.labymod.api.event.Subscribe;
import net.labymod.api.event.events.render.RenderNameTagEvent;
import net.labymod.main.LabyMod;

import unnamed.djz;
import unnamed.vk;

/**
 * The 1.16 render binds the logo itself, since VersionUtils.renderTexture does not serve 1.16.
 */
public class NametagRender extends NametagHandler {

  public NametagRender(LabyModAPI api) {
    super(api);
  }

  @Subscribe
  public void onRender(RenderNameTagEvent event) {
    renderTag(event.getEntity().bS());
  }

  @Override
  protected void drawLogo(String logo, double x, double y, double size) {
    // djz.C().M() is the same object TextureLoader keeps as textureManager. The logo is bound
    // there by its resource name, and then drawTexture draws the size-by-size square at x, y.
    djz.C().M().a(new vk(logo));
    LabyMod.getInstance().getDrawUtils().drawTexture(x, y, size, size, size, size, 1F);
  }
}
