/*
 * Names animation indices 0 to 21, matching NUM_ANIMS of 22, and declares no FRAME constants,
 * though NUM_FRAMES is 31. From index 8 upward, each action name sits at an even index k and is
 * followed by a numerically named ANIM_(k+1), e.g. ANIM_CHOP_TREE 18 then ANIM_19.
 */
package com.solsatra.android.SETT_ML;

interface SPR_PEOPLE {
	/**
	 * Below 8, the pattern differs: ANIM_1 to ANIM_3 follow ANIM_WALK 0, and ANIM_5 to ANIM_7
	 * follow ANIM_CARRY 4.
	 */
	public static final int ANIM_1 = 1;
	public static final int ANIM_11 = 11;
	public static final int ANIM_13 = 13;
	public static final int ANIM_15 = 15;
	public static final int ANIM_17 = 17;
	public static final int ANIM_19 = 19;
	public static final int ANIM_2 = 2;
	public static final int ANIM_21 = 21;
	public static final int ANIM_3 = 3;
	public static final int ANIM_5 = 5;
	public static final int ANIM_6 = 6;
	public static final int ANIM_7 = 7;
	public static final int ANIM_9 = 9;
	public static final int ANIM_ANGRY = 10;
	public static final int ANIM_BUILD = 8;
	public static final int ANIM_CARRY = 4;
	public static final int ANIM_CHOP_TREE = 18;
	public static final int ANIM_FISHING = 20;
	public static final int ANIM_JUMP = 14;
	public static final int ANIM_JUMP_UP = 16;
	public static final int ANIM_SCOUT = 12;
	public static final int ANIM_WALK = 0;
	public static final int NUM_ANIMS = 22;
	public static final int NUM_FRAMES = 31;
	public static final int NUM_MODULES = 55;
}
