/*
 * Replaces the phone's Nokia UI API (com.nokia.mid.ui) so the game runs on MicroEmulator.
 * A Canvas that takes the whole screen: no title or command area, and the soft keys reach
 * keyPressed as raw key codes (-6 and -7), like the arrows and digits.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

/**
 * Commands can still be added here, unlike the Nokia FullCanvas, whose addCommand throws
 * IllegalStateException.
 */
public abstract class FullCanvas extends Canvas
{
	protected FullCanvas()
	{
		setFullScreenMode(true);
	}
}
