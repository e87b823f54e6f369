/*
 * Unit kind ids 0 to 13 and the column indexes of each kind's parameter row. k_kind_amount and
 * k_param_amount equal the number of ids listed, 14 and 9, so they give the table sizes.
 */
package com.solsatra.android.SETT_ML;

interface ArmyData {
	
	int k_kind_bowman = 0;
	int k_kind_militia = 1;
	int k_kind_footman = 2;
	int k_kind_swordsman = 3;
	int k_kind_duelist = 4;
	int k_kind_berserk = 5;
	int k_kind_boat = 6;
	int k_kind_siege = 7;
	int k_kind_knight = 8;
	int k_kind_ship = 9;
	int k_kind_wall = 10;
	int k_kind_destroyer = 11;
	int k_kind_runningship = 12;
	int k_kind_ragnok = 13;

	int k_kind_amount = 14;
	
	int k_param_amount = 9;
	int k_param_sprite = 0;
	int k_param_palette = 1;
	int k_param_start_anim = 2;
	int k_param_hitpoints = 3;
	int k_param_defence = 4;
	int k_param_movement_speed = 5;
	int k_param_shield_strength = 6;
	int k_param_tower_resistance = 7;
	int k_param_defence_fails = 8;	

}
