/*
 * Loads cosmetic images from a local file or a URL into the client's texture manager under a
 * resource name. Still images are decoded with ImageIO, passed through parseImage and registered
 * as CustomImage. GIF files become one texture per frame, named resourceName-f-i, and their frame
 * count is recorded in the inherited gifCapes or gifBandanas map. URL loads hand the work to a
 * LabyMod download thread that applies the same parseImage step. Success or failure reaches the
 * caller as true or false through the optional consumer.
 */
package v1_8;

import de.melvirio.cosmeticsmod.enums.EnumTexture;
import at.dhyan.open_imaging.GifDecoder;
import de.melvirio.cosmeticsmod.giftools.GifScaler;
import de.melvirio.cosmeticsmod.handler.TextureHandler;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.UUID;

import javax.imageio.ImageIO;

import net.labymod.main.LabyMod;
import net.labymod.main.Source;
import net.labymod.user.cosmetic.custom.CosmeticImageHandler;
import net.labymod.utils.Consumer;
import net.labymod.utils.texture.ThreadDownloadTextureImage;

import unnamed.ave;
import unnamed.bmj;
import unnamed.bmk;
import unnamed.jy;

public class TextureLoader extends TextureHandler {

  private bmj textureManager = ave.A().P();

  @Override
  public void loadIntoHandler(CosmeticImageHandler handler, UUID uuid, String resourceName) {
    // A null name removes the entry for uuid. Otherwise the entry is replaced with a fresh
    // single-frame location.
    if (resourceName == null) {
      handler.getResourceLocations().remove(uuid);
      return;
    }

    handler
        .getResourceLocations()
        .put(uuid, new SingleResourceLocation(resourceName));

  }

  @Override
  public void loadTexture(File file, String resourceName, Consumer<Boolean> consumer, boolean parseImage) {
    // The extension check ignores case, so "Cape.GIF" counts as a GIF. The GIFCAPE prefix is
    // tested first, then GIFBANDANA. A GIF whose name matches neither prefix is not loaded, and
    // the consumer is never called.
    if (file.getName().toLowerCase().endsWith(".gif")) {
      if (resourceName.startsWith(EnumTexture.GIFCAPE.getResourceName())) {
        this.parseGifCape(file, resourceName, consumer, parseImage);
      } else if (resourceName.startsWith(EnumTexture.GIFBANDANA.getResourceName())) {
        this.parseGifBandana(file, resourceName, consumer, parseImage);
      }

      return;
    }

    try {
      jy loc = new jy(resourceName);
      bmk old = this.textureManager.b(loc);
      // An earlier CustomImage at this location that has already uploaded has c() called on it
      // before it is replaced. One that has not uploaded yet is simply replaced by the new
      // registration.
      if (old instanceof CustomImage && ((CustomImage) old).isLoaded()) {
        ((CustomImage) old).c();
        old = null;
      }
      BufferedImage image = this.parseImage(ImageIO.read(file), parseImage);
      CustomImage textureCosmetic = new CustomImage(loc, image);
      // The consumer receives the boolean the manager returns from registering. An IOException
      // while reading gives false instead.
      boolean accept = this.textureManager.a(loc, textureCosmetic);
      if (consumer != null) {
        consumer.accept(accept);
      }
    } catch (IOException e) {
      if (consumer != null) {
        consumer.accept(false);
      }
      e.printStackTrace();
    }
  }

  @Override
  public void loadTexture(String url, String resourceName, Consumer<Boolean> consumer, boolean parseImage) {
    jy resourceLocation = new jy(resourceName);
    ThreadDownloadTextureImage thread = new ThreadDownloadTextureImage(
            url,
            resourceLocation,
            consumer,
            Source.getUserAgent());

    // Downloads go through LabyMod's socket factory, and each downloaded image passes through
    // parseImage with the same flag. The thread itself is registered as the texture, and the
    // consumer is handed to it rather than called here.
    thread.setSocketFactory(LabyMod.getInstance().getDynamicTextureManager().getSocketFactory());

    thread.setTextureImageParser(img -> this.parseImage(img, parseImage));
    this.textureManager.a(resourceLocation, thread);
  }

  private void parseGifCape(File file, String resourceName, Consumer<Boolean> consumer, boolean parseImage) {
    GifScaler scaler = null;
    try {
      GifDecoder.GifImage gif = GifDecoder.read(Files.readAllBytes(file.toPath()));
      // The scaler is sized from the GIF's width and height and scales every frame before
      // parseImage. It is disposed in finally whether or not decoding succeeds.
      scaler = new GifScaler(gif.getWidth(), gif.getHeight());
      int frames = gif.getFrameCount();
      for (int i = 0; i < frames; i++) {
        BufferedImage image = this.parseImage(scaler.scale(gif.getFrame(i)), parseImage);
        // Frame textures are indexed from zero, e.g. three frames under "x" give x-f-0, x-f-1 and
        // x-f-2.
        jy loc = new jy(resourceName + "-f-" + i);
        bmk old = this.textureManager.b(loc);
        if (old instanceof CustomImage && ((CustomImage) old).isLoaded()) {
          ((CustomImage) old).c();
        }
        CustomImage textureCosmetic = new CustomImage(loc, image);
        this.textureManager.a(loc, textureCosmetic);
      }
      // The frame count is stored only when a consumer was supplied. It is keyed by the
      // lower-cased file name with ".gif" removed, e.g. "Wings.GIF" is stored as "wings".
      if (consumer != null) {
        gifCapes.put(file.getName().toLowerCase().replace(".gif", ""), frames);
        consumer.accept(true);
      }
    } catch (Exception e) {
      if (consumer != null) {
        consumer.accept(false);
      }
      e.printStackTrace();
    } finally {
      if (scaler != null) scaler.dispose();
    }
  }

  private void parseGifBandana(File file, String resourceName, Consumer<Boolean> consumer, boolean parseImage) {
    try {
      GifDecoder.GifImage gif = GifDecoder.read(Files.readAllBytes(file.toPath()));
      int frames = gif.getFrameCount();
      for (int i = 0; i < frames; i++) {
        // Bandana frames are stored as decoded, without the scaler or parseImage, so the
        // parseImage flag has no effect here.
        BufferedImage image = gif.getFrame(i);
        jy loc = new jy(resourceName + "-f-" + i);
        bmk old = this.textureManager.b(loc);
        if (old instanceof CustomImage && ((CustomImage) old).isLoaded()) {
          ((CustomImage) old).c();
        }
        CustomImage textureCosmetic = new CustomImage(loc, image);
        this.textureManager.a(loc, textureCosmetic);
      }
      if (consumer != null) {
        gifBandanas.put(file.getName().toLowerCase().replace(".gif", ""), frames);
        consumer.accept(true);
      }
    } catch (Exception e) {
      if (consumer != null) {
        consumer.accept(false);
      }
      e.printStackTrace();
    }
  }

}
