/*
 * Replaces the phone's Nokia UI API (com.nokia.mid.ui) so the game runs on MicroEmulator.
 * The backlight is a device of the phone: this is a plain stand-in that reports the call.
 */
package com.nokia.mid.ui;

public class DeviceControl
{
	public static void setLights(int num, int level)
	{
		// Nothing is switched. The Nokia call sets the backlight; this only prints the line that
		// job14Backlight counts.
		System.out.println("DeviceControl.setLights: light " + num + ", level " + level);
	}
}
