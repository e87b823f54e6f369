/*
 * Names animation indices 0 to 11 and frame indices 0 to 77, each range without gaps, so NUM_ANIMS
 * and NUM_FRAMES are one past the highest value. The names are shared with SPR_MENUINTERFACE, but
 * the numbers only partly agree. FRAME_CURSOR is 26 in both, for example, while FRAME_STAR_ACTIVE
 * is 64 here and 68 there. Code that works with both sets must look each name up in the interface
 * it reads from.
 */
package com.solsatra.android.SETT_ML;

interface SPR_MENUINTERFACE_SMALL {
	/**
	 * The background, left and right borders, ornaments, selection, objective, cursor and box
	 * entries keep the same numbers as in the larger set.
	 */
	public static final int FRAME_BG_TEXTURE = 0;
	public static final int FRAME_BOX = 50;
	public static final int FRAME_BOX_FRAME = 48;
	public static final int FRAME_BOX_FRAME_WITHOUT_SHADOW = 49;
	public static final int FRAME_BOX_HIGHLIGHT = 51;
	/**
	 * Border and corner order differs from the larger set: bottom border 3, top border 4 and
	 * top-left corner 5 here, against 5, 3 and 4 there.
	 */
	public static final int FRAME_BORDER_BOTTOM = 3;
	public static final int FRAME_BORDER_LEFT = 1;
	public static final int FRAME_BORDER_RIGHT = 2;
	public static final int FRAME_BORDER_TOP = 4;
	public static final int FRAME_CURSOR = 26;
	public static final int FRAME_CURSOR_SMALL = 27;
	public static final int FRAME_NORMAL = 25;
	public static final int FRAME_OBJECTIVE = 22;
	public static final int FRAME_OBJECTIVE_COMPLETE = 23;
	public static final int FRAME_ORNAMENT_SMALL_UL = 9;
	public static final int FRAME_ORNAMENT_SMALL_UR = 10;
	public static final int FRAME_ORNAMENT_SMALL_DL = 11;
	public static final int FRAME_ORNAMENT_SMALL_DR = 12;
	public static final int FRAME_ORNAMENT_BIG_UL = 13;
	public static final int FRAME_ORNAMENT_BIG_UR = 14;
	public static final int FRAME_ORNAMENT_BIG_DL = 15;
	public static final int FRAME_ORNAMENT_BIG_DR = 16;
	public static final int FRAME_ORNAMENT_MEDIUM = 17;
	public static final int FRAME_CORNER_TOP_LEFT = 5;
	public static final int FRAME_CORNER_TOP_RIGHT = 6;
	public static final int FRAME_CORNER_BOTTOM_LEFT = 7;
	public static final int FRAME_CORNER_BOTTOM_RIGHT = 8;
	public static final int FRAME_SEL_UNDERLINE = 18;
	public static final int FRAME_SEL_UNDERLINE_SINGLE = 19;
	public static final int FRAME_SEL_ARROW = 20;
	public static final int FRAME_SEL_ARROW2 = 21;
	public static final int FRAME_DISABLED = 24;
	/**
	 * Star cursor 62, inactive 63 and active 64 keep the larger set's order, each 4 lower than
	 * there.
	 */
	public static final int FRAME_STAR_CURSOR = 62;
	/**
	 * FRAME_HUD_DELIMITER is 61 and FRAME_CHANGE_SPEED 60 here, against 65 and 63 in the larger
	 * set, so the offset between the two sets is not constant.
	 */
	public static final int FRAME_HUD_DELIMITER = 61;
	public static final int FRAME_CHANGE_SPEED = 60;
	public static final int FRAME_MENU_ARROW = 57;
	public static final int FRAME_SMALL_ARROW = 59;
	public static final int FRAME_77 = 77;
	public static final int FRAME_75 = 75;
	public static final int FRAME_76 = 76;
	/**
	 * FRAME_LOADING 74 comes right after FRAME_LOADING_DETAIL 73, with tower built 71 and link 72
	 * just before them; FRAME_75 to FRAME_77 follow that block.
	 */
	public static final int FRAME_LOADING = 74;
	public static final int FRAME_52 = 52;
	public static final int FRAME_SECONDARY_OBJECTIVE_COMPLETE = 54;
	public static final int FRAME_47 = 47;
	public static final int FRAME_37 = 37;
	public static final int FRAME_38 = 38;
	public static final int FRAME_42 = 42;
	public static final int FRAME_43 = 43;
	public static final int FRAME_44 = 44;
	public static final int FRAME_34 = 34;
	public static final int FRAME_65 = 65;
	public static final int FRAME_69 = 69;
	public static final int FRAME_41 = 41;
	public static final int FRAME_28 = 28;
	public static final int FRAME_39 = 39;
	public static final int FRAME_40 = 40;
	public static final int FRAME_53 = 53;
	public static final int FRAME_45 = 45;
	public static final int FRAME_30 = 30;
	public static final int FRAME_31 = 31;
	public static final int FRAME_32 = 32;
	public static final int FRAME_33 = 33;
	public static final int FRAME_29 = 29;
	public static final int FRAME_35 = 35;
	public static final int FRAME_36 = 36;
	public static final int FRAME_55 = 55;
	public static final int FRAME_66 = 66;
	public static final int FRAME_46 = 46;
	/**
	 * FRAME_SECONDARY_OBJECTIVE is 70 here but 74 in the larger set, while
	 * FRAME_SECONDARY_OBJECTIVE_COMPLETE is 54 in both.
	 */
	public static final int FRAME_SECONDARY_OBJECTIVE = 70;
	public static final int FRAME_67 = 67;
	public static final int FRAME_68 = 68;
	public static final int FRAME_STAR_INACTIVE = 63;
	public static final int FRAME_STAR_ACTIVE = 64;
	public static final int FRAME_58 = 58;
	public static final int FRAME_56 = 56;
	public static final int FRAME_TOWER_BUILT = 71;
	public static final int FRAME_TOWER_LINK = 72;
	public static final int FRAME_LOADING_DETAIL = 73;
	/**
	 * Only twelve animations are named here, without the EFFECT or VERTICAL entries of the larger
	 * set, so the same ANIM name maps to a different index, e.g. ANIM_UNLOCK is 3 here and 5
	 * there.
	 */
	public static final int NUM_ANIMS = 12;
	public static final int NUM_FRAMES = 78;
	public static final int NUM_MODULES = 72;
	public static final int ANIM_OBJECTIVE_COMPLETE = 2;
	public static final int ANIM_SCROLL_ARROW_BOTTOM = 1;
	public static final int ANIM_SCROLL_ARROW_HORISONTAL_LEFT = 4;
	public static final int ANIM_SCROLL_ARROW_HORISONTAL_RIGHT = 5;
	public static final int ANIM_SCROLL_ARROW_HORISONTAL_SMALL_LEFT = 8;
	public static final int ANIM_SCROLL_ARROW_HORISONTAL_SMALL_RIGHT = 9;
	public static final int ANIM_SCROLL_ARROW_SMALL_BOTTOM = 11;
	public static final int ANIM_SCROLL_ARROW_SMALL_TOP = 10;
	public static final int ANIM_SCROLL_ARROW_TOP = 0;
	public static final int ANIM_SECONDARY_OBJECTIVE_COMPLETE = 7;
	public static final int ANIM_UNLOCK = 3;
	public static final int ANIM_BOX_POPUP = 6;
}
