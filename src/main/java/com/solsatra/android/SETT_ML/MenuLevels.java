/*
 * Compile-time constants for the level-selection map: palette indexes for level icons, the map
 * centre, a pixel offset tied to a range of displaced levels, the level-name label, blink and
 * unlock-animation timings, and the bit layout of a per-level status int. Several flags and masks
 * are computed from other constants in this interface, so changing a base value also changes what
 * depends on it.
 */
package com.solsatra.android.SETT_ML;

interface MenuLevels {

	static final boolean k_cache_only_needed_palettes = false;	
	
	static final boolean k_map_displaced_levels_use_for_flag   = true;
	static final boolean k_map_displaced_levels_use_for_cursor = true;
	
	static final boolean k_fillrect_under_level_map = false;
	
	static final int k_map_palette_normal = 0;		
	static final int k_map_palette_locked = 1;
	
	static final int k_map_palette_selected = 2;

	/**
	 * Half of the 480x320 backbuffer declared in Menus, so the map centre is the screen centre.
	 */
	static final int k_map_hcenter = 240;
	static final int k_map_vcenter = 160;
	
	static final int k_map_displaced_levels_dx = 0;
	/**
	 * With dx 0 and dy -50 the offset is purely vertical, 50 px toward smaller y; the range it
	 * pairs with has first and last both set to 10.
	 */
	static final int k_map_displaced_levels_dy =- 50;
	
	static final int k_map_displaced_levels_first = 10;
	static final int k_map_displaced_levels_last  = 10;	
	
	static final boolean k_level_name_box_always_repaint = true;

	static final int k_level_name_font = 4;
	static final int k_level_name_pal = MenuLevels.k_map_palette_locked;
	static final int k_level_name_align = 3;
	static final int k_level_name_x = 240;
	static final int k_level_name_y = 10;	
	
	static final boolean k_level8_icon_overlaps_levels_9_and_10 = true;	
	
	static final boolean k_blink_level_on_select = true;
	/**
	 * Evaluates to true & true = true, and it can only be true while k_blink_level_on_select is
	 * true.
	 */
	static final boolean k_blink_level_on_hover = k_blink_level_on_select & true;
	
	/**
	 * Evaluates to !true & false = false; the trailing & false keeps it false whatever
	 * k_blink_level_on_select holds.
	 */
	static final boolean k_blink_cursor_on_select = !k_blink_level_on_select & false;
	
	static final int k_hover_blink_factor = 3;
	
	static final int k_unlock_blink_factor = 2;
	
	static final int k_icons_ahead = 4;
	static final int k_unlock_anim_time = 32;
	
	// status bits: plays counter in bits 0..2, best result in bits 3..4
	static final int k_status_played_best  = 0;
	static final int k_status_played_2     = 1;
	static final int k_status_played_worst = 2;

	static final int k_status_best_result_bits = 2;
	/**
	 * (3 << 3) gives 0x18, which is bits 3..4.
	 */
	static final int k_status_best_result_mask = ( ( 1 << k_status_best_result_bits ) - 1 ) << MenuLevels.k_status_best_result_pos;	
	/**
	 * The mask above reads this through the qualified name MenuLevels.k_status_best_result_pos,
	 * which is what allows its use before this declaration.
	 */
	static final int k_status_best_result_pos = 3;
	
	static final int k_status_frame_best = 0;
	
	static final int k_status_plays_counter_bits = 3;
	/**
	 * (1 << 3) - 1 = 7 selects bits 0..2, so a plays counter stored there can hold 0..7, which is
	 * why the max value is the mask itself.
	 */
	static final int k_status_plays_counter_mask = ( ( 1 << k_status_plays_counter_bits ) - 1 );	
	static final int k_status_plays_counter_max_value = k_status_plays_counter_mask;
	static final int k_status_plays_counter_pos = 0;
	
	static final int k_anim_status_unlocked_level = 1;	
	
	static final int k_status_amount = 3; 
}
