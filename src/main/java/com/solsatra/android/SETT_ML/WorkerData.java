/*
 * Numbers worker kinds 0 to 3 and per-kind parameter slots 0 to 2; each _amount counts its range.
 */
package com.solsatra.android.SETT_ML;

interface WorkerData
{
	//kinds
	 int  k_kind_man					= 0;
	 int  k_kind_woman_sexy				= 1;
	 int  k_kind_woman_fat				= 2;	 
	 int  k_kind_normal_man				= 3;
	 int  k_kind_amount					= 4;
	 
	 int  k_param_sprite				= 0;
	 int  k_param_palette				= 1;
	 int  k_param_start_anim			= 2;
	 int  k_param_amount				= 3;
	
}
