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

    private cdr textureManager = bib.z().N();

    @Override
    public void loadIntoHandler(CosmeticImageHandler cosmeticImageHandler, UUID uuid, String id) {
        if (id == null) {
            cosmeticImageHandler.getResourceLocations().remove(uuid);
            return;
        }

        cosmeticImageHandler.getResourceLocations().put(uuid, new SingleResourceLocation(id));
    }

    @SuppressWarnings("deprecation")
    @Override
    public void loadTexture(File file, String id, Consumer<Boolean> consumer, boolean clear) {
        // A GIF whose id matches neither prefix is skipped, and the consumer is never called for
        // it.
        if (file.getName().toLowerCase().endsWith(".gif")) {
            if (id.startsWith(EnumTexture.GIFCAPE.getResourceName())) {
                this.parseGifCape(file, id, consumer, clear);
            } else if (id.startsWith(EnumTexture.GIFBANDANA.getResourceName())) {
                this.parseGifBandana(file, id, consumer, clear);
            }

            return;
        }

        try { // Parse non gifs

            nf mcloc = new nf(id);

            cds tmp = this.textureManager.b(mcloc);
            // Only an existing CustomImage that has already been loaded gets c() before its
            // location is replaced. One not yet loaded is left as it is.
            if (tmp instanceof CustomImage) {
                if (((CustomImage)tmp).isLoaded()) {
                    ((CustomImage)tmp).c();
                    tmp = null;
                }
            }


            BufferedImage img = parseImage(ImageIO.read(file), clear);

            CustomImage textureCosmetic = new CustomImage(mcloc, img);

            // The consumer receives whatever this registration call returns, not a fixed true.
            boolean loadInto = this.textureManager.a(mcloc, textureCosmetic);

            if (consumer != null) consumer.accept(loadInto);
        } catch (IOException e1) {
            // Only IOException is caught here. Any other exception propagates without the consumer
            // being called.
            if (consumer != null) consumer.accept(false);
            e1.printStackTrace();
        }
    }


    /**
     * Each frame is stored under its own location, id + "-f-" + index. For example, id "cape" with
     * 3 frames gives "cape-f-0" to "cape-f-2".
     */
    private void parseGifCape(File file, String id, Consumer<Boolean> consumer, boolean clear) {
        GifScaler scaler = null;
        try {
            GifDecoder.GifImage gif = GifDecoder.read(Files.readAllBytes(file.toPath()));

            scaler = new GifScaler(gif.getWidth(), gif.getHeight());

            int frames = gif.getFrameCount();

            for (int i = 0; i < frames; i++) {
                BufferedImage tmp = parseImage(scaler.scale(gif.getFrame(i)), clear);

                nf mcloc = new nf(id + "-f-" + i);

                cds tmpImg = this.textureManager.b(mcloc);
                if (tmpImg instanceof CustomImage) {
                    if (((CustomImage)tmpImg).isLoaded()) {
                        ((CustomImage)tmpImg).c();
                    }
                }

                CustomImage textureCosmetic = new CustomImage(mcloc, tmp);
                this.textureManager.a(mcloc, textureCosmetic);
            }

            if (consumer != null) {
                // The frame count is recorded only when a consumer was passed. The key is the
                // lowercased file name with ".gif" removed, so "Flame.GIF" becomes "flame".
                gifCapes.put(file.getName().toLowerCase().replace(".gif", ""), frames);
                consumer.accept(true);
            }
        } catch (Exception e) {

            if (consumer != null) consumer.accept(false);

            e.printStackTrace();
        } finally {
            if (scaler != null) scaler.dispose();
        }
    }

    /**
     * Unlike capes, bandana frames are not passed through GifScaler or parseImage.
     */
    private void parseGifBandana(File file, String id, Consumer<Boolean> consumer, boolean clear) {

        try {
            GifDecoder.GifImage gif = GifDecoder.read(Files.readAllBytes(file.toPath()));

            int frames = gif.getFrameCount();

            for (int i = 0; i < frames; i++) {
                BufferedImage tmp = gif.getFrame(i);

                nf mcloc = new nf(id + "-f-" + i);

                cds tmpImg = this.textureManager.b(mcloc);
                if (tmpImg instanceof CustomImage) {
                    if (((CustomImage)tmpImg).isLoaded()) {
                        ((CustomImage)tmpImg).c();
                    }
                }

                CustomImage textureCosmetic = new CustomImage(mcloc, tmp);
                this.textureManager.a(mcloc, textureCosmetic);
            }

            if (consumer != null) {
                gifBandanas.put(file.getName().toLowerCase().replace(".gif", ""), frames);
                consumer.accept(true);
            }
        } catch (Exception e) {
            if (consumer != null) consumer.accept(false);

            e.printStackTrace();
        }
    }

    @Override
    public void loadTexture(String url, String id, Consumer<Boolean> consumer, boolean clear) {
        nf mcloc = new nf(id);

        ThreadDownloadTextureImage thread = new ThreadDownloadTextureImage(url, mcloc, consumer, Source.getUserAgent());
        thread.setSocketFactory(LabyMod.getInstance().getDynamicTextureManager().getSocketFactory());
        // The download path applies the same parseImage step, with the same clear flag, as local
        // files.
        thread.setTextureImageParser(img -> parseImage(img, clear));

        this.textureManager.a(mcloc, thread);
    }
}
