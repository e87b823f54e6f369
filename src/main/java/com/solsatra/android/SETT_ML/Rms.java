/*
 * Byte offsets and lengths of the fields in a saved settings record.
 */
package com.solsatra.android.SETT_ML;

interface Rms {
    int k_version = 0;
    int k_version_size = 1;
    
    int k_vibration = 1;
    int k_vibration_size = 1;

    int k_language = 2;
    int k_language_size = 1;
    
    
   
    int k_igp_shown  = 3;
    int k_igp_shown_size  = 1;
    
     
    
    /**
     * The building mask fills offsets 4 to 7.
     */
    int k_mask_unlocked_buildings =   4;
    int k_mask_unlocked_buildings_size =   4;
    
    int k_last_played_level = 9;
    int k_last_played_level_size = 1;

    /**
     * Level progress at 8 precedes last played level at 9 in the record, though declared after it.
     */
    int k_level_progress = 8;
    int k_level_progress_size = 1;
    
    int k_rms_version = 11;
    
    int k_level_anims_status = 10;
    int k_level_anims_status_size = 1;  
    
    int k_levels_status = 11;
    int k_levels_status_size = 12;
    
    
    int k_screen_tips_displayed = 23;
    int k_screen_tips_displayed_size = 4;
    
    
    int k_upgrades = 27;
    int k_upgrades_size = 26;
    
    /**
     * Upgrades span 27 to 52, so the record is 53 bytes.
     */
    int k_size = k_upgrades+k_upgrades_size;
}
