/*
 * Gives each on-screen touch command its own int code, 101 to 118 with no repeats, so one int is
 * enough to tell any command apart.
 */
package com.solsatra.android.SETT_ML;

interface TOUCH { 
	int LEFT_SOFT_KEY = 118;
	int RIGHT_SOFT_KEY = 117;
	

	int DOWN_ARROW = 114; 
	int LEFT_ARROW = 115;
	int RIGHT_ARROW = 116;
	int UP_ARROW = 113;

	int MENU_LEVEL_UP = 109;
	int MENU_LEVEL_DOWN = 110;

	int TRADE = 107;	        
	int CANCEL = 108;	    	    
	int MENU_LEVEL_LEFT = 111;	 
	int MENU_LEVEL_RIGHT = 112;
	int CENTER_ON_EVENT = 106;
	int SHOW_WARES = 105;
	int SHOW_OBJECTIVES = 104;

	int SHOW_SPEED_CONTROLS = 103;
	int SHOW_INGAME_MENU = 102;
	int PRESS_ANY = 101;

	/**
	 * Sits one below the lowest command code, PRESS_ANY at 101.
	 */
	int MENU_ITEM_OFFSET = 100;		 
}
