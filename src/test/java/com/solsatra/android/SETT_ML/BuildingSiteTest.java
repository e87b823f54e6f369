package com.solsatra.android.SETT_ML;

import static org.junit.Assert.*;

import org.junit.Test;

public class BuildingSiteTest
{
    /**
     * The town hall and the given buildings as end markers, each x px to the right; the first
     * marker is the town hall.
     */
    static ASpriteInstance[] Markers(int... x)
    {
        ASpriteInstance.s_aryBuildingParams = new short[Building.k_type_amount][Buildings.k_param_amount];
        ASpriteInstance[] markers = new ASpriteInstance[x.length];
        for (int i = 0; i < x.length; i++)
        {
            markers[i] = new ASpriteInstance(i == 0 ? Objects.k_type_townhall : Objects.k_type_building, new int[Tower.k_data_size], 0, -1, -1, 0);
            markers[i].m_fastID = i;
            markers[i].m_posX = x[i] << 8;
        }
        ASpriteInstance.s_townhallBuilding = markers[0];
        Game.s_aryRoadMarkers = markers;
        Game.s_nRoadMarkers = x.length;
        Game.s_nEndMarkersCount = x.length;
        return markers;
    }

    @Test
    public void aRebuiltSiteStartsWithNothingInTransit()
    {
        ASpriteInstance site = Markers(0, 0)[1];
        site.m_data[Buildings.k_data_type] = Building.k_type_lumber_mill;
        site.m_data[Buildings.k_data_resource_point_index] = -1;
        // left from the building demolished here
        site.m_data[Buildings.k_data_pending_requests] = 2;
        site.m_data[Buildings.k_data_pending_requests + 1] = 3;
        site.m_data[Buildings.k_data_pending_requests + 2] = 1;
        // InitBuilding builds the ally road
        Game.InitRoads();
        Game.AddRoad(0, 1, false);
        site.InitBuilding();
        assertEquals(0, site.m_data[Buildings.k_data_pending_requests]);
        assertEquals(0, site.m_data[Buildings.k_data_pending_requests + 1]);
        assertEquals(0, site.m_data[Buildings.k_data_pending_requests + 2]);
    }

    /**
     * Wood goes to a nearer building that uses it only while that building works: a mill still
     * being built is passed over for the town hall.
     */
    @Test
    public void aProductGoesToTheNearestWorkingBuildingThatUsesIt()
    {
        ASpriteInstance[] m = Markers(300, 0, 20);
        ASpriteInstance lumberjack = m[1], mill = m[2];
        mill.m_data[1] = Building.k_type_lumber_mill;
        lumberjack.m_data[0] = Buildings.k_state_production_on;
        mill.m_data[0] = Buildings.k_state_construction;
        assertSame(m[0], lumberjack.GetTargetBuildingForDelivery(Resources.k_type_trees, lumberjack));
        mill.m_data[0] = Buildings.k_state_production_on;
        assertSame(mill, lumberjack.GetTargetBuildingForDelivery(Resources.k_type_trees, lumberjack));
    }
}
