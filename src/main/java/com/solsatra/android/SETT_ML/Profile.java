package com.solsatra.android.SETT_ML;

/**
 * Profiler switch, off here, and two counter indices counted by k_count.
 */
interface Profile {
    boolean k_enable_profiler = false;
    int k_update_overlays = 0;

    int k_2 = 1;
    int k_count = 2;
    

    
}
