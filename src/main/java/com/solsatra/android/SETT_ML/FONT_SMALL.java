/*
 * Constants for a two-palette font on sprite 4; PAL_RED and PAL_BOLD_BLACK share index 1, the
 * default.
 */
package com.solsatra.android.SETT_ML;

interface FONT_SMALL {
    final int PALS = 2;
    final int SPRITE = 4;

    final int PAL_BLACK = 0;
    final int PAL_RED = 1;
    final int PAL_BOLD_BLACK = 1;

    final int PAL_DEFAULT = PAL_BOLD_BLACK;

    final int LIB_SPRITE = 4;
}
