package com.solsatra.android.SETT_ML;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

public class ArmyUnitTest
{
    @Before
    public void SetUp()
    {
        ASpriteInstance.s_spriteLib = new ASprite[76];
        java.util.Arrays.fill(ASpriteInstance.s_spriteLib, ObjectAnimationTest.Sprite(16, 1, 1));
        // kind 1: 40 HP, no defence, speed 512, shield of 2 hits, 1 defence fail; kind 9 a boss
        short[] army = new short[14 * 9];
        System.arraycopy(new short[] {0, 0, 0, 40, 0, 512, 2, 0, 1}, 0, army, 9, 9);
        System.arraycopy(new short[] {0, 0, 0, 90, 0, 256, 0, 0, 3}, 0, army, 81, 9);
        ASpriteInstance.s_aryArmyData = army;
        ASpriteInstance.s_aryWorkerData = new short[12];
        ASpriteInstance.s_aryBuildingParams = new short[23][23];
        ASpriteInstance.s_aryBuildingParams[15][22] = 1;
        ASpriteInstance.s_aryBuildingParams[14][22] = 1;
        ASpriteInstance.s_aryTowerData = new short[22];
        ASpriteInstance.s_armiesCounter_defenceFails = 0;
        Game.s_resources = new int[14];
        Game.s_nUpdateSpeed = 1;
    }

    static ASpriteInstance Unit(int kind)
    {
        ASpriteInstance u = new ASpriteInstance(20, new int[46], 0, -1, -1, 0);
        u.m_data[35] = kind;
        u.InitArmy(-1, 1, 0, -1);
        return u;
    }

    static ASpriteInstance Building(int type, int buildingType)
    {
        ASpriteInstance b = new ASpriteInstance(type, new int[39], 0, -1, -1, 0);
        b.m_data[1] = buildingType;
        return b;
    }

    // at the end of its road: checkpoint == destination
    static void Arrive(ASpriteInstance u, int order, int target)
    {
        u.m_data[2] = order;
        u.m_data[6] = target;
        u.m_data[0] = 1;
        u.UpdateMovingCharacterAtCheckpoint();
    }

    @Test
    public void shieldHalvesSpeedAndDampsHitsUntilBroken_thenTheUnitDies()
    {
        ASpriteInstance u = Unit(1);
        assertEquals(40, u.m_data[39]);
        assertEquals(2, u.m_data[38]);
        assertEquals(7, u.m_data[0]);
        assertEquals(4, u.m_nCrtAnim); // walking with the shield
        // the slowing towers take GetArmyData(5) == GetMovingSpeed() for "not slowed yet"
        assertEquals(256, u.GetMovingSpeed());
        assertEquals(u.GetArmyData(5), u.GetMovingSpeed());

        ASpriteInstance tower = Building(5, 15);
        u.ReceiveDamage(16, tower);
        assertEquals(38, u.m_data[39]);
        u.ReceiveDamage(16, tower);
        assertEquals(36, u.m_data[39]);
        assertEquals(512, u.GetMovingSpeed());
        assertEquals(u.GetArmyData(5), u.GetMovingSpeed());

        u.ProcessArmyOrder(10); // guarding: dies without the kill sound
        u.ReceiveDamage(100, tower);
        assertTrue(u.IsDead());
        assertEquals(0, u.m_data[39]);
        assertEquals(8, u.m_nCrtAnim);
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
        u.m_data[2] = 5;
        u.m_posX = 43008; // centre of tile (1000, 10)
        u.m_posY = 21504;
        u.InitFreeMovement(45056, 21504, true); // 8 px east, on the same tile
        assertEquals(44032, u.m_data[32]); // first leg up-right, slope -1/2
        assertEquals(20992, u.m_data[33]);
        assertEquals(1, u.m_data[3]);

        u.m_posX = u.m_data[32];
        u.m_posY = u.m_data[33];
        u.UpdateMovingCharacterAtCheckpoint();
        assertEquals(45056, u.m_data[32]); // second leg down-right to the point
        assertEquals(21504, u.m_data[33]);
        assertEquals(7, u.m_data[3]);

        u.m_posX = u.m_data[32];
        u.m_posY = u.m_data[33];
        u.UpdateMovingCharacterAtCheckpoint();
        assertEquals(1, ASpriteInstance.s_armiesCounter_defenceFails);
        assertEquals(6, u.m_data[2]); // waits at the target
        assertEquals(4, u.m_data[0]);
    }

    @Test
    public void arrivalFinishesEachWalkingOrder()
    {
        ASpriteInstance hall = Building(6, 0), tower = Building(5, 15), barracks = Building(5, 14);
        ASpriteInstance outpost = Building(19, 0);
        outpost.m_flags |= 0x400000;
        Game.s_aryRoadMarkers = new ASpriteInstance[] {hall, tower, barracks, outpost};
        ASpriteInstance.s_townhallBuilding = hall;
        tower.m_data[12] = 1;
        barracks.m_data[12] = 1;

        ASpriteInstance[] archers = {Unit(1), Unit(1), Unit(1)};
        for (int i = 0; i < 3; i++)
        {
            Arrive(archers[i], 4, i);
            assertEquals(29, archers[i].m_type); // a worker again, idle
            assertEquals(0, archers[i].m_data[0]);
        }
        assertEquals(1, Game.s_resources[13]);
        assertEquals(1, tower.m_data[6]);
        assertEquals(1, tower.m_data[32]);
        assertEquals(0, tower.m_data[12]);
        assertEquals(1, barracks.m_data[9]);
        assertEquals(1, barracks.m_data[32]);
        assertEquals(0, barracks.m_data[12]);

        ASpriteInstance fled = Unit(1), back = Unit(1), boss = Unit(9);
        Arrive(fled, 7, 1);
        assertEquals(29, fled.m_type);
        Arrive(back, 8, 3);
        assertEquals(10, back.m_data[2]);
        assertEquals(7, back.m_data[0]);
        boss.m_data[42] = 3;
        Arrive(boss, 11, 0);
        assertEquals(0, outpost.m_flags & 0x400000);
        assertTrue((boss.m_flags & 0x800000) != 0);
        assertEquals(0, ASpriteInstance.s_armiesCounter_defenceFails);
    }
}
