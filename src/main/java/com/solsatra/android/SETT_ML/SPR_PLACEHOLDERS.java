/*
 * Index constants for a sprite resource with 5 modules, 6 animations and 10 frames.
 */
package com.solsatra.android.SETT_ML;

interface SPR_PLACEHOLDERS {
    public static final int NUM_MODULES = 5;

    public static final int NUM_ANIMS = 6;

    public static final int ANIM_SMALL = 0;

    /**
     * Each flipped animation is its unflipped index plus one, e.g. ANIM_BIG 4 and ANIM_BIG_FLIPPED
     * 5.
     */
    public static final int ANIM_SMALL_FLIPPED = 1;

    public static final int ANIM_MEDIUM = 2;

    public static final int ANIM_MEDIUM_FLIPPED = 3;

    public static final int ANIM_BIG = 4;

    public static final int ANIM_BIG_FLIPPED = 5;

    public static final int NUM_FRAMES = 10;

    /* ## RESOURCE_ANIMATIONS_END ## */
}
