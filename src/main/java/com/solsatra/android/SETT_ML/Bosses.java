/*
 * Boss kinds reuse the ArmyData unit kind ids, so a boss is handled as one of those kinds; siege
 * animation bases are spaced four apart.
 */
package com.solsatra.android.SETT_ML;

interface Bosses
{
	int k_siege_boss_kind = ArmyData.k_kind_siege;
	
	int k_ship_boss_kind = ArmyData.k_kind_ship;
	
	int k_knight_boss_kind = ArmyData.k_kind_knight;
	
	int k_running_ship_boss_kind = ArmyData.k_kind_runningship;
	
	int k_ragnok_boss_kind = ArmyData.k_kind_ragnok;
	
	int k_siege_anim_walk = 0x00;
	int k_siege_anim_die = 0x04;
	int k_siege_anim_dead = 0x08;
	int k_siege_anim_stand = 0x0C;
}
