/*
 * Menu constants: arrow animation ids, frame ids, an icon size of 58 from 50 + 4 + 4, palette ids
 * and arrow scroll and blink values.
 */
package com.solsatra.android.SETT_ML;

interface ScrollMenu {
    /* ## RESOURCE_ANIMATIONS_BEGIN ## */
    final int k_anim_arrow_top = 0;
    final int k_anim_arrow_top_effect = 1;
    final int k_anim_arrow_bottom = 2;
    final int k_anim_arrow_bottom_effect = 3;
    final int k_anim_unlock = 5;
    final int k_anim_arrow_hor_left = 6;
    final int k_anim_arrow_hor_right = 7;
    final int k_anim_arrow_ver_bottom = 8;
    final int k_anim_arrow_ver_top = 9;
    final int k_anim_arrow_hor_small_left = 12;
    final int k_anim_arrow_hor_small_right = 13;
    final int k_anim_arrow_small_top = 14;
    final int k_anim_arrow_small_bottom = 15;
    /**
     * Each side arrow's effect animation is ten above the plain one, e.g. k_anim_arrow_hor_left 6
     * to 16 and k_anim_arrow_ver_top 9 to 19, while the top and bottom arrows pair with the very
     * next index.
     */
    final int k_anim_arrow_hor_left_effect = 16;
    final int k_anim_arrow_hor_right_effect = 17;
    final int k_anim_arrow_ver_bottom_effect = 18;
    final int k_anim_arrow_ver_top_effect = 19;

    /**
     * Normal, selected, locked and unallowed all use frame 25; only disabled differs, at 24.
     */
    final int k_frame_normal = 25;
    final int k_frame_selected = 25;
    final int k_frame_disabled = 24;
    final int k_frame_locked = 25;
    final int k_frame_unallowed = 25;
    final int k_frame_cursor = 26;
    final int k_frame_cursor_small = 27;

    // image size
    final int k_icon_size = 50 + 4 + 4;

    // palettes
    final int k_pal_default = 0;
    final int k_pal_normal = 1;
    final int k_pal_locked = 2;
    final int k_pal_unallowed = 3;
    final int k_pal_blue = 4;
    /**
     * Disabled and selected reuse k_pal_default, so both equal 0.
     */
    final int k_pal_disabled = k_pal_default;
    final int k_pal_selected = k_pal_default;
    /* ## RESOURCE_ANIMATIONS_END ## */

    final int k_max_scroll_arrow_offset = 2;
    final int k_arrows_blink_factor = 2;
}
