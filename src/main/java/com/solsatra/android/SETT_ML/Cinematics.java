/*
 * Layout of the cinematic area, from y 30 to 269, and its glow bands; the bottom band is 30 + 21 =
 * 51 high.
 */
package com.solsatra.android.SETT_ML;

interface Cinematics 
{
	int k_x = 0;
	int k_y = 30;
	int k_w = 480;
	int k_h = 239;

	int k_glow_default_top_h = 30;
	
	int k_glow_default_bottom_h = 30;
	
	int k_glow_top_height =  k_glow_default_top_h;
	
	int k_glow_bottom_height = k_glow_default_bottom_h + 21;
}
