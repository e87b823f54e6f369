/*
 * Index constants for a sprite resource with 4 modules, 3 animations and 32 frames; only frame
 * indices get names here, one constant for each frame from 0 to 31.
 */
package com.solsatra.android.SETT_ML;

interface SPR_ROCKS_SHADOW {
    public static final int NUM_MODULES = 4;

    public static final int NUM_ANIMS = 3;

    public static final int NUM_FRAMES = 32;

    /**
     * Frame constants run 0 to 31 without gaps, matching NUM_FRAMES of 32, so the highest valid
     * frame index is NUM_FRAMES − 1.
     */
    public static final int FRAME_ROCKS_WINTER = 0;

    public static final int FRAME_1 = 1;

    public static final int FRAME_2 = 2;

    public static final int FRAME_3 = 3;

    public static final int FRAME_4 = 4;

    public static final int FRAME_5 = 5;

    public static final int FRAME_6 = 6;

    public static final int FRAME_7 = 7;

    public static final int FRAME_8 = 8;

    /**
     * Named frames sit among numbered ones: coal at 9, gold at 15, iron at 17 and FRAME_ROCKS at
     * 20, apart from FRAME_ROCKS_WINTER at 0; each numbered name equals its value.
     */
    public static final int FRAME_RESOURCES_COAL = 9;

    public static final int FRAME_10 = 10;

    public static final int FRAME_11 = 11;

    public static final int FRAME_12 = 12;

    public static final int FRAME_13 = 13;

    public static final int FRAME_14 = 14;

    public static final int FRAME_RESOURCES_GOLD = 15;

    public static final int FRAME_16 = 16;

    public static final int FRAME_RESOURCES_IRON = 17;

    public static final int FRAME_18 = 18;

    public static final int FRAME_19 = 19;

    public static final int FRAME_ROCKS = 20;

    public static final int FRAME_21 = 21;

    public static final int FRAME_22 = 22;

    public static final int FRAME_23 = 23;

    public static final int FRAME_24 = 24;

    public static final int FRAME_25 = 25;

    public static final int FRAME_26 = 26;

    public static final int FRAME_27 = 27;

    public static final int FRAME_28 = 28;

    public static final int FRAME_29 = 29;

    public static final int FRAME_30 = 30;

    public static final int FRAME_31 = 31;

    /* ## RESOURCE_ANIMATIONS_END ## */
}
