/*
 * Pixel layout of the wares screen and its market trade bar. A box ends 18 px above the backbuffer
 * bottom, and a contents box is inset 10 px on every side. The header, resource icon grid, trade
 * row and hint line use mostly fixed y positions, while a few band heights are still derived from
 * percentages of the contents height.
 */
package com.solsatra.android.SETT_ML;

/* package */ interface MenuWares {
	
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
	
	static final int k_in_margin_top = 1;
	static final int k_in_margin_bottom = 1;
	static final int k_in_margin_left = 1;
	static final int k_in_margin_right = 1;
	
	// box in where internal boxes will be put
	static final int k_in_box_x = k_box_x + 10;
	static final int k_in_box_y = k_box_y + 10;
	
	static final int k_in_box_w =  k_box_w - 20;
	/**
	 * The in-box is x 10..470 and y 10..292: 480 - 20 = 460 wide and 302 - 20 = 282 high. The
	 * contents box is the same rectangle, so the k_in_margin values are not applied.
	 */
	static final int k_in_box_h =  k_box_h - 20;
	
	static final int k_in_box_r = k_in_box_x + k_in_box_w;
	static final int k_in_box_b = k_in_box_y + k_in_box_h;
	static final int k_in_box_l = k_in_box_x;
	static final int k_in_box_t = k_in_box_y;

	static final int k_contents_box_x = k_in_box_x;
	static final int k_contents_box_y = k_in_box_y;
	
	static final int k_contents_box_w = k_in_box_w;
	static final int k_contents_box_h = k_in_box_h;
	
	static final int k_contents_box_r = k_contents_box_x + k_contents_box_w;
	static final int k_contents_box_b = k_contents_box_y + k_contents_box_h;
	static final int k_contents_box_l = k_contents_box_x;
	static final int k_contents_box_t = k_contents_box_y;
		
	static final int k_box_xcenter = k_box_x + k_box_w / 2;
	static final int k_box_ycenter = k_box_y + k_box_h / 2;
	
	static final int k_contents_box_xcenter = (k_contents_box_x + k_contents_box_r) / 2;
	static final int k_contents_box_ycenter = (k_contents_box_y + k_contents_box_b) / 2;
	
	static final int k_inside_margin = 2;
	
	// resource icons
	static final int k_res_w = 419;
	
	static final int k_res_x = 240;
	/**
	 * The resource band starts at 38, directly under the header band (10 + 28).
	 */
	static final int k_res_box_y = 38;
	
	static final int k_res_percent_h = 60;
	static final int k_res_box_h = k_res_percent_h * k_contents_box_h / 100;//169
	//TOP
	static final int k_res_y = 110;

	static final int k_res_spacing = 15;
	static final int k_res_per_line = 7;
	static final int k_res_start_x = 54;
	static final int k_wares_res_between_space = 0;
	
	static final int k_header_box_y = k_contents_box_t;
	
	static final int k_header_percent_h = 10;
	static final int k_header_box_h = k_header_percent_h * k_contents_box_h / 100;//10% - 28
	
	static final int k_header_x = k_contents_box_xcenter;
	/**
	 * Literal 21 rather than the header band centre 10 + 28 / 2 = 24.
	 */
	static final int k_header_y = 21;
	
	/**
	 * The hint band 249..268 starts where the trade band 180 + 69 ends.
	 */
	static final int k_hint_box_y = 249;
	
	static final int k_hint_percent_h = 7;
	static final int k_hint_box_h = k_hint_percent_h * k_contents_box_h / 100;//7% - 19
	
	static final int k_hint_x = k_contents_box_xcenter;
	static final int k_hint_y = 252;
	
	static final int k_trade_box_h = 69;
	static final int k_trade_box_y = 180;
	static final int k_trade_percent_h = 23;
	static final int k_trade_y_offset = 0;
	
	static final int k_trade_x = k_contents_box_xcenter;
	// icons
	static final int k_trade_y = k_trade_box_y + ( k_trade_box_h / 2 ) + k_trade_y_offset;//180 + 69 / 2 = 214
	
	static final int k_icons_offset = 0;
	
	static final int k_hint_pal = 0;
	static final int k_hint_font = 4;	
	
	static final int k_amounts_pal = 0;
	static final int k_amounts_font = 3;
	
	static final int k_amounts_spacing = 2;
	
	static final int k_anim_resource_unlock = 10;
	
	// texts for shops
	static final int k_market_icons_offset = 34 + 13;
	
	//--------- shop trade bar
	
	//color	  
	static final int k_market_trade_bar_bg_color = 0;
	/**
	 * Defined as the background colour, so the border and background always match.
	 */
	static final int k_market_trade_bar_border_color = k_market_trade_bar_bg_color;
	
	static final int k_market_trade_bar_front_color = 0xFFFFFF;
		
	 //offset
	static final int k_market_trade_bar_offset = 3;
	
	static final int k_market_trade_bar_percent_w = 50;
	/**
	 * Half the 460 px contents width, 230 px. Centring with the full box width gives (480 - 230) /
	 * 2 = 125, which lands on the same centre 240 as the contents box.
	 */
	static final int k_market_trade_bar_w = k_contents_box_w * k_market_trade_bar_percent_w / 100;
	
	static final int k_market_trade_bar_x = ( k_box_w - k_market_trade_bar_w ) / 2;
	
	static final int k_market_trade_bar_h = 18;
	
	static final int k_market_state_initial = 0;			
	static final int k_market_state_selected_1 = 1;
	static final int k_market_state_selected_2 = 2;
	
}
