/*
 * Building type ids 0 to 22, with k_type_amount 23 as their count. k_type_none is 100, past that
 * range, so it can mark "no building" without clashing with a real type.
 */
package com.solsatra.android.SETT_ML;

interface Building {

	
	int k_type_woodcutter 	= 0;
	int k_type_lumber_mill 	= 1;
	int k_type_quarry 		= 2;
	int k_type_fishery 		= 3;
	int k_type_iron_mine 	= 4;
	int k_type_gold_mine 	= 5;
	int k_type_armory 		= 6;
	int k_type_cow_farm 	= 7;
	int k_type_butcher 		= 8;
	int k_type_tanner 		= 9;
	int k_type_coal_mine 	= 10;
	int k_type_smelter 		= 11;
	int k_type_mint 		= 12;
	int k_type_weaponsmith	= 13;
	int k_type_barracks		= 14;
	int k_type_guardtower	= 15;
	int k_type_bridge		= 16;
	int k_type_inventor		= 17;
	int k_type_ship			= 18;
	int k_type_firetower	= 19;
	int k_type_explosivetower	= 20;
	int k_type_longrangetower	= 21;
	int k_type_slowtower		= 22;
	int k_type_amount		= 23;
	
	int k_type_none = 100;

}
