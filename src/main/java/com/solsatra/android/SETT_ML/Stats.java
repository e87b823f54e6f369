/*
 * Slot indices into statistics records laid out one of two ways, normal or battle.
 */
package com.solsatra.android.SETT_ML;

interface Stats {
    /* ## RESOURCE_CONSTANTS_BEGIN ## */
    final int k_time = 0;
    /**
     * k_time and k_overall_result form a common block of k_common_size 2, so both layouts start
     * their own slots at 2.
     */
    final int k_overall_result = 1;
    final int k_common_size = 2;
    final int k_new_inventions = 2;
    final int k_unlocked_inventions = 3;
    final int k_inventions_result = 4;

    final int k_bonuses_found = 5;
    final int k_bonuses_total = 6;
    final int k_bonuses_result = 7;

    final int k_happiness = 8;
    final int k_happiness_result = 9;

    final int k_women_lost = 10;
    final int k_women_total = 11;
    final int k_women_lost_result = 12;

    final int k_tower_upgrades = 13;
    final int k_tower_upgrades_max = 14;
    final int k_tower_upgrades_result = 15;

    final int k_archers_garrisoned = 16;
    final int k_archers_garrisoned_result = 17;
    final int k_enemies_stopped = 18;
    final int k_normal_size = 19;

    final int k_battle_total_enemies = 20;
    final int k_battle_total_enemies_health = 21;
    /**
     * Battle slots 2 to 5 hold ally values, reusing indices the normal layout gives to inventions
     * and bonuses; k_battle_killed_allies_result takes 19, equal to k_normal_size, and ids 24 to
     * 36 get no name.
     */
    final int k_battle_total_allies = 2;
    final int k_battle_total_allies_health = 3;

    final int k_battle_total_killed_allies = 4;
    final int k_battle_total_killed_enemies = 22;
    final int k_battle_killed_enemies = 23;
    final int k_battle_killed_allies = 5;

    final int k_battle_killed_allies_result = 19;
    final int k_battle_killed_enemies_result = 37;

    // experience
    final int k_battle_gained_experience = 38;
    final int k_battle_gained_experience_result = 40;
    final int k_battle_gained_levels = 39;

    /**
     * k_battle_size of 41 is one past the highest slot, 40, and k_size takes this value.
     */
    final int k_battle_size = 41;
    /* ## RESOURCE_CONSTANTS_END ## */

    final int k_size = k_battle_size;
}
