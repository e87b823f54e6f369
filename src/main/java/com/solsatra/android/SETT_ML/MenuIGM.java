/*
 * Shared look of the in-game menu frames. It defines text styles and colours, and sprite frame
 * indices for borders, corners, ornaments, selection marks and resource boxes. It also defines a
 * bit layout that packs one ornament choice per corner, plus a hammer flag, into a single int. The
 * menu layout interfaces take k_border_size from here.
 */
package com.solsatra.android.SETT_ML;

interface MenuIGM
{

	static final int k_description_pal = 0;
	static final int k_description_pal_bold = 1;
	static final int k_description_font = 4;
	
	/**
	 * Colours are 0xAARRGGBB with full alpha.
	 */
	static final int k_header_underline_outline = 0xfff5e1ad;
	static final int k_header_underline_color = 0xff733d0c;
	static final int k_header_underline_yoffset = 4;
	
	static final int k_header_text_pal = 0;
	static final int k_header_text_font = 3;
	
	static final int k_title_pal = 0;
	static final int k_title_font = 4;
	
	
	/**
	 * Big ornament frames are 13 to 16 in ul, ur, dl, dr order; the small ones are 9 to 12 in the
	 * same order.
	 */
	static final int k_frame_ornament_big_ul	 	 = 13;
		static final int k_frame_ornament_big_ur		 = 14;
		static final int k_frame_ornament_big_dl		 = 15;
		static final int k_frame_ornament_big_dr		 = 16;
		static final int k_frame_ornament_hammer_b 		 = 17;
				
	static final int k_frame_ornament_small_ul		 = 9;
	static final int k_frame_ornament_small_ur		 = 10;
	static final int k_frame_ornament_small_dl		 = 11;
	static final int k_frame_ornament_small_dr		 = 12;
				
	/**
	 * MenuInfo, MenuBuild, MenuArmy and MenuInventor inset their inner box by this on each side,
	 * 18 px per axis in total.
	 */
	static final int k_border_size = 9;
	
		/**
		 * Both background entries use frame 0.
		 */
		static final int k_frame_bg_texture_small		 = 0;
		static final int k_frame_bg_texture				 = 0;
				
		static final int k_frame_border_left			 = 1;
		static final int k_frame_border_right		 	 = 2;
		static final int k_frame_border_top			 	 = 3;
		/**
		 * Frame ids interleave: the bottom border is 5, while the corners are 4, 6, 7 and 8.
		 */
		static final int k_frame_border_bottom			 = 5;
		
		static final int k_frame_corner_ul	 	 		= 4;
		static final int k_frame_corner_ur			 	= 6;
		static final int k_frame_corner_dl				= 7;
		static final int k_frame_corner_dr				= 8;

	/**
	 * Single-bit flags (32, 256 and 64), so several can be OR-ed into one value.
	 */
	static final int k_draw_ornament_big		 = 1 << 5;
	static final int k_draw_ornament_medium		 = 1 << 8;
	static final int k_draw_ornament_small	 	 = 1 << 6;
			
	/**
	 * Per-corner ornament kinds; the values 0 to 2 fit in the 2 bits each corner gets in the
	 * packed layout below.
	 */
	static final int k_corner_ornament_none	 	 = 0;
		
	static final int k_corner_ornament_small	 = 1;
	static final int k_corner_ornament_big		 = 2;
	
	/**
	 * Same value as the 22 px that MenuInfo and MenuBuild subtract from k_in_box_h to get their
	 * contents height.
	 */
	static final int k_ornaments_h = 22;
	
	static final int k_frame_selection_arrow = 20;
		static final int k_selection_arrow_offset = 2;
	static final int k_frame_resource_box_frame_without_shadow = 49;
	static final int k_frame_resource_box_frame = 48;
	static final int k_frame_resource_box = 50;
	
		static final int k_frame_resource_box_2 = 112;
	static final int k_frame_resource_box_blink = 51;
	
	static final int k_frame_resource_box_frame_effect = 85;
	
	
		
	static final int k_selection_blink_factor = 3;	
	static final int k_resource_box_blink_factor = 2;
	
	static final int k_frame_selection_underline = 18;
	
	static final int k_bg_color = 0xffd8c8b0;
	
	/**
	 * Each corner packs into 2 bits: ul at bit 0 (mask 0x3), ur at bit 2 (0xC), dl at bit 4
	 * (0x30), dr at bit 6 (0xC0), and the hammer at bit 8. For example, a big ul and a small dr
	 * pack as (2 << 0) | (1 << 6) = 66, and (66 & 0xC0) >> 6 gives back 1.
	 */
	static final int k_ornaments_pack_corner_bits 	= 2;
	static final int k_ornaments_pack_corner_mask	 	 	= (1 << k_ornaments_pack_corner_bits) - 1;		 
	
	static final int k_ornaments_pack_corner_ul_pos	 	= 0;
	static final int k_ornaments_pack_corner_ur_pos			= k_ornaments_pack_corner_ul_pos + k_ornaments_pack_corner_bits;
	static final int k_ornaments_pack_corner_dl_pos			= k_ornaments_pack_corner_ur_pos + k_ornaments_pack_corner_bits;
	static final int k_ornaments_pack_corner_dr_pos			= k_ornaments_pack_corner_dl_pos + k_ornaments_pack_corner_bits;
	static final int k_ornaments_pack_hammer_pos			= k_ornaments_pack_corner_dr_pos + k_ornaments_pack_corner_bits;

	static final int k_ornaments_pack_corner_ul_mask		= k_ornaments_pack_corner_mask << k_ornaments_pack_corner_ul_pos;
	static final int k_ornaments_pack_corner_ur_mask		= k_ornaments_pack_corner_mask << k_ornaments_pack_corner_ur_pos;
	static final int k_ornaments_pack_corner_dl_mask		= k_ornaments_pack_corner_mask << k_ornaments_pack_corner_dl_pos;
	static final int k_ornaments_pack_corner_dr_mask		= k_ornaments_pack_corner_mask << k_ornaments_pack_corner_dr_pos;
	/**
	 * Written as a literal that equals 1 << k_ornaments_pack_hammer_pos (8), so moving that
	 * position means updating this value by hand.
	 */
	static final int k_ornaments_pack_hammer_mask		 	= 0x100;

}
