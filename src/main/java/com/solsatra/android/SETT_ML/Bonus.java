/*
 * Field offsets of a three-slot bonus record and its hidden, active and opened state values.
 */
package com.solsatra.android.SETT_ML;

interface Bonus
{
	int k_data_state = 0x00;
	int k_data_limit_area = 0x01;
	int k_data_action = 0x02;
	
	int k_data_size = 0x03;
	// STATES
	int k_state_hidden = 0x00;
	int k_state_active = 0x01;
	int k_state_opened = 0x02;
}
