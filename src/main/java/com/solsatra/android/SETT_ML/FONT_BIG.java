/*
 * Constants for one font: PALS is 1, so every palette name resolves to index 0, the only palette;
 * SPRITE and LIB_SPRITE both give 3.
 */
package com.solsatra.android.SETT_ML;

interface FONT_BIG {
	final int PALS = 1;
	final int SPRITE = 3;

	final int PAL_BLUE = 0;
	final int PAL_RED = 0;
	final int PAL_GRAY = 0;
	final int PAL_MENU_ITEM = 0;
	final int PAL_MENU_ITEM_SEL = 0;
	final int PAL_MENU_ITEM_DISABLED = 0;
	final int PAL_MENU_ITEM_PUSHED = 0;
	final int PAL_MENU_TITLE = 0;

	final int PAL_DEFAULT = PAL_BLUE;

	final int LIB_SPRITE = 3;
}
