/*
 * Pixel layout of the objectives screen. A full-width box ends 18 px above the backbuffer bottom,
 * and an in-box sits inset 9 px and 14 px inside it. A 58 px scroll column runs down the left of
 * the in-box, and a contents box to its right is split by percentages into header, gap and
 * objectives bands. Text anchors are the band centres, while resource entries use their own fixed
 * start point and vertical spacing.
 */
package com.solsatra.android.SETT_ML;

interface MenuObjectives {
	
	static final int k_margin_top = 0;
	static final int k_margin_bottom = 18;
	static final int k_margin_left = 0;
	static final int k_margin_right = 0;
	
	static final int k_box_x = k_margin_left;
	static final int k_box_y = k_margin_top;
	
	static final int k_box_r = Menus.k_backbuffer_width - k_margin_right;
	static final int k_box_b = Menus.k_backbuffer_height - k_margin_bottom;
	static final int k_box_l = k_box_x;
	static final int k_box_t = k_box_y;
	
	static final int k_box_w = k_box_r - k_box_l;
	static final int k_box_h = k_box_b - k_box_t;
	
	static final int k_in_margin_top = 5;
	static final int k_in_margin_bottom = 5;
	static final int k_in_margin_left = 0;
	static final int k_in_margin_right = 0;
	
	// box in where internal boxes will be put
	static final int k_in_box_x = k_box_x + 9;
	static final int k_in_box_y = k_box_y + 14;
	
	/**
	 * The in-box spans x 9..471 and y 14..288: 480 - 18 = 462 wide and 302 - 28 = 274 high, the
	 * same 9 px and 14 px inset on both sides.
	 */
	static final int k_in_box_w =  k_box_w - 18;
	static final int k_in_box_h =  k_box_h - 28;
	
	static final int k_in_box_r = k_in_box_x + k_in_box_w;
	static final int k_in_box_b = k_in_box_y + k_in_box_h;
	static final int k_in_box_l = k_in_box_x;
	static final int k_in_box_t = k_in_box_y;

	/**
	 * Fixed at 69, which places the contents to the right of the scroll column ending at 9 + 58 =
	 * 67. With width 402 the right edge is 471, the same as the in-box right edge.
	 */
	static final int k_contents_box_x = 69;
	static final int k_contents_box_y = k_in_box_y;
	
	static final int k_contents_box_w = 402;
	static final int k_contents_box_h = 252;
	
	static final int k_contents_box_r = k_contents_box_x + k_contents_box_w;
	static final int k_contents_box_b = k_contents_box_y + k_contents_box_h;
	static final int k_contents_box_l = k_contents_box_x;
	static final int k_contents_box_t = k_contents_box_y;
		
	static final int k_box_xcenter = k_box_x + k_box_w / 2;
	static final int k_box_ycenter = k_box_y + k_box_h / 2;
	
	/**
	 * (69 + 471) / 2 = 270, so header and objective text centre on the contents area, not on the
	 * screen centre 240 used by k_empty_x and k_no_arrows_header_x.
	 */
	static final int k_contents_box_xcenter = (k_contents_box_x + k_contents_box_r) / 2;
	static final int k_contents_box_ycenter = (k_contents_box_y + k_contents_box_b) / 2;
	
	static final int k_scroll_box_x = k_in_box_x;
	static final int k_scroll_box_y = k_in_box_y;
	
	static final int k_scroll_box_w = 58;
	static final int k_scroll_box_h = k_in_box_h;
	
	/**
	 * Scroll column centre: 9 + 58 / 2 = 38.
	 */
	static final int k_scroll_box_xcenter = k_scroll_box_x + k_scroll_box_w / 2;
	
	// references without account of scroll for xcenter
	static final int k_no_arrows_header_x = k_box_xcenter;
	
	static final int k_header_percent_h = 10;
	/**
	 * Each band truncates on its own: 25 + 12 + 214 = 251, one px short of the 252 px contents
	 * height even though the percentages add up to 100.
	 */
	static final int k_header_box_h = k_contents_box_h * k_header_percent_h / 100;//10% - 25
	static final int k_header_box_y = k_in_box_y;//14
	
	static final int k_empty_percent_h = 5;
	static final int k_empty_box_h = k_contents_box_h * k_empty_percent_h / 100;//5% - 12
	static final int k_empty_box_y = k_in_box_y + k_header_box_h;//14 + 25 = 39
	
	static final int k_obj_percent_h = 85;
	static final int k_obj_box_h = k_contents_box_h * k_obj_percent_h / 100;//85% - 214
	static final int k_obj_box_y = k_in_box_y + k_header_box_h + k_empty_box_h;//14 + 25 + 12 = 51

	static final int k_header_x = k_contents_box_xcenter;//270 (Center)
	static final int k_header_y = k_contents_box_y + k_header_box_h / 2;// 14 + 25/2 = 26
	
	/**
	 * The empty-list message shares its y with the objectives (158) but centres on the full box at
	 * x 240, 30 px left of the objective text at 270.
	 */
	static final int k_empty_x = k_box_xcenter;
	static final int k_empty_y = k_obj_box_y + k_obj_box_h / 2;// 51 + 214/2 = 158
	
	static final int k_obj_x = k_header_x;
	static final int k_obj_y = k_obj_box_y + k_obj_box_h / 2; // 51 + 214/2 = 158

	static final int k_title_pal = 0;
	static final int k_title_font = 3;
		
	static final int k_empty_pal = 0;
	static final int k_empty_font = 4;	
	
	static final int k_text_pal =	 0;
	static final int k_text_font =	 4;
	
	static final int k_resource_area_x = 429;
	/**
	 * The first resource x is 429 + 23 = 452, and rows start at y 43 with k_resource_spacing_y
	 * (67) as their vertical step.
	 */
	static final int k_resource_start_x = k_resource_area_x + 23;
	static final int k_resource_start_y = 43;
	
	static final int k_resource_spacing_y = 67;
	static final int k_resource_pal = 1;
	static final int k_resource_font = 4;
	
	static final int k_spacing_y = 6;
	
	// animation
	static final int k_scroll_anim_duration = 4;
	static final int k_anim_secondary_objective_complete = 11;
	static final int k_anim_objective_complete = 4;
	
	// resource numbers
	static final int k_resource_spacing_text = 2;
	static final int k_resource_text_align = 17;
}
