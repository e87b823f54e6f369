/*
 * Five text ids, TEXT_1 to TEXT_5, valued 0 to 4, one less than the number in each name.
 */
package com.solsatra.android.SETT_ML;

interface SP_L10 {
    /* ## RESOURCE_ANIMATIONS_BEGIN ## */
    public static final int TEXT_1 = 0;

    public static final int TEXT_2 = 1;

    public static final int TEXT_3 = 2;

    public static final int TEXT_4 = 3;

    public static final int TEXT_5 = 4;

    /* ## RESOURCE_ANIMATIONS_END ## */
}
