/*
 * Indices into an outpost's parameter list and data array, plus its timing and army slot limits.
 */
package com.solsatra.android.SETT_ML;

interface Outpost {
    
    int k_parameter_sprite = 0;
    int k_parameter_animation = 1;
    int k_parameter_target_building = 2;
    int k_parameter_waves_type = 3;
    int k_parameter_initial_pause = 4;
    int k_parameter_escape_building = 5;
    int k_parameter_boss_id = 6;
    
	
	int k_leave_outpost_interval = 30;
	
	/**
	 * Three slots of three members give nine members in total.
	 */
	int max_army_slots = 3;
	int army_slot_members = 3;
	
	
    int k_data_timer = 0;
    int k_data_waves_counter = 1;
    int k_data_current_wave_type = 2;
    int k_data_current_slot = 3;
    int k_data_current_unit = 4;
    int k_data_target_building =  5;
    int k_data_escape_building = 6;
    int k_data_boss_id = 7;
    
    /**
     * Data indices run 0 to 7, so 8 slots.
     */
    int k_data_size = 8;
    
    
}
