/*
 * Drives Game through its top-level states on Host's headless device. The logo lasts
 * Logo.k_solsatra_duration updates, then one update loads the level and the next starts play;
 * Pause and Resume switch between play and paused. A second test runs GLLib's own frame loop on
 * its thread, with a Game subclass that records what each frame sees of the keys. It then checks
 * the key-code mapping and the fixed-point math and random helpers.
 */
package com.solsatra.android.SETT_ML;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class GameLifecycleTest
{
    @Test
    public void logoThenLevelThenPlay_andPauseReturnsToTheStateItLeft()
    {
        Host.Start();
        Game game = new Game(null, null);
        Game.SetGameState(GAMESTATE.SOLSATRA_LOGO);
        // One update short of the duration keeps the logo; the next update moves to loading, and
        // one more reaches play.
        for (int i = 0; i < Logo.k_solsatra_duration - 1; i++)
            game.UpdateGame();
        assertEquals(GAMESTATE.SOLSATRA_LOGO, Game.s_game_state);
        game.UpdateGame();
        assertEquals(GAMESTATE.LOAD_LEVEL, Game.s_game_state);
        game.UpdateGame();
        assertEquals(GAMESTATE.GAME_PLAY, Game.s_game_state);

        game.Pause();
        assertEquals(GAMESTATE.GAME_PAUSED, Game.s_game_state);
        // A second Pause while already paused still lets Resume return to play.
        game.Pause();
        game.Resume();
        assertEquals(GAMESTATE.GAME_PLAY, Game.s_game_state);
    }

    /**
     * The frames are GLLib.run's own, on a game thread; the game under it only notes what each
     * frame sees of the keys.
     */
    @Test
    public void aPressShorterThanAFrameIsSeenForOneFrame_keysMap_math_andQuitStopsTheThread() throws Exception
    {
        Host.Start();
        final java.util.List<String> frames = new java.util.concurrent.CopyOnWriteArrayList<>();
        Game game = new Game(null, null)
        {
            void UpdateGame()
            {
                frames.add(IsKeyDown(KEY.SELECT) + " " + WasKeyPressed(KEY.SELECT) + " " + IsKeyDown(KEY.UP) + " " + WasKeyPressed(KEY.UP));
            }
        };
        GLLib.s_keysHeld = GLLib.s_keysPending = 0;
        // Fire is pressed and released before any frame runs, and Up is pressed and held. The
        // first frame must still see Fire as both down and pressed; the second sees only Up held.
        game.keyPressed(GLLibConfig.keycodeFire);
        game.keyReleased(GLLibConfig.keycodeFire);
        game.keyPressed(GLLibConfig.keycodeUp);
        Thread thread = new Thread(game);
        GLLib.s_gameThread = thread;
        GLLib.s_bGameRunning = true;
        thread.start();
        // Waits up to about two seconds for two recorded frames.
        for (int i = 0; i < 200 && frames.size() < 2; i++)
            Thread.sleep(10);
        // Quit ends the loop, and the thread has finished by the time Quit returns.
        game.Quit();
        assertFalse(thread.isAlive());
        game.keyReleased(GLLibConfig.keycodeUp);
        assertEquals("true true true true", frames.get(0));
        assertEquals("false false true false", frames.get(1));

        int[] codes = { GLLibConfig.keycodeUp, GLLibConfig.keycodeDown, GLLibConfig.keycodeLeft, GLLibConfig.keycodeRight, GLLibConfig.keycodeFire,
                Canvas.KEY_NUM0, Canvas.KEY_NUM9, Canvas.KEY_STAR, Canvas.KEY_POUND, 'a', GLLibConfig.keycodeLeftSoftkey, GLLibConfig.keycodeRightSoftkey };
        // The two softkeys map to OK or back according to GLLibConfig.softkeyOKOnLeft; an unmapped
        // code such as 'a' gives KEY.INVALID.
        int[] keys = { KEY.UP, KEY.DOWN, KEY.LEFT, KEY.RIGHT, KEY.SELECT, KEY.NUM0, KEY.NUM9, KEY.STAR, KEY.POUND, KEY.INVALID,
                GLLibConfig.softkeyOKOnLeft ? KEY.MENU_OK : KEY.MENU_BACK, GLLibConfig.softkeyOKOnLeft ? KEY.MENU_BACK : KEY.MENU_OK };
        for (int i = 0; i < codes.length; i++)
            assertEquals(keys[i], GLLib.GetKeyFromKeyCode(codes[i]));

        // Sine results use 256 as one, so -90 degrees gives -256. Math_Sqrt is an integer root:
        // 5000 squared is 25000000.
        assertEquals(-256, GLLib.Math_Sin(GLLib.Math_DegreeToFixedPointAngle(-90)));
        assertEquals(5000, GLLib.Math_Sqrt(25000000L));
        GLLib.s_random = new java.util.Random(1);
        boolean[] seen = new boolean[4];
        // Math_Rand(3, 7) yields 3 to 6, four values with the upper bound left out, and with seed
        // 1 all four appear within 200 draws; equal bounds return that bound.
        for (int i = 0; i < 200; i++)
            seen[GLLib.Math_Rand(3, 7) - 3] = true;
        assertArrayEquals(new boolean[] { true, true, true, true }, seen);
        assertEquals(3, GLLib.Math_Rand(3, 3));
    }
}
