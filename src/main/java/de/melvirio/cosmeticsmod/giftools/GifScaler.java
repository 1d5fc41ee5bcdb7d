/*
 * Reshapes frames of an animated image into a cape texture layout, but only when auto-scale is on
 * and the frame ratio is more than 0.03 away from F. The constructor makes that choice and
 * allocates buffers that are reused for every frame. scale then crops, rescales and rearranges
 * each frame, and dispose releases the graphics. isScaled is true exactly when the constructor
 * created the scaler.
 */
package de.melvirio.cosmeticsmod.giftools;

import de.melvirio.cosmeticsmod.CosmeticsMod;

import java.awt.AlphaComposite;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;

public class GifScaler {

	/**
	 * F equals 176/136 and 352/272, the width-to-height ratio of both cape sizes below.
	 */
	static final double F = 1.2941176470588236;
	static final int MAX_WIDTH = 352;
	static final int MAX_HEIGHT = 272;

	private int capeWidth = 176;
	private int capeHeight = 136;
	private int edge = 8;

	private BufferedImage scaled;
	private Graphics scaledGraphics;
	private BufferedImage cape;
	private Graphics capeGraphics;
	private double f;
	private boolean renderBottom;

	private ImageScaler scaler;

	public GifScaler(int width, int height) {

		this.f = (double) width / height;

		// For example, 500x500 frames give f 1.0, which is 0.294 away from F, so they are scaled.
		// Frames at 352x272 give f equal to F, so scale returns them unchanged.
		if (CosmeticsMod.getInstance().getManager().isAutoScaleEnabled() && Math.abs(f - F) > 0.03) {
			renderBottom = CosmeticsMod.getInstance().getManager().isRenderBottomEnabled();

			// Only frames at least 352x272 get the larger layout, and edge doubles from 8 to 16
			// with it.
			if(width >= MAX_WIDTH && height >= MAX_HEIGHT){
				capeWidth = MAX_WIDTH;
				capeHeight = MAX_HEIGHT;
				edge *= 2;
			}

			// The extra edge rows below the cape hold the strip that becomes the bottom face.
			if (renderBottom)
				capeHeight += edge;

			// This buffer has ratio F at the source height. A height of 500 gives a width of 647,
			// and any part of a frame wider than that is cut off.
			scaled = new BufferedImage((int) (F * height), height, BufferedImage.TYPE_INT_ARGB);
			scaledGraphics = scaled.getGraphics();

			cape = new BufferedImage(capeWidth, capeHeight, BufferedImage.TYPE_INT_ARGB);
			capeGraphics = cape.getGraphics();

			// With renderBottom and edge 8, the target width grows by ceil(10.35)+1 = 12, to 188.
			scaler = new ImageScaler(
					new Dimension(capeWidth + (renderBottom ? (int) (Math.ceil(F * edge) + 1) : 0), capeHeight));
		}

	}

	public BufferedImage scale(BufferedImage image) {
		if (isScaled()) {
			// The output drops the edge rows that were added for the bottom strip, so its height
			// equals the cape height without them.
			BufferedImage parsed = new BufferedImage(capeWidth, capeHeight - (renderBottom ? edge : 0),
					BufferedImage.TYPE_INT_ARGB);
			Graphics2D parsedGraphics = parsed.createGraphics();

			// For frames at least as wide as tall, a left strip of width*f/6 is cut away. A
			// 600x400 frame, where f is 1.5, loses 150 columns and keeps 450.
			if (image.getWidth() >= image.getHeight())
				image = image.getSubimage((int) (image.getWidth() / (6.0 / f)), 0,
						(int) (image.getWidth() - image.getWidth() / (6.0 / f)), image.getHeight());
			scaledGraphics.drawImage(image, 0, 0, null);

			capeGraphics.drawImage(scaler.scaleImage(scaled), 0, 0, null);

			// Only the left half plus edge columns is copied. At 176 wide with edge 8 this is 96
			// columns.
			BufferedImage sub = cape.getSubimage(0, 0, capeWidth / 2 + edge, capeHeight);
			parsedGraphics.drawImage(sub, 0, 0, null);

			if (renderBottom) {
				// The strip is mirrored horizontally, then drawn under a 180 degree rotation about
				// (132, 4). At width 176 this maps x 88 to 176 onto itself, so the top-right strip
				// shows the bottom rows flipped vertically.
				BufferedImage bottom = sub.getSubimage(edge, capeHeight - edge, capeWidth / 2, edge);

				AffineTransform tx = AffineTransform.getScaleInstance(-1, 1);
				tx.translate(-bottom.getWidth(null), 0);
				AffineTransformOp op = new AffineTransformOp(tx, AffineTransformOp.TYPE_NEAREST_NEIGHBOR);
				bottom = op.filter(bottom, null);

				parsedGraphics.rotate(Math.toRadians(180), capeWidth / 2 + capeWidth / 4, edge / 2);
				parsedGraphics.drawImage(bottom, capeWidth / 2, 0, null);
			} else {
				parsedGraphics.setComposite(AlphaComposite.Clear);
				// Clears the edge square that the left-half copy drew past the middle.
				parsedGraphics.fillRect(capeWidth / 2, 0, edge, edge);
			}

			parsedGraphics.dispose();
			return parsed;

		}

		return image;
	}

	public boolean isScaled() {
		if (scaler != null)
			return true;
		else
			return false;
	}

	public void dispose() {
		if (isScaled()) {
			scaledGraphics.dispose();
			capeGraphics.dispose();
			scaled = null;
			cape = null;
		}
	}

	/**
	 * Two steps: a power-of-two resize with nearest-neighbour, then an exact bilinear resize, so
	 * the result fits inside d while the aspect ratio is kept.
	 */
	private class ImageScaler {
		private Dimension d;

		public ImageScaler(Dimension d) {
			this.d = d;
		}

		public BufferedImage scaleImage(BufferedImage img) {
			img = scaleByHalf(img);
			img = scaleExact(img);
			return img;
		}

		private BufferedImage scaleByHalf(BufferedImage img) {
			int w = img.getWidth();
			int h = img.getHeight();
			float factor = getBinFactor(w, h, d);
			w *= factor;
			h *= factor;
			BufferedImage scaled = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
			Graphics2D g = scaled.createGraphics();
			g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
			g.drawImage(img, 0, 0, w, h, null);
			g.dispose();
			return scaled;
		}

		private BufferedImage scaleExact(BufferedImage img) {
			float factor = getFactor(img.getWidth(), img.getHeight(), d);
			int w = (int) (img.getWidth() * factor);
			int h = (int) (img.getHeight() * factor);
			BufferedImage scaled = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
			Graphics2D g = scaled.createGraphics();
			g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
			g.drawImage(img, 0, 0, w, h, null);
			g.dispose();
			return scaled;
		}

		/**
		 * Returns the power of two nearest the target without passing it. A target of 0.3 stops at
		 * 0.5, and a target of 3 stops at 2. scaleExact then covers the rest.
		 */
		private float getBinFactor(int width, int height, Dimension dim) {
			float factor = 1f;
			float target = getFactor(width, height, dim);
			if (target <= 1f) {
				while (factor / 2f > target)
					factor /= 2f;
			} else {
				while (factor * 2f < target)
					factor *= 2f;
			}
			return factor;
		}

		private float getFactor(int width, int height, Dimension dim) {
			// The smaller of the two ratios is used, so neither side ends up larger than d.
			float sx = (float) dim.width / width;
			float sy = (float) dim.height / height;
			return Math.min(sx, sy);
		}
	}

}
