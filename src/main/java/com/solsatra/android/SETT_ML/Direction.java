package com.solsatra.android.SETT_ML;

interface Direction {

	boolean k_use_straight = true;
	boolean k_dont_use_straight = !k_use_straight;
	boolean k_update_direction = true;
	boolean k_dont_update_direction = !k_update_direction;
	
	
	int k_direction_mask = 0x7;
	
	/**
	 * Eight directions in 45 degree steps, counterclockwise from right; masking with 0x7 wraps, so
	 * (k_left + 4) & 7 = k_right.
	 */
	int k_right = 0;
	int k_up_right = 1;
	int k_up = 2;
	int k_up_left = 3;
	int k_left = 4;
	int k_down_left = 5;
	int k_down = 6;
	int k_down_right = 7;

	/**
	 * The number of directions.
	 */
	int k_total = 8;
	
	// limit for checking the tangent of a direction
	int k_tan_direction_limit = 128;

}
