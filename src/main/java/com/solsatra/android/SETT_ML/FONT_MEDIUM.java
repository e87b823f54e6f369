/*
 * Constants for a two-palette font: each palette name maps to 0 or 1, with PAL_RED,
 * PAL_MENU_ITEM_SEL and PAL_MENU_IGP on 1; its sprite index 3 equals FONT_BIG's.
 */
package com.solsatra.android.SETT_ML;

interface FONT_MEDIUM {
    final int PALS = 2;
    final int SPRITE = 3;

    final int PAL_RED = 1;
    final int PAL_BLUE = 0;
    final int PAL_GRAY = 0;
    final int PAL_MENU_ITEM_SEL = 1;
    final int PAL_MENU_ITEM = 0;
    final int PAL_MENU_ITEM_DISABLED = 0;
    final int PAL_MENU_ITEM_PUSHED = 0;
    final int PAL_MENU_TITLE = 0;
    final int PAL_MENU_IGP = 1;
    final int PAL_MENU_IGP_SELECTED = 0;

    final int PAL_DEFAULT = PAL_BLUE;

    final int LIB_SPRITE = 3;
}
