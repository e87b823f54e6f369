/*
 * Constants for path following and pathfinding: walk status codes, packed step layout, search node
 * states and limits.
 */
package com.solsatra.android.SETT_ML;

interface Movement {
    int k_goal_reachable_mask = 0x01EF; 
    
    int k_status_done = -3;
    int k_status_no_path = -2;
    int k_status_walking = -1;
    
    int k_status_obstacle = -4;
    int k_status_processed = -5;
    
    /**
     * A path step packs dx in bits 0-3 and dy in bits 4-7; 0x23 gives dx 3, dy 2.
     */
    int k_path_dx_mask = 0xF;
    int k_path_dy_mask = 0xF0;
    int k_path_dy_pos = 4;
    int k_path_max_length = 0xC;
    
    int k_pathfind_status_open = 0x0;
    int k_pathfind_status_closed = 0x1;
    int k_pathfind_max_cost = 100000;
    
    
    int k_pathfind_queue_max_length = 0x240;
    boolean k_people_can_move_straight = true;
            
        
}
