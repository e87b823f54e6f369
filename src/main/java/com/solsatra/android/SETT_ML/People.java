package com.solsatra.android.SETT_ML;


/**
 * Constants for people: indices into each person's int data array, movement kinds, four
 * directions, happiness levels, food thresholds and states.
 */
interface People {
    int k_max_people = 100;
    /**
     * Unique ids start at 2000, well above the 100-person limit.
     */
    int k_uniqueID_start = 2000;


    
    int k_simple_movement = 0;
    int k_complex_movement = 1;
    int k_complex_movement_back = 2;
    
    int k_direction_downleft=0;
    int k_direction_downright=1;
    int k_direction_upleft=2;
    int k_direction_upright=3;
    int k_directions_total=4;
    
    int k_data_state = 0;
    int k_data_type = 1;
    int k_data_order = 2;
    int k_data_direction = 3;
    int k_data_moving_speed = 4;
    int k_data_start_point = 5;
    int k_data_end_point = 6;
    int k_data_end_marker = 7;
    int k_data_prev_marker = 8;
    int k_data_next_marker = 9;
    
    /**
     * The path takes 12 slots, 11 to 22, matching Movement.k_path_max_length 0xC;
     * k_data_path_steps at 23 follows it directly.
     */
    int k_data_path = 11;
    int k_sizeof_data_path = 12;
    int k_data_current_index = 10;
    
    int k_data_path_steps = 23;
    int k_data_tile_x = 24;
    int k_data_tile_y = 25;
    
    int k_data_speed_x = 26;
    int k_data_speed_y = 27;
    int k_data_dest_point_x = 28;
    int k_data_dest_point_y = 29;
    int k_data_dest_tile_x = 30;
    int k_data_dest_tile_y = 31;
    int k_data_current_dest_x = 32;
    int k_data_current_dest_y = 33;
    int k_data_movement_type = 34;
    
    /**
     * Slots 0 to 34 form 35 entries, which this value equals.
     */
    int k_common_data_with_movement = 35;  
    
    int k_common_data_size = 4;
    
    /**
     * Total size 46 leaves slots 35 to 45 after the movement fields.
     */
    int k_data_size = 46;
    
    int k_emotion_time = 50;

    int k_happiness_angry = 0;
    int k_happiness_passive = 1;
    int k_happiness_happy = 2;
    int k_common_states = 3;
    
    
    boolean k_road_walk = true;
    boolean k_free_walk = false;
    
    int k_default_moving_speed = 512;
    
    int k_reduce_food_amount_delay = 3;
    /**
     * The angry food threshold 5 is lower than the passive one 10.
     */
    int k_angry_food_amount = 5;
    int k_passive_food_amount = 10;
    
    int k_angry_destroy_building_time = 500;
    
    
        


    
    
    
    int k_state_idle = 0;
    int k_state_walk = 1;
    
    int k_state_free_walk = 2;
    
}
