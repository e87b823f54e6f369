package com.solsatra.android.SETT_ML;

import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

/**
 * The canvas base that Game extends: it owns the game thread, the frame counter, the key state in
 * KEY codes and the fixed-point math. Game supplies one frame of logic in UpdateGame and one frame
 * of drawing in PaintGame; the switches come from GLLibConfig.
 */
abstract class GLLib extends Canvas implements Runnable
{
    static MIDlet s_midlet;
    static Display s_display;

    static Thread s_gameThread;
    static volatile boolean s_bGameRunning;

    /**
     * Frames run since the start. It only grows, so ASprite.PaintAnim can take it modulo the
     * number of aframes.
     */
    static int s_frameCounter;

    /**
     * Key state as bit masks indexed by KEY code (1 to 19). The key listener writes the pending
     * masks; each frame starts by copying them, so a press shorter than a frame is still seen for
     * one frame.
     */
    static volatile int s_keysHeld;
    static volatile int s_keysPending;
    static int s_keysDown;
    static int s_keysPressed;

    static Random s_random = new Random();

    /**
     * Sine of each of the 256 angle steps of a full turn (math_angleFixedPointBase 8), scaled by
     * 1 << math_fixedPointBase.
     */
    static int[] s_math_sinTable;

    GLLib(MIDlet midlet, Display display)
    {
        s_midlet = midlet;
        s_display = display;
    }

    /**
     * One frame of game logic, run on the game thread before the repaint.
     */
    abstract void UpdateGame();

    /**
     * One frame of drawing on the canvas Graphics.
     */
    abstract void PaintGame(Graphics g);

    /**
     * Shows the canvas full screen and starts the game thread.
     */
    void Init()
    {
        setFullScreenMode(true);
        s_display.setCurrent(this);
        s_bGameRunning = true;
        s_gameThread = new Thread(this);
        s_gameThread.start();
    }

    /**
     * Stops the game thread and waits for it, so the MIDlet can be destroyed with no frame
     * running.
     */
    void Quit()
    {
        s_bGameRunning = false;
        Thread t = s_gameThread;
        s_gameThread = null;
        if (t != null && t != Thread.currentThread())
        {
            try { t.join(1000); } catch (InterruptedException e) { }
        }
    }

    public void run()
    {
        int frameTime = 1000 / GLLibConfig.FPSLimiter;
        while (s_bGameRunning)
        {
            long start = System.currentTimeMillis();

            int pending = s_keysPending;
            s_keysPending = 0;
            s_keysPressed = pending;
            s_keysDown = s_keysHeld | pending;

            UpdateGame();
            s_frameCounter++;

            repaint();
            if (GLLibConfig.useServiceRepaints)
                serviceRepaints();

            long sleep = frameTime - (System.currentTimeMillis() - start);
            try
            {
                if (GLLibConfig.useSleepInsteadOfYield)
                    Thread.sleep(sleep > 1 ? sleep : 1);
                else
                    Thread.yield();
            }
            catch (InterruptedException e) { }
        }
    }

    protected void paint(Graphics g)
    {
        PaintGame(g);
    }

    protected void keyPressed(int keyCode)
    {
        int key = GetKeyFromKeyCode(keyCode);
        if (key > 0)
        {
            s_keysHeld |= 1 << key;
            s_keysPending |= 1 << key;
        }
    }

    protected void keyReleased(int keyCode)
    {
        int key = GetKeyFromKeyCode(keyCode);
        if (key > 0)
            s_keysHeld &= ~(1 << key);
    }

    /**
     * Maps a MIDP key code to a KEY code: the device codes of GLLibConfig first, then the digit,
     * star and pound keys. The left softkey is MENU_OK when softkeyOKOnLeft, otherwise the right
     * one is.
     */
    static int GetKeyFromKeyCode(int keyCode)
    {
        if (GLLibConfig.useAbsoluteValueOfKeyCode && keyCode < 0)
            keyCode = -keyCode;
        if (keyCode == GLLibConfig.keycodeUp) return KEY.UP;
        if (keyCode == GLLibConfig.keycodeDown) return KEY.DOWN;
        if (keyCode == GLLibConfig.keycodeLeft) return KEY.LEFT;
        if (keyCode == GLLibConfig.keycodeRight) return KEY.RIGHT;
        if (keyCode == GLLibConfig.keycodeFire) return KEY.SELECT;
        if (keyCode == GLLibConfig.keycodeLeftSoftkey)
            return GLLibConfig.softkeyOKOnLeft ? KEY.MENU_OK : KEY.MENU_BACK;
        if (keyCode == GLLibConfig.keycodeRightSoftkey)
            return GLLibConfig.softkeyOKOnLeft ? KEY.MENU_BACK : KEY.MENU_OK;
        // the middle key of the keypad is select too, as the texts' "Press 5" say
        if (keyCode == Canvas.KEY_NUM5)
            return KEY.SELECT;
        if (keyCode >= Canvas.KEY_NUM0 && keyCode <= Canvas.KEY_NUM9)
            return KEY.NUM0 + (keyCode - Canvas.KEY_NUM0);
        if (keyCode == Canvas.KEY_STAR) return KEY.STAR;
        if (keyCode == Canvas.KEY_POUND) return KEY.POUND;
        return KEY.INVALID;
    }

    /**
     * True while the key is held, and in the frame of a press shorter than a frame.
     */
    static boolean IsKeyDown(int key)
    {
        return (s_keysDown & (1 << key)) != 0;
    }

    /**
     * True only in the frame that follows the press.
     */
    static boolean WasKeyPressed(int key)
    {
        return (s_keysPressed & (1 << key)) != 0;
    }

    static int GetFrameCounter()
    {
        return s_frameCounter;
    }

    //--------------------------------------------------------------------------------------------
    // math, fixed point with GLLibConfig.math_fixedPointBase fractional bits
    //--------------------------------------------------------------------------------------------

    /**
     * A full turn is 1 << math_angleFixedPointBase steps, so with base 8, 90 degrees is 64 and -90
     * degrees is -64.
     */
    static int Math_DegreeToFixedPointAngle(int degrees)
    {
        return (degrees << GLLibConfig.math_angleFixedPointBase) / 360;
    }

    static int Math_Sin(int angle)
    {
        if (s_math_sinTable == null)
        {
            int steps = 1 << GLLibConfig.math_angleFixedPointBase;
            s_math_sinTable = new int[steps];
            for (int i = 0; i < steps; i++)
                s_math_sinTable[i] = (int) Math.floor(Math.sin(i * 2 * Math.PI / steps) * (1 << GLLibConfig.math_fixedPointBase) + 0.5);
        }
        return s_math_sinTable[angle & (s_math_sinTable.length - 1)];
    }

    /**
     * Integer square root, rounded down: 25000000 gives 5000.
     */
    static int Math_Sqrt(long value)
    {
        if (value <= 0)
            return 0;
        long root = (long) Math.sqrt(value);
        while (root * root > value)
            root--;
        while ((root + 1) * (root + 1) <= value)
            root++;
        return (int) root;
    }

    /**
     * Uniform in [min, max): Math_Rand(0, 4) gives 0 to 3. An empty range gives min.
     */
    static int Math_Rand(int min, int max)
    {
        if (max <= min)
            return min;
        return min + s_random.nextInt(max - min);
    }
}
