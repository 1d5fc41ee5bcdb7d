/*
 * Loads cosmetic textures from local files or URLs into one texture manager, and points a
 * handler's per-UUID entries at their locations. Non-GIF files become one CustomImage. GIF files
 * go to a cape or bandana path by resource-name prefix and store each frame as its own
 * CustomImage. Results go to the optional consumer, and GIF frame counts go to the inherited
 * gifCapes or gifBandanas maps.
 */
package v1_12;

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

import unnamed.bib;
import unnamed.cdr;
import unnamed.cds;
import unnamed.nf;

public class TextureLoader extends TextureHandler {

    /**
     * Fetched once when the loader is built; every load below goes through this same instance.
     */
    private cdr textureManager = bib.z().N();

    @Override
    public void loadIntoHandler(CosmeticImageHandler handler, UUID uuid, String resourceName) {
        // A null name removes the UUID's entry, so the handler no longer maps that UUID to any
        // location.
        if (resourceName == null) {
            handler.getResourceLocations().remove(uuid);
            return;
        }

        // Any earlier entry for the UUID is replaced; SingleResourceLocation returns the same
        // location for every frame.
        handler.getResourceLocations().put(uuid, new SingleResourceLocation(resourceName));
    }

    @SuppressWarnings("deprecation")
    @Override
    public void loadTexture(File file, String resourceName, Consumer<Boolean> consumer, boolean parseImage) {
        // A GIF whose resource name matches neither prefix is skipped, and the consumer is never called for
        // it.
        if (file.getName().toLowerCase().endsWith(".gif")) {
            if (resourceName.startsWith(EnumTexture.GIFCAPE.getResourceName())) {
                this.parseGifCape(file, resourceName, consumer, parseImage);
            } else if (resourceName.startsWith(EnumTexture.GIFBANDANA.getResourceName())) {
                this.parseGifBandana(file, resourceName, consumer, parseImage);
            }

            return;
        }

        try { // Parse non gifs

            nf loc = new nf(resourceName);

            cds old = this.textureManager.b(loc);
            // Only a CustomImage whose isLoaded() is true gets c(); one that never went through
            // b(), or any other type, is not released here.
            if (old instanceof CustomImage) {
                if (((CustomImage) old).isLoaded()) {
                    ((CustomImage) old).c();
                    old = null;
                }
            }


            BufferedImage img = parseImage(ImageIO.read(file), parseImage);

            CustomImage textureCosmetic = new CustomImage(loc, img);

            boolean accept = this.textureManager.a(loc, textureCosmetic);

            // The consumer receives the boolean from textureManager.a; an IOException while
            // reading gives false instead.
            if (consumer != null) consumer.accept(accept);
        } catch (IOException e) {
            if (consumer != null) consumer.accept(false);
            e.printStackTrace();
        }
    }


    /**
     * Each frame is stored under its own location, resourceName + "-f-" + index. For example,
     * "cape" with 3 frames gives "cape-f-0" to "cape-f-2".
     */
    private void parseGifCape(File file, String resourceName, Consumer<Boolean> consumer, boolean parseImage) {
        GifScaler scaler = null;
        try {
            // The whole file is read into memory before decoding; a failure here or at a later
            // frame lands in the catch, and frames already stored stay in place.
            GifDecoder.GifImage gif = GifDecoder.read(Files.readAllBytes(file.toPath()));

            scaler = new GifScaler(gif.getWidth(), gif.getHeight());

            int frames = gif.getFrameCount();

            for (int i = 0; i < frames; i++) {
                // Cape frames go through GifScaler and then parseImage, while bandana frames below
                // skip both steps.
                BufferedImage image = parseImage(scaler.scale(gif.getFrame(i)), parseImage);

                nf loc = new nf(resourceName + "-f-" + i);

                cds old = this.textureManager.b(loc);
                if (old instanceof CustomImage) {
                    if (((CustomImage) old).isLoaded()) {
                        ((CustomImage) old).c();
                    }
                }

                CustomImage textureCosmetic = new CustomImage(loc, image);
                this.textureManager.a(loc, textureCosmetic);
            }

            if (consumer != null) {
                // The key is the file name lowercased with every ".gif" removed: "Cape.GIF" with 3
                // frames stores "cape" -> 3.
                gifCapes.put(file.getName().toLowerCase().replace(".gif", ""), frames);
                consumer.accept(true);
            }
        } catch (Exception e) {

            if (consumer != null) consumer.accept(false);

            e.printStackTrace();
        } finally {
            // Runs on success and on failure; scaler is still null if reading or decoding threw
            // first, so nothing is disposed then.
            if (scaler != null) scaler.dispose();
        }
    }

    private void parseGifBandana(File file, String resourceName, Consumer<Boolean> consumer, boolean parseImage) {

        try {
            GifDecoder.GifImage gif = GifDecoder.read(Files.readAllBytes(file.toPath()));

            int frames = gif.getFrameCount();

            for (int i = 0; i < frames; i++) {
                // Frames are stored as decoded, with no scaling and no parseImage step.
                BufferedImage image = gif.getFrame(i);

                nf loc = new nf(resourceName + "-f-" + i);

                cds old = this.textureManager.b(loc);
                if (old instanceof CustomImage) {
                    if (((CustomImage) old).isLoaded()) {
                        ((CustomImage) old).c();
                    }
                }

                CustomImage textureCosmetic = new CustomImage(loc, image);
                this.textureManager.a(loc, textureCosmetic);
            }

            if (consumer != null) {
                // Keyed the same way as the cape frame counts, but stored in gifBandanas.
                gifBandanas.put(file.getName().toLowerCase().replace(".gif", ""), frames);
                consumer.accept(true);
            }
        } catch (Exception e) {
            if (consumer != null) consumer.accept(false);

            e.printStackTrace();
        }
    }

    @Override
    public void loadTexture(String url, String resourceName, Consumer<Boolean> consumer, boolean parseImage) {
        nf loc = new nf(resourceName);

        // The consumer goes to the download object instead of being called here.
        ThreadDownloadTextureImage thread = new ThreadDownloadTextureImage(url, loc, consumer, Source.getUserAgent());
        thread.setSocketFactory(LabyMod.getInstance().getDynamicTextureManager().getSocketFactory());
        // The download path applies the same parseImage step, with the same flag, as local
        // files.
        thread.setTextureImageParser(img -> parseImage(img, parseImage));

        // The download object itself is handed to textureManager.a under the location, in place of
        // a CustomImage.
        this.textureManager.a(loc, thread);
    }
}
