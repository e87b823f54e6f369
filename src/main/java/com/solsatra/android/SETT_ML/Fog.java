/*
 * Layout of a packed fog cell value: the low two bits, read with k_mask_state, hold one of three
 * states, and bits 2–17 hold a direction shifted left by k_bits_direction. Example: border state
 * with direction up packs as (2 << 2) | 1 = 9.
 */
package com.solsatra.android.SETT_ML;

interface Fog {

    final int k_mask_direction = 0x3FFFc;
    final int k_bits_direction = 2;
    final int k_mask_state = 0x00003;
    final int k_radius = 3;

    final int k_state_full = 0x00000;
    final int k_state_border = 0x00001;
    final int k_state_none = 0x00002;

    final int k_direction_right = 0b0000;
    final int k_direction_up_right = 0b0001;
    final int k_direction_up = 0b0010;
    final int k_direction_up_left = 0b0011;
    final int k_direction_left = 0b0100;
    final int k_direction_down_left = 0b0101;
    final int k_direction_down = 0b0110;
    final int k_direction_down_right = 0b0111;

}
