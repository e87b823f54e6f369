package com.solsatra.android.SETT_ML;

/**
 * These kinds must stay equal to the ArmyData kinds: siege 7, knight 8, ship 9, runningship 12,
 * ragnok 13.
 */
interface Bosses
{
	int k_siege_boss_kind = 0x07;
	
	int k_ship_boss_kind = 0x09;
	
	int k_knight_boss_kind = 0x08;
	
	int k_running_ship_boss_kind = 0x0C;
	
	int k_ragnok_boss_kind = 0x0D;
	
	int k_siege_anim_walk = 0x00;
	int k_siege_anim_die = 0x04;
	int k_siege_anim_dead = 0x08;
	int k_siege_anim_stand = 0x0C;
}
