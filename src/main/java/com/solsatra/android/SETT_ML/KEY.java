/*
 * Byte and int codes for keys and input actions. It holds the logical keys 1 to 19, the Android
 * D-pad codes, and several int groups that reuse the same values, so a code from one group can be
 * compared against another. INVALID (-1) and DUMMY (0) lie outside the real key range.
 */
package com.solsatra.android.SETT_ML;

interface KEY
{
	public static final byte INVALID = -1;
	public static final byte DUMMY = 0;
	public static final byte UP = (byte)1;
	public static final byte DOWN = (byte)2;
	public static final byte LEFT = (byte)3;
	public static final byte RIGHT = (byte)4;
	public static final byte SELECT = (byte)5;
	public static final byte NUM0 = (byte)6;
	public static final byte NUM1 = (byte)7;
	public static final byte NUM2 = (byte)8;
	public static final byte NUM3 = (byte)9;
	public static final byte NUM4 = (byte)10;
	public static final byte NUM5 = (byte)11;
	public static final byte NUM6 = (byte)12;
	public static final byte NUM7 = (byte)13;
	public static final byte NUM8 = (byte)14;
	public static final byte NUM9 = (byte)15;
	public static final byte STAR = (byte)16;
	public static final byte POUND = (byte)17;
	public static final byte MENU_OK = (byte)18;
	public static final byte MENU_BACK = (byte)19;
	
	/**
	 * The KEY_*_ANDR values equal Android KeyEvent's KEYCODE_DPAD_UP (19), DOWN (20), LEFT (21),
	 * RIGHT (22) and CENTER (23). Because 19 is also MENU_BACK, compare these only against raw
	 * Android codes, not against the logical keys.
	 */
	public static final byte KEY_UP_ANDR = (byte)19;

	public static final byte KEY_LEFT_ANDR = (byte)21;
	public static final byte KEY_RIGHT_ANDR = (byte)22;
	public static final byte KEY_FIRE_ANDR = (byte)23;
	public static final byte KEY_DOWN_ANDR = (byte)20;

	/**
	 * ACTION is the same value as SELECT (5), and CENTER_ON_EVENT is the same value as STAR (16).
	 */
	public static final int ACTION = 5;
	public static final int CENTER_ON_EVENT = 16;
	
	/**
	 * This is one more than the highest logical code, MENU_BACK (19), so an array of this length
	 * can be indexed by every code from DUMMY to MENU_BACK; INVALID is not a valid index.
	 */
	public static final byte k_nbKey = 20;
	/**
	 * TARGET_UP through TARGET_SELECT equal UP through SELECT, and the diagonals equal the keypad
	 * codes NUM1 (7), NUM3 (9), NUM7 (13) and NUM9 (15).
	 */
	public static final int TARGET_UP = 1;
	public static final int TARGET_DOWN = 2;
	public static final int TARGET_LEFT = 3;
	public static final int TARGET_RIGHT = 4;
	public static final int TARGET_SELECT = 5;
	public static final int TARGET_UP_LEFT = 7;
	public static final int TARGET_UP_RIGHT = 9;
	public static final int TARGET_DOWN_LEFT = 13;
	public static final int TARGET_DOWN_RIGHT = 15;
	
	public static final int MENU_UP = 1;
	public static final int MENU_DOWN = 2;
	public static final int MENU_LEFT = 3;
	public static final int MENU_RIGHT = 4;
	public static final int MENU_SELECT = 5;
	
	
	/**
	 * These match NUM0 (6), POUND (17), MENU_BACK (19) and MENU_OK (18).
	 */
	public static final int SHOW_OBJECTIVES = 6;
	public static final int SHOW_WARES = 17;
	public static final int SHOW_SPEED_CONTROLS = 19;
	public static final int SHOW_INGAME_MENU = 18;
	
	/**
	 * Consecutive indices 0 to 7, one for each cheat sequence.
	 */
	public static final int SEQUENCE_CHEAT_END_LEVEL_WIN = 0;
	public static final int SEQUENCE_CHEAT_UNLOCK_LEVELS_ANDROID = 1;
	public static final int SEQUENCE_CHEAT_UNLOCK_LEVELS = 2;
	public static final int SEQUENCE_CHEAT_GIVE_RESOURCES = 3;
	public static final int SEQUENCE_CHEAT_GAME_SPEED = 4;
	public static final int SEQUENCE_CHEAT_DEBUG_COLLISIONS = 5;
	public static final int SEQUENCE_CHEAT_DEBUG_ARMIES = 6;
	public static final int SEQUENCE_CHEAT_DEBUG_FPS = 7;
}
