/*
 * Distinct integer codes naming event kinds, shared as constants of a package-private interface
 * that classes in this package read as EVENT.NAME. Codes run from 0 to 54 with gaps at 6–10, 22,
 * 26–27 and 38, so they do not form a dense range. An array indexed directly by code would need
 * 106 slots to reach ADD_OBJECTIVE.
 */
package com.solsatra.android.SETT_ML;

interface EVENT {
    final static int MODIFY_RESOURCE = 0;
    final static int START_CINEMATIC = 1;
    final static int SET_TEXT = 2;
    final static int SET_CAMERA_SHAKE = 3;
    final static int SET_TIMER = 4;
    final static int ACTIVATE_TRIGGER = 5;
    final static int ENABLE_TRIGGER = 11;
    final static int DISABLE_TRIGGER = 12;
    final static int SHOW = 13;
    final static int HIDE = 14;
    final static int PAUSE = 15;
    final static int RESUME = 16;
    final static int DESTROY = 17;
    final static int CHANGE_Z = 18;
    final static int BUILDING_DEMOLISH = 19;
    final static int BUILDING_RESUME_PRODUCTION = 20;
    final static int BUILDING_PAUSE_PRODUCTION = 21;
    final static int LEVEL_END = 23;
    final static int LEVEL_RESTART = 24;
    final static int LEVEL_FAIL = 25;
    final static int SAVE_OBJECT = 28;
    final static int RESTORE_OBJECT = 29;
    final static int HIDE_LEVEL_PRODUCTION = 30;
    final static int SHOW_LEVEL_PRODUCTION = 31;
    final static int SET_POS = 32;
    final static int SET_ANIM = 33;
    final static int ADD_FLAGS = 34;
    final static int REMOVE_FLAGS = 35;
    final static int ADD_COLLISION_AREA = 36;
    final static int REMOVE_COLLISION_AREA = 37;
    final static int BUILDING_RESUME_CONSTRUCTION = 40;
    /**
     * Declared after BUILDING_RESUME_CONSTRUCTION but one lower in value, so declaration order
     * does not follow code order here.
     */
    final static int BUILDING_PAUSE_CONSTRUCTION = 39;
    final static int PLACEHOLDER_LOCK = 41;
    final static int PLACEHOLDER_HIDE = 42;
    final static int PLACEHOLDER_SHOW = 43;
    final static int SET_ANGRY_CINEMATIC = 44;
    final static int START_GAME_ACTION = 45;
    final static int CHANGE_ARMY_ORDER = 46;
    final static int CHANGE_OUTPOST_WAVES = 47;
    final static int CHANGE_SPRITE_FRAME = 48;
    final static int ENABLE = 49;
    final static int DISABLE = 50;
    final static int ADD_EXPLOSION_EFFECT_BIG = 51;
    final static int ADD_EXPLOSION_EFFECT_SMALL = 52;
    final static int PERFORM_UPGRADE = 53;
    final static int UNLOCK_HUD_ICON = 54;
    /**
     * Stands far apart from the rest at 105, leaving 55 to 104 unused.
     */
    final static int ADD_OBJECTIVE = 105;
}
