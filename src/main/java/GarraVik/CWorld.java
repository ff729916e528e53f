/*
 * Runs a sliding-boat puzzle on a Nokia full-screen canvas: boats on a 6 by 6 board slide along
 * their own axis until the player's boat can leave the board on the right, optionally racing a
 * falling wave in timed mode. The run loop owns timing and level changes, painting each frame with
 * repaint and serviceRepaints and then handling at most one buffered key through processKey, while
 * paint both draws and advances the per-frame counters and animations. Every screen shares the
 * single LevelStatus field, which moves from title, logo, instructions and mode selection through
 * loading and play to the between-levels and end scenes. Level layouts come from integer tables
 * decoded into reusable JunkClass objects, and the best level reached is kept per mode in a record
 * store. Images load in three batches, and the later two drop the references held by the batch
 * before.
 */
package GarraVik;

import com.nokia.mid.ui.DeviceControl;
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.rms.RecordStore;

/**
 * Extends the Nokia full-screen canvas so paint owns the whole display; the same object is the
 * Runnable whose run loop drives every frame and the listener for both the main menu and the
 * level-select list.
 */
public class CWorld extends FullCanvas implements Runnable, CommandListener
{
	//Counter for various things
	final int MAXLEVEL = 50; //How many levels we have
	/**
	 * WaveTop is set back to this row on every restart; since time runs out only once WaveTop
	 * passes TIMEUPWAVELEVEL, the wave must fall 34 rows, from 87 to 121, in timed mode.
	 */
	final int WAVESTARTSAT = 87; //The Y position the waves start at
	final int TIMEUPWAVELEVEL = 120; //Y at which time runs out
	/**
	 * Paint toggles BeginLevelFlashOn after every seventh frame, at most six times, so the flash
	 * starts off and also ends off; run zeroes both counters after each level set-up.
	 */
	int BeginLevelCount = 0;
	int NumBeginLevelFlashes = 0;
	/**
	 * Counts painted frames since the last key press; keyPressed resets it, and at 140 paint
	 * switches the backlight off, about ten seconds at the 14-frame target.
	 */
	int LightCounter = 0;
	
	//We need to store the highest level the player has reached
	int HighestReached = 1;
	
	//Used for the End scene
	int ScreenTop = 0;
	/**
	 * Vertical offset of the closing text; paint lowers it by 4 on each of frames 271 to 296, 26
	 * steps or 104 pixels in all.
	 */
	int ScreenTopB = 0;
	
	//How difficult a level is
	int Difficulty = 3; //1 is easiest, 10 is hardest
	
	//Key presses are buffered here and handled in the game loop
	int[] KeyBuffer = new int[10];
	/**
	 * Written by keyPressed on the event thread and decremented by processKey on the game thread;
	 * both sides change it under the lock on this object.
	 */
	int KeysInBuffer = 0;
	
	//Counts how long between levels so that we can display a graphic for a bit
	int BetweenLevelsCount = 0;
	
	//Used for "Set Difficulty" from the menu
	boolean BeenInMenu = false;
	
	//Various booleans
	boolean BeginLevelFlashOn = false;
	/**
	 * Chooses which picture the between-levels screen shows and, when run leaves that screen,
	 * whether Level is advanced.
	 */
	boolean LevelSuccess = false;
	/**
	 * Re-entry guard for processKey, also tested by run before it calls processKey.
	 */
	boolean KeyBeingProcessed = false;
	boolean FinishedModeSelection = false;
	boolean DifficultyChanged = false;
	boolean FirstBoatAttached = false;
	/**
	 * These flags gate paint: nothing is drawn until the title images load, the play screens wait
	 * on GameGraphicsLoaded, and the end scene loads its own batch while its flag is unset.
	 */
	boolean StartGraphicsLoaded = false;
	boolean GameGraphicsLoaded = false;
	boolean EndGraphicsLoaded = false;
	boolean SelectModeDisplayed = false;
	boolean HarbourExitDrawn = false;
	/**
	 * StoredBk and StoredTimer are allocated once; later captures write new pixels into the same
	 * two images.
	 */
	boolean BackgroundImageCreated = false;
	/**
	 * Cleared by SetUpLevel and by the menu commands so the next paint redraws the board and
	 * harbour and captures them again.
	 */
	boolean SceneDrawn = false;
	/**
	 * Set by SetUpLevel; the end scene is entered only when a level has already been set up during
	 * this run.
	 */
	boolean PreviousLevelPlayed = false;
	/**
	 * Request flag consumed by the run loop, which resets cursor, wave and counter state and then
	 * builds the level given by Level.
	 */
	boolean RestartingLevel = false;
	
	/**
	 * Used only while capturing the background, first wrapping StoredBk and then StoredTimer.
	 */
	DirectGraphics BackGr;
	Image imSetDifficulty, imClock, imSmallGraphics;
	/**
	 * End-scene sprite slices, indexed by paint as the figure poses (0 to 3), the figure at the
	 * port (4 and 5) and the heart (6).
	 */
	Image [] SmallGraphics = new Image[8];
	Image StoredBk, StoredTimer, imSelectTimed, imSelectPuzzle, StoredExit,
		imTimeUp, imSailboat, imBlueBack, imInstructions, imPlay;
	
	/**
	 * Holds one strip of 100 by 10 pixels, 1000 shorts in 4444 ARGB, while the background is
	 * copied; it is allocated per capture and released afterwards.
	 */
	short [] Screen; //Pixel buffer for copying the background
	
	//The level select list
	public Command OKCmd, BackCmd, LevelOKCmd, LevelBackCmd;
	/**
	 * LevelList exists only while the level-select screen is up and is set back to null when it
	 * closes.
	 */
	List myList, LevelList = null;
	
	Image imHarbours, imLevelUp, imHorzBoats, imVertBoats, imTimer;
	/**
	 * Slices cut from single strip images in LoadGameGraphics; HarbourExit picks the harbour
	 * slice, and the boat arrays hold normal and highlighted frames side by side.
	 */
	Image [] Harbours = new Image[3];
	Image [] HorzBoats = new Image[6];
	Image [] VertBoats = new Image[6];
	Image [] Timer = new Image[2];
	
	//The images of tiles we will be using
	Image imTitle, imLogo, imSelectMode, imWaves, imEndSceneBoat, imEndSceneWaves;
	Image imCursor, imLightTile, imDarkTile, imHarbourLow, imHarbourLeft,
		imHarbourTop, imHarbourRight;
	/**
	 * Frames 0 to 5 form the wave cycle in timed play; frame 6 is shown until the first boat is
	 * grabbed.
	 */
	Image [] Waves = new Image[7];
	Image [] EndSceneWaves = new Image[8];
	
	Image imPort;
	
	//Variables for the end scene animation
	int[] HeartOffset = new int[]{0,1,1,2,2,2,3,3,3,3,2,2,2,1,1,0,-1,-1,-2,-2,-2,-3,-3,-3,-3,-2,-2,-2,-1,-1};
	/**
	 * HeartX is recomputed each frame from a base x plus the sway, so its starting values are
	 * overwritten; HeartY starts at 62 and decreases by one pixel per frame once the heart
	 * appears.
	 */
	int[] HeartX = new int[]{94, 97, 99, 96};
	int[] HeartY = new int[]{62, 62, 62, 62};
	/**
	 * Starting points in HeartOffset, 8 apart, so the four hearts do not sway in step.
	 */
	int[] HeartPos = new int[]{0,8,16,24};
	/**
	 * The port slides 3 left and 2 down on each of frames 81 to 104, 24 steps, ending at (74, 82).
	 */
	int PortX = 146;
	int PortY = 34;
	int EndSceneFrameCount = 0;
	/**
	 * Zero means idle; paint sets it to 1 when time runs out and then adds one per frame, and run
	 * restarts the level once it passes 20.
	 */
	int TimeUpCounter = 0;
	/**
	 * Zero means idle; processKey starts it when the player's boat leaves, paint counts it up, and
	 * past 60 paint switches to the between-levels screen.
	 */
	int LevelUpCounter = 0;
	int WaveTop = WAVESTARTSAT; //The Y coordinate of the sea when the game starts
	/**
	 * Index into Harbours; paint also uses it to pick the harbour image's top edge, 11 for 0, 19
	 * for 1 and 20 otherwise.
	 */
	int HarbourExit; //Which side the harbour faces
	/**
	 * Ten end-scene ripples: each has a current frame, a fixed position, a number of frames per
	 * animation step and a progress count toward that step; the staggered starting frames keep
	 * them out of phase.
	 */
	int[]WaveArrayFrames = new int[]{0,2,1,7,4,9,15,11,8,13};
	int[]WaveArrayX = new int[]{0,40,56,101,36,75,13,4,48,80}; //Initial
	int[]WaveArrayY = new int[]{0,6,-7,20,46,36,64,96,84,88}; //Initial
	int[]WaveArraySpeed = new int[]{1,2,1,2,1,2,1,2,1,2};
	int[]WaveArrayProgress = new int[]{0,0,0,0,0,0,0,0,0,0};
	/**
	 * Index into Junk of the boat that must leave the board, read from the level data.
	 */
	int PlayerBoat = 0; //Which one of the JunkClass objects is the player's
	int WaveFrameCount = 0; //For animating the storm
	/**
	 * Stage of the timed-mode wave cycle, 1 to 6 in play; 7 marks the idle frame shown before the
	 * first boat is grabbed.
	 */
	int WaveNo = 1; //Which wave we are currently waving
	/**
	 * Counts frames since the last drop and is compared with FramesPerWaveDrop in paint.
	 */
	int TimerBeat = 0; //How many frames since the waves last moved
	int LowLevelTimeInSeconds;
	int MediumLevelTimeInSeconds;
	/**
	 * The time value from the level's data row; DecodeMatrix turns it into FramesPerWaveDrop.
	 */
	int HighLevelTimeInSeconds; //Time value of the current level
	/**
	 * Target frame rate for the run loop, which sleeps out the rest of each 71 ms frame (1000/14
	 * in integer division).
	 */
	int FramesPerSecond = 14; //How many CPU cycles (Including rendering screen)
		//we can do per second
	int FramesPerWaveDrop; //How many frames between the waves dropping a row.
	
	//Static IDs for the LevelStatus variable
	final int STARTGAME = 0, LEVELUP = 2, TIMEUP = 3;
	/**
	 * Besides these constants, LevelStatus takes the literal 5 for the title screen, set when run
	 * starts, and 1 for active play.
	 */
	final int LOGO = 6;
	final int SELECTMODE = 7;
	final int BETWEENLEVELS = 8;
	final int EGGTIMER = 9;
	final int AFTEREGGTIMER = 10;
	final int INSTRUCTIONS = 11;
	/**
	 * End-scene state; run switches to it when a restart finds Level above MAXLEVEL.
	 */
	final int ENDSCENE = 900;
	/**
	 * Shown after picking timed mode, and again from the menu's Set Difficulty entry.
	 */
	final int SETDIFFICULTY = 40;
	
	//Game modes
	final int TIMED = 0, PUZZLE = 1;
	
	//These are used in the CursorMode variable
	final int UNATTACHED = 1, ATTACHED = 2;
	/**
	 * Cursor coordinates are board cells from 0 to 5. While attached, CursorX and CursorY hold the
	 * boat's top-left cell and the BeforeAttachment pair holds the cell the player pressed 5 on.
	 */
	int CursorFlashCount = 0, Level = 1, LevelStatus = STARTGAME,
		NumJunk, ModeSelected = TIMED, CursorMode = UNATTACHED,
		CursorX = 0, CursorY = 0, CursorAttachedTo = 0,
		CursorXBeforeAttachment, CursorYBeforeAttachment;
	/**
	 * paint wraps its Graphics in a DirectGraphics only while FirstTimeThrough is true, so
	 * anything that changes the shown screen sets it again.
	 */
	boolean CursorFlashOn = true, Animating = false, FirstTimeThrough = true;
	/**
	 * Sixteen slots, of which LoadGameGraphics fills the first 14; DecodeMatrix reuses those
	 * objects for every level.
	 */
	JunkClass Junk[] = new JunkClass[16];
	
	/**
	 * Wraps the Graphics passed to paint; all drawing in paint, DI and WhiteFill goes through it
	 * except the difficulty bars and the end-scene text.
	 */
	DirectGraphics dg;
	Display display;

	/**
	 * Builds the in-game menu and loads only the title-screen images; the run loop is started
	 * separately and sets the first screen.
	 */
	public CWorld(Display display)
	{
		//Set up the menu and load the title graphics
		this.display = display;
		// Menu positions matter: commandAction treats index 0 as Restart Level, 1 as Resume Game,
		// 2 as Go To Level and 3 as Set Difficulty, which processKey appends only for timed mode.
		myList = new List("Main Menu", List.IMPLICIT);
		myList.setCommandListener(this);
		OKCmd = new Command("OK", Command.OK, 1);
		myList.addCommand(OKCmd);
		BackCmd = new Command("Back", Command.BACK, 1);
		myList.addCommand(BackCmd);
		myList.append("Restart Level", null);
		myList.append("Resume Game", null);
		myList.append("Go To Level", null);
		
		// A failed load leaves StartGraphicsLoaded false, and paint then draws nothing at all.
		try
		{
			imSetDifficulty = Image.createImage("/clrsetdifficulty.png");
			imTitle = Image.createImage("/colourtitlefinished2.png");
			imLogo = Image.createImage("/ColourLogo.png");
			imPlay = Image.createImage("/colourplay.png");
			
			StartGraphicsLoaded = true;
		}
		catch (Exception e) {}
	}
	
	/**
	 * Creates the boat objects, releases the title-screen images and cuts the play sprites out of
	 * their strip images. Run calls it each time it leaves the loading state; if any load throws,
	 * the later images stay unset and GameGraphicsLoaded stays false, so paint stops before
	 * drawing the board.
	 */
	public void LoadGameGraphics()
	{
		try
		{
			//Create the boat objects
			for(int i = 0; i < 14; i++)
			{
				// New objects start with AnimationFrame 0 and type 0; DecodeMatrix fills in
				// position and size for each level.
				Junk[i] = new JunkClass();
			}
		
			// Dropping these references lets the title and mode-selection images be collected
			// before the play images load.
			imInstructions = null;
			imSelectMode = null;
			imLogo = null;
			imTitle = null;
			imClock = null;
			imSelectTimed = null;
			imSelectPuzzle = null;
			
			//Initialising the tiles that we will be using (Just static images)
			imHarbourLow = Image.createImage("/harbourbottom256.png");
			imHarbourTop = Image.createImage("/harbourtop256.png");
			imHarbourLeft = Image.createImage("/harbourleft256.png");
			imHarbourRight = Image.createImage("/harbourright256.png");
			imLightTile = Image.createImage("/coloutlighttile.png");
			imDarkTile = Image.createImage("/coloutdarktile.png");
			imCursor = Image.createImage("/colourcursor.png");
			
			imTimer = Image.createImage("/Timer.png");
			// Each slice is a blank frame-sized image with the whole strip drawn onto it shifted
			// left; for Timer[1] the strip is drawn at x=-22, so its second 22-pixel frame lands
			// at the origin.
			for(int i = 0; i < 2; i++)
			{
				Timer[i] = DirectUtils.createImage(22, 48, 0x000000);
				Timer[i].getGraphics().drawImage(imTimer, -22*i, 0,
					Graphics.TOP|Graphics.LEFT);
			}
			
			imLevelUp = Image.createImage("/LevelUpMid.png");
			
			imHarbours = Image.createImage("/harbours256.png");
			// Same slicing for the harbour: slice i shows strip columns 28*i to 28*i+27.
			for(int i = 0; i < 3; i++)
			{
				Harbours[i] = DirectUtils.createImage(28, 61, 0x000000);
				Harbours[i].getGraphics().drawImage(imHarbours, -28*i, 0,
					Graphics.TOP|Graphics.LEFT);
			}
			
			imWaves = Image.createImage("/ColourWaves.png");
			for(int i = 0; i < 7; i++)
			{
				Waves[i] = DirectUtils.createImage(14, 5, 0x000000);
				Waves[i].getGraphics().drawImage(imWaves, -14*i, 0,
					Graphics.TOP|Graphics.LEFT);
			}
			
			//Loading the boats (All of them)
			imHorzBoats = Image.createImage("/colourhboats2.png");
			imVertBoats = Image.createImage("/colourvboats2.png");
			// Horizontal boats are cut across the strip in 45-pixel steps, vertical ones down it
			// in 50-pixel steps.
			for(int i = 0; i < 6; i++)
			{
				HorzBoats[i] = DirectUtils.createImage(45, 25, 0x000000);
				HorzBoats[i].getGraphics().drawImage(imHorzBoats, -45*i, 0,
					Graphics.TOP|Graphics.LEFT);
			
				VertBoats[i] = DirectUtils.createImage(15, 50, 0x000000);
				VertBoats[i].getGraphics().drawImage(imVertBoats, 0, -50*i,
					Graphics.TOP|Graphics.LEFT);
			}
			
			// Once sliced, the strips are no longer drawn, so only the slices stay referenced.
			imVertBoats = null;
			imHorzBoats = null;
			imWaves = null;
			imHarbours = null;
			imTimer = null; //These will not be needed for the rest of the program
			
			imTimeUp = Image.createImage("/TimeUpMid.png");

			//Let the world know that we have loaded the game graphics
			GameGraphicsLoaded = true;
		}
		catch (Exception e) {}
	}
	
	/**
	 * Releases every play-screen image and loads the end-scene batch, slicing the ripple and
	 * small-sprite strips the same way as LoadGameGraphics; paint calls it when the end scene
	 * first draws.
	 */
	public void LoadEndAniGraphics()
	{
		try
		{	
			//Set these all to null so that they can all be Garbage Collected
			Harbours[0] = Harbours[1] = Harbours[2] = null;
			Waves[0] = Waves[1] = Waves[2] = Waves[3] = Waves[4] = Waves[5] =
				HorzBoats[0] = HorzBoats[1] = HorzBoats[2] = HorzBoats[3] =
				HorzBoats[4] = HorzBoats[5] = VertBoats[0] = VertBoats[1] =
				VertBoats[2] = VertBoats[3] = VertBoats[4] = VertBoats[5] =
			Waves[6] = Timer[0] = Timer[1] = imDarkTile = imLightTile =
			imHarbourRight = imHarbourLeft = imHarbourTop = imHarbourLow =
			imCursor = imLevelUp = imTimeUp = null;
			
			//Loading the graphics needed for the end scene as well
			imEndSceneBoat = Image.createImage("/colourboat.png");
			imEndSceneWaves = Image.createImage("/colourendscenewater.png");
			imSmallGraphics = Image.createImage("/coloursmallgraphics.png");
			
			//Convert the images into multiple independant arrays
			for(int i = 0; i < 8; i++)
			{
				EndSceneWaves[i] = DirectUtils.createImage(26, 22, 0x000000);
				EndSceneWaves[i].getGraphics().drawImage(imEndSceneWaves, -26*i, 0,
					Graphics.TOP|Graphics.LEFT);
			
				SmallGraphics[i] = DirectUtils.createImage(22, 31, 0x000000);
				SmallGraphics[i].getGraphics().drawImage(imSmallGraphics, -22*i, 0,
					Graphics.TOP|Graphics.LEFT);
			}
			
			imSmallGraphics = null; //We no longer need these combined images
			imEndSceneWaves = null;
		
			imPort = Image.createImage("/colourport.png");

			imBlueBack = Image.createImage("/blueback.png");
		
			//Let the world know that we have loaded the end graphics
			EndGraphicsLoaded = true;
		}
		catch (Exception e) {}
	}

	/**
	 * Runs on the event thread and only queues the key; processing happens later on the game
	 * thread. It holds the same lock as the buffer shift in processKey.
	 */
	public synchronized void keyPressed(int keyCode)
	{
		LightCounter = 0;
		
		//Store the keystroke in the buffer
		if(KeysInBuffer < 10)
		{
			KeyBuffer[KeysInBuffer] = keyCode;
			KeysInBuffer++;
		}
	}

	/**
	 * Takes the oldest buffered key and applies it by LevelStatus: board moves in play, otherwise
	 * stepping through the title, logo, instructions, mode and difficulty screens. One key is
	 * handled per call; run calls it after each painted frame.
	 */
	public void processKey()
	{
		// While a boat slides, the key stays in the buffer and is handled on a later frame once
		// paint clears Animating.
		if(!KeyBeingProcessed && !Animating)
		{
			//Someone is using the keys, so let the rest of the program know to wait
			KeyBeingProcessed = true;
		
			//Read the first key from the buffer
			int key = KeyBuffer[0];
			
			//Shift the contents of the key buffer back one place and count the key out, while
				//keyPressed waits
			synchronized(this)
			{
				// Moves the remaining keys down one slot so the next call finds the following key
				// at index 0; with three keys queued, two are moved and the count drops to 2.
				for(int i = 0; i < KeysInBuffer-1; i++)
					{KeyBuffer[i] = KeyBuffer[i+1];}
				KeysInBuffer--;
			}
			
			//Check for a key press
			if(LevelStatus == 1) //If the game is running
			{
				// Set when 5 has just released a boat, so the unattached block further down does
				// not grab it again in the same call.
				boolean boatreleased = false;
				
				// Attached mode: a key along the boat's axis starts a one-cell slide if the next
				// cell is free and on the board; otherwise the boat is released and the cursor
				// returns to the cell first pressed.
				if(CursorMode == ATTACHED)
				{
					// 5 releases the boat whatever its orientation.
					if(key == Canvas.KEY_NUM5) //5
					{
						CursorMode = UNATTACHED;
						CursorX = CursorXBeforeAttachment;
						CursorY = CursorYBeforeAttachment;
						boatreleased = true;
					}
			
					// Throughout this method key code -1 is handled like 2, -2 like 8, -3 like 4
					// and -4 like 6.
					if(	(key == Canvas.KEY_NUM2 || key == -1)
						&& Junk[CursorAttachedTo].vertical)
					{
						//If the space above is free that we're about to move to
						if(SquareEmpty(Junk[CursorAttachedTo].x,
							Junk[CursorAttachedTo].y-1) && CursorY > 0)
						{
							// A frame of -1 starts an upward or leftward slide; paint advances it
							// and moves the boat one cell when it reaches -16.
							Junk[CursorAttachedTo].AnimationFrame--;
							Animating = true;
						}
						else
						{
							// Once released here, CursorMode is UNATTACHED, so the unattached
							// block below applies the same key in this call and can move the
							// cursor one cell.
							CursorMode = UNATTACHED;
							CursorX = CursorXBeforeAttachment;
							CursorY = CursorYBeforeAttachment;
													
							if(CursorY < 0) CursorY = 0;
						}
					}

					// The bound uses CursorY, which equals the boat's top row while attached: a
					// 2-long boat at row 3 moves down only if 3+2 < 6 and row 5 below it is free.
					if(	(key == Canvas.KEY_NUM8 || key == -2)
						&& Junk[CursorAttachedTo].vertical)
					{
						//If the space below is free
						if(SquareEmpty(Junk[CursorAttachedTo].x,
							Junk[CursorAttachedTo].y+Junk[CursorAttachedTo].height)
							&& CursorY + Junk[CursorAttachedTo].height < 6)
						{
							Junk[CursorAttachedTo].AnimationFrame++;
							Animating = true;
						}
						else
						{
							CursorMode = UNATTACHED;
							CursorX = CursorXBeforeAttachment;
							CursorY = CursorYBeforeAttachment;

							if(CursorY > 5) CursorY = 5;
						}
					}
					
					if(	(key == Canvas.KEY_NUM4 || key == -3)
						&& Junk[CursorAttachedTo].horizontal)
					{
						//If the space to the left is free
						if(SquareEmpty(Junk[CursorAttachedTo].x-1,
							Junk[CursorAttachedTo].y) && CursorX > 0)
						{
							Junk[CursorAttachedTo].AnimationFrame--;
							Animating = true;
						}
						else
						{
							CursorMode = UNATTACHED;
							CursorX = CursorXBeforeAttachment;
							CursorY = CursorYBeforeAttachment;

							if(CursorX < 0) CursorX = 0;
						}
					}

					//If we've moved the PlayerBoat to the right
					if(	(key == Canvas.KEY_NUM6
						|| key == -4)
						&& CursorAttachedTo == PlayerBoat && Junk[PlayerBoat].x == 4)
					{
						//Make the boat float off and do the win scene
						Junk[PlayerBoat].AnimationFrame += 2;
						// Making LevelUpCounter non-zero starts it counting up by itself in paint,
						// and past 60 the game moves to BETWEENLEVELS.
						LevelStatus = LEVELUP;
						// No SquareEmpty or range check applies on this branch: from column 4 the
						// boat is sent right past the board's edge, and paint keeps it sliding one
						// column after another.
						LevelUpCounter++;
					}

					else if(	(key == Canvas.KEY_NUM6
						||  key == -4)
						&& Junk[CursorAttachedTo].horizontal)
					{
						//If the space to the right of what we're moving
							//horizontally is free
						if(SquareEmpty(Junk[CursorAttachedTo].x
							+ Junk[CursorAttachedTo].width,
							Junk[CursorAttachedTo].y) && CursorX
							+ Junk[CursorAttachedTo].width < 6)
						{
							Junk[CursorAttachedTo].AnimationFrame++;
							Animating = true;
						}
						else
						{
							CursorMode = UNATTACHED;
							CursorX = CursorXBeforeAttachment;
							CursorY = CursorYBeforeAttachment;

							if(CursorX > 5) CursorX = 5;
						}
					}
				
					// Keys across a boat's axis, diagonals included, release it; the unattached
					// block below then moves the cursor for that key.
					if(	Junk[CursorAttachedTo].horizontal
						&& (key == Canvas.KEY_NUM1
						|| key == Canvas.KEY_NUM2
						|| key == -1
						|| key == Canvas.KEY_NUM3
						|| key == Canvas.KEY_NUM7
						|| key == Canvas.KEY_NUM8
						|| key == -2
						|| key == Canvas.KEY_NUM9))
					{
						CursorMode = UNATTACHED;
						CursorX = CursorXBeforeAttachment;
						CursorY = CursorYBeforeAttachment;
					}

					if(	Junk[CursorAttachedTo].vertical
						&& (key == Canvas.KEY_NUM1
						|| key == Canvas.KEY_NUM4
						|| key == -3
						|| key == Canvas.KEY_NUM7
						|| key == Canvas.KEY_NUM3
						|| key == Canvas.KEY_NUM6
						|| key == -4
						|| key == Canvas.KEY_NUM9))
					{
						CursorMode = UNATTACHED;
						CursorX = CursorXBeforeAttachment;
						CursorY = CursorYBeforeAttachment;
					}
				}
			
			
					// Also runs straight after a release earlier in this same call, since
					// CursorMode has just changed.
					if(CursorMode == UNATTACHED)
					{
						// Any key restarts the flash cycle with the cursor visible. Diagonal keys
						// 1, 3, 7 and 9 move on both axes, each axis kept within cells 0 to 5.
						CursorFlashCount = 0;
						CursorFlashOn = true;
					
						//Keys 4, 1 and 7 move left, if possible
						if(	(key == Canvas.KEY_NUM4 || key == -3
							|| key == Canvas.KEY_NUM1
							|| key == Canvas.KEY_NUM7) && CursorX > 0)
							CursorX--;
				
						//Keys 6, 9 and 3 move right
						if(	(key == Canvas.KEY_NUM6 || key == -4
							|| key == Canvas.KEY_NUM9
							|| key == Canvas.KEY_NUM3) && CursorX < 5)
							CursorX++;

						//Keys 2, 1 and 3 move up
						if(	(key == Canvas.KEY_NUM2 || key == -1
							|| key == Canvas.KEY_NUM1
							|| key == Canvas.KEY_NUM3) && CursorY > 0)
							CursorY--;

						//Keys 8, 7 and 9 move down
						if(	(key == Canvas.KEY_NUM8 || key == -2
							|| key == Canvas.KEY_NUM7
							|| key == Canvas.KEY_NUM9) && CursorY < 5)
							CursorY++;

						//If the button we just saw is 5
						//and we didn't just put the boat down
						if(	key == Canvas.KEY_NUM5 && boatreleased == false)
							AttachCursor(); //Attach a boat to the cursor
					}
				}
			else if (LevelStatus == 5 && (key == -6 || key == -7)) //Soft key
			{
				//Show the logo
				LevelStatus = LOGO;
			}
			else if (LevelStatus == LOGO && (key == -6 || key == -7)) //Soft key
			{
				//Show the instructions
				imTitle = null;
				// The title image is released before the instructions load, so both are not held
				// at once.
				try { imInstructions = Image.createImage("/TTInstructions.png"); }
				catch (Exception e) {}
				LevelStatus = INSTRUCTIONS;
			}
			else if (LevelStatus == INSTRUCTIONS)
			{
				//Load the mode selection screen
				imLogo = null;
				imTitle = null;
				try {
					imSelectPuzzle = Image.createImage("/SelectPuzzle.png");
					imSelectTimed = Image.createImage("/SelectTimed.png");
					imSelectMode = Image.createImage("/selectmode.png");
					imClock = Image.createImage("/clock.png");
				}
				catch (Exception e) {}
				// Any key, not only a soft key, leads here from the instructions screen.
				LevelStatus = SELECTMODE;
			}
			else if (LevelStatus == SELECTMODE)
			{
				//Selecting between puzzle and timed
				imInstructions = null;
				// Up picks timed and down picks puzzle; paint shows the matching highlight.
				if(key == -1 || key == Canvas.KEY_NUM2) ModeSelected = TIMED;
				if(key == -2 || key == Canvas.KEY_NUM8) ModeSelected = PUZZLE;
				// A soft key confirms: timed play goes through the difficulty screen, puzzle play
				// straight to loading through EGGTIMER.
				if(key == -6 || key == -7) //If they've made a choice, move on
				{
					if(ModeSelected == TIMED)
					{
						//Add the "Set Difficulty" option to the menu
						myList.append("Set Difficulty", null);
						LevelStatus = SETDIFFICULTY;
					}
					else
					{
						LevelStatus = EGGTIMER;
					}
				}
			}
			else if (LevelStatus == SETDIFFICULTY)
			{
				// Puzzle mode never stays on this screen; timed mode leaves it on a soft key.
				if(key == -6 || key == -7 || ModeSelected != TIMED)
				{
					if(BeenInMenu)
					{
						//Means we have come here from the menu
						BeenInMenu = false;
						// Coming from the menu, the current level is rebuilt, which recomputes
						// FramesPerWaveDrop in DecodeMatrix from the new difficulty.
						RestartingLevel = true;
						//The clock went with the title images when the game graphics loaded
						try { imClock = Image.createImage("/clock.png"); }
						catch (Exception e) {}
					}
					LevelStatus = EGGTIMER;
				}
				// Right lowers Difficulty and left raises it, within 1 to 10; paint highlights bar
				// 10-Difficulty, so the highlight moves right as Difficulty falls.
				if((key == -4 || key == Canvas.KEY_NUM6) && Difficulty != 1)
					Difficulty--;
				if((key == -3 || key == Canvas.KEY_NUM4) && Difficulty != 10)
					Difficulty++;
			}

			//If we've pressed a soft key during the game, show the menu
			if((key == -6 || key == -7) && LevelStatus == 1)
			{
				// The menu opens only from active play, titled with the current level.
				myList.setTitle("Level " + Level);
				display.setCurrent(myList);
			}
			
			//Let the rest of the world know we're finished with the keys
			KeyBeingProcessed = false;
		}
	}

	/**
	 * Returns false if any of the first NumJunk boats covers cell (x, y): vertical boats cover
	 * height cells downward from their origin, horizontal ones width cells rightward. Cells off
	 * the board count as empty, so callers check the range themselves.
	 */
	boolean SquareEmpty(int x, int y)
	{
		for(int n = 0; n < NumJunk; n++)
		{
			if(Junk[n].vertical)
			{
				for(int m = 0; m < Junk[n].height; m++)
				{
					if(Junk[n].x == x && Junk[n].y+m == y) return false;
				}
			}
			else
			{
				for(int m = 0; m < Junk[n].width; m++)
				{
					if(Junk[n].x+m == x && Junk[n].y == y) return false;
				}
			}
		}
		
		return true;
	}
	
	/**
	 * Looks for a boat covering the cursor cell and, if one is found, saves the cursor cell and
	 * snaps the cursor to that boat's top-left cell. Finding none changes only FirstBoatAttached.
	 */
	public void AttachCursor()
	{
	
		// Set on any press of 5 in unattached play, even over an empty cell, and it starts the
		// timed wave.
		if(!FirstBoatAttached)
		{
			//The waves start once the first boat has been grabbed
			FirstBoatAttached = true;
		}

		for(int n = 0; n < NumJunk; n++)
		{
			int startx = Junk[n].x; int starty = Junk[n].y;
			if(Junk[n].vertical)
			{
				for(int m = 0; m < Junk[n].height; m++)
				{
					if(startx == CursorX && starty+m == CursorY)
					{
						// paint moves this saved cell along with the boat, so after a slide the
						// released cursor lands on the same part of the boat.
						CursorXBeforeAttachment = CursorX;
						CursorYBeforeAttachment = CursorY;
						CursorY = starty;
						CursorX = startx;
						CursorMode = ATTACHED;
						CursorAttachedTo = n;
						CursorFlashOn = true;
						CursorFlashCount = 0;
					}
				}
			}
			else
			{
				for(int m = 0; m < Junk[n].width; m++)
				{
				
					if(startx+m == CursorX && starty == CursorY)
					{
						CursorXBeforeAttachment = CursorX;
						CursorYBeforeAttachment = CursorY;
						CursorY = starty;
						CursorX = startx;
						CursorMode = ATTACHED;
						CursorAttachedTo = n;
						CursorFlashOn = true;
						CursorFlashCount = 0;
					}
				}
			}
		}
	}
	
	/**
	 * Draws at the given top-left corner with no flip or rotation.
	 */
	public void DI(Image im, int x, int y)
	{
		dg.drawImage(im, x, y, Graphics.TOP|Graphics.LEFT, 0);
	}
	
	/**
	 * Paints a 128 by 128 white square from the origin with an ARGB polygon fill, clearing the
	 * area the menu screens draw on.
	 */
	public void WhiteFill()
	{
			int[] arx = new int[]{0,128,128,0};
			int[] ary = new int[]{0,0,128,128};
			
			//Set the colour to white
			dg.fillPolygon(arx, 0, ary, 0, 4, 0xffffffff);
	}
	
	/**
	 * Draws one frame and also advances all frame-based state: flashes, wave drop, slide
	 * animations, time-up and level-up counters and the end scene. Menu screens are handled first
	 * and return early; the rest draws the board from a captured background, then boats, cursor
	 * and wave.
	 */
	protected void paint(Graphics g)
	{
		if(!StartGraphicsLoaded) return; //Paint NOTHING if these have not loaded
		
		// Wrapping happens only on the first frame after a restart or a return from the menu, so
		// dg keeps pointing at the Graphics seen then.
		if(FirstTimeThrough) dg = DirectUtils.getDirectGraphics(g);
		
		//To save battery, turn the light off after so many cycles
			//(So long as they haven't pressed a button)
		LightCounter++;
		// keyPressed zeroes the counter, so only 140 frames without a key reach this; the count
		// then restarts from 0.
		if(LightCounter == 140 || LightCounter == 280
			|| LightCounter == 420 || LightCounter == 560)
		{
			DeviceControl.setLights(0,0);
			LightCounter = 0;
		}
		
		
		// Set by run after the play images load; the mode-selection image is released on the next
		// frame.
		if(FinishedModeSelection)
		{
			imSelectMode = null;
			FinishedModeSelection = false;
		}
		
		// Status 5, the title screen set by run.
		if(LevelStatus == 5)
		{
			WhiteFill();
			DI(imTitle,2,23);
			DI(imPlay,3,114);
			return;
		}
		else if(LevelStatus == LOGO)
		{
			WhiteFill();
			DI(imLogo,5,26);
			DI(imPlay,3,114);
			return;
		}
		else if(LevelStatus == INSTRUCTIONS)
		{
			DI(imInstructions,0,0);
			return;
		}
		else if(LevelStatus == SELECTMODE)
		{
			// The white fill is drawn only on the first mode-selection frame; later frames draw
			// over the previous one.
			if(!SelectModeDisplayed) WhiteFill();
			SelectModeDisplayed = true;
			DI(imSelectMode,5,3);
			if(ModeSelected == TIMED)
			{
				DI(imSelectTimed,8,41);
			} else
			{
				DI(imSelectPuzzle,4,69);
			}
			DI(imPlay,3,114);
			return;
		}
		else if(LevelStatus == SETDIFFICULTY)
		{
			WhiteFill();
			DI(imSetDifficulty,32,7);
			// Ten bars, each 9 pixels further right and taller: bar i sits at x=20+9i with height
			// 6+9i and top 18+9(9-i), so every bar ends at y=105; for Difficulty 3 the dark red
			// bar is i=7.
			for(int i = 0; i < 10; i++)
			{
				g.setColor(255,125,125);
			
				if(Difficulty == 10-i) g.setColor(220,0,0);
			
				g.fillRect(20+i*9,18+(9-i)*9,5,6+i*9);
				g.setColor(0,0,0);
				g.drawRect(19+i*9,18+(9-i)*9-1,6,7+i*9);
			}
			DI(imPlay,3,114);
			return;
		}
		else if(LevelStatus == EGGTIMER)
		{
			WhiteFill();
			DI(imClock,38,31);
			// Switching after the clock is on screen lets the run loop load the level and images
			// while the clock stays visible.
			LevelStatus = AFTEREGGTIMER;
			return;
		}
		else if(LevelStatus == AFTEREGGTIMER)
		{
			//The game loop is loading the level
			return;
		}
		else if(LevelStatus == BETWEENLEVELS)
		{
			// Shows the level-up or time-up picture; run leaves this state once BetweenLevelsCount
			// passes 8, after nine frames.
			WhiteFill();
			
			if(LevelSuccess) DI(imLevelUp,8,31);
			else DI(imTimeUp,8,31);
			
			BetweenLevelsCount++;
			return;

		}
		else if(LevelStatus == ENDSCENE)
		{
			// The end-scene images load on the first end-scene frame, after the play images are
			// released.
			if(!EndGraphicsLoaded)
			{
				LoadEndAniGraphics();
			}
			
			while(!EndGraphicsLoaded)
			{
				//Wait until the end graphics have loaded
			}
			
			//Just show a sky background before we do anything else
			DI(imBlueBack,0,0);
			// The frame number drives the whole end animation: the boat lifts from 71, the port
			// slides in from 81, the figure jumps at 110 and lands from 121 to 127, hearts start
			// from 146, and text takes over from 241.
			EndSceneFrameCount++;
			
			// From frame 241 only the sky and scrolling text are drawn.
			if(EndSceneFrameCount > 240)
			{
			
				ScreenTop -= 4;
			
				//Display the closing message
				Font f = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD,
					Font.SIZE_SMALL);
				g.setFont(f);
				// Each line is centred on x=64 by subtracting half its width; the lines are 12
				// pixels apart starting at ScreenTopB+36.
				g.drawString("Congratulations!", 64-f.stringWidth("Congratulations!")/2,
					ScreenTopB+-14+50, 0);
				g.drawString("You have", 64-f.stringWidth("You have")/2,
					ScreenTopB+-2+50, 0);
				g.drawString("sailed your", 64-f.stringWidth("sailed your")/2,
					ScreenTopB+10+50, 0);
				g.drawString("way to clearer", 64-f.stringWidth("way to clearer") / 2,
					ScreenTopB+22+50, 0);
				g.drawString("waters.", 64-f.stringWidth("waters.")/2,
					ScreenTopB+34+50, 0);
				g.drawString("Visit us at", 64-f.stringWidth("Visit us at")/2,
					ScreenTopB+108+50, 0);
				g.drawString("www.harbourstudio.example", 64-f.stringWidth("www.harbourstudio.example") / 2,
					ScreenTopB+120+50, 0);
			
				// The text scrolls up 104 pixels over frames 271 to 296 and then stops; the two
				// lower lines, which start at ScreenTopB+158, end 54 pixels from the top.
				if(EndSceneFrameCount > 270 && EndSceneFrameCount <= 296)
					ScreenTopB -= 4;
			
				return;
			}
		
			// Each ripple advances one frame every WaveArraySpeed frames; frames 0 to 7 are drawn,
			// 8 to 19 leave it hidden, and 20 wraps to 0 without drawing on that frame.
			for(int n = 0; n < 10; n++)
			{
				if(WaveArrayProgress[n] == WaveArraySpeed[n])
				{
					//The next animation frame
					WaveArrayProgress[n] = 0;
					WaveArrayFrames[n]++;
				}
			
				if(WaveArrayFrames[n] < 8)
				{
					DI(EndSceneWaves[WaveArrayFrames[n]],WaveArrayX[n],WaveArrayY[n]+ScreenTop);
					}
				else if(WaveArrayFrames[n] == 20)
				{
					//Restart the wave animation
					WaveArrayFrames[n] = 0;
				}
				
				WaveArrayProgress[n]++;
			}
			
			// boaty goes from -2 to -3 at frame 71, -11 at 79 and -12 from 80 on, lifting the boat
			// one pixel a frame.
			int boaty = -2;
			int boatx = 14;
			if(EndSceneFrameCount > 70 && EndSceneFrameCount < 80)
				boaty -= EndSceneFrameCount - 70;
			else if(EndSceneFrameCount >= 80)
				boaty -= 10;
			
			// Until frame 105 the boat bobs with ripple 0's frame, which the loop above keeps
			// between 0 and 19, matching the 20-entry offset tables.
			if(EndSceneFrameCount < 105)
			{
				//Bobbing offsets
				int [] bobbingy = new int[]{-3,-2,-1,0,0,1,2,2,2,2,1,0,-1,-2,-3,-3,-4,-4,-4,-3};
				int [] bobbingx = new int[]{-1,-1,-1,0,0,0,1,1,1,1,0,0,0,-1,-1,-1,-2,-2,-2,-1};
				
				boaty += bobbingy[WaveArrayFrames[0]];
				boatx += bobbingx[WaveArrayFrames[0]];
				DI(imEndSceneBoat,boatx,boaty+ScreenTop);
			}
			else
			{
				DI(imEndSceneBoat,boatx,boaty+ScreenTop);
			}
			
			int figurex = 11;
			int figurey = 71;
			
			int [] jumpx = new int[] {2,4,9,14,21,28,33,38,43,48,53};
			int [] jumpy = new int[] {-8,-14,-18,-20,-22,-22,-20,-16,-10,0,12};
			
			// The jump tables hold ten in-flight steps for frames 110 to 119; their last entry,
			// (53, 12), is the offset kept from frame 120 on.
			if(EndSceneFrameCount >= 110 && EndSceneFrameCount <= 119)
			{
				figurex += jumpx[EndSceneFrameCount-110];
				figurey += jumpy[EndSceneFrameCount-110];
			}
			else if(EndSceneFrameCount >= 120)
			{
				figurex += 53;
				figurey += 12;
			}
			
			// The port appears from frame 81 and slides in until frame 104.
			if(EndSceneFrameCount > 80)
			{
				if(EndSceneFrameCount < 105)
				{
					PortX -= 3;
					PortY += 2;
				}
				DI(imPort,PortX,PortY+ScreenTop);
			}
			
			// Three seven-entry tracks in one array: entries 0 to 6 pick the sprite, 7 to 13 add
			// to x and 14 to 20 add to y. At frame 121 the figure uses sprite 1, shifted 2 right
			// and 0 down.
			int[] landingframes = new int[] {1,2,3,0,1,2,3,2,1,1,6,8,7,7,0,0,0,6,6,6,6};

			if(EndSceneFrameCount <= 120)
				DI(SmallGraphics[0],
					boatx+figurex,
					boaty+figurey+ScreenTop);
			else if(EndSceneFrameCount >= 121 && EndSceneFrameCount <= 127)
				DI(SmallGraphics[landingframes[(EndSceneFrameCount-121)]],
					boatx+figurex+landingframes[(EndSceneFrameCount-121)+7],
					boaty+figurey+landingframes[(EndSceneFrameCount-121)+14]+ScreenTop);
			else
				DI(SmallGraphics[0],
					boatx+figurex+12,
					boaty+figurey+12+ScreenTop);
			
			// The figure at the port swaps sprite at frame 130.
			if(EndSceneFrameCount > 80)
			{
				if(EndSceneFrameCount < 130)
					DI(SmallGraphics[4],PortX+30,PortY+4+ScreenTop);
				else
					DI(SmallGraphics[5],PortX+29,PortY+4+ScreenTop);
			}
			
			// The first four entries are the frames after which each heart appears; the last four
			// are their base x positions.
			int[] heartstart = new int[] {145,147,157,159,93,99,100,91};
			
			for(int n = 0; n < 4; n++)
			{
				if(EndSceneFrameCount > heartstart[n])
				{
					// HeartPos is read and then advanced, wrapping from 30 back to 0, so the sway
					// repeats every 30 frames.
					HeartX[n] = heartstart[n+4] + HeartOffset[HeartPos[n]++];
					if(HeartPos[n] > 29) HeartPos[n] = 0;
					HeartY[n]--;
					DI(SmallGraphics[6],HeartX[n],HeartY[n]+ScreenTop);
				}
			}
			
			return;
		}
		
		//If the program hasn't finished loading graphics, make sure we don't
			//start running a level.
		if(!GameGraphicsLoaded) return;
		
		//Move the wave down one place when neccessary...
		if(FirstBoatAttached && TimerBeat++ > FramesPerWaveDrop
			&& WaveNo != 2)
		{
			// Reached when TimerBeat, before its increment, exceeds FramesPerWaveDrop: with a
			// value of 6 the wave drops once every 8 frames. The drop is held back while WaveNo is
			// 2, though TimerBeat keeps counting.
			TimerBeat = 0;
			WaveTop++;
		}
		
		//If we need to flash the cursor...
		if(CursorFlashCount++ > 5)
		{
			// The cursor and the selected boat flip visibility every 7 frames.
			CursorFlashCount = 0;
			CursorFlashOn = !CursorFlashOn;
		}
		
		//If we need to flash a few times at the beginning of the level...
		if(BeginLevelCount++ > 5 && NumBeginLevelFlashes < 6)
		{
			NumBeginLevelFlashes++;
			BeginLevelCount = 0;
			BeginLevelFlashOn = !BeginLevelFlashOn;
		}
		
		// Keeps the cursor and boat highlight hidden once time is up.
		if(LevelStatus == TIMEUP) CursorFlashOn = false;

		int harbourtopleft = 20;
		if(HarbourExit == 0) harbourtopleft = 11;
		else if(HarbourExit == 1) harbourtopleft = 19;
		
		
		//If the scene needs redrawing
		if(!SceneDrawn)
		{
			//Draw on the correct tiles that we're going to use
			int x = 4, y = 26;
			
			// Lays a 6 by 6 checkerboard of 16-pixel tiles from (4, 26): each pass draws one
			// light-first row and one dark-first row, three tile pairs wide.
			for(int i = 0; i < 3; i++)
			{
				for(int j = 0; j < 3; j++)
				{
					dg.drawImage(imLightTile, x, y, Graphics.TOP|Graphics.LEFT, 0);
					dg.drawImage(imDarkTile, x+16, y, Graphics.TOP|Graphics.LEFT, 0);
					
					x += 32;
				}
			
				y += 16;
			
				x = 4;
			
				for(int j = 0; j < 3; j++)
				{
					dg.drawImage(imDarkTile, x, y, Graphics.TOP|Graphics.LEFT, 0);
					dg.drawImage(imLightTile, x+16, y, Graphics.TOP|Graphics.LEFT, 0);
					x += 32;
				}
				
				y += 16;
				
				x = 4;
			}

			// The harbour images are drawn over the tiles before the capture below, so they become
			// part of the stored background.
			dg.drawImage(imHarbourTop, 0, 0, Graphics.TOP|Graphics.LEFT, 0);

			dg.drawImage(imHarbourLeft, 0, 30, Graphics.TOP|Graphics.LEFT, 0);

			dg.drawImage(imHarbourRight, 100, 30, Graphics.TOP|Graphics.LEFT, 0);

			dg.drawImage(imHarbourLow, 0, 122, Graphics.TOP|Graphics.LEFT, 0);

			dg.drawImage(Harbours[HarbourExit], 100, harbourtopleft, Graphics.TOP|Graphics.LEFT, 0);
			SceneDrawn = true;
			
			if(!BackgroundImageCreated) //Only create the stored images once
			{
				StoredBk = DirectUtils.createImage(100, 110, 0x000000);
				StoredTimer = DirectUtils.createImage(14, 37, 0x000000);
			}
			
			BackGr = DirectUtils.getDirectGraphics(StoredBk.getGraphics());
			
			// Copies the area from (2, 14), 100 wide and 110 tall, into StoredBk in eleven strips
			// of ten rows through one 1000-short buffer; strip n comes from screen row 14+10n.
			Screen = new short[1000];
			
			//Copy the background in strips of ten rows
			for(int n = 0; n < 11; n++)
			{
				dg.getPixels(Screen, 0, 100, 2, 14+(n*10), 100, 10, DirectGraphics.TYPE_USHORT_4444_ARGB);
				BackGr.drawPixels(Screen, false, 0, 100, 0, 0+(n*10), 100, 10, 0, DirectGraphics.TYPE_USHORT_4444_ARGB);
			}
			
			Screen = null;
									
			//And now do the same for the timer
			short[] timerpixels = new short[(14*37)];
			// The 14 by 37 area at (110, 85) is captured the same way into StoredTimer.
			dg.getPixels(timerpixels, 0, 14, 110, 85, 14, 37, DirectGraphics.TYPE_USHORT_4444_ARGB);
			BackGr = DirectUtils.getDirectGraphics(StoredTimer.getGraphics());
			BackGr.drawPixels(timerpixels, false, 0, 14, 0, 0, 14,37,0,DirectGraphics.TYPE_USHORT_4444_ARGB);
			timerpixels = null;
			
			BackgroundImageCreated = true;
		}

		//Draw the stored image onto the screen
		dg.drawImage(StoredBk, 2, 14, Graphics.TOP|Graphics.LEFT, 0);
		// Drawing the captured images every frame erases last frame's boats, cursor and wave
		// before they are drawn again.
		dg.drawImage(StoredTimer, 110, 85, Graphics.TOP|Graphics.LEFT, 0);
		
		if(ModeSelected == TIMED)
		{
			// WaveNo 7 only marks the idle frame, so play resumes the cycle at 1.
			if(WaveNo == 7) WaveNo = 1;
			
			WaveFrameCount++;
		
			int waven = WaveNo;
		
			// Each stage lasts a fixed number of frames before moving on, 2, 5, 3, 3, 5 and 3 for
			// stages 1 to 6, after which stage 1 repeats.
			if(WaveNo == 1 && WaveFrameCount == 2 || WaveNo == 2 && WaveFrameCount == 5 || WaveNo == 3 && WaveFrameCount == 3 || WaveNo == 4 && WaveFrameCount == 3 || WaveNo == 5 && WaveFrameCount == 5)
				WaveNo++;
			else if(WaveNo == 6 && WaveFrameCount == 3)
				WaveNo = 1;
		
			if(waven != WaveNo)
			{
				WaveFrameCount = 0;
			}
		
			if(!FirstBoatAttached)
				WaveNo = 7;
				
			// The wave sits at row WaveTop with the gauge slice 5 pixels below it, both redrawn
			// each frame over StoredTimer.
			dg.drawImage(Waves[WaveNo-1], 110, WaveTop, Graphics.TOP|Graphics.LEFT, 0);
			dg.drawImage(Timer[1], 110, WaveTop+5, Graphics.TOP|Graphics.LEFT, 0);
			dg.drawImage(Timer[0], 106, 85, Graphics.TOP|Graphics.LEFT, 0);
		}
		
		// Once the player's boat reaches column 5 or beyond, each finished step starts another, so
		// it keeps moving right off the board.
		if(Junk[PlayerBoat].AnimationFrame == 0 && Junk[PlayerBoat].x >= 5)
			Junk[PlayerBoat].AnimationFrame += 2;
		
		for(int loopit = 0; loopit < NumJunk; loopit++)
		{
			if(Junk[loopit].AnimationFrame != 0)
			{
				// Animating holds processKey off until the slide ends.
				Animating = true;
			
				// Both directions step by 2 and then by 1 from 15: starting at 1 the frame goes 3,
				// 5 up to 15 and 16, eight frames for one 16-pixel cell; the negative side mirrors
				// this.
				if(Junk[loopit].AnimationFrame < 0)
				{
					//If it's in the last frame
					if(Junk[loopit].AnimationFrame == -15)
						Junk[loopit].AnimationFrame--;
					else
						Junk[loopit].AnimationFrame -= 2;
				
					//If it has just finished animating
					if(Junk[loopit].AnimationFrame <= -16)
					{
						// At the end of a slide the boat moves one cell and the cursor and saved
						// cell move with it, so the cursor stays on the boat.
						Junk[loopit].AnimationFrame = 0;
						if(Junk[loopit].vertical) //Incriment or decriment depending on direction
						{
							Junk[loopit].y--;
							CursorY--;
							CursorYBeforeAttachment--;
						}
						else
						{
							Junk[loopit].x--;
							CursorX--;
							CursorXBeforeAttachment--;
						}
						
						Animating = false;
					}
				}
				else
				{
					if(Junk[loopit].AnimationFrame == 15)
						Junk[loopit].AnimationFrame++;
					else
						Junk[loopit].AnimationFrame += 2;
	
					//If it has just finished animating
					if(Junk[loopit].AnimationFrame >= 16)
					{
						Junk[loopit].AnimationFrame = 0;
						if(Junk[loopit].vertical) //Incriment or decriment depending on direction
						{
							Junk[loopit].y++;
							CursorY++;
							CursorYBeforeAttachment++;
						}
						else
						{
							Junk[loopit].x++;
							CursorX++;
							CursorXBeforeAttachment++;
						}
						
						Animating = false;
					}
				}
			}
			
			int imageno = 0; //Used to store which image we'll be drawing
		
			if(loopit == PlayerBoat)
			{
				// The player's boat uses HorzBoats 4, or 5 when highlighted by selection or by the
				// level-start flash.
				imageno = 4;
				
				//If the player's boat is selected, or flashing at the start
				if(CursorAttachedTo == PlayerBoat
					&& CursorMode == ATTACHED && CursorFlashOn || BeginLevelFlashOn)
					imageno = 5;
			
				// Horizontal boats are drawn at x*16+6 plus the slide offset and y*16+16; a boat
				// at (2, 3) with no slide lands at (38, 64).
				dg.drawImage(HorzBoats[imageno],
					Junk[loopit].x*16+Junk[loopit].AnimationFrame+4+2,
					Junk[loopit].y*16+26-10,Graphics.TOP|Graphics.LEFT,0);
			}
			else
			{
				imageno = 0;
			
				//If this boat is selected
				if(CursorAttachedTo == loopit && CursorMode == ATTACHED
					&& CursorFlashOn) imageno = 1;
			
				// Other boats choose by size: HorzBoats 0/1 for width 2, 2/3 for width 3,
				// VertBoats 4/5 for height 2 and 0/1 for height 3, taking the second of each pair
				// when selected and flashing on.
				if(Junk[loopit].horizontal && Junk[loopit].width == 2)
				{
				dg.drawImage(HorzBoats[imageno], Junk[loopit].x*16+Junk[loopit]
					.AnimationFrame+4+2,
					Junk[loopit].y*16+26-10,Graphics.TOP|Graphics.LEFT,0);
				}
				if(Junk[loopit].horizontal && Junk[loopit].width == 3)
				{
					dg.drawImage(HorzBoats[2+imageno], Junk[loopit].x*16+Junk[loopit]
						.AnimationFrame+4+2,
						Junk[loopit].y*16+26-10,Graphics.TOP|Graphics.LEFT,0);
				}
				if(Junk[loopit].vertical && Junk[loopit].height == 2)
				{
					dg.drawImage(VertBoats[4+imageno], Junk[loopit].x*16+4,
						Junk[loopit].y*16+Junk[loopit].AnimationFrame+26,
						Graphics.TOP|Graphics.LEFT, 0);
				}
				if(Junk[loopit].vertical && Junk[loopit].height == 3)
				{
					// Three-long vertical boats are drawn 3 pixels higher than two-long ones.
					dg.drawImage(VertBoats[0+imageno],Junk[loopit].x*16+4,
						Junk[loopit].y*16+Junk[loopit].AnimationFrame+26-3,
						Graphics.TOP|Graphics.LEFT,0);
				}
			}
		}
		
		//Then the cursor on top
		if(CursorMode == UNATTACHED && LevelStatus == 1)
		{
			// The cursor image sits 2 pixels left of and 3 above the cell's corner.
			dg.drawImage(imCursor, CursorX*16+4-2, CursorY*16+26-3, Graphics.TOP|Graphics.LEFT, 0);
		}
		
		//Time runs out when the wave has dropped far enough
		if(WaveTop > TIMEUPWAVELEVEL
			&& LevelStatus == 1 && !CursorFlashOn
			&& ModeSelected == TIMED)
		{
			// Time runs out only on a frame where the cursor flash is off, so the switch can trail
			// the wave crossing the line by up to seven frames.
			LevelStatus = TIMEUP;
			CursorFlashCount = 0;
			CursorFlashOn = true;
			TimeUpCounter++;
		}
		
		// Both counters run on their own once non-zero; the level-up counter gets a second step
		// each frame once the boat is well past the board, where x*11 plus its slide exceeds 100.
		if(TimeUpCounter > 0) TimeUpCounter++;
		if(LevelUpCounter > 0) LevelUpCounter++;
		
		if(LevelStatus == TIMEUP && TimeUpCounter > 36) LevelSuccess = false;
		
		if(LevelStatus == LEVELUP
			&& Junk[PlayerBoat].x*11+Junk[PlayerBoat].AnimationFrame > 100)
			LevelUpCounter++;
		
		if(LevelStatus == LEVELUP)
		{
			// While the boat leaves, the harbour is drawn again over the boats and the player's
			// boat is drawn on top of it.
			LevelSuccess = true;
		
			//Redraw the harbour exit
			dg.drawImage(Harbours[HarbourExit], 100, harbourtopleft,
				Graphics.TOP|Graphics.LEFT, 0);
				
			//If the player's boat is selected...
			if(CursorAttachedTo == PlayerBoat && CursorMode == ATTACHED
				&& CursorFlashOn)
			{
				dg.drawImage(HorzBoats[5], Junk[PlayerBoat].x*16
					+Junk[PlayerBoat].AnimationFrame+4+2,
					Junk[PlayerBoat].y*16+26-10,Graphics.TOP|Graphics.LEFT,
					0);
			}
			else
			{
				dg.drawImage(HorzBoats[4], Junk[PlayerBoat].x*16+
					Junk[PlayerBoat].AnimationFrame+4+2,
					Junk[PlayerBoat].y*16+26-10,Graphics.TOP|Graphics.LEFT,
					0);
			}
			if(LevelUpCounter > 60)
			{
				LevelStatus = BETWEENLEVELS;
			}
		}
		// From here paint keeps using the same dg until something sets FirstTimeThrough again.
		FirstTimeThrough = false;
	}
	
	/**
	 * Game loop on its own thread: each pass handles loading and level changes, paints
	 * synchronously with repaint and serviceRepaints, processes one buffered key and sleeps out
	 * the rest of the frame. It never returns.
	 */
	public void run()
	{
		//Start on the title screen
		LevelStatus = 5;
		while (true)
		{
			long framestart = System.currentTimeMillis();
			
			// Entered after paint has drawn the clock: restores the saved level for the chosen
			// mode, loads the play images and hands over to STARTGAME, which the check below turns
			// into a restart in this same pass.
			if (LevelStatus == AFTEREGGTIMER)
			{
				//Read from RMS database
				RecordStore rs = null;
				try {
					if(ModeSelected == TIMED)
						rs = RecordStore.openRecordStore("HighestTimedLevel10",true);
					else
						rs = RecordStore.openRecordStore("HighestPuzzleLevel3",true);
					
					// Only the first byte of record 1 is read; if the store or record is missing,
					// the exception is ignored and Level stays as it was.
					byte[] data = rs.getRecord(1);
					DataInputStream dis = new DataInputStream(new ByteArrayInputStream(data));
					byte savedlevel = dis.readByte();
					if(savedlevel != 0) Level = savedlevel;
					dis.close(); data = null;
				}
				catch (Exception e) {}
				try { rs.closeRecordStore(); } catch (Exception e) {}
				
				// Go To Level lists levels 1 up to this value.
				HighestReached = Level;
				
				LoadGameGraphics();
				LevelStatus = STARTGAME;
				FinishedModeSelection = true;
			}
					
			// Outside active play, decides whether a restart is due: on first start, once
			// TimeUpCounter passes 20 after time-up, or after the between-levels picture has shown
			// for nine frames.
			if(LevelStatus != 1)
			{
				// STARTGAME is the first start of a level. Time-up waits 20 frames so the picture
				// is seen before the reset.
				if (LevelStatus == STARTGAME || (LevelStatus == TIMEUP
					&& TimeUpCounter > 20))
				{
					RestartingLevel = true;
				}
				
				if(LevelStatus == BETWEENLEVELS && BetweenLevelsCount > 8)
				{
					//Restart the level
					BetweenLevelsCount = 0;
					
					// Only a completed level advances Level; after time-up the same level is built
					// again.
					if(LevelSuccess) Level++;
				
					LevelStatus = 1;
					LevelSuccess = false;
					RestartingLevel = true;
				}
			}
		
			// Resets per-level state; SetUpLevel then builds the level from Level and
			// ModeSelected.
			if(RestartingLevel)
			{
				//Free memory before setting up the level
				System.gc();

				//Reset the state for the new level
				WaveTop = WAVESTARTSAT;
				
				// Keys pressed during the change of level are discarded.
				KeysInBuffer = 0;
				LevelUpCounter = 0;
				TimeUpCounter = 0;
				TimerBeat = 0;
			
				CursorAttachedTo = 0; CursorY = 0; CursorX = 0;
				WaveFrameCount = 0;
				// SetUpLevel has not run yet, so this is the player's boat of the level just left.
				Junk[PlayerBoat].AnimationFrame = 0;
				RestartingLevel = false;
				Animating = false;
				FirstBoatAttached = false;
				FirstTimeThrough = true;
				WaveNo = 1;
			
				CursorMode = UNATTACHED;
				
				// Level exceeds MAXLEVEL only after level 50 is completed, and then the end scene
				// plays instead of a level being built.
				if(Level > MAXLEVEL && PreviousLevelPlayed)
				{
					LevelStatus = ENDSCENE; //Switch to the end animation
				}
				else
				{
					SetUpLevel();
					
					// A restart during the time-up or level-up phase shows the between-levels
					// picture before play; otherwise play starts at once.
					if(LevelStatus == LEVELUP
						|| LevelStatus == TIMEUP)
						LevelStatus = BETWEENLEVELS;
					else LevelStatus = 1;
				}
			
				NumBeginLevelFlashes = 0; BeginLevelCount = 0;
					BeginLevelFlashOn = false;
			}
		
			//Display the picture
			this.repaint();
			// serviceRepaints blocks until paint has run, so the frame is drawn before the key
			// below changes any state.
			this.serviceRepaints();
		
			if(KeysInBuffer > 0 && !KeyBeingProcessed)
				processKey();
			
			//Sleep out what is left of the frame
			long framelength = System.currentTimeMillis() - framestart;
			// A frame that took 30 ms sleeps 41 ms; one that took longer than 71 ms does not
			// sleep.
			if(framelength < 1000/FramesPerSecond)
			{
				try { Thread.sleep(1000/FramesPerSecond - framelength); }
				catch (Exception e) {}
			}
		}
	}
	
	/**
	 * Unpacks one level row: boat count, player boat index, harbour exit and time value, then four
	 * values per boat for x, y, width and height. A row for n boats holds 4+4n values, 20 for four
	 * boats.
	 */
	void DecodeMatrix(int[] matrix)
	{		
		NumJunk = matrix[0];
		PlayerBoat = matrix[1];
		HarbourExit = matrix[2];
		
		//Decode the time value of the level
		HighLevelTimeInSeconds = matrix[3];
		
		int n = 4;
		
		for(int i = 0; i < NumJunk; i++)
		{
			Junk[i].x = matrix[n++];
			Junk[i].y = matrix[n++];
			Junk[i].width = matrix[n++];
			Junk[i].height = matrix[n++];
			
			// Width above 1 means horizontal; any other piece, a 1 by 1 one included, is treated
			// as vertical.
			if(Junk[i].width > 1)
			{
				Junk[i].horizontal = true;
				Junk[i].vertical = false;
			}
			else
			{
				Junk[i].horizontal = false;
				Junk[i].vertical = true;
			}
			Junk[i].type = 1;
		}
		
		// Integer arithmetic: time 28 at Difficulty 3 gives 84/14 = 6 frames, and a higher
		// Difficulty gives a larger value and so slower drops.
		FramesPerWaveDrop = HighLevelTimeInSeconds*Difficulty/FramesPerSecond;
	}
	
	/**
	 * Handles the main menu and the level-select list. Each path hands the display back to the
	 * canvas or a list, setting flags such as FirstTimeThrough and SceneDrawn so the next frame
	 * re-wraps its Graphics or recaptures the background.
	 */
	public void commandAction(Command c, Displayable d)
	{
		//Just process which option we've selected
		if (c == OKCmd)
		{
			int selected = myList.getSelectedIndex();
 
			//Reset the screen to display the game
			display.setCurrent(this);
			// Every OK choice first returns to the canvas and marks the next frame to re-wrap its
			// Graphics; Go To Level then shows the level list over it.
			FirstTimeThrough = true;
			
			if(selected == 0) RestartingLevel = true; //Restart Level
			
			if(selected == 1) //Resume Game
			{
				FirstTimeThrough = true;
				// Resuming redraws and recaptures the board, which the menu covered.
				SceneDrawn = false;
			}
			
			if(selected == 2) //Go To Level
			{
				LevelOKCmd = new Command("OK", Command.OK, 1);
				LevelBackCmd = new Command("Back", Command.BACK, 1);
				LevelList = new List("Select Level", List.IMPLICIT);
				LevelList.setCommandListener(this);
				LevelList.addCommand(LevelOKCmd);
				LevelList.addCommand(LevelBackCmd);
				
				// One entry per level from 1 to HighestReached; list index i maps to level i+1.
				for(int n = 1; n <= HighestReached; n++)
					LevelList.append("Level " + n, null);
				
				display.setCurrent(LevelList);
			}
			
			// The difficulty screen is then driven by the normal key handling, with BeenInMenu
			// telling it to rebuild the level when done.
			if(selected == 3) //Set Difficulty
			{
				LevelStatus = SETDIFFICULTY;
				BeenInMenu = true;
				display.setCurrent(this);
			}
		}
		if (c == BackCmd)
		{
			// Back returns to play the same way Resume does.
			SceneDrawn = false;
			FirstTimeThrough = true;
			display.setCurrent(this);
		}
		
		if(c == LevelBackCmd)
		{
			//Clear the level list
			for(int n = 1; n <= HighestReached; n++)
			{
				// Removes entries one at a time from the front, as many as were appended.
				LevelList.delete(0);
			}
			
			LevelList = null;
			display.setCurrent(myList);
		}
		
		if(c == LevelOKCmd)
		{
			//We have selected a level
			Level = LevelList.getSelectedIndex() + 1;
			// The picked level is built by the run loop on its next pass.
			RestartingLevel = true;
			
			//Clear the level list
			for(int n = 1; n <= HighestReached; n++)
				LevelList.delete(0);
			
			LevelList = null;
			display.setCurrent(this);
			return;
		}
	}
	
	/**
	 * Plain record for one boat: the grid cell of its top-left corner, its size in cells,
	 * orientation flags and the slide offset in pixels that paint advances.
	 */
	public class JunkClass
	{
		int x, y, width, height,
			AnimationFrame;
		//Type 0 = Not set up, Type 1 = Normal
		int type = 0;
		boolean vertical, horizontal, selected;
		
		public JunkClass()
		{
			AnimationFrame = 0;
			selected = false;
		}
	}
	
	/**
	 * Updates the saved best level for the current mode, then decodes the row for Level from that
	 * mode's table. Level must lie between 1 and the table length, since the row is read as
	 * FullLevel[Level-1].
	 */
	public void SetUpLevel()
	{
		//The database of level high scores is carried out here
		
		HarbourExitDrawn = false;
		SceneDrawn = false;
		PreviousLevelPlayed = true;
		
		RecordStore rs = null;
		byte savedlevel = 0;
		byte[] data = new byte[1];
		try
		{
			//Read from RMS database - the highest level we have reached
				//for replayability
			if(ModeSelected == TIMED)
				rs = RecordStore.openRecordStore("HighestTimedLevel10",true);
			else
				rs = RecordStore.openRecordStore("HighestPuzzleLevel3",true);
				
			// Record 1 holds the best level as a single byte.
			data = rs.getRecord(1);
		}
		catch (Exception e) 
		{
			//If there are none
			try {
			// When record 1 cannot be read, a record holding 1 is added, and the same one-byte
			// array then serves as the saved value below.
			data[0] = 1;
			rs.addRecord(data,0,data.length); }
			catch (Exception ex) {}
		}
		
		try
		{
			DataInputStream dis = new DataInputStream(new ByteArrayInputStream(data));
			byte savedlevel2 = dis.readByte();
			// A zero byte leaves savedlevel at 0, so any level is then written.
			if(savedlevel2 != 0) savedlevel = savedlevel2;
			dis.close(); data = null;
			
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
		
			//Calculate the value of the data that we want to write
			if(Level > savedlevel)
			{
				// Only a new best is written back, as one byte, and HighestReached follows it.
				dos.writeByte(Level);
				HighestReached = Level;
			}
		
			dos.close(); dos = null;
			byte[] bytes = baos.toByteArray();
		
			//Write the highest level reached to a RecordStore
			if(Level > savedlevel)
				rs.setRecord(1, bytes, 0, bytes.length);
		
			baos.close(); baos = null;
			
			rs.closeRecordStore();
		}
		catch (Exception e) {}
	
		// Each mode has its own table with one row per level, in the layout DecodeMatrix reads.
		if(ModeSelected == TIMED)
		{
			//Timed
			//Each level: number of boats, player boat, harbour exit, time,
			//then x, y, width and height of each boat.
		
			int[][] FullLevel = new int[][]
			{{4, 2, 1, 28, 3, 1, 1, 3, 4, 1, 1, 3, 0, 1, 2, 1, 3, 4, 2, 1}, {8, 6, 2, 37, 2, 2, 1, 2, 3, 2, 1, 2, 1, 0, 1, 2, 4, 1, 1, 3, 1, 3, 1, 2, 2, 1, 2, 1, 0, 2, 2, 1, 2, 4, 2, 1}, {11, 8, 2, 28, 3, 0, 1, 3, 2, 4, 1, 2, 2, 1, 1, 2, 1, 4, 1, 2, 4, 4, 1, 2, 0, 4, 1, 2, 0, 0, 3, 1, 0, 1, 2, 1, 0, 2, 2, 1, 2, 3, 2, 1, 0, 3, 2, 1}, {11, 9, 2, 29, 0, 3, 1, 3, 3, 1, 1, 3, 5, 1, 1, 3, 4, 1, 1, 2, 2, 3, 1, 2, 1, 4, 1, 2, 3, 0, 2, 1, 1, 0, 2, 1, 0, 1, 3, 1, 0, 2, 2, 1, 2, 5, 2, 1}, {11, 8, 2, 48, 5, 1, 1, 3, 3, 4, 1, 2, 1, 4, 1, 2, 0, 4, 1, 2, 2, 4, 1, 2, 0, 0, 3, 1, 3, 0, 2, 1, 1, 1, 3, 1, 0, 2, 2, 1, 1, 3, 3, 1, 4, 4, 2, 1}, {11, 7, 2, 48, 2, 2, 1, 2, 3, 2, 1, 2, 4, 2, 1, 2, 5, 2, 1, 2, 2, 0, 2, 1, 4, 0, 2, 1, 2, 1, 3, 1, 0, 2, 2, 1, 2, 4, 3, 1, 2, 5, 2, 1, 4, 5, 2, 1}, {12, 6, 2, 46, 4, 1, 1, 3, 5, 1, 1, 3, 0, 0, 1, 2, 2, 2, 1, 2, 3, 0, 3, 1, 1, 1, 2, 1, 0, 2, 2, 1, 0, 3, 2, 1, 0, 4, 2, 1, 4, 4, 2, 1, 4, 5, 2, 1, 0, 5, 2, 1}, {13, 9, 2, 73, 2, 1, 1, 2, 2, 4, 1, 2, 4, 2, 1, 2, 5, 2, 1, 2, 3, 1, 1, 2, 2, 0, 2, 1, 4, 0, 2, 1, 4, 1, 2, 1, 0, 1, 2, 1, 0, 2, 2, 1, 2, 3, 2, 1, 3, 4, 2, 1, 3, 5, 3, 1}, {11, 5, 2, 25, 3, 1, 1, 3, 2, 1, 1, 2, 4, 0, 1, 2, 0, 3, 1, 2, 0, 1, 2, 1, 0, 2, 2, 1, 4, 3, 2, 1, 1, 3, 2, 1, 1, 4, 3, 1, 4, 5, 2, 1, 1, 5, 2, 1}, {11, 8, 2, 83, 0, 3, 1, 3, 2, 2, 1, 2, 3, 2, 1, 2, 4, 1, 1, 3, 5, 3, 1, 2, 5, 0, 1, 2, 0, 0, 3, 1, 2, 1, 2, 1, 0, 2, 2, 1, 2, 4, 2, 1, 1, 5, 3, 1}, {9, 6, 2, 87, 2, 0, 1, 2, 2, 2, 1, 2, 3, 2, 1, 2, 3, 0, 1, 2, 4, 3, 1, 3, 1, 4, 1, 2, 0, 2, 2, 1, 2, 4, 2, 1, 2, 5, 2, 1}, {13, 7, 2, 81, 5, 0, 1, 3, 4, 1, 1, 2, 2, 1, 1, 2, 1, 3, 1, 2, 0, 3, 1, 2, 1, 0, 3, 1, 0, 1, 2, 1, 0, 2, 2, 1, 4, 3, 2, 1, 4, 4, 2, 1, 2, 4, 2, 1, 3, 5, 3, 1, 0, 5, 2, 1}, {9, 6, 2, 110, 2, 1, 1, 3, 4, 1, 1, 3, 0, 3, 1, 2, 1, 3, 1, 2, 5, 0, 1, 3, 2, 0, 3, 1, 0, 2, 2, 1, 2, 4, 2, 1, 0, 5, 2, 1}, {11, 7, 1, 170, 2, 1, 1, 3, 3, 1, 1, 2, 1, 2, 1, 2, 0, 2, 1, 2, 5, 4, 1, 2, 3, 0, 3, 1, 0, 0, 2, 1, 0, 1, 2, 1, 4, 2, 2, 1, 3, 3, 3, 1, 0, 5, 2, 1}, {12, 8, 2, 53, 3, 1, 1, 3, 4, 1, 1, 2, 0, 3, 1, 3, 4, 4, 1, 2, 5, 1, 1, 2, 0, 0, 2, 1, 3, 0, 2, 1, 0, 1, 2, 1, 0, 2, 2, 1, 4, 3, 2, 1, 1, 3, 2, 1, 1, 4, 3, 1}, {14, 9, 1, 115, 2, 1, 1, 2, 3, 1, 1, 2, 0, 3, 1, 3, 5, 3, 1, 2, 5, 1, 1, 2, 4, 1, 1, 2, 1, 4, 1, 2, 0, 0, 2, 1, 2, 0, 2, 1, 0, 1, 2, 1, 0, 2, 2, 1, 2, 3, 3, 1, 2, 4, 2, 1, 4, 5, 2, 1}, {9, 7, 2, 190, 2, 1, 1, 3, 3, 1, 1, 3, 4, 3, 1, 3, 1, 4, 1, 2, 0, 4, 1, 2, 5, 0, 1, 3, 0, 0, 3, 1, 0, 2, 2, 1, 2, 4, 2, 1}, {12, 7, 2, 178, 0, 2, 1, 3, 5, 1, 1, 3, 2, 0, 1, 2, 3, 4, 1, 2, 0, 0, 2, 1, 4, 0, 2, 1, 0, 1, 2, 1, 1, 2, 2, 1, 1, 3, 3, 1, 4, 4, 2, 1, 0, 5, 2, 1, 4, 5, 2, 1}, {13, 9, 2, 110, 2, 0, 1, 3, 3, 1, 1, 2, 4, 1, 1, 2, 5, 3, 1, 2, 0, 3, 1, 2, 1, 3, 1, 2, 0, 0, 2, 1, 3, 0, 2, 1, 0, 1, 2, 1, 0, 2, 2, 1, 2, 3, 3, 1, 3, 4, 2, 1, 4, 5, 2, 1}, {14, 9, 2, 116, 5, 0, 1, 3, 1, 4, 1, 2, 0, 4, 1, 2, 2, 0, 1, 3, 3, 3, 1, 2, 3, 0, 2, 1, 0, 0, 2, 1, 0, 1, 2, 1, 3, 1, 2, 1, 0, 2, 2, 1, 0, 3, 2, 1, 4, 4, 2, 1, 4, 5, 2, 1, 2, 5, 2, 1}, {11, 6, 1, 124, 2, 0, 1, 2, 3, 0, 1, 2, 4, 0, 1, 2, 5, 0, 1, 2, 0, 2, 1, 2, 1, 2, 1, 2, 0, 1, 2, 1, 2, 2, 3, 1, 2, 3, 3, 1, 2, 4, 3, 1, 2, 5, 3, 1}, {14, 10, 2, 186, 0, 2, 1, 3, 1, 2, 1, 3, 4, 1, 1, 3, 5, 1, 1, 3, 2, 3, 1, 2, 3, 3, 1, 2, 1, 0, 2, 1, 3, 0, 2, 1, 0, 1, 2, 1, 2, 1, 2, 1, 2, 2, 2, 1, 4, 4, 2, 1, 3, 5, 2, 1, 1, 5, 2, 1}, {12, 9, 2, 190, 2, 0, 1, 2, 2, 2, 1, 2, 3, 2, 1, 2, 3, 0, 1, 2, 4, 3, 1, 3, 5, 0, 1, 3, 0, 4, 1, 2, 1, 4, 1, 2, 0, 0, 2, 1, 0, 2, 2, 1, 2, 4, 2, 1, 2, 5, 2, 1}, {13, 8, 2, 160, 2, 0, 1, 3, 3, 1, 1, 2, 5, 1, 1, 2, 4, 1, 1, 2, 1, 0, 1, 2, 0, 0, 1, 2, 0, 4, 1, 2, 3, 0, 3, 1, 0, 2, 2, 1, 1, 3, 3, 1, 2, 4, 2, 1, 4, 5, 2, 1, 2, 5, 2, 1}, {12, 8, 2, 180, 2, 2, 1, 2, 5, 2, 1, 3, 4, 0, 1, 3, 0, 4, 1, 2, 0, 0, 1, 2, 1, 3, 1, 2, 1, 0, 3, 1, 2, 1, 2, 1, 0, 2, 2, 1, 3, 3, 2, 1, 2, 4, 3, 1, 3, 5, 3, 1}, {13, 8, 2, 170, 4, 1, 1, 2, 3, 1, 1, 2, 5, 0, 1, 3, 2, 2, 1, 2, 2, 0, 1, 2, 1, 0, 1, 2, 0, 0, 1, 2, 3, 0, 2, 1, 0, 2, 2, 1, 3, 3, 2, 1, 2, 4, 3, 1, 3, 5, 2, 1, 1, 5, 2, 1}, {12, 9, 2, 195, 3, 3, 1, 3, 1, 4, 1, 2, 2, 4, 1, 2, 0, 3, 1, 2, 4, 1, 1, 2, 5, 1, 1, 2, 2, 0, 1, 2, 3, 0, 3, 1, 0, 1, 2, 1, 2, 2, 2, 1, 4, 4, 2, 1, 4, 5, 2, 1}, {11, 7, 2, 116, 4, 1, 1, 3, 5, 0, 1, 3, 0, 4, 1, 2, 3, 4, 1, 2, 1, 0, 2, 1, 3, 0, 2, 1, 1, 1, 3, 1, 0, 2, 2, 1, 1, 3, 3, 1, 4, 4, 2, 1, 1, 4, 2, 1}, {10, 6, 1, 140, 3, 0, 1, 3, 5, 3, 1, 3, 4, 1, 1, 2, 0, 4, 1, 2, 2, 1, 1, 2, 4, 0, 2, 1, 0, 1, 2, 1, 2, 3, 2, 1, 2, 4, 3, 1, 2, 5, 2, 1}, {12, 9, 2, 155, 4, 1, 1, 3, 1, 3, 1, 2, 5, 4, 1, 2, 5, 0, 1, 2, 2, 4, 1, 2, 0, 3, 1, 2, 0, 0, 1, 2, 1, 0, 3, 1, 1, 1, 3, 1, 0, 2, 2, 1, 2, 3, 2, 1, 3, 4, 2, 1}, {14, 8, 0, 82, 4, 0, 1, 2, 3, 0, 1, 2, 5, 0, 1, 2, 5, 2, 1, 2, 2, 0, 1, 2, 0, 3, 1, 3, 2, 2, 1, 2, 1, 3, 1, 3, 0, 0, 2, 1, 3, 2, 2, 1, 3, 3, 2, 1, 3, 4, 3, 1, 4, 5, 2, 1, 2, 5, 2, 1}, {12, 8, 2, 190, 4, 2, 1, 2, 2, 2, 1, 2, 5, 2, 1, 2, 0, 4, 1, 2, 3, 3, 1, 2, 3, 1, 1, 2, 0, 0, 3, 1, 0, 1, 3, 1, 0, 2, 2, 1, 1, 4, 2, 1, 4, 4, 2, 1, 2, 5, 3, 1}, {10, 6, 2, 370, 5, 0, 1, 3, 2, 1, 1, 2, 2, 3, 1, 2, 3, 3, 1, 2, 2, 0, 3, 1, 3, 1, 2, 1, 3, 2, 2, 1, 4, 3, 2, 1, 4, 4, 2, 1, 2, 5, 3, 1}, {11, 8, 2, 240, 0, 1, 1, 2, 1, 2, 1, 2, 4, 0, 1, 2, 5, 0, 1, 3, 2, 2, 1, 3, 0, 0, 2, 1, 2, 0, 2, 1, 2, 1, 2, 1, 3, 2, 2, 1, 3, 3, 3, 1, 0, 5, 2, 1}, {8, 5, 2, 340, 0, 0, 1, 3, 3, 0, 1, 3, 2, 3, 1, 2, 5, 4, 1, 2, 1, 0, 2, 1, 1, 2, 2, 1, 3, 3, 3, 1, 2, 5, 3, 1}, {13, 8, 2, 340, 2, 1, 1, 3, 4, 4, 1, 2, 5, 4, 1, 2, 0, 3, 1, 2, 5, 2, 1, 2, 2, 0, 2, 1, 4, 0, 2, 1, 3, 1, 2, 1, 0, 2, 2, 1, 3, 3, 2, 1, 1, 4, 3, 1, 2, 5, 2, 1, 0, 5, 2, 1}, {13, 8, 2, 260, 2, 1, 1, 2, 1, 2, 1, 2, 4, 0, 1, 2, 3, 4, 1, 2, 0, 3, 1, 3, 5, 1, 1, 3, 0, 0, 2, 1, 2, 0, 2, 1, 3, 2, 2, 1, 3, 3, 2, 1, 4, 4, 2, 1, 4, 5, 2, 1, 1, 5, 2, 1}, {10, 7, 2, 130, 5, 2, 1, 3, 2, 4, 1, 2, 2, 2, 1, 2, 3, 1, 1, 2, 0, 0, 1, 2, 3, 0, 3, 1, 1, 1, 2, 1, 0, 2, 2, 1, 3, 4, 2, 1, 3, 5, 3, 1}, {11, 8, 2, 130, 2, 1, 1, 3, 4, 1, 1, 2, 3, 0, 1, 2, 1, 4, 1, 2, 5, 1, 1, 2, 0, 3, 1, 2, 0, 0, 2, 1, 4, 0, 2, 1, 0, 2, 2, 1, 3, 3, 3, 1, 2, 4, 2, 1}, {12, 9, 2, 130, 2, 4, 1, 2, 5, 4, 1, 2, 5, 2, 1, 2, 4, 2, 1, 3, 3, 3, 1, 2, 1, 1, 1, 2, 0, 1, 1, 2, 0, 4, 1, 2, 0, 0, 3, 1, 2, 2, 2, 1, 0, 3, 3, 1, 3, 5, 2, 1}, {11, 5, 1, 87, 3, 0, 1, 3, 2, 1, 1, 2, 5, 0, 1, 2, 4, 0, 1, 2, 1, 0, 2, 1, 0, 1, 2, 1, 0, 2, 2, 1, 4, 3, 2, 1, 2, 3, 2, 1, 0, 4, 3, 1, 0, 5, 3, 1}, {12, 7, 2, 136, 3, 2, 1, 2, 4, 2, 1, 2, 0, 0, 1, 2, 3, 0, 1, 2, 5, 2, 1, 2, 2, 0, 1, 3, 4, 1, 2, 1, 0, 2, 2, 1, 1, 3, 2, 1, 1, 4, 2, 1, 3, 4, 2, 1, 1, 5, 3, 1}, {11, 7, 1, 122, 4, 0, 1, 3, 0, 3, 1, 3, 3, 0, 1, 3, 5, 3, 1, 2, 5, 1, 1, 2, 2, 1, 1, 2, 1, 0, 2, 1, 0, 1, 2, 1, 3, 3, 2, 1, 3, 4, 2, 1, 3, 5, 3, 1}, {13, 8, 2, 86, 1, 0, 1, 2, 0, 4, 1, 2, 1, 4, 1, 2, 0, 0, 1, 2, 5, 1, 1, 3, 4, 2, 1, 2, 3, 0, 3, 1, 3, 1, 2, 1, 0, 2, 2, 1, 0, 3, 3, 1, 3, 4, 3, 1, 2, 5, 2, 1, 4, 5, 2, 1}, {14, 9, 2, 60, 2, 1, 1, 3, 3, 1, 1, 2, 1, 3, 1, 2, 5, 4, 1, 2, 4, 0, 1, 2, 5, 0, 1, 2, 0, 3, 1, 2, 1, 0, 3, 1, 0, 1, 2, 1, 0, 2, 2, 1, 3, 3, 2, 1, 2, 4, 3, 1, 1, 5, 2, 1, 3, 5, 2, 1}, {11, 8, 2, 190, 2, 1, 1, 2, 3, 0, 1, 2, 0, 3, 1, 3, 4, 3, 1, 3, 5, 3, 1, 3, 1, 3, 1, 3, 0, 0, 3, 1, 0, 1, 2, 1, 0, 2, 2, 1, 2, 3, 2, 1, 2, 5, 2, 1}, {12, 7, 2, 256, 4, 0, 1, 3, 5, 0, 1, 3, 3, 1, 1, 2, 0, 0, 1, 2, 2, 1, 1, 2, 1, 3, 1, 2, 2, 0, 2, 1, 0, 2, 2, 1, 2, 3, 2, 1, 4, 3, 2, 1, 3, 4, 3, 1, 3, 5, 3, 1}, {12, 7, 1, 138, 3, 0, 1, 2, 4, 0, 1, 2, 5, 0, 1, 3, 1, 3, 1, 2, 0, 3, 1, 3, 2, 1, 1, 2, 0, 0, 3, 1, 0, 1, 2, 1, 3, 2, 2, 1, 0, 2, 2, 1, 3, 3, 3, 1, 1, 5, 2, 1}, {13, 8, 2, 108, 3, 0, 1, 3, 4, 1, 1, 2, 5, 1, 1, 2, 5, 3, 1, 2, 2, 2, 1, 2, 0, 0, 3, 1, 4, 0, 2, 1, 0, 1, 3, 1, 0, 2, 2, 1, 0, 3, 2, 1, 3, 3, 2, 1, 3, 4, 2, 1, 4, 5, 2, 1}, {10, 6, 2, 274, 2, 0, 1, 3, 3, 1, 1, 3, 4, 2, 1, 3, 5, 3, 1, 3, 1, 4, 1, 2, 0, 4, 1, 2, 0, 2, 2, 1, 1, 3, 2, 1, 2, 4, 2, 1, 3, 5, 2, 1}};

			// Level 1 reads row 0.
			DecodeMatrix(FullLevel[Level-1]);
		}
        else
		{
			//Puzzle
            int[][] FullLevel = new int[][]
			{
            {4, 3, 2, 8, 2, 2, 1, 2, 3, 2, 1, 2, 4, 2, 1, 2, 0, 2, 2, 1},
            {5, 3, 2, 8, 3, 1, 1, 3, 0, 2, 1, 3, 0, 1, 2, 1, 1, 2, 2, 1, 1, 4, 3, 1},
            {6, 3, 2, 8, 2, 2, 1, 3, 5, 2, 1, 3, 1, 4, 1, 2, 0, 2, 2, 1, 2, 5, 2, 1, 4, 5, 2, 1},
            {8, 5, 2, 8, 2, 1, 1, 3, 3, 1, 1, 2, 4, 1, 1, 2, 5, 2, 1, 2, 2, 0, 3, 1, 0, 2, 2, 1, 3, 3, 2, 1, 3, 4, 3, 1},
            {8, 5, 1, 8, 1, 2, 1, 2, 2, 4, 1, 2, 5, 1, 1, 2, 3, 1, 1, 2, 3, 0, 3, 1, 0, 1, 2, 1, 3, 3, 3, 1, 0, 4, 2, 1},
            {7, 4, 2, 8, 5, 1, 1, 3, 4, 1, 1, 3, 2, 4, 1, 2, 1, 1, 3, 1, 0, 2, 2, 1, 2, 3, 2, 1, 3, 4, 3, 1},
            {9, 6, 1, 8, 2, 0, 1, 3, 3, 1, 1, 2, 4, 2, 1, 2, 5, 3, 1, 2, 1, 3, 1, 2, 3, 0, 3, 1, 0, 1, 2, 1, 2, 3, 2, 1, 2, 4, 3, 1},
            {8, 4, 1, 8, 2, 1, 1, 3, 4, 0, 1, 2, 1, 3, 1, 2, 2, 0, 2, 1, 0, 1, 2, 1, 3, 2, 2, 1, 3, 3, 2, 1, 2, 4, 3, 1},
            {8, 5, 2, 8, 0, 0, 1, 3, 3, 0, 1, 3, 2, 3, 1, 2, 5, 4, 1, 2, 1, 0, 2, 1, 1, 2, 2, 1, 3, 3, 3, 1, 2, 5, 3, 1},
            {9, 6, 1, 8, 5, 0, 1, 3, 4, 1, 1, 3, 3, 2, 1, 3, 2, 3, 1, 3, 1, 4, 1, 2, 3, 0, 2, 1, 0, 1, 2, 1, 4, 4, 2, 1, 3, 5, 2, 1},
            {11, 8, 2, 8, 2, 1, 1, 3, 0, 3, 1, 2, 1, 4, 1, 2, 3, 1, 1, 2, 0, 0, 2, 1, 2, 0, 3, 1, 4, 1, 2, 1, 0, 1, 2, 1, 0, 2, 2, 1, 3, 3, 3, 1, 2, 4, 2, 1},
            {12, 7, 1, 8, 5, 0, 1, 2, 4, 3, 1, 3, 0, 3, 1, 3, 1, 3, 1, 2, 3, 1, 1, 2, 5, 3, 1, 2, 3, 0, 2, 1, 0, 1, 2, 1, 4, 2, 2, 1, 2, 3, 2, 1, 2, 4, 2, 1, 1, 5, 3, 1},
            {11, 8, 2, 8, 2, 1, 1, 2, 3, 0, 1, 2, 0, 3, 1, 3, 4, 3, 1, 3, 5, 3, 1, 3, 1, 3, 1, 3, 0, 0, 3, 1, 0, 1, 2, 1, 0, 2, 2, 1, 2, 3, 2, 1, 2, 5, 2, 1},
            {14, 8, 0, 8, 4, 0, 1, 2, 3, 0, 1, 2, 5, 0, 1, 2, 5, 2, 1, 2, 2, 0, 1, 2, 0, 3, 1, 3, 2, 2, 1, 2, 1, 3, 1, 3, 0, 0, 2, 1, 3, 2, 2, 1, 3, 3, 2, 1, 3, 4, 3, 1, 4, 5, 2, 1, 2, 5, 2, 1},
            {13, 8, 1, 8, 2, 0, 1, 2, 3, 0, 1, 2, 4, 0, 1, 3, 5, 0, 1, 2, 5, 2, 1, 2, 0, 2, 1, 2, 1, 2, 1, 2, 0, 0, 2, 1, 0, 1, 2, 1, 2, 2, 2, 1, 2, 3, 2, 1, 2, 4, 2, 1, 2, 5, 3, 1},
            {12, 7, 1, 8, 3, 0, 1, 2, 4, 0, 1, 2, 5, 0, 1, 3, 1, 3, 1, 2, 0, 3, 1, 3, 2, 1, 1, 2, 0, 0, 3, 1, 0, 1, 2, 1, 3, 2, 2, 1, 0, 2, 2, 1, 3, 3, 3, 1, 1, 5, 2, 1},
            {13, 8, 2, 8, 2, 1, 1, 2, 5, 2, 1, 3, 0, 0, 1, 2, 1, 3, 1, 2, 3, 1, 1, 2, 4, 3, 1, 2, 1, 0, 2, 1, 3, 0, 2, 1, 0, 2, 2, 1, 2, 3, 2, 1, 2, 4, 2, 1, 3, 5, 3, 1, 1, 5, 2, 1},
            {12, 8, 2, 8, 2, 2, 1, 3, 3, 3, 1, 3, 0, 4, 1, 2, 4, 3, 1, 2, 5, 3, 1, 2, 4, 0, 2, 1, 2, 0, 2, 1, 2, 1, 2, 1, 0, 2, 2, 1, 0, 3, 2, 1, 1, 5, 2, 1, 4, 5, 2, 1},
            {10, 6, 2, 8, 2, 0, 1, 3, 3, 1, 1, 3, 4, 2, 1, 3, 5, 3, 1, 3, 1, 4, 1, 2, 0, 4, 1, 2, 0, 2, 2, 1, 1, 3, 2, 1, 2, 4, 2, 1, 3, 5, 2, 1},
            {12, 9, 2, 8, 4, 1, 1, 3, 1, 3, 1, 2, 5, 4, 1, 2, 5, 0, 1, 2, 2, 4, 1, 2, 0, 3, 1, 2, 0, 0, 1, 2, 1, 0, 3, 1, 1, 1, 3, 1, 0, 2, 2, 1, 2, 3, 2, 1, 3, 4, 2, 1},
            {12, 8, 2, 8, 0, 3, 1, 2, 1, 3, 1, 2, 2, 4, 1, 2, 4, 2, 1, 2, 5, 2, 1, 2, 2, 1, 1, 2, 4, 0, 2, 1, 4, 1, 2, 1, 0, 2, 2, 1, 2, 3, 2, 1, 4, 4, 2, 1, 0, 5, 2, 1},
            {11, 7, 2, 8, 2, 0, 1, 3, 3, 1, 1, 2, 0, 3, 1, 2, 3, 3, 1, 2, 5, 0, 1, 3, 0, 0, 2, 1, 3, 0, 2, 1, 0, 2, 2, 1, 1, 3, 2, 1, 4, 3, 2, 1, 0, 5, 2, 1},
            {12, 7, 1, 8, 2, 1, 1, 3, 4, 0, 1, 2, 1, 3, 1, 2, 0, 3, 1, 2, 5, 3, 1, 3, 2, 0, 2, 1, 0, 0, 2, 1, 0, 1, 2, 1, 4, 2, 2, 1, 3, 3, 2, 1, 2, 4, 3, 1, 0, 5, 3, 1},
            {13, 8, 2, 8, 2, 0, 1, 3, 3, 1, 1, 2, 5, 1, 1, 2, 4, 1, 1, 2, 1, 0, 1, 2, 0, 0, 1, 2, 0, 4, 1, 2, 3, 0, 3, 1, 0, 2, 2, 1, 1, 3, 3, 1, 2, 4, 2, 1, 4, 5, 2, 1, 2, 5, 2, 1},
            {10, 6, 2, 8, 2, 1, 1, 2, 3, 0, 1, 3, 4, 1, 1, 3, 1, 4, 1, 2, 5, 4, 1, 2, 0, 4, 1, 2, 0, 2, 2, 1, 2, 3, 2, 1, 3, 4, 2, 1, 3, 5, 2, 1},
            {12, 9, 2, 8, 5, 2, 1, 2, 5, 4, 1, 2, 4, 1, 1, 3, 3, 2, 1, 2, 2, 4, 1, 2, 0, 4, 1, 2, 0, 0, 1, 2, 1, 0, 1, 2, 2, 0, 3, 1, 0, 2, 2, 1, 0, 3, 3, 1, 3, 5, 2, 1},
            {13, 9, 2, 8, 0, 3, 1, 3, 1, 4, 1, 2, 3, 4, 1, 2, 4, 0, 1, 2, 5, 0, 1, 3, 2, 1, 1, 2, 2, 0, 2, 1, 0, 0, 2, 1, 0, 1, 2, 1, 0, 2, 2, 1, 1, 3, 3, 1, 4, 4, 2, 1, 4, 5, 2, 1},
            {12, 8, 2, 8, 2, 2, 1, 2, 5, 2, 1, 3, 4, 0, 1, 3, 0, 4, 1, 2, 0, 0, 1, 2, 1, 3, 1, 2, 1, 0, 3, 1, 2, 1, 2, 1, 0, 2, 2, 1, 3, 3, 2, 1, 2, 4, 3, 1, 3, 5, 3, 1},
            {12, 7, 2, 8, 4, 0, 1, 3, 5, 0, 1, 3, 3, 1, 1, 2, 0, 0, 1, 2, 2, 1, 1, 2, 1, 3, 1, 2, 2, 0, 2, 1, 0, 2, 2, 1, 2, 3, 2, 1, 4, 3, 2, 1, 3, 4, 3, 1, 3, 5, 3, 1},
            {11, 8, 2, 8, 0, 1, 1, 2, 1, 2, 1, 2, 4, 0, 1, 2, 5, 0, 1, 3, 2, 2, 1, 3, 0, 0, 2, 1, 2, 0, 2, 1, 2, 1, 2, 1, 3, 2, 2, 1, 3, 3, 3, 1, 0, 5, 2, 1},
            {13, 8, 2, 8, 3, 0, 1, 3, 4, 1, 1, 2, 5, 1, 1, 2, 5, 3, 1, 2, 2, 2, 1, 2, 0, 0, 3, 1, 4, 0, 2, 1, 0, 1, 3, 1, 0, 2, 2, 1, 0, 3, 2, 1, 3, 3, 2, 1, 3, 4, 2, 1, 4, 5, 2, 1},
            {10, 5, 1, 8, 4, 0, 1, 3, 5, 0, 1, 3, 0, 4, 1, 2, 1, 4, 1, 2, 2, 2, 1, 2, 0, 1, 2, 1, 0, 2, 2, 1, 4, 3, 2, 1, 3, 4, 3, 1, 3, 5, 3, 1},
            {12, 8, 2, 8, 2, 0, 1, 2, 0, 2, 1, 2, 0, 4, 1, 2, 1, 4, 1, 2, 3, 1, 1, 3, 5, 4, 1, 2, 3, 0, 3, 1, 4, 1, 2, 1, 1, 2, 2, 1, 4, 3, 2, 1, 3, 4, 2, 1, 2, 5, 3, 1},
            {13, 8, 2, 8, 0, 3, 1, 3, 4, 0, 1, 3, 5, 0, 1, 3, 2, 1, 1, 2, 3, 4, 1, 2, 2, 0, 2, 1, 0, 0, 2, 1, 0, 1, 2, 1, 0, 2, 2, 1, 3, 3, 3, 1, 4, 4, 2, 1, 4, 5, 2, 1, 1, 5, 2, 1},
            {12, 7, 2, 8, 1, 0, 1, 2, 2, 0, 1, 3, 0, 3, 1, 2, 3, 1, 1, 2, 4, 4, 1, 2, 5, 0, 1, 3, 3, 0, 2, 1, 0, 2, 2, 1, 1, 3, 2, 1, 3, 3, 2, 1, 1, 4, 2, 1, 0, 5, 3, 1},
            {12, 8, 2, 8, 0, 2, 1, 3, 5, 0, 1, 3, 3, 4, 1, 2, 1, 3, 1, 2, 2, 3, 1, 2, 3, 0, 2, 1, 0, 0, 3, 1, 0, 1, 2, 1, 2, 2, 2, 1, 3, 3, 3, 1, 4, 4, 2, 1, 0, 5, 2, 1},
            {11, 7, 2, 8, 2, 0, 1, 3, 5, 3, 1, 3, 0, 4, 1, 2, 3, 4, 1, 2, 4, 4, 1, 2, 3, 0, 1, 2, 4, 0, 2, 1, 0, 2, 2, 1, 2, 3, 3, 1, 1, 4, 2, 1, 1, 5, 2, 1},
            {12, 7, 1, 8, 5, 0, 1, 3, 4, 1, 1, 2, 3, 2, 1, 2, 2, 1, 1, 2, 0, 2, 1, 2, 3, 0, 2, 1, 1, 0, 2, 1, 0, 1, 2, 1, 4, 3, 2, 1, 1, 3, 2, 1, 3, 4, 3, 1, 3, 5, 3, 1},
            {12, 7, 2, 8, 3, 4, 1, 2, 4, 1, 1, 2, 2, 4, 1, 2, 3, 1, 1, 2, 5, 1, 1, 3, 0, 3, 1, 2, 3, 0, 3, 1, 1, 2, 2, 1, 2, 3, 3, 1, 4, 4, 2, 1, 0, 5, 2, 1, 4, 5, 2, 1},
            {12, 9, 2, 8, 3, 3, 1, 3, 1, 4, 1, 2, 2, 4, 1, 2, 0, 3, 1, 2, 4, 1, 1, 2, 5, 1, 1, 2, 2, 0, 1, 2, 3, 0, 3, 1, 0, 1, 2, 1, 2, 2, 2, 1, 4, 4, 2, 1, 4, 5, 2, 1},
            {10, 7, 2, 8, 5, 1, 1, 3, 4, 1, 1, 3, 2, 4, 1, 2, 0, 0, 1, 2, 4, 0, 2, 1, 2, 0, 2, 1, 1, 1, 3, 1, 0, 2, 2, 1, 2, 3, 2, 1, 3, 4, 3, 1},
            {13, 8, 2, 8, 4, 1, 1, 2, 3, 1, 1, 2, 5, 0, 1, 3, 2, 2, 1, 2, 2, 0, 1, 2, 1, 0, 1, 2, 0, 0, 1, 2, 3, 0, 2, 1, 0, 2, 2, 1, 3, 3, 2, 1, 2, 4, 3, 1, 3, 5, 2, 1, 1, 5, 2, 1},
            {11, 6, 1, 8, 2, 2, 1, 3, 3, 0, 1, 2, 5, 4, 1, 2, 1, 2, 1, 2, 0, 2, 1, 2, 4, 0, 2, 1, 0, 1, 2, 1, 3, 2, 2, 1, 3, 3, 3, 1, 0, 4, 2, 1, 0, 5, 2, 1},
            {12, 9, 2, 8, 2, 4, 1, 2, 5, 4, 1, 2, 5, 2, 1, 2, 4, 2, 1, 3, 3, 3, 1, 2, 1, 1, 1, 2, 0, 1, 1, 2, 0, 4, 1, 2, 0, 0, 3, 1, 2, 2, 2, 1, 0, 3, 3, 1, 3, 5, 2, 1},
            {10, 5, 2, 8, 0, 0, 1, 3, 5, 1, 1, 3, 2, 0, 1, 2, 3, 1, 1, 2, 3, 0, 3, 1, 1, 2, 2, 1, 0, 3, 2, 1, 3, 3, 2, 1, 1, 5, 2, 1, 3, 5, 2, 1},
            {12, 7, 2, 8, 4, 0, 1, 3, 5, 0, 1, 3, 3, 1, 1, 2, 0, 0, 1, 2, 2, 1, 1, 2, 1, 3, 1, 2, 2, 0, 2, 1, 0, 2, 2, 1, 2, 3, 2, 1, 4, 3, 2, 1, 3, 4, 3, 1, 3, 5, 3, 1},
            {13, 8, 2, 8, 2, 1, 1, 2, 1, 2, 1, 2, 4, 0, 1, 2, 3, 4, 1, 2, 0, 3, 1, 3, 5, 1, 1, 3, 0, 0, 2, 1, 2, 0, 2, 1, 3, 2, 2, 1, 3, 3, 2, 1, 4, 4, 2, 1, 4, 5, 2, 1, 1, 5, 2, 1},
            {12, 8, 2, 8, 2, 2, 1, 2, 0, 4, 1, 2, 4, 0, 1, 3, 5, 3, 1, 3, 1, 3, 1, 2, 0, 0, 3, 1, 2, 1, 2, 1, 0, 1, 2, 1, 0, 2, 2, 1, 3, 3, 2, 1, 2, 4, 2, 1, 2, 5, 3, 1},
            {11, 7, 2, 8, 0, 1, 1, 2, 3, 1, 1, 2, 2, 3, 1, 3, 5, 2, 1, 3, 0, 0, 2, 1, 2, 0, 3, 1, 4, 1, 2, 1, 1, 2, 2, 1, 3, 3, 2, 1, 3, 4, 2, 1, 3, 5, 3, 1},
            {12, 7, 1, 8, 2, 1, 1, 3, 3, 2, 1, 2, 4, 1, 1, 2, 1, 3, 1, 2, 0, 2, 1, 2, 5, 4, 1, 2, 2, 0, 3, 1, 0, 1, 2, 1, 4, 3, 2, 1, 2, 4, 3, 1, 0, 5, 2, 1, 2, 5, 2, 1}
            };
			
			// Puzzle rows use the same layout; their time value only sets FramesPerWaveDrop, since
			// the wave and time-up apply in timed play alone.
			DecodeMatrix(FullLevel[Level-1]);
		}
	}
}
