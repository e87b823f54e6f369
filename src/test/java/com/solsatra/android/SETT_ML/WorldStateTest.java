/*
 * Resets the world before each test and checks the game state kept in the static tables of Game
 * and ASpriteInstance. This covers building tables and unlocking, construction costs, resource
 * points, upgrades, objects and events found by unique ID, free characters, and cursor picking.
 * NewLevel must run first, because every check reads tables that InitTables, InitWorld and
 * InitBuildingStats fill. Objects made with Make are placed in pools, trigger lists or people
 * arrays by hand, so each test decides which lists an object is in.
 */
package com.solsatra.android.SETT_ML;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

public class WorldStateTest
{
    @Before
    public void NewLevel()
    {
        // Level 0 picks the first level's tables, which the unlock checks below expect.
        Game._level = 0;
        Game.InitTables();
        Game.InitWorld();
        ASpriteInstance.InitBuildingStats();
    }

    static ASpriteInstance Make(int type, int uniqueID, int x, int y)
    {
        // Every object gets a data array of People.k_data_size, big enough for the data slots
        // these tests read.
        ASpriteInstance obj = new ASpriteInstance(type, new int[People.k_data_size], -1, -1, uniqueID, 0);
        // Positions are given in pixels and stored in 8.8 fixed point.
        obj.m_posX = x << 8;
        obj.m_posY = y << 8;
        return obj;
    }

    @Test
    public void tablesHoldWhatTheBuildingCodeNeeds()
    {
        for (int type = 0; type < Building.k_type_amount; type++)
        {
            short[] params = ASpriteInstance.s_aryBuildingParams[type];
            // no transport slot means no materials ever come, and construction never ends
            assertTrue(params[Buildings.k_param_nb_transport_slots] >= 1 && params[Buildings.k_param_nb_transport_slots] <= Buildings.k_max_transport_workers);
            // The placeholder a building uses must be a valid placeholder type.
            assertTrue(params[Buildings.k_param_placeholder] < Placeholder.k_type_amount);
            assertTrue(ASpriteInstance.GetBuildingUpgradeLevel(type) <= 1);
            if (ASpriteInstance.BuildingIsTower(type, false))
            {
                assertEquals(Tower.k_tower_resource, params[Buildings.k_param_resource]);
                // Every tower type counts the guard tower as its parent.
                assertTrue(ASpriteInstance.IsBuildingParent(Building.k_type_guardtower, type));
                // the archer count frames of the tower sprite are 5 to 7
                int archers = ASpriteInstance.GetTowerData(type, Towers.k_param_max_archers);
                assertTrue(archers >= 1 && archers <= 3);
            }
        }
        assertEquals(Tower.k_tower_resource, ASpriteInstance.s_aryBuildingParams[Building.k_type_barracks][Buildings.k_param_product]);
        // The barracks makes the tower resource, and it counts as a tower only when the second
        // argument is true.
        assertTrue(ASpriteInstance.BuildingIsTower(Building.k_type_barracks, true));
        assertEquals(Resources.k_type_trees, ASpriteInstance.s_aryBuildingParams[Building.k_type_woodcutter][Buildings.k_param_product]);
        assertEquals(Resources.k_type_planks, ASpriteInstance.s_aryBuildingParams[Building.k_type_lumber_mill][Buildings.k_param_product]);
        // The wave data is one flat array of k_param_amount entries per wave. The entries whose
        // index within a wave leaves 1 when divided by 3 must name an army kind below
        // k_kind_amount.
        for (int i = 0; i < AttackWaves.k_type_amount * AttackWaves.k_param_amount; i++)
            if (i % AttackWaves.k_param_amount % 3 == 1)
                assertTrue(ASpriteInstance.s_aryAttackWavesData[i] < ArmyData.k_kind_amount);

        // the first level's buildings open up as their requirements are built
        ASpriteInstance.s_aryBuildingsAmount[Building.k_type_woodcutter]++;
        Game.CheckForNewlyUnlockedBuilding();
        // s_nNewBuildings is a bit mask by building type: a built woodcutter unlocks the lumber
        // mill alone.
        assertEquals(1 << Building.k_type_lumber_mill, Game.s_nNewBuildings);
        ASpriteInstance.s_aryBuildingsAmount[Building.k_type_lumber_mill]++;
        // The mask is cleared first, so the next check shows only the buildings newly unlocked by
        // the lumber mill.
        Game.s_nNewBuildings = 0;
        Game.CheckForNewlyUnlockedBuilding();
        assertEquals((1 << Building.k_type_barracks) | (1 << Building.k_type_guardtower) | (1 << Building.k_type_inventor), Game.s_nNewBuildings);

        int sound = Game.GetBuildingSoundIndex(Building.k_type_woodcutter);
        // GetBuildingSoundIndex gives a position in s_aryBuildingsSounds, and the sound sits in
        // the entry after it.
        assertEquals(SND.SFX_LUMBERJACK, Game.s_aryBuildingsSounds[sound + 1]);
        // -1 means the building type has no sound.
        assertEquals(-1, Game.GetBuildingSoundIndex(Building.k_type_bridge));
    }

    @Test
    public void constructionMovesTheCostFromStockToReserve()
    {
        Game.s_resources[Resources.k_type_trees] = 10;
        Game.s_resources[Resources.k_type_stone] = 5;
        ASpriteInstance site = Make(Objects.k_type_placeholder, 1, 0, 0);

        site.m_data[1] = Building.k_type_lumber_mill;
        site.InitConstruction(ASpriteInstance.s_aryBuildingParams[Building.k_type_lumber_mill]);
        // The lumber mill costs 3 trees and 1 stone. Each amount leaves the stock and is added to
        // the reserve, so stock plus reserve stays at 10 and 5.
        assertEquals(7, Game.s_resources[Resources.k_type_trees]);
        assertEquals(3, Game.s_aryReservedResources[Resources.k_type_trees]);
        assertEquals(4, Game.s_resources[Resources.k_type_stone]);
        assertEquals(1, Game.s_aryReservedResources[Resources.k_type_stone]);

        // the woodcutter names no second material (100) at cost 0
        site.m_data[1] = Building.k_type_woodcutter;
        site.InitConstruction(ASpriteInstance.s_aryBuildingParams[Building.k_type_woodcutter]);
        // Reserves add up across sites: 3 + 3 trees.
        assertEquals(4, Game.s_resources[Resources.k_type_trees]);
        assertEquals(6, Game.s_aryReservedResources[Resources.k_type_trees]);

        // architecture takes a rounded quarter off: 3 becomes 2
        Game.s_aryUpgradesResearched[Upgrade.k_type_architecture] = true;
        site.InitConstruction(ASpriteInstance.s_aryBuildingParams[Building.k_type_woodcutter]);
        assertEquals(2, Game.s_resources[Resources.k_type_trees]);
        // Stock 10 - 3 - 3 - 2 = 2, and reserve 3 + 3 + 2 = 8.
        assertEquals(8, Game.s_aryReservedResources[Resources.k_type_trees]);
    }

    @Test
    public void resourcePoints()
    {
        // The arguments are type, x, y, direction, amount and state. The return value is the
        // point's index.
        int near = Game.AddResourcePoint(Resources.k_type_trees, 100, 100, 3, 5, ResourcePoint.k_state_free);
        Game.AddResourcePoint(Resources.k_type_stone, 100, 100, 0, 5, ResourcePoint.k_state_free);
        // The points at 261 and at y = 181 lie one pixel past the 160 x 80 reach from (100, 100).
        // The point at 260 lies exactly on the edge and is still found.
        Game.AddResourcePoint(Resources.k_type_trees, 261, 100, 0, 5, ResourcePoint.k_state_free);
        Game.AddResourcePoint(Resources.k_type_trees, 100, 181, 0, 5, ResourcePoint.k_state_free);
        int far = Game.AddResourcePoint(Resources.k_type_trees, 260, 100, 0, 5, ResourcePoint.k_state_free);
        int hidden = Game.AddResourcePoint(Resources.k_type_trees, 130, 120, 0, ResourcePoint.k_amount_unlimited, ResourcePoint.k_state_hidden);

        // The stone point in the same spot is skipped because its type differs.
        assertEquals(near, Game.FindNearestResourcePointIndex(100, 100, Resources.k_type_trees, 160, 80));
        assertEquals(100, Game.GetResourcePointX(near));
        assertEquals(3, Game.GetResourcePointDirection(near));
        Game.SetResourcePointOccupied(near);
        assertTrue(Game.IsResourcePointOccupied(near));
        // An occupied point is skipped, so the next candidate is the one at 260.
        assertEquals(far, Game.FindNearestResourcePointIndex(100, 100, Resources.k_type_trees, 160, 80));

        // The hidden point at (130, 120) is 30 px right of the centre, outside a half-width of 20,
        // so it stays hidden.
        Game.ActivateResourcePointsInArea(100, 100, 20, 20);
        assertEquals(far, Game.FindNearestResourcePointIndex(100, 100, Resources.k_type_trees, 160, 80));
        Game.ActivateResourcePointsInArea(100, 100, 30, 20);
        // Once active, the hidden point is closer than the one at 260.
        assertEquals(hidden, Game.FindNearestResourcePointIndex(100, 100, Resources.k_type_trees, 160, 80));

        Game.SetResourcePointFree(near);
        assertEquals(3, Game.ReduceResourcePointAmounts(near, 3));
        // Only 2 of the 5 remain after taking 3, so the call returns what it could take, not what
        // was asked.
        assertEquals(2, Game.ReduceResourcePointAmounts(near, 3));
        assertTrue(Game.IsResourcePointExhausted(near));
        // An exhausted point is no longer a candidate, even when free.
        assertEquals(hidden, Game.FindNearestResourcePointIndex(100, 100, Resources.k_type_trees, 160, 80));

        assertEquals(4, Game.ReduceResourcePointAmounts(hidden, 4));
        // An unlimited point gives the full amount asked for and never runs out.
        assertFalse(Game.IsResourcePointExhausted(hidden));
        assertTrue(Game.GetResourcePointAmounts(hidden) > 1000);

        // the point's map object shows the live amount to the cursor
        ASpriteInstance obj = Game.GetObjectFromPool(Game.s_aryResourcePoints[near][ResourcePoint.k_data_object]);
        assertSame(obj, Game.GetCursorObject(0));
        assertEquals(Objects.k_type_resource_point, obj.m_type);
        assertEquals(Resources.k_type_trees, obj.m_data[1]);
        // data[3] reads 0 because the point was just emptied: the object shows the live amount.
        assertEquals(0, obj.m_data[3]);
        assertEquals(100 << 8, obj.m_posX);
    }

    @Test
    public void upgradesCountOnceResearched()
    {
        // Base values before any research.
        assertEquals(40, ASpriteInstance.GetTotalProductionTime(Building.k_type_woodcutter));
        assertEquals(2, ASpriteInstance.GetMaxCarryAmount(Resources.k_type_trees));
        assertEquals(1, ASpriteInstance.GetProductionOutput(Building.k_type_cow_farm));
        assertEquals(Scout.k_scout_area_w, ASpriteInstance.GetScoutAreaWidth());
        assertEquals(0, Game.GetUpgradeValue(Upgrade.k_type_extra_lives));

        Game.s_aryUpgradesResearched[Upgrade.k_type_saw_upgrade] = true;
        Game.s_aryUpgradesResearched[Upgrade.k_type_backpacks] = true;
        Game.s_aryUpgradesResearched[Upgrade.k_type_breeding] = true;
        Game.s_aryUpgradesResearched[Upgrade.k_type_cartography] = true;
        Game.s_aryUpgradesResearched[Upgrade.k_type_extra_lives] = true;
        assertEquals(30, ASpriteInstance.GetTotalProductionTime(Building.k_type_woodcutter));
        assertEquals(3, ASpriteInstance.GetMaxCarryAmount(Resources.k_type_trees));
        assertEquals(2, ASpriteInstance.GetProductionOutput(Building.k_type_cow_farm));
        assertEquals(0xf000, ASpriteInstance.GetScoutAreaWidth());
        assertEquals(1, Game.GetUpgradeValue(Upgrade.k_type_extra_lives));

        // InitWorld clears research, so production time goes back to 40.
        Game.InitWorld();
        assertEquals(40, ASpriteInstance.GetTotalProductionTime(Building.k_type_woodcutter));
    }

    @Test
    public void objectsAndEventsByUniqueID()
    {
        ASpriteInstance sign = Make(Objects.k_type_static_object, 1010, 5, 5);
        ASpriteInstance target = Make(Objects.k_type_scout_target, 4020, 0, 0);
        ASpriteInstance trigger = Make(Objects.k_type_trigger_timer, 300, 0, 0);
        Game.AddObjectToPool(sign);
        // AddObjectToPool returns the slot index, and the second object lands in slot 1.
        assertEquals(1, Game.AddObjectToPool(target));
        Game._triggers[Game._nTriggers++] = trigger;

        assertEquals(1, Game.GetObjectIndexInPool(4020));
        assertSame(target, Game.GetObjectFromPool(Game.GetObjectIndexInPool(4020)));
        // Triggers sit in Game._triggers, not in the pool, so a pool lookup doesn't find ID 300.
        assertEquals(-1, Game.GetObjectIndexInPool(300));

        Game.RunEventForID(4020, EVENT.HIDE, -1, -1);
        // HIDE sets the 0x800000 bit in m_flags.
        assertTrue((target.m_flags & 0x800000) != 0);
        // ExecuteEvent also reaches triggers by ID, which the pool lookup above doesn't.
        Game.ExecuteEvent(EVENT.ENABLE_TRIGGER, 300, -1, -1);
        assertTrue(trigger.IsTriggerEnabled());
        Game.ExecuteEvent(EVENT.HIDE, 1011, -1, -1);
        // An ID with no object leaves other objects alone.
        assertEquals(0, sign.m_flags & 0x800000);

        Game.ExecuteEvent(EVENT.SAVE_OBJECT, 1010, -1, -1);
        Game.ExecuteEvent(EVENT.SET_POS, 1010, 50, 60);
        sign.m_data[0] = 7;
        Game.ExecuteEvent(EVENT.RESTORE_OBJECT, 1010, -1, -1);
        assertEquals(5 << 8, sign.m_posX);
        // Restoring brings back both the saved position and the saved data, undoing the SET_POS
        // and the data change.
        assertEquals(0, sign.m_data[0]);
        // Restoring an object never saved must not throw.
        Game.ExecuteEvent(EVENT.RESTORE_OBJECT, 4020, -1, -1);

        Game.AddObjective(300);
        Game.AddObjective(301);
        // AreObjectivesComplete becomes true only once every added objective is completed.
        assertFalse(Game.AreObjectivesComplete());
        Game.CompleteObjectiveIfNeeded(300);
        assertFalse(Game.AreObjectivesComplete());
        Game.CompleteObjectiveIfNeeded(301);
        assertTrue(Game.AreObjectivesComplete());
    }

    @Test
    public void freeCharactersByTypeStateAndKind()
    {
        // Each row is type, data[0] as state, and data[1] as worker kind.
        int[][] people = {
            { Objects.k_type_worker, 1, 0 },   // walking
            { Objects.k_type_worker, 0, 1 },   // idle helper
            { Objects.k_type_army, 0, 0 },
            { Objects.k_type_worker, 0, 0 },   // idle and free
            { Objects.k_type_scout, 0, 3 },
        };
        for (int[] p : people)
        {
            ASpriteInstance person = Make(p[0], -1, 0, 0);
            person.m_data[0] = p[1];
            person.m_data[1] = p[2];
            Game.s_aryPeople[Game.s_nPeople++] = person;
        }
        // Index 0 is skipped for its non-zero state and index 1 for its kind, so index 3 is the
        // first free worker.
        assertEquals(3, ASpriteInstance.GetFreeWorker());
        assertEquals(1, Game.GetFreeCharacter(Objects.k_type_worker, Worker.k_type_helper));
        // The scout is found although its kind is 3, so kind is not checked for scouts.
        assertEquals(4, ASpriteInstance.GetFreeScout());
        assertEquals(-1, Game.GetFreeCharacter(Objects.k_type_worker, Worker.k_type_producer));
        Game.s_aryPeople[3].m_data[0] = Worker.k_state_producing;
        // Once the only free worker is producing, there is none left.
        assertEquals(-1, ASpriteInstance.GetFreeWorker());
    }

    @Test
    public void cursorPicksTheNearestSelectableObject()
    {
        // The building at (1000, 1000) shares its spot with a placeholder that is not active. Only
        // the building can be picked there.
        ASpriteInstance building = Make(Objects.k_type_building, 1, 1000, 1000);
        building.m_data[1] = Building.k_type_woodcutter;
        ASpriteInstance hiddenSite = Make(Objects.k_type_placeholder, 2, 1000, 1000);
        ASpriteInstance site = Make(Objects.k_type_placeholder, 3, 1090, 1000);
        site.m_data[0] = Buildings.k_state_placeholder_active;
        ASpriteInstance unit = Make(Objects.k_type_army, 4, 1020, 1000);
        ASpriteInstance townhall = Make(Objects.k_type_townhall, 5, 1000, 1100);
        // The townhall carries the 0x800000 bit that HIDE sets, so the cursor can't pick it.
        townhall.m_flags |= 0x800000;
        for (ASpriteInstance obj : new ASpriteInstance[] { hiddenSite, building, site, unit, townhall })
            Game.AddCursorObject(obj);
        // The resource point is added after the five objects, so it becomes cursor object 5.
        int point = Game.AddResourcePoint(Resources.k_type_trees, 1000, 1060, 0, 5, ResourcePoint.k_state_hidden);
        Game.s_pCursor = Make(Objects.k_type_cursor, -1, 1000, 1000);

        assertEquals(1, Game.GetObjectUnderCursor(-1, true));
        Game.s_pCursor.m_posX = 1035 << 8;
        assertEquals(3, Game.GetObjectUnderCursor(-1, true));
        Game.s_pCursor.m_posX = 1070 << 8;
        assertEquals(2, Game.GetObjectUnderCursor(-1, true));
        // while on the building, it stays picked unless forced
        Game.s_pCursor.m_posX = 1046 << 8;
        // With force false, the object already picked (1) is kept while the cursor still lies on
        // it. With force true the pick is made again and gives 2.
        assertEquals(1, Game.GetObjectUnderCursor(1, false));
        assertEquals(2, Game.GetObjectUnderCursor(1, true));
        Game.s_pCursor.m_posX = 1000 << 8;
        Game.s_pCursor.m_posY = 1100 << 8;
        assertEquals(-1, Game.GetObjectUnderCursor(-1, true));

        Game.s_pCursor.m_posY = 1060 << 8;
        // A hidden resource point can't be picked until its area is activated.
        assertEquals(-1, Game.GetObjectUnderCursor(-1, true));
        Game.ActivateResourcePointsInArea(1000, 1060, 0, 0);
        ASpriteInstance.s_cursorObject = Game.GetObjectUnderCursor(-1, true);
        assertEquals(5, ASpriteInstance.s_cursorObject);
        assertEquals(Cursor.k_target_resource_point, Game.s_pCursor.GetCursorTargetMenu());
        Game.ReduceResourcePointAmounts(point, 5);
        // Emptying the point with all 5 of its amount makes it unpickable again.
        assertEquals(-1, Game.GetObjectUnderCursor(-1, true));
    }
}
