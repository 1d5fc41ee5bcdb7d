package v1_16;

import de.melvirio.cosmeticsmod.CosmeticsMod;
import de.melvirio.cosmeticsmod.listener.TickListener;

import net.labymod.api.event.Subscribe;
import net.labymod.api.event.events.client.TickEvent;
import net.labymod.api.event.events.client.gui.screen.ScreenOpenEvent;

/**
 * 1.16's twin of ForgeWrapper: client ticks go to one TickListener, and each opened screen
 * refreshes the manager's GUI state.
 */
public class EventWrapper {

  private TickListener tickListener = new TickListener();

  @Subscribe
  public void onTick(TickEvent event) {
    this.tickListener.onTick();
  }

  @Subscribe
  public void onGui(ScreenOpenEvent event) {
    CosmeticsMod.getInstance().getManager().updateGui();
  }
}
