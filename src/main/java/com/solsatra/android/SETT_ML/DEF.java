/*
 * Global constants: tile and screen size, viewport rectangles, object and pool capacities, indexes
 * into a level data array, icon and font settings, and camera tuning.
 */
package com.solsatra.android.SETT_ML;

interface DEF
{	
	int TILE_W = 32;
	int TILE_H = 16;
	
	int FIXED_PRECISION = 8;
	
	int SCR_W = 480;	
	int SCR_H = 320;
	
	int SCR_BUFF_H_OFFSET = 0;
	
	int VIEW_Y = SCR_BUFF_H_OFFSET;
	
	int VIEW_H = SCR_H;
	

	int  VIEW_X = 0;
	int VIEW_W = SCR_W;		

	
	int SV_Y = VIEW_Y;
	/**
	 * The view uses 269 rows of the 320-pixel screen, leaving 51 rows outside it.
	 */
	int SV_H = 269;
	int SV_X = VIEW_X;	
	int SV_W = VIEW_W ;
	
	
	int MAX_ANIMATED_OBJECTS = 50;
	int MAX_STATIC_OBJECTS = 200 + 150;
	int MAX_ACTIVE_OBJECTS = 100;	
	
	int OBJECTS_POOL_SIZE = 600;
	
	int MAX_EFFECTS = 10;
	int MAX_TRIGGERS = 64;
	int MAX_SPRITE_INSTANCES = 200;
	
	/**
	 * Slots 0 to 6 of a level's data array; LEVEL_SIZE 7 is the slot count.
	 */
	int LEVEL_MAP_H = 0;
	int LEVEL_MAP = 1;
	int LEVEL_MAP_ROADS = 2;
	int LEVEL_MAP_FLAGS = 3;
	int LEVEL_MAP_ROADSTATES = 4;
	int LEVEL_LAYERS = 5;
	int LEVEL_CINEMATICS = 6;
	int LEVEL_SIZE = 7;	
		
	int MAX_CURSOR_OBJECTS = 60;
	
	int MAX_ROAD_MARKERS = 100;
	
	int MAX_ROAD_TILESET_TYPES = 1;

	int MAX_CINEMATICS = 128;	
	
	int LEVELS_AMOUNT = 12;
	
	int ICON_STRIKE_SIZE = 32;
	int ICON_DIGIT_FONT = 4;
	int ICON_DIGIT_PAL = 1;
	
	
	int ICON_SIZE = 47;
	
	int ICON_DIGIT_PADDING = 6;
	int ICON_DEFAULT_SPACING = 6;
	
	int SCROLL_ICON_SIZE = 58;
	int SCROLL_ICON_SIZE_SMALL = 43;
	
	int STRING_PACKS_AMOUNT = 14;	
	
	int OBJECTIVES_ICON_SIZE = 33;
	
	
	int INTERFACE_FRAME_FIRST_BUILDING_ICON = 0;
	int INTERFACE_FRAME_FIRST_RESOURCE_ICON = 24;
	
	
	/**
	 * 32 * 16 = 512 and 32 * 9 = 288.
	 */
	int CDB_W = TILE_W*16;
	int CDB_H = TILE_W*9;
	int CDB_TW = 16;
	int CDB_TH = 18;

	int CDB_AX = 1;
	int CDB_AY = 1;	
	
	int CAMERA_SPEED = 51;
	int CAMERA_DELAY = 5;
	
	int STATUS_ICON_WIDTH = 22;
	
}
