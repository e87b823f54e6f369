/*
 * Layout, text ids and block counts for a paged help screen. The outer box is 480 by 302, and
 * k_margin_bottom of 18 brings it to 320. The inner box is inset 14 on every side (14 + 452 = 466,
 * 14 + 274 = 288), and the contents box spans x 14 to 466 and y 42 to 260. Several right and
 * bottom edges are stored as literals equal to these sums, so changing a width or height means
 * updating them too.
 */
package com.solsatra.android.SETT_ML;

interface Help {

    final int k_scroll_speed = 6;

    final int k_box_x = 0;
    final int k_box_y = 0;
    final int k_box_l = 0;
    final int k_box_t = 0;
    final int k_box_w = 480;
    final int k_box_h = 302;
    /**
     * Derived from x and width, unlike the literal right and bottom edges of the inner and
     * contents boxes below.
     */
    final int k_box_r = k_box_x + k_box_w;
    final int k_box_b = k_box_y + k_box_h;
    final int k_box_ornaments = 85;
    
    final int k_margin_left = 0;
    final int k_margin_top = 0;
    final int k_margin_right = 0;
    final int k_margin_bottom = 18;

    final int k_in_box_x = 14;
    final int k_in_box_y = 14;
    final int k_in_box_l = 14;
    final int k_in_box_t = 14;
    final int k_in_box_w = 452;
    final int k_in_box_h = 274;
    final int k_in_box_r = 466;
    final int k_in_box_b = 288;

    
    final int k_in_margin_left = 5;
    final int k_in_margin_top = 5;
    final int k_in_margin_right = 5;
    final int k_in_margin_bottom = 5;
    final boolean k_paint_background = true;
    
    final int k_contents_box_x = 14;
    final int k_contents_box_y = 42;
    final int k_contents_box_l = 14;
    final int k_contents_box_t = 42;
    final int k_contents_box_w = 452;
    final int k_contents_box_h = 218;
    final int k_contents_box_r = 466;
    final int k_contents_box_b = 260;
    
    final int k_inside_margin = 2;
    /**
     * Centers by integer division: 14 + 452 / 2 = 240 and 42 + 218 / 2 = 151; an odd width or
     * height would round down.
     */
    final int k_contents_box_xcenter = k_contents_box_x + (k_contents_box_w / 2);
    final int k_contents_box_ycenter = k_contents_box_y + (k_contents_box_h / 2);

    /**
     * Blocks lie between y 82, two below the top scroll arrow at 42 + 38 = 80, and y 260, the
     * contents bottom, just above the bottom arrow at 262.
     */
    final int k_blocks_y_max = 260;
    final int k_blocks_y_min = 82;
    final int k_blocks_y_min_offset = 0;
    final int k_block_spacing = 10;
    final int k_block_text_x = k_contents_box_xcenter;
    /**
     * Equals the contents width, so text centered at x 240 can reach from 14 to 466.
     */
    final int k_block_text_max_width = 452;
    final int k_block_text_pal = FONT_SMALL.PAL_BLACK;
    final int k_block_text_font = FONT_SMALL.SPRITE;
    final int k_block_text_align = GRPH.HCENTER_TOP;
    final int k_block_icon_x = k_block_text_x;
    final int k_block_icontext_icon_x = 70;
    /**
     * Text from x 127 with max width 339 ends at 466, the contents right edge; the icon sits at x
     * 70.
     */
    final int k_block_icontext_text_x = 127;
    final int k_block_icontext_text_max_width = 339;
    final int k_block_icontext_text_pal = FONT_SMALL.PAL_BLACK;
    final int k_block_icontext_text_font = FONT_SMALL.SPRITE;
    final int k_block_icontext_text_align = GRPH.LEFT_VCENTER;

    final int k_title_x = k_contents_box_xcenter;
    final int k_title_y = 27;
    final int k_title_pal = FONT_BIG.PAL_DEFAULT;
    final int k_title_align = GRPH.HCENTER_TOP;
    final int k_title_font = FONT_BIG.SPRITE;

    /**
     * 151 + 17 = 168.
     */
    final int k_menu_items_ycenter = k_contents_box_ycenter + 17;

    final int k_scroll_arrow_top_x = k_contents_box_xcenter;
    final int k_scroll_arrow_top_y = k_contents_box_y + 38;
    final int k_scroll_arrow_bottom_x = k_contents_box_xcenter;
    final int k_scroll_arrow_bottom_y = k_contents_box_b + 2;


    /* Texts */
    final int k_controls_block_1_custom_id = 0;
    final int k_resources_block_2_custom_id = 1;

    /**
     * Text ids run from 264 to 289 without gaps, in page order. A block with an icon names its
     * frame and sprite. Exploring block 2 and building block 3 have an icon but no text id.
     */
    final int k_controls_block_0_text = 264;
    final int k_controls_block_2_text = 265;
    final int k_controls_block_3_text = 266;
    final int k_controls_block_3_icon_frame = 1;
    final int k_controls_block_3_icon_sprite = 74;
    final int k_controls_block_4_text = 267;
    final int k_controls_block_4_icon_frame = 2;
    final int k_controls_block_4_icon_sprite = 74;
    final int k_controls_block_5_text = 268;
    final int k_controls_block_5_icon_frame = 92;
    final int k_controls_block_5_icon_sprite = 65;
    final int k_hud_block_0_text = 269;
    final int k_hud_block_1_text = 270;
    final int k_hud_block_2_text = 271;
    /**
     * The HUD page icons use sprite 72 with frames 26, 46, 47 and 15, the same numbers HUD gives
     * for food, resource points, placeholders and army.
     */
    final int k_hud_block_2_icon_frame = 26;
    final int k_hud_block_2_icon_sprite = 72;
    final int k_hud_block_3_text = 272;
    final int k_hud_block_3_icon_frame = 46;
    final int k_hud_block_3_icon_sprite = 72;
    final int k_hud_block_4_text = 273;
    final int k_hud_block_4_icon_frame = 47;
    final int k_hud_block_4_icon_sprite = 72;
    final int k_hud_block_5_text = 274;
    final int k_hud_block_5_icon_frame = 15;
    final int k_hud_block_5_icon_sprite = 72;
    final int k_exploring_block_0_text = 275;
    final int k_exploring_block_1_text = 276;
    final int k_exploring_block_2_icon_frame = 0;
    final int k_exploring_block_2_icon_sprite = 74;
    final int k_exploring_block_3_text = 277;
    final int k_exploring_block_4_text = 278;
    final int k_exploring_block_4_icon_frame = 47;
    final int k_exploring_block_4_icon_sprite = 72;
    final int k_building_block_0_text = 279;
    final int k_building_block_1_text = 280;
    final int k_building_block_2_text = 281;
    final int k_building_block_3_icon_frame = 1;
    final int k_building_block_3_icon_sprite = 74;
    final int k_building_block_4_text = 282;
    final int k_resources_block_0_text = 283;
    final int k_resources_block_1_text = 284;
    final int k_resources_block_3_text = 285;
    final int k_economy_block_0_text = 286;
    final int k_economy_block_1_text = 287;
    final int k_economy_block_2_text = 288;
    final int k_economy_block_3_text = 289;

    /* Blocks amount */
    final int k_controls_blocks = 6;
    final int k_hud_blocks = 6;
    final int k_exploring_blocks = 5;
    final int k_building_blocks = 5;
    final int k_resources_blocks = 4;
    final int k_economy_blocks = 4;

    final int k_offset_h = 6;

    final int k_pages_amount = 6;
}
