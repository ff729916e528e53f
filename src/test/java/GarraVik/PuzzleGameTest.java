/*
 * Plays level 1 of puzzle mode from the title screen, wins it and checks that level 2 follows with
 * no timer. It must run in a JVM of its own, because start() reuses any host already running.
 */
package GarraVik;

import static GarraVik.Host.*;
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/** Puzzle mode, chosen from the title screen in a run of the host of its own. */
public class PuzzleGameTest
{
	@Test
	public void job10PuzzleMode()
	{
		start();
		waitFor(() -> World.LevelStatus == 5);
		// Puzzle mode is confirmed with -6 and goes straight to play, with no difficulty screen.
		press(-6, -7, Canvas.KEY_NUM0, -2, -6);
		waitFor(() -> World.LevelStatus == 1);
		assertEquals(World.PUZZLE, World.ModeSelected);
		assertEquals(3, World.myList.size());
		// No wave and no timer: the harbour wall shows where the timer stands in timed mode.
		waitShows(116, 100, "/harbourright256.png", 0, 0);

		press("995856585358511456666");
		World.keyPressed('6');
		waitShows(60, 60, "/LevelUpMid.png", 0, 0);
		waitFor(() -> World.Level == 2 && World.LevelStatus == 1);
		waitFor(() -> stored("HighestPuzzleLevel3") == 2);
		waitShows(116, 100, "/harbourright256.png", 0, 0);
	}
}
