package de.melvirio.cosmeticsmod.listener;

import de.melvirio.cosmeticsmod.CosmeticsMod;

/**
 * Counts ticks only while the mod is enabled, calling postInit on each one before passing the
 * running count to the manager's updateTick.
 */
public class TickListener {
	
	private int ticks;
	
	public void onTick() {
		if(!CosmeticsMod.getInstance().isEnabled())
			return;
		ticks++;
		CosmeticsMod.getInstance().postInit();
		CosmeticsMod.getInstance().getManager().updateTick(ticks);
	}
}
