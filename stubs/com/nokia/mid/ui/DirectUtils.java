/*
 * Replaces the phone's Nokia UI API (com.nokia.mid.ui) so the game runs on MicroEmulator.
 * Hands out DirectGraphics for a MIDP Graphics, and mutable images with an alpha channel.
 */
package com.nokia.mid.ui;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.device.j2se.J2SEDisplayGraphics;
import org.microemu.device.j2se.J2SEMutableImage;

public class DirectUtils
{
	public static DirectGraphics getDirectGraphics(Graphics g)
	{
		return new DirectGraphics(g);
	}

	/** A mutable image of the given size, every pixel set to argb (0x000000 is see-through). */
	public static Image createImage(int width, int height, int argb)
	{
		return new AlphaImage(width, height, argb);
	}

	/**
	 * MicroEmulator's own mutable images are opaque RGB. This one keeps its pixels in an ARGB
	 * buffer, which its graphics draw on and which the emulator draws from (getImage()).
	 */
	static class AlphaImage extends J2SEMutableImage
	{
		private final BufferedImage pixels;

		AlphaImage(int width, int height, int argb)
		{
			super(width, height);
			pixels = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
			Graphics2D g = pixels.createGraphics();
			g.setComposite(AlphaComposite.Src);
			g.setColor(new Color(argb, true));
			g.fillRect(0, 0, width, height);
			g.dispose();
		}

		public java.awt.Image getImage()
		{
			return pixels;
		}

		public Graphics getGraphics()
		{
			Graphics2D g = pixels.createGraphics();
			g.setClip(0, 0, getWidth(), getHeight());
			return new J2SEDisplayGraphics(g, this);
		}
	}
}
