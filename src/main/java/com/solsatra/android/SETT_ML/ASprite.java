/*
 * Parses a packed binary sprite resource into parallel arrays and paints it with MIDP Graphics. A
 * module is a rectangle of pixels. A frame places modules, or whole other frames, at signed
 * offsets. An animation is a list of aframes, each pointing at a frame with its own offset, flags
 * and time. Painting descends anim → aframe → frame → fmodule → module, adding offsets and XORing
 * transform flags at each level. A static _operation switch makes the same descent draw, measure a
 * bounding rectangle or mark which transforms each module needs. Images built on demand are cached
 * per palette in _modules_image and tracked by a static ring pool that evicts the oldest; the
 * static Graphics g must be set through SetGraphics before drawing.
 */
package com.solsatra.android.SETT_ML;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Instances hold the arrays filled by Load. Static fields are shared by every sprite: the Graphics
 * target, the operation mode, the rectangle accumulators, the image pool and the text layout
 * buffers. Because these statics are shared, two sprites cannot measure, mark or lay out text at
 * the same time.
 */
class ASprite {
    static final short BSPRITE_v003 = 991;
    static final int BS_AF_OFF_SHORT = 262144;
    static final int BS_ANIMS = 65536;
    static final int BS_DEFAULT_DOJA = 65793;
    static final int BS_DEFAULT_MIDP1 = 65795;
    static final int BS_DEFAULT_MIDP1b = 50397441;
    static final int BS_DEFAULT_MIDP1c = 536936707;
    static final int BS_DEFAULT_MIDP2 = 16843009;
    static final int BS_DEFAULT_NOKIA = 16843009;
    static final int BS_FM_OFF_SHORT = 1024;
    static final int BS_FM_PALETTE = 16384;
    static final int BS_FRAMES = 256;
    static final int BS_FRAME_COLL_RC = 8192;
    static final int BS_FRAME_RECTS = 32768;
    static final int BS_GIF_HEADER = Integer.MIN_VALUE;
    static final int BS_KEEP_PAL = 67108864;
    /**
     * BS_* values are single bits, or unions of bits, tested against the 32-bit _bs_flags word
     * that Load reads from the resource.
     */
    static final int BS_MODULES = 1;
    static final int BS_MODULES_IMG = 4;
    static final int BS_MODULES_USAGE = 64;
    static final int BS_MODULES_WH_SHORT = 16;
    static final int BS_MODULES_XY = 2;
    static final int BS_MODULES_XY_SHORT = 32;
    /**
     * Load, BuildCacheImages and PaintModule test _bs_flags against BS_MODULE_IMAGES and
     * BS_SINGLE_IMAGE. These two bits choose how pixels are stored: per-module encoded data with
     * ARGB palettes, or one palettised PNG sheet that modules are cut from.
     */
    static final int BS_MODULE_IMAGES = 16777216;
    static final int BS_MODULE_IMAGES_FX = 8388608;
    static final int BS_MODULE_USAGE = 1073741824;
    static final int BS_NAF_1_BYTE = 524288;
    static final int BS_NFM_1_BYTE = 2048;
    static final int BS_NO_AF_START = 131072;
    static final int BS_PNG_CRC = 33554432;
    static final int BS_SINGLE_IMAGE = 536870912;
    static final int BS_SKIP_FRAME_RC = 4096;
    static final int BS_TRANSP_FIRST = 134217728;
    static final int BS_TRANSP_LAST = 268435456;
    static final boolean DEBUG_bDbgI = false;
    static final boolean DEBUG_bDbgModuleUsage = false;
    static final boolean DEBUG_bDbgO = false;
    static final boolean DEBUG_bDbgS = false;
    static final boolean DEBUG_bDbgVM = false;
    static final boolean DEBUG_bEmu = false;
    static final boolean DEBUG_bErr = false;
    /**
     * ENCODE_FORMAT_* values are compared with the 16-bit _data_format read by Load; DecodeImage
     * and DecodeImage8888 pick their pixel decoder by this value.
     */
    static final short ENCODE_FORMAT_I127RLE = 10225;
    static final short ENCODE_FORMAT_I16 = 5632;
    static final short ENCODE_FORMAT_I2 = 512;
    static final short ENCODE_FORMAT_I256 = 22018;
    static final short ENCODE_FORMAT_I256RLE = 22258;
    static final short ENCODE_FORMAT_I4 = 1024;
    static final short ENCODE_FORMAT_I64RLE = 25840;
    static final short ENCODE_FORMAT_I8 = 2048;
    /**
     * The low three flag bits (flip X = 1, flip Y = 2, rotate 90 = 4) form a transform index from
     * 0 to 7, used by midp2_flags, TransformImage and the usage bitmask in PaintModule.
     */
    static final byte FLAG_FLIP_X = 1;
    static final byte FLAG_FLIP_Y = 2;
    static final byte FLAG_HYPER_FM = 16;
    /**
     * Bits 6 and 7 of an fmodule's or aframe's flags extend its 8-bit id. Shifted left by
     * INDEX_EX_SHIFT they become bits 8 and 9 (INDEX_EX_MASK), so flags 0x40 with id byte 5 give
     * index 256 + 5 = 261, up to INDEX_MASK 1023.
     */
    static final int FLAG_INDEX_EX_MASK = 192;
    static final byte FLAG_OFFSET_AF = 32;
    static final byte FLAG_OFFSET_FM = 16;
    static final byte FLAG_ROT_90 = 4;
    static final byte FLAG_USER0 = 16;
    static final byte FLAG_USER1 = 32;
    static final int INDEX_EX_MASK = 768;
    static final int INDEX_EX_SHIFT = 2;
    static final int INDEX_MASK = 1023;
    static final int MAX_MODULE_MAPPINGS = 0;
    /**
     * Load allocates this many palette slots in _pal and _pal8888, whatever _palettes says.
     */
    static final int MAX_SPRITE_PALETTES = 10;
    static final int MAX_STR_LINES = 20;
    static final int MAX_STR_SIZE = 360;
    static final int MAX_TRANSFORMATION_FLAGS = 8;
    static final int OPERATION_COMPUTERECT = 1;
    static final int OPERATION_DRAW = 0;
    static final int OPERATION_MARK = 3;
    static final int OPERATION_RECORD = 2;
    /**
     * Load decodes palette entries in the 8888, 4444 and 0565 layouts, chosen by the 16-bit pixel
     * format read before the palettes.
     */
    static final short PIXEL_FORMAT_0565 = 25861;
    static final short PIXEL_FORMAT_1555 = 21781;
    static final short PIXEL_FORMAT_4444 = 17476;
    static final short PIXEL_FORMAT_8888 = -30584;
    static final int PNG_BUFFER_SIZE = 4096;
    /**
     * Number of slots in the static image pool ring. PoolImage wraps at s_pool_use_len, which
     * setPoolLen keeps between 0 and this size.
     */
    static final int POOL_SIZE = 320;
    /**
     * The '~' character. In UpdateStringSize it is never drawn; it can only record a palette
     * toggle.
     */
    static final int SWITCH_PALETTES_CHAR = 126;
    /**
     * DecodeImage returns this shared buffer itself. Its contents are only valid until the next
     * DecodeImage call on any sprite.
     */
    static final int TMP_BUFFER_SIZE = 20480;
    static final boolean USED_POOL = true;
    static int _images_count = 0;
    static int _images_size = 0;
    /**
     * Bounding-box accumulators. The Get*Rect methods seed them, and PaintModule widens them while
     * _operation is OPERATION_COMPUTERECT.
     */
    static int _rectX1 = 0;
    static int _rectX2 = 0;
    static int _rectY1 = 0;
    static int _rectY2 = 0;
    /**
     * While true, PoolImage stores nothing, so PaintModule decodes and builds a fresh Image on
     * each draw of an uncached module.
     */
    private static boolean s_disablePool = false;
    /**
     * Parallel to s_poolSprs. For each ring slot they hold the palette and module index of the
     * cached Image that the slot owns, so eviction can null exactly that entry.
     */
    static int[] s_palIndexs = null;
    static int[] s_poolModuleIndexs = null;
    static ASprite[] s_poolSprs = null;
    static int s_poolPos = 0;
    static int s_text_h = 0;
    static int s_text_length = 0;
    static int s_text_lines = 0;
    static int s_text_w = 0;
    /**
     * Drawing target read by PaintModule in OPERATION_DRAW. Measuring and marking return before
     * touching it, so they work without it.
     */
    public static Graphics g = null;
    /**
     * TransformImage writes here for any transform other than 0. It must hold at least sizeX *
     * sizeY entries before such a call.
     */
    static int[] imageDataTransformed;
    /**
     * Maps the transform index to the MIDP 2 Sprite transform passed to drawRegion. Index 1 (flip
     * X) gives 2, TRANS_MIRROR; index 3 (both flips) gives 3, TRANS_ROT180; index 4 (rotate 90)
     * gives 5, TRANS_ROT90.
     */
    static final int[] midp2_flags = new int[]{0, 2, 1, 3, 5, 7, 4, 6};
    static int record_index = -1;
    static int record_frame = -1;
    /**
     * Active ring length. s_poolPos wraps to 0 when it reaches this, so only this many pooled
     * images stay cached at once.
     */
    static int s_pool_use_len = POOL_SIZE;
    /**
     * Per-character layout written by UpdateStringSize and read by DrawUpdatedString. It holds x,
     * y and fmodule index, with -1 in s_text_char_module marking a palette toggle.
     */
    static short[] s_text_char_pos_x = new short[MAX_STR_SIZE];
    static short[] s_text_char_pos_y = new short[MAX_STR_SIZE];
    static short[] s_text_char_module = new short[MAX_STR_SIZE];
    static byte[] s_text_buffer = new byte[MAX_STR_SIZE];
    /**
     * s_text_line_start[n] is the first layout entry of line n. One extra slot past MAX_STR_LINES
     * holds the end sentinel.
     */
    static int[] s_text_line_start = new int[21];
    static int[] temp = new int[TMP_BUFFER_SIZE];
    /**
     * Shared mode for PaintModule. The Get*Rect methods and MarkTransformedModules switch it, then
     * set it back to OPERATION_DRAW after their traversal.
     */
    static int _operation = OPERATION_DRAW;
    /**
     * Set by Load when any palette entry is not fully opaque. PaintModule passes it to
     * createRGBImage as the process-alpha switch.
     */
    boolean _alpha;
    /**
     * Aframe arrays are parallel. Animation a owns entries _anims_af_start[a] up to
     * _anims_af_start[a] + _anims_naf[a] - 1.
     */
    byte[] _aframes_flags;
    byte[] _aframes_frame;
    byte[] _aframes_ox;
    byte[] _aframes_oy;
    byte[] _aframes_time;
    short[] _anims_af_start;
    byte[] _anims_naf;
    /**
     * Feature bits read from the resource; see the BS_* constants.
     */
    int _bs_flags;
    int _colors;
    /**
     * Palette used by DecodeImage, PoolImage and PaintModule for image lookup. BuildCacheImages
     * and DrawUpdatedString change it only for their duration.
     */
    private int _crt_pal;
    private int _cur_map;
    short _data_format;
    byte[] _fmodules_flags;
    byte[] _fmodules_id;
    byte[] _fmodules_ox;
    byte[] _fmodules_oy;
    byte[] _fmodules_pal;
    byte[] _frames_col;
    /**
     * Prefix sums of _frames_nfm: frame f's fmodules start at this index in the _fmodules_*
     * arrays.
     */
    short[] _frames_fm_start;
    byte[] _frames_nfm;
    /**
     * Four bytes per frame: x0 and y0 read as signed, width and height read as unsigned.
     */
    byte[] _frames_rc;
    /**
     * Used by the I64RLE decoder. The low _i64rle_color_bits bits of each byte are a palette
     * index, found with _i64rle_color_mask; the rest is the run length minus one.
     */
    int _i64rle_color_bits;
    int _i64rle_color_mask;
    Image[] _main_image;
    short[][] _map;
    /**
     * UpdateStringSize maps each character code above 32 through this table to an fmodule index in
     * frame 0.
     */
    byte[] _map_char;
    /**
     * All modules' encoded pixels back to back. _modules_data_off[m] is where module m starts; the
     * size prefixes are not kept.
     */
    byte[] _modules_data;
    int[] _modules_data_off;
    byte[] _modules_h;
    /**
     * Image cache indexed [palette][module]. Single-image sprites use [palette][0] for the whole
     * sheet.
     */
    Image[][] _modules_image;
    /**
     * Per-module bitmask of transform indexes seen by MarkTransformedModules. BuildCacheImages
     * skips modules whose mask is 0.
     */
    byte[] _modules_usage;
    byte[] _modules_w;
    byte[] _modules_x;
    byte[] _modules_y;
    int _nModules;
    /**
     * Extra vertical gap added between text lines; see SetLineSpacingToDefault.
     */
    private int _line_spacing = 0;
    /**
     * When the first is true and the second false, '~' in a string records a toggle to the next
     * palette; otherwise '~' is dropped.
     */
    boolean drawString_uses_bold_palettes = false;
    boolean drawString_skip_bold_palettes = false;
    int[] _PNG_packed_PLTE_CRC;
    int[] _PNG_packed_IHDR_CRC;
    int[] _PNG_packed_tRNS_CRC;
    int[] _PNG_packed_IDAT_CRC;
    int[] _PNG_packed_IDAT_ADLER;
    /**
     * Indexed [palette][colour index] as 32-bit ARGB; filled by Load for palettes 0 to _palettes -
     * 1.
     */
    int[][] _pal;
    /**
     * Load fills it with the same values as _pal. DecodeImage8888 reads it; ModifyPaletteAlpha
     * changes only _pal.
     */
    int[][] _pal8888;
    /**
     * Single-image palette records, each holding PLTE bytes, alpha bytes and CRCs. Load drops them
     * after building the images.
     */
    byte[][] _pal_data;
    int _palettes;

    static {
        // Allocates the pool before any sprite exists, because PoolImage indexes the pool arrays
        // without a null check.
        InitPool();
    }

    /**
     * Reads sections in a fixed order, each opened by a little-endian 16-bit count: modules,
     * fmodules, frames, aframes, animations. A 16-bit field, 32-bit flags and the pixel data
     * chosen by the flags follow. A section with count 0 leaves its arrays null. A resource
     * shorter than its counts claim throws ArrayIndexOutOfBoundsException.
     */
    void Load(byte[] resource, int off) {
        // Only the value 1 means module x and y arrays follow; any other value leaves _modules_x
        // and _modules_y null.
        byte bModulesXY = resource[off++];
        // Java evaluates operands left to right, so the low byte is read first: bytes 0x2C, 0x01
        // give 44 + 256 = 300.
        int iCount = (resource[off++] & 255) + ((resource[off++] & 255) << 8);
        this._nModules = iCount;
        if (iCount > 0) {
            if (bModulesXY == 1) {
                this._modules_x = new byte[this._nModules];
                this._modules_y = new byte[this._nModules];
                System.arraycopy(resource, off, this._modules_x, 0, this._nModules);
                off += this._nModules;
                System.arraycopy(resource, off, this._modules_y, 0, this._nModules);
                off += this._nModules;
            }
            this._modules_w = new byte[this._nModules];
            this._modules_h = new byte[this._nModules];
            System.arraycopy(resource, off, this._modules_w, 0, this._nModules);
            off += this._nModules;
            System.arraycopy(resource, off, this._modules_h, 0, this._nModules);
            off += this._nModules;
        }
        // Each fmodule field is stored as one full block: all ids, then all x offsets, then all y
        // offsets, then all flags.
        iCount = (resource[off++] & 255) + ((resource[off++] & 255) << 8);
        if (iCount > 0) {
            this._fmodules_id = new byte[iCount];
            this._fmodules_ox = new byte[iCount];
            this._fmodules_oy = new byte[iCount];
            this._fmodules_flags = new byte[iCount];
            System.arraycopy(resource, off, this._fmodules_id, 0, iCount);
            off += iCount;
            System.arraycopy(resource, off, this._fmodules_ox, 0, iCount);
            off += iCount;
            System.arraycopy(resource, off, this._fmodules_oy, 0, iCount);
            off += iCount;
            System.arraycopy(resource, off, this._fmodules_flags, 0, iCount);
            off += iCount;
        }
        // Per-frame fmodule counts come first, then four rectangle bytes per frame.
        iCount = (resource[off++] & 255) + ((resource[off++] & 255) << 8);
        if (iCount > 0) {
            this._frames_nfm = new byte[iCount];
            this._frames_fm_start = new short[iCount];
            System.arraycopy(resource, off, this._frames_nfm, 0, iCount);
            off += iCount;
            short fm_start = 0;
            // Counts are added unsigned. Counts 3, 2, 4 give starts 0, 3, 5.
            for (int i = 0; i < iCount; i++) {
                this._frames_fm_start[i] = fm_start;
                fm_start = (short) ((this._frames_nfm[i] & 255) + fm_start);
            }
            // Four rectangle bytes per frame, so 10 frames read 40 bytes.
            iCount <<= 2;
            this._frames_rc = new byte[iCount];
            for (int i = 0; i < iCount; i++) {
                this._frames_rc[i] = resource[off++];
            }
        }
        // Same block layout as fmodules, with a time block after the frame ids.
        iCount = (resource[off++] & 255) + ((resource[off++] & 255) << 8);
        if (iCount > 0) {
            this._aframes_frame = new byte[iCount];
            this._aframes_time = new byte[iCount];
            this._aframes_ox = new byte[iCount];
            this._aframes_oy = new byte[iCount];
            this._aframes_flags = new byte[iCount];
            System.arraycopy(resource, off, this._aframes_frame, 0, iCount);
            off += iCount;
            System.arraycopy(resource, off, this._aframes_time, 0, iCount);
            off += iCount;
            System.arraycopy(resource, off, this._aframes_ox, 0, iCount);
            off += iCount;
            System.arraycopy(resource, off, this._aframes_oy, 0, iCount);
            off += iCount;
            System.arraycopy(resource, off, this._aframes_flags, 0, iCount);
            off += iCount;
        }
        // Animations store only their aframe counts; Load derives the start of each animation from
        // them.
        iCount = (resource[off++] & 255) + ((resource[off++] & 255) << 8);
        if (iCount > 0) {
            this._anims_naf = new byte[iCount];
            this._anims_af_start = new short[iCount];
            System.arraycopy(resource, off, this._anims_naf, 0, iCount);
            off += iCount;
            int af_start = 0;
            for (int i = 0; i < iCount; i++) {
                this._anims_af_start[i] = (short) af_start;
                // Counts are read unsigned, as GetAFrames does: an animation of 200 aframes
                // moves the next start by 200, not by -56.
                af_start += this._anims_naf[i] & 255;
            }
        }
        // Consumes a 16-bit field so that off reaches the flags word.
        short map_count_bs = (short) ((resource[off++] & 255) + ((resource[off++] & 255) << 8));
        this._bs_flags = (resource[off++] & 255) + ((resource[off++] & 255) << 8)
                + ((resource[off++] & 255) << 16) + ((resource[off++] & 255) << 24);
        // Module-images path: palettes first, then the data format, then each module's encoded
        // pixels.
        if ((this._bs_flags & BS_MODULE_IMAGES) != 0) {
            short pixel_format = (short) ((resource[off++] & 255) + ((resource[off++] & 255) << 8));
            // A colour count byte of 0 means 256, since one byte cannot hold 256.
            this._palettes = resource[off++] & 255;
            this._colors = resource[off++] & 255;
            if (this._colors == 0) {
                this._colors = 256;
            }
            // Slots at _palettes and above stay null. DecodeImage and DecodeImage8888 return null
            // when the current palette is such a slot.
            this._pal = new int[MAX_SPRITE_PALETTES][];
            this._pal8888 = new int[MAX_SPRITE_PALETTES][];
            for (int p = 0; p < this._palettes; p++) {
                this._pal[p] = new int[this._colors];
                this._pal8888[p] = new int[this._colors];
                // Four bytes per entry, little-endian ARGB. An entry such as 0x80FF0000, alpha
                // 0x80, sets _alpha.
                if (pixel_format == PIXEL_FORMAT_8888) {
                    for (int c = 0; c < this._colors; c++) {
                        int color = (resource[off++] & 255) + ((resource[off++] & 255) << 8)
                                + ((resource[off++] & 255) << 16) + ((resource[off++] & 255) << 24);
                        if ((color & 0xFF000000) != 0xFF000000) {
                            this._alpha = true;
                        }
                        this._pal[p][c] = color;
                        this._pal8888[p][c] = color;
                    }
                } else if (pixel_format == PIXEL_FORMAT_4444) {
                    for (int c = 0; c < this._colors; c++) {
                        int packed = (resource[off++] & 255) + ((resource[off++] & 255) << 8);
                        // An alpha nibble of F is opaque; anything less sets _alpha. Each nibble n
                        // becomes n * 17, so packed 0xF84C becomes 0xFF8844CC.
                        if ((packed & 61440) != 61440) {
                            this._alpha = true;
                        }
                        // expand each 4-bit channel to 8 bits
                        int color = ((packed & 61440) << 16) | ((packed & 61440) << 12) | ((packed & 3840) << 12)
                                | ((packed & 3840) << 8) | ((packed & 240) << 8) | ((packed & 240) << 4)
                                | ((packed & 15) << 4) | (packed & 15);
                        this._pal[p][c] = color;
                        this._pal8888[p][c] = color;
                    }
                } else if (pixel_format == PIXEL_FORMAT_0565) {
                    for (int c = 0; c < this._colors; c++) {
                        int packed = (resource[off++] & 255) + ((resource[off++] & 255) << 8);
                        // Every entry is opaque except the one transparent key value tested next.
                        int alpha = 0xFF000000;
                        // magenta is the transparent color
                        if (packed == 63519) {
                            alpha = 0;
                            this._alpha = true;
                        }
                        // Channels move up without filling their low bits, so 0xFFFF becomes
                        // 0xFFF8FCF8.
                        int color = ((packed & 63488) << 8) | alpha | ((packed & 2016) << 5) | ((packed & 31) << 3);
                        this._pal[p][c] = color;
                        this._pal8888[p][c] = color;
                    }
                }
            }
            // The encoding of all module pixel data, used later by the decoders.
            this._data_format = (short) ((resource[off++] & 255) + ((resource[off++] & 255) << 8));
            // The mask and bit count come from the colour count. With 16 colours, mask = 15 shifts
            // out in 4 steps, giving mask 15 and 4 bits, so a byte 0x35 is colour 5 for 3 + 1 = 4
            // pixels. With 6 colours they are 7 and 3.
            if (this._data_format == ENCODE_FORMAT_I64RLE) {
                int mask = this._colors - 1;
                this._i64rle_color_mask = 1;
                this._i64rle_color_bits = 0;
                while (mask != 0) {
                    mask >>= 1;
                    this._i64rle_color_mask <<= 1;
                    this._i64rle_color_bits++;
                }
                this._i64rle_color_mask--;
            }
            // Two passes over the same bytes. The first reads only the size prefixes to total the
            // data and record offsets; the second copies into one array. Sizes 10 and 6 give
            // offsets 0 and 10 and a 16-byte array.
            if (this._nModules > 0) {
                int nData = 0;
                this._modules_data_off = new int[this._nModules];
                int scan = off;
                for (int m = 0; m < this._nModules; m++) {
                    int size = (resource[scan++] & 255) + ((resource[scan++] & 255) << 8);
                    this._modules_data_off[m] = nData;
                    nData += size;
                    scan += size;
                }
                this._modules_data = new byte[nData];
                for (int m = 0; m < this._nModules; m++) {
                    int size = (resource[off++] & 255) + ((resource[off++] & 255) << 8);
                    System.arraycopy(resource, off, this._modules_data, this._modules_data_off[m], size);
                    off += size;
                }
            }
        }
        // Single-image path: one palettised PNG is rebuilt in memory for each palette and decoded
        // into one Image per palette.
        if ((this._bs_flags & BS_SINGLE_IMAGE) != 0) {
            this._palettes = resource[off++] & 255;
            this._colors = resource[off++] & 255;
            if (this._colors == 0) {
                this._colors = 256;
            }
            int data_size = (resource[off++] & 255) + ((resource[off++] & 255) << 8);
            // rebuild a PNG in memory: header, PLTE, tRNS and IDAT chunks
            int PLTE_off = 33;
            // PNG chunks carry 12 bytes of length, type and CRC around their data. PLTE starts
            // after the 8-byte signature and the 25-byte IHDR chunk. With 16 colours, tRNS_off =
            // 33 + 48 + 12 = 93 and IDAT_off = 93 + 16 + 12 = 121.
            int tRNS_off = this._colors * 3 + PLTE_off + 12;
            int IDAT_off = this._colors + tRNS_off + 12;
            int png_size = IDAT_off + data_size;
            this._modules_data = new byte[png_size];
            // 41 = 33 + 8: the signature, the IHDR chunk and the PLTE length and type come from
            // the resource; palette bytes are put in later. The next 8 bytes are the tRNS length
            // and type.
            System.arraycopy(resource, off, this._modules_data, 0, 41);
            off += 41;
            System.arraycopy(resource, off, this._modules_data, tRNS_off, 8);
            off += 8;
            System.arraycopy(resource, off, this._modules_data, IDAT_off, data_size);
            off += data_size;
            this._pal_data = new byte[this._palettes][];
            // palette_size covers the PLTE RGB bytes plus the PLTE CRC, both copied together to
            // offset 41.
            int palette_size = 4 + (this._colors * 3);
            for (int p = 0; p < this._palettes; p++) {
                // Each record opens with a byte n, the number of stored alpha values. The record
                // then holds palette_size bytes, n alpha bytes and the 4-byte tRNS CRC.
                int pal_data_size = (resource[off++] & 255) + palette_size + 4;
                this._pal_data[p] = new byte[pal_data_size];
                System.arraycopy(resource, off, this._pal_data[p], 0, pal_data_size);
                off += pal_data_size;
            }
            this._modules_image = new Image[this._palettes][];
            for (int p = 0; p < this._palettes; p++) {
                int dst = 41;
                System.arraycopy(this._pal_data[p], 0, this._modules_data, dst, palette_size);
                dst = dst + palette_size + 8;
                int transp_colors = this._pal_data[p].length - palette_size - 4;
                System.arraycopy(this._pal_data[p], palette_size, this._modules_data, dst, transp_colors);
                dst += transp_colors;
                // Colours without a stored alpha get 0xFF, fully opaque in tRNS, so tRNS always
                // has _colors entries as its fixed offset assumes.
                for (int c = transp_colors; c < this._colors; c++) {
                    this._modules_data[dst++] = -1;
                }
                System.arraycopy(this._pal_data[p], palette_size + transp_colors, this._modules_data, dst, 4);
                this._modules_image[p] = new Image[1];
                // The one buffer is rewritten for each palette before decoding, so every palette's
                // Image comes from the same IDAT with its own PLTE and tRNS.
                this._modules_image[p][0] = Create_Image(this._modules_data, 0, png_size);
            }
            // Only the decoded Images remain; BuildCacheImages and DecodeImage find no byte data
            // for this sprite afterwards.
            this._modules_data = null;
            this._pal_data = null;
        }
    }

    /**
     * Transform 0 returns the input array itself. Others fill imageDataTransformed as a sizeX by
     * sizeY image. For 4 to 7 the input is read with rows sizeY long, that is, with width and
     * height swapped.
     */
    int[] TransformImage(int[] image_data, int sizeX, int sizeY, int flags) {
        int x;
        int y;
        int dst = 0;
        switch (flags & 7) {
            case 0:
                return image_data;
            // Flip X: each output row is its source row reversed; src starts one past the row end
            // and steps back.
            case 1:
                for (y = 0; y < sizeY; y++) {
                    int src = (y + 1) * sizeX;
                    x = 0;
                    while (x < sizeX) {
                        src--;
                        imageDataTransformed[dst] = image_data[src];
                        x++;
                        dst++;
                    }
                }
                break;
            // Flip Y: whole rows are copied in reverse row order.
            case 2:
                for (y = 0; y < sizeY; y++) {
                    System.arraycopy(image_data, ((sizeY - y) - 1) * sizeX, imageDataTransformed, dst, sizeX);
                    dst += sizeX;
                }
                break;
            case 3:
                for (y = 0; y < sizeY; y++) {
                    int src = (sizeY - y) * sizeX;
                    x = 0;
                    while (x < sizeX) {
                        src--;
                        imageDataTransformed[dst] = image_data[src];
                        x++;
                        dst++;
                    }
                }
                break;
            // For 4 to 7, output (x, y) reads source row x or sizeX-1-x and column y or sizeY-1-y.
            // In case 6, with sizeX 3 and sizeY 2, output index 1 (x 1, y 0) reads source index 2.
            case 4:
                for (y = 0; y < sizeY; y++) {
                    x = 0;
                    while (x < sizeX) {
                        imageDataTransformed[dst] = image_data[(((sizeX - 1) - x) * sizeY) + y];
                        x++;
                        dst++;
                    }
                }
                break;
            case 5:
                for (y = 0; y < sizeY; y++) {
                    x = 0;
                    while (x < sizeX) {
                        imageDataTransformed[dst] = image_data[(((sizeX - 1) - x) * sizeY) + ((sizeY - 1) - y)];
                        x++;
                        dst++;
                    }
                }
                break;
            case 6:
                for (y = 0; y < sizeY; y++) {
                    x = 0;
                    while (x < sizeX) {
                        imageDataTransformed[dst] = image_data[(x * sizeY) + y];
                        x++;
                        dst++;
                    }
                }
                break;
            case 7:
                for (y = 0; y < sizeY; y++) {
                    x = 0;
                    while (x < sizeX) {
                        imageDataTransformed[dst] = image_data[(x * sizeY) + ((sizeY - 1) - y)];
                        x++;
                        dst++;
                    }
                }
                break;
        }
        return imageDataTransformed;
    }

    /**
     * Builds Images for modules m1 to m2 under palette pal; m2 = -1 means the last module. With
     * pal_copy >= 0, entries are shared from palette pal_copy's row, which must already exist.
     * Images stored here never go through PoolImage, so pool eviction does not clear them.
     */
    void BuildCacheImages(int pal, int m1, int m2, int pal_copy) {
        if (this._nModules == 0) {
            return;
        }
        int i;
        // pal must be below _palettes, the size this method and PoolImage give the outer array.
        if (m2 == -1) {
            m2 = this._nModules - 1;
        }
        if (this._modules_image == null) {
            this._modules_image = new Image[this._palettes][];
        }
        if ((this._bs_flags & BS_MODULE_IMAGES) != 0) {
            if (this._modules_image[pal] == null) {
                this._modules_image[pal] = new Image[this._nModules];
            }
            if (pal_copy >= 0) {
                for (i = m1; i <= m2; i++) {
                    this._modules_image[pal][i] = this._modules_image[pal_copy][i];
                }
            } else {
                // DecodeImage reads _crt_pal, so it is switched to pal during the loop and
                // restored after it.
                int old_pal = this._crt_pal;
                this._crt_pal = pal;
                for (i = m1; i <= m2; i++) {
                    // With no usage data every module is built; after MarkTransformedModules,
                    // modules never painted are skipped.
                    if (this._modules_usage == null || this._modules_usage[i] != 0) {
                        int sizeX = this._modules_w[i] & 255;
                        int sizeY = this._modules_h[i] & 255;
                        if (sizeX > 0 && sizeY > 0) {
                            int[] image_data = DecodeImage(i, 0);
                            if (image_data != null) {
                                int size = sizeX * sizeY;
                                boolean bAlpha = false;
                                // Alpha is judged per module here: a module with only opaque
                                // pixels gets a non-alpha image even when the sprite's _alpha is
                                // true.
                                for (int ii = 0; ii < size; ii++) {
                                    if ((image_data[ii] & 0xFF000000) != 0xFF000000) {
                                        bAlpha = true;
                                        break;
                                    }
                                }
                                this._modules_image[pal][i] = Create_RGB_Image(image_data, sizeX, sizeY, bAlpha);
                            }
                        }
                    }
                }
                this._crt_pal = old_pal;
            }
        }
        if ((this._bs_flags & BS_SINGLE_IMAGE) != 0) {
            // Any exception in this branch is caught and ignored, leaving _modules_image[pal][0]
            // as it was.
            try {
                if (this._modules_image[pal] == null) {
                    this._modules_image[pal] = new Image[1];
                }
                int PLTE_size = (this._colors * 3) + 4;
                int tRNS_size = this._colors + 4;
                System.arraycopy(this._pal_data, (PLTE_size + tRNS_size) * pal, this._modules_data, 41, PLTE_size);
                System.arraycopy(this._pal_data, ((PLTE_size + tRNS_size) * pal) + PLTE_size, this._modules_data, (41 + PLTE_size) + 8, tRNS_size);
                this._modules_image[pal][0] = Create_Image(this._modules_data, 0, this._modules_data.length);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Drops encoded pixel data once images are cached. DecodeImage returns null afterwards, so
     * PaintModule skips any module whose cached Image was evicted or never built.
     */
    void FreeCacheData() {
        if ((this._bs_flags & BS_SINGLE_IMAGE) != 0) {
            this._pal_data = null;
        }
        this._modules_data = null;
        this._modules_data_off = null;
    }

    /**
     * Drops the layout arrays and _pal, after which paint and size calls fail. _modules_image,
     * _frames_rc, _pal8888 and pool slots naming this sprite are kept; DelPoolData removes the
     * slots.
     */
    void FreeSprite() {
        this._modules_w = null;
        this._modules_h = null;
        this._frames_nfm = null;
        this._frames_fm_start = null;
        this._fmodules_id = null;
        this._fmodules_ox = null;
        this._fmodules_oy = null;
        this._fmodules_flags = null;
        this._anims_naf = null;
        this._anims_af_start = null;
        this._aframes_frame = null;
        this._aframes_time = null;
        this._aframes_ox = null;
        this._aframes_oy = null;
        this._aframes_flags = null;
        this._pal = null;
        this._modules_data = null;
        this._modules_data_off = null;
    }

    /**
     * Replaces _modules_usage, then traverses in mark mode so PaintModule records each module's
     * transform indexes. Frames are walked only when bUsedByFrames is true; every aframe of every
     * animation is always walked. Nothing is marked when there are no frames.
     */
    void MarkTransformedModules(boolean bUsedByFrames) {
        this._modules_usage = new byte[this._nModules];
        if (this._frames_nfm != null) {
            _operation = OPERATION_MARK;
            int num_frames = this._frames_nfm.length;
            int num_anims = this._anims_naf == null ? 0 : this._anims_naf.length;
            if (bUsedByFrames) {
                for (int frame = 0; frame < num_frames; frame++) {
                    PaintFrame(frame, 0, 0, 0);
                }
            }
            for (int anim = 0; anim < num_anims; anim++) {
                int nfrms = GetAFrames(anim);
                for (int frm = 0; frm < nfrms; frm++) {
                    PaintAFrame(anim, frm, 0, 0, 0);
                }
            }
            _operation = OPERATION_DRAW;
        }
    }

    /**
     * Times are read unsigned (0 to 255). PaintAnim does not consult them; the caller decides how
     * long each aframe shows.
     */
    int GetAFrameTime(int anim, int aframe) {
        return this._aframes_time[this._anims_af_start[anim] + aframe] & 255;
    }

    int GetAFrames(int anim) {
        return this._anims_naf[anim] & 255;
    }

    int GetFModules(int frame) {
        return this._frames_nfm[frame] & 255;
    }

    int GetModuleWidth(int module) {
        return this._modules_w[module] & 255;
    }

    int GetModuleHeight(int module) {
        return this._modules_h[module] & 255;
    }

    /**
     * Offsets are signed bytes, so 0xFE reads as -2, while width and height below are masked to 0
     * to 255.
     */
    int GetFrameX0(int frame) {
        return this._frames_rc[frame << 2];
    }

    int GetFrameY0(int frame) {
        return this._frames_rc[(frame << 2) + 1];
    }

    int GetFrameWidth(int frame) {
        return this._frames_rc[(frame << 2) + 2] & 255;
    }

    int GetFrameHeight(int frame) {
        return this._frames_rc[(frame << 2) + 3] & 255;
    }

    /**
     * Offset from the frame origin, as a signed byte, before any flip.
     */
    int GetFrameModuleX(int frame, int fmodule) {
        return this._fmodules_ox[this._frames_fm_start[frame] + fmodule];
    }

    int GetFrameModuleY(int frame, int fmodule) {
        return this._fmodules_oy[this._frames_fm_start[frame] + fmodule];
    }

    /**
     * Reads only the 8-bit id; the extension bits in the fmodule flags are not applied here.
     */
    int GetFrameModuleWidth(int frame, int fmodule) {
        return this._modules_w[this._fmodules_id[this._frames_fm_start[frame] + fmodule] & 255] & 255;
    }

    int GetFrameModuleHeight(int frame, int fmodule) {
        return this._modules_h[this._fmodules_id[this._frames_fm_start[frame] + fmodule] & 255] & 255;
    }

    int GetAnimFrame(int anim, int aframe) {
        return this._aframes_frame[this._anims_af_start[anim] + aframe] & 255;
    }

    /**
     * rect receives x1, y1, x2, y2 with x2 and y2 exclusive, not width and height. Seeds lie
     * beyond any reachable coordinate, so the first module sets every edge. If nothing is measured
     * the rectangle stays inverted, x1 102400 > x2 -102400.
     */
    void GetAFrameRect(int[] rect, int anim, int aframe, int posX, int posY, int flags) {
        _rectX1 = 102400;
        _rectY1 = 102400;
        _rectX2 = -102400;
        _rectY2 = -102400;
        _operation = OPERATION_COMPUTERECT;
        PaintAFrame(anim, aframe, posX, posY, flags);
        _operation = OPERATION_DRAW;
        rect[0] = _rectX1;
        rect[1] = _rectY1;
        rect[2] = _rectX2;
        rect[3] = _rectY2;
    }

    /**
     * Same as GetAFrameRect, with larger seeds; an empty frame returns 26214400 and -26214400.
     */
    void GetFrameRect(int[] rect, int frame, int posX, int posY, int flags) {
        _rectX1 = 26214400;
        _rectY1 = 26214400;
        _rectX2 = -26214400;
        _rectY2 = -26214400;
        _operation = OPERATION_COMPUTERECT;
        PaintFrame(frame, posX, posY, flags);
        _operation = OPERATION_DRAW;
        rect[0] = _rectX1;
        rect[1] = _rectY1;
        rect[2] = _rectX2;
        rect[3] = _rectY2;
    }

    void GetFModuleRect(int[] rect, int frame, int fmodule, int posX, int posY, int flags) {
        _rectX1 = 102400;
        _rectY1 = 102400;
        _rectX2 = -102400;
        _rectY2 = -102400;
        _operation = OPERATION_COMPUTERECT;
        PaintFModule(frame, fmodule, posX, posY, flags);
        _operation = OPERATION_DRAW;
        rect[0] = _rectX1;
        rect[1] = _rectY1;
        rect[2] = _rectX2;
        rect[3] = _rectY2;
    }

    void GetModuleRect(int[] rect, int module, int posX, int posY, int flags) {
        _rectX1 = 102400;
        _rectY1 = 102400;
        _rectX2 = -102400;
        _rectY2 = -102400;
        _operation = OPERATION_COMPUTERECT;
        PaintModule(module, posX, posY, flags);
        _operation = OPERATION_DRAW;
        rect[0] = _rectX1;
        rect[1] = _rectY1;
        rect[2] = _rectX2;
        rect[3] = _rectY2;
    }

    /**
     * Counts leaf modules, replacing each hyper fmodule with its frame's own count. A frame of 3
     * fmodules, one naming a frame of 4, gives 3 - 1 + 4 = 6.
     */
    int CountFrameModules(int frame) {
        int count = GetFModules(frame);
        int realcount = count;
        for (int fmodule = 0; fmodule < count; fmodule++) {
            int off = this._frames_fm_start[frame] + fmodule;
            int fm_flags = this._fmodules_flags[off] & 255;
            int index = this._fmodules_id[off] & 255;
            if ((fm_flags & FLAG_HYPER_FM) != 0) {
                realcount = (realcount - 1) + CountFrameModules(index);
            }
        }
        return realcount;
    }

    int GetNumFrames() {
        return this._frames_nfm.length;
    }

    static void SetGraphics(Graphics _g) {
        g = _g;
    }

    /**
     * Caller flips mirror the aframe's offset. The aframe's low four flag bits XOR with the
     * caller's, so a flipped caller drawing a flipped aframe paints the frame unflipped: caller
     * FLIP_X, ox 5, posX 100 gives x 95 and flags 1 ^ 1 = 0.
     */
    void PaintAFrame(int anim, int aframe, int posX, int posY, int flags) {
        int off = this._anims_af_start[anim] + aframe;
        int frame = this._aframes_frame[off] & 255;
        // Bits 6 and 7 of the aframe flags become bits 8 and 9 of the frame index.
        frame |= (this._aframes_flags[off] & FLAG_INDEX_EX_MASK) << INDEX_EX_SHIFT;
        int x;
        int y;
        if ((flags & FLAG_FLIP_X) != 0) {
            x = posX - this._aframes_ox[off];
        } else {
            x = posX + this._aframes_ox[off];
        }
        if ((flags & FLAG_FLIP_Y) != 0) {
            y = posY - this._aframes_oy[off];
        } else {
            y = posY + this._aframes_oy[off];
        }
        PaintFrame(frame, x, y, (this._aframes_flags[off] & 15) ^ flags);
    }

    void PaintFrame(int frame, int posX, int posY, int flags) {
        int nFModules = this._frames_nfm[frame] & 255;
        for (int fmodule = 0; fmodule < nFModules; fmodule++) {
            PaintFModule(frame, fmodule, posX, posY, flags);
        }
    }

    /**
     * Places one fmodule relative to posX, posY. Under a flip a plain module is mirrored by its
     * far edge: ox 4, width 10, posX 100 and FLIP_X give x 86, spanning 86 to 96, the mirror of
     * 104 to 114. A hyper fmodule only negates its offset, because its child frame mirrors its own
     * modules.
     */
    void PaintFModule(int frame, int fmodule, int posX, int posY, int flags) {
        int off = this._frames_fm_start[frame] + fmodule;
        int fm_flags = this._fmodules_flags[off] & 255;
        int index = this._fmodules_id[off] & 255;
        index |= (fm_flags & FLAG_INDEX_EX_MASK) << INDEX_EX_SHIFT;
        int x;
        int y;
        // Under rotation the fmodule's x offset moves y and its y offset moves x; flip X negates
        // the y offset and flip Y the x offset.
        if ((flags & FLAG_ROT_90) != 0) {
            if ((fm_flags & FLAG_HYPER_FM) != 0) {
                if ((flags & FLAG_FLIP_X) != 0) {
                    y = posY - this._fmodules_ox[off];
                } else {
                    y = posY + this._fmodules_ox[off];
                }
                if ((flags & FLAG_FLIP_Y) != 0) {
                    x = posX - this._fmodules_oy[off];
                } else {
                    x = posX + this._fmodules_oy[off];
                }
            } else {
                if ((flags & FLAG_FLIP_X) != 0) {
                    y = posY - (this._fmodules_ox[off] + (this._modules_w[index] & 255));
                } else {
                    y = posY + this._fmodules_ox[off];
                }
                if ((flags & FLAG_FLIP_Y) != 0) {
                    x = posX - (this._fmodules_oy[off] + (this._modules_h[index] & 255));
                } else {
                    x = posX + this._fmodules_oy[off];
                }
            }
        } else if ((fm_flags & FLAG_HYPER_FM) != 0) {
            if ((flags & FLAG_FLIP_X) != 0) {
                x = posX - this._fmodules_ox[off];
            } else {
                x = posX + this._fmodules_ox[off];
            }
            if ((flags & FLAG_FLIP_Y) != 0) {
                y = posY - this._fmodules_oy[off];
            } else {
                y = posY + this._fmodules_oy[off];
            }
        } else {
            if ((flags & FLAG_FLIP_X) != 0) {
                x = posX - (this._fmodules_ox[off] + (this._modules_w[index] & 255));
            } else {
                x = posX + this._fmodules_ox[off];
            }
            if ((flags & FLAG_FLIP_Y) != 0) {
                y = posY - (this._fmodules_oy[off] + (this._modules_h[index] & 255));
            } else {
                y = posY + this._fmodules_oy[off];
            }
        }
        // FLAG_HYPER_FM means the id names a whole frame, which is painted recursively.
        // The child's flags are XORed with the parent's, so two flips cancel out.
        if ((fm_flags & FLAG_HYPER_FM) != 0) {
            PaintFrame(index, x, y, (fm_flags & 15) ^ flags);
        } else {
            PaintModule(index, x, y, (fm_flags & 15) ^ flags);
        }
    }

    /**
     * Moves the frame's rectangle centre onto posX, posY. x0 -10 with width 20 leaves posX
     * unchanged.
     */
    void PaintFrameCentered(int frame, int posX, int posY) {
        PaintFrame(frame, posX - (GetFrameX0(frame) + (GetFrameWidth(frame) >> 1)), posY - (GetFrameY0(frame) + (GetFrameHeight(frame) >> 1)), 0);
    }

    /**
     * frame_counter counts aframes, not time: counter 7 on a 3-aframe animation draws aframe 1.
     */
    void PaintAnim(int anim, int frame_counter, int posX, int posY) {
        PaintAFrame(anim, frame_counter % GetAFrames(anim), posX, posY, 0);
    }

    /**
     * In draw mode a module whose rectangle misses the clip is skipped. A single-image sprite cuts
     * the module's region from the palette's sheet. Otherwise the Image is cached per module and
     * palette but not per transform, and drawRegion applies the transform. Zero-sized modules are
     * neither drawn nor measured.
     */
    void PaintModule(int module, int posX, int posY, int flags) {
        if (_operation == OPERATION_MARK) {
            byte[] usage = this._modules_usage;
            // In mark mode nothing is drawn. Each module collects a bitmask of the transforms it
            // was painted with, bit (1 << (flags & 7)); flags 3 sets bit 3 (value 8).
            usage[module] = (byte) (usage[module] | (1 << (flags & 7)));
            return;
        }
        int sizeX = this._modules_w[module] & 255;
        int sizeY = this._modules_h[module] & 255;
        if (sizeX > 0 && sizeY > 0) {
            // Grows the shared rectangle; the clip and g are not read, so measuring ignores the
            // screen.
            if (_operation == OPERATION_COMPUTERECT) {
                if (posX < _rectX1) {
                    _rectX1 = posX;
                }
                if (posY < _rectY1) {
                    _rectY1 = posY;
                }
                if (posX + sizeX > _rectX2) {
                    _rectX2 = posX + sizeX;
                }
                if (posY + sizeY > _rectY2) {
                    _rectY2 = posY + sizeY;
                }
                return;
            }
            int cx = g.getClipX();
            int cy = g.getClipY();
            int cw = g.getClipWidth();
            int ch = g.getClipHeight();
            if (posX + sizeX >= cx && posY + sizeY >= cy && posX < cx + cw && posY < cy + ch) {
                if ((this._bs_flags & BS_SINGLE_IMAGE) != 0) {
                    // If this palette's sheet Image is missing, BuildCacheImages is asked to build
                    // it.
                    if (this._modules_image == null || this._modules_image[this._crt_pal] == null) {
                        BuildCacheImages(this._crt_pal, 0, 0, 0);
                    }
                    Image image = this._modules_image[this._crt_pal][0];
                    switch (_operation) {
                        case OPERATION_DRAW:
                            g.drawRegion(image, this._modules_x[module] & 255, this._modules_y[module] & 255, sizeX, sizeY, midp2_flags[flags & 7], posX, posY, 0);
                            break;
                    }
                } else if ((this._bs_flags & BS_MODULE_IMAGES) != 0) {
                    Image image = null;
                    // On a cache miss the module is decoded, built and entered in the pool. Images
                    // from PaintModule use the sprite-wide _alpha, unlike the per-module check in
                    // BuildCacheImages.
                    if (!(this._modules_image == null || this._modules_image[this._crt_pal] == null)) {
                        image = this._modules_image[this._crt_pal][module];
                    }
                    if (image == null) {
                        int[] image_data = DecodeImage(module, flags);
                        if (image_data == null) {
                            return;
                        }
                        image = Create_RGB_Image(image_data, sizeX, sizeY, this._alpha);
                        PoolImage(module, image);
                    }
                    switch (_operation) {
                        case OPERATION_DRAW:
                            // Anchor 0 is the default top-left anchor; transform 0 needs no region
                            // copy, so drawImage suffices.
                            if ((flags & 7) == 0) {
                                g.drawImage(image, posX, posY, 0);
                                return;
                            } else {
                                g.drawRegion(image, 0, 0, sizeX, sizeY, midp2_flags[flags & 7], posX, posY, 0);
                                return;
                            }
                        default:
                            return;
                    }
                }
            }
        }
    }

    /**
     * Thin wrapper over Graphics.drawRGB that takes the Graphics explicitly instead of using the
     * static g.
     */
    static void DrawRGB(Graphics g, int[] rgbData, int offset, int scanlength, int posx, int posy, int width, int height, boolean processAlpha) {
        g.drawRGB(rgbData, offset, scanlength, posx, posy, width, height, processAlpha);
    }

    /**
     * Stores img in this sprite's cache and records it in ring slot s_poolPos. The Image already
     * in that slot is evicted by nulling its entry in its owner's cache, to be rebuilt on that
     * owner's next paint. With length 320, the 321st pooled image evicts the first.
     */
    void PoolImage(int module, Image img) {
        if (!s_disablePool) {
            if (this._modules_image == null) {
                this._modules_image = new Image[this._palettes][];
            }
            if (this._modules_image[this._crt_pal] == null) {
                this._modules_image[this._crt_pal] = new Image[this._nModules];
            }
            // A null slot is either unused or was cleared by DelPoolData or ResetPoolData, so
            // there is nothing to evict.
            if (s_poolSprs[s_poolPos] != null) {
                s_poolSprs[s_poolPos]._modules_image[s_palIndexs[s_poolPos]][s_poolModuleIndexs[s_poolPos]] = null;
            }
            this._modules_image[this._crt_pal][module] = img;
            s_poolSprs[s_poolPos] = this;
            s_palIndexs[s_poolPos] = this._crt_pal;
            s_poolModuleIndexs[s_poolPos] = module;
            s_poolPos++;
            if (s_poolPos >= s_pool_use_len) {
                s_poolPos = 0;
            }
        }
    }

    /**
     * Clears cached images still held by an old pool before replacing the arrays, and resets the
     * active length and position.
     */
    public static void InitPool() {
        FreePool();
        s_poolSprs = new ASprite[POOL_SIZE];
        s_palIndexs = new int[POOL_SIZE];
        s_poolModuleIndexs = new int[POOL_SIZE];
        s_pool_use_len = POOL_SIZE;
        s_poolPos = 0;
    }

    /**
     * Nulls every pooled Image in its owner sprite, then drops the arrays. InitPool must run again
     * before PoolImage is used.
     */
    public static void FreePool() {
        if (s_poolSprs != null) {
            for (int i = 0; i < POOL_SIZE; i++) {
                if (s_poolSprs[i] != null) {
                    s_poolSprs[i]._modules_image[s_palIndexs[i]][s_poolModuleIndexs[i]] = null;
                }
            }
            s_poolSprs = null;
            s_palIndexs = null;
            s_poolModuleIndexs = null;
            s_poolPos = 0;
        }
    }

    /**
     * A length below 0 or above the array size falls back to POOL_SIZE. All pooled images are
     * cleared, so no entry remains past the new length.
     */
    public static void setPoolLen(int len) {
        s_pool_use_len = len;
        if (s_pool_use_len < 0 || s_pool_use_len > s_poolSprs.length) {
            s_pool_use_len = POOL_SIZE;
        }
        ResetPoolData();
    }

    public static void DisablePool() {
        s_disablePool = true;
    }

    public static void EnablePool() {
        s_disablePool = false;
    }

    /**
     * Only the pool's references go; the sprite's cached Images stay in its own _modules_image,
     * and later evictions no longer touch that sprite.
     */
    static void DelPoolData(ASprite sprite) {
        for (int i = 0; i < s_poolSprs.length; i++) {
            if (sprite == s_poolSprs[i]) {
                s_poolSprs[i] = null;
            }
        }
    }

    /**
     * Frees every pooled Image from its owner and rewinds the ring. Images built by
     * BuildCacheImages are not in the pool and survive.
     */
    static void ResetPoolData() {
        if (s_poolSprs != null) {
            for (int i = 0; i < POOL_SIZE; i++) {
                if (s_poolSprs[i] != null) {
                    s_poolSprs[i]._modules_image[s_palIndexs[i]][s_poolModuleIndexs[i]] = null;
                    s_poolSprs[i] = null;
                }
            }
            s_poolPos = 0;
        }
    }

    /**
     * Retries until creation succeeds; each OutOfMemoryError first empties the image pool to free
     * memory.
     */
    static Image Create_RGB_Image(int[] data, int sizeX, int sizeY, boolean bAlpha) {
        Image img = null;
        while (img == null) {
            try {
                img = Image.createRGBImage(data, sizeX, sizeY, bAlpha);
            } catch (OutOfMemoryError e) {
                // Images built by BuildCacheImages are not in the pool, so they are not released
                // here.
                ResetPoolData();
            }
        }
        return img;
    }

    static Image Create_Image(byte[] data, int offset, int length) {
        Image img = null;
        while (img == null) {
            try {
                img = Image.createImage(data, offset, length);
            } catch (OutOfMemoryError e) {
                ResetPoolData();
            }
        }
        return img;
    }

    /**
     * Decodes module pixels into ARGB through the current palette, into the shared temp buffer. It
     * returns null when the data was freed or the palette slot is empty. Packed formats fill whole
     * bytes, so up to 7 entries past sizeX * sizeY can be written.
     */
    int[] DecodeImage(int module, int flags) {
        if (this._modules_data == null || this._modules_data_off == null) {
            return null;
        }
        int sizeX = this._modules_w[module] & 255;
        int sizeY = this._modules_h[module] & 255;
        byte[] image = this._modules_data;
        int si = this._modules_data_off[module];
        int di = 0;
        int ds = sizeX * sizeY;
        int[] img_data = temp;
        int[] pal = this._pal[this._crt_pal];
        if (pal == null) {
            return null;
        }
        // I64RLE: one byte per run, holding the palette index in the low bits and the run length
        // minus one above them.
        if (this._data_format == ENCODE_FORMAT_I64RLE) {
            while (di < ds) {
                int color = image[si++] & 255;
                int clr = pal[color & this._i64rle_color_mask];
                color >>= this._i64rle_color_bits;
                while (color-- >= 0) {
                    img_data[di++] = clr;
                }
            }
        } else if (this._data_format == ENCODE_FORMAT_I127RLE) {
            // I127RLE: a byte of 128 or more starts a run of (byte - 128) pixels in the colour of
            // the next byte, so 0x83 0x05 gives three pixels of colour 5; a smaller byte is one
            // pixel's palette index.
            while (di < ds) {
                int color = image[si++] & 255;
                if (color > 127) {
                    int clr = pal[image[si++] & 255];
                    color -= 128;
                    while (color-- > 0) {
                        img_data[di++] = clr;
                    }
                } else {
                    img_data[di++] = pal[color];
                }
            }
        } else if (this._data_format == ENCODE_FORMAT_I256RLE) {
            // I256RLE: a byte of 128 or more is followed by (byte - 128) literal indexes, so 0x82
            // 0x01 0x02 gives two pixels; a smaller byte n repeats the next byte's colour n times.
            while (di < ds) {
                int color = image[si++] & 255;
                if (color > 127) {
                    color -= 128;
                    while (color-- > 0) {
                        img_data[di++] = pal[image[si++] & 255];
                    }
                } else {
                    int clr = pal[image[si++] & 255];
                    while (color-- > 0) {
                        img_data[di++] = clr;
                    }
                }
            }
        } else if (this._data_format == ENCODE_FORMAT_I16) {
            // Two 4-bit indexes per byte, high nibble first.
            while (di < ds) {
                img_data[di++] = pal[(image[si] >> 4) & 15];
                img_data[di++] = pal[image[si] & 15];
                si++;
            }
        } else if (this._data_format == ENCODE_FORMAT_I8) {
            // 8 pixels packed in 3 bytes
            while (di < ds) {
                // Eight 3-bit indexes across three bytes. Pixel 2 spans bytes 0 and 1 and pixel 5
                // spans bytes 1 and 2. The early breaks after pixels 2 and 5 stop before reading a
                // byte the module does not need. Masks remove the sign bits that >> copies from
                // negative bytes.
                img_data[di++] = pal[(image[si] >> 5) & 7];
                img_data[di++] = pal[(image[si] >> 2) & 7];
                if (di >= ds) {
                    break;
                }
                // Pixel 2's top two bits are byte 0's lowest two bits; its low bit is byte 1's top
                // bit.
                int high = (image[si] & 3) << 1;
                si++;
                img_data[di++] = pal[((image[si] >> 7) & 1) | high];
                img_data[di++] = pal[(image[si] >> 4) & 7];
                img_data[di++] = pal[(image[si] >> 1) & 7];
                if (di >= ds) {
                    break;
                }
                high = (image[si] & 1) << 2;
                si++;
                img_data[di++] = pal[((image[si] >> 6) & 3) | high];
                img_data[di++] = pal[(image[si] >> 3) & 7];
                img_data[di++] = pal[image[si] & 7];
                si++;
            }
        } else if (this._data_format == ENCODE_FORMAT_I4) {
            // Four 2-bit indexes per byte, highest bits first.
            while (di < ds) {
                img_data[di++] = pal[(image[si] >> 6) & 3];
                img_data[di++] = pal[(image[si] >> 4) & 3];
                img_data[di++] = pal[(image[si] >> 2) & 3];
                img_data[di++] = pal[image[si] & 3];
                si++;
            }
        } else if (this._data_format == ENCODE_FORMAT_I2) {
            // Eight 1-bit indexes per byte, highest bit first.
            while (di < ds) {
                img_data[di++] = pal[(image[si] >> 7) & 1];
                img_data[di++] = pal[(image[si] >> 6) & 1];
                img_data[di++] = pal[(image[si] >> 5) & 1];
                img_data[di++] = pal[(image[si] >> 4) & 1];
                img_data[di++] = pal[(image[si] >> 3) & 1];
                img_data[di++] = pal[(image[si] >> 2) & 1];
                img_data[di++] = pal[(image[si] >> 1) & 1];
                img_data[di++] = pal[image[si] & 1];
                si++;
            }
        } else if (this._data_format == ENCODE_FORMAT_I256) {
            // One unsigned byte per pixel, used directly as the palette index.
            while (di < ds) {
                img_data[di++] = pal[image[si++] & 255];
            }
        }
        return img_data;
    }

    /**
     * Decodes exactly like DecodeImage, but reads _pal8888 and returns a new array, so the result
     * is not overwritten by later decodes.
     */
    int[] DecodeImage8888(int module, int flags) {
        if (this._modules_data == null || this._modules_data_off == null) {
            return null;
        }
        int sizeX = this._modules_w[module] & 255;
        int sizeY = this._modules_h[module] & 255;
        byte[] image = this._modules_data;
        int si = this._modules_data_off[module];
        int di = 0;
        int ds = sizeX * sizeY;
        // Seven spare entries absorb the whole bytes the packed formats decode past the module's
        // last pixel.
        int[] img_data = new int[(ds + 7)];
        int[] pal = this._pal8888[this._crt_pal];
        if (pal == null) {
            return null;
        }
        if (this._data_format == ENCODE_FORMAT_I64RLE) {
            while (di < ds) {
                int color = image[si++] & 255;
                int clr = pal[color & this._i64rle_color_mask];
                color >>= this._i64rle_color_bits;
                while (color-- >= 0) {
                    img_data[di++] = clr;
                }
            }
        } else if (this._data_format == ENCODE_FORMAT_I127RLE) {
            while (di < ds) {
                int color = image[si++] & 255;
                if (color > 127) {
                    int clr = pal[image[si++] & 255];
                    color -= 128;
                    while (color-- > 0) {
                        img_data[di++] = clr;
                    }
                } else {
                    img_data[di++] = pal[color];
                }
            }
        } else if (this._data_format == ENCODE_FORMAT_I256RLE) {
            while (di < ds) {
                int color = image[si++] & 255;
                if (color > 127) {
                    color -= 128;
                    while (color-- > 0) {
                        img_data[di++] = pal[image[si++] & 255];
                    }
                } else {
                    int clr = pal[image[si++] & 255];
                    while (color-- > 0) {
                        img_data[di++] = clr;
                    }
                }
            }
        } else if (this._data_format == ENCODE_FORMAT_I16) {
            while (di < ds) {
                img_data[di++] = pal[(image[si] >> 4) & 15];
                img_data[di++] = pal[image[si] & 15];
                si++;
            }
        } else if (this._data_format == ENCODE_FORMAT_I8) {
            // 8 pixels packed in 3 bytes
            while (di < ds) {
                img_data[di++] = pal[(image[si] >> 5) & 7];
                img_data[di++] = pal[(image[si] >> 2) & 7];
                if (di >= ds) {
                    break;
                }
                int high = (image[si] & 3) << 1;
                si++;
                img_data[di++] = pal[((image[si] >> 7) & 1) | high];
                img_data[di++] = pal[(image[si] >> 4) & 7];
                img_data[di++] = pal[(image[si] >> 1) & 7];
                if (di >= ds) {
                    break;
                }
                high = (image[si] & 1) << 2;
                si++;
                img_data[di++] = pal[((image[si] >> 6) & 3) | high];
                img_data[di++] = pal[(image[si] >> 3) & 7];
                img_data[di++] = pal[image[si] & 7];
                si++;
            }
        } else if (this._data_format == ENCODE_FORMAT_I4) {
            while (di < ds) {
                img_data[di++] = pal[(image[si] >> 6) & 3];
                img_data[di++] = pal[(image[si] >> 4) & 3];
                img_data[di++] = pal[(image[si] >> 2) & 3];
                img_data[di++] = pal[image[si] & 3];
                si++;
            }
        } else if (this._data_format == ENCODE_FORMAT_I2) {
            while (di < ds) {
                img_data[di++] = pal[(image[si] >> 7) & 1];
                img_data[di++] = pal[(image[si] >> 6) & 1];
                img_data[di++] = pal[(image[si] >> 5) & 1];
                img_data[di++] = pal[(image[si] >> 4) & 1];
                img_data[di++] = pal[(image[si] >> 3) & 1];
                img_data[di++] = pal[(image[si] >> 2) & 1];
                img_data[di++] = pal[(image[si] >> 1) & 1];
                img_data[di++] = pal[image[si] & 1];
                si++;
            }
        } else if (this._data_format == ENCODE_FORMAT_I256) {
            while (di < ds) {
                img_data[di++] = pal[image[si++] & 255];
            }
        }
        return img_data;
    }

    private void DRAW_STRINGS_SYSTEM___() {
    }

    int GetLineSpacing() {
        return this._line_spacing;
    }

    void SetLineSpacing(int spacing) {
        this._line_spacing = spacing;
    }

    /**
     * Half the height of module 0, which the text code treats as the font height: 13 gives 6.
     */
    void SetLineSpacingToDefault() {
        this._line_spacing = (this._modules_h[0] & 255) >> 1;
    }

    /**
     * Text line height is module 0's height; UpdateStringSize advances each line by it plus the
     * line spacing.
     */
    int GetFontHeight() {
        return this._modules_h[0] & 255;
    }

    /**
     * Takes a module index, not a character code; no _map_char lookup is made.
     */
    int GetCharWidth(int charId) {
        return this._modules_w[charId] & 255;
    }

    /**
     * Lays out up to 360 bytes of str into the static buffers, with positions relative to the
     * drawing origin. It records width, height, line count and line starts. Text is copied first
     * because wrapping writes newlines into the copy, leaving the caller's array unchanged. Codes
     * below 32, other than 10, produce nothing.
     */
    void UpdateStringSize(byte[] str, int str_start, int str_length, int anchor, int max_line_width, int max_height) {
        if (str_length > MAX_STR_SIZE) {
            str_length = MAX_STR_SIZE;
        }
        System.arraycopy(str, str_start, s_text_buffer, 0, str_length);
        byte[] text = s_text_buffer;
        int c = 0;
        s_text_h = 0;
        s_text_w = 0;
        s_text_lines = 0;
        int charIndex = 0;
        int tw = 0;
        int charIndex_line = 0;
        s_text_line_start[0] = 0;
        int last_space_pos = 0;
        int last_space_xx = 0;
        int last_space_charIndex = 0;
        int last_break_pos = last_space_pos;
        int i = 0;
        // The scan runs one step past the end, reading a newline there, so the last line is
        // aligned and counted like the others.
        while (i <= str_length) {
            c = i < str_length ? text[i] & 255 : 10;
            // A line may only be broken when a new space has been seen since the last break, which
            // is when last_space_pos differs from last_break_pos. A max_line_width of 0 or less
            // turns wrapping off.
            if (max_line_width <= 0 || tw <= max_line_width || last_space_pos == last_break_pos) {
                // Codes are unsigned, so bytes 128 to 255 are looked up through _map_char like any
                // other character above 32.
                if (c == SWITCH_PALETTES_CHAR) {
                    if (this.drawString_uses_bold_palettes && !this.drawString_skip_bold_palettes) {
                        // A toggle entry takes a layout slot but no position; DrawUpdatedString
                        // reads it as a palette switch.
                        s_text_char_module[charIndex] = -1;
                        charIndex++;
                    }
                } else if (c > 32) {
                    int m;
                    c = this._map_char[c] & 255;
                    s_text_char_pos_x[charIndex] = (short) tw;
                    s_text_char_pos_y[charIndex] = (short) s_text_h;
                    m = this._fmodules_id[c] & 255;
                    // Advance = module width + the character's fmodule x offset + fmodule 0's x
                    // offset as common spacing. Width 6 with offsets 1 and 1 advances 8.
                    tw += ((this._modules_w[m] & 255) + this._fmodules_ox[c]) + this._fmodules_ox[0];
                    s_text_char_module[charIndex] = (short) c;
                    charIndex++;
                } else if (c == 32) {
                    int next_char;
                    // The space is recorded as a break point only when the next character is not
                    // punctuation; the final character has next_char 0.
                    if (i < str_length - 1) {
                        next_char = text[i + 1] & 255;
                    } else {
                        next_char = 0;
                    }
                    // no line break before '?', '.', ',', ':' or '!'
                    if (!(next_char == 63 || next_char == 46 || next_char == 44 || next_char == 58 || next_char == 33)) {
                        last_space_pos = i;
                        last_space_xx = tw;
                        last_space_charIndex = charIndex;
                    }
                    // A space advances by module 0's width plus the common spacing, without
                    // creating a layout entry.
                    tw += (this._modules_w[0] & 255) + this._fmodules_ox[0];
                } else if (c == 10) {
                    int ii;
                    // Graphics RIGHT shifts the finished line left by its width, and HCENTER by
                    // half of it.
                    if ((anchor & Graphics.RIGHT) != 0) {
                        for (ii = charIndex_line; ii < charIndex; ii++) {
                            s_text_char_pos_x[ii] = (short) (s_text_char_pos_x[ii] - tw);
                        }
                    } else if ((anchor & Graphics.HCENTER) != 0) {
                        for (ii = charIndex_line; ii < charIndex; ii++) {
                            s_text_char_pos_x[ii] = (short) (s_text_char_pos_x[ii] - (tw >> 1));
                        }
                    }
                    if (tw > s_text_w) {
                        s_text_w = tw;
                    }
                    tw = 0;
                    // Each line adds spacing plus font height. Height 10 with spacing 2 over three
                    // lines gives 36, and the final spacing removed below leaves 34.
                    s_text_h += this._line_spacing + (this._modules_h[0] & 255);
                    last_space_pos = i;
                    last_space_xx = 0;
                    s_text_lines++;
                    // The new line starts at the current entry count, which also ends the line
                    // just finished.
                    s_text_line_start[s_text_lines] = charIndex;
                    charIndex_line = charIndex;
                    // Once the height limit is reached, i jumps to the end and the loop's i++ ends
                    // the scan, so remaining text is not laid out.
                    if (max_height > 0 && s_text_h >= max_height) {
                        i = str_length;
                    }
                }
            } else {
                // line too wide: break it at the last space and re-scan from there
                tw = last_space_xx;
                // When the line overflows, the last space is overwritten with a newline in the
                // local copy, and the scan resumes at it. Setting last_break_pos to that
                // position stops a second break at the same space: a word wider than the line is
                // left to run over instead of looping forever.
                text[last_space_pos] = 10;
                // i stops one before the space so that the loop's i++ lands on it, now read as a
                // newline. charIndex rewinds so characters laid out after the space are placed
                // again on the next line.
                i = last_space_pos - 1;
                charIndex = last_space_charIndex;
                last_break_pos = last_space_pos;
            }
            i++;
        }
        // Counts layout entries, palette toggles included, not source bytes.
        s_text_length = charIndex;
        // End sentinel: line n's entries run from s_text_line_start[n] up to s_text_line_start[n +
        // 1].
        s_text_line_start[s_text_lines + 1] = charIndex;
        // Spacing belongs between lines, so the gap after the last line is removed from the
        // height.
        s_text_h -= this._line_spacing;
        // Graphics BOTTOM lifts the block by its full height, and VCENTER by half of it.
        if ((anchor & Graphics.BOTTOM) != 0) {
            for (int ii = 0; ii < charIndex; ii++) {
                s_text_char_pos_y[ii] = (short) (s_text_char_pos_y[ii] - s_text_h);
            }
        } else if ((anchor & Graphics.VCENTER) != 0) {
            for (int ii = 0; ii < charIndex; ii++) {
                s_text_char_pos_y[ii] = (short) (s_text_char_pos_y[ii] - (s_text_h >> 1));
            }
        }
    }

    /**
     * Paints layout entries start_char up to end_char from the last UpdateStringSize call, which
     * is static and shared by all sprites. Layout and drawing must therefore use the same sprite
     * with no other layout between them. Characters are drawn as fmodules of frame 0 with no
     * flags.
     */
    void DrawUpdatedString(int x, int y, int start_char, int end_char) {
        // PaintFModule adds each character's own y offset, so subtracting fmodule 0's y offset
        // makes characters sit relative to that reference.
        y -= this._fmodules_oy[0];
        int i = start_char;
        int current_palette = this._crt_pal;
        boolean bSecondPalette = false;
        while (i < end_char && i < s_text_length) {
            // A -1 entry toggles between the starting palette and the next one. The toggle state
            // starts off at start_char, whatever toggles came before it.
            if (s_text_char_module[i] < 0) {
                if (s_text_char_module[i] == -1) {
                    bSecondPalette = !bSecondPalette;
                    this._crt_pal = bSecondPalette ? current_palette + 1 : current_palette;
                }
            } else {
                PaintFModule(0, s_text_char_module[i] & 255, s_text_char_pos_x[i] + x, s_text_char_pos_y[i] + y, 0);
            }
            i++;
        }
        // The palette is restored so a string ending inside a toggle does not change later
        // drawing.
        this._crt_pal = current_palette;
    }

    private void ___DRAW_STRINGS_SYSTEM() {
    }

    /**
     * An index at or above _palettes is ignored and the current palette stays.
     */
    void SetCurrentPalette(int pal) {
        if (pal < this._palettes) {
            this._crt_pal = pal;
        }
    }

    int GetCurrentPalette() {
        return this._crt_pal;
    }

    /**
     * A negative type returns the same array, not a copy. Type 0 returns null. Type 4 returns a
     * red-tinted copy. Any other positive type returns a zero-filled array of the same length.
     */
    static int[] GenPalette(int type, int[] pal) {
        int[] new_pal;
        if (type < 0) {
            new_pal = pal;
        } else if (type == 0) {
            new_pal = null;
        } else {
            new_pal = new int[pal.length];
            switch (type) {
                case 4:
                    for (int i = 0; i < pal.length; i++) {
                        int alpha = (pal[i] & 0xFF000000) >> 24;
                        int red = (pal[i] & 0xFF0000) >> 16;
                        int green = (pal[i] & 65280) >> 8;
                        int blue = pal[i] & 255;
                        // Red moves halfway to 255 while green and blue halve. Alpha was
                        // sign-extended, but the shifts and adds still give the right bits:
                        // 0xFF204060 becomes 0xFF8F2030, with red (32 + 255) / 2 = 143 = 0x8F.
                        new_pal[i] = (((((alpha << 8) + (red + 255) / 2) << 8) + green / 2) << 8) + blue / 2;
                    }
                    break;
            }
        }
        return new_pal;
    }

    /**
     * Same cases and results as GenPalette; alpha is kept in place by masking rather than
     * shifting.
     */
    static int[] GenPalette8888(int type, int[] pal) {
        int[] new_pal;
        if (type < 0) {
            new_pal = pal;
        } else if (type == 0) {
            new_pal = null;
        } else {
            new_pal = new int[pal.length];
            switch (type) {
                case 4:
                    for (int i = 0; i < pal.length; i++) {
                        int alpha = pal[i] & 0xFF000000;
                        int red = (pal[i] & 0xFF0000) >> 16;
                        int green = (pal[i] & 65280) >> 8;
                        int blue = pal[i] & 255;
                        // The same tint as GenPalette, combined with OR; 0xFF204060 again gives
                        // 0xFF8F2030.
                        new_pal[i] = ((red + 255) / 2 << 16) | alpha | (green / 2 << 8) | (blue / 2);
                    }
                    break;
            }
        }
        return new_pal;
    }

    /**
     * Changes only _pal, not _pal8888 or _alpha. Images already cached keep their old alpha until
     * rebuilt. Values above 100 wrap: 200 gives 510, stored as 510 & 255 = 254.
     */
    void ModifyPaletteAlpha(int palNb, short alpha) {
        // Maps a 0–100 percentage to eight bits: 50 gives 12750 / 100 = 127.
        short alphaByte = (short) ((alpha * 255) / 100);
        for (int j = 0; j < this._pal[palNb].length; j++) {
            if ((this._pal[palNb][j] & 0xF0F0F0) != 0xF000F0) {
                // Load keeps every palette as 32-bit ARGB, so the colour in the low 24 bits stays
                // and the scaled alpha goes into bits 24–31. Magenta entries (the top four bits of
                // red, green and blue F, 0, F) are left as they are.
                this._pal[palNb][j] = (this._pal[palNb][j] & 0xFFFFFF) | ((alphaByte & 255) << 24);
            }
        }
    }
}
