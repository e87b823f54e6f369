package com.solsatra.android.SETT_ML;

/**
 * Resource type ids; negative ids are raw kinds and 100 means none.
 */
interface Resources {
    int k_type_raw = -1;
    int k_type_raw_internal = -2;
    
    int k_type_trees = 0;
    int k_type_stone = 1;
    
    int k_type_food = 2;
    
    int k_type_planks = 3;
    int k_type_calves = 4;
        
    int k_type_leather = 5;
    int k_type_ironore = 6;
    int k_type_coal = 7;
    int k_type_goldore = 8;
    int k_type_iron = 9;
    int k_type_goldcoins = 10;
    int k_type_weapons = 11;
    int k_type_armor = 12;
    
    int k_type_army_position = 13;
    /**
     * Both this and k_type_army_position are 13, so that id lies past the counted goods 0 to 12.
     */
    int k_type_amount = 13;
    
    int k_type_none = 100;
}
