/*
 * Names every animation index from 0 to 19 and every frame index from 0 to 112, so NUM_ANIMS and
 * NUM_FRAMES are each one past the highest named value. Many of these names also appear in
 * SPR_MENUINTERFACE_SMALL, but several carry different numbers there. An index taken from one
 * interface cannot be assumed to mean the same entry in the other. The values are compile-time
 * constants copied into each referencing class, so a change reaches callers only after they are
 * recompiled.
 */
package com.solsatra.android.SETT_ML;

/**
 * Package-private; interface fields are implicitly public, static and final.
 */
interface SPR_MENUINTERFACE {
	/**
	 * Effect animations follow no single offset. The top and bottom scroll arrows have their
	 * effect at base + 1 (0 to 1, 2 to 3). The horizontal and vertical arrows have theirs at base
	 * + 10 (6 to 16, 7 to 17, 8 to 18, 9 to 19).
	 */
	public static final int ANIM_BOX_POPUP = 10;
	public static final int ANIM_OBJECTIVE_COMPLETE = 4;
	public static final int ANIM_SCROLL_ARROW_BOTTOM = 2;
	public static final int ANIM_SCROLL_ARROW_BOTTOM_EFFECT = 3;
	public static final int ANIM_SCROLL_ARROW_HORISONTAL_LEFT = 6;
	public static final int ANIM_SCROLL_ARROW_HORISONTAL_LEFT_EFFECT = 16;
	public static final int ANIM_SCROLL_ARROW_HORISONTAL_RIGHT = 7;
	public static final int ANIM_SCROLL_ARROW_HORISONTAL_RIGHT_EFFECT = 17;
	public static final int ANIM_SCROLL_ARROW_HORISONTAL_SMALL_LEFT = 12;
	public static final int ANIM_SCROLL_ARROW_HORISONTAL_SMALL_RIGHT = 13;
	public static final int ANIM_SCROLL_ARROW_SMALL_BOTTOM = 15;
	public static final int ANIM_SCROLL_ARROW_SMALL_TOP = 14;
	public static final int ANIM_SCROLL_ARROW_TOP = 0;
	public static final int ANIM_SCROLL_ARROW_TOP_EFFECT = 1;
	/**
	 * The vertical pair puts bottom (8) before top (9), the reverse of the plain pair, where top
	 * is 0 and bottom is 2.
	 */
	public static final int ANIM_SCROLL_ARROW_VERTICAL_BOTTOM = 8;
	public static final int ANIM_SCROLL_ARROW_VERTICAL_BOTTOM_EFFECT = 18;
	public static final int ANIM_SCROLL_ARROW_VERTICAL_TOP = 9;
	public static final int ANIM_SCROLL_ARROW_VERTICAL_TOP_EFFECT = 19;
	public static final int ANIM_SECONDARY_OBJECTIVE_COMPLETE = 11;
	public static final int ANIM_UNLOCK = 5;
	public static final int FRAME_ARROW_EFFECT = 82;
	public static final int FRAME_ARROW_EVENT_EFFECT = 62;
	/**
	 * Borders and corners are interwoven in 0 to 8: top border 3, top-left corner 4 and bottom
	 * border 5. In SPR_MENUINTERFACE_SMALL, the same three names hold 4, 5 and 3.
	 */
	public static final int FRAME_BG_TEXTURE = 0;
	public static final int FRAME_BORDER_BOTTOM = 5;
	public static final int FRAME_BORDER_LEFT = 1;
	public static final int FRAME_BORDER_RIGHT = 2;
	public static final int FRAME_BORDER_TOP = 3;
	public static final int FRAME_BOX = 50;
	public static final int FRAME_BOX_FRAME = 48;
	public static final int FRAME_BOX_FRAME_FULL = 95;
	public static final int FRAME_BOX_FRAME_FULL_EFFECT = 96;
	public static final int FRAME_BOX_FRAME_WITHOUT_SHADOW = 49;
	public static final int FRAME_BOX_HIGHLIGHT = 51;
	public static final int FRAME_CHANGE_SPEED = 63;
	public static final int FRAME_CHANGE_SPEED_EFFECT = 64;
	public static final int FRAME_CORNER_BOTTOM_LEFT = 7;
	public static final int FRAME_CORNER_BOTTOM_RIGHT = 8;
	public static final int FRAME_CORNER_TOP_LEFT = 4;
	public static final int FRAME_CORNER_TOP_RIGHT = 6;
	public static final int FRAME_CURSOR = 26;
	public static final int FRAME_CURSOR_SMALL = 27;
	public static final int FRAME_DISABLED = 24;
	public static final int FRAME_HUD_DELIMITER = 65;
	public static final int FRAME_LOADING = 78;
	public static final int FRAME_LOADING_DETAIL = 77;
	public static final int FRAME_MENU_ARROW = 57;
	public static final int FRAME_MENU_ARROW_EFFECT = 84;
	public static final int FRAME_NORMAL = 25;
	public static final int FRAME_OBJECTIVE = 22;
	public static final int FRAME_OBJECTIVE_COMPLETE = 23;
	/**
	 * Ornaments run small UL, UR, DL, DR at 9 to 12 and big UL, UR, DL, DR at 13 to 16, so for
	 * each corner the big index is the small index plus 4.
	 */
	public static final int FRAME_ORNAMENT_BIG_DL = 15;
	public static final int FRAME_ORNAMENT_BIG_DR = 16;
	public static final int FRAME_ORNAMENT_BIG_UL = 13;
	public static final int FRAME_ORNAMENT_BIG_UR = 14;
	public static final int FRAME_ORNAMENT_MEDIUM = 17;
	public static final int FRAME_ORNAMENT_SMALL_DL = 11;
	public static final int FRAME_ORNAMENT_SMALL_DR = 12;
	public static final int FRAME_ORNAMENT_SMALL_UL = 9;
	public static final int FRAME_ORNAMENT_SMALL_UR = 10;
	public static final int FRAME_SEL_ARROW = 20;
	public static final int FRAME_SEL_ARROW2 = 21;
	public static final int FRAME_SEL_UNDERLINE = 18;
	public static final int FRAME_SEL_UNDERLINE_SINGLE = 19;
	public static final int FRAME_SMALL_ARROW = 60;
	public static final int FRAME_SMALL_ARROW_EVENT = 61;
	/**
	 * Star frames run cursor 66, inactive 67, active 68; the small set keeps this order at 62 to
	 * 64.
	 */
	public static final int FRAME_STAR_ACTIVE = 68;
	public static final int FRAME_STAR_CURSOR = 66;
	public static final int FRAME_STAR_INACTIVE = 67;
	public static final int NUM_ANIMS = 20;
	public static final int NUM_FRAMES = 113;
	/**
	 * NUM_MODULES (97) is below the highest frame index 112, so it does not bound FRAME values.
	 */
	public static final int NUM_MODULES = 97;
	/**
	 * FRAME_28 to FRAME_47 form a run of twenty numerically named indices between
	 * FRAME_CURSOR_SMALL (27) and FRAME_BOX_FRAME (48).
	 */
	public static final int FRAME_28 = 28;
	public static final int FRAME_29 = 29;
	public static final int FRAME_30 = 30;
	public static final int FRAME_31 = 31;
	public static final int FRAME_32 = 32;
	public static final int FRAME_33 = 33;
	public static final int FRAME_34 = 34;
	public static final int FRAME_35 = 35;
	public static final int FRAME_36 = 36;
	public static final int FRAME_37 = 37;
	public static final int FRAME_38 = 38;
	public static final int FRAME_39 = 39;
	public static final int FRAME_40 = 40;
	public static final int FRAME_41 = 41;
	public static final int FRAME_42 = 42;
	public static final int FRAME_43 = 43;
	public static final int FRAME_44 = 44;
	public static final int FRAME_45 = 45;
	public static final int FRAME_46 = 46;
	public static final int FRAME_47 = 47;
	public static final int FRAME_53 = 53;
	public static final int FRAME_ARROW = 52;
	public static final int FRAME_56 = 56;
	public static final int FRAME_ARROW_EVENT = 92;
	/**
	 * FRAME_BOX2 (112) is the highest frame index, so NUM_FRAMES = 112 + 1 = 113.
	 */
	public static final int FRAME_BOX2 = 112;
	public static final int FRAME_BOX_FRAME_EFFECT = 85;
	public static final int FRAME_BOX_WOMAN = 111;
	public static final int FRAME_IGM_EFFECT = 94;
	public static final int FRAME_IGM_NORMAL = 93;
	/**
	 * FRAME_SECONDARY_OBJECTIVE (74) is far from FRAME_SECONDARY_OBJECTIVE_COMPLETE (54), unlike
	 * the plain objective pair at 22 and 23.
	 */
	public static final int FRAME_SECONDARY_OBJECTIVE = 74;
	public static final int FRAME_SECONDARY_OBJECTIVE_COMPLETE = 54;
	public static final int FRAME_55 = 55;
	public static final int FRAME_58 = 58;
	public static final int FRAME_59 = 59;
	public static final int FRAME_83 = 83;
	public static final int FRAME_69 = 69;
	public static final int FRAME_70 = 70;
	public static final int FRAME_71 = 71;
	public static final int FRAME_72 = 72;
	public static final int FRAME_73 = 73;
	public static final int FRAME_79 = 79;
	public static final int FRAME_80 = 80;
	public static final int FRAME_81 = 81;
	public static final int FRAME_86 = 86;
	public static final int FRAME_87 = 87;
	public static final int FRAME_88 = 88;
	public static final int FRAME_89 = 89;
	public static final int FRAME_90 = 90;
	public static final int FRAME_91 = 91;
	public static final int FRAME_97 = 97;
	public static final int FRAME_98 = 98;
	public static final int FRAME_99 = 99;
	public static final int FRAME_100 = 100;
	public static final int FRAME_101 = 101;
	public static final int FRAME_102 = 102;
	public static final int FRAME_103 = 103;
	public static final int FRAME_104 = 104;
	public static final int FRAME_105 = 105;
	public static final int FRAME_106 = 106;
	public static final int FRAME_107 = 107;
	public static final int FRAME_108 = 108;
	public static final int FRAME_109 = 109;
	public static final int FRAME_110 = 110;
	/**
	 * Tower and loading entries run built 75, link 76, loading detail 77, loading 78; the small
	 * set holds the same four at 71 to 74, each 4 lower.
	 */
	public static final int FRAME_TOWER_BUILT = 75;
	public static final int FRAME_TOWER_LINK = 76;
}
