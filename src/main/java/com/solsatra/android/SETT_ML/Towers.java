/*
 * Numbers the tower types 0 to 5, with k_type_none as 0, and the parameter slots 0 to 10 that each
 * type has; the two _amount values count those ranges.
 */
package com.solsatra.android.SETT_ML;

//---------------------------------------------------------------------------------------------
//towers
//---------------------------------------------------------------------------------------------

interface Towers
{
	 int  k_type_none					= 0;
	 int  k_type_arrow					= 1;
	 int  k_type_fire					= 2;	 
	 int  k_type_range					= 3;
	 int  k_type_explosive				= 4;
	 int  k_type_slow					= 5;
	 /**
	  * Counts every type including k_type_none, so a table holding all parameters for all types
	  * needs 6 * 11 = 66 ints.
	  */
	 int  k_type_amount					= 6;
	 
	 int  k_param_max_archers			= 0;
	 int  k_param_damage				= 1;
	 int  k_param_range					= 2;
	 int  k_param_cool_down				= 3;
	 int  k_param_arrow_speed			= 4;
	 int  k_param_splash_radius			= 5;
	 int  k_param_splash_damage			= 6;
	 int  k_param_fire					= 7;
	 int  k_param_slow_percents			= 8;
	 int  k_param_double_shot			= 9;
	 int  k_param_parabolic_factor		= 10;
	 /**
	  * Count of parameters 0..10 for each tower type.
	  */
	 int  k_param_amount				= 11;
}
