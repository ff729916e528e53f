/*
 * Plays one timed game in the single host that Host.start() launches: title, logo and
 * instructions, mode choice, difficulty, levels 1 and 2, the in-game menu, kept progress, the end
 * scene and the backlight. The jobs share the host's CWorld and run in name order. Each one starts
 * from the screen, level, cursor and Difficulty that the job before it left, so a job run alone or
 * out of order fails. Keys go in through Host.press, which waits until the game loop has handled
 * each one, and checks read pixels back from the emulator's screen. job10 is in PuzzleGameTest,
 * because this host stays in timed mode.
 */
package GarraVik;

import static GarraVik.Host.*;
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.microedition.lcdui.Canvas;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The jobs of a timed game, played in order in one run of the host, from the title screen on. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameTest
{
	/**
	 * The colour of the difficulty bar that job04 looks for on row 100.
	 */
	static final int BAR = 0xffdc0000;

	@Test
	public void job01Start()
	{
		start();
		// The title screen is shown in status 5, and both this job and PuzzleGameTest wait for it
		// before the first key.
		waitFor(() -> World.LevelStatus == 5);
		// startApp hands the game loop to a thread of its own and returns, and so does the host.
		waitFor(() -> !host.isAlive());
		waitShows(60, 60, "/colourtitlefinished2.png", 0, 0);
		waitShows(60, 118, "/colourplay.png", 0, 0);
		assertEquals(0xffffffff, screen(64, 5));
	}

	@Test
	public void job02Intro()
	{
		// -6 and -7 are the soft keys. Here -6 leaves the title for the logo and -7 moves on to
		// the instructions.
		press(-6);
		assertEquals(World.LOGO, World.LevelStatus);
		waitShows(60, 60, "/ColourLogo.png", 0, 0);
		press(-7);
		waitShows(60, 60, "/TTInstructions.png", 0, 0);
		press(Canvas.KEY_NUM0);
		assertEquals(World.SELECTMODE, World.LevelStatus);
	}

	@Test
	public void job03ChooseMode()
	{
		// -2 (down) picks puzzle and 2 (up) picks timed. The choice only moves the highlight until
		// -6 confirms it.
		press(-2);
		assertEquals(World.PUZZLE, World.ModeSelected);
		waitShows(60, 80, "/SelectPuzzle.png", 56, 11);
		press("2");
		assertEquals(World.TIMED, World.ModeSelected);
		waitShows(60, 50, "/SelectTimed.png", 0, 0);
		// One highlight only: the choice box covers the Puzzle highlight again.
		waitShows(60, 80, "/selectmode.png", 55, 77);
		press(-6);
		assertEquals(World.SETDIFFICULTY, World.LevelStatus);
		// In timed mode the in-game menu has a fourth entry, Set Difficulty, while PuzzleGameTest
		// expects only three.
		assertEquals("Set Difficulty", World.myList.getString(3));
	}

	@Test
	public void job04SetDifficulty()
	{
		// The bar sits at x = 22 + (10 - Difficulty)*9. It starts at 22 + 7*9, so Difficulty
		// begins at 3, and -4 lowers it to 2, one step to the right.
		waitFor(() -> screen(22 + 7*9, 100) == BAR);
		press(-4);
		assertEquals(2, World.Difficulty);
		waitFor(() -> screen(22 + 8*9, 100) == BAR);
		// KEY_NUM4 and -3 (left) each raise Difficulty by one: 2 + 8 = 10. The bar is then only at
		// x 22.
		press(Canvas.KEY_NUM4, -3, -3, -3, -3, -3, -3, -3);
		assertEquals(10, World.Difficulty);
		waitFor(() -> screen(22, 100) == BAR && screen(22 + 8*9, 100) != BAR);
	}

	@Test
	public void job05LoadLevel()
	{
		// -7 accepts the difficulty, and the clock shows before level 1 starts.
		press(-7);
		waitShows(60, 60, "/clock.png", 0, 0);
		waitFor(() -> World.LevelStatus == 1);
		assertEquals(1, World.Level);
		// The store name holds the mode and Difficulty. The game loop writes it while the level is
		// being set up, so the test waits rather than asserts.
		waitFor(() -> stored("HighestTimedLevel10") == 1);
		// Level 1 at Difficulty 10: 28*10/14 frames between drops of the wave.
		assertEquals(20, World.FramesPerWaveDrop);
		waitShows(92, 114, "/coloutlighttile.png", 0, 0);
		waitShows(64, 5, "/harbourtop256.png", 0, 0);
		waitShows(1, 60, "/harbourleft256.png", 0, 0);
		waitShows(102, 100, "/harbourright256.png", 0, 0);
		waitShows(110, 50, "/harbours256.png", 28 + 10, 31);
		waitShows(59, 60, "/colourvboats2.png", 7, 25);
		waitShows(3, 24, "/colourcursor.png", 0, 0);
	}

	@Test
	public void job06MoveCursor()
	{
		// Each row gives a key and the cursor square expected after it, starting from (0,0). 9, 3,
		// 7 and 1 step diagonally, and 1 at the corner stays put. -4, -2, -3 and -1 move right,
		// down, left and up.
		int[][] moves = {{'9', 1, 1}, {'3', 2, 0}, {'7', 1, 1}, {'1', 0, 0}, {'1', 0, 0},
			{-4, 1, 0}, {-2, 1, 1}, {-3, 0, 1}, {-1, 0, 0}};
		for(int[] move : moves)
		{
			press(move[0]);
			assertEquals(move[1], World.CursorX);
			assertEquals(move[2], World.CursorY);
		}
		// Six 6s and six 8s from (0,0) go one press past each edge and stop at (5,5).
		press("666666888888");
		assertEquals(5, World.CursorX);
		assertEquals(5, World.CursorY);
		waitShows(82, 103, "/colourcursor.png", 0, 0);
	}

	@Test
	public void job07GrabAndSlide()
	{
		// Four up-left steps take the cursor from (5,5) to (1,1), the right half of the player's
		// boat, and the grab snaps it to x 0.
		press("1111");
		press("5");
		assertEquals(World.ATTACHED, World.CursorMode);
		assertEquals(World.PlayerBoat, World.CursorAttachedTo);
		assertEquals(0, World.CursorX);
		// Both waits must pass, so the square at (10,50) shows first one cell of the boat art and
		// then the other.
		waitShows(10, 50, "/colourhboats2.png", 45*5 + 4, 18);
		waitShows(10, 50, "/colourhboats2.png", 45*4 + 4, 18);
		// keyPressed is called directly rather than through press, so the test can watch
		// AnimationFrame rise while the slide is running.
		World.keyPressed('6');
		waitFor(() -> World.Junk[World.PlayerBoat].AnimationFrame > 0);
		waitFor(() -> !World.Animating && World.KeysInBuffer == 0);
		assertEquals(1, World.Junk[World.PlayerBoat].x);
		waitShows(8, 50, "/coloutdarktile.png", 0, 0);
		// Letting go puts the cursor back on the grabbed square, which moved with the boat from
		// (1,1) to (2,1).
		press("5");
		assertEquals(World.UNATTACHED, World.CursorMode);
		assertEquals(2, World.CursorX);
	}

	@Test
	public void job08WinLevel()
	{
		// These keys clear level 1 and leave the player's boat at x 4, the exit column.
		press("88865444533658565851115666");
		assertEquals(4, World.Junk[World.PlayerBoat].x);
		// One more push right sails the boat out: the level is won, LevelUp is shown and level 2
		// starts.
		World.keyPressed('6');
		waitFor(() -> World.LevelStatus == World.LEVELUP);
		waitShows(60, 60, "/LevelUpMid.png", 0, 0);
		waitFor(() -> World.Level == 2 && World.LevelStatus == 1);
		// settle lets the pass that set up level 2 finish before job09 reads its state.
		settle();
	}

	@Test
	public void job09TimedMode()
	{
		// FirstBoatAttached is false again on the new level, and the wave starts rising only after
		// a grab.
		assertFalse(World.FirstBoatAttached);
		press("5");
		waitFor(() -> World.WaveTop > World.WAVESTARTSAT);
		// The wave and the timer strip below it are seen through the timer's glass.
		World.WaveTop = 110;
		settle();
		assertEquals(art("/harbourright256.png", 0, 0), screen(116, 100));
		assertEquals(art("/Timer.png", 22, 0), screen(116, 116));
		World.WaveTop = 119;
		// Past the time-up level the status becomes TIMEUP. The same level, 2, then restarts with
		// the wave back at its start.
		waitFor(() -> World.LevelStatus == World.TIMEUP);
		waitShows(60, 60, "/TimeUpMid.png", 0, 0);
		waitFor(() -> World.LevelStatus == 1);
		settle();
		assertEquals(2, World.Level);
		assertEquals(World.WAVESTARTSAT, World.WaveTop);
	}

	private void menu()
	{
		// -6 during play opens the in-game list. Commands are then sent straight to commandAction,
		// as the host would send them on a selection.
		press(-6);
		waitFor(() -> World.display.getCurrent() == World.myList);
	}

	private void choose(int entry)
	{
		menu();
		World.myList.setSelectedIndex(entry, true);
		World.commandAction(World.OKCmd, World.myList);
	}

	@Test
	public void job11InGameMenu()
	{
		choose(1); //Resume Game
		// The menu's title names the level being played.
		assertEquals("Level 2", World.myList.getTitle());
		waitFor(() -> World.display.getCurrent() == World && World.SceneDrawn);
		waitShows(64, 5, "/harbourtop256.png", 0, 0);

		choose(2); //Go To Level
		// The Go To Level list has one entry for each level reached so far: 1 and 2.
		assertEquals(2, World.LevelList.size());
		World.commandAction(World.LevelBackCmd, World.LevelList);
		waitFor(() -> World.display.getCurrent() == World.myList);
		// myList still has entry 2 selected, so OK reopens Go To Level, and its first entry leads
		// to level 1.
		World.commandAction(World.OKCmd, World.myList);
		World.LevelList.setSelectedIndex(0, true);
		World.commandAction(World.LevelOKCmd, World.LevelList);
		waitFor(() -> !World.RestartingLevel && World.LevelStatus == 1);
		assertEquals(1, World.Level);

		// From the start square (0,0), 8 and 5 grab the player's boat on row 1, and 6 slides it to
		// x 1. Restart Level puts it back at 0.
		press("85");
		press("6");
		assertEquals(1, World.Junk[World.PlayerBoat].x);
		choose(0); //Restart Level
		waitFor(() -> World.Junk[World.PlayerBoat].x == 0);

		choose(3); //Set Difficulty
		assertEquals(World.SETDIFFICULTY, World.LevelStatus);
		// -4 lowers Difficulty from 10 to 9, and -7 restarts the level with 28*9/14 = 18 frames
		// per drop.
		press(-4);
		press(-7);
		waitFor(() -> World.LevelStatus == 1 && World.FramesPerWaveDrop == 28*9/14);

		menu();
		// BackCmd leaves the menu and brings back the game canvas.
		World.commandAction(World.BackCmd, World.myList);
		waitFor(() -> World.display.getCurrent() == World);
	}

	@Test
	public void job12ProgressKept()
	{
		// The store for timed mode at Difficulty 10 still holds 2 after level 1 was played again.
		waitFor(() -> stored("HighestTimedLevel10") == 2);
		//Start again, as the game does after the clock
		World.Level = 1;
		// Although Level is set to 1, the AFTEREGGTIMER step starts play at the highest level
		// reached, 2.
		World.LevelStatus = World.AFTEREGGTIMER;
		waitFor(() -> World.LevelStatus == 1);
		assertEquals(2, World.Level);
		assertEquals(2, World.HighestReached);
	}

	@Test
	public void job13EndScene()
	{
		World.Level = 50;
		// RestartingLevel makes the game loop set up the current Level, here the last one, 50.
		World.RestartingLevel = true;
		waitFor(() -> World.Level == 50 && World.LevelStatus == 1 && !World.RestartingLevel);
		press("885");
		// The test moves the grabbed boat up to the exit, then sails it out.
		World.Junk[World.PlayerBoat].x = 4;
		World.keyPressed('6');
		waitFor(() -> World.LevelStatus == World.ENDSCENE);
		// Winning level 50 moves Level on to 51 and plays the end scene instead of LevelUp.
		assertEquals(51, World.Level);
		waitShows(127, 0, "/blueback.png", 0, 0);
		waitFor(() -> World.EndSceneFrameCount > 296);
		assertTrue(World.HeartY[0] < 62);
		assertEquals(-104, World.ScreenTopB);
	}

	@Test
	public void job14Backlight()
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		System.setOut(new PrintStream(out, true));
		try
		{
			// With LightCounter at 125, the game switches the light off through setLights(0, 0),
			// which the DeviceControl class prints.
			World.LightCounter = 125;
			waitFor(() -> out.toString().contains("setLights: light 0, level 0"));
			// Splitting on setLights gives the number of calls printed so far, plus one.
			int calls = out.toString().split("setLights").length;
			World.LightCounter = 125;
			// A key pressed with the counter back at 125 must stop setLights from being called
			// again within two seconds.
			World.keyPressed(Canvas.KEY_NUM0);
			try { Thread.sleep(2000); } catch (InterruptedException e) {}
			assertEquals(calls, out.toString().split("setLights").length);
		}
		finally { System.setOut(stdout); }
	}
}
