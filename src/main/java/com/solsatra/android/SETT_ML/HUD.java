/*
 * Pixel layout, frame numbers and colors for in-game bars on a 480-wide screen. The top bar spans
 * y -20 to -1; the bottom bar starts at 269, with a full 62-high variant reaching 331 and a small
 * 51-high variant ending exactly at 320. Each contents rectangle sits 2 pixels inside its bar: 62
 * - 4 = 58, 51 - 4 = 47, and the top one is 16 high at y -18.
 */
package com.solsatra.android.SETT_ML;

interface HUD {
    final int k_top_x = 0;
    final int k_top_y = -20;
    final int k_top_w = 480;
    final int k_top_h = 20;
    final int k_top_contents_x = k_top_x;
    final int k_top_contents_y = k_top_y + 2;
    final int k_top_contents_w = k_top_w;
    final int k_top_contents_h = 16;

    final int k_bottom_x = 0;
    final int k_bottom_y = 269;
    final int k_bottom_w = 480;
    final int k_bottom_h = 62;
    final int k_bottom_contents_x = k_bottom_x;
    final int k_bottom_contents_y = k_bottom_y + 2;
    final int k_bottom_contents_w = k_bottom_w;
    final int k_bottom_contents_h = 58;

    //im_smallHUD
    final int k_bottom_small_x = 0;
    final int k_bottom_small_y = 269;
    final int k_bottom_small_w = 480;
    final int k_bottom_small_h = 51;
    final int k_bottom_contents_small_x = k_bottom_small_x;
    final int k_bottom_contents_small_y = k_bottom_small_y + 2;
    final int k_bottom_contents_small_w = k_bottom_small_w;
    final int k_bottom_contents_small_h = 47;

    //menu indicator
    final int k_menu_indicator_x = 479;
    /**
     * Two rows above k_bottom_y; x 479 is the last column of a 480-wide screen.
     */
    final int k_menu_indicator_y = 267;

    //Speed indicator
    final int k_speed_indicator_x = 1;

    final int k_nb_border_lines_bottom = 2;
    final int k_nb_border_lines_top = 2;
    /**
     * Both border colors are 24-bit RGB values, used with two lines at the top and two at the
     * bottom.
     */
    final int k_border_line_color_1 = 0xFEFEE8;
    final int k_border_line_color_2 = 0x411103;

    /**
     * Lifebar colors as 24-bit RGB: black border, dark gray back, pure green for the player and
     * pure red for the enemy. The fraction bar below reuses all of these except its back color.
     */
    final int k_army_lifebar_color_border = 0x000000;
    final int k_army_lifebar_color_back = 0x202020;
    final int k_army_lifebar_color_player = 0x00FF00;
    final int k_army_lifebar_color_enemy = 0xFF0000;
    final int k_army_lifebar_color_hero = 0x497CFF;
    final int k_army_lifebar_color_boss = 0xE9A336;
    final int k_army_lifebar_color_blink = 0xC0C0C0;
    final int k_army_lifebar_w = 16;
    final int k_army_lifebar_h = 3;
    final int k_army_lifebar_offset_y = 44;
    final int k_hero_lifebar_offset_y = 60;
    final int k_fraction_lifebar_color_border = k_army_lifebar_color_border;
    final int k_fraction_lifebar_color_back = 0x303030;
    final int k_fraction_lifebar_color_player = k_army_lifebar_color_player;
    final int k_fraction_lifebar_color_enemy = k_army_lifebar_color_enemy;
    final int k_fraction_lifebar_color_hero = k_army_lifebar_color_hero;
    final int k_fraction_lifebar_h = 8;
    final boolean k_fraction_lifebar_player_is_left = true;
    /**
     * x_right at 476 mirrors x_left 4 from the 480 edge; two 229-wide bars take 458 pixels,
     * leaving 480 - 8 - 458 = 14 between them.
     */
    final int k_fraction_lifebar_w = 229;
    final int k_fraction_lifebar_x_left = 4;
    final int k_fraction_lifebar_x_right = 476;
    final int k_fraction_lifebar_y = 15;
    final int k_army_lifebar_blink_time = 7;


    /* Icons */
    final int k_icon_y = 300;
    final int k_icon_small_y = 294;
    final int k_icon_spacing = 82;
    final int k_icon_spacing_small = 102;

    /**
     * Small icon frames repeat the full-size frame numbers, 25 and 24.
     */
    final int k_frame_icon_disabled = 24;
    final int k_frame_icon = 25;
    final int k_frame_icon_small = 25;
    final int k_frame_icon_disabled_small = 24;
    final int k_frame_speed_control = 63;
    /**
     * Each effect frame is the frame right after its base: 64 and 94.
     */
    final int k_frame_speed_control_effect = k_frame_speed_control + 1;
    final int k_frame_menu_arrow = 93;
    final int k_frame_menu_arrow_effect = k_frame_menu_arrow + 1;
    /**
     * With four icons, consecutive positions k_icon_spacing apart span 3 × 82 = 246 pixels, or 3 ×
     * 102 = 306 at the small spacing.
     */
    final int k_icon_total = 4;
    final int k_icon_state_locked = 0;
    final int k_icon_state_unlocked = 1;

    final int k_icon_unlock_anim_time = 10;

    /* Resource/Army Icon*/
    final int k_frame_icon_resource_points = 46;
    final int k_frame_icon_food = 26;
    final int k_frame_icon_army = 15;
    final int k_frame_icon_placeholders = 47;
    /**
     * The small variants repeat the full-size frame numbers above.
     */
    final int k_frame_icon_resource_points_small = 46;
    final int k_frame_icon_food_small = 26;
    final int k_frame_icon_army_small = 15;
    final int k_frame_icon_placeholders_small = 47;

    final int k_number_pal = 1;
    /**
     * Same value as FONT_SMALL.SPRITE but written as a literal, so it does not follow a change to
     * that constant.
     */
    final int k_number_font = 4;

    final int k_log_message_font = FONT_SMALL.SPRITE;
    final int k_log_message_pal = FONT_SMALL.PAL_BOLD_BLACK;
    final int k_log_message_x = 191;
    final int k_log_message_y = 5;
    final int k_log_message_spacing = 8;
    /**
     * Text runs from x 191 to 191 + 284 = 475, 5 short of the screen edge; the icon at x 178 sits
     * 13 to the left of the text start.
     */
    final int k_log_message_max_width = 284;
    final int k_log_message_speed = 1;
    final int k_log_message_time = 60;
    final int k_log_message_icon_x = 178;
    final int k_log_message_align = GRPH.LEFT_TOP;
    final int k_log_message_clip_y = 0;
    /**
     * The clip band from 0 to 269 stops at k_bottom_y, where the bottom bar starts.
     */
    final int k_log_message_clip_h = 269;
    final int k_log_message_clip_dy = 5;
    final int k_frame_delimiter = 65;
    final int k_frame_delimiter_small = 61;

}
