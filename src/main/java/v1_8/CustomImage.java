/*
 * Holds an already-decoded BufferedImage as a texture object. The image is uploaded to the texture
 * id only once, and c() drops it.
 */
package v1_8;

import java.awt.image.BufferedImage;
import java.io.IOException;

import unnamed.bme;
import unnamed.bml;
import unnamed.bni;
import unnamed.jy;

public class CustomImage extends bme {

  private BufferedImage img;

  private boolean loaded;

  public CustomImage(jy textureResourceLocation,
                           BufferedImage img) {
    super(textureResourceLocation);
    this.img = img;
  }

  // uploads the image lazily the first time the texture id is requested
  @Override
  public int b() {
    int textureId = super.b();
    if (!this.loaded && this.img != null) {
      // The flag is set before the upload, so the upload happens at most once per instance.
      this.loaded = true;
      bml.a(textureId, this.img);
    }
    return textureId;
  }

  public void a(bni resourceManager) throws IOException {

  }

  @Override
  public void c() {
    super.c();
    // Once img is cleared, a later b() finds no image and uploads nothing.
    this.img = null;
  }

  public boolean isLoaded() {
    return loaded;
  }
}
