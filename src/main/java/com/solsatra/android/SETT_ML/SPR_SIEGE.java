/*
 * Index constants for a sprite resource with 14 modules, 16 animations and 3 frames.
 */
package com.solsatra.android.SETT_ML;

interface SPR_SIEGE {
    public static final int NUM_MODULES = 14;

    public static final int NUM_ANIMS = 16;

    /**
     * Named animations fall at every fourth index, WALK 0, DIE 4, DEAD 8 and STAND 12, each
     * followed by three numbered ones; 15 is the last, one under NUM_ANIMS.
     */
    public static final int ANIM_WALK = 0;

    public static final int ANIM_1 = 1;

    public static final int ANIM_2 = 2;

    public static final int ANIM_3 = 3;

    public static final int ANIM_DIE = 4;

    public static final int ANIM_5 = 5;

    public static final int ANIM_6 = 6;

    public static final int ANIM_7 = 7;

    public static final int ANIM_DEAD = 8;

    public static final int ANIM_9 = 9;

    public static final int ANIM_10 = 10;

    public static final int ANIM_11 = 11;

    public static final int ANIM_STAND = 12;

    public static final int ANIM_13 = 13;

    public static final int ANIM_14 = 14;

    public static final int ANIM_15 = 15;

    public static final int NUM_FRAMES = 3;

    /* ## RESOURCE_ANIMATIONS_END ## */
}
