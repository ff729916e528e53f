/*
 * Runs the game inside MicroEmulator's Headless host on a thread of its own and gives the tests
 * static helpers over it. start() launches the host once and keeps its CWorld in World, which
 * every other helper reads. A test class must therefore call start() first, and later calls reuse
 * the same game. The helpers poll instead of blocking: waitFor underlies press, settle and
 * waitShows. The frame count from the display's repaint listener is what settle waits on, and
 * screen checks compare a display pixel with a pixel of the game's own image resources.
 */
package GarraVik;

import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.DeviceImpl;

/**
 * Starts the game in MicroEmulator's Headless host, once per test JVM, and plays it as a player
 * would: keys go in through keyPressed, the game loop handles them, the screen is read back.
 */
class Host
{
	static CWorld World;
	static Thread host;
	/**
	 * Written on the emulator's repaint thread and read by the polling test thread, so it is
	 * volatile.
	 */
	static volatile int frames;

	static CWorld start()
	{
		// World stays set for the rest of the JVM, so a second call only returns it and the game
		// is never launched twice.
		if(World == null)
		{
			// Record stores are kept in memory, so each JVM starts with none. The MIDlet is loaded
			// by the system class loader, the same one as these tests, which is what lets the cast
			// to TugboatTurmoilMIDlet and the shared static fields work.
			host = new Thread(() -> Headless.main(new String[] {"--rms", "memory",
				"--appclassloader", "system", "GarraVik.TugboatTurmoilMIDlet"}));
			host.setDaemon(true);
			host.start();
			waitFor(() -> MIDletBridge.getCurrentMIDlet() instanceof TugboatTurmoilMIDlet);
			World = ((TugboatTurmoilMIDlet) MIDletBridge.getCurrentMIDlet()).World;
			waitFor(() -> DeviceFactory.getDevice().getDeviceDisplay().getDisplayImage() != null);
			// Each repaint of the display adds one to frames.
			DeviceImpl.getEmulatorContext().getDisplayComponent()
				.addDisplayRepaintListener(image -> frames++);
		}
		return World;
	}

	/** Waits, within a bound, until the game reaches a state. */
	static void waitFor(BooleanSupplier state)
	{
		// Waits thirty seconds at most, checking every 2 ms. Running out fails the test with the
		// message below.
		long end = System.currentTimeMillis() + 30000;
		while(!state.getAsBoolean())
		{
			assertTrue("the game did not reach the state in time", System.currentTimeMillis() < end);
			try { Thread.sleep(2); } catch (InterruptedException e) {}
		}
	}

	/**
	 * Waits for two more painted frames, so that a pass of the game loop that was under way
	 * (a level being set up) has finished.
	 */
	static void settle()
	{
		int frame = frames;
		waitFor(() -> frames >= frame + 2);
	}

	/** Presses each key in turn and waits until the game loop has handled it (and its slide). */
	static void press(int... keys)
	{
		for(int key : keys)
		{
			// Nothing is waited for before the key, so it joins any keys still in the buffer.
			World.keyPressed(key);
			waitFor(() -> World.KeysInBuffer == 0 && !World.KeyBeingProcessed && !World.Animating);
		}
	}

	/** Digit keys, such as "5" for Canvas.KEY_NUM5. */
	static void press(String digits)
	{
		// Each char widens to its code, and MIDP's KEY_NUM0 to KEY_NUM9 are those same codes, 48
		// to 57, so '5' arrives as Canvas.KEY_NUM5.
		for(char digit : digits.toCharArray()) press(digit);
	}

	/** The pixel shown at (x, y) on the host's screen. */
	static int screen(int x, int y)
	{
		int[] pixel = new int[1];
		DeviceFactory.getDevice().getDeviceDisplay().getDisplayImage()
			.getRGB(pixel, 0, 1, x, y, 1, 1);
		return pixel[0];
	}

	/** The pixel at (x, y) of one of the game's images. */
	static int art(String image, int x, int y)
	{
		int[] pixel = new int[1];
		// The image is loaded from the classpath on each call. A missing resource fails the test
		// as an AssertionError.
		try { Image.createImage(image).getRGB(pixel, 0, 1, x, y, 1, 1); }
		catch (Exception e) { throw new AssertionError(e); }
		return pixel[0];
	}

	/** Waits until the screen at (x, y) shows the image's pixel at (ix, iy). */
	static void waitShows(int x, int y, String image, int ix, int iy)
	{
		int expected = art(image, ix, iy);
		waitFor(() -> screen(x, y) == expected);
	}

	/** The level kept in record 1 of a record store, or -1 while it can't be read. */
	static int stored(String name)
	{
		try
		{
			// false means the store is never created here, so a missing store ends in the catch
			// and gives -1. Only the first byte of record 1 is read.
			RecordStore rs = RecordStore.openRecordStore(name, false);
			int level = rs.getRecord(1)[0];
			rs.closeRecordStore();
			return level;
		}
		catch (Exception e) { return -1; }
	}
}
