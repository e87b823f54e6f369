/*
 * Lays out upgrade data slots and derives later offsets from earlier ones, so moving one slot
 * moves those built on it.
 */
package com.solsatra.android.SETT_ML;

//---------------------------------------------------------------------------------------------
//upgrades
//---------------------------------------------------------------------------------------------
interface Upgrades {

	int k_n_invention_points_default	= 2;
	/**
	 * Equals Upgrade.k_type_amount, 13, the first value past every upgrade type.
	 */
	int k_type_buildings = 13;
	int k_data_res = 0;
	int k_costs_amount = 3;
	int k_data_cost = k_data_res + k_costs_amount;
	int k_data_unlock = 6;
	int k_data_value = k_data_unlock+1;
	/**
	 * 6 + 1 + 1 = 8.
	 */
	int k_data_size = k_data_value+1;
	
}
