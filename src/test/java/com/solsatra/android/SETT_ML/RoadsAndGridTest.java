package com.solsatra.android.SETT_ML;

import static org.junit.Assert.*;

import org.junit.Test;

public class RoadsAndGridTest
{
    /**
     * End markers 0 town hall, 1 and 2 buildings, 3 a placeholder; 4..9 plain markers (px).
     * Built: 0-4-6-7-1, a detour. Not built: the straight 4-5-7, 7-8-2 and 4-9-3.
     */
    static void Level()
    {
        int[][] at = { {0, 0}, {300, 0}, {300, 200}, {0, 300}, {20, 0}, {150, 0}, {150, 100}, {280, 0}, {280, 200}, {20, 300} };
        Game.s_aryRoadMarkers = new ASpriteInstance[DEF.MAX_ROAD_MARKERS];
        for (int i = 0; i < at.length; i++)
        {
            ASpriteInstance m = new ASpriteInstance(Objects.k_type_road_marker, new int[46], -1, -1, -1, 0);
            m.m_fastID = i;
            m.m_posX = at[i][0] << 8;
            m.m_posY = at[i][1] << 8;
            Game.s_aryRoadMarkers[i] = m;
        }
        Game.s_nRoadMarkers = at.length;
        Game.s_nEndMarkersCount = 4;
        ASpriteInstance.s_townhallBuilding = Game.s_aryRoadMarkers[0];
        Game.InitRoads();
        int[][] built = { {0, 4}, {4, 6}, {6, 7}, {7, 1} };
        int[][] laid = { {4, 5}, {5, 7}, {7, 8}, {8, 2}, {4, 9}, {9, 3} };
        for (int[] r : built)
            Game.AddRoad(r[0], r[1], true);
        for (int[] r : laid)
            Game.AddRoad(r[0], r[1], false);
    }

    static int State(int a, int b)
    {
        for (int i = 0; i < Game.s_nRoads; i++)
            if ((Game.s_aryRoadFrom[i] == a && Game.s_aryRoadTo[i] == b) || (Game.s_aryRoadFrom[i] == b && Game.s_aryRoadTo[i] == a))
                return Game.s_aryRoadState[i];
        throw new AssertionError("no segment " + a + "-" + b);
    }

    @Test
    public void shortestPathsRunOverBuiltSegmentsOnly_andBuildRoadOpensTheWay()
    {
        Level();
        assertArrayEquals(new byte[] {0, 4, 6, 7, 1}, Game.GetShortestPath(0, 1));
        assertArrayEquals(new byte[] {1, 7, 6, 4, 0}, Game.GetShortestPath(1, 0));
        assertArrayEquals(new byte[] {0}, Game.GetShortestPath(0, 0));
        assertNull(Game.GetShortestPath(0, 2));
        // A point by building 2 falls to building 1 while no built road reaches 2.
        assertEquals(1, Game.GetNearestEndRoadMarker(300 << 8, 190 << 8));

        Game.BuildRoad(0, 2);
        // The straight way was built on the way, and the cached detour dropped.
        assertArrayEquals(new byte[] {0, 4, 5, 7, 1}, Game.GetShortestPath(0, 1));
        assertArrayEquals(new byte[] {0, 4, 5, 7, 8, 2}, Game.GetShortestPath(0, 2));
        assertEquals(Roads.k_state_normal, State(8, 2));
        assertEquals(Roads.k_state_init, State(4, 9));
        assertEquals(2, Game.GetNearestEndRoadMarker(300 << 8, 190 << 8));
        // The placeholder's road is not built: the town hall is nearer than the buildings.
        assertEquals(0, Game.GetNearestEndRoadMarker(0, 290 << 8));
    }

    @Test
    public void startEndAndIndexHelpersFitStartPath()
    {
        Level();
        byte[] path = Game.GetShortestPath(0, 1);
        // Road moves appear on path[1] and walk until the end marker, which must lie after it.
        assertEquals(path[1], Game.GetPathStartMarker(0, 1));
        int end = Game.GetMarkerIndexInPath(0, 1, Game.GetPathEndMarker(0, 1));
        assertEquals(path.length - 1, end);
        // The way back holds the same markers: a unit between 6 and 7 finds 7 in it and turns
        // towards 6.
        int back = Game.GetMarkerIndexInPath(1, 0, 7);
        assertEquals(6, Game.GetShortestPath(1, 0)[back + 1]);
        assertEquals(-1, Game.GetMarkerIndexInPath(0, 1, 5));
        // A scout home again keeps the town hall as its end marker, and the trip from the town
        // hall to itself finds it at 0.
        assertEquals(0, Game.GetPathEndMarker(1, 0));
        assertEquals(0, Game.GetMarkerIndexInPath(0, 0, Game.GetPathEndMarker(0, 0)));
    }

    @Test
    public void walksUpgradeARoadPastTheBorder_andTheCountStopsAtItsTop()
    {
        Level();
        for (int i = 0; i < Roads.k_upgrade_border; i++)
            Game.IncreaseRoadVisited(1, 0);
        assertEquals(Roads.k_state_normal | (Roads.k_upgrade_border << Roads.k_bits_state), State(6, 7));
        Game.IncreaseRoadVisited(0, 1);
        assertEquals(Roads.k_state_upgrade_1, State(0, 4) & Roads.k_mask_state);
        assertEquals(Roads.k_state_upgrade_1, State(7, 1) & Roads.k_mask_state);
        assertEquals(Roads.k_state_init, State(4, 5));
        for (int i = 0; i < 300; i++)
            Game.IncreaseRoadVisited(0, 1);
        assertEquals(Roads.k_mask_visited | Roads.k_state_upgrade_1, State(6, 7));
        assertArrayEquals(new byte[] {0, 4, 6, 7, 1}, Game.GetShortestPath(0, 1));
    }

    @Test
    public void aScoutWithNoWalkableMarkerOnItsWayLeavesTheRoadAtItsEnd()
    {
        Level();
        Map(4, 4); // markers 6, 7 and 1 of the way 0-4-6-7-1 lie off the walkable map
        ASpriteInstance scout = new ASpriteInstance(Objects.k_type_scout, new int[People.k_data_size], -1, -1, -1, 0);
        scout.m_data[People.k_data_moving_speed] = People.k_default_moving_speed;
        scout.InitCombinedMovement(0, 1009, 9); // the tile at marker 1
        assertEquals(1, scout.m_data[People.k_data_end_marker]);
        assertEquals(Game.s_aryRoadMarkers[1].m_posX, scout.m_data[People.k_data_dest_point_x]);
    }

    static void Map(int w, int h)
    {
        Game.s_nMapSizeX = w;
        Game.s_nMapSizeY = h;
        Game.InitMovementGrid();
    }

    @Test
    public void gridCoversEveryTileOfTheMap_andOnlyTilesCentredInsideAreWalkable()
    {
        Map(4, 4);
        int[][] corners = { {0, 0}, {4 * 8192 - 1, 0}, {0, 4 * 4096 - 1}, {4 * 8192 - 1, 4 * 4096 - 1} };
        for (int[] p : corners)
        {
            int tx = (p[0] + 4098048 - ((p[1] - 2049024) << 1)) / 8192;
            int ty = (p[0] + 4098048 + ((p[1] - 2049024) << 1)) / 8192;
            assertEquals(-1, Game.GetMovementTileContent(tx, ty));
        }
        assertTrue(Game.CanStepOnMovementTile(1000, 0));   // centre (8, 4) px
        assertFalse(Game.CanStepOnMovementTile(1001, 0));  // centre (24, -4) px
        assertFalse(Game.CanStepOnMovementTile(0, 0));
        // A zero rectangle on a centre blocks that tile alone.
        Game.SetCollisionArea(8 << 8, 4 << 8, 0, 0, 1);
        assertFalse(Game.CanStepOnMovementTile(1000, 0));
        assertTrue(Game.CanStepOnMovementTile(1000, 1));

        assertTrue(Game.CanMoveToTile(0, 0) && Game.CanMoveToTile(3, 3));
        assertFalse(Game.CanMoveToTile(4, 0) || Game.CanMoveToTile(0, -1));
        assertEquals(7, Game.ManhattanComponentsLength(1, 2, -3, 5));
        assertTrue(Game.ArePointsCloseRectangle(5, 3, 0, 0, 5, 3));
        assertTrue(Game.ArePointsCloseRectangle(9, 9, 9, 9, 0, 0));
        assertFalse(Game.ArePointsCloseRectangle(0, 0, 6, 0, 5, 3));
        assertFalse(Game.ArePointsCloseRectangle(0, 0, 0, -4, 5, 3));
    }

    static int[] Steps()
    {
        int[] steps = new int[Game.s_nFoundPathSteps];
        System.arraycopy(Game.s_aryFoundPath, 0, steps, 0, steps.length);
        return steps;
    }

    @Test
    public void findPathTakesTheQuickestSteps()
    {
        Map(8, 8);
        Game.FindPath(997, 5, 999, 7, true);   // 64 px right: two steps (1, 1)
        assertArrayEquals(new int[] {0x22, 0x22}, Steps());
        Game.FindPath(997, 5, 995, 7, true);   // 32 px down: two steps (-1, 1)
        assertArrayEquals(new int[] {0x20, 0x20}, Steps());
    }

    @Test
    public void findPathGoesRoundWallsThroughTheirGap_andNeverSlipsPastACorner()
    {
        Map(8, 8);
        // A wall down the whole map on the tile centres at x = 120 px: its tiles only touch at
        // corners, and a (1, 1) step between two of them would cross it.
        Game.SetCollisionArea(120 << 8, 0, 0, 128 << 8, 1);
        Game.FindPath(997, 5, 1002, 10, true);
        assertEquals(0, Game.s_nFoundPathSteps);
        Game.FindPath(997, 5, 999, 8, true);    // into the wall
        assertEquals(0, Game.s_nFoundPathSteps);

        Game.SetCollisionArea(120 << 8, 60 << 8, 0, 0, 0);   // opens tile (1000, 7)
        Game.FindPath(997, 5, 1002, 10, true);
        int tx = 997, ty = 5;
        boolean gap = false;
        for (int step : Steps())
        {
            int dx = (step & 0xF) - 1, dy = (step >> 4) - 1;
            assertTrue(Math.abs(dx) <= 1 && Math.abs(dy) <= 1 && (dx | dy) != 0);
            assertTrue(Game.CanStepOnMovementTile(tx + dx, ty) && Game.CanStepOnMovementTile(tx, ty + dy));
            tx += dx;
            ty += dy;
            assertTrue(Game.CanStepOnMovementTile(tx, ty));
            gap |= tx == 1000 && ty == 7;
        }
        assertTrue(gap);
        assertEquals(1002, tx);
        assertEquals(10, ty);

        // A character standing in the gap closes it to searches that consider collisions; one
        // walking through does not, and leaving frees it.
        Game.SetMovementTileContent(1000, 7, 1, 42);
        assertEquals(42, Game.GetMovementTileContent(1000, 7));
        assertTrue(Game.CanStepOnMovementTile(1000, 7));
        Game.FindPath(997, 5, 1002, 10, true);
        assertEquals(0, Game.s_nFoundPathSteps);
        Game.FindPath(997, 5, 1002, 10, false);
        assertTrue(Game.s_nFoundPathSteps > 0);
        Game.SetMovementTileContent(1000, 7, 0, 42);
        Game.FindPath(997, 5, 1002, 10, true);
        assertTrue(Game.s_nFoundPathSteps > 0);
        Game.SetMovementTileContent(1000, 7, 0, -1);
        assertEquals(-1, Game.GetMovementTileContent(1000, 7));
    }
}
