/*
 * Shows a CWorld screen and runs that same object as the game loop on a single background thread.
 */
package GarraVik;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class TugboatTurmoilMIDlet extends MIDlet 
{
	Thread thread = null;
	CWorld World;
	Display display = Display.getDisplay(this);

	public TugboatTurmoilMIDlet() 
	{
		World = new CWorld(display);
		
	} 

	public void startApp() 
	{
		display.setCurrent(World);
		
		//On a resume the game loop is already running
		if(thread != null) return;
		// The thread is created only once, so later startApp calls never start a second loop over
		// the same world.
		thread = new Thread(World);
		thread.start();

	}

	public void pauseApp()
	{
	}
	
	public void destroyApp(boolean unconditional)
	{
	}
	
}
