/*
 * Layout of the in-game menu box. Margins of 25 px on the left, right and bottom give a 430 x 295
 * box at x 25, centred at (240, 147), with the header on the centre line at a fixed y of 30.
 */
package com.solsatra.android.SETT_ML;

interface MenuIngame
{
	static final int k_margin_left = 25;
	static final int k_margin_right = 25;
	static final int k_margin_top = 0;
	static final int k_margin_bottom = 25;
	
	static final int k_box_x = k_margin_left;
	static final int k_box_y = k_margin_top;
	static final int k_box_w = 480 - k_margin_left - k_margin_right;
	static final int k_box_h = 320 - k_margin_bottom - k_margin_top;
	static final int k_box_l = k_box_x;
	static final int k_box_t = k_box_y;
	static final int k_box_r = k_box_x + k_box_w;
	static final int k_box_b = k_box_y + k_box_h;
	static final int k_box_xcenter = (k_box_l + k_box_r)/2;
	static final int k_box_ycenter = (k_box_t + k_box_b)/2;
	
	static final int k_header_y = 30;
	static final int k_header_x = k_box_xcenter;
}
