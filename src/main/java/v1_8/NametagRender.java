/*
 * Passes every entity the 1.8 render event reports to the positioned renderTag, keyed by aK() with
 * K added to y; entities without a tag draw nothing.
 */
package v1_8;

import de.melvirio.cosmeticsmod.handler.NametagHandler;

import net.labymod.api.LabyModAPI;
import net.labymod.api.events.RenderEntityEvent;

import unnamed.bew;

public class NametagRender extends NametagHandler implements RenderEntityEvent {

  public NametagRender(LabyModAPI api) {
    super(api);
  }

  @Override
  public void onRender(bew entity, double x, double y, double z, float partialTicks) {
    renderTag(entity.aK(), x, y + entity.K, z);
  }
}
