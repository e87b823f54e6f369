/*
 * Index constants for a sprite resource with 27 modules, 17 animations and 22 frames.
 */
package com.solsatra.android.SETT_ML;

interface SPR_SWORDSMAN {
    public static final int NUM_MODULES = 27;

    public static final int NUM_ANIMS = 17;

    /**
     * Named animations fall at every fourth index, RUN 0, WALK 4, DIE 8 and DEAD 12, each with
     * three numbered followers; ANIM_16 is a seventeenth, matching NUM_ANIMS of 17.
     */
    public static final int ANIM_RUN = 0;

    public static final int ANIM_1 = 1;

    public static final int ANIM_2 = 2;

    public static final int ANIM_3 = 3;

    public static final int ANIM_WALK = 4;

    public static final int ANIM_5 = 5;

    public static final int ANIM_6 = 6;

    public static final int ANIM_7 = 7;

    public static final int ANIM_DIE = 8;

    public static final int ANIM_9 = 9;

    public static final int ANIM_10 = 10;

    public static final int ANIM_11 = 11;

    public static final int ANIM_DEAD = 12;

    public static final int ANIM_13 = 13;

    public static final int ANIM_14 = 14;

    public static final int ANIM_15 = 15;

    public static final int ANIM_16 = 16;

    public static final int NUM_FRAMES = 22;

    /* ## RESOURCE_ANIMATIONS_END ## */
}
