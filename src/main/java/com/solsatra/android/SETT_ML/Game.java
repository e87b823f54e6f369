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
     * Starts an empty road graph over s_aryRoadMarkers[0 .. s_nRoadMarkers - 1].
     */
    static void InitRoads()
    {
        throw new UnsupportedOperationException("issue 5");
    }

    /**
     * Adds the road segment between two neighbouring markers, built or not yet built.
     */
    static void AddRoad(int from, int to, boolean built)
    {
        throw new UnsupportedOperationException("issue 5");
    }

    /**
     * Allocates the movement grid for s_nMapSizeX x s_nMapSizeY, every tile free and walkable.
     */
    static void InitMovementGrid()
    {
        throw new UnsupportedOperationException("issue 5");
    }

    static void BuildRoad(int from, int to)
    {
        throw new UnsupportedOperationException("issue 5");
    }

    static void IncreaseRoadVisited(int from, int to)
    {
        throw new UnsupportedOperationException("issue 5");
    }

    static byte[] GetShortestPath(int from, int to)
    {
        throw new UnsupportedOperationException("issue 5");
    }

    static int GetPathStartMarker(int from, int to)
    {
        throw new UnsupportedOperationException("issue 5");
    }

    static int GetPathEndMarker(int from, int to)
    {
        throw new UnsupportedOperationException("issue 5");
    }

    static int GetMarkerIndexInPath(int from, int to, int marker)
    {
        throw new UnsupportedOperationException("issue 5");
    }

    static int GetNearestEndRoadMarker(int x, int y)
    {
        throw new UnsupportedOperationException("issue 5");
    }

    static boolean CanStepOnMovementTile(int tileX, int tileY)
    {
        throw new UnsupportedOperationException("issue 5");
    }

    static int GetMovementTileContent(int tileX, int tileY)
    {
        throw new UnsupportedOperationException("issue 5");
    }

    static void SetMovementTileContent(int tileX, int tileY, int collision, int occupant)
    {
        throw new UnsupportedOperationException("issue 5");
    }

    static void SetCollisionArea(int x, int y, int w, int h, int collision)
    {
        throw new UnsupportedOperationException("issue 5");
    }

    static void FindPath(int startX, int startY, int destX, int destY, boolean considerCollisions)
    {
        throw new UnsupportedOperationException("issue 5");
    }

    static boolean CanMoveToTile(int tileX, int tileY)
    {
        throw new UnsupportedOperationException("issue 5");
    }

    static int ManhattanComponentsLength(int x1, int y1, int x2, int y2)
    {
        throw new UnsupportedOperationException("issue 5");
    }

    static boolean ArePointsCloseRectangle(int x1, int y1, int x2, int y2, int halfW, int halfH)
    {
        throw new UnsupportedOperationException("issue 5");
    }

    static void SetScoutRange(int x, int y)
    {
        throw new UnsupportedOperationException("issue 5");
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

    static void PaintDebugCollisions(int tileX, int tileY, int radius)
    {
        throw new UnsupportedOperationException("issue 6");
    }

    static void PaintDebugMovementGridTile(int tileX, int tileY, int color, int insetX, int insetY)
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
