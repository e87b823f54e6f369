package com.solsatra.android.SETT_ML;

/**
 * Placeholder footprint kinds 0 to 4, counted by k_type_amount; 100 means none.
 */
interface Placeholder {
    int k_type_1x1 = 0;
    int k_type_1x2 = 1;
       int k_type_2x2 = 2;
       int k_type_bridge = 3;
    int k_type_ship = 4;
    int k_type_amount = 5;
    int k_type_none = 100;
}
