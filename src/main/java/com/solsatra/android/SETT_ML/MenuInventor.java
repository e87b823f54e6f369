/*
 * Pixel layout of the inventor menu, which spans the whole 480 x 320 screen. Only a 2 px top
 * margin and the MenuIGM.k_border_size inset apply, and the contents box is the inner box itself.
 * A scroll menu fills the upper part with a 442 px cost box below it. The header, scroll menu and
 * cost box are placed with fixed numbers rather than percentages.
 */
package com.solsatra.android.SETT_ML;

interface MenuInventor
{

	static final int k_text_font 			= 4;
	static final int k_text_pal 			= 0;
	
	static final int k_completion_pal = 0;
	static final int k_completion_font = 4;
	
	static final int k_cost_pal = 0;
	static final int k_cost_font = 4;
	
   static final int k_scroll_visible_elements = 3;
   
      
   static final int k_margin_left     = 0;
   static final int k_margin_right    = 0;
   static final int k_margin_bottom   = 0;
   static final int k_margin_top      = 0;
   static final int k_in_margin_left     = 0;
   static final int k_in_margin_right    = 0;
   static final int k_in_margin_bottom   = 0;
   static final int k_in_margin_top      = 2;
   
   
   static final int k_box_x = k_margin_left;
   static final int k_box_y = k_margin_top;
   static final int k_box_w = 480 - k_margin_left - k_margin_right;
   static final int k_box_h = 320 - k_margin_bottom - k_margin_top;
   static final int k_box_l = k_box_x;
   static final int k_box_t = k_box_y;
   static final int k_box_r = k_box_x + k_box_w;
   static final int k_box_b = k_box_y + k_box_h;
   static final int k_box_xcenter = (k_box_l + k_box_r)/2;
   static final int k_box_ycenter = (k_box_t + k_box_b)/2;
   
   // contents
      static final int k_in_box_x = k_box_x + k_in_margin_left + MenuIGM.k_border_size;
      static final int k_in_box_y = k_box_y + k_in_margin_top + MenuIGM.k_border_size;
      static final int k_in_box_w = k_box_w - k_in_margin_left - k_in_margin_right - 2 * MenuIGM.k_border_size;
      
      static final int k_in_box_h = k_box_h - k_in_margin_top - k_in_margin_bottom - 2 * MenuIGM.k_border_size;
      static final int k_in_box_l = k_in_box_x;
      static final int k_in_box_t = k_in_box_y;
      static final int k_in_box_r = k_in_box_x + k_in_box_w;
      static final int k_in_box_b = k_in_box_y + k_in_box_h;
   
   static final int k_contents_box_x = k_in_box_x;
   static final int k_contents_box_y = k_in_box_y;
   static final int k_contents_box_w = k_in_box_w;
   static final int k_contents_box_h = k_in_box_h;
   static final int k_contents_box_l = k_contents_box_x;
   static final int k_contents_box_t = k_contents_box_y;
   static final int k_contents_box_r = k_contents_box_x + k_contents_box_w;
   static final int k_contents_box_b = k_contents_box_y + k_contents_box_h;
   static final int k_contents_box_xcenter = (k_contents_box_l + k_contents_box_r)/2;
   static final int k_contents_box_ycenter = (k_contents_box_t + k_contents_box_b)/2;
      
      static final int k_header_percent_h = 10;
      static final int k_header_box_h = 30;
   // contents
		   static final int k_header_y 					 = 26; 
		   static final int k_header_x 					 = k_contents_box_xcenter;
		   
      static final int k_header_box_y = k_in_box_t;
      
      /**
       * Scroll menu: y 16, h 235, so it ends at 251, exactly where k_cost_box_y begins; its centre
       * is (240, 133).
       */
      static final int k_scroll_menu_box_y = k_contents_box_y + 5;
      static final int k_scroll_menu_box_h = 235;
      static final int k_scroll_menu_percent_h = 65;
      static final int k_scroll_menu_y = k_scroll_menu_box_y + k_scroll_menu_box_h / 2;
      static final int k_scroll_menu_x = k_contents_box_xcenter;
		
      
      static final int k_max_icon_spacing = 6;
      
      
      static final int k_cost_box_y = 251;
      static final int k_cost_box_h = 75;
      /**
       * Same colour as MenuIGM.k_header_underline_outline.
       */
      static final int k_cost_box_color = 0xfff5e1ad;
      static final int k_cost_box_x_offset = 0;
      static final int k_cost_box_w = 442;
      /**
       * Centred using a literal screen width: 240 - 442 / 2 = 19, so the box runs from x 19 to
       * 461.
       */
      static final int k_cost_box_x = 480 / 2 - k_cost_box_w/2;
      
      static final int k_cost_percent_h = 25;
      static final int k_cost_x = k_contents_box_xcenter;
      /**
       * The cost text sits 20 px below the top of the cost box (251).
       */
      static final int k_cost_y = 270+1;
      
      
      
     static final int k_frame_demolish = 41;
}
