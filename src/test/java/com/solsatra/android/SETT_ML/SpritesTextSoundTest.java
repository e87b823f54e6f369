/*
 * Loads the game's real sprites once and checks their shape: module images, frame and animation
 * counts, font glyph maps, and where buildings and people stand. Through the same library it tests
 * text layout and drawing, the string buffer, string lookup, and sound channel priority. Sprite
 * must be called before any use of the library, because other test classes replace
 * ASpriteInstance.s_spriteLib with their own sprites. The sound test changes
 * GLLibConfig.sound_enable and sets it back to true at its end.
 */
package com.solsatra.android.SETT_ML;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class SpritesTextSoundTest
{
    /**
     * Loaded once; other tests put their own sprites into the shared library, so it is set back
     * on every use.
     */
    static ASprite[] s_loaded;

    /**
     * Host.Start runs on every call, so each test can use the graphics and resources on its own,
     * whatever order the tests run in.
     */
    static ASprite Sprite(int index)
    {
        Host.Start();
        if (s_loaded == null)
        {
            Game.LoadSprites();
            s_loaded = ASpriteInstance.s_spriteLib;
        }
        // Puts the loaded array back even if it is already loaded, undoing any library another
        // test put in its place.
        ASpriteInstance.s_spriteLib = s_loaded;
        return s_loaded[index];
    }

    @Test
    public void loadSprites_fillsEveryIndexWithCachedImagesAndTheIndicesTheCodeUses()
    {
        Sprite(0);
        for (int i = 0; i < SPR.NUM_SPRITES; i++)
        {
            ASprite s = ASpriteInstance.s_spriteLib[i];
            // Every palette needs its own image for each module.
            for (int pal = 0; pal < s._palettes; pal++)
                for (int m = 0; m < s._nModules; m++)
                    assertNotNull("sprite " + i + " pal " + pal + " module " + m, s._modules_image[pal][m]);
            // Fonts are left out of the frame, animation and palette minimums that the game
            // sprites must meet.
            if (i == SPR.FONT_MEDIUM || i == SPR.FONT_SMALL || i == SPR.FONT_BIG)
                continue;
            assertTrue("sprite " + i, s.GetNumFrames() >= 32 && s._anims_naf.length >= 24 && s._palettes >= 2);
            for (int af = 0; af < s._aframes_time.length; af++)
                assertTrue("sprite " + i, s._aframes_time[af] >= 1);
        }
        ASprite cursor = Sprite(SPR.CURSOR);
        assertTrue(cursor.GetNumFrames() >= SPR_CURSOR.NUM_FRAMES);
        // The FRAME_NSCOUT2 frame must be built from exactly two frame modules.
        assertTrue(cursor.GetFModules(SPR_CURSOR.FRAME_XSCOUT) > 0 && cursor.GetFModules(SPR_CURSOR.FRAME_NSCOUT2) == 2);
        assertTrue(cursor.GetAFrames(SPR_CURSOR.ANIM_ZZZ) > 1);
        assertTrue(Sprite(SPR.GUARDTOWER).GetNumFrames() >= SPR_GUARDTOWER.NUM_FRAMES);
        assertTrue(Sprite(SPR.MENUINTERFACE).GetNumFrames() >= SPR_MENUINTERFACE.NUM_FRAMES);

        // buildings and people stand on their position: the shape ends at it and rises above it
        int[] rect = new int[4];
        // rect is filled as left, top, right, bottom for animation 0, aframe 0 drawn at (100, 200)
        // with no flags.
        Sprite(SPR.TOWNHALL).GetAFrameRect(rect, 0, 0, 100, 200, 0);
        assertEquals(200, rect[3]);
        // A top at 160 or above means the hall is at least 40 px tall, and it spans x = 100 on
        // both sides.
        assertTrue(rect[1] <= 160 && rect[0] < 100 && rect[2] > 100);
        Sprite(SPR.MAN).GetAFrameRect(rect, SPR_PEOPLE.NUM_ANIMS - 1, 0, 100, 200, 0);
        assertEquals(200, rect[3]);
        // the frames of an animation differ
        ASprite hall = Sprite(SPR.TOWNHALL);
        // The first frame module of aframe 0's frame and aframe 1's frame differ.
        assertNotEquals(hall._fmodules_id[hall._frames_fm_start[hall.GetAnimFrame(0, 0)]],
                hall._fmodules_id[hall._frames_fm_start[hall.GetAnimFrame(0, 1)]]);
    }

    @Test
    public void fonts_mapEveryPrintableCharacterToItsOwnGlyph()
    {
        // The range from FONT_MEDIUM to FONT_BIG assumes the three font indices are next to each
        // other, with FONT_SMALL between.
        for (int font = SPR.FONT_MEDIUM; font <= SPR.FONT_BIG; font++)
        {
            ASprite f = Sprite(font);
            assertEquals(256, f._map_char.length);
            assertTrue(f._palettes >= 2);
            java.util.HashSet<Integer> glyphs = new java.util.HashSet<>();
            // From 33 to 126 covers the printable ASCII characters other than space.
            for (int c = 33; c <= 126; c++)
            {
                // The map holds bytes, so & 255 reads entries above 127 as positive frame module
                // indices.
                int fm = f._map_char[c] & 255;
                // glyphs.add returns false on a repeat, so two characters sharing a glyph fail
                // here.
                assertTrue(fm > 0 && glyphs.add(fm));
                assertEquals(f.GetFontHeight(), f.GetModuleHeight(f._fmodules_id[fm] & 255));
            }
            // A 'W' wider than an 'i' shows the fonts are proportional.
            assertTrue(f.GetModuleWidth(f._fmodules_id[f._map_char['W']]) > f.GetModuleWidth(f._fmodules_id[f._map_char['i']]));
        }
    }

    @Test
    public void drawString_laysOutAndDrawsWithTheLoadedFont()
    {
        ASprite f = Sprite(SPR.FONT_SMALL);
        Image img = Image.createImage(200, 60);
        Graphics g = img.getGraphics();
        // With full alpha, getRGB returns the background as 0xFF0000FF, which the asserts below
        // compare against.
        g.setColor(0x000000FF);
        g.fillRect(0, 0, 200, 60);
        ASprite.SetGraphics(g);

        byte[] text = "AB CD".getBytes();
        int width = 0;
        for (int i = 0; i < text.length; i++)
            width += text[i] == ' ' ? f.GetModuleWidth(0) : f.GetModuleWidth(f._fmodules_id[f._map_char[text[i]]]);
        Game.DrawString(SPR.FONT_SMALL, text, 100, 30, GRPH.HCENTER | GRPH.VCENTER, -1, -1);
        // The sum matches the width DrawString reports, so no extra gap is added between glyphs.
        assertEquals(width, ASprite.s_text_w);
        assertEquals(1, ASprite.s_text_lines);
        assertEquals(f.GetFontHeight(), ASprite.s_text_h);

        // the glyphs land centred on the point: ink left and right of it, none far away
        int[] row = new int[200];
        img.getRGB(row, 0, 200, 0, 30, 200, 1);
        // Two pixels inside each end of the centred text must hold ink, and three pixels before
        // its left end must be background.
        assertNotEquals(0xFF0000FF, row[100 - width / 2 + 2]);
        assertNotEquals(0xFF0000FF, row[100 + width / 2 - 2]);
        assertEquals(0xFF0000FF, row[100 - width / 2 - 3]);

        // A wrap width one pixel smaller than the text forces a break, giving two lines.
        Game.DrawString(SPR.FONT_SMALL, text, 0, 0, GRPH.LEFT_TOP, width - 1, -1);
        assertEquals(2, ASprite.s_text_lines);
    }

    @Test
    public void strBuffer_setNullEmptiesAndAppendsBuildTheText()
    {
        // Setting null leaves an empty buffer rather than no buffer, so the appends that follow
        // have something to extend.
        Game.strBuffer_Set(null);
        assertEquals(0, Game.strBuffer_buffer.length);
        Game.strBuffer_Append("Wood ".getBytes());
        Game.strBuffer_AppendNumber(0);
        Game.strBuffer_AppendChar('/');
        // Zero and negative numbers are appended as plain decimal text, sign included.
        Game.strBuffer_AppendNumber(-45);
        Game.strBuffer_AppendChar(' ');
        Game.strBuffer_AppendNumber(1230);
        assertEquals("Wood 0/-45 1230", new String(Game.strBuffer_buffer));
        Game.strBuffer_Set(null);
        assertEquals(0, Game.strBuffer_buffer.length);
    }

    @Test
    public void getString_returnsTheLineOfTheId()
    {
        // SP.VOID maps to the empty string.
        assertEquals("", new String(Game.GetString(SP.VOID)));
        assertEquals("No scouts available", new String(Game.GetString(SP.NO_SCOUTS)));
        // Building names are indexed by SP.LUMBERJACK plus the building type.
        assertEquals("Lumberjack", new String(Game.GetString(SP.LUMBERJACK + Building.k_type_woodcutter)));
        assertEquals("Slow tower", new String(Game.GetString(SP.LUMBERJACK + Building.k_type_slowtower)));
        assertTrue(Game.GetString(SP.TEXT_PORTRAIT).length > 0);
    }

    @Test
    public void soundPlay_higherOrEqualPriorityTakesTheChannelLowerWaits()
    {
        GLLibConfig.sound_enable = true;
        // Clearing the end times makes both channels free before the first play.
        Game.s_soundChannelEnd[SND.CHANNEL_SFX] = 0;
        Game.s_soundChannelEnd[SND.CHANNEL_MUSIC] = 0;
        long before = System.currentTimeMillis();
        Game.SoundPlay(SND.CHANNEL_SFX, SND.SFX_BUILDING, SND.SFX_BUILDING_PRIORITY);
        // s_soundChannelID records the sound now holding the channel.
        assertEquals(SND.SFX_BUILDING, Game.s_soundChannelID[SND.CHANNEL_SFX]);
        // the placeholder sounds last 100 ms
        assertTrue(Game.s_soundChannelEnd[SND.CHANNEL_SFX] >= before + 90);

        // from here the channel is held as playing, whatever the speed of the machine
        Game.s_soundChannelEnd[SND.CHANNEL_SFX] = Long.MAX_VALUE;
        // The death sound takes a channel still playing the building sound.
        Game.SoundPlay(SND.CHANNEL_SFX, SND.SFX_DEATH, SND.SFX_DEATH_PRIORITY);
        assertEquals(SND.SFX_DEATH, Game.s_soundChannelID[SND.CHANNEL_SFX]);
        Game.s_soundChannelEnd[SND.CHANNEL_SFX] = Long.MAX_VALUE;
        Game.SoundPlay(SND.CHANNEL_SFX, SND.SFX_DEMOLISH, SND.SFX_DEMOLISH_PRIORITY);
        // The demolish sound can't take a channel playing the death sound, so the ID stays.
        assertEquals(SND.SFX_DEATH, Game.s_soundChannelID[SND.CHANNEL_SFX]);
        Game.SoundPlay(SND.CHANNEL_MUSIC, SND.MUSIC_MAP, SND.MUSIC_MAP_PRIORITY);
        // The music channel is separate, so a busy sound effect channel does not block it.
        assertEquals(SND.MUSIC_MAP, Game.s_soundChannelID[SND.CHANNEL_MUSIC]);
        Game.SoundPlay(SND.CHANNEL_SFX, SND.SFX_DEATH + 2, SND.SFX_DEATH_PRIORITY);
        // A sound of the same priority as the playing one still takes the channel.
        assertEquals(SND.SFX_DEATH + 2, Game.s_soundChannelID[SND.CHANNEL_SFX]);

        // once it has ended, any priority plays; with sound off nothing does
        Game.s_soundChannelEnd[SND.CHANNEL_SFX] = 0;
        Game.SoundPlay(SND.CHANNEL_SFX, SND.SFX_DEMOLISH, SND.SFX_DEMOLISH_PRIORITY);
        assertEquals(SND.SFX_DEMOLISH, Game.s_soundChannelID[SND.CHANNEL_SFX]);
        GLLibConfig.sound_enable = false;
        Game.s_soundChannelEnd[SND.CHANNEL_SFX] = 0;
        Game.SoundPlay(SND.CHANNEL_SFX, SND.SFX_EXPLOSION, SND.SFX_EXPLOSION_PRIORITY);
        // With sound off the call changes nothing, so the previous ID stays.
        assertEquals(SND.SFX_DEMOLISH, Game.s_soundChannelID[SND.CHANNEL_SFX]);
        // Turned back on so later tests find sound enabled.
        GLLibConfig.sound_enable = true;
    }
}
