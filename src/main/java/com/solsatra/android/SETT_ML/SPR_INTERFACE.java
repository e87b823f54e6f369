/*
 * Names two frame indices, 0 and 1, so NUM_FRAMES equals 2.
 */
package com.solsatra.android.SETT_ML;

interface SPR_INTERFACE {
	public static final int FRAME_MESSAGE_NEW = 1;
	public static final int FRAME_PRODUCTION_ARROW = 0;
	public static final int NUM_ANIMS = 0;
	public static final int NUM_FRAMES = 2;
	public static final int NUM_MODULES = 3;
}
