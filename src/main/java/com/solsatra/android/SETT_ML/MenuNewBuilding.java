/*
 * Fixed pixel layout of the new-building screen on the 480x320 backbuffer. It defines an outer box
 * inset by the margins and a contents box inset 9 px horizontally and 14 px vertically inside it.
 * The contents box holds three stacked bands for title, building and description, and their
 * centres give the anchor points for text and the building image. Box edges are derived from
 * Menus' backbuffer size, so changing that size moves the boxes.
 */
package com.solsatra.android.SETT_ML;

interface MenuNewBuilding {
	
	static final int k_margin_left = 20;
	static final int k_margin_right = 20;
	static final int k_margin_top = 10;
	static final int k_margin_bottom = 25;
	
	static final int k_in_margin_left = 0;
	static final int k_in_margin_right = 0;
	static final int k_in_margin_top = 5;
	static final int k_in_margin_bottom = 5;
	
	static final int k_box_x = k_margin_left; //20;
	static final int k_box_y = k_margin_top; // 10;
	
	static final int k_box_r = Menus.k_backbuffer_width - k_margin_right; //460;
	static final int k_box_b = Menus.k_backbuffer_height - k_margin_bottom; // 295;
	static final int k_box_l = k_box_x; // 20
	static final int k_box_t = k_box_y;// 10
	
	static final int k_box_w = k_box_r - k_box_l;// 440
	static final int k_box_h = k_box_b - k_box_t;// 285
	
	static final int k_contents_box_x = k_box_x + 9;//29
	static final int k_contents_box_y = k_box_y + 14;//24
	
	static final int k_contents_box_r = k_box_r - 9;//451
	static final int k_contents_box_b = k_box_b - 14;//281
	static final int k_contents_box_l = k_contents_box_x;//29
	static final int k_contents_box_t = k_contents_box_y;//24
		
	static final int k_contents_box_w = k_contents_box_r - k_contents_box_l;//422
	static final int k_contents_box_h = k_contents_box_b - k_contents_box_t;//257
	
	static final int k_contents_box_xcenter = ( k_contents_box_x + k_contents_box_r ) / 2;//240
	static final int k_contents_box_ycenter = ( k_contents_box_y + k_contents_box_b ) / 2;//152
	
	// box in where internal boxes will be put
	static final int k_in_box_x = k_contents_box_x; //29
	static final int k_in_box_y = k_contents_box_y; //24
	
	static final int k_in_box_r = k_contents_box_r; //451
	static final int k_in_box_b = k_contents_box_b; //281
	static final int k_in_box_l = k_contents_box_l; //29
	static final int k_in_box_t = k_contents_box_t; //24
	
	static final int k_in_box_w =  k_contents_box_w; //422
	static final int k_in_box_h =  k_contents_box_h; //257
	
	/**
	 * Centre of the outer box: 20 + 440 / 2 = 240 and 10 + 285 / 2 = 152, the same point as the
	 * contents-box centre.
	 */
	static final int k_box_xcenter = k_box_x + k_box_w / 2;
	static final int k_box_ycenter = k_box_y + k_box_h / 2;
	
	static final int k_title_percent_h = 30;
	static final int k_title_font = 4;
	static final int k_title_pal = 0;	
	/**
	 * The percent is multiplied before dividing by 100, so integer division truncates only once:
	 * 30 * 257 / 100 = 77, whereas 30 / 100 * 257 would give 0.
	 */
	static final int k_title_box_h = k_title_percent_h * k_in_box_h / 100;//30% - 77
	static final int k_title_box_y = k_in_box_y;//24
	
	static final int k_building_percent_h = 50;	
	static final int k_building_box_h = k_building_percent_h * k_in_box_h / 100;//50% - 128
	static final int k_building_box_y = k_in_box_y + k_title_box_h; //101
	
	static final int k_description_percent_h = 20;
	static final int k_description_font = 4;
	static final int k_description_pal = 0;
	/**
	 * A fixed 20 px rather than k_description_percent_h of the in-box, which would be 51 px, so
	 * the three bands cover 77 + 128 + 20 = 225 of the 257 px height.
	 */
	static final int k_description_box_h = 20;
	static final int k_description_box_y = k_in_box_y + k_title_box_h + k_building_box_h;// 24 + 77 + 128 = 229

	static final int k_title_x = k_contents_box_xcenter;//240 (Center)
	static final int k_title_y = k_title_box_y + k_title_box_h / 2;// 24 + 77 / 2 = 62
	
	static final int k_building_x = k_contents_box_xcenter;
	/**
	 * A fixed literal, not the building band's centre, which would be 101 + 128 / 2 = 165.
	 */
	static final int k_building_y = 151;
	
	static final int k_description_x = k_contents_box_xcenter;//240 (Center)
	static final int k_description_y = k_description_box_y + k_description_box_h / 2;// 229 + 20 / 2 = 239
}
