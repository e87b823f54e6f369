/*
 * Numbers the upgrade types 0 to 12, with k_type_amount 13 as their count.
 */
package com.solsatra.android.SETT_ML;

interface Upgrade
{
	 int  k_type_ranger					= 0;
	 int  k_type_shoelaces				= 1;
	 int  k_type_cartography			= 2;
	 int  k_type_saw_upgrade			= 3;	 
	 int  k_type_architecture			= 4;
	 int  k_type_breeding				= 5;
	 int  k_type_mining					= 6;	 
	 int  k_type_cow_anatomy			= 7;
	 int  k_type_extra_lives			= 8;
	 int  k_type_backpacks				= 9;
	 int  k_type_deep_mining			= 10;
	 int  k_type_machinery				= 11;
	 /**
	  * Value 12 makes this a separate type from k_type_extra_lives at 8, not an alias.
	  */
	 int  k_type_extra_lives_2			= 12;
	 
	 int  k_type_amount					= 13;
}
