/*
 * Layout constants for the info popup. Only horizontal edges are fixed: an 18 px margin on each
 * side of the 480 px backbuffer and a contents area 9 px further in. Vertical placement is
 * anchored on the backbuffer's centre line, and no popup height is defined here.
 */
package com.solsatra.android.SETT_ML;

interface MenuPopupInfo {

	/**
	 * 0x3FFFFF keeps the low 22 bits of a flags value.
	 */
	static final int k_flags_for_menus_mask = 0x3FFFFF;
	
	static final int k_margin_left = 18;
	static final int k_margin_right = 18;
	
	static final int k_box_x = k_margin_left;
	
	static final int k_box_r = Menus.k_backbuffer_width - k_margin_right;
	static final int k_box_l = k_box_x;
	
	static final int k_box_w = k_box_r - k_box_l;
	
	static final int k_in_margin_left = 0;
	static final int k_in_margin_right = 0;
	static final int k_in_margin_top = 5;
	static final int k_in_margin_bottom = 5;
		
	static final int k_box_ycenter = Menus.k_backbuffer_height / 2;
	
	static final int k_info_text_align = 17;
	static final int k_info_text_x = Menus.k_backbuffer_width / 2;
	static final int k_info_text_y = k_box_ycenter;
	
	static final int k_info_text_font = 4;
	static final int k_info_text_pal = 0;	
	
	static final int k_text_margin = 2;
	
	static final int k_contents_box_margin_top = 14;
	static final int k_contents_box_margin_bottom = 14;
	
	static final int k_contents_box_x = k_box_x + 9;
	
	static final int k_contents_box_r = k_box_r - 9;
	static final int k_contents_box_l = k_contents_box_x;
	
	static final int k_contents_box_w = k_contents_box_r - k_contents_box_l;
	
	/**
	 * (27 + 453) / 2 = 240, the screen centre, the same as k_info_text_x.
	 */
	static final int k_contents_box_xcenter = ( k_contents_box_l + k_contents_box_r ) / 2;
	static final int k_contents_box_ycenter = k_box_ycenter; 
}
