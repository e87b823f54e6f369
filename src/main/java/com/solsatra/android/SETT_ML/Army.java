/*
 * Constants for army units: offsets into a per-unit data stack, fraction ids, state, order and
 * animation numbers, and timing values shared by the unit logic.
 */
package com.solsatra.android.SETT_ML;

interface Army {

	// data stack
	int k_data_kind 			= 0x23;		// kind / amount
	int k_data_fraction 		= 0x24;		// player / enemy
	int k_data_enemy_fraction 	= 0x25;		// player / enemy
	int k_data_shield_hits 		= 0x26;		// hit to destroy barrier
	int k_data_hit_points 		= 0x27;		// stamina
	int k_data_healthbar_timer	= 0x28;		// health bar timer
	int k_data_order_timer		= 0x29;		// army command timer
	int k_data_outpost			= 0x2A;		// outpost id
	int k_data_size				= 0x2B;
	
	int k_randomizer_cool_down = 3;
	int k_shield_factor = 3;
	int k_waiting_woman_time = 20;

	int k_fraction_player	= 0;
	int k_fraction_enemy	= 1;
	
	/**
	 * The army state numbers below, 3 to 7, all lie under this count of 8.
	 */
	int k_common_states = 8;
	// common states
	int k_state_looking = 3;
	int k_state_dying = 5;
	int k_state_dead = 6;
	int k_state_do_nothing = 7;
	int k_state_wait_woman	= 4;	
	
	// orders
	int k_order_none			= -1;
	int k_order_do_nothing		= 0;
	int k_order_dismiss			= 1;
	int k_order_die				= 2;
	int k_order_resurrect		= 3;
	int k_order_goto_tower		= 4;
	int k_order_pass_defence	= 5;
	int k_order_wait_for_woman	= 6;
	int k_order_run_away 		= 7;
	int k_order_back_to_outpost	= 8;
	int k_order_spawn_from_boss	= 9;
	int k_order_guard_outpost	= 10;
	int k_order_run_out_of_map	= 11;

	/**
	 * Animation bases are four apart: walk 0, shielded walk 4, die 8, dead 12.
	 */
	int k_anim_walk = 0;
	int k_anim_walk_with_shield = 4;
	int k_anim_die = 8;
	int k_anim_dead = 12;
	
	int k_looking_update_time = 5;
	int k_defence_base = 5;
		
	int k_train_queue_size = 5;
	int k_train_limit = 10;
	
	int k_dead_body_stay_time = 100;

	// camp
	int k_barracks_send_pause = 10;

	boolean k_archers_teleport = false;
	
	// boss params
	int k_boss_waiting_time = 100;

}
