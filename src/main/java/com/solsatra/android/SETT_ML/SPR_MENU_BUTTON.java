/*
 * Names six frame indices in three normal and selected pairs, where each selected frame is its
 * normal frame plus 1: 0 and 1 plain, 2 and 3 for L, 4 and 5 for R.
 */
package com.solsatra.android.SETT_ML;

interface SPR_MENU_BUTTON {
	public static final int FRAME_NORMAL = 0;
	public static final int FRAME_NORMAL_L = 2;
	public static final int FRAME_NORMAL_R = 4;
	public static final int FRAME_SELECT = 1;
	public static final int FRAME_SELECT_L = 3;
	public static final int FRAME_SELECT_R = 5;
	public static final int NUM_ANIMS = 1;
	public static final int NUM_FRAMES = 6;
	public static final int NUM_MODULES = 17;
}
