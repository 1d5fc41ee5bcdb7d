/*
 * Bridges the mod's version-neutral VersionHandler interface to one client build. Most methods
 * either wrap a LabyMod or client object in a new mod object, or pass one call on to the running
 * client reached through LabyModCore or djz.C(). Objects that need events are registered with
 * LabyMod's event service as they are created: the nametag renderer and an EventWrapper. The
 * static findField helper looks a field up by several candidate names. The GUI factories return a
 * new ElementContainer implementation on each call, and nothing is cached.
 */
package v1_16;

import com.mojang.authlib.exceptions.AuthenticationException;

import de.melvirio.cosmeticsmod.fallback.ElementContainer;
import de.melvirio.cosmeticsmod.gui.elements.ButtonElement;
import de.melvirio.cosmeticsmod.gui.elements.IconDropDownElement;
import de.melvirio.cosmeticsmod.gui.elements.PreviewElement;
import de.melvirio.cosmeticsmod.gui.elements.TextElement;
import de.melvirio.cosmeticsmod.handler.NametagHandler;
import de.melvirio.cosmeticsmod.handler.TextureHandler;
import de.melvirio.cosmeticsmod.handler.VersionHandler;

import java.awt.Color;
import java.lang.reflect.Field;
import java.util.UUID;

import net.labymod.api.LabyModAPI;
import net.labymod.core.LabyModCore;
import net.labymod.gui.elements.DropDownMenu;
import net.labymod.gui.elements.ModTextField;
import net.labymod.main.LabyMod;
import net.labymod.settings.elements.ControlElement;
import net.labymod.settings.elements.SettingsElement;
import net.labymod.user.group.LabyGroup;
import net.labymod.utils.Consumer;
import net.labymod.utils.DrawUtils;

import unnamed.bfx;
import unnamed.dem;
import unnamed.djz;
import unnamed.dkm;
import unnamed.dns;
import unnamed.dot;
import unnamed.nr;
import unnamed.vk;

public class VersionUtils implements VersionHandler {

  private vk locationCape;

  @Override
  public NametagHandler getNametagHandler() {
    // The renderer is registered as a listener before it is returned, so callers need not register
    // it themselves, and each call adds one more registered renderer.
    LabyModAPI api = LabyMod.getInstance().getLabyModAPI();
    NametagRender render = new NametagRender(api);
    api.getEventService().registerListener(render);
    return render;
  }

  @Override
  public UUID getServerUUID() {
    return LabyModCore.getMinecraft().getPlayer().bS();
  }

  @Override
  public ModTextField getTextField(int id, int x, int y, int w, int h) {
    return new ModTextField(id, LabyModCore.getMinecraft().getFontRenderer(), x, y, w, h);
  }

  @Override
  public TextureHandler getTextureHandler() {
    return new TextureLoader();
  }

  @Override
  public void setMineconCape(UUID uuid, String cape) {

  }

  /**
   * Tries each name in order and returns the first match with access enabled, e.g. names ("a",
   * "b") where only b exists returns b. Only fields declared directly on clazz are seen, not
   * inherited ones. Any exception, including one from setAccessible, moves on to the next name,
   * and null comes back when no name matches.
   */
  public static Field findField(Class<?> clazz, String... fieldNames) {
    for (String fieldName : fieldNames) {
      try {
        Field f = clazz.getDeclaredField(fieldName);
        f.setAccessible(true);

        return f;
      } catch (Exception e) {
        // not present under this name, try the next one
      }
    }

    return null;
  }

  @Override
  public void bindTexture(int texture) {
    dem.s(texture);
  }


  @Override
  public void playButtonSound() {
    LabyModCore.getMinecraft().playSound(SettingsElement.BUTTON_PRESS_SOUND_3, 1.0F);
  }

  @Override
  public void renderPreview(int x, int y, int mouseX, int mouseY, int size, int rotation) {
    // Draws nothing when there is no player, because the entity drawn is the player itself.
    if (LabyModCore.getMinecraft().getPlayer() != null) {
      dem.d(1F, 1F, 1F, 1F);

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
    throw new UnsupportedOperationException();
  }

  @Override
  public boolean authenticate(String serverId) {
    djz mc = djz.C();
    dkm session = mc.J();
    // Without a session no join is attempted. Otherwise the session's e() and d() values go to
    // authlib's joinServer together with serverId. True means the call returned normally, while an
    // AuthenticationException is printed and reported as false.
    if (session == null) return false;
    try {
      mc.Y()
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
    // The current screen is read before the dialog replaces it, so it can be reopened afterwards.
    dot lastScreen = djz.C().y;
    djz.C().a(new dns((result) -> {
      callback.accept(result);
      // The callback runs first. The earlier screen is then reopened after a false answer, or
      // after any answer when showLastScreen is true. Only a true answer with showLastScreen false
      // leaves the display as the callback left it.
      if (result && !showLastScreen) return;
      djz.C().a(lastScreen);
    }, nr.a(title), nr.a(msg)));
  }

  @Override
  public void setCapeEnabled(boolean enabled) {
    djz.C().k.a(bfx.a, enabled);
  }

  /**
   * Each call registers a fresh EventWrapper, so calling this twice delivers each event twice.
   */
  @Override
  public void registerEvents() {
    LabyModAPI api = LabyMod.getInstance().getLabyModAPI();
    api.getEventService().registerListener(new EventWrapper());
  }

  @Override
  public LabyGroup getCustomGroup(int id, String name, char colorChar, Color color) {
    return new CustomGroup(id, name, colorChar, color);
  }

  @Override
  public ButtonElement getButton(String title, Runnable callback) {
    return new ElementContainer.ButtonDrawImpl(title, callback);
  }

  @Override
  public TextElement getTextElement(String displayName, ControlElement.IconData icon, String input, int width) {
    return new ElementContainer.TextImpl(displayName, icon, input, width);
  }

  @Override
  public <T> IconDropDownElement<T> getIconDropDownElement(String displayName, DropDownMenu dropDownMenu,
      ControlElement.IconData iconData) {
    return new ElementContainer.DropDownImpl<>(displayName, dropDownMenu, iconData);
  }

  @Override
  public PreviewElement getPreviewElement(boolean front) {
    return new ElementContainer.PreviewImpl(front);
  }

}
