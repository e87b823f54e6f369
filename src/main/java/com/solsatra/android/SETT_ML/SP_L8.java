/*
 * Fourteen text ids, TEXT_1 to TEXT_14, valued 0 to 13 without gaps.
 */
package com.solsatra.android.SETT_ML;

interface SP_L8 {
    /* ## RESOURCE_ANIMATIONS_BEGIN ## */
    public static final int TEXT_1 = 0;

    /**
     * Each value is the name's number minus one, e.g. TEXT_10 is 9, so a table indexed by these
     * ids needs 14 entries.
     */
    public static final int TEXT_2 = 1;

    public static final int TEXT_3 = 2;

    public static final int TEXT_4 = 3;

    public static final int TEXT_5 = 4;

    public static final int TEXT_6 = 5;

    public static final int TEXT_7 = 6;

    public static final int TEXT_8 = 7;

    public static final int TEXT_9 = 8;

    public static final int TEXT_10 = 9;

    public static final int TEXT_11 = 10;

    public static final int TEXT_12 = 11;

    public static final int TEXT_13 = 12;

    public static final int TEXT_14 = 13;

    /* ## RESOURCE_ANIMATIONS_END ## */
}
