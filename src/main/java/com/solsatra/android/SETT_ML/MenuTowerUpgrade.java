/*
 * Pixel layout of the tower-upgrade screen. A box ends 18 px above the backbuffer bottom, and a
 * contents box inset 9 px and 14 px holds three bands stacked from the top: tree 60%, description
 * 25% and required 15%. Each band's top is the contents top plus the percentages of the bands
 * above it. Its anchor is that top plus half its own height, and the tree spacing and depth limits
 * sit alongside.
 */
package com.solsatra.android.SETT_ML;

interface MenuTowerUpgrade {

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
	
	static final int k_in_box_w =  k_box_w - 18;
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
		
	static final int k_box_xcenter = k_box_x + k_box_w / 2;
	static final int k_box_ycenter = k_box_y + k_box_h / 2;
	
	/**
	 * (9 + 471) / 2 = 240 and (14 + 288) / 2 = 151, the same as the outer box centre because the
	 * insets are symmetric.
	 */
	static final int k_contents_box_xcenter = (k_contents_box_x + k_contents_box_r) / 2;
	static final int k_contents_box_ycenter = (k_contents_box_y + k_contents_box_b) / 2;
	
	static final int k_inside_margin = 2;
	
	// required boxes
	static final int k_required_percent_h = 15;
	static final int k_required_x = k_contents_box_xcenter;
	/**
	 * Required band: top 14 + 85 * 274 / 100 = 246, height 41, centre 246 + 4110 / 200 = 266. It
	 * ends at 287, one px above the contents bottom 288, because each term truncates.
	 */
	static final int k_required_y = k_contents_box_y + (100 - k_required_percent_h) * k_contents_box_h / 100 + k_required_percent_h * k_contents_box_h / 200;	
	static final int k_required_box_h = k_required_percent_h * k_contents_box_h / 100;
	static final int k_required_box_y = k_contents_box_y + (100 - k_required_percent_h) * k_contents_box_h / 100;	
	
	// building box
	static final int k_building_x = k_box_xcenter;
	/**
	 * Same value as k_tree_y (14 + 60 * 274 / 200 = 96), but written as a literal, so it does not
	 * follow changes to the tree band.
	 */
	static final int k_building_y = 96;	
	
	// description box
	static final int k_description_percent_h = 25;
	static final int k_description_font = 4;
	static final int k_description_pal = 0;	
	static final int k_description_x = k_contents_box_xcenter;
	/**
	 * The description band lies between the other two: top 14 + 60 * 274 / 100 = 178, height 68,
	 * centre 178 + 34 = 212. It ends at 246, where the required band begins.
	 */
	static final int k_description_y = k_contents_box_y + (100 - k_required_percent_h - k_description_percent_h) * k_contents_box_h / 100 + k_description_percent_h * k_contents_box_h / 200;	
	static final int k_description_box_h = k_description_percent_h * k_contents_box_h / 100;
	static final int k_description_box_y = k_contents_box_y + (100 - k_required_percent_h - k_description_percent_h) * k_contents_box_h / 100;	
	
	// tree
	static final int k_tree_percent_h = 60;
	static final int k_tree_x = k_contents_box_xcenter;
	/**
	 * The tree band runs from the contents top 14 with height 60 * 274 / 100 = 164, down to 178,
	 * where the description band starts.
	 */
	static final int k_tree_y = k_contents_box_y + k_tree_percent_h * k_contents_box_h / 200;	
	static final int k_tree_box_h = k_tree_percent_h * k_contents_box_h / 100;
	static final int k_tree_box_y = k_contents_box_y;
	static final int k_tree_step_y = 59;
	static final int k_tree_step_x = 134;
	
	static final int k_frame_tower_built = 75;
	static final int k_frame_tower_link = 76;
	
	// the width and height of the actual tree 
	static final int k_tree_max_levels = 3;
	static final int k_tree_max_descendants = 4;
	// should be smaller than k_tree_max_levels
	static final int k_tree_vertical_spacing = 1;
	static final int k_tree_horizontal_spacing = 76;
}
