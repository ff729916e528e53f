/*
 * Replaces the phone's Nokia UI API (com.nokia.mid.ui) so the game runs on MicroEmulator.
 * Draws on a MIDP Graphics. Pixels are read from and written to the image that Graphics draws
 * on (MicroEmulator's DisplayGraphics.getImage(): the screen in paint, or a mutable image),
 * honouring its translation and clip. Pixel arrays are in 4444 ARGB shorts.
 */
package com.nokia.mid.ui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.device.DisplayGraphics;
import org.microemu.device.j2se.J2SEMutableImage;

/**
 * A class here, where the Nokia UI API declares DirectGraphics as an interface. Either way it is
 * obtained through DirectUtils.getDirectGraphics.
 */
public class DirectGraphics
{
	public static final int TYPE_USHORT_4444_ARGB = 4444;

	private final Graphics g;

	DirectGraphics(Graphics g)
	{
		this.g = g;
	}

	/** The game passes manipulation 0 only: the image is drawn as is. */
	public void drawImage(Image img, int x, int y, int anchor, int manipulation)
	{
		g.drawImage(img, x, y, anchor);
	}

	public void fillPolygon(int[] xPoints, int xOffset, int[] yPoints, int yOffset,
		int nPoints, int argb)
	{
		int[] xs = new int[nPoints];
		int[] ys = new int[nPoints];
		System.arraycopy(xPoints, xOffset, xs, 0, nPoints);
		System.arraycopy(yPoints, yOffset, ys, 0, nPoints);
		Graphics2D target = target();
		target.setColor(new Color(argb, true));
		target.fillPolygon(xs, ys, nPoints);
		target.dispose();
	}

	/** Reads what has been drawn at (x, y) on the target. Only TYPE_USHORT_4444_ARGB is used. */
	public void getPixels(short[] pixels, int offset, int scanlength, int x, int y,
		int width, int height, int format)
	{
		BufferedImage image = image();
		for(int row = 0; row < height; row++)
			for(int col = 0; col < width; col++)
			{
				int argb = image.getRGB(x + col + g.getTranslateX(), y + row + g.getTranslateY());
				pixels[offset + row*scanlength + col] = (short)(((argb >>> 28) << 12)
					| (((argb >> 20) & 0xf) << 8) | (((argb >> 12) & 0xf) << 4) | ((argb >> 4) & 0xf));
			}
	}

	/**
	 * Draws 4444 ARGB shorts at (x, y). Without transparency every pixel is drawn opaque. The game
	 * passes manipulation 0 and TYPE_USHORT_4444_ARGB only.
	 */
	public void drawPixels(short[] pixels, boolean transparency, int offset, int scanlength,
		int x, int y, int width, int height, int manipulation, int format)
	{
		BufferedImage block = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		for(int row = 0; row < height; row++)
			for(int col = 0; col < width; col++)
			{
				int p = pixels[offset + row*scanlength + col];
				int argb = 0;
				for(int shift = 0; shift < 16; shift += 4)
					argb |= ((p >> shift) & 0xf) * 0x11 << (shift*2);
				block.setRGB(col, row, transparency ? argb : argb | 0xff000000);
			}
		Graphics2D target = target();
		target.drawImage(block, x, y, null);
		target.dispose();
	}

	private BufferedImage image()
	{
		// Works only on MicroEmulator graphics whose image is a J2SEMutableImage; any other
		// Graphics fails this cast, whereas the Nokia API takes any Graphics.
		return (BufferedImage)((J2SEMutableImage)((DisplayGraphics)g).getImage()).getImage();
	}

	/** An AWT graphics on the target image with the MIDP graphics' translation and clip. */
	private Graphics2D target()
	{
		Graphics2D target = image().createGraphics();
		target.translate(g.getTranslateX(), g.getTranslateY());
		target.clipRect(g.getClipX(), g.getClipY(), g.getClipWidth(), g.getClipHeight());
		return target;
	}
}
