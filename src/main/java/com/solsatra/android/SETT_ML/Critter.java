/*
 * Field offsets of a six-slot critter record, where the limit area at 3 sits between direction and
 * the idle timer, plus animation and state numbers.
 */
package com.solsatra.android.SETT_ML;

interface Critter
{
	int k_data_state =0x00 ;
	int k_data_type = 0x01;
	int k_data_direction = 0x02;
	int k_data_timer_idle = 0x04;
	int k_data_palette = 0x05;
	
	int k_data_limit_area = 0x03;
	
	int k_data_size = 0x06;
	
	int k_collision_tolerance = 4096;

	
	int k_anim_up 		= 0;
	int k_anim_down		= 1;
	int k_anim_left		= 2;
	int k_anim_right	= 3;
	int k_anim_idle 	= 4;	
	
	int k_state_idle = 0;
	int k_state_move = 1;

	
	int k_anim_length	= 5120;
	
	int k_time_idle	= 36;

}
