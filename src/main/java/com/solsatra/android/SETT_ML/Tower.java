/*
 * Holds tower constants: data slot indices 28 to 38, with k_data_size at 39 one past the highest,
 * order codes 0 to 3, state codes 8 to 12, and fixed numbers for damage, defense, arrows and
 * visibility.
 */
package com.solsatra.android.SETT_ML;

interface Tower
{
	int k_data_enemy_id = 31;
	
	int k_data_leave_timer = 30;
	int k_data_order	= 28;
	int k_data_order_timer = 29;
	
	int k_tower_resource = 13;	
	int k_data_archers_inside =  32;
	int k_data_arrow_x = 33;
	int k_data_arrow_y = 34;
	int k_data_target_x = 35;
	int k_data_target_y = 36;
	int k_data_speed_x = 37;
	int k_data_speed_y = 38;
	int k_data_size = 39;

	/**
	 * Refers to k_order_find_enemy, declared below; both are compile-time constants, so the
	 * default order resolves to 1.
	 */
	int k_default_order = Tower.k_order_find_enemy;
	
	//order types
	int k_order_do_nothing				= 0;
	int k_order_find_enemy				= 1;
	int k_order_fight_enemy				= 2;
	int k_order_leave_tower				= 3;	 
	/**
	 * The state codes 8 to 12 share no value with the order codes 0 to 3.
	 */
	int k_state_looking = 8;
	int k_state_attack = 10;
	int k_state_engaged = 9;
	int k_state_do_nothing = 12;
	
	int k_randomizer_cool_down				= 3;
	int k_state_after_attack					= 11;

	int k_archers_power_modifier = 40;
	
	int k_max_defense							= 8;
	int k_max_damage							= 45;
	 
	 int k_fire_multiplier_on_shield				= 4; 	 
	 int k_frame_archers_1 = 5;
	 int k_arrow_spear_factor = 3;
	 int k_arrow_color_body = 0x00e3a619; 
	 int k_arrow_color_spear = 0xffffff;
	 /**
	  * Shifting left by 4 multiplies by 16, so 0x3c0 (960) becomes 15360 (0x3c00).
	  */
	 int k_arrow_shoot_dy = 0x000003c0 << 4;
	 int k_arrow_target_dy = 0x00000d00;
	 	 
	 boolean k_use_parabolics = true;
	 boolean k_use_double_parabolics = true;
	 
	 int k_visibility_distance = 7;
	 
	 int k_looking_update_time = 5;	
	 int k_tower_unit_kind = 0;
}
