/*
 * Exercises the army-unit logic of ASpriteInstance against hand-filled data tables. Before each
 * test, SetUp installs a sprite library and the army, worker, building and tower tables, and
 * resets the stock and the static defence-fail counter. Unit builds an army unit of one kind
 * through InitArmy. Arrive puts a walking unit at the end of its road so that
 * UpdateMovingCharacterAtCheckpoint finishes its order. The tests cover the shield's effect on
 * speed and damage, the two-leg isometric walk, and what each walking order does on arrival.
 */
package com.solsatra.android.SETT_ML;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

public class ArmyUnitTest
{
    @Before
    public void SetUp()
    {
        // Every sprite slot shares one sprite from ObjectAnimationTest.Sprite, so whichever sprite
        // a unit or building looks up exists.
        ASpriteInstance.s_spriteLib = new ASprite[SPR.NUM_SPRITES];
        java.util.Arrays.fill(ASpriteInstance.s_spriteLib, ObjectAnimationTest.Sprite(16, 1, 1));
        // kind 1: 40 HP, no defence, speed 512, shield of 2 hits, 1 defence fail; kind 9 a boss
        short[] army = new short[ArmyData.k_kind_amount * ArmyData.k_param_amount];
        // Offsets 9 and 81 are kind 1 and kind 9 times the 9 values written per kind.
        System.arraycopy(new short[] {0, 0, 0, 40, 0, 512, 2, 0, 1}, 0, army, 9, 9);
        System.arraycopy(new short[] {0, 0, 0, 90, 0, 256, 0, 0, 3}, 0, army, 81, 9);
        ASpriteInstance.s_aryArmyData = army;
        ASpriteInstance.s_aryWorkerData = new short[WorkerData.k_kind_amount * WorkerData.k_param_amount];
        ASpriteInstance.s_aryBuildingParams = new short[Building.k_type_amount][Buildings.k_param_amount];
        // The guard tower and the barracks are the two building types the arrival test sends
        // archers into.
        ASpriteInstance.s_aryBuildingParams[Building.k_type_guardtower][Buildings.k_param_tower_type] = 1;
        ASpriteInstance.s_aryBuildingParams[Building.k_type_barracks][Buildings.k_param_tower_type] = 1;
        ASpriteInstance.s_aryTowerData = new short[22];
        // The counter is static and shared by every test, so it is zeroed here; the defence-fail
        // checks then count only this test's arrivals.
        ASpriteInstance.s_armiesCounter_defenceFails = 0;
        // Fourteen zeroed resource slots, so the town-hall arrival can be seen raising one of them
        // to exactly 1.
        Game.s_resources = new int[14];
        Game.s_nUpdateSpeed = 1;
    }

    static ASpriteInstance Unit(int kind)
    {
        // The kind is written before InitArmy, which reads it to set hit points, shield hits,
        // state and the walk animation.
        ASpriteInstance u = new ASpriteInstance(Objects.k_type_army, new int[People.k_data_size], 0, -1, -1, 0);
        u.m_data[Army.k_data_kind] = kind;
        u.InitArmy(-1, 1, 0, -1);
        return u;
    }

    static ASpriteInstance Building(int type, int buildingType)
    {
        // Every building gets data sized for a tower, so slots such as archers inside exist
        // whatever its type.
        ASpriteInstance b = new ASpriteInstance(type, new int[Tower.k_data_size], 0, -1, -1, 0);
        b.m_data[Buildings.k_data_type] = buildingType;
        return b;
    }

    // at the end of its road: checkpoint == destination
    static void Arrive(ASpriteInstance u, int order, int target)
    {
        u.m_data[People.k_data_order] = order;
        u.m_data[People.k_data_end_point] = target;
        // The state is forced to walk first, because a fresh unit starts in the do-nothing state.
        u.m_data[0] = People.k_state_walk;
        u.UpdateMovingCharacterAtCheckpoint();
    }

    @Test
    public void shieldHalvesSpeedAndDampsHitsUntilBroken_thenTheUnitDies()
    {
        ASpriteInstance u = Unit(1);
        assertEquals(40, u.m_data[Army.k_data_hit_points]);
        assertEquals(2, u.m_data[Army.k_data_shield_hits]);
        assertEquals(Army.k_state_do_nothing, u.m_data[0]);
        assertEquals(Army.k_anim_walk_with_shield, u.m_nCrtAnim);
        // the slowing towers take GetArmyData(k_param_movement_speed) == GetMovingSpeed() for
        // "not slowed yet"
        assertEquals(256, u.GetMovingSpeed());
        // While the shield holds, GetArmyData also reports the halved speed, so a shielded unit is
        // not taken for a slowed one.
        assertEquals(u.GetArmyData(ArmyData.k_param_movement_speed), u.GetMovingSpeed());

        ASpriteInstance tower = Building(Objects.k_type_building, Building.k_type_guardtower);
        // A 16-damage hit on the shield costs only 2 HP (40 to 38) and one shield hit. The second
        // hit uses up the last shield hit, leaving 36 HP and the speed back at the full 512.
        u.ReceiveDamage(16, tower);
        assertEquals(38, u.m_data[Army.k_data_hit_points]);
        u.ReceiveDamage(16, tower);
        assertEquals(36, u.m_data[Army.k_data_hit_points]);
        assertEquals(512, u.GetMovingSpeed());
        assertEquals(u.GetArmyData(ArmyData.k_param_movement_speed), u.GetMovingSpeed());

        u.ProcessArmyOrder(Army.k_order_guard_outpost); // dies without the kill sound
        // 100 damage is more than the 36 HP left; hit points stop at 0 and the die animation
        // starts.
        u.ReceiveDamage(100, tower);
        assertTrue(u.IsDead());
        assertEquals(0, u.m_data[Army.k_data_hit_points]);
        assertEquals(Army.k_anim_die, u.m_nCrtAnim);
        // With the shared test sprite, the die animation ends after a single update.
        int ticks = 0;
        while (!u.IsAnimEnded())
        {
            u.UpdateSpriteAnim();
            ticks++;
        }
        assertEquals(1, ticks);
    }

    @Test
    public void enemyWalksAlongIsometricLinesToItsTarget_andPassesTheDefence()
    {
        ASpriteInstance u = Unit(1);
        u.m_data[People.k_data_order] = Army.k_order_pass_defence;
        u.m_posX = 43008; // centre of tile (1000, 10)
        u.m_posY = 21504;
        // The target is 2048 units east, that is 8 px at 256 per px. The first leg goes half that
        // x distance (1024) while y moves half as much (-512), which gives (44032, 20992).
        u.InitFreeMovement(45056, 21504, true); // 8 px east, on the same tile
        assertEquals(44032, u.m_data[People.k_data_current_dest_x]); // first leg up-right, slope -1/2
        assertEquals(20992, u.m_data[People.k_data_current_dest_y]);
        assertEquals(Direction.k_up_right, u.m_data[People.k_data_direction]);

        u.m_posX = u.m_data[People.k_data_current_dest_x];
        u.m_posY = u.m_data[People.k_data_current_dest_y];
        // Reaching the first leg's end sets the second leg, down-right by +1024 and +512, onto the
        // target.
        u.UpdateMovingCharacterAtCheckpoint();
        assertEquals(45056, u.m_data[People.k_data_current_dest_x]); // second leg down-right to the point
        assertEquals(21504, u.m_data[People.k_data_current_dest_y]);
        assertEquals(Direction.k_down_right, u.m_data[People.k_data_direction]);

        u.m_posX = u.m_data[People.k_data_current_dest_x];
        u.m_posY = u.m_data[People.k_data_current_dest_y];
        // Arriving on the pass-defence order counts one defence fail before the unit turns to
        // waiting.
        u.UpdateMovingCharacterAtCheckpoint();
        assertEquals(1, ASpriteInstance.s_armiesCounter_defenceFails);
        assertEquals(Army.k_order_wait_for_woman, u.m_data[People.k_data_order]); // waits at the target
        assertEquals(Army.k_state_wait_woman, u.m_data[0]);
    }

    @Test
    public void arrivalFinishesEachWalkingOrder()
    {
        // The markers are indexed 0 hall, 1 tower, 2 barracks, 3 outpost, and Arrive's target is
        // that index.
        ASpriteInstance hall = Building(Objects.k_type_townhall, 0);
        ASpriteInstance tower = Building(Objects.k_type_building, Building.k_type_guardtower);
        ASpriteInstance barracks = Building(Objects.k_type_building, Building.k_type_barracks);
        ASpriteInstance outpost = Building(Objects.k_type_outpost, 0);
        // The outpost's 0x400000 flag is set here so the boss's arrival can be seen clearing it.
        outpost.m_flags |= 0x400000;
        Game.s_aryRoadMarkers = new ASpriteInstance[] {hall, tower, barracks, outpost};
        ASpriteInstance.s_townhallBuilding = hall;
        // One pending request each, so each archer's arrival can be seen taking it to 0.
        tower.m_data[Buildings.k_data_pending_requests] = 1;
        barracks.m_data[Buildings.k_data_pending_requests] = 1;

        ASpriteInstance[] archers = {Unit(1), Unit(1), Unit(1)};
        // Archer i walks to marker i; each, whatever its target, becomes an idle worker again.
        for (int i = 0; i < 3; i++)
        {
            Arrive(archers[i], Army.k_order_goto_tower, i);
            assertEquals(Objects.k_type_worker, archers[i].m_type); // a worker again, idle
            assertEquals(0, archers[i].m_data[0]);
        }
        // The town hall adds one to the global stock. The tower adds one to its own resources and
        // one archer inside. The barracks adds one product and one archer.
        assertEquals(1, Game.s_resources[Tower.k_tower_resource]);
        assertEquals(1, tower.m_data[Buildings.k_data_resources]);
        assertEquals(1, tower.m_data[Tower.k_data_archers_inside]);
        assertEquals(0, tower.m_data[Buildings.k_data_pending_requests]);
        assertEquals(1, barracks.m_data[Buildings.k_data_product]);
        assertEquals(1, barracks.m_data[Tower.k_data_archers_inside]);
        assertEquals(0, barracks.m_data[Buildings.k_data_pending_requests]);

        // Kind 9 is the second kind filled in SetUp.
        ASpriteInstance fled = Unit(1), back = Unit(1), boss = Unit(9);
        Arrive(fled, Army.k_order_run_away, 1);
        assertEquals(Objects.k_type_worker, fled.m_type);
        Arrive(back, Army.k_order_back_to_outpost, 3);
        assertEquals(Army.k_order_guard_outpost, back.m_data[People.k_data_order]);
        assertEquals(Army.k_state_do_nothing, back.m_data[0]);
        // The boss records marker 3 as its outpost, and its run-out-of-map arrival clears that
        // outpost's flag.
        boss.m_data[Army.k_data_outpost] = 3;
        Arrive(boss, Army.k_order_run_out_of_map, 0);
        assertEquals(0, outpost.m_flags & 0x400000);
        assertTrue((boss.m_flags & 0x800000) != 0);
        // None of these orders is pass-defence, so no defence fail is counted.
        assertEquals(0, ASpriteInstance.s_armiesCounter_defenceFails);
    }
}
