/*
 * Pixel layout of the info menu. It uses a 480 x 302 box inset by the margins and by
 * MenuIGM.k_border_size, a 58 px scroll list on the left, and a contents column 22 px shorter than
 * the inner box. The column holds a single chain of bands: header, status, stock, production and
 * order. Each band starts where the previous one ends and is sized as a percentage of
 * k_contents_box_h (252). Because each height is truncated, the chain ends at 265, 1 px above
 * k_contents_box_b.
 */
package com.solsatra.android.SETT_ML;

interface MenuInfo
{

  
   static final int k_scroll_visible_elements = 3;
   
   static final int k_inside_margin   = 2;
   static final int k_margin_left     = 0;
   static final int k_margin_right    = 0;
   static final int k_margin_bottom   = 18;
   static final int k_margin_top      = 0;
   static final int k_in_margin_left     = 0;
   static final int k_in_margin_right    = 0;
   static final int k_in_margin_bottom   = 5;
   static final int k_in_margin_top      = 5;
   
   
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
   
   /**
    * Declared ahead of the inner box because k_contents_box_x uses it, and Java rejects a forward
    * reference by simple name in a field initializer.
    */
   static final int k_scroll_box_w = 58;
   
   static final int k_army_slot_spacing   = 2;

   static final int k_production_arrow_width = 8;

   /**
    * Inner box: x 9, y 14 (5 + 9), w 462, h 274 (302 - 10 - 18), right edge 471, bottom 288.
    */
   static final int k_in_box_x = k_box_x + k_in_margin_left + MenuIGM.k_border_size;
   static final int k_in_box_y = k_box_y + k_in_margin_top + MenuIGM.k_border_size;
   static final int k_in_box_w = k_box_w - k_in_margin_left - k_in_margin_right - 2 * MenuIGM.k_border_size;
   
   static final int k_in_box_h = k_box_h - k_in_margin_top - k_in_margin_bottom - 2 * MenuIGM.k_border_size;
   static final int k_in_box_l = k_in_box_x;
   static final int k_in_box_t = k_in_box_y;
   static final int k_in_box_r = k_in_box_x + k_in_box_w;
   static final int k_in_box_b = k_in_box_y + k_in_box_h;

   static final int k_scroll_box_x = k_in_box_x;
   
   /**
    * Contents: x 69 (9 + 58 + 2), w 402, h 252, bottom 266, centre (270, 140).
    */
   static final int k_contents_box_x = k_scroll_box_x + k_scroll_box_w + k_inside_margin;
   static final int k_contents_box_y = k_in_box_y;
   static final int k_contents_box_w = k_in_box_r - k_contents_box_x;
   static final int k_contents_box_h = k_in_box_h - 22;
   static final int k_contents_box_l = k_contents_box_x;
   static final int k_contents_box_t = k_contents_box_y;
   static final int k_contents_box_r = k_contents_box_x + k_contents_box_w;
   static final int k_contents_box_b = k_contents_box_y + k_contents_box_h;
   static final int k_contents_box_xcenter = (k_contents_box_l + k_contents_box_r)/2;
   static final int k_contents_box_ycenter = (k_contents_box_t + k_contents_box_b)/2;

   /**
    * Placed after the contents box because it depends on k_contents_box_y: y 29, h 234, bottom
    * 263, centre x 38.
    */
   static final int k_scroll_box_y = k_contents_box_y + 15;
   static final int k_scroll_box_h = 234;
   static final int k_scroll_box_xcenter = k_scroll_box_x + k_scroll_box_w/2;
// contents
	  // header
	   static final int k_header_percent_h = 10;
	   /**
	    * Header: h 252 * 10 / 100 = 25 (25.2, truncated), y 14, centre y 26.
	    */
	   static final int k_header_box_h = k_contents_box_h *k_header_percent_h / 100;
	   static final int k_header_box_y = k_in_box_t;
   
	   static final int k_header_x = k_contents_box_xcenter;
	   static final int k_header_y = k_header_box_y + k_header_box_h / 2;

   static final int k_status_percent_h = 15;
   static final int k_production_percent_h = 25;
   
   /**
    * Status: h 37 (252 * 15 / 100 = 37.8, truncated), y 39, centre y 57.
    */
   static final int k_status_box_h = k_contents_box_h *k_status_percent_h / 100;
   static final int k_status_box_y = k_header_box_y + k_header_box_h;
   static final int k_status_x = k_contents_box_xcenter;
   static final int k_status_y = k_status_box_y + k_status_box_h / 2;
   static final int k_status_pal = 0;
   static final int k_status_font = 4;

   static final int k_stock_percent_h = 25;
   /**
    * Stock: y 76, h 63, centre y 107. Production follows at 139 with the same height and a centre
    * y of 170.
    */
   static final int k_stock_box_y = k_status_box_y + k_status_box_h;
   static final int k_stock_box_h = k_contents_box_h * k_stock_percent_h / (100);
   static final int k_stock_x = k_contents_box_xcenter;
   static final int k_stock_y = k_stock_box_y + k_stock_box_h / 2;
   static final int k_stock_pal = 0;
   static final int k_stock_font = 4;
   static final int k_stock_spacing = 2;
      
   static final int k_production_box_h = k_contents_box_h * k_production_percent_h / 100;
   static final int k_production_box_y = k_stock_box_y + k_stock_box_h;
   static final int k_production_x = k_contents_box_xcenter;
   static final int k_production_y = k_production_box_y + k_production_box_h / 2;
   static final int k_production_pal = 0;
   static final int k_production_font = 4;
   static final int k_production_spacing = 2;

   // order
   static final int k_order_percent_h = 25;
   static final int k_order_box_y = k_production_box_y + k_production_box_h;
   static final int k_order_box_h = k_contents_box_h * k_order_percent_h / (100);
   
   static final int k_order_x = k_contents_box_xcenter;
   /**
    * The order box runs from 202 to 265 and its centre is 233.
    */
   static final int k_order_y = k_order_box_y + k_order_box_h / 2;
   static final int k_order_pal = 0;
   static final int k_order_font = 4;
}
