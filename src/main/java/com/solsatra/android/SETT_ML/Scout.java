/*
 * Scout constants: animations, limits, cost, area and time, order and state codes, data slots and
 * range values.
 */
package com.solsatra.android.SETT_ML;

interface Scout {

    /* ## RESOURCE_ANIMATIONS_BEGIN ## */
    final int k_anim_total = 8;

    final int k_anim_walk = 0;

    final int k_anim_scout = 12;
    /* ## RESOURCE_ANIMATIONS_END ## */

    final int k_max_scouts_without_upgrade = 1;

    final int k_max_scouts = 2;

    final int k_cost_amount = 1;
    final int k_cost_resource = 2;

    final int k_scout_area_w = 40960;
    final int k_scout_area_h = 24576;
    final int k_scout_time = 40;

    // scout order type
    final int k_order_goto_scout_target = 0;
    final int k_order_scout_area = 1;
    final int k_order_return_to_townhall = 2;
    final int k_order_dismiss = 3;

    // scout states
    final int k_state_find_path = 3;
    /**
     * State codes 3 and 4 overlap the order codes 0 to 3, sharing the value 3 with
     * k_order_dismiss, so the two sets cannot be told apart by value alone.
     */
    final int k_state_scout = 4;

    final int k_scout_target_id_offset = 4000;

    final int k_type_scout = 0;
    final int k_kind_man = 0;
    final int k_kind_amount = 1;

    /* ## RESOURCE_CONSTANTS_BEGIN ## */
    final int k_data_kind = 35;
    final int k_data_scout_target_x = 36;
    final int k_data_scout_target_y = 37;
    final int k_data_order_timer = 38;
    final int k_data_placeholders_found = 39;
    final int k_data_size = 40;
    final int k_moving_speed = 2;
    /* ## RESOURCE_CONSTANTS_END ## */
    final int k_sprite = SPR.MAN;

    // range
    final int k_range_time = 5;
    final int k_range_color = 0xff0000;
}
