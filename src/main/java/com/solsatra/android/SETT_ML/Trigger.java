/*
 * Gives slot indices into trigger data, bounded by k_data_max so that slots run from 0 to 6; many
 * names share the values 4, 5 and 6.
 */
package com.solsatra.android.SETT_ML;

interface Trigger
{
	int k_data_action					= 0;
	/**
	 * Equals k_data_action + k_n_actions, 0 + 3, the slot just past three slots that start at 0.
	 */
	int k_data_nb_activation_times		= 3;			//amount of times to be called

	int k_n_actions					= 3;
	
	/**
	 * This and the names below reuse slots 4 to 6, so any two names with the same value read the
	 * same int.
	 */
	int k_data_victory = 4;
	int k_data_flags = 4;
	int k_data_timer_time = 4;
	int k_data_building_type = 5;
	int k_data_buildings_amount = 5;
	int k_data_visits_amount = 5;
	int k_data_buildings_building = 4;
	int k_data_activator_id = 4;
	int k_data_area = 5;
	int k_data_build_state = 6;
	int k_data_resource_type = 4;
	int k_data_resource_amount = 5;
	int k_data_resource_point = 4;
	int k_data_hint_limit_area = 6;
	int k_data_hint_frame = 5;
	int k_data_hint_placeholder = 4;
	int k_data_fails_amount = 4;
	int k_data_outpost = 4;
	int k_data_outpost_waves = 5;
	int k_data_target_flags = 5;
	int k_data_target_building = 4;
	int k_data_dead_unit = 4;

	int k_data_max	= 7;
	
}
