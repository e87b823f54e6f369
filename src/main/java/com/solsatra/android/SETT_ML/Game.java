package com.solsatra.android.SETT_ML;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

/**
 * The game on its canvas: a state machine over GAMESTATE that shows the logo, loads the level and
 * plays it, and the world state, tables and services that the ASpriteInstance objects read through
 * its static members.
 */
class Game extends GLLib
{
    static int s_game_state = GAMESTATE.SOLSATRA_LOGO;
    /**
     * Frames spent in the current state; SetGameState clears it.
     */
    static int s_gameStateTimer;
    /**
     * The state that Pause left, which Resume returns to.
     */
    static int s_gameStateBeforePause;

    Game(MIDlet midlet, Display display)
    {
        super(midlet, display);
    }

    /**
     * The host's pauseApp: the game stops in GAME_PAUSED until Resume.
     */
    void Pause()
    {
        if (s_game_state != GAMESTATE.GAME_PAUSED)
        {
            s_gameStateBeforePause = s_game_state;
            s_game_state = GAMESTATE.GAME_PAUSED;
        }
    }

    void Resume()
    {
        if (s_game_state == GAMESTATE.GAME_PAUSED)
            s_game_state = s_gameStateBeforePause;
    }

    static void SetGameState(int state)
    {
        s_game_state = state;
        s_gameStateTimer = 0;
    }

    void UpdateGame()
    {
        switch (s_game_state)
        {
            case GAMESTATE.SOLSATRA_LOGO:
                if (++s_gameStateTimer >= Logo.k_solsatra_duration)
                    SetGameState(GAMESTATE.LOAD_LEVEL);
                break;

            case GAMESTATE.LOAD_LEVEL:
                SetGameState(GAMESTATE.GAME_PLAY);
                break;

            case GAMESTATE.GAME_PLAY:
                s_gameStateTimer++;
                break;
        }
    }

    void PaintGame(Graphics g)
    {
        switch (s_game_state)
        {
            case GAMESTATE.SOLSATRA_LOGO:
            case GAMESTATE.LOAD_LEVEL:
                g.setColor(Logo.k_bg_color);
                g.fillRect(0, 0, GLLibConfig.screenWidth, GLLibConfig.screenHeight);
                break;

            case GAMESTATE.GAME_PLAY:
            case GAMESTATE.GAME_PAUSED:
                g.setColor(0x3C6E28);
                g.fillRect(0, 0, GLLibConfig.screenWidth, GLLibConfig.screenHeight);
                break;
        }
    }

    //============================================================================================
    // issue 4: the level, its tables and the world state the objects read
    //============================================================================================

    static int _level;
    static int _game_play_state;
    /**
     * Ticks per update, 1 normal to 3 fastest (SpeedControl); every timer is scaled by it.
     */
    static int s_nUpdateSpeed = 1;
    /**
     * Map size in screen tiles: columns of 32 px and rows of 16 px.
     */
    static int s_nMapSizeX;
    static int s_nMapSizeY;

    /**
     * The camera object, the same one as ASpriteInstance.s_pLevel: world + its position = screen.
     */
    static ASpriteInstance s_pLevel;
    static ASpriteInstance s_pCursor;

    /**
     * Road-graph nodes by m_fastID: end markers (town hall, buildings, placeholders, outposts)
     * first, plain road markers after them.
     */
    static ASpriteInstance[] s_aryRoadMarkers;
    static int s_nEndMarkersCount;
    static int s_nRoadMarkers;

    /**
     * Workers (29), army units (20) and scouts (30).
     */
    static ASpriteInstance[] s_aryPeople;
    static int s_nPeople;

    static ASpriteInstance[] _triggers;
    static int _nTriggers;
    static ASpriteInstance[] _overlays;
    static int _nOverlays;

    /**
     * Stock per Resources type; [13] is the archers pool.
     */
    static int[] s_resources;
    static int[] s_aryReservedResources;
    static int[] s_aryStats;
    static int s_nHappiness;
    static int s_invalidate;
    static int s_nScouts;
    static boolean s_isBonusActivated;

    static short[] s_aryBuildingsSounds;
    static byte[] s_aryTileset;

    /**
     * Clears the world for a new level: allocates s_aryRoadMarkers (DEF.MAX_ROAD_MARKERS),
     * s_aryPeople (People.k_max_people), the object pool (DEF.OBJECTS_POOL_SIZE), _triggers,
     * _overlays, the cursor objects, the resource points, s_resources, s_aryStats and the counters.
     */
    static void InitWorld()
    {
        throw new UnsupportedOperationException("issue 4");
    }

    /**
     * Fills the tables the objects read: ASpriteInstance.s_aryBuildingParams and the other
     * per-type tables, then SetArchersProductsAndResources.
     */
    static void InitTables()
    {
        throw new UnsupportedOperationException("issue 4");
    }

    /**
     * Puts an object into the pool and returns its pool index.
     */
    static int AddObjectToPool(ASpriteInstance obj)
    {
        throw new UnsupportedOperationException("issue 4");
    }

    /**
     * Adds a resource point (ResourcePoint.k_data_* layout, position in world pixels) and returns
     * its index.
     */
    static int AddResourcePoint(int type, int x, int y, int direction, int amount, int state)
    {
        throw new UnsupportedOperationException("issue 4");
    }

    /**
     * Adds an object the cursor can select.
     */
    static void AddCursorObject(ASpriteInstance obj)
    {
        throw new UnsupportedOperationException("issue 4");
    }

    static int GetFreeCharacter(int type, int filter)
    {
        throw new UnsupportedOperationException("issue 4");
    }

    static ASpriteInstance GetObjectFromPool(int poolIndex)
    {
        throw new UnsupportedOperationException("issue 4");
    }

    static int GetObjectIndexInPool(int uniqueID)
    {
        throw new UnsupportedOperationException("issue 4");
    }

    static void SaveObject(ASpriteInstance obj)
    {
        throw new UnsupportedOperationException("issue 4");
    }

    static void RestoreObject(ASpriteInstance obj)
    {
        throw new UnsupportedOperationException("issue 4");
    }

    static void RunEventForID(int uniqueID, int event, int param1, int param2)
    {
        throw new UnsupportedOperationException("issue 4");
    }

    static void ExecuteEvent(int event, int targetID, int param1, int param2)
    {
        throw new UnsupportedOperationException("issue 4");
    }

    static boolean IsResourcePointOccupied(int rp)
    {
        throw new UnsupportedOperationException("issue 4");
    }

    static boolean IsResourcePointExhausted(int rp)
    {
        throw new UnsupportedOperationException("issue 4");
    }

    static int FindNearestResourcePointIndex(int x, int y, int resource, int rangeX, int rangeY)
    {
        throw new UnsupportedOperationException("issue 4");
    }

    static int GetResourcePointX(int rp)
    {
        throw new UnsupportedOperationException("issue 4");
    }

    static int GetResourcePointY(int rp)
    {
        throw new UnsupportedOperationException("issue 4");
    }

    static void SetResourcePointOccupied(int rp)
    {
        throw new UnsupportedOperationException("issue 4");
    }

    static void SetResourcePointFree(int rp)
    {
        throw new UnsupportedOperationException("issue 4");
    }

    static int ReduceResourcePointAmounts(int rp, int amount)
    {
        throw new UnsupportedOperationException("issue 4");
    }

    static int GetResourcePointAmounts(int rp)
    {
        throw new UnsupportedOperationException("issue 4");
    }

    static int GetResourcePointDirection(int rp)
    {
        throw new UnsupportedOperationException("issue 4");
    }

    static void ActivateResourcePointsInArea(int x, int y, int rangeX, int rangeY)
    {
        throw new UnsupportedOperationException("issue 4");
    }

    static int ReturnUpgradedValue(int upgrade, int value)
    {
        throw new UnsupportedOperationException("issue 4");
    }

    static int ReturnUpgradedValue(int upgrade, int value, int sign)
    {
        throw new UnsupportedOperationException("issue 4");
    }

    static int GetUpgradeValue(int upgrade)
    {
        throw new UnsupportedOperationException("issue 4");
    }

    static void UpdateResourceLocking(int buildingType)
    {
        throw new UnsupportedOperationException("issue 4");
    }

    static void CheckForNewlyUnlockedBuilding()
    {
        throw new UnsupportedOperationException("issue 4");
    }

    static void CompleteObjectiveIfNeeded(int triggerUniqueID)
    {
        throw new UnsupportedOperationException("issue 4");
    }

    static void IncrementDiscoveredPlaceholders()
    {
        throw new UnsupportedOperationException("issue 4");
    }

    static void DecrementDiscoveredPlaceholders()
    {
        throw new UnsupportedOperationException("issue 4");
    }

    static ASpriteInstance GetCursorObject(int index)
    {
        throw new UnsupportedOperationException("issue 4");
    }

    static int GetObjectUnderCursor(int current, boolean forced)
    {
        throw new UnsupportedOperationException("issue 4");
    }

    static int GetBuildingSoundIndex(int buildingType)
    {
        throw new UnsupportedOperationException("issue 4");
    }

    //============================================================================================
    // issue 4: level loading
    //============================================================================================

    /**
     * GAMESTATE.LOAD_LEVEL: builds level _level's objects and tables.
     */
    static void LoadLevel()
    {
        throw new UnsupportedOperationException("issue 4");
    }

    //============================================================================================
    // issue 5: roads, shortest paths and the movement grid
    //============================================================================================

    /**
     * FindPath's result: packed steps ((dy + 1) << 4) | (dx + 1) in walking order.
     */
    static int[] s_aryFoundPath;
    static int s_nFoundPathSteps;

    /**
     * The road segments, each between two neighbouring markers: s_aryRoadFrom[i] and
     * s_aryRoadTo[i]. s_aryRoadState[i] keeps the Roads state in its k_mask_state bits
     * (k_state_init laid out but not built, k_state_normal built, k_state_upgrade_1 well trodden)
     * and the walks counted on it in its k_mask_visited bits.
     */
    static int s_nRoads;
    static byte[] s_aryRoadFrom;
    static byte[] s_aryRoadTo;
    static short[] s_aryRoadState;
    /**
     * GetShortestPath's answers at [from * DEF.MAX_ROAD_MARKERS + to]; building a road drops them.
     */
    static byte[][] s_aryRoadPaths;

    /**
     * The movement grid: the tile (tx, ty) is cell ty * s_nGridW + tx - s_nGridTileX0.
     * s_aryGridFlags holds the k_grid_* bits, s_aryGridContent the m_fastID standing or walking
     * on the tile, or -1.
     */
    static int s_nGridTileX0;
    static int s_nGridW;
    static int s_nGridH;
    static byte[] s_aryGridFlags;
    static short[] s_aryGridContent;
    static final int k_grid_outside = 1;
    static final int k_grid_collision_area = 2;
    static final int k_grid_character = 4;

    /**
     * FindPath's work arrays, by cell. A cell belongs to the current search only while its
     * s_aryPathStamp equals s_nPathSearch, so nothing is cleared between searches.
     */
    static int s_nPathSearch;
    static int[] s_aryPathStamp;
    static int[] s_aryPathCost;
    static int[] s_aryPathKey;
    static byte[] s_aryPathStep;
    static int[] s_aryPathHeap;
    static int[] s_aryPathHeapPos;
    static int s_nPathHeap;
    static int s_nPathDestCol;
    static int s_nPathDestRow;

    /**
     * The scouted area SetScoutRange marks: centre, half extents and frames left to show it.
     */
    static int s_nScoutRangeX;
    static int s_nScoutRangeY;
    static int s_nScoutRangeW;
    static int s_nScoutRangeH;
    static int s_nScoutRangeTimer;

    /**
     * Starts an empty road graph over s_aryRoadMarkers[0 .. s_nRoadMarkers - 1].
     */
    static void InitRoads()
    {
        // A road network is a planar graph, which has fewer than three edges per node.
        s_nRoads = 0;
        s_aryRoadFrom = new byte[3 * DEF.MAX_ROAD_MARKERS];
        s_aryRoadTo = new byte[3 * DEF.MAX_ROAD_MARKERS];
        s_aryRoadState = new short[3 * DEF.MAX_ROAD_MARKERS];
        s_aryRoadPaths = new byte[DEF.MAX_ROAD_MARKERS * DEF.MAX_ROAD_MARKERS][];
    }

    /**
     * Adds the road segment between two neighbouring markers, built or not yet built. Called
     * before any path is asked for: it leaves the path cache alone.
     */
    static void AddRoad(int from, int to, boolean built)
    {
        s_aryRoadFrom[s_nRoads] = (byte)from;
        s_aryRoadTo[s_nRoads] = (byte)to;
        s_aryRoadState[s_nRoads] = (short)(built ? Roads.k_state_normal : Roads.k_state_init);
        s_nRoads++;
    }

    /**
     * The segment joining two neighbouring markers, or -1.
     */
    static int GetRoad(int a, int b)
    {
        for (int i = 0; i < s_nRoads; i++)
            if ((s_aryRoadFrom[i] == a && s_aryRoadTo[i] == b) || (s_aryRoadFrom[i] == b && s_aryRoadTo[i] == a))
                return i;
        return -1;
    }

    static boolean IsRoadBuilt(int road)
    {
        return (s_aryRoadState[road] & Roads.k_mask_state) >= Roads.k_state_normal;
    }

    /**
     * Dijkstra over the segments, by the distance between the markers' positions: the markers
     * from `from` to `to`, or null when no segment chain joins them.
     */
    static byte[] FindRoadPath(int from, int to, boolean builtOnly)
    {
        int n = s_nRoadMarkers;
        int[] dist = new int[n];
        int[] prev = new int[n];
        boolean[] done = new boolean[n];
        for (int i = 0; i < n; i++)
            dist[i] = Integer.MAX_VALUE;
        dist[from] = 0;
        while (true)
        {
            int u = -1;
            for (int i = 0; i < n; i++)
                if (!done[i] && dist[i] != Integer.MAX_VALUE && (u == -1 || dist[i] < dist[u]))
                    u = i;
            if (u == -1)
                return null;
            if (u == to)
                break;
            done[u] = true;
            for (int r = 0; r < s_nRoads; r++)
            {
                if (builtOnly && !IsRoadBuilt(r))
                    continue;
                int v = s_aryRoadFrom[r] == u ? s_aryRoadTo[r] : s_aryRoadTo[r] == u ? s_aryRoadFrom[r] : -1;
                if (v < 0 || done[v])
                    continue;
                long dx = s_aryRoadMarkers[v].m_posX - s_aryRoadMarkers[u].m_posX;
                long dy = s_aryRoadMarkers[v].m_posY - s_aryRoadMarkers[u].m_posY;
                int d = dist[u] + Math_Sqrt(dx * dx + dy * dy);
                if (d < dist[v])
                {
                    dist[v] = d;
                    prev[v] = u;
                }
            }
        }
        int len = 1;
        for (int m = to; m != from; m = prev[m])
            len++;
        byte[] path = new byte[len];
        for (int m = to; len > 0; m = prev[m])
            path[--len] = (byte)m;
        return path;
    }

    /**
     * Builds the segments not built yet on the shortest way between two end markers.
     */
    static void BuildRoad(int from, int to)
    {
        byte[] path = FindRoadPath(from, to, false);
        for (int i = 1; i < path.length; i++)
        {
            int r = GetRoad(path[i - 1], path[i]);
            if (!IsRoadBuilt(r))
                s_aryRoadState[r] = (short)((s_aryRoadState[r] & ~Roads.k_mask_state) | Roads.k_state_normal);
        }
        s_aryRoadPaths = new byte[DEF.MAX_ROAD_MARKERS * DEF.MAX_ROAD_MARKERS][];
    }

    /**
     * Counts one walk on every segment of the road between two end markers; a segment walked
     * more than Roads.k_upgrade_border times is upgraded.
     */
    static void IncreaseRoadVisited(int from, int to)
    {
        byte[] path = GetShortestPath(from, to);
        for (int i = 1; i < path.length; i++)
        {
            int r = GetRoad(path[i - 1], path[i]);
            int state = s_aryRoadState[r];
            // The count stops at the top of its bits rather than spill into the bits above.
            if ((state & Roads.k_mask_visited) != Roads.k_mask_visited)
                state += 1 << Roads.k_bits_state;
            if ((state & Roads.k_mask_visited) >> Roads.k_bits_state > Roads.k_upgrade_border)
                state = (state & ~Roads.k_mask_state) | Roads.k_state_upgrade_1;
            s_aryRoadState[r] = (short)state;
        }
    }

    /**
     * The markers from `from` to `to` over built segments, both included; [from] when they are
     * the same, null when no built road joins them.
     */
    static byte[] GetShortestPath(int from, int to)
    {
        byte[] path = s_aryRoadPaths[from * DEF.MAX_ROAD_MARKERS + to];
        if (path == null)
        {
            // The way back must be the same markers in reverse: InitBackRoadMovement and an army
            // turning back (order 8) look up where they stand in it. So only from <= to is
            // searched and the other direction mirrors it.
            if (from <= to)
                path = FindRoadPath(from, to, true);
            else
            {
                byte[] forth = GetShortestPath(to, from);
                if (forth != null)
                {
                    path = new byte[forth.length];
                    for (int i = 0; i < path.length; i++)
                        path[i] = forth[path.length - 1 - i];
                }
            }
            s_aryRoadPaths[from * DEF.MAX_ROAD_MARKERS + to] = path;
        }
        return path;
    }

    /**
     * The marker a character leaving `from` for `to` appears on: the first after `from`, since
     * StartPath begins road moves at index 1.
     */
    static int GetPathStartMarker(int from, int to)
    {
        return GetShortestPath(from, to)[1];
    }

    /**
     * The marker that ends a road move: `to`, the last of the path. A scout that comes home keeps
     * it in m_data[7], and its next trip near the town hall walks back to that marker and looks
     * it up in the one-marker path from the town hall to itself.
     */
    static int GetPathEndMarker(int from, int to)
    {
        byte[] path = GetShortestPath(from, to);
        return path[path.length - 1];
    }

    /**
     * The index of `marker` in GetShortestPath(from, to), or -1.
     */
    static int GetMarkerIndexInPath(int from, int to, int marker)
    {
        byte[] path = GetShortestPath(from, to);
        for (int i = 0; i < path.length; i++)
            if (path[i] == marker)
                return i;
        return -1;
    }

    /**
     * The end marker nearest a world point among those a built road joins to the town hall, since
     * the caller goes on with GetShortestPath from the town hall to it.
     */
    static int GetNearestEndRoadMarker(int x, int y)
    {
        int best = -1;
        int bestLength = 0;
        for (int i = 0; i < s_nEndMarkersCount; i++)
        {
            if (GetShortestPath(ASpriteInstance.s_townhallBuilding.m_fastID, i) == null)
                continue;
            int length = ManhattanComponentsLength(x, y, s_aryRoadMarkers[i].m_posX, s_aryRoadMarkers[i].m_posY);
            if (best == -1 || length < bestLength)
            {
                best = i;
                bestLength = length;
            }
        }
        return best;
    }

    /**
     * Allocates the movement grid for s_nMapSizeX x s_nMapSizeY, every tile free and walkable.
     */
    static void InitMovementGrid()
    {
        // Points of the map give tx in [1000 - s_nMapSizeY, 1000 + s_nMapSizeX] and ty in
        // [0, s_nMapSizeX + s_nMapSizeY]; tiles whose centre falls outside the map are not
        // walkable.
        s_nGridTileX0 = 1000 - s_nMapSizeY;
        s_nGridW = s_nMapSizeX + s_nMapSizeY + 1;
        s_nGridH = s_nGridW;
        int cells = s_nGridW * s_nGridH;
        s_aryGridFlags = new byte[cells];
        s_aryGridContent = new short[cells];
        for (int i = 0; i < cells; i++)
        {
            int x = GetMovementCellX(i);
            int y = GetMovementCellY(i);
            if (x < 0 || x >= s_nMapSizeX * 8192 || y < 0 || y >= s_nMapSizeY * 4096)
                s_aryGridFlags[i] = k_grid_outside;
            s_aryGridContent[i] = -1;
        }
        s_aryFoundPath = new int[cells];
        s_nFoundPathSteps = 0;
        s_nPathSearch = 0;
        s_aryPathStamp = new int[cells];
        s_aryPathCost = new int[cells];
        s_aryPathKey = new int[cells];
        s_aryPathStep = new byte[cells];
        s_aryPathHeap = new int[cells];
        s_aryPathHeapPos = new int[cells];
    }

    /**
     * The grid cell of a tile, or -1 off the grid.
     */
    static int GetMovementGridIndex(int tileX, int tileY)
    {
        int col = tileX - s_nGridTileX0;
        if (col < 0 || col >= s_nGridW || tileY < 0 || tileY >= s_nGridH)
            return -1;
        return tileY * s_nGridW + col;
    }

    /**
     * World position of a cell's tile centre.
     */
    static int GetMovementCellX(int cell)
    {
        return (cell % s_nGridW + s_nGridTileX0 + cell / s_nGridW) * 4096 - 4093952;
    }

    static int GetMovementCellY(int cell)
    {
        return (cell / s_nGridW - cell % s_nGridW - s_nGridTileX0) * 2048 + 2049024;
    }

    /**
     * Inside the map and outside every collision area; characters do not count.
     */
    static boolean CanStepOnMovementTile(int tileX, int tileY)
    {
        int i = GetMovementGridIndex(tileX, tileY);
        return i >= 0 && (s_aryGridFlags[i] & (k_grid_outside | k_grid_collision_area)) == 0;
    }

    static int GetMovementTileContent(int tileX, int tileY)
    {
        return s_aryGridContent[GetMovementGridIndex(tileX, tileY)];
    }

    /**
     * collision != 0 makes the tile block path searches (a standing character); occupant is the
     * character's m_fastID, or -1 for none.
     */
    static void SetMovementTileContent(int tileX, int tileY, int collision, int occupant)
    {
        int i = GetMovementGridIndex(tileX, tileY);
        if (collision != 0)
            s_aryGridFlags[i] |= k_grid_character;
        else
            s_aryGridFlags[i] &= ~k_grid_character;
        s_aryGridContent[i] = (short)occupant;
    }

    /**
     * Blocks (collision != 0) or frees the tiles whose centre lies in the fixed-point world
     * rectangle, edges included as in IsObjInLimitArea.
     */
    static void SetCollisionArea(int x, int y, int w, int h, int collision)
    {
        for (int i = 0; i < s_aryGridFlags.length; i++)
        {
            int cx = GetMovementCellX(i);
            int cy = GetMovementCellY(i);
            if (cx >= x && cx <= x + w && cy >= y && cy <= y + h)
            {
                if (collision != 0)
                    s_aryGridFlags[i] |= k_grid_collision_area;
                else
                    s_aryGridFlags[i] &= ~k_grid_collision_area;
            }
        }
    }

    /**
     * A* from tile to tile over the 8 neighbours, costed by the screen length of each step so
     * the fastest way wins: (dx, dy) moves by (4096 (dx + dy), 2048 (dy - dx)), whose length / 16
     * is 512 for dx == dy, 256 for dx == -dy and 287 (rounded up) for the others. Tiles outside
     * the map or in a collision area never let a character in; standing characters block too
     * when considerCollisions. Leaves s_nFoundPathSteps 0 when the destination can't be reached.
     */
    static void FindPath(int startX, int startY, int destX, int destY, boolean considerCollisions)
    {
        s_nFoundPathSteps = 0;
        int block = k_grid_outside | k_grid_collision_area | (considerCollisions ? k_grid_character : 0);
        int dest = GetMovementGridIndex(destX, destY);
        if (dest < 0 || (s_aryGridFlags[dest] & block) != 0)
            return;
        int start = GetMovementGridIndex(startX, startY);
        s_nPathDestCol = dest % s_nGridW;
        s_nPathDestRow = dest / s_nGridW;
        s_nPathSearch++;
        s_nPathHeap = 0;
        PathReach(start, 0, 0);
        while (s_nPathHeap > 0)
        {
            int cell = PathPop();
            if (cell == dest)
                break;
            int col = cell % s_nGridW;
            int row = cell / s_nGridW;
            for (int dy = -1; dy <= 1; dy++)
            {
                for (int dx = -1; dx <= 1; dx++)
                {
                    if ((dx == 0 && dy == 0) || !PathCanEnter(col + dx, row + dy, block))
                        continue;
                    // A diagonal step passes the corner where its two side tiles meet, and an
                    // army unit walks it through the centre of one of them
                    // (UpdateTargetToComponent): both must be free.
                    if (dx != 0 && dy != 0 && (!PathCanEnter(col + dx, row, block) || !PathCanEnter(col, row + dy, block)))
                        continue;
                    PathReach(cell + dy * s_nGridW + dx, s_aryPathCost[cell] + (dx == dy ? 512 : dx == -dy ? 256 : 287),
                              ((dy + 1) << Movement.k_path_dy_pos) | (dx + 1));
                }
            }
        }
        if (s_aryPathStamp[dest] != s_nPathSearch)
            return;
        int steps = 0;
        for (int cell = dest; cell != start; steps++)
            cell -= PathStepOffset(s_aryPathStep[cell]);
        s_nFoundPathSteps = steps;
        for (int cell = dest; cell != start; cell -= PathStepOffset(s_aryPathStep[cell]))
            s_aryFoundPath[--steps] = s_aryPathStep[cell];
    }

    static boolean PathCanEnter(int col, int row, int block)
    {
        return col >= 0 && col < s_nGridW && row >= 0 && row < s_nGridH
            && (s_aryGridFlags[row * s_nGridW + col] & block) == 0;
    }

    /**
     * The cell offset of a packed step.
     */
    static int PathStepOffset(int step)
    {
        return ((step >> Movement.k_path_dy_pos) - 1) * s_nGridW + (step & Movement.k_path_dx_mask) - 1;
    }

    /**
     * Reaches a cell at a cost through a step: opens it, or lowers its cost while it is still
     * open. The estimate left is the larger screen axis / 16, which no step undercuts, so a
     * closed cell is never reached more cheaply.
     */
    static void PathReach(int cell, int cost, int step)
    {
        int pos;
        if (s_aryPathStamp[cell] != s_nPathSearch)
        {
            s_aryPathStamp[cell] = s_nPathSearch;
            pos = s_nPathHeap++;
        }
        else if (s_aryPathHeapPos[cell] >= 0 && cost < s_aryPathCost[cell])
            pos = s_aryPathHeapPos[cell];
        else
            return;
        int a = s_nPathDestCol - cell % s_nGridW;
        int b = s_nPathDestRow - cell / s_nGridW;
        int h = Math.max(Math.abs(a + b) * 256, Math.abs(b - a) * 128);
        s_aryPathCost[cell] = cost;
        s_aryPathKey[cell] = cost + h;
        s_aryPathStep[cell] = (byte)step;
        // sift up
        while (pos > 0 && s_aryPathKey[s_aryPathHeap[(pos - 1) >> 1]] > s_aryPathKey[cell])
        {
            s_aryPathHeap[pos] = s_aryPathHeap[(pos - 1) >> 1];
            s_aryPathHeapPos[s_aryPathHeap[pos]] = pos;
            pos = (pos - 1) >> 1;
        }
        s_aryPathHeap[pos] = cell;
        s_aryPathHeapPos[cell] = pos;
    }

    /**
     * Takes the open cell with the lowest key and closes it.
     */
    static int PathPop()
    {
        int top = s_aryPathHeap[0];
        s_aryPathHeapPos[top] = -1;
        int last = s_aryPathHeap[--s_nPathHeap];
        int pos = 0;
        while (true)
        {
            int child = 2 * pos + 1;
            if (child >= s_nPathHeap)
                break;
            if (child + 1 < s_nPathHeap && s_aryPathKey[s_aryPathHeap[child + 1]] < s_aryPathKey[s_aryPathHeap[child]])
                child++;
            if (s_aryPathKey[s_aryPathHeap[child]] >= s_aryPathKey[last])
                break;
            s_aryPathHeap[pos] = s_aryPathHeap[child];
            s_aryPathHeapPos[s_aryPathHeap[pos]] = pos;
            pos = child;
        }
        if (s_nPathHeap > 0)
        {
            s_aryPathHeap[pos] = last;
            s_aryPathHeapPos[last] = pos;
        }
        return top;
    }

    /**
     * Screen tiles (32 x 16 px) inside the map.
     */
    static boolean CanMoveToTile(int tileX, int tileY)
    {
        return tileX >= 0 && tileX < s_nMapSizeX && tileY >= 0 && tileY < s_nMapSizeY;
    }

    static int ManhattanComponentsLength(int x1, int y1, int x2, int y2)
    {
        return Math.abs(x1 - x2) + Math.abs(y1 - y2);
    }

    /**
     * Inclusive: a character that does not move tests its checkpoint with (p, p, 0, 0).
     */
    static boolean ArePointsCloseRectangle(int x1, int y1, int x2, int y2, int halfW, int halfH)
    {
        return Math.abs(x1 - x2) <= halfW && Math.abs(y1 - y2) <= halfH;
    }

    /**
     * Shows for Scout.k_range_time frames the area a scout sent to (x, y) will search.
     */
    static void SetScoutRange(int x, int y)
    {
        s_nScoutRangeX = x;
        s_nScoutRangeY = y;
        s_nScoutRangeW = ASpriteInstance.GetScoutAreaWidth();
        s_nScoutRangeH = ASpriteInstance.GetScoutAreaHeight();
        s_nScoutRangeTimer = Scout.k_range_time;
    }

    /**
     * Draws the scout area while it is shown, once per frame.
     */
    static void PaintScoutRange()
    {
        if (s_nScoutRangeTimer <= 0)
            return;
        s_nScoutRangeTimer--;
        int x1 = (s_nScoutRangeX - s_nScoutRangeW + s_pLevel.m_posX) >> 8;
        int y1 = (s_nScoutRangeY - s_nScoutRangeH + s_pLevel.m_posY) >> 8;
        int x2 = (s_nScoutRangeX + s_nScoutRangeW + s_pLevel.m_posX) >> 8;
        int y2 = (s_nScoutRangeY + s_nScoutRangeH + s_pLevel.m_posY) >> 8;
        ASpriteInstance.g.setColor(Scout.k_range_color);
        DrawLine(x1, y1, x2, y1);
        DrawLine(x2, y1, x2, y2);
        DrawLine(x2, y2, x1, y2);
        DrawLine(x1, y2, x1, y1);
    }

    /**
     * Outlines the tiles up to radius tiles from (tileX, tileY) on each axis that block a path
     * search: red off the map or in a collision area, yellow and inset under a standing
     * character.
     */
    static void PaintDebugCollisions(int tileX, int tileY, int radius)
    {
        for (int ty = tileY - radius; ty <= tileY + radius; ty++)
        {
            for (int tx = tileX - radius; tx <= tileX + radius; tx++)
            {
                int i = GetMovementGridIndex(tx, ty);
                if (i < 0)
                    continue;
                if ((s_aryGridFlags[i] & (k_grid_outside | k_grid_collision_area)) != 0)
                    PaintDebugMovementGridTile(tx, ty, 0xFF0000, 0, 0);
                if ((s_aryGridFlags[i] & k_grid_character) != 0)
                    PaintDebugMovementGridTile(tx, ty, 0xFFFF00, 2, 1);
            }
        }
    }

    /**
     * Outlines a movement tile, the 32 x 16 px diamond around its centre, drawn insetX / insetY px
     * inside it.
     */
    static void PaintDebugMovementGridTile(int tileX, int tileY, int color, int insetX, int insetY)
    {
        int x = ((tileX + tileY) * 4096 - 4093952 + s_pLevel.m_posX) >> 8;
        int y = ((tileY - tileX) * 2048 + 2049024 + s_pLevel.m_posY) >> 8;
        int w = 16 - insetX;
        int h = 8 - insetY;
        ASpriteInstance.g.setColor(color);
        DrawLine(x - w, y, x, y - h);
        DrawLine(x, y - h, x + w, y);
        DrawLine(x + w, y, x, y + h);
        DrawLine(x, y + h, x - w, y);
    }

    //============================================================================================
    // issue 6: the play loop, painting, camera, input, sprites, sound and text
    //============================================================================================

    /**
     * Last tap in screen pixels; change_cursor_pos asks UpdateCursor to jump there.
     */
    static int tapped_x;
    static int tapped_y;
    static boolean change_cursor_pos;
    static boolean perform_action;
    static boolean s_bShouldSendScout;

    static void AddNewLogMessage(int kind, int stringID, int x, int y, int value)
    {
        throw new UnsupportedOperationException("issue 6");
    }

    static void SetCursorMessage(int stringID)
    {
        throw new UnsupportedOperationException("issue 6");
    }

    static void ResetCursorMessage()
    {
        throw new UnsupportedOperationException("issue 6");
    }

    static void PaintResourceIcon(int resource, int x, int y, boolean enabled)
    {
        throw new UnsupportedOperationException("issue 6");
    }

    static void PaintResourceAmount(int amount, int x, int y)
    {
        throw new UnsupportedOperationException("issue 6");
    }

    static void AddCollectAnim(int x, int y, int time, int resource, int amount)
    {
        throw new UnsupportedOperationException("issue 6");
    }

    static void DrawLine(int x1, int y1, int x2, int y2)
    {
        throw new UnsupportedOperationException("issue 6");
    }

    //============================================================================================
    // issue 6: sprites, fonts, strings and sound
    //============================================================================================

    /**
     * The shared text buffer that the strBuffer_ methods fill and DrawString reads.
     */
    static byte[] strBuffer_buffer;

    /**
     * Fills ASpriteInstance.s_spriteLib (SPR.NUM_SPRITES entries) from the sprite packs named in
     * PACK, with the fonts' character maps and image caches built.
     */
    static void LoadSprites()
    {
        throw new UnsupportedOperationException("issue 6");
    }

    static void DrawString(int font, byte[] text, int x, int y, int anchor, int maxWidth, int maxHeight)
    {
        throw new UnsupportedOperationException("issue 6");
    }

    static void SetCurrentPalette(int sprite, int palette)
    {
        throw new UnsupportedOperationException("issue 6");
    }

    static void strBuffer_Set(byte[] text)
    {
        throw new UnsupportedOperationException("issue 6");
    }

    static void strBuffer_Append(byte[] text)
    {
        throw new UnsupportedOperationException("issue 6");
    }

    static void strBuffer_AppendChar(char c)
    {
        throw new UnsupportedOperationException("issue 6");
    }

    static void strBuffer_AppendNumber(int number)
    {
        throw new UnsupportedOperationException("issue 6");
    }

    static byte[] GetString(int stringID)
    {
        throw new UnsupportedOperationException("issue 6");
    }

    static void SoundPlay(int channel, int soundID, int priority)
    {
        throw new UnsupportedOperationException("issue 6");
    }
}
