/*
 * Implements VersionHandler for this client build, mostly by passing calls to the running client,
 * ave.A(), and to LabyMod. It keeps two pieces of state. One is a cache of jy locations per
 * texture string, which renderTexture reuses. The other is the local player's cape location, which
 * setMineconCape captures so it can be written back when the cape is cleared.
 */
package v1_8;

import com.mojang.authlib.exceptions.AuthenticationException;

import de.melvirio.cosmeticsmod.handler.NametagHandler;
import de.melvirio.cosmeticsmod.handler.TextureHandler;
import de.melvirio.cosmeticsmod.handler.VersionHandler;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.UUID;

import net.labymod.api.LabyModAPI;
import net.labymod.core.LabyModCore;
import net.labymod.gui.elements.ModTextField;
import net.labymod.main.LabyMod;
import net.labymod.settings.elements.SettingsElement;
import net.labymod.utils.Consumer;
import net.labymod.utils.DrawUtils;
import net.minecraftforge.fml.relauncher.ReflectionHelper;

import unnamed.ave;
import unnamed.avm;
import unnamed.awx;
import unnamed.awy;
import unnamed.axu;
import unnamed.bcy;
import unnamed.bdc;
import unnamed.bet;
import unnamed.bew;
import unnamed.bfl;
import unnamed.jy;
import unnamed.wo;

public class VersionUtils implements VersionHandler {

  /**
   * Gains one entry per distinct texture string passed to renderTexture, and this class never
   * removes entries.
   */
  private HashMap<String, jy> textures = new HashMap<>();

  /**
   * Null until a cape is first set. Once a non-null value is captured it is never overwritten, so
   * a later cape change still restores the first captured value.
   */
  private jy locationCape;

  @Override
  public ModTextField getTextField(int id, int x, int y, int w, int h) {
    return new ModTextField(id, LabyModCore.getMinecraft().getFontRenderer(), x, y, w, h);
  }

  @Override
  public UUID getServerUUID() {
    return LabyModCore.getMinecraft().getPlayer().aK();
  }

  @Override
  public TextureHandler getTextureHandler() {
    return new TextureLoader();
  }

  @Override
  public NametagHandler getNametagHandler() {
    LabyModAPI api = LabyMod.getInstance().getLabyModAPI();
    NametagRender render = new NametagRender(api);
    // The renderer is registered before it is returned, so each call adds another registered
    // renderer.
    api.getEventManager().register(render);
    return render;
  }

  @Override
  public void setMineconCape(UUID uuid, String cape) {
    bcy client = LabyModCore.getMinecraft().getConnection();
    // Returns quietly when there is no connection or no entry for uuid.
    if (client == null) return;
    bdc info = client.a(uuid);
    if (info == null) return;
    try {
      // Tries the listed names on the entry's class and writes a jy built from cape, or null when
      // cape is null.
      Field f = ReflectionHelper.findField(info.getClass(),
          new String[]{"locationCape", "f", "field_178862_f"});
      if (f == null) return;
      f.set(info, cape == null ? null : new jy(cape));

      bew player = LabyModCore.getMinecraft().getPlayer();
      if (player == null) return;

      // getDeclaredField finds only a field declared directly on bet. If the field is absent it
      // throws, and the catch below prints the exception.
      f = bet.class.getDeclaredField("locationOfCape");
      if (f == null) return;
      f.setAccessible(true);
      // When a cape is given, the player's current value is read only if nothing is captured yet.
      // The new cape is written only once a non-null value has been captured. A null cape writes
      // back the captured value, or changes nothing if none was captured.
      if (cape != null) {
        // remember the player's original cape so it can be restored later
        if (locationCape == null) {
          locationCape = (jy) f.get(player);
        }
        if (locationCape != null) {
          f.set(player, new jy(cape));
        }
      } else if (locationCape != null) {
        f.set(player, locationCape);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void bindTexture(int texture) {
    bfl.i(texture);
  }

  @Override
  public void playButtonSound() {
    LabyModCore.getMinecraft().playSound(SettingsElement.BUTTON_PRESS_SOUND, 1.0F);
  }

  @Override
  public void renderPreview(int x, int y, int mouseX, int mouseY, int size, int rotation) {
    if (LabyModCore.getMinecraft().getPlayer() != null) {
      bfl.c(1F, 1F, 1F);

      DrawUtils.drawEntityOnScreen(x, y, size,
          mouseX,
          mouseY,
          rotation, 0, 0,
          LabyModCore.getMinecraft().getPlayer());
    }
  }

  @Override
  public void renderTexture(double x, double y, double width, double height,
      double maxWidth, double maxHeight, float alpha, String texture, int color) {
    // The jy for each texture string is built once and reused on later calls.
    if (!textures.containsKey(texture)) {
      textures.put(texture, new jy(texture));
    }

    // A color of -1 leaves the current tint unchanged. Otherwise the 0xRRGGBB bits become 0–1
    // floats and the top byte is ignored, e.g. 0xFF8000 gives r=1.0, g≈0.502 and b=0.
    if (color != -1) {
      float r = ((color >> 16) & 0xFF) / 255F;
      float g = ((color >> 8) & 0xFF) / 255F;
      float b = (color & 0xFF) / 255F;
      bfl.c(r, g, b);
    }

    bfl.l();
    ave.A().P().a(textures.get(texture));
    LabyMod.getInstance().getDrawUtils().drawTexture(x, y, width, height, maxWidth, maxHeight, alpha);
    // Resets the tint to white after drawing, so later draws are not colored by this call.
    bfl.c(1F, 1F, 1F);
  }

  @Override
  public boolean authenticate(String serverId) {
    ave mc = ave.A();
    avm session = mc.L();
    // Without a session no join is attempted. Otherwise the session's e() and d() values go to
    // authlib's joinServer with serverId, and an AuthenticationException is printed and reported
    // as false.
    if (session == null) return false;
    try {
      mc.aa()
          .joinServer(session.e(), session.d(), serverId);
      return true;
    } catch (AuthenticationException e) {
      e.printStackTrace();
    }
    return false;
  }

  @Override
  public void showConfirmDialog(String title, String msg, Consumer<Boolean> callback,
      boolean showLastScreen) {
    // The current screen is captured before the dialog replaces it, so it can be reopened
    // afterwards.
    axu lastScreen = ave.A().m;
    ave.A().a(
        new awy(new awx() {
          public void a(boolean result, int id) {
            callback.accept(result);
            // The callback runs first. The earlier screen is reopened after a false answer, or
            // after any answer when showLastScreen is true.
            if (result && !showLastScreen) return;
            ave.A().a(lastScreen);
          }
        }, title, msg, 31102009));
  }

  @Override
  public void setCapeEnabled(boolean enabled) {
    ave.A().t.a(wo.a, enabled);
  }

}
