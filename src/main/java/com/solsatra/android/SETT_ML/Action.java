/*
 * Field indexes of an action record, with a table capacity of 128.
 */
package com.solsatra.android.SETT_ML;

interface Action {
	int k_total = 128;
	
	int k_data_id = 0;
	int k_data_event = 1;
	int k_data_target = 2;
	int k_data_param1 = 3;
	int k_data_param2 = 4;	
	
	int k_data_amount = 6;
	
}
