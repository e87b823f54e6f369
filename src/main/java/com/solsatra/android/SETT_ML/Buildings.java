/*
 * Shared constants for buildings: capacity limits, column indexes of each type's parameter row,
 * slot offsets into each building's data stack, state numbers and sub-table layouts. Multi-slot
 * entries take consecutive indexes, so the gap to the next index shows an entry's width.
 */
package com.solsatra.android.SETT_ML;

interface Buildings {
	
	int k_max_path_length = 25;
	
	
	int k_max_transport_workers = 3;
	
	int k_max_road_links = 4;

	int k_max_resources = 3;
	int k_max_resource_requests = 3;
	int k_max_resource_storage = 5;
	int k_materials_request_time = 30;
	
	int k_max_build_materials = 2;
	int k_max_product_storage = 5;
	
	int k_param_amount = 23;
	int k_param_building_time = 0;
	/**
	 * Build resources use slots 1 and 2 and build cost uses 3 and 4, matching
	 * k_max_build_materials of 2. Build allow uses 5 and 6, matching k_tech_tree_allow_amount.
	 */
	int k_param_build_resources = 1;
	int k_param_build_cost = 3;
	int k_param_build_allow = 5;
	int k_param_build_level_unlock = 7;
	int k_param_upgrade = 8;
	int k_param_placeholder = 9;
	int k_param_sprite = 10;
	int k_param_zorder = 11;
	/**
	 * Resource takes 12 to 14, one slot for each of k_max_resources. Menu frame follows build anim
	 * at 21 and tower type sits at 22, so a row has 23 columns.
	 */
	int k_param_resource = 12;
	int k_param_product = 15;
	int k_param_product_amount = 16;
	int k_param_nb_transport_slots = 17;
	int k_param_production_time = 18;
	int k_param_normal_anim = 19;
	int k_param_build_anim = 20;
	int k_param_menu_frame = k_param_build_anim + 1;
	int k_param_tower_type = 22;
	
	int k_build_anim_offset_x = 20;
	int k_build_anim_offset_y = k_build_anim_offset_x/2; 
	
	// data stack
	int k_data_state = 	0x0;
	int k_data_type = 	0x1;
	int k_data_build_res_amount = 	0x2;
	int k_data_resources = 	0x6;
	int k_data_build_res_requests = 	0x4;
	int k_data_pending_requests = 	0xC;
	int k_data_timer_carry_materials = 	0xA;
	int k_data_timer_delivery = 	0xB;
	int k_data_product = 	0x9;
	int k_data_pending_delivery = 	0xF;	
	int k_data_build_locked = 	0x10;
	int k_data_flipx = 	0x11;
	int k_data_default_building = 	0x12;
	int k_data_transporters = 	0x13;
	int k_data_state_before_demolish = 	0x17;
	int k_data_timer_demolish = 	0x16;
	int k_data_timer_construction = 	0x18;
	int k_data_timer_product_delivery = 	0x19;
	int k_data_worker = 	0x1A;
	int k_data_resource_point_index = 	0x1B;
	int k_data_size = 	0x27;
	
	/**
	 * Equals the worker offset, 0x1A.
	 */
	int k_common_data_size = 0x1A;
	
	// states
	int k_state_placeholder_hidden = 0;
	int k_state_placeholder_locked = 1;
	int k_state_placeholder_active = 2;
	
	int k_state_construction = 3;
	int k_state_production_on = 4;
	int k_state_production_off = 5;
	int k_state_demolished = 6;
	int k_state_construction_paused = 7;

	int k_common_states = 8;
		
	// place_param entries
	int k_place_param_sprite  = 0;
	int k_place_param_anim    = 1;
	int k_place_param_sizex   = 2;
    int k_place_param_sizey   = 3;
	int k_place_param_amount  = 4;

	// product_param entries
	int k_product_param_carry = 0;
	int k_product_param_trade_course = 1;
	int k_product_param_amount = 2;
	
	int k_upkeep_resource = 2;
	int k_upkeep_multiplier = 2;
	
	int k_tech_tree_allow_amount = 2;
	
	int k_production_data_size = 28;
	
	/**
	 * 2 to the 30th.
	 */
	int k_max_weight = 1073741824;


	int k_demolish_time = 100;
	
	int k_no_parent = -1;
}
