/*
 * Field offsets of a five-slot collect record, a limit of 15 animations at once, and the timing
 * and motion values of that animation.
 */
package com.solsatra.android.SETT_ML;

interface Collect
{
	int k_data_posx 			= 0x00;
	int k_data_posy 			= 0x01;
	int k_data_time 			= 0x02;
	int k_data_res_type			= 0x03;
	int k_data_res_amount		= 0x04;
	int k_data_size 			= 0x05;
	
	int k_max_anims 			= 15;
	int k_anim_time 			= 20;
	int k_anim_y				= 30;
	int k_anim_speed			= 640;
	int k_anim_height			= 50;
}
