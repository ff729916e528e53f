/*
 * Checks CWorld's board rules without the game thread: each test builds a separate world on the
 * host's display, sets its mode and level, and drives it through keyPressed, processKey and paint
 * in the order the game loop uses. Every call to level() replaces the world and screen fields, so
 * the helpers always act on the world built last. key() returns only when no slide is running.
 * board() builds level 1 in timed mode and then replaces its layout with the row it is given.
 */
package GarraVik;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.junit.Test;

/**
 * The rules the jobs rest on. Each test steps a CWorld of its own by hand, as run() does: keys
 * through keyPressed and processKey, frames painted into an image. The host only provides the
 * device.
 */
public class GameRulesTest
{
	private CWorld world;
	private Graphics screen;

	private CWorld level(int mode, int level)
	{
		// Only the display comes from the host. This world is a separate instance from Host.World,
		// so only the test steps it.
		return level(new CWorld(Host.start().display), mode, level);
	}

	/**
	 * Takes the world as an argument so that a test can pass a subclass with an overridden method,
	 * as aKeyPressedWhileAnotherIsHandledIsHandledNext does.
	 */
	private CWorld level(CWorld w, int mode, int level)
	{
		world = w;
		screen = Image.createImage(128, 128).getGraphics();
		world.LoadGameGraphics();
		world.ModeSelected = mode;
		world.Level = level;
		world.SetUpLevel();
		// Status 1 is the playing state that the GameTest jobs wait for once a level has loaded.
		// Setting it here skips any screen that would come first.
		world.LevelStatus = 1;
		frame();
		return world;
	}

	/** A timed level laid out as a row of the level tables. */
	private CWorld board(int... row)
	{
		level(0, 1);
		// Level 1 is set up first so that graphics, mode and status are ready. The row then
		// replaces its layout.
		world.DecodeMatrix(row);
		return world;
	}

	private void frame()
	{
		world.paint(screen);
	}

	/** Handles one key and paints until its slide is over. */
	private void key(int key)
	{
		// keyPressed only buffers the key, and processKey then handles one buffered key, as run()
		// does on the game thread.
		world.keyPressed(key);
		// Painting is what advances a slide, so frames are drawn until Animating clears. A key
		// that starts no slide returns at once.
		world.processKey();
		while(world.Animating) frame();
	}

	private void cursor(int x, int y)
	{
		world.CursorX = x;
		world.CursorY = y;
	}

	@Test
	public void squareEmptyAgainstEachBoatAndDirection()
	{
		// Level 1: vertical boats at column 3 and 4 (rows 1-3), the player's boat at (0,1)-(1,1)
		// and a boat at (3,4)-(4,4).
		CWorld w = level(0, 1);
		assertFalse(w.SquareEmpty(3, 1));
		assertFalse(w.SquareEmpty(3, 3));
		assertTrue(w.SquareEmpty(3, 0));
		// The player's boat covers both (0,1) and (1,1), so the second square of a boat two
		// squares long counts as taken too.
		assertFalse(w.SquareEmpty(0, 1));
		assertFalse(w.SquareEmpty(1, 1));
		assertTrue(w.SquareEmpty(2, 1));
		assertFalse(w.SquareEmpty(4, 4));
		// (5,4) lies just past the right end of the (3,4)-(4,4) boat, and (2,4) lies just before
		// its left end.
		assertTrue(w.SquareEmpty(5, 4));
		assertTrue(w.SquareEmpty(2, 4));
		assertTrue(w.SquareEmpty(1, 2));
	}

	@Test
	public void boardEdgesLetGoInsteadOfSliding()
	{
		// A boat on each edge: vertical at the top and bottom, horizontal at the left and right.
		CWorld w = board(5, 0, 2, 8, 1,2,2,1, 0,0,1,2, 5,3,1,3, 0,5,2,1, 4,0,2,1);
		int[][] pushes = {{0, 0, Canvas.KEY_NUM2}, {5, 5, -2}, {0, 5, -3}, {5, 0, Canvas.KEY_NUM6}};
		for(int[] push : pushes)
		{
			cursor(push[0], push[1]);
			key(Canvas.KEY_NUM5);
			// Grabbing with 5 sets ATTACHED and records the boat in CursorAttachedTo. A push into
			// the edge must then drop back to UNATTACHED, leave x and y unchanged and keep the
			// level running.
			assertEquals(w.ATTACHED, w.CursorMode);
			int boat = w.CursorAttachedTo;
			int x = w.Junk[boat].x, y = w.Junk[boat].y;
			key(push[2]);
			assertEquals(w.UNATTACHED, w.CursorMode);
			assertEquals(x, w.Junk[boat].x);
			assertEquals(y, w.Junk[boat].y);
			assertEquals(1, w.LevelStatus);
		}
	}

	@Test
	public void grabSnapsToTopLeftAndLettingGoReturnsToGrabbedSquare()
	{
		CWorld w = level(0, 1);
		cursor(3, 3);
		// The cursor at (3,3), the bottom square of the column 3 boat, jumps up to its top square
		// (3,1).
		key(Canvas.KEY_NUM5);
		assertEquals(3, w.CursorX);
		assertEquals(1, w.CursorY);
		key(Canvas.KEY_NUM4); // Across a vertical boat's axis: lets go, then steps left
		assertEquals(w.UNATTACHED, w.CursorMode);
		// After letting go, the cursor is back on (3,3), the square it grabbed, and the left step
		// takes it to (2,3).
		assertEquals(2, w.CursorX);
		assertEquals(3, w.CursorY);

		cursor(4, 2);
		key(Canvas.KEY_NUM5);
		assertEquals(1, w.CursorY);
		key(Canvas.KEY_NUM8); // Blocked by the boat below: lets go, then steps down
		assertEquals(w.UNATTACHED, w.CursorMode);
		// Junk[1] is the column 4 boat and stays on rows 1-3. The cursor goes back to (4,2) and
		// steps down to (4,3).
		assertEquals(1, w.Junk[1].y);
		assertEquals(4, w.CursorX);
		assertEquals(3, w.CursorY);
	}

	@Test
	public void onlyThePlayersBoatAtColumnFourWins()
	{
		// The player's boat at column 3, another horizontal boat at column 4.
		CWorld w = board(2, 0, 2, 8, 3,2,2,1, 4,0,2,1);
		// (5,0) is the right half of the other boat. Pushing right meets the edge at once, so the
		// boat is let go and nothing is won.
		cursor(5, 0);
		key(Canvas.KEY_NUM5);
		key(Canvas.KEY_NUM6);
		assertEquals(1, w.LevelStatus);
		// The player's boat at (3,2) slides one square to x 4, so it fills columns 4 and 5. The
		// status stays 1, because the win in job08WinLevel needs one more push right.
		cursor(3, 2);
		key(Canvas.KEY_NUM5);
		key(Canvas.KEY_NUM6);
		assertEquals(4, w.Junk[0].x);
		assertEquals(1, w.LevelStatus);
	}

	@Test
	public void aKeyPressedWhileAnotherIsHandledIsHandledNext()
	{
		// The 8 comes in while the game loop is handling the 6, as it checks the square ahead.
		CWorld w = level(new CWorld(Host.start().display)
		{
			// Runs while the 6 is being handled and pushes an 8 into the buffer. The check on
			// KeyBuffer[0] stops the 8 from being added again once it is first in the buffer.
			boolean SquareEmpty(int x, int y)
			{
				if(CursorMode == ATTACHED && KeyBuffer[0] != Canvas.KEY_NUM8)
					keyPressed(Canvas.KEY_NUM8);
				return super.SquareEmpty(x, y);
			}
		}, 0, 1);
		cursor(0, 1);
		key(Canvas.KEY_NUM5);
		key(Canvas.KEY_NUM6);
		// key() handles only the 6, so the boat is at x 1 and the 8 is still waiting in the
		// buffer.
		assertEquals(1, w.Junk[w.PlayerBoat].x);
		// This call takes the buffered 8.
		w.processKey();
		while(w.Animating) frame();
		assertEquals(1, w.Junk[w.PlayerBoat].x); // Across the boat's axis: lets go, steps down
		assertEquals(w.UNATTACHED, w.CursorMode);
		// The cursor moved with the boat to (1,1). Letting go and stepping down puts it on row 2.
		assertEquals(2, w.CursorY);
	}

	@Test
	public void timeRunsOutOnlyInTimedModeAfterTheFirstGrab()
	{
		CWorld w = level(0, 1);
		// Fifty frames pass in mode 0, the timed mode that board() uses, with no boat grabbed yet,
		// so the wave must stay where it starts.
		for(int i = 0; i < 50; i++) frame();
		assertEquals(w.WAVESTARTSAT, w.WaveTop);

		w = level(1, 1);
		// Mode 1 is puzzle mode, as the HighestPuzzleLevel3 store written for level(1, 5) shows.
		// With the wave placed past the time-up level, the level still must not end.
		w.WaveTop = w.TIMEUPWAVELEVEL + 1;
		for(int i = 0; i < 50; i++) frame();
		assertEquals(1, w.LevelStatus);
	}

	@Test
	public void difficultyStaysWithinOneToTen()
	{
		CWorld w = level(0, 1);
		w.LevelStatus = w.SETDIFFICULTY;
		w.Difficulty = 1;
		// -4 lowers Difficulty and KEY_NUM4 raises it (in job04SetDifficulty, -4 takes 3 to 2).
		// Each one stops at its own end of the 1 to 10 range.
		key(-4);
		assertEquals(1, w.Difficulty);
		w.Difficulty = 10;
		key(Canvas.KEY_NUM4);
		assertEquals(10, w.Difficulty);
	}

	@Test
	public void difficultySetFromTheMenuCanBePaintedBeforeTheRestart()
	{
		CWorld w = level(0, 1);
		w.LevelStatus = w.SETDIFFICULTY;
		w.BeenInMenu = true; // As the menu's Set Difficulty leaves it
		// -7 leaves the difficulty screen. Coming from the menu, it asks for a restart instead of
		// returning straight to play.
		key(-7);
		assertTrue(w.RestartingLevel);
		frame(); // The host may paint before run() restarts the level: the clock is drawn
		assertEquals(w.AFTEREGGTIMER, w.LevelStatus);
	}

	@Test
	public void everyLevelRowDecodesToABoardThatFits()
	{
		CWorld w = level(0, 1);
		// Level 1 has four boats, with the player's boat at index 2. Its row, 1, is also the exit
		// row.
		assertEquals(4, w.NumJunk);
		assertEquals(2, w.PlayerBoat);
		assertEquals(1, w.HarbourExit);
		// A fresh world has Difficulty 3, so 28*3/14 = 6 frames pass between drops of the wave.
		assertEquals(28*3/14, w.FramesPerWaveDrop);
		assertTrue(w.Junk[0].vertical);
		assertEquals(3, w.Junk[0].height);

		// Checks every layout in both modes for levels 1 to 50: at most 14 boats, the player's
		// boat horizontal and two squares long on the exit row, each boat one square thick, and no
		// square off the 6 by 6 board or covered twice.
		for(int mode = 0; mode < 2; mode++)
			for(int level = 1; level <= 50; level++)
			{
				w.ModeSelected = mode;
				w.Level = level;
				w.SetUpLevel();
				String at = "mode " + mode + " level " + level;
				assertTrue(at, w.NumJunk <= 14 && w.PlayerBoat < w.NumJunk);
				CWorld.JunkClass player = w.Junk[w.PlayerBoat];
				assertTrue(at, player.horizontal && player.width == 2);
				assertEquals(at, w.HarbourExit, player.y);
				boolean[][] taken = new boolean[6][6];
				for(int n = 0; n < w.NumJunk; n++)
				{
					CWorld.JunkClass boat = w.Junk[n];
					// The XOR rejects a 1 by 1 boat and also a boat more than one square in both
					// directions.
					assertTrue(at, boat.width == 1 ^ boat.height == 1);
					for(int x = boat.x; x < boat.x + boat.width; x++)
						for(int y = boat.y; y < boat.y + boat.height; y++)
						{
							assertTrue(at, x >= 0 && x < 6 && y >= 0 && y < 6 && !taken[x][y]);
							taken[x][y] = true;
						}
				}
			}
	}

	@Test
	public void recordStoreKeepsOnlyAHigherLevel()
	{
		Host.start();
		// SetUpLevel stores the highest level reached, and other tests here set up puzzle levels
		// at Difficulty 3 (the sweep above goes up to 50). The store is therefore removed first;
		// when it does not exist, the exception is ignored.
		try { RecordStore.deleteRecordStore("HighestPuzzleLevel3"); }
		catch (Exception e) {} // Not there yet
		level(1, 5);
		// The store name carries the mode and Difficulty: puzzle mode at the default of 3.
		assertEquals(5, Host.stored("HighestPuzzleLevel3"));
		// Going back to a lower level leaves both the stored value and HighestReached at 5.
		world.Level = 3;
		world.SetUpLevel();
		assertEquals(5, Host.stored("HighestPuzzleLevel3"));
		assertEquals(5, world.HighestReached);
	}
}
