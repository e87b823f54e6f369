/*
 * Numeric type ids for game objects such as the cursor, buildings, triggers, units and effects.
 */
package com.solsatra.android.SETT_ML;

interface Objects {
       
       
    int k_type_unused = 0;
    int k_type_cursor = 1;
    int k_type_placeholder = 2;
    int k_type_static_object = 3;
       int k_type_animated_object = 4;
       int k_type_building = 5;
    int k_type_townhall = 6;
    int k_type_road_marker = 7;
           
    int k_type_trigger_objective_build = 8;
    int k_type_trigger_objective_accumulate = 9;
    int k_type_trigger_cutscene = 10;  
    int k_type_critter = 11;
    int k_type_limit_area = 12;  
    int k_type_trigger_timer = 13;
    
    int k_type_trigger_buildings = 14;
    int k_type_trigger_hint = 15;
    
    /**
     * Ids are declared out of numeric order, so check for clashes by value, not position, before
     * adding one.
     */
    int k_type_trigger_defence_fails = 26;
    
    int k_type_trigger_flags = 25;
    
    /**
     * No constant in this interface takes the value 17, so the ids from 0 to 32 have a gap there.
     */
    int k_type_action = 16;
           
    
    
    int k_type_resource_point = 18;
    int k_type_outpost = 19;
    
    int k_type_army = 20;
    int k_type_army_usage = 22;
    
    int k_type_trigger_resource_point = 21;
    int k_type_bonus = 23;
    
    int k_type_trigger_unit_dead = 24;
    
    int k_type_scout = 30;
    int k_type_scout_target = 31;	
    
    int k_type_worker = 29;
    
    int k_type_effect = 32;
    
    int k_type_trigger_outpost_waves = 27;
     
     
    /**
     * 28 shares the numeric range of the type ids, between 27 and 29.
     */
    int k_template_objects_types = 28;
    
    
    
}
