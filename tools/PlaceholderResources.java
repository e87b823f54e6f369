/*
 * PLACEHOLDER RESOURCES. Everything this program writes is a plain stand-in made for this build:
 * flat-coloured sprites, fonts rasterised from the system's sans-serif face, short English strings
 * and short quiet tones. None of it is the game's own art, text or sound.
 *
 * Run from the repository root:
 *
 *     java tools/PlaceholderResources.java
 *
 * It writes, under src/main/resources/, the files named by the paths in PACK.java:
 *   2, 3, 4, 5  sprite packs INIT, INGAME, TILESETS, MENU: a count (u16), then per sprite its
 *               length (s32), its ASprite.Load bytes, the length of its character map (u16, 256
 *               for a font, 0 otherwise) and the map; big-endian as java.io.DataInputStream reads.
 *   7           strings: one text a line, line number = string id (SP.java).
 *   8           sounds: a count (u16), then per SND id its length (s32) and a WAV file.
 */
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class PlaceholderResources
{
    static final String OUT = "src/main/resources/";

    // shapes
    static final int RECT = 0, HOUSE = 1, DIAMOND = 2, PERSON = 3, TREE = 4, BLOB = 5, ICONS = 6,
            TILE = 7, ROADTILE = 8, CURSOR = 9, FONT = 10;
    // where the object's position lies: FOOT under the shape, CENTER in it, TOPLEFT at its corner,
    // HEAD above a person's head (emotions), ROOF on a building's roof (snow)
    static final int FOOT = 0, CENTER = 1, TOPLEFT = 2, HEAD = 3, ROOF = 4;

    // enough for every index the code and the SPR_ interfaces name, with a margin
    static final int MIN_FRAMES = 48, MIN_ANIMS = 32, PALETTES = 4;

    /**
     * One row per SPR index: shape, anchor, width, height, base colour, frames named by its SPR_
     * interface beyond MIN_FRAMES (0 if none), font pixel size for fonts.
     */
    static final int[][] SPRITES = {
        { RECT, CENTER, 120, 40, 0xC8A040, 0 },        // 0 SOLSATRA
        { RECT, CENTER, 120, 40, 0x4080C8, 0 },        // 1 UBISOFT
        { RECT, CENTER, 120, 40, 0x3050B0, 0 },        // 2 BLUEBYTE
        { FONT, TOPLEFT, 0, 0, 0, 13 },                // 3 FONT_MEDIUM
        { FONT, TOPLEFT, 0, 0, 0, 10 },                // 4 FONT_SMALL
        { FONT, TOPLEFT, 0, 0, 0, 18 },                // 5 FONT_BIG
        { DIAMOND, CENTER, 60, 30, 0xE0D080, 0 },      // 6 PLACEHOLDERS
        { HOUSE, FOOT, 64, 50, 0xC03030, 0 },          // 7 TOWNHALL
        { HOUSE, FOOT, 60, 45, 0x8B5A2B, 0 },          // 8 LUMBERJACK
        { HOUSE, FOOT, 60, 45, 0xC08040, 0 },          // 9 LUMBERMILL
        { HOUSE, FOOT, 60, 45, 0x909090, 0 },          // 10 QUARRY
        { HOUSE, FOOT, 60, 45, 0x3070C0, 0 },          // 11 FISHERY
        { HOUSE, FOOT, 60, 45, 0xD8C8A0, 0 },          // 12 CATTLEFARM
        { HOUSE, FOOT, 60, 45, 0xC05070, 0 },          // 13 BUTCHER
        { HOUSE, FOOT, 60, 45, 0xA06030, 0 },          // 14 TANNER
        { BLOB, FOOT, 20, 30, 0x707070, 0 },           // 15 STATIC_OBJECTS
        { BLOB, FOOT, 20, 30, 0xE0E8F0, 0 },           // 16 STATIC_WINTER
        { BLOB, FOOT, 20, 30, 0xC0A060, 0 },           // 17 STATIC_TROPICAL
        { TREE, FOOT, 20, 30, 0x1E5020, 0 },           // 18 TREES
        { TREE, FOOT, 20, 30, 0x406858, 0 },           // 19 TREES_WINTER
        { TREE, FOOT, 20, 30, 0x2A8A40, 0 },           // 20 TREES_TROPICAL
        { BLOB, FOOT, 20, 30, 0x808080, 0 },           // 21 ROCKS
        { BLOB, FOOT, 20, 30, 0xB0B8C8, 0 },           // 22 ROCKS_WINTER
        { BLOB, FOOT, 20, 30, 0x704830, 0 },           // 23 RESOURCES
        { BLOB, CENTER, 8, 4, 0xC0E0FF, 0 },           // 24 WATER_BLICKS
        { HOUSE, FOOT, 50, 30, 0x6A4A30, 0 },          // 25 SHIPCRASH
        { BLOB, FOOT, 24, 12, 0x8A6A40, 0 },           // 26 BOAT
        { PERSON, FOOT, 10, 20, 0xC0C0D8, 0 },         // 27 SWORDSMAN
        { PERSON, FOOT, 10, 20, 0xD09030, 0 },         // 28 BOWMAN
        { PERSON, FOOT, 10, 20, 0x4060D0, 0 },         // 29 MAN
        { PERSON, FOOT, 10, 20, 0xD060A0, 0 },         // 30 WOMANFAT
        { PERSON, FOOT, 10, 20, 0xE04070, 0 },         // 31 WOMANSEXY
        { PERSON, FOOT, 10, 20, 0x8050C0, 0 },         // 32 NORMALMAN
        { ICONS, HEAD, 10, 10, 0xF0F0F0, 0 },          // 33 EMOTIONS
        { HOUSE, FOOT, 60, 45, 0x5070A0, 0 },          // 34 SHIP
        { BLOB, CENTER, 10, 5, 0xC0C8D0, 0 },          // 35 FISH
        { BLOB, CENTER, 16, 6, 0x506070, 0 },          // 36 SHARKS
        { BLOB, FOOT, 6, 6, 0xF0F040, 0 },             // 37 BUTTERFLY
        { HOUSE, FOOT, 24, 24, 0x705030, 0 },          // 38 CAGE
        { HOUSE, FOOT, 60, 45, 0x805858, 0 },          // 39 OREMINE
        { HOUSE, FOOT, 60, 45, 0x383838, 0 },          // 40 COALMINE
        { HOUSE, FOOT, 60, 45, 0xD07020, 0 },          // 41 SMELTER
        { HOUSE, FOOT, 60, 45, 0x7080A0, 0 },          // 42 ARMORY
        { HOUSE, FOOT, 60, 45, 0x506080, 0 },          // 43 WEAPONSMITH
        { HOUSE, FOOT, 60, 45, 0xA04040, 0 },          // 44 BARRACKS
        { HOUSE, FOOT, 50, 40, 0x602020, 0 },          // 45 OUTPOST
        { HOUSE, FOOT, 30, 60, 0x9A8A70, 0 },          // 46 GUARDTOWER
        { BLOB, CENTER, 8, 8, 0xF0D080, 0 },           // 47 GUARDTOWER_ARROWS
        { DIAMOND, CENTER, 60, 30, 0x9A7040, 0 },      // 48 BRIDGE
        { HOUSE, FOOT, 60, 45, 0xE0C030, 0 },          // 49 GOLDMINE
        { HOUSE, FOOT, 60, 45, 0xD0B060, 0 },          // 50 MINT
        { HOUSE, FOOT, 60, 45, 0x40B0B0, 0 },          // 51 INVENTOR
        { BLOB, FOOT, 16, 16, 0xFFE040, 0 },           // 52 ARROWS
        { HOUSE, FOOT, 40, 25, 0x8A8070, 0 },          // 53 BROKEN_WALL
        { ICONS, CENTER, 16, 16, 0xE0E0E0, 0 },        // 54 INTERFACE
        { BLOB, FOOT, 10, 8, 0xB09070, 0 },            // 55 HARE
        { DIAMOND, CENTER, 30, 15, 0x7A5A30, 0 },      // 56 DIRT
        { HOUSE, FOOT, 30, 25, 0x6A5030, 0 },          // 57 SIEGE
        { RECT, ROOF, 60, 8, 0xF8F8FF, 0 },            // 58 SNOW_BUILDINGS
        { BLOB, FOOT, 24, 12, 0x8A6A40, 0 },           // 59 KIDNAP, the code's fleeing boat
        { BLOB, CENTER, 10, 10, 0xFF60FF, 0 },         // 60 FIREWORKS
        { TILE, TOPLEFT, 32, 16, 0x3C6E28, 64 },       // 61 TILESET_GRASS
        { TILE, TOPLEFT, 32, 16, 0xD8E0E8, 64 },       // 62 TILESET_WINTER
        { TILE, TOPLEFT, 32, 16, 0xD8C080, 64 },       // 63 TILESET_TROPICAL
        { ROADTILE, TOPLEFT, 32, 16, 0x9A7A4A, 64 },   // 64 TILESET_ROADS
        { RECT, TOPLEFT, 16, 16, 0x503020, 113 },      // 65 MENUINTERFACE
        { RECT, TOPLEFT, 12, 12, 0x503020, 78 },       // 66 MENUINTERFACE_SMALL
        { ICONS, CENTER, 20, 20, 0xF0F0F0, 0 },        // 67 STATUS_FLAGS
        { RECT, CENTER, 24, 24, 0x806040, 73 },        // 68 LEVELS_MAP
        { RECT, CENTER, 16, 16, 0xFFD040, 0 },         // 69 LEVELS_CURSOR
        { RECT, CENTER, 120, 60, 0x304060, 0 },        // 70 SPLASH
        { RECT, CENTER, 24, 12, 0xFF4040, 0 },         // 71 IGP_NEW
        { ICONS, CENTER, 40, 40, 0xF0F0F0, 0 },        // 72 INTERFACEICONS
        { ICONS, CENTER, 28, 28, 0xF0F0F0, 0 },        // 73 INTERFACEICONS_SMALL
        { CURSOR, CENTER, 0, 0, 0xFFE040, 0 },         // 74 CURSOR
        { RECT, CENTER, 40, 16, 0x705030, 0 },         // 75 MENU_BUTTON
    };

    // palette entries of the drawn sprites
    static final int C_CLEAR = 0, C_OUTLINE = 1, C_FILL = 2, C_DETAIL = 5, C_LIGHT = 8, C_HUE = 9,
            COLORS = 17;
    static final int SHADES = 3;
    // the frames of an animation step through the shades 0, 1, 2, 1
    static final int[] FRAME_SHADE = { 0, 1, 2, 1 };
    // icon colours, one per module in turn, and the tints of palettes 1 to 3
    static final int[] HUES = { 0xE03030, 0xF0D030, 0x90E040, 0x40D0E0, 0x4060F0, 0xA050E0,
            0xF070B0, 0xF0F0F0 };
    static final int[] TINTS = { 0, 0xD02020, 0x2040D0, 0xE0D020 };

    public static void main(String[] args) throws IOException
    {
        System.setProperty("java.awt.headless", "true");
        WritePack("2", 0, 6);
        WritePack("3", 6, 61);
        WritePack("4", 61, 65);
        WritePack("5", 65, 76);
        WriteStrings("7");
        WriteSounds("8");
    }

    //--------------------------------------------------------------------------------------------
    // sprites
    //--------------------------------------------------------------------------------------------

    /**
     * A sprite under construction: modules as palette-index grids, frames as lists of fmodules
     * (module, ox, oy), animations as lists of aframes (frame, time, ox, oy).
     */
    static class Sprite
    {
        java.util.List<int[][]> modules = new java.util.ArrayList<>();
        java.util.List<int[]> frames = new java.util.ArrayList<>();
        java.util.List<int[]> anims = new java.util.ArrayList<>();
        int[][] palettes;
        byte[] charMap;

        int Module(int[][] grid)
        {
            modules.add(grid);
            return modules.size() - 1;
        }
    }

    static void WritePack(String name, int first, int end) throws IOException
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeShort(end - first);
        for (int i = first; i < end; i++)
        {
            Sprite s = MakeSprite(SPRITES[i]);
            byte[] data = Encode(s);
            out.writeInt(data.length);
            out.write(data);
            out.writeShort(s.charMap == null ? 0 : s.charMap.length);
            if (s.charMap != null)
                out.write(s.charMap);
        }
        Write(name, bytes.toByteArray());
    }

    static Sprite MakeSprite(int[] row)
    {
        int shape = row[0];
        if (shape == FONT)
            return MakeFont(row[5]);
        if (shape == CURSOR)
            return MakeCursor(row[4]);

        int w = row[2], h = row[3];
        Sprite s = new Sprite();
        s.palettes = Palettes(row[4]);
        int nFrames = Math.max(MIN_FRAMES, row[5]);
        int ox = -w / 2, oy = -h / 2;
        switch (row[1])
        {
            case FOOT: oy = -h; break;
            case TOPLEFT: ox = 0; oy = 0; break;
            case HEAD: oy = -h - 24; break;
            case ROOF: oy = -45; break;
        }
        if (shape == ICONS)
        {
            // three forms in eight colours, so that neighbouring icons differ
            for (int m = 0; m < 24; m++)
                s.Module(Outline(Shape(m / 8 == 0 ? RECT : m / 8 == 1 ? BLOB : DIAMOND, w, h, C_HUE + m % 8, C_LIGHT)));
            for (int f = 0; f < nFrames; f++)
                s.frames.add(new int[] { f % 24, ox, oy });
        }
        else if (shape == TILE || shape == ROADTILE)
        {
            // one module a frame, so a tile can be painted as a module or as a frame
            for (int f = 0; f < nFrames; f++)
            {
                int[][] grid = Shape(shape == TILE ? RECT : DIAMOND, w, h, C_FILL + f % SHADES, C_DETAIL + f % SHADES);
                s.frames.add(new int[] { s.Module(grid), ox, oy });
            }
        }
        else
        {
            for (int shade = 0; shade < SHADES; shade++)
                s.Module(Outline(Shape(shape, w, h, C_FILL + shade, C_DETAIL + shade)));
            for (int f = 0; f < nFrames; f++)
                s.frames.add(new int[] { FRAME_SHADE[f % 4], ox, oy });
        }
        for (int a = 0; a < MIN_ANIMS; a++)
        {
            int[] aframes = new int[4 * 4];
            for (int k = 0; k < 4; k++)
            {
                aframes[k * 4] = (a * 4 + k) % nFrames;
                aframes[k * 4 + 1] = 2;
            }
            s.anims.add(aframes);
        }
        return s;
    }

    /**
     * Base colour, its shades and details, a light tone and the icon colours; palettes 1 to 3 mix
     * everything halfway towards a tint, so units of two sides can be told apart.
     */
    static int[][] Palettes(int base)
    {
        int[][] pals = new int[PALETTES][COLORS];
        for (int p = 0; p < PALETTES; p++)
        {
            int c = p == 0 ? base : Mix(base, TINTS[p], 0.5);
            int[] pal = pals[p];
            pal[C_CLEAR] = 0;
            pal[C_OUTLINE] = Scale(c, 0.3);
            for (int shade = 0; shade < SHADES; shade++)
            {
                pal[C_FILL + shade] = Scale(c, 1.0 - 0.1 * shade);
                pal[C_DETAIL + shade] = Scale(c, 0.6 - 0.06 * shade);
            }
            pal[C_LIGHT] = Mix(c, 0xFFFFFF, 0.6);
            for (int i = 0; i < HUES.length; i++)
                pal[C_HUE + i] = p == 0 ? HUES[i] : Mix(HUES[i], TINTS[p], 0.5);
            for (int i = 1; i < COLORS; i++)
                pal[i] |= 0xFF000000;
        }
        return pals;
    }

    /**
     * A w x h grid of palette indices with the shape in fill and its details (roof, trunk, head)
     * in detail; 0 is transparent.
     */
    static int[][] Shape(int shape, int w, int h, int fill, int detail)
    {
        int[][] g = new int[h][w];
        double cx = (w - 1) / 2.0, cy = (h - 1) / 2.0;
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++)
            {
                int c = 0;
                switch (shape)
                {
                    case RECT:
                        c = fill;
                        break;
                    case DIAMOND:
                        if (Math.abs(x - cx) / (w / 2.0) + Math.abs(y - cy) / (h / 2.0) <= 1.0)
                            c = fill;
                        break;
                    case BLOB:
                        if (Sq((x - cx) / (w / 2.0)) + Sq((y - cy) / (h / 2.0)) <= 1.0)
                            c = fill;
                        break;
                    case HOUSE:
                    {
                        // a roof over the top third, a wall below it and a door in the middle
                        int roof = h / 3;
                        if (y < roof)
                        {
                            if (Math.abs(x - cx) <= (w / 2.0) * (y + 1) / roof)
                                c = detail;
                        }
                        else if (Math.abs(x - cx) < w / 10.0 + 1 && y >= h - h / 4)
                            c = detail;
                        else
                            c = fill;
                        break;
                    }
                    case PERSON:
                    {
                        // a head of light tone over a body
                        int head = h * 3 / 10;
                        if (y < head)
                        {
                            if (Sq((x - cx) / (w * 0.3)) + Sq((y - (head - 1) / 2.0) / (head / 2.0)) <= 1.0)
                                c = C_LIGHT;
                        }
                        else if (y < h - h / 5 || Math.abs(x - cx) > 1)
                            c = fill;
                        break;
                    }
                    case TREE:
                    {
                        // a crown over the top two thirds and a trunk below
                        int crown = h * 2 / 3;
                        if (y < crown)
                        {
                            if (Sq((x - cx) / (w / 2.0)) + Sq((y - (crown - 1) / 2.0) / (crown / 2.0)) <= 1.0)
                                c = fill;
                        }
                        else if (Math.abs(x - cx) <= w / 8.0)
                            c = detail;
                        break;
                    }
                }
                g[y][x] = c;
            }
        return g;
    }

    /**
     * Every drawn pixel at the edge of the shape becomes the dark outline.
     */
    static int[][] Outline(int[][] g)
    {
        int h = g.length, w = g[0].length;
        int[][] o = new int[h][w];
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++)
            {
                o[y][x] = g[y][x];
                if (g[y][x] != 0 && (x == 0 || y == 0 || x == w - 1 || y == h - 1
                        || g[y][x - 1] == 0 || g[y][x + 1] == 0 || g[y - 1][x] == 0 || g[y + 1][x] == 0))
                    o[y][x] = C_OUTLINE;
            }
        return o;
    }

    /**
     * The map cursor, drawn 10 px above its position by PaintCursor: a tile-sized diamond outline
     * around the origin with the icon of its animation above it (SPR_CURSOR: 0 move/scout, 1
     * build, 2 army, 3 info, 4 target area, 5 zzz alone, 6 outline alone). Frames 0..4 are the
     * icons, 5 the cross of a tile that cannot be stepped on, 6 and 7 one and two scout marks,
     * 8..21 the animation frames, 24 an arrow down, every other frame the outline alone.
     */
    static Sprite MakeCursor(int base)
    {
        Sprite s = new Sprite();
        s.palettes = Palettes(base);
        int[][] ring = Shape(DIAMOND, 40, 20, C_FILL, C_FILL);
        int[][] hole = Shape(DIAMOND, 30, 10, C_FILL, C_FILL);
        int[][] ring2 = new int[20][40];
        for (int y = 0; y < 20; y++)
            for (int x = 0; x < 40; x++)
            {
                boolean inner = y >= 5 && y < 15 && x >= 5 && x < 35 && hole[y - 5][x - 5] != 0;
                ring2[y][x] = ring[y][x] != 0 && !inner ? C_FILL : 0;
            }
        int outlineA = s.Module(Outline(ring2));
        int outlineB = s.Module(Outline(Recolour(ring2, C_LIGHT)));
        String[] icons = {
            // a lens, a hammer, a flag, an i, a target, a Z
            "..###...|.#...#..|#.....#.|#.....#.|#.....#.|.#...#..|..####..|......##",
            "########|########|...##...|...##...|...##...|...##...|...##...|...##...",
            "##......|######..|#######.|######..|##......|##......|##......|##......",
            "...##...|...##...|........|..###...|...##...|...##...|...##...|..####..",
            "...##...|..####..|.##..##.|###..###|###..###|.##..##.|..####..|...##...",
            "########|.....##.|....##..|...##...|..##....|.##.....|##......|########",
        };
        int[] icon = new int[icons.length];
        for (int i = 0; i < icons.length; i++)
            icon[i] = s.Module(Pad(Bitmap(icons[i], C_LIGHT)));
        int cross = s.Module(Pad(Bitmap("##....##|.##..##.|..####..|...##...|..####..|.##..##.|##....##", C_HUE)));
        int mark = s.Module(Pad(Bitmap("##|##", C_LIGHT)));
        int arrow = s.Module(Pad(Bitmap("..####..|..####..|..####..|########|.######.|..####..|...##...", C_LIGHT)));

        int nFrames = MIN_FRAMES;
        for (int f = 0; f < nFrames; f++)
            s.frames.add(new int[] { outlineA, -20, -10 });
        // icons float above the outline, which spans -10..+10 around the origin
        for (int i = 0; i < 5; i++)
            s.frames.set(i, new int[] { icon[i == 3 ? 2 : i == 2 ? 3 : i == 4 ? 5 : i], -5, -24 });
        s.frames.set(5, new int[] { cross, -5, -5 });
        // Scout.k_max_scouts is 2
        s.frames.set(6, new int[] { mark, -2, -2 });
        s.frames.set(7, new int[] { mark, -5, -2, mark, 1, -2 });
        int[] animIcon = { icon[0], icon[1], icon[2], icon[3], icon[4], -1, -1 };
        for (int a = 0; a < 7; a++)
            for (int k = 0; k < 2; k++)
            {
                int outline = k == 0 ? outlineA : outlineB;
                s.frames.set(8 + a * 2 + k, a == 6 || animIcon[a] < 0
                        ? new int[] { outline, -20, -10 }
                        : new int[] { outline, -20, -10, animIcon[a], -5, -24 });
            }
        s.frames.set(24, new int[] { arrow, -5, -12 });

        for (int a = 0; a < MIN_ANIMS; a++)
        {
            if (a == 5)
                // zzz rising over a paused building
                s.anims.add(new int[] { 4, 3, 0, 0, 4, 3, 0, -2, 4, 3, 0, -4 });
            else
            {
                int f = 8 + (a < 7 ? a : 6) * 2;
                s.anims.add(new int[] { f, 3, 0, 0, f + 1, 3, 0, 0 });
            }
        }
        return s;
    }

    static int[][] Recolour(int[][] g, int c)
    {
        int[][] o = new int[g.length][g[0].length];
        for (int y = 0; y < g.length; y++)
            for (int x = 0; x < g[0].length; x++)
                o[y][x] = g[y][x] != 0 ? c : 0;
        return o;
    }

    /**
     * Rows separated by '|', '#' drawn in colour c.
     */
    static int[][] Bitmap(String rows, int c)
    {
        String[] r = rows.split("\\|");
        int[][] g = new int[r.length][r[0].length()];
        for (int y = 0; y < r.length; y++)
            for (int x = 0; x < r[y].length(); x++)
                g[y][x] = r[y].charAt(x) == '#' ? c : 0;
        return g;
    }

    /**
     * The bitmap one pixel larger on every side, with a dark outline around every drawn pixel, so
     * that thin strokes keep their colour.
     */
    static int[][] Pad(int[][] g)
    {
        int[][] o = new int[g.length + 2][g[0].length + 2];
        for (int y = 0; y < g.length; y++)
            for (int x = 0; x < g[0].length; x++)
                o[y + 1][x + 1] = g[y][x];
        int[][] grown = new int[o.length][o[0].length];
        for (int y = 0; y < o.length; y++)
            for (int x = 0; x < o[0].length; x++)
            {
                grown[y][x] = o[y][x];
                if (o[y][x] == 0)
                    for (int dy = -1; dy <= 1; dy++)
                        for (int dx = -1; dx <= 1; dx++)
                        {
                            int yy = y + dy, xx = x + dx;
                            if (yy >= 0 && xx >= 0 && yy < o.length && xx < o[0].length && o[yy][xx] != 0)
                                grown[y][x] = C_OUTLINE;
                        }
            }
        return grown;
    }

    /**
     * A font: module 0 is the space (its width the space width, its height the font height), the
     * glyphs of ASCII 33..126 follow as modules 1..94, and frame 0 holds one fmodule per module.
     * The character map sends each glyph's code to its fmodule and every other code to 0.
     */
    static Sprite MakeFont(int size)
    {
        Sprite s = new Sprite();
        s.palettes = new int[][] {
            { 0, 0xFF1A1008, 0xFFFFF4D0 },      // light
            { 0, 0xFF1A1008, 0xFFFFC020 },      // highlight
        };
        Font font = new Font(Font.SANS_SERIF, Font.BOLD, size);
        BufferedImage probe = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
        FontMetrics fm = probe.createGraphics().getFontMetrics(font);
        int canvasW = size * 2, canvasH = fm.getAscent() + fm.getDescent() + 2;

        // ink of every glyph, then the rows any glyph uses, so all share one height
        boolean[][][] ink = new boolean[95][][];
        int top = canvasH, bottom = 0;
        for (int c = 33; c <= 126; c++)
        {
            BufferedImage img = new BufferedImage(canvasW, canvasH, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = img.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
            g.setFont(font);
            g.setColor(java.awt.Color.WHITE);
            g.drawString(String.valueOf((char) c), 1, 1 + fm.getAscent());
            g.dispose();
            boolean[][] m = new boolean[canvasH][canvasW];
            for (int y = 0; y < canvasH; y++)
                for (int x = 0; x < canvasW; x++)
                    if ((img.getRGB(x, y) >>> 24) > 127)
                    {
                        m[y][x] = true;
                        top = Math.min(top, y);
                        bottom = Math.max(bottom, y);
                    }
            ink[c - 32] = m;
        }
        int height = bottom - top + 3;

        s.Module(new int[height][fm.charWidth(' ')]);
        for (int c = 33; c <= 126; c++)
        {
            boolean[][] m = ink[c - 32];
            int left = canvasW, right = -1;
            for (int y = 0; y < canvasH; y++)
                for (int x = 0; x < canvasW; x++)
                    if (m[y][x])
                    {
                        left = Math.min(left, x);
                        right = Math.max(right, x);
                    }
            int w = right - left + 3;
            int[][] g = new int[height][w];
            for (int y = 0; y < height; y++)
                for (int x = 0; x < w; x++)
                {
                    if (Ink(m, x + left - 1, y + top - 1))
                        g[y][x] = 2;
                    else
                        for (int dy = -1; dy <= 1; dy++)
                            for (int dx = -1; dx <= 1; dx++)
                                if (Ink(m, x + left - 1 + dx, y + top - 1 + dy))
                                    g[y][x] = 1;
                }
            s.Module(g);
        }
        // fmodule 0: global spacing 0 (the outlines already part the glyphs), baseline offset 0
        int[] frame = new int[95 * 3];
        for (int i = 0; i < 95; i++)
            frame[i * 3] = i;
        s.frames.add(frame);
        s.charMap = new byte[256];
        for (int c = 33; c <= 126; c++)
            s.charMap[c] = (byte) (c - 32);
        return s;
    }

    static boolean Ink(boolean[][] m, int x, int y)
    {
        return y >= 0 && x >= 0 && y < m.length && x < m[0].length && m[y][x];
    }

    /**
     * The bytes ASprite.Load reads: modules, fmodules, frames with their rects, aframes, anims,
     * then BS_MODULE_IMAGES with 8888 palettes and I127RLE module data. Little-endian.
     */
    static byte[] Encode(Sprite s)
    {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        int nm = s.modules.size();
        o.write(0);                                    // no module x/y
        U16(o, nm);
        for (int[][] m : s.modules) o.write(m[0].length);
        for (int[][] m : s.modules) o.write(m.length);

        int nfm = 0;
        for (int[] f : s.frames) nfm += f.length / 3;
        U16(o, nfm);
        for (int k = 0; k < 3; k++)
            for (int[] f : s.frames)
                for (int i = 0; i < f.length; i += 3)
                    o.write(f[i + k]);
        for (int i = 0; i < nfm; i++) o.write(0);     // fmodule flags

        U16(o, s.frames.size());
        for (int[] f : s.frames) o.write(f.length / 3);
        for (int[] f : s.frames)
        {
            int x0 = 0, y0 = 0, x1 = 0, y1 = 0;
            for (int i = 0; i < f.length; i += 3)
            {
                int[][] m = s.modules.get(f[i]);
                if (i == 0 || f[i + 1] < x0) x0 = f[i + 1];
                if (i == 0 || f[i + 2] < y0) y0 = f[i + 2];
                if (i == 0 || f[i + 1] + m[0].length > x1) x1 = f[i + 1] + m[0].length;
                if (i == 0 || f[i + 2] + m.length > y1) y1 = f[i + 2] + m.length;
            }
            o.write(x0);
            o.write(y0);
            o.write(x1 - x0);
            o.write(y1 - y0);
        }

        int naf = 0;
        for (int[] a : s.anims) naf += a.length / 4;
        U16(o, naf);
        for (int k = 0; k < 4; k++)
            for (int[] a : s.anims)
                for (int i = 0; i < a.length; i += 4)
                    o.write(a[i + k]);
        for (int i = 0; i < naf; i++) o.write(0);     // aframe flags
        U16(o, s.anims.size());
        for (int[] a : s.anims) o.write(a.length / 4);

        U16(o, 0);                                     // map count
        U32(o, 16777216);                              // BS_MODULE_IMAGES
        U16(o, 0x8888);                                // PIXEL_FORMAT_8888
        o.write(s.palettes.length);
        o.write(s.palettes[0].length);
        for (int[] pal : s.palettes)
            for (int c : pal) U32(o, c);
        U16(o, 10225);                                 // ENCODE_FORMAT_I127RLE
        for (int[][] m : s.modules)
        {
            byte[] data = Rle(m);
            U16(o, data.length);
            o.write(data, 0, data.length);
        }
        return o.toByteArray();
    }

    /**
     * I127RLE: a byte above 127 is a run of (byte - 128) pixels of the next byte's colour, any
     * other byte one pixel of that colour.
     */
    static byte[] Rle(int[][] m)
    {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        int n = m.length * m[0].length, w = m[0].length;
        int i = 0;
        while (i < n)
        {
            int c = m[i / w][i % w];
            int run = 1;
            while (i + run < n && run < 127 && m[(i + run) / w][(i + run) % w] == c)
                run++;
            if (run == 1)
                o.write(c);
            else
            {
                o.write(128 + run);
                o.write(c);
            }
            i += run;
        }
        return o.toByteArray();
    }

    //--------------------------------------------------------------------------------------------
    // strings, by SP id
    //--------------------------------------------------------------------------------------------

    static final String[] STRINGS = {
        /* 0 */ "", "", "Back", "Select", "Continue", "Help", "Next", "Menu", "Press any key", "Press 5",
        /* 10 */ "Press a key to skip", "Loading...", "Placeholder build", "Press 5 to continue", "x",
        /* 15 */ "Language", "English", "Deutsch", "Francais", "Espanol", "Italiano", "Portugues",
        /* 22 */ "Portugues (Brasil)", "New game", "Continue game", "Extras", "More games",
        /* 27 */ "More games and chat", "Chat", "Options", "Help", "About", "Quit",
        /* 33 */ "Easy", "Normal", "Hard", "Sound: on", "Sound: off", "Vibration: on", "Vibration: off",
        /* 40 */ "Turn the sound on?", "Quit the game?", "Start a new game? Your progress will be lost.",
        /* 43 */ "Return to the main menu?", "Restart this level?", "Try again?", "Yes", "No",
        /* 48 */ "Resume", "Restart", "Main menu", "Game menu", "Info", "Build", "Wares", "Objectives",
        /* 56 */ "", "Start",
        /* 58 */ "Level 1", "Level 2", "Level 3", "Level 4", "Level 5", "Level 6", "Level 7", "Level 8",
        /* 66 */ "Level 9", "Level 10", "Level 11", "Level 12",
        /* 70 */ "Level results", "Time", "Women lost", "Inventions", "Bonus", "Happiness",
        /* 76 */ "Tower upgrades", "Archers garrisoned", "Enemies stopped", "Result",
        /* 80 */ "1 of 3 stars", "2 of 3 stars", "3 of 3 stars", "Congratulations!",
        /* 84 */ "Hint: build roads to link your buildings.",
        /* 85 */ "Hint: workers carry wares along the roads.",
        /* 86 */ "Hint: send scouts to find new building spots.",
        /* 87 */ "Hint: upgrade your towers to stop stronger enemies.",
        /* 88 */ "Hint: keep your people fed to keep them happy.",
        /* 89 */ "Hint: a building needs its wares before it can produce.",
        /* 90 */ "Hint: put archers in towers to guard the town.",
        /* 91 */ "Hint: pause a building to save its wares.",
        /* 92 */ "Hint: the inventor finds upgrades.",
        /* 93 */ "Hint: look at your objectives often.",
        /* 94 */ "Hint: tear down buildings you no longer need.",
        /* 95 */ "Lumberjack", "Lumber mill", "Quarry", "Fishery", "Iron mine", "Gold mine", "Armory",
        /* 102 */ "Cow farm", "Butcher", "Tanner", "Coal mine", "Smelter", "Mint", "Weaponsmith",
        /* 109 */ "Barracks", "Guard tower", "Bridge", "Inventor", "Ship", "Fire tower",
        /* 115 */ "Explosive tower", "Long range tower", "Slow tower",
        /* 118 */ "Cuts trees for wood.", "Saws wood into planks.", "Cuts stone from rocks.",
        /* 121 */ "Catches fish for food.", "Digs iron ore.", "Digs gold ore.",
        /* 124 */ "Makes armor.", "Raises calves.", "Turns calves into food.",
        /* 127 */ "Turns calves into leather.", "Digs coal.", "Smelts iron ore into iron.",
        /* 130 */ "Strikes gold coins.", "Makes weapons.", "Trains archers.",
        /* 133 */ "Archers inside shoot at enemies.", "Lets workers cross the water.",
        /* 135 */ "Works on inventions.", "Sails to new shores.", "Shoots burning arrows.",
        /* 138 */ "Shoots exploding arrows.", "Shoots far.", "Slows enemies down.",
        /* 141 */ "Wood", "Stone", "Food", "Planks", "Calves", "Leather", "Iron ore", "Coal",
        /* 149 */ "Gold ore", "Iron", "Gold coins", "Weapons", "Armor",
        /* 154 */ "Building finished", "Wares received", "Wares lost", "Resource used up",
        /* 158 */ "New objective", "Objective completed", "Scout found building spots",
        /* 161 */ "Enemies are attacking!", "No objectives", "Build", "Required", "Building required:",
        /* 166 */ "No buildings available", "Sell", "Buy", "Cancel", "Trade",
        /* 171 */ "Choose wares to trade", "Choose wares to buy", "Choose wares to sell",
        /* 174 */ "Resume", "Minigame", "Demolish", "Sleep", "Wake", "Upgrade", "Stock", "Production",
        /* 182 */ "Under construction", "Producing", "Production stopped", "Demolished",
        /* 186 */ "Construction paused",
        /* 187 */ "Go on with the work here.", "Let the workers here rest.",
        /* 189 */ "Play a minigame to speed things up.", "Tear this building down.",
        /* 191 */ "Wake the workers here.", "Make this building better.",
        /* 193 */ "Upgrade this building?", "Demolish this building?", "Garrison",
        /* 196 */ "New building unlocked!",
        /* 197 */ "Upgrade 1", "Upgrade 2", "Upgrade 3", "Upgrade 4", "Upgrade 5", "Upgrade 6",
        /* 203 */ "Upgrade 7", "Upgrade 8", "Upgrade 9", "Upgrade 10", "Upgrade 11", "Upgrade 12",
        /* 209 */ "Upgrade 13",
        /* 210 */ "Ranger", "Shoelaces", "Cartography", "Sharper saws", "Architecture",
        /* 215 */ "Breeding", "Mining", "Cow anatomy", "Extra lives", "Backpacks",
        /* 220 */ "Deep mining", "Machinery", "More extra lives",
        /* 223 */ "The inventor turns gold into upgrades.", "Pick an invention to work on.",
        /* 225 */ "Each invention costs gold coins.", "The invention failed.", "The invention worked!",
        /* 228 */ "Upgrade received",
        /* 229 */ "Ranger researched", "Shoelaces researched", "Cartography researched",
        /* 232 */ "Sharper saws researched", "Architecture researched", "Breeding researched",
        /* 235 */ "Mining researched", "Cow anatomy researched", "Extra lives researched",
        /* 238 */ "Backpacks researched", "Deep mining researched", "Machinery researched",
        /* 241 */ "More extra lives researched",
        /* 242 */ "Cost", "Not available yet", "Invention found!", "No scouts available",
        /* 246 */ "Game speed", "Follow the pattern.", "Press the keys in the order shown.",
        /* 249 */ "Solve the sums in time.", "Start", "Time", "Left", "Efficiency", "Eureka!",
        /* 255 */ "Follow", "Sums", "Quit the minigame?",
        /* 258 */ "Controls", "Screen", "Exploring", "Resources", "Building", "Economy",
        /* 264 */ "The arrows move the cursor.", "Fire opens the menu of what is under the cursor.",
        /* 266 */ "A hammer marks a spot you can build on.", "An i shows facts about a building.",
        /* 268 */ "An arrow points at something new.",
        /* 269 */ "The bar at the bottom shows your town.", "The info bar shows the news.",
        /* 271 */ "Food keeps your people happy.", "Your stock of wares.",
        /* 273 */ "Building spots your scouts found.", "Archers ready to fight.",
        /* 275 */ "Scouts explore the land around the town.",
        /* 276 */ "Move the cursor to an unknown place and send a scout.",
        /* 277 */ "Scouts find building spots and resources.", "Building spot",
        /* 279 */ "Choose a building spot to build on.", "Workers bring the wares a building needs.",
        /* 281 */ "Link each building to the town hall by road.", "A finished building starts to produce.",
        /* 283 */ "Raw resources come from trees, rocks and mines.",
        /* 284 */ "Buildings turn raw resources into wares.", "Wares are kept at the town hall.",
        /* 286 */ "Every building needs a worker and wares.", "The wares of one building feed the next.",
        /* 288 */ "Trade the wares you do not need.", "Gold coins pay for inventions.",
        /* 290 */ "Thank you for playing!", "Please turn the device sideways.",
    };

    static void WriteStrings(String name) throws IOException
    {
        if (STRINGS.length != 292)
            throw new IllegalStateException("strings: " + STRINGS.length);
        StringBuilder b = new StringBuilder();
        for (String s : STRINGS)
            b.append(s).append('\n');
        Write(name, b.toString().getBytes(StandardCharsets.US_ASCII));
    }

    //--------------------------------------------------------------------------------------------
    // sounds, by SND id: 100 ms tones at a tenth of full scale, a pitch per id
    //--------------------------------------------------------------------------------------------

    static void WriteSounds(String name) throws IOException
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeShort(28);
        for (int id = 0; id < 28; id++)
        {
            byte[] wav = Wav(300 + id * 40, 8000, 800);
            out.writeInt(wav.length);
            out.write(wav);
        }
        Write(name, bytes.toByteArray());
    }

    static byte[] Wav(int freq, int rate, int samples)
    {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        o.writeBytes("RIFF".getBytes(StandardCharsets.US_ASCII));
        U32(o, 36 + samples * 2);
        o.writeBytes("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
        U32(o, 16);
        U16(o, 1);              // PCM
        U16(o, 1);              // mono
        U32(o, rate);
        U32(o, rate * 2);       // byte rate
        U16(o, 2);              // block align
        U16(o, 16);             // bits
        o.writeBytes("data".getBytes(StandardCharsets.US_ASCII));
        U32(o, samples * 2);
        for (int i = 0; i < samples; i++)
        {
            double fade = 1.0 - (double) i / samples;
            U16(o, (int) (Math.sin(2 * Math.PI * freq * i / rate) * 3276 * fade));
        }
        return o.toByteArray();
    }

    //--------------------------------------------------------------------------------------------

    static void U16(ByteArrayOutputStream o, int v)
    {
        o.write(v);
        o.write(v >> 8);
    }

    static void U32(ByteArrayOutputStream o, int v)
    {
        U16(o, v);
        U16(o, v >> 16);
    }

    static int Scale(int rgb, double k)
    {
        int r = (int) Math.min(255, ((rgb >> 16) & 255) * k);
        int g = (int) Math.min(255, ((rgb >> 8) & 255) * k);
        int b = (int) Math.min(255, (rgb & 255) * k);
        return (r << 16) | (g << 8) | b;
    }

    static int Mix(int a, int b, double k)
    {
        int r = (int) (((a >> 16) & 255) * (1 - k) + ((b >> 16) & 255) * k);
        int g = (int) (((a >> 8) & 255) * (1 - k) + ((b >> 8) & 255) * k);
        int bl = (int) ((a & 255) * (1 - k) + (b & 255) * k);
        return (r << 16) | (g << 8) | bl;
    }

    static double Sq(double v)
    {
        return v * v;
    }

    static void Write(String name, byte[] data) throws IOException
    {
        try (FileOutputStream f = new FileOutputStream(OUT + name))
        {
            f.write(data);
        }
    }
}
