package v1_12;

import de.melvirio.cosmeticsmod.handler.NametagHandler;

import net.labymod.api.LabyModAPI;
import net.labymod.api.events.RenderEntityEvent;

import unnamed.bew;
import unnamed.bud;

/**
 * For each rendered entity of type bud, calls the positioned renderTag with bm() as the key and H
 * added to y; any other entity draws nothing.
 */
public class NametagRender extends NametagHandler implements RenderEntityEvent {

    public NametagRender(LabyModAPI api) {
        super(api);
    }

    @Override
    public void onRender(bew entity, double x, double y, double z, float partialTicks) {
        if (entity instanceof bud)
            renderTag(((bud) entity).bm(), x, y + ((bud) entity).H, z);
    }
}
