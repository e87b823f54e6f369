/*
 * Builds a small sprite in memory with ASprite.Load's byte layout, puts it in every slot of the
 * shared sprite library, and checks how ASpriteInstance steps, restarts, loops and draws its
 * animations. SetUp runs before each test and resets the library and Game.s_nUpdateSpeed, because
 * the tests change both. Animation timing is traced against the aframe times written by Sprite.
 * Drawing is checked by reading pixels back from an image. The test also checks that GetRect's
 * position, once the level offset is added, lands on a drawn pixel.
 */
package com.solsatra.android.SETT_ML;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

public class ObjectAnimationTest
{
    /**
     * A sprite in ASprite.Load's format: one red 2x2 module, frame 0 holding it, and anims
     * animations whose aframes show frame 0 with the given times, aframe i moved 3 px right.
     */
    static ASprite Sprite(int anims, int... times)
    {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        // Each animation gets n aframes, so the aframe tables below hold anims * n entries,
        // grouped by animation.
        int n = times.length;
        b.write(0); Short(b, 1); b.write(2); b.write(2); // module 2x2
        Short(b, 1); b.write(0); b.write(0); b.write(0); b.write(0); // fmodule
        Short(b, 1); b.write(1); b.write(0); b.write(0); b.write(2); b.write(2); // frame 0
        Short(b, anims * n);
        for (int a = 0; a < anims; a++) for (int i = 0; i < n; i++) b.write(0);
        for (int a = 0; a < anims; a++) for (int t : times) b.write(t);
        // The x offset of aframe i is 3 * i, so aframe 1 is drawn 3 px right of aframe 0.
        for (int a = 0; a < anims; a++) for (int i = 0; i < n; i++) b.write(3 * i);
        for (int i = 0; i < 2 * anims * n; i++) b.write(0); // oy, flags
        Short(b, anims);
        // The aframe count is written as a single byte, so 130 aframes is more than a signed byte
        // holds; the second test checks that animation 1 still starts at 130.
        for (int a = 0; a < anims; a++) b.write(n);
        Short(b, 0);
        // The two shorts form one little-endian 32-bit word whose high half is BS_MODULE_IMAGES >>
        // 16 and whose low half is 0.
        Short(b, 0); Short(b, ASprite.BS_MODULE_IMAGES >> 16);
        Short(b, ASprite.PIXEL_FORMAT_8888); b.write(1); b.write(1);
        // The low half is written first, so the colour word reads 0xFFFF0000.
        Short(b, 0x0000); Short(b, 0xFFFF); // opaque red
        Short(b, ASprite.ENCODE_FORMAT_I256); Short(b, 4);
        // Four zero bytes, one per pixel of the 2x2 module, so every pixel uses palette entry 0
        // and the paint test expects exactly 4 red pixels.
        for (int i = 0; i < 4; i++) b.write(0);
        ASprite s = new ASprite();
        s.Load(b.toByteArray(), 0);
        return s;
    }

    static void Short(ByteArrayOutputStream b, int v)
    {
        // Little-endian order: the low byte first, then the next 8 bits.
        b.write(v & 255);
        b.write((v >> 8) & 255);
    }

    static ASpriteInstance Obj(int type, int size)
    {
        // A size of 0 passes no data array at all, for objects that don't need one.
        return new ASpriteInstance(type, size > 0 ? new int[size] : null, 0, -1, -1, 0);
    }

    @Before
    public void SetUp()
    {
        ASpriteInstance.s_spriteLib = new ASprite[SPR.NUM_SPRITES];
        // The same instance fills every index: 2 animations, each of 3 aframes timed 2, 1 and 3
        // ticks, 6 ticks in total.
        java.util.Arrays.fill(ASpriteInstance.s_spriteLib, Sprite(2, 2, 1, 3));
        Game.s_nUpdateSpeed = 1;
    }

    @Test
    public void animationRestartsOnlyOnChange_advancesByFrameTimeAndSpeed_andLoops()
    {
        ASpriteInstance o = Obj(11, 8);
        o.SetAnim(1);
        int[] seen = new int[7];
        boolean[] ended = new boolean[7];
        for (int t = 0; t < 7; t++)
        {
            ended[t] = o.IsAnimEnded();
            // Calling SetAnim again with the running animation must keep its time, or seen would
            // restart at 0 on every tick.
            o.SetAnim(1); // same animation: no restart
            o.UpdateSpriteAnim();
            seen[t] = o.m_nCrtAFrame;
        }
        // times 2, 1, 3: the end shows once, the tick before the wrap
        assertArrayEquals(new int[] {0, 1, 2, 2, 2, 0, 0}, seen);
        assertArrayEquals(new boolean[] {false, false, false, false, false, true, false}, ended);

        o.SetAnim(0);
        assertEquals(0, o.m_nCrtAFrame);
        Game.s_nUpdateSpeed = 2;
        o.UpdateSpriteAnim();
        // At speed 2 a single update spends both ticks of aframe 0, so it moves on to aframe 1.
        assertEquals(1, o.m_nCrtAFrame);

        o.SetAnim(-1); // no animation: a plain frame, which stays
        o.UpdateSpriteAnim();
        assertEquals(-1, o.m_nCrtTime);
    }

    @Test
    public void anAnimationOfMoreThan127AFramesStartsTheNextOneAfterIt_andPaletteAlphaKeepsTheColour()
    {
        int[] times = new int[130];
        java.util.Arrays.fill(times, 1);
        ASprite s = Sprite(2, times);
        // Animation 0 holds aframes 0 to 129, so animation 1's first aframe index is 130.
        assertEquals(130, s._anims_af_start[1]);
        s.ModifyPaletteAlpha(0, (short) 50);
        // An alpha of 50 percent turns 0xFF into 0x7F (255 * 50 / 100 = 127), and the RGB part is
        // left as it is.
        assertEquals(0x7FFF0000, s._pal[0][0]); // the red stays, at half alpha
        s._pal[0][0] = 0xFFFF00FF; // magenta, the transparent colour, is left alone
        s.ModifyPaletteAlpha(0, (short) 50);
        assertEquals(0xFFFF00FF, s._pal[0][0]);
    }

    @Test
    public void effectFreesItsSlotWhenItsAnimationEnds()
    {
        ASpriteInstance.InitEffects();
        ASpriteInstance.AddEffect(47, 1, 0, 0);
        ASpriteInstance.AddEffect(47, 1, 0, 0);
        int ticks = 0;
        // Both effects start together in slots 0 and 1, so the first free slot stays 2 until they
        // finish. The bound of 20 ticks keeps the loop from running forever.
        while (ASpriteInstance.FindFreeEffectSlot() == 2)
        {
            ASpriteInstance.UpdateEffects();
            ticks++;
            assertTrue(ticks < 20);
        }
        // 2 + 1 + 3 ticks: the slot is freed right after the last aframe's time runs out.
        assertEquals(6, ticks); // the animation's total time
        assertEquals(-1, ASpriteInstance.s_aryEffects[0].m_nCrtAnim);
        ASpriteInstance.AddEffect(47, 1, 0, 0); // a reused slot starts its animation again
        assertEquals(0, ASpriteInstance.s_aryEffects[0].m_nCrtTime);
    }

    @Test
    public void buildAnimationPlaysForwardWhileBuilding_andBackwardWhileDemolished()
    {
        // Sprite index 9 gets one animation of four 1-tick aframes, so the build progress has four
        // steps.
        ASpriteInstance.s_spriteLib[9] = Sprite(1, 1, 1, 1, 1);
        ASpriteInstance.s_aryBuildingParams = new short[Building.k_type_amount][Buildings.k_param_amount];
        ASpriteInstance b = Obj(Objects.k_type_building, Tower.k_data_size);
        b.m_nSprite = 9;
        b.SetAnim(0);
        int[] built = new int[6];
        for (int t = 0; t <= 5; t++)
        {
            // At a total of 250, the asserted aframes equal elapsed * 4 / 250 rounded down, capped
            // at the last aframe: 0, 0, 1, 2, 3, 3.
            b.UpdateAnimUsingTime(t * 50, 250, true);
            built[t] = b.m_nCrtAFrame;
        }
        assertArrayEquals(new int[] {0, 0, 1, 2, 3, 3}, built);

        b.m_data[0] = Buildings.k_state_demolished; // a finished building
        b.m_data[Buildings.k_data_timer_demolish] = 100;
        // Four updates at speed 25 against a demolish timer of 100 walk the aframes back from 3 to
        // 0.
        Game.s_nUpdateSpeed = 25;
        int[] demolished = new int[4];
        for (int t = 0; t < 4; t++)
        {
            b.UpdateBuilding();
            demolished[t] = b.m_nCrtAFrame;
        }
        assertArrayEquals(new int[] {3, 2, 1, 0}, demolished);
    }

    @Test
    public void paintAnimDrawsWhereGetRectMeasures_inEachMode()
    {
        Host.Start();
        Image img = Image.createImage(64, 64);
        Graphics g = img.getGraphics();
        ASprite.SetGraphics(g);
        ASpriteInstance.s_pLevel = Obj(0, 0);
        // Positions are in 8.8 fixed point, so the level offset is (10, -20) px.
        ASpriteInstance.s_pLevel.m_posX = 10 << 8;
        ASpriteInstance.s_pLevel.m_posY = -20 << 8;

        ASpriteInstance o = Obj(4, 0);
        o.m_posX = 12 << 8;
        o.m_posY = 40 << 8;
        o.m_pos_oy = 4 << 8;
        o.SetAnim(0);
        o.UpdateSpriteAnim();
        o.UpdateSpriteAnim(); // aframe 1, 3 px right
        for (int mode = 0; mode < 4; mode++)
        {
            if (mode == 1) { o.m_nCrtTime = -1; o.m_nCrtAnim = 0; }      // module 0
            if (mode == 2) { o.m_nCrtAnim = -1; o.m_nCrtAFrame = 0; }    // frame 0
            o.m_flags |= 0x200000;
            int[] r = o.GetRect();
            // GetRect gives level-relative fixed point, so adding the level position and shifting
            // by 8 gives the screen pixel.
            int x = (r[0] + ASpriteInstance.s_pLevel.m_posX) >> 8;
            int y = (r[1] + ASpriteInstance.s_pLevel.m_posY) >> 8;
            // The rectangle is taken before the sprite is cleared, so mode 3 checks only that
            // nothing red is drawn.
            if (mode == 3) o.m_nSprite = -1;
            g.setColor(0xFFFFFF);
            g.fillRect(0, 0, 64, 64);
            o.PaintAnim();
            int[] px = new int[64 * 64];
            img.getRGB(px, 0, 64, 0, 0, 64, 64);
            int red = 0;
            for (int p : px) if ((p & 0xFFFFFF) == 0xFF0000) red++;
            assertEquals("mode " + mode, mode == 3 ? 0 : 4, red);
            if (mode < 3)
                assertEquals("mode " + mode, 0xFF0000, px[y * 64 + x] & 0xFFFFFF);
            if (mode == 0)
                assertEquals(25, x);
        }

        o.m_nSprite = 0;
        o.SetAnim(1);
        o.PaintAnimatedObject();
        o.PaintAnimatedObject();
        // Two calls at speed 1 use up aframe 0's time of 2, so PaintAnimatedObject also advances
        // the animation.
        assertEquals(1, o.m_nCrtAFrame);
    }
}
