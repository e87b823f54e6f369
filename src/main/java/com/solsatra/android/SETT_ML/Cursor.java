/*
 * Cursor layout, animation, colour and hint-message constants, plus snap distances for picking
 * people and buildings and negative target codes.
 */
package com.solsatra.android.SETT_ML;

interface Cursor
{	
	int k_border_tile_length = 34;	
	int k_tile_length = 44;
	int k_cross_width = 20;	
	int k_cross_height = 25;
	
	int k_cross_xcenter = 1;
	int k_cross_ycenter = 27;
	
	/**
	 * Integer division makes 25/2 equal 12, so the cross spans x -9 to 11 and y 15 to 39 around
	 * its centre at 1, 27.
	 */
	int k_cross_x_start = k_cross_xcenter - k_cross_width/2;	
	int k_cross_y_start = k_cross_ycenter - k_cross_height /2;	
	int k_cross_x_end = k_cross_xcenter + k_cross_width/2;	
	int k_cross_y_end = k_cross_ycenter + k_cross_height /2;
	
	int k_max_offset = 6;
	
	int k_anim_time = 7;
	int k_anim_speed = 219;
		
	int k_sin_perspective = 116;
	int k_cos_perspective = 228;
	int k_angle_perspective_alpha = 27;
	
	
	int k_draw_border = 0;
	int k_draw_upper_part = 1;
	int k_draw_bottom_part = 2;

	
	int k_color_1 = 0xFEC512;
	int k_color_2 = 0xFF8F10;
	int k_color_3 = 0xD45814;
			
	int k_target_none = -1;
	
	
	int k_hud_w = 50;
	int k_hud_h = 4;
	
	int k_selection_time = 8;
	
	int k_hud_color_border = 0x000000;
	int k_hud_color_back = 0x000000;
	int k_hud_color_front_1 = 0x00FF00;
	int k_hud_color_front_2 = 0x00FFFF;
	
	int k_hud_offset_y = 2;
	int k_hud_y = 43;

	// cursor message
	
	int k_msg_font =  3;
	int k_msg_pal = 0;	
	
	int k_msg_show_time = 10; // frames
	int k_msg_hide_time = k_msg_show_time; // frames
	int k_msg_display_time = 20; // frames
	
	/**
	 * Message states are numbered 0 to 3; show and hide each last 10 frames, and displayed lasts
	 * 20.
	 */
	int k_msg_state_hidden = 0;
	int k_msg_state_show = 1;
	int k_msg_state_displayed = 2;
	int k_msg_state_hide = 3;
	
	int k_msg_w_offset = 0;
	int k_msg_yoffset = 40;
	
	int k_hint_y = k_msg_yoffset;
	int k_res_y =k_msg_yoffset;
	
	int k_zzz_xoffset = 0;
	int k_zzz_yoffset = -k_msg_yoffset;
	
	int k_snap_distance_people = 4096;
	
	int k_snap_distance_buildings_x = 12288;
	int k_snap_distance_buildings_y = 6144;
	
	int k_yposition = 2560;
	
	/**
	 * -1 and -2 keep these two special targets apart from each other.
	 */
	int k_target_resource_point = -2;
	
}
