/*
 * Speed constants; speeds run from k_speed_normal at 1 to k_speed_max at 3.
 */
package com.solsatra.android.SETT_ML;

interface SpeedControl {
    // speed settings
    final int k_speed_normal = 1;
    final int k_speed_blink_factor = 2;
    final int k_speed_max = 3;
}
