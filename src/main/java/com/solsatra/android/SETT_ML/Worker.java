/*
 * Defines worker constants: order codes 0 to 9, unit types 0 to 3, animation counts, and slot
 * indices 35 to 45 of worker data, whose length k_data_size is derived as 46. Producer slots reuse
 * emotion slots, and the five special names alias slots 41 to 45 in order.
 */
package com.solsatra.android.SETT_ML;

//---------------------------------------------------------------------------------------------
//living units
//---------------------------------------------------------------------------------------------

interface Worker
{
	//kinds
	int k_kind_amount				= 4;
	
	//animations
	
	 int	k_anim_walk						= 0;
	
	//max transport capacity per unit
	int k_max_transport_capacity		= 2;
	
	//moving speed of workers
	int k_moving_speed				= 2; 
	
	//orders
	
	 int k_order_get_resource			= 0;
	 int k_order_return				= 1;
	 int k_order_return_to_building		= 2;
	 int k_order_get_product			= 3;
	 int k_order_deliver_product		= 4;
	 int k_order_get_build_material		= 5;
	 int k_order_return_townhall		= 6;
	 int k_order_gather					= 7;
	 int k_order_return_gathered		= 8;
	 int k_order_run_kidnapped			= 9;
	
	 int k_state_unload					= 3;
	 int k_state_producing				= 4;
	
	// anim count defines
	 int k_anim_carry	= 4;
	 int k_anim_build	= 8; // same as gather anim
	 int k_anim_gather_common = 8;
	 int k_anim_gather_wood = 18;
	 int k_anim_gather_fish = 20;	
	 int k_anim_total	= 48; 
	 
	 int k_data_time_multiplier = 44;
	
	//unit types
	
	 int k_type_free					= 0;
	 int k_type_helper					= 1;
	 int k_type_producer				= 2;
	 int k_type_kidnapped				= 3;
	 
	 /**
	  * Resolves to 1 through WorkerData, so a kidnapped worker pairs kind 1 with type 3.
	  */
	 int k_kidnapped_woman_kind			= WorkerData.k_kind_woman_sexy;
	 int k_kidnapped_woman_type			= k_type_kidnapped;
	
	
	int k_data_kind = 35;
	int k_data_carry = 36;
	int k_data_carry_amount = 37;
	int k_data_carry_return = 38;
	int k_data_carry_return_amount = 39;
	int k_data_order_timer = 40;
	int k_data_emotion_time = 41;
	int k_data_emotion_draw = 42;
	int k_data_building = 43;
	
	/**
	 * Shares 41 with k_data_emotion_time, and k_data_product shares 42 with k_data_emotion_draw,
	 * so each pair of names reads and writes the same int.
	 */
	int k_data_production_timer = 41;
	int k_data_product = 42;
	
	int k_data_special_1 = k_data_production_timer;
	int k_data_special_2 = k_data_product;
	int k_data_special_3 = k_data_building;
	
	int k_data_special_4 = k_data_time_multiplier;
	int k_data_raw_production = 45;
	int k_data_special_5 = k_data_raw_production;
	
	/**
	 * Derived from the last special slot, 45 + 1 = 46, so renumbering k_data_raw_production
	 * changes the size as well.
	 */
	int k_data_size = k_data_special_5 + 1;
}
