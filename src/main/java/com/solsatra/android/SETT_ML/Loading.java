/*
 * Step ids, step counts and layout values for two loading sequences, one into the menus and one
 * into a level, plus the position and colours of the progress bar and the hint text. In each group
 * the step ids are distinct and start at 1, and each *_step_amount is one more than the largest
 * id.
 */
package com.solsatra.android.SETT_ML;

interface Loading
{
	// Menu loading ids
	public static final int k_menu_step_update_level_progress = 1;
	public static final int k_menu_step_unload_level_data     = 3;
	public static final int k_menu_step_create_backbuffer	  = 4;

	/**
	 * These are listed out of numeric order. By value the sequence is 1 update_level_progress, 2
	 * flag_sprites, 3 unload_level_data, 4 create_backbuffer, 5 load_sprites, then 6 to 9 as
	 * declared below.
	 */
	public static final int k_menu_step_load_sprites			  = 5;
	public static final int k_menu_step_flag_sprites			= 2;
	public static final int k_menu_step_load_level_sprites		= 6;

	public static final int k_menu_step_cache_sprites			   = 7;
	public static final int k_menu_step_load_sounds				   = 8;
	public static final int k_menu_step_end						   = 9;

	/**
	 * One more than k_menu_step_end (9); id 0 is not used.
	 */
	public static final int k_menu_step_amount = 10;
	
	public static final int k_menu_progress_amount = 60;
	
	public static final int k_menu_load_level_sprites_steps = 2;
			 
	public static final int k_menu_load_sprites_steps =  10;
	public static final int k_menu_cache_sprites_steps = 15;

	
	// Level loading ids
	static final int k_level_step_start					 = 1;
	/**
	 * As with the menu steps, values are not in declaration order. By value they run 3
	 * flag_sprites, 4 free_unused_sprites, 5 create_backbuffer, 6 load_tileset, 7
	 * load_menu_sprites.
	 */
	static final int k_level_step_load_maps				 = 2;
	static final int k_level_step_create_backbuffer		 = 5;
	static final int k_level_step_flag_sprites           = 3;
	static final int k_level_step_free_unused_sprites	 = 4;
	static final int k_level_step_load_menu_sprites      = 7;
	 				 
	static final int k_level_step_load_sprites           = 8;
	static final int k_level_step_load_scaled_sprites    = 9;
	
	
	static final int k_level_step_load_tileset			 = 6;
	static final int k_level_step_cache_sprites          = 10;
	 
	static final int k_level_step_load_sounds            = 11;
	static final int k_level_step_init                   = 12;
	static final int k_level_step_end                    = 13;

		 
	/**
	 * One more than k_level_step_end (13).
	 */
	static final int k_level_step_amount = 14;
	
	// loading bar
	static final int k_bar_w = 375;
	static final int k_bar_x = 52;
	static final int k_bar_h = 20;
	
	static final int k_detail_y = 20;
	
	
	/**
	 * The two bands add up to the bar height: 9 + 11 = 20 = k_bar_h.
	 */
	static final int k_bar_h1 = 9;
	static final int k_bar_h2 = 11;
	
	static final int k_color_bar_bg = 0xff55230d;
	static final int k_color_bar_border = 0xff2e1603;
	
	/**
	 * Colours are 0xAARRGGBB with full alpha, and each band has two shades.
	 */
	static final int k_color_bar_line_1_1 = 0xfffa7242;
	static final int k_color_bar_line_1_2 = 0xfff7551c;
	static final int k_color_bar_line_2_1 = 0xffb90d00;
	static final int k_color_bar_line_2_2 = 0xffec3200;
	
	// level loading images:
	static final int k_level_bar_y = 265;
	static final int k_level_bg_color = 0x000000;
		
	static final int k_level_text_x = 240;
	static final int k_level_text_y = 266;
	
	// menu loading images
	static final int k_menu_bar_y = 265;
	static final int k_menu_bg_color = 0x000000;
		
	static final int k_text_pal = 0;
	static final int k_text_font = 3;
			
	
	static final int k_level_hint_pal = 0;
	static final int k_level_hint_font = 4;
	/**
	 * Centred on the 480-wide screen; a hint 430 px wide leaves 25 px on each side.
	 */
	static final int k_level_hint_x = 480 / 2;
	static final int k_level_hint_y = 155;
	static final int k_level_hint_w = 430;
	
	static final int k_level_progress_amount = 78;
	
	static final int k_level_load_ingame_steps = 10;
	static final int k_level_cache_sprites_steps = 30;
	
	static final int k_level_load_menu_steps = 2;
	static final int k_level_load_tilesets_steps = 1;
	 
	// box ornaments
	static final int k_box_ornaments = 85;
}
