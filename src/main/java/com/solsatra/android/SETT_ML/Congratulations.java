/*
 * Layout of a full-screen congratulations panel on 480 by 320, with the title and the prompt both
 * centred at x 240.
 */
package com.solsatra.android.SETT_ML;

interface Congratulations
{
	int k_bg_x = 0;
	int k_bg_y = 0;
	int k_bg_w = 480;
	int k_bg_h = 320;
	int k_bg_color = 0xD8C8B0;
	
	int k_title_x = 240;
	int k_title_y = 134;
	int k_title_pal = 0;
	int k_title_font = 3;
	int k_alpha_capacity = 120;  
	
	int k_press_5_x = 240; 
    int k_press_5_y = 239; 
    int k_press_5_pal = 0;
    int k_press_5_font = 3;
    
    int k_delay_time = 3000; 
}
