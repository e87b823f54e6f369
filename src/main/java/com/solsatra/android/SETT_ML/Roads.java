/*
 * Road piece types, road states and the bit layout used to pack state and visited flags.
 */
package com.solsatra.android.SETT_ML;

interface Roads {
    
    int k_type_whole_up_down = 0;
    int k_type_whole_down_up = 1;
    
    int k_type_edge_up_right = 2;
    int k_type_edge_up_left = 3;
    int k_type_edge_down_right = 4;
    int k_type_edge_down_left = 5;
    
    int k_type_amount = 6;
    
    int k_state_init = 1;
    int k_state_normal = 2;
    int k_state_upgrade_1 = 3;
    int k_state_max = 3;
    
        
    int k_bits_state = 3;
    int k_mask_state = 0x7;
    
    /**
     * State uses bits 0-2 (mask 0x7); 0xFF << 3 is 0x7F8, covering bits 3 to 10.
     */
    int k_mask_visited = 0xFF << k_bits_state;
    int k_upgrade_border = 31;
    



}
