/*
 * Forge event listener, called by the event bus for methods marked SubscribeEvent once it is
 * registered. Client ticks go to its own TickListener, and opened screens trigger a refresh of the
 * manager's GUI.
 */
package de.melvirio.cosmeticsmod.fallback;

import de.melvirio.cosmeticsmod.CosmeticsMod;
import de.melvirio.cosmeticsmod.listener.TickListener;

import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public class ForgeWrapper {

    private TickListener tickListener;

    public ForgeWrapper() {
        this.tickListener = new TickListener();
    }

    /**
     * No phase check is made, so the listener runs for both the start and the end events of each
     * client tick.
     */
    @SubscribeEvent
    public void onTick(TickEvent.ClientTickEvent event) {
        this.tickListener.onTick();
    }

    @SubscribeEvent
    public void onGui(GuiOpenEvent event) {
        CosmeticsMod.getInstance().getManager().updateGui();
    }
}
