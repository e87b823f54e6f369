/*
 * Constants for three mini-games and their shared screens: game ids, board and grid geometry, the
 * operator symbols for the equation game, game and screen states, and difficulty levels. It also
 * holds timing limits and the bit layout of per-cell state. The dialog and congratulation box
 * geometry comes last. Most positions are literal pixels on a 480 px wide screen, while the
 * congratulation box is split into bands derived from its height.
 */
package com.solsatra.android.SETT_ML;

interface MiniGames {
		//minigame IDs
		static final int k_Game_Eurika = 0;
		static final int k_Game_Equations = 1;
		static final int k_Game_Follow = 2;
		
		/**
		 * Valid ids are 0..2, so k_TotalGames is one past the last id, and k_Game_None (-1) lies
		 * outside that range.
		 */
		static final int k_TotalGames =3;
		static final int k_Game_None = -1;
		
		//used for bottom grid background size
		static final int k_background_h = 302;
		
		//Board specific constants
	 	//Eurika board
		static final int k_topBoardDimension		= 8;
		static final int k_bottomBoardDimension		= 12;	
		static final int k_elements_num				= 3;
		static final byte k_falling_speed			= 1;

		static final int k_elementsGridX = 174;
		static final int k_icon_size     = 47;

		static final int k_board_grid_offset = 23;
		static final int k_boardGridDisW 			= 8;
		static final int k_boardGridDisH 			= 8;
		static final int k_num_rows 				= 0;
		static final int k_boardGridX 				= 151;
		static final int k_boardGridY 				= 81;
		
		//Follow
		static final int k_boardElementsPerLine = 4;
		static final int k_follow_dboard_between = 0;//gap between top board and bottom board for follow
		
		
		//Results / Input of top/bottom board
	    static final byte k_math_operation_multiply = 0,
	    	k_math_operation_divide = 1,
	    	k_math_operation_add    = 2,
	    	k_math_operation_subtract= 3,
	    	k_math_total_operation  = 4;
	    
	    /**
	     * Operator symbols indexed by the k_math_operation_* values: index 0 is '*', 1 is '/', 2
	     * is '+' and 3 is '-'. The string length equals k_math_total_operation (4).
	     */
	    static final String k_math = "*/+-";
	    
	    static final int k_equation_result_line_pos_y = 186,
	    	k_equation_result_line_dis_x = 12;
	    
	    //Equation
	    static final byte k_equation_num = 0;
		static final int
			k_equation_pos_y = 38,
			k_equation_answer_pos_y = 241 + 5,
			k_equation_answer_pos_y_off = 4,
			k_equations_left_pos_y = 232 + 58;
	    		
		//Common
		static final int k_nb_tries_resource_minigame = 3;
		
	    //STATES DEFINITION
		static final byte k_STATE_INTRO		=0,		//show game name  + icons
					 k_STATE_HELP		=1, 	//show game tutorial
					 k_STATE_PLAYING	=2,		//is playing the game
					 k_STATE_FINISHED	=3;	 	//finished the level

	    
	    //STATES OF SCREEN 
	    	static final int 
	    		k_ss_opening = 1,
	    		k_ss_closing = 2,
	    		k_ss_playing = 3;
	    
	    //Board values 
	 	//Eurika board 
		static final int   MASK_ICON_ID			= 31;
	 	
		//Follow
		static final int   k_max_available_icons		= 17;
		static final int   k_max_time_available		    = 90000; //90 sec
		static final int   k_minor_time_blink           = 10000; //10 sec
		static final int   k_time_to_win                = 1;
		static final int   k_timer_font                 = 3;
		static final int   k_timerPosY                  = 33; 
		static final int   k_timer_follow_pos_y         = 20;
	    /**
	     * k_difficulty_auto (-1) lies outside the 0..2 range of the fixed levels.
	     */
	    static final byte 
		 	k_difficulty_easy  			=0,
		 	k_difficulty_medium			=1,
		 	k_difficulty_hard			=2,
			k_difficulty_auto			=-1;
		/**
		 * Single-bit flags from 0x20 (bit 5) to 0x200 (bit 9), which leave bits 0..4 clear for a
		 * value masked by MASK_ICON_ID (31) and stay below TIMER_MASK. STATE_OPEN_PENDING is the
		 * two-bit combination 0x80 | 0x100 = 0x180. TIMER_MASK with TIMER_POS 12 is a 4-bit field
		 * in bits 12..15: (v & 0xF000) >> 12 gives 0..15, for example 3 for 0x3000.
		 */
		static final int STATE_DISABLED		=0x0020,
		STATE_OPENING		=0x0040,
		STATE_OPENED		=0x0080,
		STATE_OPENED_COMPARE=0x0100,
		STATE_OPENED_MISSED=0x0200,
		STATE_OPEN_PENDING	= STATE_OPENED | STATE_OPENED_COMPARE,
		
		TIMER_MASK 			 = 0xF000,
		TIMER_POS 			 = 12;
		
	    static final byte 
	    	FRAMES_BEFORE_COMPARE=7,
	    	FRAMES_TO_SHOW_RESULT=7;
	    
	    static final int k_intro_counter_num 		= 3;

	    static final int k_time_before_open_next	= 1000;
	    static final int k_time_before_close_all 	= 3000;
	    
	    static final int k_text_margin_bottom 		= 0;


	    /* graphics */
	    static final int k_intro_blink_time 		= 1000;

		
		//GUI Geometrics
		static final int k_text_pal 	= 0;
		static final int k_text_font 	= 4;

		/**
		 * 18 px, the amount by which k_background_h (302) falls short of the 320 px screen height.
		 */
		static final int k_margin_bottom = 18;
		
		//Dialog details
		static final int k_dlg_base_y = 98;
		static final int k_dlg_base_h = 107;
		/**
		 * 480 - 12 = 468 px of text width.
		 */
		static final int k_dlg_txt_width = 480 - 6 * 2;				//margin x
		static final int k_dlg_txt_margin1 = 14;					//margin to text's top
		static final int k_dlg_txt_margin2 = 7;						//text line adjustment

		static final int k_congrat_box_y = 96;
		static final int k_congrat_margin_left = 0;
		static final int k_congrat_margin_right = 0;
		static final int k_congrat_box_h = 128;
		
		static final int k_congrat_header_percent_h = 30;
		static final int k_congrat_received_percent_h = 15;
		static final int k_congrat_reward_percent_h = 45;
		static final int k_congrat_softkeys_percent_h = 10;
		
		/**
		 * The inner height leaves out 14 px at top and bottom: 128 - 28 = 100. The header,
		 * received, reward and softkeys bands are therefore 30, 15, 45 and 10 px, adding up to
		 * exactly 100.
		 */
		static final int k_congrat_header_box_h = (k_congrat_box_h - 28) * k_congrat_header_percent_h / 100;
		static final int k_congrat_received_box_h = (k_congrat_box_h - 28) * k_congrat_received_percent_h / 100;
		static final int k_congrat_reward_box_h = (k_congrat_box_h - 28) * k_congrat_reward_percent_h / 100;
		static final int k_congrat_softkeys_box_h = (k_congrat_box_h - 28) * k_congrat_softkeys_percent_h / 100;
		
		static final int k_congrat_header_box_y = k_congrat_box_y + 14;
		
	    /**
	     * Bands stack from y 110: received at 140, reward at 155 and softkeys at 200. They end at
	     * 210, 14 px above the box bottom 224.
	     */
	    static final int k_congrat_received_box_y = k_congrat_header_box_y + k_congrat_header_box_h;
		static final int k_congrat_reward_box_y = k_congrat_received_box_y + k_congrat_received_box_h;
		static final int k_congrat_softkeys_box_y = k_congrat_reward_box_y + k_congrat_reward_box_h;
		
		static final int k_congrat_box_xcenter = 240;
		static final int k_congrat_box_ycenter = 160;
		
		static final int k_congrat_box_x = 0;
		static final int k_congrat_box_w = 480;
		
		static final int k_congrat_header_x = k_congrat_box_xcenter;
		/**
		 * Centres: header 110 + 15 = 125, received 140 + 7 = 147, reward 155 + 22 = 177, softkeys
		 * 200 + 5 = 205.
		 */
		static final int k_congrat_header_y = k_congrat_header_box_y + k_congrat_header_box_h / 2;
		
		static final int k_congrat_received_x = k_congrat_box_xcenter;
		static final int k_congrat_received_y = k_congrat_received_box_y + k_congrat_received_box_h / 2;
		
		static final int k_congrat_reward_x = k_congrat_box_xcenter;
		static final int k_congrat_reward_y = k_congrat_reward_box_y + k_congrat_reward_box_h / 2;
		
		static final int k_congrat_softkeys_x = k_congrat_box_xcenter;
		static final int k_congrat_softkeys_y = k_congrat_softkeys_box_y + k_congrat_softkeys_box_h / 2;
		
		static final int k_congrat_in_margin_left = 0;
		static final int k_congrat_in_margin_right = 0;
		static final int k_congrat_in_margin_top = 5;
		static final int k_congrat_in_margin_bottom = 5;
		
		static final int k_congrat_in_box_h = k_congrat_box_h - 28;
		static final int k_congrat_in_box_w = 462;
		/**
		 * (480 - 462) / 2 = 9 px on each side.
		 */
		static final int k_congrat_in_box_x = (k_congrat_box_w - k_congrat_in_box_w) / 2;
		
		static final int k_congrat_in_box_y = k_congrat_box_y + 14;
		
		static final int k_congrat_in_box_xcenter = k_congrat_box_xcenter;
		/**
		 * 110 + 100 / 2 = 160, which is also the middle of the 96..224 box and equals
		 * k_congrat_box_ycenter.
		 */
		static final int k_congrat_in_box_ycenter = k_congrat_in_box_y + k_congrat_in_box_h / 2;
		
		static final int k_congrat_pal = 0;
		static final int k_congrat_font = 3;
}
