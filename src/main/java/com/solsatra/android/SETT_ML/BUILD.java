/*
 * Build switches for optional features, plus two tuning numbers. They are compile-time constants,
 * so the compiler can drop code inside an if on a false flag, and flipping a flag includes or
 * excludes that feature.
 */
package com.solsatra.android.SETT_ML;

interface BUILD {
	boolean USE_FIREWORKS = false;
	boolean USE_PARTICLE_SYSTEM = false;
	
	boolean USE_DIALOG_TALKERS = false;
    boolean USE_INTRO_FOR_MINIGAMES = false;
    
    boolean USE_TOP_HUD = false;
    boolean USE_BOTTOM_HUD = true;
    
    boolean USE_CURSOR_MESSAGES = true;
    
    boolean USE_CLIP_TILE = false;
    
    boolean USE_MAP_FLIP_FLAGS = true;
    
    boolean USE_SIMPLE_RESOURCE_POINT_SELECTION = true;
    
    /**
     * Each boss kind can be switched on its own; these match the kinds named in Bosses.
     */
    boolean USE_SIEGE_BOSS_KIND = true;
    boolean USE_SHIP_BOSS_KIND = true;
    boolean USE_RUNNING_SHIP_BOSS_KIND = true;
    boolean USE_RAGNOK_BOSS_KIND = true;
    boolean USE_KNIGHT_BOSS_KIND = true;
    
    
    boolean USE_RAIN = false;
    boolean USE_SNOW = false;
    
    boolean USE_SPRITE_SCALING = false;
    
    boolean USE_LOG_MESSAGE_ICONS = true;
    
    boolean USE_BACKGROUND_ALPHA_ON_CONGRATULATIONS  = false;
    
    boolean USE_MENU_TEXTURE = true;
    
    boolean USE_SCOUT_RANGE = true;
    
    boolean USE_MENU_BIG_ORNAMENTS = true;
    
    boolean USE_CACHE_TILESET_OPTIMISATION = true;
    
    boolean USE_SND_PLAYING_CHECK_BEFORE_INTERRUPT = true;
    
    boolean USE_UNLOAD_ALL_SPRITES_AFTER_FLAGGING = false;
    
    
    /**
     * Zero requests no extra repaint frames after an interrupt.
     */
    int FRAMES_TO_REPAINT_AFTER_INTERRUPT = 0;
    int DELAY_FOR_PLAYING_SOUNDS_AFTER_INTERRUPT = 500;
}
