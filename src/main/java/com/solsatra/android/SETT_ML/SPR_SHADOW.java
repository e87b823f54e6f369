/*
 * Frame index constants for shadow sprites; no module, animation or frame counts are declared
 * here.
 */
package com.solsatra.android.SETT_ML;

interface SPR_SHADOW {
    /* ## RESOURCE_ANIMATIONS_BEGIN ## */
    /* ## RESOURCE_ANIMATIONS_END ## */

    public static final int FRAME_SMALL = 0;

    public static final int FRAME_MEDIUM = 1;

    public static final int FRAME_LARGE = 2;

    public static final int FRAME_BOAR_HORZ = 3;

    public static final int FRAME_BOAR_VERT = 4;

    public static final int FRAME_SHADOW_SEARCH = 5;

    /**
     * Indices 6 to 8 have no constant; FRAME_SHADOW_ATTACK follows at 9.
     */
    public static final int FRAME_SHADOW_ATTACK = 9;
}
