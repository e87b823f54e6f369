/*
 * Identifiers of attack wave types and the layout of each wave's parameter row: an interval
 * followed by three army groups.
 */
package com.solsatra.android.SETT_ML;

interface AttackWaves {
	
	// types
	int k_type_amount = 27;
	
	int k_type_test = 0;
	
	// level data
	int k_type_l3_wave1 = 1;
	int k_type_l4_wave1 = 2;
	int k_type_l4_wave2 = 3;
	int k_type_l4_wave3 = 4;
	int k_type_l5_wave1 = 5;
	int k_type_l6_wave1 = 6;
	int k_type_l6_wave2 = 7;
	int k_type_l6_wave3 = 8;
	int k_type_l7_wave1_1 = 9;
	int k_type_l7_wave1_2 = 10;
	int k_type_l7_wavesiegesupport = 11;
	int k_type_l8_wave1 = 12;
	int k_type_l8_wave2 = 13;
	int k_type_l9_wave1 = 14;
	int k_type_l9_wave2 = 15;
	int k_type_l10_wave1 = 16;
	int k_type_l10_wave2 = 17;
	int k_type_l11_wave1 = 18;
	int k_type_l11_waveship = 19;
	int k_type_l12_wave1 = 20;
	int k_type_l12_wavebossleft = 21;
	int k_type_l12_wave3 = 22;
	int k_type_wave_siege = 23;
	int k_type_wave_ship = 24;
	int k_type_l12_wave5 = 25;
	int k_type_waveragnok = 26;
	
	// params indexes
	int k_param_waves_interval = 0;
	
	int k_param_army1_kind = 1;	
	int k_param_army1_amount = 2;	
	int k_param_army1_increment = 3;	
	
	int k_param_army2_kind = 4;	
	int k_param_army2_amount = 5;	
	int k_param_army2_increment = 6;
	
	int k_param_army3_kind = 7;	
	int k_param_army3_amount = 8;	
	int k_param_army3_increment = 9;	
	
	/**
	 * 9 + 1 = 10 slots per row, taken from the last index, so adding a group means updating this
	 * expression.
	 */
	int k_param_amount = k_param_army3_increment + 1;
	
}
