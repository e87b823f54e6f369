/*
 * Frame indices for a three-frame status-flag sprite with no animations.
 */
package com.solsatra.android.SETT_ML;

interface SPR_STATUS_FLAGS {
    public static final int NUM_MODULES = 3;

    public static final int NUM_ANIMS = 0;

    public static final int NUM_FRAMES = 3;

    /**
     * Ordered by value, the frames run BEST 0, STATUS_2 1, WORST 2.
     */
    public static final int FRAME_STATUS_2 = 1;

    public static final int FRAME_STATUS_BEST = 0;

    public static final int FRAME_STATUS_WORST = 2;

    /* ## RESOURCE_ANIMATIONS_END ## */
}
