/*
 * Registers local files under their resource names. A still image is read, optionally laid out as
 * a cape, and registered once. GIF capes and bandanas are registered frame by frame as name-f-0,
 * name-f-1 and so on. A URL is handed to LabyMod's ThreadDownloadTextureImage under its name, and
 * loadIntoHandler points a player at a registered name.
 */
package v1_16;

import at.dhyan.open_imaging.GifDecoder;

import de.melvirio.cosmeticsmod.enums.EnumTexture;
import de.melvirio.cosmeticsmod.giftools.GifScaler;
import de.melvirio.cosmeticsmod.handler.TextureHandler;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

import net.labymod.main.LabyMod;
import net.labymod.main.Source;
import net.labymod.user.cosmetic.custom.CosmeticImageHandler;
import net.labymod.utils.Consumer;
import net.labymod.utils.texture.ThreadDownloadTextureImage;

import unnamed.det;
import unnamed.djz;
import unnamed.ejq;
import unnamed.ejs;
import unnamed.ekd;
import unnamed.vk;

/**
 * 1.16 takes textures as NativeImages, so each image goes through PNG into a DynamicTexture.
 */
public class TextureLoader extends TextureHandler {

  private ekd textureManager = djz.C().M();

  @Override
  public void loadIntoHandler(CosmeticImageHandler handler, UUID uuid, String resourceName) {
    if (resourceName == null) {
      handler.getResourceLocations().remove(uuid);
      return;
    }
    handler.getResourceLocations().put(uuid, new SingleResourceLocation(resourceName));
  }

  @Override
  public void loadTexture(File file, String resourceName, Consumer<Boolean> consumer, boolean parseImage) {
    GifScaler scaler = null;
    try {
      if (!file.getName().toLowerCase().endsWith(".gif")) {
        // When the file cannot be read as an image, ImageIO.read returns null, which then fails in
        // parseImage or in ImageIO.write and reaches the catch, so the consumer gets false.
        boolean accept = register(resourceName, this.parseImage(ImageIO.read(file), parseImage));
        if (consumer != null) consumer.accept(accept);
        return;
      }
      // As in the other versions: capes are scaled and parsed, bandanas used as decoded, and a
      // GIF under neither resource is skipped.
      boolean cape = resourceName.startsWith(EnumTexture.GIFCAPE.getResourceName());
      if (!cape && !resourceName.startsWith(EnumTexture.GIFBANDANA.getResourceName())) return;
      GifDecoder.GifImage gif = GifDecoder.read(Files.readAllBytes(file.toPath()));
      // Only capes are scaled. The scaler is built for the GIF's own size and is disposed in
      // finally, even when a frame fails.
      scaler = cape ? new GifScaler(gif.getWidth(), gif.getHeight()) : null;
      int frames = gif.getFrameCount();
      for (int i = 0; i < frames; i++) {
        // For example, a 100x60 cape frame is scaled to 176x136 and, with parseImage on, laid into
        // a 512x256 image, since 176 * 64 / 22 = 512.
        BufferedImage frame = cape ? this.parseImage(scaler.scale(gif.getFrame(i)), parseImage) : gif.getFrame(i);
        register(resourceName + "-f-" + i, frame);
      }
      if (consumer != null) {
        Map<String, Integer> counts = cape ? gifCapes : gifBandanas;
        // The key is the lowercased file name without .gif, so Red.GIF gives red.
        counts.put(file.getName().toLowerCase().replace(".gif", ""), frames);
        consumer.accept(true);
      }
    } catch (Exception e) {
      if (consumer != null) consumer.accept(false);
      e.printStackTrace();
    } finally {
      if (scaler != null) scaler.dispose();
    }
  }

  private boolean register(String resourceName, BufferedImage image) throws IOException {
    ByteArrayOutputStream png = new ByteArrayOutputStream();
    ImageIO.write(image, "png", png);
    vk loc = new vk(resourceName);
    // Anything already registered under this name has c() called on it before the new texture
    // takes its place, so loading a file again reuses the same name.
    ejq old = this.textureManager.b(loc);
    if (old != null) old.c();
    // The result of this registration is what the still-image path hands to the consumer.
    return this.textureManager.a(loc, new ejs(det.a(new ByteArrayInputStream(png.toByteArray()))));
  }

  @Override
  public void loadTexture(String url, String resourceName, Consumer<Boolean> consumer, boolean parseImage) {
    vk loc = new vk(resourceName);
    ThreadDownloadTextureImage thread = new ThreadDownloadTextureImage(url, loc, consumer, Source.getUserAgent());
    thread.setSocketFactory(LabyMod.getInstance().getDynamicTextureManager().getSocketFactory());
    // A downloaded image gets the same optional cape layout as a local file.
    thread.setTextureImageParser(img -> this.parseImage(img, parseImage));
    this.textureManager.a(loc, thread);
  }
}
