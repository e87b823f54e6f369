/*
 * Names four animation indices 0 to 3 and six frame indices 0 to 5, and NUM_ANIMS and NUM_FRAMES
 * equal those counts.
 */
package com.solsatra.android.SETT_ML;

interface SPR_LEVELS_CURSOR {
	public static final int ANIM_CURSOR_LEFT = 0;
	public static final int ANIM_CURSOR_RIGHT = 1;
	public static final int ANIM_CURSOR_UP = 2;
	public static final int ANIM_CURSOR_DOWN = 3;
	/**
	 * Each direction's frame index is its anim index plus 2, e.g. ANIM_CURSOR_UP 2 pairs with
	 * FRAME_CURSOR_UP 4.
	 */
	public static final int FRAME_CURSOR_BASE = 0;
	public static final int FRAME_CURSOR_BASE_GREY = 1;
	public static final int FRAME_CURSOR_LEFT = 2;
	public static final int FRAME_CURSOR_RIGHT = 3;
	public static final int FRAME_CURSOR_UP = 4;
	public static final int FRAME_CURSOR_DOWN = 5;

	public static final int NUM_ANIMS = 4;
	public static final int NUM_FRAMES = 6;
	public static final int NUM_MODULES = 4;
}
