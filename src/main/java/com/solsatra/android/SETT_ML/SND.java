/*
 * Sound ids, channels and per-sound priorities for the sound player; music ids come first, then
 * effect ids.
 */
package com.solsatra.android.SETT_ML;

interface SND {

      
    
    int CHANNEL_SFX =0;
    int CHANNEL_MUSIC =1;
    int NUM_CHANNELS =2;
    
    /**
     * Ids 0 to 27 give 28 sounds, matching NUM_SLOTS so each id can index a slot.
     */
    int NUM_SLOTS =28;
    int NUM_SOUNDS =28;
    
    
    /**
     * Music tracks take ids 0 to 8.
     */
    int MUSIC_TITLE =0;
	int MUSIC_LOSE =1;
    int MUSIC_SUCCESS = 2;
    int MUSIC_SUCCESS_HIGH = 3;
    int MUSIC_MAP =4;
	int MUSIC_CONGRATULATIONS = 5;
	int MUSIC_GRASS = 6;
	int MUSIC_WINTER = 7;
	int MUSIC_TROPICAL = 8;
    /**
     * Effect ids run from 9 to 27.
     */
    int SFX_MENU_BROWSING =9;
    int SFX_MENU_CONFIRM =10;
    int SFX_BUILDING =11;
    int SFX_DEMOLISH =12;
    int SFX_SENDSCOUT =13;
    int SFX_LUMBERJACK =14;
    int SFX_LUMBERMILL =15;
    int SFX_GOLD =16;
    int SFX_COW =17;
    int SFX_GUARD =18;
    int SFX_FISHERY =19;
    int SFX_SMELTER =20;
    int SFX_ARROW =21;
    int SFX_ARROW_FIRE =22;
    int SFX_CROSSBOW =23;
    int SFX_EXPLOSION =24;
    int SFX_DEATH =25;
	int SFX_WARHORNS =26;
	int SFX_WOMAN_SCREAM =27;
    
    
    
    /**
     * NONE and VIBRATE are both -1, outside the id range, so they cannot be told apart by value.
     */
    int NONE =-1;
    int VIBRATE =-1;
    
    int VIBRATE_DURATION =500;
    int VIBRATE_CONFIRM_DURATION =500;
    
    


    /**
     * All music priorities are 1.
     */
    int MUSIC_TITLE_PRIORITY =1;
	int MUSIC_LOSE_PRIORITY =1;
    int MUSIC_SUCCESS_PRIORITY = 1;
    int MUSIC_SUCCESS_HIGH_PRIORITY = 1;
    int MUSIC_MAP_PRIORITY =1;
	int MUSIC_CONGRATULATIONS_PRIORITY = 1;
	int MUSIC_GRASS_PRIORITY = 1;
	int MUSIC_WINTER_PRIORITY = 1;
	int MUSIC_TROPICAL_PRIORITY = 1;
    
    /**
     * Effect priorities range from 1 to 5; arrows, crossbow, menu and explosion sounds share 5.
     */
    int SFX_ARROW_PRIORITY =5;
    int SFX_ARROW_FIRE_PRIORITY =5;
    int SFX_CROSSBOW_PRIORITY =5;
    int SFX_MENU_BROWSING_PRIORITY =5;
    int SFX_MENU_CONFIRM_PRIORITY =5;
    int SFX_EXPLOSION_PRIORITY =5;
    
    int SFX_WOMAN_SCREAM_PRIORITY =4;
    
    int SFX_DEATH_PRIORITY =3;
    int SFX_WARHORNS_PRIORITY =2;
    
    int SFX_BUILDING_PRIORITY =1;
    int SFX_DEMOLISH_PRIORITY =1;
    int SFX_SENDSCOUT_PRIORITY =1;
    
    int SFX_GOLD_PRIORITY =1;
    int SFX_COW_PRIORITY =1;
    int SFX_GUARD_PRIORITY =1;
    int SFX_FISHERY_PRIORITY =1;
    int SFX_SMELTER_PRIORITY =1;
    int SFX_LUMBERJACK_PRIORITY=1;
    int SFX_LUMBERMILL_PRIORITY=1;
    

}
