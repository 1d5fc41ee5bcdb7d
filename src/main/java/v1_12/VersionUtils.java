/*
 * Supplies the game-specific pieces behind VersionHandler: nametag rendering, texture loading,
 * text fields, sounds, a player preview, dialogs and session authentication. setMineconCape works
 * by reflection, writing the CAPE entry of a connection's per-UUID texture map and swapping the
 * local player's cape field, with locationCape holding the value to restore. renderTexture caches
 * one nf per texture string and tints with a packed RGB color before drawing.
 */
package v1_12;

import com.mojang.authlib.exceptions.AuthenticationException;
import com.mojang.authlib.minecraft.MinecraftProfileTexture;

import de.melvirio.cosmeticsmod.handler.NametagHandler;
import de.melvirio.cosmeticsmod.handler.TextureHandler;
import de.melvirio.cosmeticsmod.handler.VersionHandler;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.labymod.api.LabyModAPI;
import net.labymod.core.LabyModCore;
import net.labymod.gui.elements.ModTextField;
import net.labymod.main.LabyMod;
import net.labymod.settings.elements.SettingsElement;
import net.labymod.utils.Consumer;
import net.labymod.utils.DrawUtils;
import net.minecraftforge.fml.relauncher.ReflectionHelper;

import unnamed.aee;
import unnamed.bib;
import unnamed.bii;
import unnamed.bkp;
import unnamed.bkq;
import unnamed.blk;
import unnamed.brz;
import unnamed.bsc;
import unnamed.bua;
import unnamed.bud;
import unnamed.bus;
import unnamed.nf;

public class VersionUtils implements VersionHandler {

    /**
     * Grows with each distinct texture string passed to renderTexture; nothing in this class
     * removes entries.
     */
    private HashMap<String, nf> textures = new HashMap<String, nf>();
    /**
     * Set by the first setMineconCape call that reads a non-null value from the player's cape
     * field, and never cleared afterwards.
     */
    private nf locationCape;

    @Override
    public NametagHandler getNametagHandler() {
        LabyModAPI api = LabyMod.getInstance().getLabyModAPI();
        // Each call builds a new NametagRender and registers it with the event manager before
        // returning it.
        NametagRender render = new NametagRender(api);
        api.getEventManager().register(render);
        return render;
    }

    @Override
    public UUID getServerUUID() {
        return LabyModCore.getMinecraft().getPlayer().bm();
    }

    @Override
    public ModTextField getTextField(int id, int x, int y, int width, int height) {
        return new ModTextField(id, LabyModCore.getMinecraft().getFontRenderer(), x, y, width, height);
    }

    @Override
    public TextureHandler getTextureHandler() {
    	return new TextureLoader();
    }

    @Override
    public void setMineconCape(UUID uuid, String resourceForMinecon) {
	  	brz netHandler = LabyModCore.getMinecraft().getConnection();
		// Without a connection or an entry for the UUID, the method returns without changing
		// anything.
		if (netHandler == null) {
			return;
		}
		
		bsc info = netHandler.a(uuid);
		
		if (info == null) {
		    return;
		}
		
	  	try {
		  	// findField tries each listed name in turn until one matches the class.
		  	Field fieldPlayerTextures = ReflectionHelper.findField(info.getClass(), "playerTextures", "a", "field_187107_a");
			Map<MinecraftProfileTexture.Type, nf> playerTextures = (Map<MinecraftProfileTexture.Type, nf>) fieldPlayerTextures.get(info);
			// A null resource puts null under CAPE rather than removing the key.
			playerTextures.put(MinecraftProfileTexture.Type.CAPE, resourceForMinecon == null ? null : new nf(resourceForMinecon));
	
			bud player = LabyModCore.getMinecraft().getPlayer();
			
			if (player == null) {
			    return;
			}
			// If no field of this name exists, getDeclaredField throws and the catch prints the
			// trace.
			Field fieldLocationOfCape = bua.class.getDeclaredField("locationOfCape");
			if (fieldLocationOfCape == null) {
			    return;
			}
			fieldLocationOfCape.setAccessible(true);

			// remember the original cape so it can be restored later
			if (resourceForMinecon != null) {
                // Only the first non-null reading is kept, so repeated swaps still restore the
                // cape from before the first swap.
                if (locationCape == null) {
                    locationCape = (nf)fieldLocationOfCape.get(player);
                }
                if (locationCape != null) {
                    // If the field was null when read, no swap happens; the write targets the
                    // local player whatever uuid was passed.
                    fieldLocationOfCape.set(player, new nf(resourceForMinecon));
                }
            } else {
                if (locationCape != null) {
                    // Restoring leaves locationCape set, so a later swap reuses the same saved
                    // value.
                    fieldLocationOfCape.set(player, locationCape);
                }
            }
			
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    @Override
    public void bindTexture(int texture) {
        bus.i(texture);
    }

    @Override
    public void playButtonSound() {
        LabyModCore.getMinecraft().playSound(SettingsElement.BUTTON_PRESS_SOUND_2, 1f);
    }

    @Override
    public void renderPreview(int x, int y, int mouseX, int mouseY, int size, int rotation) {
        if (LabyModCore.getMinecraft().getPlayer() != null) {
            bus.c(1f ,1f, 1f, 1f);
            DrawUtils.drawEntityOnScreen(x, y, size, mouseX, mouseY, rotation, 0, 0, LabyModCore.getMinecraft().getPlayer());
        }
    }

    @Override
    public void renderTexture(double x, double y, double width, double height, double maxWidth, double maxHeight, float alpha, String texture, int color) {
        if (!textures.containsKey(texture))
            textures.put(texture, new nf(texture));

        // set color
        if (color != -1) {
            // Channels come from the low 24 bits and alpha is ignored: 0xFF8000 gives r 1.0, g
            // 128/255 about 0.502, b 0. A color of -1, that is 0xFFFFFFFF, skips tinting.
            float r = (color >> 16 & 255) / 255F;
            float g = (color >> 8 & 255) / 255F;
            float b = (color & 255) / 255F;
            bus.d(r, g, b);
        }

        bus.m();
        bib.z().N().a(textures.get(texture));
        LabyMod.getInstance().getDrawUtils().drawTexture(x, y, width, height, maxWidth, maxHeight, alpha);
        bus.d(1f, 1f, 1f); // reset color for other gui elements
    }

    @Override
    public boolean authenticate(String serverHash) {
      	bib mc = bib.z();
      	bii session = mc.K();
      	
      	if (session == null) {
      	    return false;
        }
      	
      	try {
			// Returns true only when joinServer finishes without throwing; an
			// AuthenticationException is printed and yields false, while other exceptions
			// propagate.
			mc.X().joinServer(session.e(), session.d(), serverHash);
			return true;
		} catch (AuthenticationException e) {
			e.printStackTrace();
		}
      	
      	return false;
    }

    @Override
    public void showConfirmDialog(String title, String msg, Consumer<Boolean> callback, boolean showLastScreen) {
        // Captured before bib.z().a receives the dialog, so the callback can hand it back later.
        blk lastScreen = bib.z().m;

        bib.z().a(new bkq(new bkp(){
            public void a(boolean result, int id){
                callback.accept(result);
                // The callback runs first. A cancel always returns to the previous screen, while a
                // confirm returns only when showLastScreen is true.
                if (!result || showLastScreen) {
                    bib.z().a(lastScreen);
                }
            }
        }, title, msg, 31102009));
    }

    @Override
    public void setCapeEnabled(boolean enabled) {
        bib.z().t.a(aee.a, enabled);
    }
}
