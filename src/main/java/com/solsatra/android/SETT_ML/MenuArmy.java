/*
 * Pixel layout of the full-width army menu. It uses a 480 x 302 box, which leaves 18 px free at
 * the bottom, and an inner box inset by the margins and by MenuIGM.k_border_size. A 58 px scroll
 * list sits on the left, with a contents column to its right. The column is split into bands whose
 * heights are percentages of k_contents_box_h (274), each with a centre point for drawing. Below
 * the header, title and status rows, the bands form two stacks that both start at y 68: unit,
 * required, description; and stock, order, queue. All values are compile-time constants, so a
 * change only reaches classes recompiled with it.
 */
package com.solsatra.android.SETT_ML;

interface MenuArmy
{

  
   static final int k_scroll_visible_elements = 5;
   
   /**
    * Army entries use indices 1 to 14. Index 0 is resume and k_demolish_menu_index is 15, so the
    * list holds 16 entries, shown k_scroll_visible_elements (5) at a time.
    */
   static final int k_army_start_index = 1;
   static final int k_army_end_index   = 14;
   
   static final int k_inside_margin   = 2;
   static final int k_margin_left     = 0;
   static final int k_margin_right    = 0;
   static final int k_margin_bottom   = 18;
   static final int k_margin_top      = 0;
   static final int k_in_margin_left     = 0;
   static final int k_in_margin_right    = 5;
   static final int k_in_margin_bottom   = 5;
   static final int k_in_margin_top      = 5;
   
   static final int k_resume_menu_index            = 0;
   static final int k_demolish_menu_index          = k_army_end_index + 1;
   
   
   static final int k_box_x = k_margin_left;
   static final int k_box_y = k_margin_top;
   /**
    * The outer box is 480 x 302 at the origin, so k_box_r is 480, k_box_b is 302 and the centre is
    * (240, 151).
    */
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

   /**
    * The scroll list takes the full height of the inner box; its centre x is (9 + 67) / 2 = 38.
    */
   static final int k_scroll_box_x = k_in_box_x;
   static final int k_scroll_box_y = k_in_box_y;
   static final int k_scroll_box_w = 58;
   static final int k_scroll_box_h = k_in_box_h;
   static final int k_scroll_box_xcenter = (k_scroll_box_x + (k_scroll_box_x + k_scroll_box_w))/2;
   
   /**
    * Contents start 2 px right of the list: x 69, w 397 up to 466, h 274, centre (267, 151).
    */
   static final int k_contents_box_x = k_scroll_box_x + k_scroll_box_w + k_inside_margin;
   static final int k_contents_box_y = k_in_box_y;
   static final int k_contents_box_w = k_in_box_r - k_contents_box_x;
   static final int k_contents_box_h = k_in_box_h;
   static final int k_contents_box_l = k_contents_box_x;
   static final int k_contents_box_t = k_contents_box_y;
   static final int k_contents_box_r = k_contents_box_x + k_contents_box_w;
   static final int k_contents_box_b = k_contents_box_y + k_contents_box_h;
   static final int k_contents_box_xcenter = (k_contents_box_l + k_contents_box_r)/2;
   static final int k_contents_box_ycenter = (k_contents_box_t + k_contents_box_b)/2;
   
   static final int k_header_percent_h = 10;

// contents
   static final int k_header_box_h = k_contents_box_h *k_header_percent_h / 100;
   static final int k_header_box_y = k_in_box_t;
   
   static final int k_title_percent_h = 10;
   static final int k_status_percent_h = 10;
   static final int k_required_percent_h = 15;
   static final int k_stock_percent_h = 25;
   static final int k_unit_percent_h = 20;
   static final int k_order_percent_h = 35;
   static final int k_description_percent_h = 25;
   
   /**
    * Each stat shows five stars, drawn with frame 68 when active and frame 67 when not; the health
    * and damage icons both use frame 35.
    */
   static final int k_stat_n_stars = 5;
   static final int k_stat_frame_star_active = 68;
   static final int k_stat_frame_star_inactive = 67;

   static final int k_frame_icon_health = 35;
   static final int k_frame_icon_damage = 35;
   static final int k_stat_spacing = 2;
   
   static final int k_header_x = k_contents_box_xcenter;
   static final int k_header_y = k_header_box_y + k_header_box_h / 2;
	
   static final int k_title_box_h = k_contents_box_h *k_title_percent_h / 100;
   static final int k_title_box_y = k_header_box_y + k_header_box_h;
   static final int k_title_x = k_contents_box_xcenter;
   static final int k_title_y = k_title_box_y + k_title_box_h / 2;
   static final int k_title_font 			= 4;
   static final int k_title_pal 			= 0;
	
   /**
    * The status band starts at 41, the same y as the title band; both sit directly below the
    * header.
    */
   static final int k_status_box_h = k_contents_box_h *k_status_percent_h / 100;
   static final int k_status_box_y = k_header_box_y + k_header_box_h;
   static final int k_status_x = k_contents_box_xcenter;
   static final int k_status_y = k_status_box_y + k_status_box_h / 2;
   static final int k_status_font 			= 4;
   static final int k_status_pal 			= 0;
   
   /**
    * Unit band: h 274 * 20 / 100 = 54, y 68, centre y 95.
    */
   static final int k_unit_box_h = k_contents_box_h *k_unit_percent_h / 100;
   static final int k_unit_box_y = k_status_box_y + k_status_box_h;
   static final int k_unit_x = k_contents_box_xcenter;
   static final int k_unit_y = k_unit_box_y + k_unit_box_h / 2;
   static final int k_unit_spacing       = 25;

   /**
    * The required band follows the unit band: h 41, y 122, centre y 142.
    */
   static final int k_required_box_h = k_contents_box_h *k_required_percent_h / 100;
   static final int k_required_box_y = k_unit_box_y + k_unit_box_h;
   static final int k_required_x = k_contents_box_xcenter;
   static final int k_required_y = k_required_box_y + k_required_box_h / 2;
   static final int k_required_font 			= 4;
   static final int k_required_pal 			= 0;

   static final int k_stock_box_h = k_contents_box_h *k_stock_percent_h / 100;
   /**
    * The stock band also starts at 68, like the unit band; h 68, centre y 102.
    */
   static final int k_stock_box_y = k_status_box_y + k_status_box_h;
   static final int k_stock_x = k_contents_box_xcenter;
   static final int k_stock_y = k_stock_box_y + k_stock_box_h / 2;
   static final int k_stock_font 			= 4;
   static final int k_stock_pal 			= 0;
   static final int k_stock_spacing       = 2;

   static final int k_order_box_h = k_contents_box_h *k_order_percent_h / 100;
   /**
    * The order band follows stock: h 95 (274 * 35 / 100, truncated), y 136, centre y 183.
    */
   static final int k_order_box_y = k_stock_box_y + k_stock_box_h;
   static final int k_order_x = k_contents_box_xcenter;
   static final int k_order_y = k_order_box_y + k_order_box_h / 2;
   static final int k_order_font 			= 4;
   static final int k_order_pal 			= 0;
	
   
   /**
    * A fixed 54 px queue below the order band runs from y 231 to 285, inside the contents bottom
    * of 288. k_queue_x is the left edge of the contents (69), not its centre.
    */
   static final int k_queue_box_h = 54;
   static final int k_queue_box_y = k_order_box_y + k_order_box_h;
   static final int k_queue_x = k_contents_box_x;
   static final int k_queue_y = k_queue_box_y + k_queue_box_h / 2;
   static final int k_queue_text_font			= 4;
   static final int k_queue_text_pal				= 0;
	// training icons
   static final int k_train_queue_h   = 20;
   static final int k_queue_max_spacing      = 4;
   
   /**
    * The description band follows the required band: h 68, y 163, centre y 197.
    */
   static final int k_description_box_h = k_contents_box_h *k_description_percent_h / 100;
   static final int k_description_box_y = k_required_box_y + k_required_box_h;
   static final int k_description_x = k_contents_box_xcenter;
   static final int k_description_y = k_description_box_y + k_description_box_h / 2;
   static final int k_description_font 			= 4;
   static final int k_description_pal 			= 0;
	
}
