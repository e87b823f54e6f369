package com.solsatra.android.SETT_ML;

import static org.junit.Assert.*;

import org.junit.Test;

public class BuildingSiteTest
{
    @Test
    public void aRebuiltSiteStartsWithNothingInTransit()
    {
        ASpriteInstance.s_aryBuildingParams = new short[23][23];
        ASpriteInstance hall = new ASpriteInstance(6, new int[39], 0, -1, -1, 0);
        ASpriteInstance site = new ASpriteInstance(5, new int[39], 0, -1, -1, 0);
        hall.m_fastID = 0;
        site.m_fastID = 1;
        ASpriteInstance.s_townhallBuilding = hall;
        Game.s_aryRoadMarkers = new ASpriteInstance[] {hall, site};
        Game.s_nRoadMarkers = 2;
        Game.s_nEndMarkersCount = 2;
        site.m_data[1] = 1;
        site.m_data[27] = -1;
        // left from the building demolished here
        site.m_data[12] = 2;
        site.m_data[13] = 3;
        site.m_data[14] = 1;
        // InitBuilding builds the ally road
        Game.InitRoads();
        Game.AddRoad(0, 1, false);
        site.InitBuilding();
        assertEquals(0, site.m_data[12]);
        assertEquals(0, site.m_data[13]);
        assertEquals(0, site.m_data[14]);
    }
}
