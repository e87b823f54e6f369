/*
 * Pixel layout of the build menu. It uses the same 480 x 302 outer box and border inset as the
 * army menu, but with no right inner margin, a shorter 226 px scroll list, and a contents column
 * 22 px shorter than the inner box. Band heights are percentages of k_contents_box_h (252). Two
 * bands, required and description, use fixed y values instead of following on from the band above.
 */
package com.solsatra.android.SETT_ML;

interface MenuBuild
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
   
   // contents
      static final int k_in_box_x = k_box_x + k_in_margin_left + MenuIGM.k_border_size;
      static final int k_in_box_y = k_box_y + k_in_margin_top + MenuIGM.k_border_size;
      static final int k_in_box_w = k_box_w - k_in_margin_left - k_in_margin_right - 2 * MenuIGM.k_border_size;
      
      static final int k_in_box_h = k_box_h - k_in_margin_top - k_in_margin_bottom - 2 * MenuIGM.k_border_size;
      static final int k_in_box_l = k_in_box_x;
      static final int k_in_box_t = k_in_box_y;
      static final int k_in_box_r = k_in_box_x + k_in_box_w;
      static final int k_in_box_b = k_in_box_y + k_in_box_h;

      static final int k_scroll_box_margin_bottom = 4;
      static final int k_scroll_box_margin_top = 4;
      
      /**
       * The list sits 4 px below the top of the inner box: y 18, h 226, bottom 244, centre x 38.
       */
      static final int k_scroll_box_x = k_in_box_x;
      static final int k_scroll_box_y = k_in_box_y + k_scroll_box_margin_top;
      static final int k_scroll_box_w = 58;
      static final int k_scroll_box_h = 226;
      static final int k_scroll_box_xcenter = (k_scroll_box_x + (k_scroll_box_x + k_scroll_box_w))/2;
   
   /**
    * Contents: x 69, w 402 up to 471, h 252 (274 - 22), bottom 266, centre (270, 140).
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
      
      static final int k_header_percent_h = 10;

   // contents
      static final int k_header_box_h = k_contents_box_h *k_header_percent_h / 100;
      static final int k_header_box_y = k_in_box_t;
      static final int k_header_x = k_contents_box_xcenter;
      static final int k_header_y = k_header_box_y + k_header_box_h / 2;
      
      static final int k_title_percent_h = 10;
      static final int k_required_percent_h = 20;
      static final int k_required_buildings_percent_h = 75;
      static final int k_building_percent_h = 35;
      static final int k_building_name_percent_h = 15;
      static final int k_description_percent_h = 25;
      
      /**
       * The title and building-name bands both start at 39, right below the header. The title is
       * 25 px high with centre 51; the name is 37 px high with centre 57.
       */
      static final int k_title_box_h = k_contents_box_h *k_title_percent_h / 100;
      static final int k_title_box_y = k_header_box_y + k_header_box_h;
      static final int k_title_x = k_contents_box_xcenter;
      static final int k_title_y = k_title_box_y + k_title_box_h / 2;
      static final int k_title_font 			= 4;
      /**
       * Palette 1 is the same value as MenuIGM.k_description_pal_bold; the other text in this
       * layout uses palette 0.
       */
      static final int k_title_pal 			= 1;
      
      static final int k_building_name_box_h = k_contents_box_h *k_building_name_percent_h / 100;
      static final int k_building_name_box_y = k_header_box_y + k_header_box_h;
      static final int k_building_name_x = k_contents_box_xcenter;
      static final int k_building_name_y = k_building_name_box_y + k_building_name_box_h / 2;
      static final int k_building_name_font 			= 4;
      static final int k_building_name_pal 			= 0;
      
      static final int k_required_box_h = k_contents_box_h *k_required_percent_h / 100;
      /**
       * Fixed at 74 rather than derived from the bands above; h 50, centre y 99.
       */
      static final int k_required_box_y = 74;
      static final int k_required_x = k_contents_box_xcenter;
      static final int k_required_y = k_required_box_y + k_required_box_h / 2;
      static final int k_required_font 			= 4;
      static final int k_required_pal 			= 0;

      /**
       * The required-buildings band follows the name band: y 76, h 252 * 75 / 100 = 189, centre y
       * 170.
       */
      static final int k_required_buildings_box_h = k_contents_box_h *k_required_buildings_percent_h / 100;
      static final int k_required_buildings_box_y = k_building_name_box_y + k_building_name_box_h;
      static final int k_required_buildings_x = k_contents_box_xcenter;
      static final int k_required_buildings_y = k_required_buildings_box_y + k_required_buildings_box_h / 2;
      static final int k_required_buildings_font 			= 4;
      static final int k_required_buildings_pal 			= 0;
      
      /**
       * The building band follows the required band: y 124, h 88. Its centre y is 124 + 44 + 10 =
       * 178, which is 10 px below the middle of the band.
       */
      static final int k_building_box_h = k_contents_box_h *k_building_percent_h / 100;
      static final int k_building_box_y = k_required_box_y + k_required_box_h;
      static final int k_building_x = k_contents_box_xcenter;
      static final int k_building_y = k_building_box_y + k_building_box_h / 2 + 10;
      
      static final int k_description_box_h = k_contents_box_h * k_description_percent_h / 100;
      static final int k_description_box_y = k_building_box_y + k_building_box_h;
      static final int k_description_x = k_contents_box_xcenter;
      /**
       * Fixed at 239. The description band starts at 212 (124 + 88) and is 63 px high, so its
       * middle would be 243.
       */
      static final int k_description_y = 239;
      static final int k_description_font 			= 4;
      static final int k_description_pal 			= 0;
}
