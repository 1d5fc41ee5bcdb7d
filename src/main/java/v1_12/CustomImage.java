/*
 * Holds a BufferedImage and, on the first b() call while an image is held, passes it with the int
 * from super.b() to cdt.a; later calls only return that int. a(cep) does nothing, and c() drops
 * the image after super.c(), so after c() no later b() call passes it on.
 */
package v1_12;

import java.awt.image.BufferedImage;
import java.io.IOException;

import unnamed.cdm;
import unnamed.cdt;
import unnamed.cep;
import unnamed.nf;

public class CustomImage extends cdm {

    private BufferedImage img;
    private boolean loaded;

    public CustomImage(nf textureResourceLocation, BufferedImage img) {
        super(textureResourceLocation);
        this.img = img;
    }

    @Override
    public int b() {
        int textureId = super.b();

        // upload the image once, on first use
        if (!loaded && img != null) {
            loaded = true;
            cdt.a(textureId, img);
        }

        return textureId;
    }

    @Override
    public void a(cep resourceManager) throws IOException {
    }

    @Override
    public void c() {
        super.c();
        this.img = null;
    }

    public boolean isLoaded() {
        return loaded;
    }
}
