/*
 * Layout constants for a screen that scrolls text lines inside a framed box on a 480 by 320
 * display. Derived values are computed from the base values at compile time, so changing a centre,
 * width or margin moves every edge that depends on it.
 */
package com.solsatra.android.SETT_ML;

interface About 
{
	int k_scroll_speed = 2;
	
	int k_line_nb = 90;
	int k_line_start = 0;
	int k_line_end = k_line_start + k_line_nb;
	
	int k_text_font = 3;
	int k_text_pal = 0;
	
	int k_margin_left = 0;
	int k_margin_right = 0;
	int k_margin_top = 0;
	int k_margin_bottom = 0;
	
	int k_inside_margin = 2;
	
	int k_in_margin_left = k_inside_margin;
	int k_in_margin_right = k_inside_margin;
	int k_in_margin_top = 5;
	int k_in_margin_bottom = 5;
	
	int k_contents_box_xcenter = 240;
	int k_contents_box_ycenter = 160;
	int k_contents_box_w = 458;
	int k_contents_box_h = 218;
	/**
	 * Box corners come from its centre: x = 240 - 458/2 = 11 and y = 160 - 218/2 = 51, which makes
	 * the right edge 469 and the bottom 269.
	 */
	int k_contents_box_x = k_contents_box_xcenter - (k_contents_box_w/2);
	int k_contents_box_y = k_contents_box_ycenter - (k_contents_box_h/2);
	int k_contents_box_r = k_contents_box_x + k_contents_box_w;
	int k_contents_box_b = k_contents_box_y + k_contents_box_h;
	
	/**
	 * The qualified name is required because the offset is declared below, and a bare forward
	 * reference would not compile. With an offset of 0, the left edge equals x, 11.
	 */
	int k_contents_box_l = k_contents_box_x + About.k_contents_box_w_offset;
	int k_contents_box_t = k_contents_box_y;
	int k_contents_box_w_offset = 0;
	
	int k_in_box_w = 458;
	int k_in_box_h = 292;
	int k_in_box_x = 11;
	int k_in_box_y = 14;
	int k_in_box_r = 469;
	int k_in_box_b = 306;
	int k_in_box_l = k_in_box_x;
	int k_in_box_t = k_in_box_y;
	
	/**
	 * Full-screen box minus the outer margins; with every margin at 0 it spans 480 by 320.
	 */
	int k_box_w = 480 - k_margin_left - k_margin_right;
	int k_box_h = 320 - k_margin_top - k_margin_bottom;
	int k_box_x = k_margin_left;
	int k_box_y = k_margin_top;
	int k_box_r = 480 - k_margin_right;
	int k_box_b = 320 - k_margin_bottom;
	
	int k_box_ornaments = 85;
	
	int k_box_l = k_box_x;
	int k_box_t = k_box_y;
	
}
