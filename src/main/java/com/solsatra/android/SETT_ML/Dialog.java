/*
 * Layout of the dialog box and its text area in screen pixels.
 */
package com.solsatra.android.SETT_ML;

interface Dialog 
{
	int k_box_t = 175;
	int k_box_b = 268;
	/**
	 * 268 - 175 = 93, and the centre (268 + 175) / 2 truncates to 221.
	 */
	int k_box_h = k_box_b - k_box_t;
	int k_margin_left = -10;
	int k_margin_right = k_margin_left;

	int k_box_ycenter = (k_box_b + k_box_t)/2;
	
	/**
	 * The box runs from -10 to 490, 500 wide, overhanging the 480-pixel screen by 10 on each side.
	 */
	int k_box_l = -10;
	int k_box_r = 490;
	int k_box_w = 500;
	int k_box_xcenter = 240;
	int k_box_x = k_margin_left;
	int k_box_y = k_box_t;
	
	int k_text_w = 468;
	int k_text_h = 52;
	int k_text_x = 6;
	int k_text_y = 193;
	
	/**
	 * The text area's right edge is 6 + 468 = 474 and its bottom is 193 + 52 = 245.
	 */
	int k_text_r = k_text_x + k_text_w;
	int k_text_b = k_text_y + k_text_h;
	
	int k_text_l = k_text_x;
	int k_text_t = k_text_y;
	
	int k_text_y_offset = 0;
	
	int k_text_pal = 0;
	
	int k_text_font = 4;

	int k_key_hints_pal = 0;
	
	int k_key_hints_y = 267;
	int k_key_hints_font = 4;
	
	int k_text_margin_left = 7;
	int k_text_margin_right = k_text_margin_left;
	int k_text_margin_top = 9;
	int k_text_margin_bottom = k_text_margin_top + 5;

	int k_margin_bottom = 1;
	int k_textclip_dy = 2;
	
	int k_talker_hero = 2;
	int k_talker_princess = 1;
	int k_talker_viking = 3;

	// Talkers
	int k_talker_hero_sprite = 0;
	int k_talker_princess_sprite = 0;
	int k_talker_viking_sprite = 0;
}
