package com.solsatra.android.SETT_ML;

interface Logo
{
	static final int k_step_init	=	1;
	static final int k_step_load_logos = 2;
	static final int k_step_load_fonts = 3;
	static final int k_step_load_recordstore = 4;
	static final int k_step_load_language = 5;
	static final int k_step_init_objects = 6;
	static final int k_step_init_sounds  = 7;
	static final int k_step_create_backbuffer  = 8;
	
	static final int k_copyright_duration = 90;
	static final int k_copyright_text_pal = 0;
	static final int k_copyright_text_font = 3; 
	
	static final int k_ubisoft_text_pal = 0;
	static final int k_ubisoft_text_font = 3;
	static final int k_ubisoft_text_spacing = 20;
	static final int k_ubisoft_duration = 30;
	
	static final int k_solsatra_duration = 50;
	/**
	 * The point (240, 160) is the centre of the 480 x 320 screen used by the menu layouts.
	 */
	static final int k_solsatra_x = 240;
	static final int k_solsatra_y = 160;
	
	static final int k_bluebyte_duration = 30;
	static final int k_bluebyte_x = 240;
	static final int k_bluebyte_y = 160;
	
	static final int k_bg_color      = 0x000000;
	/**
	 * Same colour as MenuIGM.k_bg_color.
	 */
	static final int k_bg_bluebyte_color = 0xffd8c8b0;
}
