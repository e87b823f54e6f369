/*
 * Field offsets and the field count for fixed-size records holding an id and two corner points
 * (x1, y1, x2, y2), with room for 32 records.
 */
package com.solsatra.android.SETT_ML;

interface LimitAreas
{
	// struct fields
	public static final int k_data_id = 0;
	public static final int k_data_x1 = 1;
	public static final int k_data_y1 = 2;
	public static final int k_data_x2 = 3;
	public static final int k_data_y2 = 4;
	public final static int k_data_amount = 5;
	
	// total amount
	public static final int k_total = 32;
}
