/*
 * Shared constants for the menus. They include the 480x320 backbuffer size that the per-menu
 * layout interfaces build their boxes from, softkey placement, and confirmation and thank-you box
 * geometry. Menu item sizing, bit flags for which inputs a menu reads, log text styles and timing
 * values are also here.
 */
package com.solsatra.android.SETT_ML;

interface Menus {
	
	static final int k_default_padding = 10;
	
	static final int k_description_font = 4;
	static final int k_description_pal = 0;
	
	static final int k_thank_you_x = 240;
	static final int k_thank_you_y = 160;
	/**
	 * A width of 460 centred at x 240 spans 10..470.
	 */
	static final int k_thank_you_w = 460;
	
	static final int k_thank_you_font = 3;
	static final int k_thank_you_pal = 0;
	
	static final int k_softkeys_x1 = 6;
	static final int k_softkeys_x2 = 474;
	static final int k_softkeys_y = 312;
	
	static final int k_softkeys_ingame_y = k_softkeys_y;
	
	static final int k_softkeys_font = 4;
	static final int k_softkeys_pal = 1;
	
	static final int k_softkeys_ingame_font = k_softkeys_font;
	static final int k_softkeys_ingame_pal = 1;
	
	/**
	 * The same 18 that several menu layouts use as bottom margin; 320 - 18 = 302 is their box
	 * bottom, and the softkey y of 312 falls inside this strip.
	 */
	static final int k_softkeys_area_height = 18;
	
	static final int k_confirm_background_alpha = 200;
	static final int k_confirm_background_color = 0;
	// inside left and right margins
	static final int k_confirm_string_left = 47;
	/**
	 * One px less than the left inset: 46.
	 */
	static final int k_confirm_string_right = k_confirm_string_left - 1;
	static final int k_confirm_text_align = 3;
	
	static final int k_confirm_text_w = 448;
	
	static final int k_confirm_text_pal = 0;
	static final int k_confirm_text_font = 3;
	
	static final boolean k_confirm_swap_answers = false;
	
	static final int k_confirm_box_xcenter = 240;
	static final int k_confirm_box_ycenter = 160;
	
	static final boolean k_use_backbuffer = true;
	/**
	 * Menu layouts derive their box edges from Menus.k_backbuffer_width and height. Many literal
	 * 240 and 160 values elsewhere equal half of these sizes but do not follow a change here.
	 */
	static final int k_backbuffer_height = 320;
	static final int k_backbuffer_width = 480;
	static final boolean k_use_transparency = false;
	
	// thanks for playing and quit box
	static final int k_confirm_box_padding = 41;
	static final int k_confirm_box_w = k_backbuffer_width;
	
	//GENERAL LAYOUT
	static final int k_menu_item_height = 54;
	
	static final int menu_item_height_offset = 0;
	
	static final int k_press5_time = 700;
	
	static final int k_rollMainMenuMaxLength = 4;
	
	static final int k_main_center_y = 160;
	
	static final int k_main_menu_y = k_main_center_y;
	static final int k_press_any_key_y_pos = 175;
	
	//INGAME LAYOUT 
	static final int k_rollInGameMenuMaxLength = 3;
	
	static final int k_ingame_menu_item_height = k_menu_item_height;
	
	/* READING */
	static final int k_read_all_cyclic = 15;
	/**
	 * The read masks combine the single flags below: 15 = 8 | 4 | 2 | 1 (cyclic, select, up/down,
	 * softkeys), and 7 is the same set without k_read_cyclic.
	 */
	static final int k_read_all_notcyclic = 7;
	
	static final int k_read_cyclic = 8;
	
	static final int k_read_select = 4;
	
	static final int k_read_softkeys = 1;
	static final int k_read_up_down = 2;
	
	static final int k_igp_new_image_offset_x = 155;
	
	static final int k_title_font       = 4;
	static final int k_title_pal        = 0;
	
	static final int k_section_title_font = 4;
	static final int k_section_title_pal = 0;
	
	static final int k_log_read_time = 20;
	
	static final int k_log_icon_h = 20;
	static final int k_log_icon_w = 20;
	
	static final int k_log_text_pal = 0;
	static final int k_log_text_font = 4;
	
	static final int k_log_text_bold_pal = 1;
	static final int k_log_text_bold_font = 4;
	
	static final int k_log_empty_pal = 0;
	static final int k_log_empty_font = 4;
	
	static final int k_log_text_w = 158;
	
	static final int k_vertical_arrows_dy = 3;
	
	static final int k_arrows_blink_factor = 3;
	
	static final int k_do_menu_action_delay = 6;
	static final int k_do_menu_action_short_delay = 4;
	static final int k_do_menu_action_blink_time = 1;
	
	static final int k_ingame_bg_color = 0xEEDAA5;
	static final int k_ingame_border_color_outer = 0x181008;
	static final int k_ingame_border_color_inner = 0xAD8A70;
	
}
