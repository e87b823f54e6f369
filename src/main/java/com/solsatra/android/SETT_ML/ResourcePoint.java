package com.solsatra.android.SETT_ML;

/**
 * Constants for resource points: data slot indices, state codes, range, count and cursor particle
 * settings.
 */
interface ResourcePoint {
    int k_amount_unlimited = -1;
    
    
    int k_data_state = 0;
    int k_data_type = 1;
    int k_data_direction = 2;
    int k_data_amount = 3;
    int k_data_object = 4;
    int k_data_posx = 5;
    int k_data_posy = 6;
    /**
     * Data slots run 0 to 6, hence size 7; -1 as amount marks an unlimited supply.
     */
    int k_data_size = 7;
    
    int k_range_x = 160;
    int k_range_y = 80;
    int k_total = 40;
    
    int k_state_free = 0;
    int k_state_occupied = 1;
    int k_state_hidden = 2;
    int k_state_exhausted = 3;
    
    
    
    int k_cursor_speed = 3;
    int k_cursor_n_particles = 10;
    
    int k_cursor_small_radius = 10;
    int k_cursor_big_radius = 20;
    int k_cursor_particle_step = 0x1999;
}
