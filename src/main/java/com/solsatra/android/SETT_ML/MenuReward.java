/*
 * Pixel layout of the reward screen, which uses the whole 480x320 backbuffer. A contents box is
 * inset 9 px and 14 px, holding a title band (15%) and a list band (70%) split into eight equal
 * rows. A delimiter and a result line below them are placed from the box bottom rather than from
 * the bands. Y anchors are band centres, computed as top plus percent * height / 200, which is
 * half the band height.
 */
package com.solsatra.android.SETT_ML;

interface MenuReward {
	
	static final int k_margin_top = 0;
	static final int k_margin_bottom = 0;
	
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
	
	static final int k_box_ornaments = 85;
	
	static final int k_in_margin_top = 5;
	static final int k_in_margin_bottom = 5;
	static final int k_in_margin_left = 0;
	static final int k_in_margin_right = 0;
	
	// box in where internal boxes will be put
	static final int k_in_box_x = k_box_x + 9;
	static final int k_in_box_y = k_box_y + 14;
	
	static final int k_in_box_w =  k_box_w - 18;
	/**
	 * In-box and contents box are both x 9..471 and y 14..306 (462 by 292), because every
	 * k_in_margin_left and k_in_margin_right term is 0.
	 */
	static final int k_in_box_h =  k_box_h - 28;
	
	static final int k_in_box_r = k_in_box_x + k_in_box_w;
	static final int k_in_box_b = k_in_box_y + k_in_box_h;
	static final int k_in_box_l = k_in_box_x;
	static final int k_in_box_t = k_in_box_y;

	static final int k_contents_box_x = k_in_box_x + k_in_margin_left;
	static final int k_contents_box_y = k_in_box_y;
	
	static final int k_contents_box_w = k_in_box_w - k_in_margin_left - k_in_margin_right;
	static final int k_contents_box_h = k_in_box_h;
	
	static final int k_contents_box_r = k_contents_box_x + k_contents_box_w;
	static final int k_contents_box_b = k_contents_box_y + k_contents_box_h;
	static final int k_contents_box_l = k_contents_box_x;
	static final int k_contents_box_t = k_contents_box_y;
		
	static final int k_contents_box_xcenter = (k_contents_box_x + k_contents_box_r) / 2;
	static final int k_contents_box_ycenter = (k_contents_box_y + k_contents_box_b) / 2;
	
	static final int k_inside_margin = 2;
	
	static final int k_title_percent_h = 15;
	static final int k_title_x = k_contents_box_xcenter;
	/**
	 * 15 * 292 / 200 = 21, which gives y 14 + 21 = 35. The title band is 15 * 292 / 100 = 43 px
	 * high, so this is its centre rounded down.
	 */
	static final int k_title_y = k_contents_box_y + k_title_percent_h * k_contents_box_h / 200;	
	
	static final int k_title_pal = 0;
	static final int k_title_font = 3;
	static final int k_title_box_h = k_title_percent_h * k_contents_box_h / 100;
	static final int k_title_box_y = k_contents_box_y;	
		
	static final int k_screen_percent_h = 70;
	static final int k_screen_x = k_contents_box_xcenter;
	/**
	 * 14 + 43 + 70 * 292 / 200 = 57 + 102 = 159, the centre of the 204 px list band that starts at
	 * 57.
	 */
	static final int k_screen_y = k_contents_box_y + k_title_box_h + k_screen_percent_h * k_contents_box_h / 200;	
	static final int k_screen_box_h = k_screen_percent_h * k_contents_box_h / 100;
	static final int k_screen_box_y = k_contents_box_y + k_title_box_h;
		
	//the number of reward items
	static final int k_total_items = 8;
	/**
	 * Each reward item's height: 204 / 8 = 25 px (25.5 truncated). The row y offsets below step by
	 * exactly 25.
	 */
	static final int k_item_height = k_screen_box_h / k_total_items;	
	static final int k_items_box_x = k_in_box_x + 10;
	/**
	 * Items start at x 19 (10 px inside the in-box) and at y 57, directly under the title band;
	 * the width is 462 - 20 = 442.
	 */
	static final int k_items_box_y = k_in_box_y + k_title_box_h;
	
	static final int k_items_box_w = k_in_box_w - 10 - 10;
	static final int k_items_box_h = k_screen_box_h;
	static final int k_items_pal = 0;
	static final int k_items_pal_bold = 1;
	static final int k_items_font = 4;
	static final int k_items_margin_left = 10;
	static final int k_items_margin_right = 10;
	
	//The delimiter
	static final int k_delimiter_frame = 18;
	static final int k_delimiter_sprite = 65;
	static final int k_delimiter_percent_h = 5;
	static final int k_delimiter_x = k_contents_box_xcenter;
	/**
	 * 320 - 59 = 261, which equals the list band's bottom 57 + 204, so the delimiter sits right
	 * below the last row.
	 */
	static final int k_delimiter_y = k_box_b - 59;
	static final int k_delimiter_box_h = k_delimiter_percent_h * k_contents_box_h / 100;
	static final int k_delimiter_y_offset = 25;
	static final int k_delimiter_box_y = k_box_b - 59;
	
	//The result
	static final int k_result_percent_h = 10;
	static final int k_result_font = 4;
	static final int k_result_pal = 0;

	static final int k_result_x = Menus.k_backbuffer_width / 2;
	/**
	 * The result band starts at 320 - 45 = 275, is 10 * 292 / 100 = 29 px high, and has its centre
	 * at 275 + 14 = 289.
	 */
	static final int k_result_y = k_box_b - 45 + k_result_percent_h * k_contents_box_h / 200;
	static final int k_result_icon_margin = 4;
	static final int k_result_box_h = k_result_percent_h * k_contents_box_h / 100;
	static final int k_result_box_y = k_box_b - 45;
	
	//The items icon on the left
	static final int k_new_inventions_y = 62 + k_items_box_y;
	/**
	 * Row offsets are 12 + 25 * n for n = 0..7, one k_item_height apart, and the rows follow the
	 * offsets rather than the declaration order: k_time_y first at 57 + 12 = 69, then women_lost,
	 * new_inventions, bonuses, happiness, tower_upgrades, archers_garrisoned, and
	 * k_enemies_stopped_y last at 57 + 187 = 244.
	 */
	static final int k_women_lost_y = 37 + k_items_box_y;
	static final int k_happiness_y = 112 + k_items_box_y;
	static final int k_time_y = 12 + k_items_box_y;
	static final int k_bonuses_y = 87 + k_items_box_y;
	static final int k_archers_garrisoned_y = 162 + k_items_box_y;
	static final int k_tower_upgrades_y = 137 + k_items_box_y;
	static final int k_enemies_stopped_y = 187 + k_items_box_y;	
}
