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
     * MicroEmulator ends the JVM when its window is closed without destroying the MIDlet, so the
     * MIDlet is destroyed on the way out, and the game thread quits through destroyApp.
     */
    void Init()
    {
        super.Init();
        Runtime.getRuntime().addShutdownHook(new Thread()
        {
            public void run()
            {
                if (GloftSETT.s_cGameInstance != null)
                    GloftSETT.s_midletInstance.destroyApp(true);
            }
        });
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
                if (s_gameStateTimer == 0)
                    LoadSprites();
                if (++s_gameStateTimer >= Logo.k_solsatra_duration)
                    SetGameState(GAMESTATE.LOAD_LEVEL);
                break;

            case GAMESTATE.LOAD_LEVEL:
                LoadLevel();
                SetGameState(GAMESTATE.GAME_PLAY);
                break;

            case GAMESTATE.GAME_PLAY:
                s_gameStateTimer++;
                UpdateGamePlay();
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
                // the host may paint while the game thread is still loading the sprites
                ASprite logo = ASpriteInstance.s_spriteLib != null ? ASpriteInstance.s_spriteLib[SPR.SOLSATRA] : null;
                if (logo != null)
                {
                    ASprite.SetGraphics(g);
                    logo.PaintFrameCentered(0, Logo.k_solsatra_x, Logo.k_solsatra_y);
                }
                break;

            case GAMESTATE.GAME_PLAY:
            case GAMESTATE.GAME_PAUSED:
                if (s_pCursor != null)
                    PaintGamePlay(g);
                break;
        }
    }

    //============================================================================================
    // The level, its tables and the world state the objects read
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
     * Every object a level script or a trigger names by unique id: GetObjectFromPool takes an
     * index here, GetObjectIndexInPool turns a unique id into one.
     */
    static ASpriteInstance[] s_aryObjectsPool;
    static int s_nObjectsPool;

    /**
     * The objects the cursor can snap to; ASpriteInstance.s_cursorObject indexes this list.
     */
    static ASpriteInstance[] s_aryCursorObjects;
    static int s_nCursorObjects;

    /**
     * One row of ResourcePoint.k_data_size ints per point. The row is also the m_data of the
     * point's map object (type 18), so the cursor shows the amount left as it falls.
     */
    static int[][] s_aryResourcePoints;
    static int s_nResourcePoints;

    /**
     * Upgrades.k_data_size shorts per Upgrade type: three cost resources (100 for none), their
     * three costs, the level from which it can be researched and its value, a percent of the base
     * for ReturnUpgradedValue or a plain amount for GetUpgradeValue.
     */
    static short[] s_aryUpgradesData;
    /**
     * Researched upgrades by Upgrade type; the inventor menu sets an entry once it is paid for.
     */
    static boolean[] s_aryUpgradesResearched;

    /**
     * The level's objectives as trigger unique ids; a trigger's activation completes its own.
     */
    static int[] s_aryObjectives;
    static boolean[] s_aryObjectivesDone;
    static int s_nObjectives;

    /**
     * Placeholders in state 2 (active).
     */
    static int s_nDiscoveredPlaceholders;
    /**
     * Bit r is set once a finished building makes or uses resource r.
     */
    static int s_nUnlockedResources;
    /**
     * Bit t is set once building type t, which has requirements, became buildable this level;
     * s_nNewBuildings keeps the ones the player has not been told about yet.
     */
    static int s_nUnlockedBuildings;
    static int s_nNewBuildings;

    /**
     * Snapshots taken by SaveObject, by object.
     */
    static java.util.Hashtable<ASpriteInstance, ASpriteInstance> s_savedObjects;

    /**
     * Clears the world for a new level: allocates s_aryRoadMarkers (DEF.MAX_ROAD_MARKERS),
     * s_aryPeople (People.k_max_people), the object pool (DEF.OBJECTS_POOL_SIZE), _triggers,
     * _overlays, the cursor objects, the resource points, s_resources, s_aryStats and the counters.
     * The ASpriteInstance set-up (InitBuildingStats, InitTowerVariables, InitEffects,
     * InitLimitAreas) is left to the loader.
     */
    static void InitWorld()
    {
        s_aryRoadMarkers = new ASpriteInstance[DEF.MAX_ROAD_MARKERS];
        s_nEndMarkersCount = 0;
        s_nRoadMarkers = 0;
        s_aryPeople = new ASpriteInstance[People.k_max_people];
        s_nPeople = 0;
        s_aryObjectsPool = new ASpriteInstance[DEF.OBJECTS_POOL_SIZE];
        s_nObjectsPool = 0;
        _triggers = new ASpriteInstance[DEF.MAX_TRIGGERS];
        _nTriggers = 0;
        // overlays are the level's static and animated map objects
        _overlays = new ASpriteInstance[DEF.MAX_STATIC_OBJECTS + DEF.MAX_ANIMATED_OBJECTS];
        _nOverlays = 0;
        s_aryCursorObjects = new ASpriteInstance[DEF.MAX_CURSOR_OBJECTS];
        s_nCursorObjects = 0;
        s_aryResourcePoints = new int[ResourcePoint.k_total][];
        s_nResourcePoints = 0;

        // A building row may name no second material (100) at cost 0, and the construction code
        // still indexes the stock with it.
        s_resources = new int[Resources.k_type_none + 1];
        s_aryReservedResources = new int[Resources.k_type_none + 1];
        s_aryStats = new int[Stats.k_size];

        s_aryUpgradesResearched = new boolean[Upgrade.k_type_amount];
        s_aryObjectives = new int[DEF.MAX_TRIGGERS];
        s_aryObjectivesDone = new boolean[DEF.MAX_TRIGGERS];
        s_nObjectives = 0;
        s_savedObjects = new java.util.Hashtable<ASpriteInstance, ASpriteInstance>();

        s_nDiscoveredPlaceholders = 0;
        s_nUnlockedResources = 0;
        s_nUnlockedBuildings = 0;
        s_nNewBuildings = 0;
        s_nHappiness = People.k_happiness_passive;
        s_invalidate = 0;
        s_nScouts = 0;
        s_isBonusActivated = false;
        _game_play_state = 0;

        // nothing in ASpriteInstance resets these between levels
        ASpriteInstance.s_armiesCounter_killedEnemies = 0;
        ASpriteInstance.s_armiesCounter_defenceFails = 0;
        ASpriteInstance.s_allyUnits_Barracks = null;
    }

    /**
     * Fills the tables the objects read: ASpriteInstance.s_aryBuildingParams and the other
     * per-type tables, then SetArchersProductsAndResources. Builds fresh arrays on every call,
     * since that patch writes into the building table.
     */
    static void InitTables()
    {
        // Resources: 0 wood, 1 stone, 2 food, 3 planks, 4 calves, 5 leather, 6 iron ore, 7 coal,
        // 8 gold ore, 9 iron, 10 gold coins, 11 weapons, 12 armor, 100 none. Ingredient -1 means
        // gathered from a resource point of the product's type; the towers' first ingredient
        // becomes 13 (archers) in SetArchersProductsAndResources.
        // Animations: normal 0 and build 2, plus the placeholder flip; towers share sprite 46
        // with build animation 0 and one normal animation each (2 guard, 3 fire, 4 explosive,
        // 5 long range, 6 slow). The menu frame is the type's icon in sprite 72.
        ASpriteInstance.s_aryBuildingParams = new short[][]
        {
            // time res1 res2 cost1 cost2 allow1 allow2 level from place sprite z  in1  in2  in3 product amount slots ptime anim banim menu tower
            {  200,  0, 100,  3, 0,   100, 100,  1, 100, 1,  8, 1,  -1, 100, 100,   0, 2, 1, 40, 0, 2,  0, 0 }, // woodcutter
            {  250,  0,   1,  3, 1,     0, 100,  1, 100, 1,  9, 1,   0, 100, 100,   3, 1, 1, 30, 0, 2,  1, 0 }, // lumber mill
            {  250,  0, 100,  4, 0,     0, 100,  2, 100, 1, 10, 1,  -1, 100, 100,   1, 2, 1, 50, 0, 2,  2, 0 }, // quarry
            {  200,  0, 100,  3, 0,     0, 100,  2, 100, 1, 11, 1,  -1, 100, 100,   2, 2, 1, 40, 0, 2,  3, 0 }, // fishery
            {  300,  3,   1,  3, 2,     2, 100,  4, 100, 1, 39, 1,  -1,   2, 100,   6, 2, 1, 60, 0, 2,  4, 0 }, // iron mine
            {  300,  3,   1,  3, 2,     2, 100,  5, 100, 1, 49, 1,  -1,   2, 100,   8, 2, 1, 60, 0, 2,  5, 0 }, // gold mine
            {  350,  3,   1,  4, 3,    11,   9,  7, 100, 2, 42, 1,   9,   5, 100,  12, 1, 2, 80, 0, 2,  6, 0 }, // armory
            {  250,  0,   3,  3, 2,     3, 100,  3, 100, 2, 12, 1,   2, 100, 100,   4, 1, 1, 60, 0, 2,  7, 0 }, // cow farm
            {  250,  0,   3,  2, 2,     7, 100,  3, 100, 1, 13, 1,   4, 100, 100,   2, 3, 1, 40, 0, 2,  8, 0 }, // butcher
            {  250,  0,   3,  2, 2,     7, 100,  3, 100, 1, 14, 1,   4, 100, 100,   5, 1, 1, 50, 0, 2,  9, 0 }, // tanner
            {  300,  3,   1,  3, 2,     2, 100,  4, 100, 1, 40, 1,  -1,   2, 100,   7, 2, 1, 60, 0, 2, 10, 0 }, // coal mine
            {  350,  3,   1,  4, 3,     4,  10,  4, 100, 2, 41, 1,   6,   7, 100,   9, 1, 2, 70, 0, 2, 11, 0 }, // smelter
            {  350,  3,   1,  4, 3,     5,  10,  5, 100, 2, 50, 1,   8,   7, 100,  10, 1, 2, 70, 0, 2, 12, 0 }, // mint
            {  350,  3,   1,  4, 3,    11, 100,  6, 100, 2, 43, 1,   9,   7, 100,  11, 1, 2, 80, 0, 2, 13, 0 }, // weaponsmith
            {  300,  0,   3,  3, 2,     1, 100,  1, 100, 2, 44, 1,   3, 100, 100, 100, 1, 1, 50, 0, 2, 14, 1 }, // barracks
            {  250,  0,   3,  2, 2,     1, 100,  1, 100, 0, 46, 1, 100, 100, 100, 100, 0, 1,  0, 2, 0, 15, 1 }, // guard tower
            {  200,  0,   3,  3, 2,     1, 100,  2, 100, 3, 48, 0, 100, 100, 100, 100, 0, 1,  0, 0, 2, 16, 0 }, // bridge
            {  300,  0,   3,  3, 3,     1, 100,  1, 100, 1, 51, 1, 100, 100, 100, 100, 0, 1,  0, 0, 2, 17, 0 }, // inventor
            {  400,  3,   0,  5, 3,     3, 100,  9, 100, 4, 34, 0, 100, 100, 100, 100, 0, 1,  0, 0, 2, 18, 0 }, // ship
            {  200,  3,   7,  2, 2,    10, 100,  4,  15, 0, 46, 1, 100, 100, 100, 100, 0, 1,  0, 3, 0, 19, 2 }, // fire tower
            {  250,  3,   9,  3, 2,    11, 100,  6,  15, 0, 46, 1, 100, 100, 100, 100, 0, 1,  0, 4, 0, 20, 4 }, // explosive tower
            {  250,  3,   0,  3, 3,    17, 100,  2,  15, 0, 46, 1, 100, 100, 100, 100, 0, 1,  0, 5, 0, 21, 3 }, // long range tower
            {  200,  3,   5,  3, 2,     9, 100,  3,  15, 0, 46, 1, 100, 100, 100, 100, 0, 1,  0, 6, 0, 22, 5 }, // slow tower
        };

        // carry, trade course, trade amount per resource
        ASpriteInstance.s_aryProductParams = new short[][]
        {
            { 2, 1, 10 }, { 2, 2, 10 }, { 2, 1, 10 }, { 2, 2, 10 }, { 1, 3, 5 }, { 1, 4, 5 },
            { 2, 3, 5 }, { 2, 3, 5 }, { 2, 5, 5 }, { 1, 6, 5 }, { 2, 8, 5 }, { 1, 10, 3 },
            { 1, 12, 3 },
        };

        // sprite, animation (the flipped one follows it), size x, size y per Placeholder type
        ASpriteInstance.s_aryPlaceholderParams = new short[][]
        {
            { SPR.PLACEHOLDERS, SPR_PLACEHOLDERS.ANIM_SMALL, 1, 1 },
            { SPR.PLACEHOLDERS, SPR_PLACEHOLDERS.ANIM_MEDIUM, 1, 2 },
            { SPR.PLACEHOLDERS, SPR_PLACEHOLDERS.ANIM_BIG, 2, 2 },
            { SPR.PLACEHOLDERS, SPR_PLACEHOLDERS.ANIM_MEDIUM, 1, 2 },
            { SPR.PLACEHOLDERS, SPR_PLACEHOLDERS.ANIM_BIG, 2, 2 },
        };

        // Per ArmyData kind: sprite, palette, first animation, hit points, defence (5% each),
        // speed, shield hits, mask of the Towers types that can hit it, defence fails counted.
        ASpriteInstance.s_aryArmyData = new short[]
        {
            28, 0, 0,  30, 2, 512,  0, 0x00, 0, // bowman
            27, 0, 0,  40, 1, 448,  0, 0x3E, 1, // militia
            27, 1, 0,  60, 2, 448,  0, 0x3E, 1, // footman
            27, 2, 0,  80, 3, 384,  2, 0x3E, 1, // swordsman
            27, 3, 0,  70, 4, 512,  0, 0x3E, 1, // duelist
            27, 4, 0, 120, 2, 512,  3, 0x3E, 1, // berserk
            26, 0, 0, 100, 3, 384,  0, 0x18, 1, // boat
            57, 0, 0, 400, 6, 256,  8, 0x3E, 3, // siege
            27, 5, 0, 120, 5, 256,  6, 0x3E, 2, // knight: slow enough for a manned guard tower to kill
            34, 0, 0, 500, 6, 256,  0, 0x18, 3, // ship
            53, 0, 0, 200, 8,   0,  0, 0x10, 0, // wall
            27, 6, 0, 150, 4, 448,  0, 0x3E, 2, // destroyer
            34, 1, 0, 300, 5, 384,  0, 0x18, 2, // running ship
            27, 7, 0, 800, 7, 384, 10, 0x3E, 5, // ragnok
        };

        // Per Towers type: max archers (1 to 3, the count frames 5 to 7), damage, range in 16 px,
        // cool-down ticks, arrow speed in px a tick, splash radius in tiles, splash, fire, slow %,
        // double shot, parabolic factor.
        ASpriteInstance.s_aryTowerData = new short[]
        {
            0,  0,  0,  0,  0, 0, 0, 0,  0, 0, 0, // none
            3, 10,  8, 15,  8, 0, 0, 0,  0, 0, 0, // arrow
            3, 14,  8, 15,  8, 0, 0, 1,  0, 0, 0, // fire
            3, 12, 14, 20, 12, 0, 0, 0,  0, 0, 0, // long range
            3, 20,  9, 30,  6, 2, 1, 0,  0, 0, 2, // explosive
            3,  6,  8, 15,  8, 0, 0, 0, 30, 0, 0, // slow
        };

        // Per AttackWaves type: ticks before each wave, then three slots of ArmyData kind, units in
        // the first wave and units added per wave.
        ASpriteInstance.s_aryAttackWavesData = new short[]
        {
             300,  1, 2, 1,   0, 0, 0,  0, 0, 0, // test
             900,  1, 2, 1,   0, 0, 0,  0, 0, 0, // l3 wave 1
             900,  1, 2, 1,   2, 1, 0,  0, 0, 0, // l4 wave 1
             900,  2, 2, 1,   0, 0, 0,  0, 0, 0, // l4 wave 2
            1200,  1, 3, 1,   2, 2, 1,  0, 0, 0, // l4 wave 3
             900,  2, 2, 1,   3, 1, 0,  0, 0, 0, // l5 wave 1
             900,  1, 3, 1,   0, 0, 0,  0, 0, 0, // l6 wave 1
             900,  3, 2, 1,   0, 0, 0,  0, 0, 0, // l6 wave 2
            1200,  3, 2, 1,   4, 1, 1,  0, 0, 0, // l6 wave 3
             900,  2, 3, 1,   0, 0, 0,  0, 0, 0, // l7 wave 1 1
             900,  4, 2, 1,   0, 0, 0,  0, 0, 0, // l7 wave 1 2
             600,  3, 2, 0,   5, 1, 0,  0, 0, 0, // l7 siege support
             900,  4, 2, 1,   5, 1, 1,  0, 0, 0, // l8 wave 1
             900,  6, 2, 1,   0, 0, 0,  0, 0, 0, // l8 wave 2
             900,  3, 3, 1,   4, 2, 1,  0, 0, 0, // l9 wave 1
            1200,  5, 2, 1,  11, 1, 0,  0, 0, 0, // l9 wave 2
             900,  4, 3, 1,   5, 2, 1,  0, 0, 0, // l10 wave 1
             900,  6, 3, 1,   0, 0, 0,  0, 0, 0, // l10 wave 2
             900,  5, 3, 1,  11, 1, 1,  0, 0, 0, // l11 wave 1
            1500,  6, 2, 1,   9, 1, 0,  0, 0, 0, // l11 ship
             900,  4, 3, 1,   5, 3, 1,  0, 0, 0, // l12 wave 1
            1500,  1, 2, 1,   8, 1, 0,  0, 0, 0, // l12 boss left: militia, then the knight
            1200,  5, 3, 1,  11, 2, 1,  0, 0, 0, // l12 wave 3
            1500,  7, 1, 0,   0, 0, 0,  0, 0, 0, // siege
            1500,  9, 1, 0,   0, 0, 0,  0, 0, 0, // ship
            1200, 12, 1, 0,   6, 3, 1,  0, 0, 0, // l12 wave 5
            1800, 13, 1, 0,   0, 0, 0,  0, 0, 0, // ragnok
        };

        // sprite, palette, animation offset per WorkerData kind
        ASpriteInstance.s_aryWorkerData = new short[]
        {
            SPR.MAN, 0, 0,
            SPR.WOMANSEXY, 0, 0,
            SPR.WOMANFAT, 0, 0,
            SPR.NORMALMAN, 0, 0,
        };

        // building type, sound, priority: played when the cursor lands on a working building
        s_aryBuildingsSounds = new short[]
        {
            Building.k_type_woodcutter, SND.SFX_LUMBERJACK, SND.SFX_LUMBERJACK_PRIORITY,
            Building.k_type_lumber_mill, SND.SFX_LUMBERMILL, SND.SFX_LUMBERMILL_PRIORITY,
            Building.k_type_fishery, SND.SFX_FISHERY, SND.SFX_FISHERY_PRIORITY,
            Building.k_type_gold_mine, SND.SFX_GOLD, SND.SFX_GOLD_PRIORITY,
            Building.k_type_cow_farm, SND.SFX_COW, SND.SFX_COW_PRIORITY,
            Building.k_type_smelter, SND.SFX_SMELTER, SND.SFX_SMELTER_PRIORITY,
            Building.k_type_mint, SND.SFX_GOLD, SND.SFX_GOLD_PRIORITY,
            Building.k_type_barracks, SND.SFX_GUARD, SND.SFX_GUARD_PRIORITY,
            Building.k_type_guardtower, SND.SFX_GUARD, SND.SFX_GUARD_PRIORITY,
        };

        // per level: four grass, four winter (the snow overlays), four tropical
        s_aryTileset = new byte[]
        {
            SPR.TILESET_GRASS, SPR.TILESET_GRASS, SPR.TILESET_GRASS, SPR.TILESET_GRASS,
            SPR.TILESET_WINTER, SPR.TILESET_WINTER, SPR.TILESET_WINTER, SPR.TILESET_WINTER,
            SPR.TILESET_TROPICAL, SPR.TILESET_TROPICAL, SPR.TILESET_TROPICAL, SPR.TILESET_TROPICAL,
        };

        s_aryUpgradesData = new short[]
        {
            // res1 res2 res3 cost1 cost2 cost3 level value
            0,   3, 100,  3, 2, 0,  2, 20, // ranger
            0,   3, 100,  2, 2, 0,  1, 25, // shoelaces: walking speed
            3, 100, 100,  3, 0, 0,  1, 50, // cartography: scout area
            0,   3, 100,  3, 2, 0,  1, 25, // saw: woodcutter time
            3,   1, 100,  4, 2, 0,  1, 25, // architecture: building costs
            3,   2, 100,  3, 3, 0,  3, 50, // breeding: cow farm output
            3,   9, 100,  3, 2, 0,  4, 25, // mining: mine times
            3,   2, 100,  3, 3, 0,  3, 25, // cow anatomy: butcher time
            3,   2, 100,  4, 4, 0,  2,  1, // extra lives
            0,   3, 100,  3, 3, 0,  1, 50, // backpacks: carried amounts
            3,   9,  10,  3, 2, 2,  5, 25, // deep mining
            3,   9, 100,  4, 2, 0,  4, 25, // machinery: tower upgrade costs
            3,  10, 100,  4, 3, 0,  6,  1, // extra lives 2
        };

        ASpriteInstance.SetArchersProductsAndResources();
    }

    /**
     * Puts an object into the pool and returns its pool index.
     */
    static int AddObjectToPool(ASpriteInstance obj)
    {
        s_aryObjectsPool[s_nObjectsPool] = obj;
        return s_nObjectsPool++;
    }

    /**
     * Adds a resource point (ResourcePoint.k_data_* layout, position in world pixels) and returns
     * its index. Its map object goes into the pool and the cursor list.
     */
    static int AddResourcePoint(int type, int x, int y, int direction, int amount, int state)
    {
        int[] data = new int[ResourcePoint.k_data_size];
        data[ResourcePoint.k_data_state] = state;
        data[ResourcePoint.k_data_type] = type;
        data[ResourcePoint.k_data_direction] = direction;
        data[ResourcePoint.k_data_amount] = amount;
        data[ResourcePoint.k_data_posx] = x;
        data[ResourcePoint.k_data_posy] = y;

        // drawn as frame 0 of the sprite of its kind, hidden (0x800000) until it is found
        int sprite = type == Resources.k_type_trees ? SPR.TREES : (type == Resources.k_type_food ? SPR.FISH : SPR.ROCKS);
        ASpriteInstance obj = new ASpriteInstance(Objects.k_type_resource_point, data, sprite, -1, -1, state == ResourcePoint.k_state_hidden ? 0x800000 : 0);
        obj.m_posX = x << 8;
        obj.m_posY = y << 8;
        data[ResourcePoint.k_data_object] = AddObjectToPool(obj);
        AddCursorObject(obj);

        s_aryResourcePoints[s_nResourcePoints] = data;
        return s_nResourcePoints++;
    }

    /**
     * Adds an object the cursor can select.
     */
    static void AddCursorObject(ASpriteInstance obj)
    {
        s_aryCursorObjects[s_nCursorObjects++] = obj;
    }

    /**
     * Index in s_aryPeople of the first idle (state 0) character of that type whose m_data[1]
     * equals filter, any m_data[1] for filter -1; -1 when there is none.
     */
    static int GetFreeCharacter(int type, int filter)
    {
        for (int i = 0; i < s_nPeople; i++)
        {
            ASpriteInstance person = s_aryPeople[i];
            if (person.m_type == type && person.m_data[People.k_data_state] == People.k_state_idle && (filter == -1 || person.m_data[People.k_data_type] == filter))
                return i;
        }
        return -1;
    }

    static ASpriteInstance GetObjectFromPool(int poolIndex)
    {
        return s_aryObjectsPool[poolIndex];
    }

    static int GetObjectIndexInPool(int uniqueID)
    {
        for (int i = 0; i < s_nObjectsPool; i++)
        {
            if (s_aryObjectsPool[i].m_nUniqueID == uniqueID)
                return i;
        }
        return -1;
    }

    /**
     * The object with that unique id: the pool first, then the triggers, which scripts enable,
     * disable and activate by id too; null when there is none.
     */
    static ASpriteInstance GetObjectWithID(int uniqueID)
    {
        int index = GetObjectIndexInPool(uniqueID);
        if (index != -1)
            return s_aryObjectsPool[index];

        index = ASpriteInstance.GetTriggerWithID(uniqueID);
        if (index != -1)
            return _triggers[index];

        return null;
    }

    /**
     * Keeps a copy of the object's state for RestoreObject; a later save replaces it.
     */
    static void SaveObject(ASpriteInstance obj)
    {
        ASpriteInstance copy = new ASpriteInstance(obj.m_type, obj.m_data == null ? null : obj.m_data.clone(), obj.m_nSprite, -1, obj.m_nUniqueID, obj.m_flags);
        copy.m_posX = obj.m_posX;
        copy.m_posY = obj.m_posY;
        copy.m_nCrtAnim = obj.m_nCrtAnim;
        copy.m_nCrtAFrame = obj.m_nCrtAFrame;
        copy.m_nCrtTime = obj.m_nCrtTime;
        copy.m_nZOrder = obj.m_nZOrder;
        s_savedObjects.put(obj, copy);
    }

    /**
     * Puts back the state SaveObject kept; nothing happens for an object never saved. m_data is
     * copied into the object's own array, which others may share.
     */
    static void RestoreObject(ASpriteInstance obj)
    {
        ASpriteInstance copy = s_savedObjects.get(obj);
        if (copy == null)
            return;

        obj.m_type = copy.m_type;
        if (copy.m_data != null)
            System.arraycopy(copy.m_data, 0, obj.m_data, 0, copy.m_data.length);
        obj.m_nSprite = copy.m_nSprite;
        obj.m_posX = copy.m_posX;
        obj.m_posY = copy.m_posY;
        obj.m_nCrtAnim = copy.m_nCrtAnim;
        obj.m_nCrtAFrame = copy.m_nCrtAFrame;
        obj.m_nCrtTime = copy.m_nCrtTime;
        obj.m_nZOrder = copy.m_nZOrder;
        // the position may have changed, so the cached rect is rebuilt
        obj.m_flags = copy.m_flags | 0x200000;
    }

    static void RunEventForID(int uniqueID, int event, int param1, int param2)
    {
        ExecuteEvent(event, uniqueID, param1, param2);
    }

    /**
     * Runs the event on the object whose unique id is targetID; nothing happens when there is
     * none, as for the "building placed" and "destroyed" events of buildings the level script
     * does not watch.
     */
    static void ExecuteEvent(int event, int targetID, int param1, int param2)
    {
        // the level-wide events of the action table have no object to run on
        switch (event)
        {
            case EVENT.MODIFY_RESOURCE:
                s_resources[param1] += param2;
                return;
            case EVENT.LEVEL_END:
                EndLevel(AreObjectivesComplete());
                return;
            case EVENT.LEVEL_FAIL:
                EndLevel(false);
                return;
        }
        ASpriteInstance target = GetObjectWithID(targetID);
        if (target != null)
            target.RunEvent(event, param1, param2);
    }

    static boolean IsResourcePointOccupied(int rp)
    {
        return s_aryResourcePoints[rp][ResourcePoint.k_data_state] == ResourcePoint.k_state_occupied;
    }

    static boolean IsResourcePointExhausted(int rp)
    {
        return s_aryResourcePoints[rp][ResourcePoint.k_data_state] == ResourcePoint.k_state_exhausted;
    }

    /**
     * The nearest free point of that resource type within rangeX, rangeY pixels of (x, y); hidden,
     * occupied and exhausted points are not free. -1 when there is none.
     */
    static int FindNearestResourcePointIndex(int x, int y, int resource, int rangeX, int rangeY)
    {
        int nearest = -1;
        long nearestDistance = Long.MAX_VALUE;

        for (int i = 0; i < s_nResourcePoints; i++)
        {
            int[] point = s_aryResourcePoints[i];
            if (point[ResourcePoint.k_data_type] != resource || point[ResourcePoint.k_data_state] != ResourcePoint.k_state_free)
                continue;

            long dx = point[ResourcePoint.k_data_posx] - x;
            long dy = point[ResourcePoint.k_data_posy] - y;
            if (dx < -rangeX || dx > rangeX || dy < -rangeY || dy > rangeY)
                continue;

            long distance = dx * dx + dy * dy;
            if (distance < nearestDistance)
            {
                nearest = i;
                nearestDistance = distance;
            }
        }
        return nearest;
    }

    static int GetResourcePointX(int rp)
    {
        return s_aryResourcePoints[rp][ResourcePoint.k_data_posx];
    }

    static int GetResourcePointY(int rp)
    {
        return s_aryResourcePoints[rp][ResourcePoint.k_data_posy];
    }

    static void SetResourcePointOccupied(int rp)
    {
        s_aryResourcePoints[rp][ResourcePoint.k_data_state] = ResourcePoint.k_state_occupied;
    }

    static void SetResourcePointFree(int rp)
    {
        s_aryResourcePoints[rp][ResourcePoint.k_data_state] = ResourcePoint.k_state_free;
    }

    /**
     * Takes up to amount from the point and returns what was taken; a point left empty is
     * exhausted, and an unlimited one gives the whole amount.
     */
    static int ReduceResourcePointAmounts(int rp, int amount)
    {
        int[] point = s_aryResourcePoints[rp];
        if (point[ResourcePoint.k_data_amount] == ResourcePoint.k_amount_unlimited)
            return amount;

        if (amount > point[ResourcePoint.k_data_amount])
            amount = point[ResourcePoint.k_data_amount];

        point[ResourcePoint.k_data_amount] -= amount;
        if (point[ResourcePoint.k_data_amount] == 0)
        {
            point[ResourcePoint.k_data_state] = ResourcePoint.k_state_exhausted;
            s_aryObjectsPool[point[ResourcePoint.k_data_object]].m_flags |= 0x800000;
        }

        return amount;
    }

    /**
     * The amount left; an unlimited point answers Integer.MAX_VALUE, so a trigger waiting for the
     * amount to fall to some value never passes on it.
     */
    static int GetResourcePointAmounts(int rp)
    {
        int amount = s_aryResourcePoints[rp][ResourcePoint.k_data_amount];
        return amount == ResourcePoint.k_amount_unlimited ? Integer.MAX_VALUE : amount;
    }

    static int GetResourcePointDirection(int rp)
    {
        return s_aryResourcePoints[rp][ResourcePoint.k_data_direction];
    }

    /**
     * Hidden points within rangeX, rangeY pixels of (x, y) become free.
     */
    static void ActivateResourcePointsInArea(int x, int y, int rangeX, int rangeY)
    {
        for (int i = 0; i < s_nResourcePoints; i++)
        {
            int[] point = s_aryResourcePoints[i];
            int dx = point[ResourcePoint.k_data_posx] - x;
            int dy = point[ResourcePoint.k_data_posy] - y;
            if (point[ResourcePoint.k_data_state] == ResourcePoint.k_state_hidden
                    && dx >= -rangeX && dx <= rangeX && dy >= -rangeY && dy <= rangeY)
            {
                point[ResourcePoint.k_data_state] = ResourcePoint.k_state_free;
                s_aryObjectsPool[point[ResourcePoint.k_data_object]].m_flags &= ~0x800000;
            }
        }
    }

    static int ReturnUpgradedValue(int upgrade, int value)
    {
        return ReturnUpgradedValue(upgrade, value, 1);
    }

    /**
     * value raised (sign 1) or lowered (sign -1) by the upgrade's percent once it is researched.
     * The change is rounded, so that small costs and carried amounts still move.
     */
    static int ReturnUpgradedValue(int upgrade, int value, int sign)
    {
        if (!s_aryUpgradesResearched[upgrade])
            return value;

        int percent = s_aryUpgradesData[upgrade * Upgrades.k_data_size + Upgrades.k_data_value];
        return value + sign * ((value * percent + 50) / 100);
    }

    /**
     * The upgrade's value once researched, 0 before.
     */
    static int GetUpgradeValue(int upgrade)
    {
        if (!s_aryUpgradesResearched[upgrade])
            return 0;

        return s_aryUpgradesData[upgrade * Upgrades.k_data_size + Upgrades.k_data_value];
    }

    /**
     * A finished building unlocks the resources it makes and uses.
     */
    static void UpdateResourceLocking(int buildingType)
    {
        short[] params = ASpriteInstance.s_aryBuildingParams[buildingType];
        for (int i = Buildings.k_param_resource; i <= Buildings.k_param_product; i++)
        {
            if (params[i] >= 0 && params[i] != Resources.k_type_none)
                s_nUnlockedResources |= 1 << params[i];
        }
    }

    /**
     * Marks the types with requirements that have just become buildable in s_nNewBuildings.
     * Types without requirements are buildable from the start and are never announced.
     */
    static void CheckForNewlyUnlockedBuilding()
    {
        for (int type = 0; type < Building.k_type_amount; type++)
        {
            short[] params = ASpriteInstance.s_aryBuildingParams[type];
            if ((s_nUnlockedBuildings & (1 << type)) != 0
                    || (params[Buildings.k_param_build_allow] == Building.k_type_none
                        && params[Buildings.k_param_build_allow + 1] == Building.k_type_none))
                continue;

            if (ASpriteInstance.IsBuildingAllowed(type) && !ASpriteInstance.IsBuildingLocked(type))
            {
                s_nUnlockedBuildings |= 1 << type;
                s_nNewBuildings |= 1 << type;
            }
        }
    }

    static void AddObjective(int triggerUniqueID)
    {
        s_aryObjectives[s_nObjectives] = triggerUniqueID;
        s_aryObjectivesDone[s_nObjectives] = false;
        s_nObjectives++;
    }

    static void CompleteObjectiveIfNeeded(int triggerUniqueID)
    {
        for (int i = 0; i < s_nObjectives; i++)
        {
            if (s_aryObjectives[i] == triggerUniqueID)
                s_aryObjectivesDone[i] = true;
        }
    }

    /**
     * True once every objective is done; a level that has none yet is not complete.
     */
    static boolean AreObjectivesComplete()
    {
        if (s_nObjectives == 0)
            return false;

        for (int i = 0; i < s_nObjectives; i++)
        {
            if (!s_aryObjectivesDone[i])
                return false;
        }
        return true;
    }

    static void IncrementDiscoveredPlaceholders()
    {
        s_nDiscoveredPlaceholders++;
    }

    static void DecrementDiscoveredPlaceholders()
    {
        s_nDiscoveredPlaceholders--;
    }

    static ASpriteInstance GetCursorObject(int index)
    {
        return s_aryCursorObjects[index];
    }

    /**
     * The cursor object nearest the cursor within its snap box (people 16 px each way, other
     * objects 48 by 24 px), or -1. Hidden objects, placeholders that are not active and resource
     * points that are hidden or exhausted are skipped. Unless forced, the current object is kept
     * while the cursor is still on it.
     */
    static int GetObjectUnderCursor(int current, boolean forced)
    {
        int x = s_pCursor.m_posX;
        int y = s_pCursor.m_posY;

        if (!forced && current >= 0 && GetCursorDistance(s_aryCursorObjects[current], x, y) >= 0)
            return current;

        int nearest = -1;
        long nearestDistance = Long.MAX_VALUE;
        for (int i = 0; i < s_nCursorObjects; i++)
        {
            long distance = GetCursorDistance(s_aryCursorObjects[i], x, y);
            if (distance >= 0 && distance < nearestDistance)
            {
                nearest = i;
                nearestDistance = distance;
            }
        }
        return nearest;
    }

    /**
     * Distance from (x, y) to a selectable object, each axis scaled by the other's snap so both
     * count alike; -1 when the object can't be selected or is outside its snap box.
     */
    static long GetCursorDistance(ASpriteInstance obj, int x, int y)
    {
        if ((obj.m_flags & 0x800000) != 0)
            return -1;
        if (obj.m_type == Objects.k_type_placeholder && obj.m_data[Buildings.k_data_state] != Buildings.k_state_placeholder_active)
            return -1;
        if (obj.m_type == Objects.k_type_resource_point
                && (obj.m_data[ResourcePoint.k_data_state] == ResourcePoint.k_state_hidden
                    || obj.m_data[ResourcePoint.k_data_state] == ResourcePoint.k_state_exhausted))
            return -1;

        int snapX = Cursor.k_snap_distance_buildings_x;
        int snapY = Cursor.k_snap_distance_buildings_y;
        if (obj.m_type == Objects.k_type_army)
        {
            snapX = Cursor.k_snap_distance_people;
            snapY = Cursor.k_snap_distance_people;
        }

        long dx = Math.abs((long) obj.m_posX - x);
        long dy = Math.abs((long) obj.m_posY - y);
        if (dx > snapX || dy > snapY)
            return -1;

        return dx * snapY + dy * snapX;
    }

    /**
     * Offset of the type's (type, sound, priority) row in s_aryBuildingsSounds, or -1.
     */
    static int GetBuildingSoundIndex(int buildingType)
    {
        for (int i = 0; i < s_aryBuildingsSounds.length; i += 3)
        {
            if (s_aryBuildingsSounds[i] == buildingType)
                return i;
        }
        return -1;
    }

    //============================================================================================
    // Level loading
    //============================================================================================

    /**
     * Unique ids of the level's objects: road markers by m_fastID, triggers by row.
     */
    static final int k_uid_markers = 100;
    static final int k_uid_triggers = 300;
    static final int k_uid_bonus = 400;
    static final int k_uid_critter = 500;

    /**
     * The level's end markers, in m_fastID order: type, building or placeholder type, x and y in
     * world pixels, and for placeholders the placeholder state (0 hidden until scouted, 2 active).
     * Index 0 is the outpost because the objects read 0 as "no target" and "no escape building".
     */
    static final short[] k_level_end_markers =
    {
        //type, kind, x, y, state
        Objects.k_type_outpost, -1, 904, 330, 0, // 0 enemy outpost
        Objects.k_type_townhall, -1, 480, 330, 0, // 1 town hall
        Objects.k_type_placeholder, 1, 290, 250, 2, // 2 placeholder 1x2: lumberjack
        Objects.k_type_placeholder, 1, 660, 240, 2, // 3 placeholder 1x2: lumber mill
        Objects.k_type_placeholder, 0, 720, 390, 2, // 4 placeholder 1x1: guard tower beside the enemy road
        Objects.k_type_placeholder, 2, 330, 440, 2, // 5 placeholder 2x2: barracks
        Objects.k_type_placeholder, 1, 600, 470, 2, // 6 placeholder 1x2: inventor
        Objects.k_type_placeholder, 1, 150, 470, 0, // 7 placeholder hidden until a scout finds it: a second lumberjack
    };

    /**
     * Plain road markers (type 7) that follow the end markers, x and y in world pixels.
     */
    static final short[] k_level_road_markers =
    {
        800, 330,   // 8  enemy road
        640, 330,   // 9  enemy road, in the tower's range
        385, 290,   // 10 to the lumberjack
        570, 285,   // 11 to the lumber mill
        400, 385,   // 12 to the barracks
        545, 400,   // 13 to the inventor
        250, 420,   // 14 to the hidden site
    };

    /**
     * Road segments between neighbouring markers and whether they are built at the start: the
     * enemy road is; the ally roads are built when a building is placed at their end.
     */
    static final short[] k_level_roads =
    {
        0, 8, 1,   8, 9, 1,   9, 1, 1,
        1, 10, 0,  10, 2, 0,
        1, 11, 0,  11, 3, 0,
        9, 4, 0,
        1, 12, 0,  12, 5, 0,
        1, 13, 0,  13, 6, 0,
        12, 14, 0, 14, 7, 0,
    };

    /**
     * Resource points: resource type, x, y, direction, amount, state (ResourcePoint.k_state_*).
     * Trees by the lumberjack site, and one more hidden by the site only a scout finds.
     */
    static final short[] k_level_resource_points =
    {
        0, 215, 200, 0, 12, 0,
        0, 250, 175, 0, 12, 0,
        0, 300, 170, 4, 12, 0,
        0, 190, 250, 0, 12, 0,
        0, 345, 195, 4, -1, 0,
        0, 120, 430, 0, 20, 2,
    };

    static final int k_level_map_size_x = 30;     // 30 columns of 32 px: 960 px
    static final int k_level_map_size_y = 40;     // 40 rows of 16 px: 640 px
    static final int k_level_workers = 10;
    static final int k_level_scouts = 2;
    /**
     * Militia lead each wave and the knight, the outpost's boss, follows them; once the knight is
     * dead the outpost sends the plain waves.
     */
    static final int k_level_wave_type = AttackWaves.k_type_l12_wavebossleft;
    static final int k_level_plain_wave_type = AttackWaves.k_type_l3_wave1;
    /**
     * The knight's index among the people: LoadPeople adds it after the workers and the scouts.
     */
    static final int k_level_boss = k_level_workers + k_level_scouts;

    /**
     * The starting stock, by Resources type: the leather, coal and iron pay one of the guard
     * tower's slow, fire or explosive upgrades, since no building of the level makes them.
     */
    static final short[] k_level_stock = { 30, 20, 20, 10, 0, 2, 0, 2, 0, 2, 0, 0, 0, 0 };

    /**
     * Limit areas: id, x1, y1, x2, y2 in world pixels. 0 the meadow of the hare, 1 the bonus,
     * 2 the hidden site that the first hint points at.
     */
    static final short[] k_level_limit_areas =
    {
        0, 700, 520, 880, 610,
        1, 60, 520, 160, 580,
        2, 100, 420, 200, 510,
    };

    /**
     * Actions: id, event (EVENT), target unique id, param1, param2.
     */
    static final short[] k_level_actions =
    {
        1, EVENT.ENABLE, k_uid_markers + 0, -1, -1,                           // waves start
        2, EVENT.LEVEL_END, -1, -1, -1,                                        // won
        3, EVENT.LEVEL_FAIL, -1, -1, -1,                                       // lost
        4, EVENT.MODIFY_RESOURCE, -1, Resources.k_type_trees, 15,             // the bonus
        5, EVENT.ENABLE_TRIGGER, k_uid_triggers + 3, -1, -1,                  // planks count once the tower stands
        6, EVENT.CHANGE_OUTPOST_WAVES, k_uid_markers + 0, k_level_plain_wave_type, -1, // no more knight
    };

    /**
     * Triggers, unique id k_uid_triggers + row: type, flags, passes, actions 0..2 (ids, -1 none),
     * data 4..6 as Trigger.java names them for the type. The objectives are a woodcutter built,
     * the guard tower standing, and then 60 planks, which ends the level won; five enemies
     * reaching the town hall end it lost.
     */
    static final short[] k_level_triggers =
    {
        //type, flags, passes, a0, a1, a2, d4, d5, d6
        Objects.k_type_trigger_timer, 0x3000, 1, 1, -1, -1, 1500, -1, -1, // 0 timer: the waves start
        Objects.k_type_trigger_hint, 0x3000, 1, -1, -1, -1, 7, SPR_ARROWS.ANIM_ARROW_DOWN_LEFT, 2, // 1 hint at the hidden site
        Objects.k_type_trigger_buildings, 0x3000, 1, -1, -1, -1, Building.k_type_woodcutter, 1, -1, // 2 objective: a woodcutter
        Objects.k_type_trigger_objective_accumulate, 0x2000, 1, 2, -1, -1, Resources.k_type_planks, 60, -1, // 3 objective: 60 planks, won
        Objects.k_type_trigger_defence_fails, 0x3000, 1, 3, -1, -1, 5, -1, -1, // 4 five enemies through: lost
        Objects.k_type_trigger_objective_build, 0x3000, 1, 5, -1, -1, 4, Building.k_type_guardtower, Buildings.k_state_production_on, // 5 objective: the tower stands
        Objects.k_type_trigger_unit_dead, 0x3000, 1, 1, 6, -1, k_level_boss, -1, -1, // 6 the knight dead: the outpost, held while it was out, sends plain waves
    };
    static final int[] k_level_objectives = { 2, 3, 5 };

    /**
     * GAMESTATE.LOAD_LEVEL: builds the level's objects (the k_level_* data) and tables, then
     * calls the level-start members of the objects.
     */
    static void LoadLevel()
    {
        InitTables();
        InitWorld();
        ASpriteInstance.InitBuildingStats();
        ASpriteInstance.InitTowerVariables();
        ASpriteInstance.InitOutpostVariables();
        ASpriteInstance.InitLimitAreas();
        ASpriteInstance.InitEffects();

        s_nMapSizeX = k_level_map_size_x;
        s_nMapSizeY = k_level_map_size_y;

        s_pLevel = new ASpriteInstance(0, null, -1, -1, -1, 0);
        ASpriteInstance.s_pLevel = s_pLevel;

        for (int i = 0; i < k_level_limit_areas.length; i += 5)
            ASpriteInstance.AddLimitArea(k_level_limit_areas[i], k_level_limit_areas[i + 1], k_level_limit_areas[i + 2], k_level_limit_areas[i + 3], k_level_limit_areas[i + 4]);

        ASpriteInstance.s_aryActionsData = new short[Action.k_total * Action.k_data_amount];
        ASpriteInstance.s_nActionsCount = k_level_actions.length / 5;
        for (int i = 0; i < ASpriteInstance.s_nActionsCount; i++)
            System.arraycopy(k_level_actions, i * 5, ASpriteInstance.s_aryActionsData, i * Action.k_data_amount, 5);

        for (int r = 0; r < k_level_stock.length; r++)
            s_resources[r] = k_level_stock[r];

        LoadRoadMarkers();
        InitMovementGrid();
        LoadPeople();

        for (int i = 0; i < k_level_resource_points.length; i += 6)
            AddResourcePoint(k_level_resource_points[i], k_level_resource_points[i + 1], k_level_resource_points[i + 2], k_level_resource_points[i + 3], k_level_resource_points[i + 4], k_level_resource_points[i + 5]);

        LoadOverlaysAndTriggers();

        ASpriteInstance.s_buildingRenderer = new ASpriteInstance(0, null, SPR.MAN, SPR_PEOPLE.ANIM_BUILD, -1, 0);

        s_pCursor = new ASpriteInstance(1, new int[People.k_data_size], SPR.CURSOR, -1, -1, 0);
        s_pCursor.m_posX = ASpriteInstance.s_townhallBuilding.m_posX;
        s_pCursor.m_posY = ASpriteInstance.s_townhallBuilding.m_posY + (40 << 8);
        s_pCursor.InitializeCursor();
        CenterCameraOnCursor();
    }

    /**
     * The end markers (town hall, placeholders, outpost) and then the plain markers, with the road
     * segments between them.
     */
    static void LoadRoadMarkers()
    {
        int n = 0;
        for (int i = 0; i < k_level_end_markers.length; i += 5, n++)
        {
            int type = k_level_end_markers[i];
            ASpriteInstance marker = new ASpriteInstance(type, new int[Tower.k_data_size], -1, -1, k_uid_markers + n, 0);
            marker.m_fastID = n;
            marker.m_posX = k_level_end_markers[i + 2] << 8;
            marker.m_posY = k_level_end_markers[i + 3] << 8;
            s_aryRoadMarkers[n] = marker;
            switch (type)
            {
                case Objects.k_type_townhall:
                    marker.m_nSprite = SPR.TOWNHALL;
                    marker.SetAnim(0);
                    ASpriteInstance.s_townhallBuilding = marker;
                    break;

                case Objects.k_type_outpost:
                    marker.m_nSprite = SPR.OUTPOST;
                    marker.SetAnim(0);
                    marker.ResetOutpost();
                    marker.SetAttackWavesType(k_level_wave_type);
                    marker.m_data[Outpost.k_data_target_building] = 1;   // the waves walk to the town hall
                    marker.m_data[Outpost.k_data_escape_building] = 0;   // and have nowhere to run
                    marker.m_data[Outpost.k_data_boss_id] = 0;           // no boss until LoadPeople makes the knight
                    marker.m_flags |= 0x400000;      // until the timer trigger enables it
                    break;

                case Objects.k_type_placeholder:
                    InitPlaceholder(marker, k_level_end_markers[i + 1], k_level_end_markers[i + 4]);
                    break;
            }
            AddObjectToPool(marker);
            if (type != Objects.k_type_outpost)
                AddCursorObject(marker);
        }
        s_nEndMarkersCount = n;

        for (int i = 0; i < k_level_road_markers.length; i += 2, n++)
        {
            ASpriteInstance marker = new ASpriteInstance(Objects.k_type_road_marker, new int[Tower.k_data_size], -1, -1, k_uid_markers + n, 0);
            marker.m_fastID = n;
            marker.m_posX = k_level_road_markers[i] << 8;
            marker.m_posY = k_level_road_markers[i + 1] << 8;
            s_aryRoadMarkers[n] = marker;
        }
        s_nRoadMarkers = n;

        InitRoads();
        for (int i = 0; i < k_level_roads.length; i += 3)
            AddRoad(k_level_roads[i], k_level_roads[i + 1], k_level_roads[i + 2] != 0);
    }

    /**
     * A placeholder keeps -1 in its worker and resource-point slots, because InitBuilding keeps a
     * slot's old value when no worker is free and frees resource point [27] when it is not -1.
     */
    static void InitPlaceholder(ASpriteInstance placeholder, int placeholderType, int state)
    {
        int[] data = placeholder.m_data;
        data[Buildings.k_data_state] = state;
        data[Buildings.k_data_type] = placeholderType;
        data[Buildings.k_data_build_locked] = 0;
        data[Buildings.k_data_flipx] = 0;
        data[Buildings.k_data_transporters] = data[Buildings.k_data_transporters + 1] = data[Buildings.k_data_transporters + 2] = -1;
        data[Buildings.k_data_worker] = -1;
        data[Buildings.k_data_resource_point_index] = -1;
        placeholder.m_nSprite = placeholder.GetPlaceholderParam(Buildings.k_place_param_sprite);
        // flat on the ground, so drawn before everything that stands on it
        placeholder.m_nZOrder = -1;
        placeholder.SetAnim(placeholder.GetPlaceholderParam(Buildings.k_place_param_anim) + placeholder.GetPlaceholderFlip());
        if (state == Buildings.k_state_placeholder_active)
            IncrementDiscoveredPlaceholders();
        else
            placeholder.m_flags |= 0x800000;
    }

    /**
     * Idle workers and the scouts wait at the town hall; each scout has its target object in the
     * pool at its unique id plus Scout.k_scout_target_id_offset. The outpost's knight comes last.
     */
    static void LoadPeople()
    {
        ASpriteInstance townhall = ASpriteInstance.s_townhallBuilding;
        for (int i = 0; i < k_level_workers + k_level_scouts; i++)
        {
            boolean scout = i >= k_level_workers;
            int kind = scout ? 0 : i % WorkerData.k_kind_amount;
            ASpriteInstance person = new ASpriteInstance(scout ? Objects.k_type_scout : Objects.k_type_worker, new int[People.k_data_size],
                    scout ? Scout.k_sprite : ASpriteInstance.s_aryWorkerData[kind * WorkerData.k_param_amount], 0, People.k_uniqueID_start + i, 0);
            person.m_fastID = i;
            person.m_posX = townhall.m_posX;
            person.m_posY = townhall.m_posY;
            int[] data = person.m_data;
            data[People.k_data_moving_speed] = People.k_default_moving_speed;
            data[Worker.k_data_kind] = kind;
            data[Worker.k_data_carry] = Resources.k_type_none;
            data[42] = -1;
            if (scout)
            {
                data[People.k_data_order] = Scout.k_order_dismiss;
                ASpriteInstance target = new ASpriteInstance(Objects.k_type_scout_target, null, SPR.ARROWS, SPR_ARROWS.ANIM_0, person.m_nUniqueID + Scout.k_scout_target_id_offset, 0x800000);
                AddObjectToPool(target);
            }
            s_aryPeople[s_nPeople++] = person;
        }
        s_nScouts = k_level_scouts;

        // The outpost's boss waits hidden there until its wave sends it; the outpost finds it in
        // the pool by its Outpost.k_data_boss_id slot, the play loop updates and paints it among the people.
        ASpriteInstance outpost = s_aryRoadMarkers[0];
        ASpriteInstance boss = new ASpriteInstance(Objects.k_type_army, new int[People.k_data_size],
                ASpriteInstance.GetArmyData(ArmyData.k_kind_knight, ArmyData.k_param_sprite), -1, People.k_uniqueID_start + s_nPeople, 0x800000);
        boss.m_fastID = s_nPeople;
        boss.m_posX = outpost.m_posX;
        boss.m_posY = outpost.m_posY;
        boss.m_data[Army.k_data_kind] = ArmyData.k_kind_knight;
        boss.InitArmy(-1, Army.k_fraction_enemy, Army.k_fraction_player, -1);
        AddObjectToPool(boss);
        outpost.m_data[Outpost.k_data_boss_id] = GetObjectIndexInPool(boss.m_nUniqueID);
        s_aryPeople[s_nPeople++] = boss;
    }

    /**
     * The bonus a scout reveals, the hare in its meadow, and the triggers with their objectives.
     */
    static void LoadOverlaysAndTriggers()
    {
        ASpriteInstance bonus = new ASpriteInstance(Objects.k_type_bonus, new int[Bonus.k_data_size], SPR.ARROWS, SPR_ARROWS.ANIM_EMPTY, k_uid_bonus, 0x840000);
        bonus.m_posX = 110 << 8;
        bonus.m_posY = 550 << 8;
        bonus.m_data[Bonus.k_data_state] = Bonus.k_state_hidden;
        bonus.m_data[Bonus.k_data_limit_area] = 1;
        bonus.m_data[Bonus.k_data_action] = 4;
        _overlays[_nOverlays++] = bonus;
        AddObjectToPool(bonus);
        s_aryStats[Stats.k_bonuses_total]++;

        ASpriteInstance hare = new ASpriteInstance(Objects.k_type_critter, new int[Critter.k_data_size], SPR.HARE, Critter.k_anim_idle, k_uid_critter, 0);
        hare.m_posX = 790 << 8;
        hare.m_posY = 560 << 8;
        hare.m_data[Critter.k_data_direction] = Direction.k_left;
        hare.m_data[Critter.k_data_limit_area] = 0;
        AddObjectToPool(hare);

        for (int i = 0; i < k_level_triggers.length / 9; i++)
        {
            int t = i * 9;
            ASpriteInstance trigger = new ASpriteInstance(k_level_triggers[t], new int[Trigger.k_data_max], -1, -1, k_uid_triggers + i, k_level_triggers[t + 1]);
            for (int d = 0; d < Trigger.k_n_actions; d++)
                trigger.m_data[Trigger.k_data_action + d] = k_level_triggers[t + 3 + d];
            trigger.m_data[Trigger.k_data_nb_activation_times] = k_level_triggers[t + 2];
            for (int d = 4; d < Trigger.k_data_max; d++)
                trigger.m_data[d] = k_level_triggers[t + 2 + d];
            if (trigger.m_type == Objects.k_type_trigger_hint)
            {
                // The hint stands over the hidden site it names and passes once a scout reveals it,
                // or the player selects inside its area.
                ASpriteInstance site = s_aryRoadMarkers[trigger.m_data[Trigger.k_data_hint_placeholder]];
                trigger.m_posX = site.m_posX;
                trigger.m_posY = site.m_posY - (30 << 8);
                trigger.m_data[Trigger.k_data_hint_placeholder] = GetObjectIndexInPool(site.m_nUniqueID);
                trigger.m_nZOrder = 2;
            }
            _triggers[_nTriggers++] = trigger;
            AddObjectToPool(trigger);
        }
        for (int i = 0; i < k_level_objectives.length; i++)
            AddObjective(k_uid_triggers + k_level_objectives[i]);
    }

    //============================================================================================
    // Roads, shortest paths and the movement grid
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
     * The marker that ends a road move: `to`, the last of the path. A scout whose target lies by
     * the town hall walks back to it and looks it up in the one-marker path from the town hall to
     * itself.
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
        int dCol = s_nPathDestCol - cell % s_nGridW;
        int dRow = s_nPathDestRow - cell / s_nGridW;
        int h = Math.max(Math.abs(dCol + dRow) * 256, Math.abs(dRow - dCol) * 128);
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
    // The play loop, painting, camera, input, sprites, sound and text
    //============================================================================================

    /**
     * Last tap in screen pixels; change_cursor_pos asks UpdateCursor to jump there.
     */
    static int tapped_x;
    static int tapped_y;
    static boolean change_cursor_pos;
    static boolean perform_action;
    static boolean s_bShouldSendScout;

    /**
     * The Graphics of the frame being painted; ASprite and ASpriteInstance draw on the same one.
     */
    static Graphics s_g;

    /**
     * Objects drawn this frame, sorted by layer and then by m_posY so that what stands lower on
     * the screen covers what stands behind it. m_nZOrder picks the layer: below 0 lies flat on the
     * ground (placeholders), above 1 floats over everything (hints), the rest stands on the map.
     */
    static ASpriteInstance[] s_aryDrawList = new ASpriteInstance[DEF.OBJECTS_POOL_SIZE + People.k_max_people];
    static int s_nDrawList;

    static final int k_ground_color = 0x4C7A2C;
    static final int k_outside_color = 0x1E2A14;
    static final int k_road_color = 0xB89A62;
    static final int k_road_width = 7;
    static final int k_hud_color = 0x3A2414;
    static final int k_text_font = FONT_SMALL.SPRITE;

    /**
     * One frame of play: the cursor first, so that a tap moves it before the select is read;
     * then select, the objects through their own update members, and a scout sent when the
     * select hit no object and nothing else took it.
     */
    static void UpdateGamePlay()
    {
        // the world waits while a list or the level's result is open
        if (_game_play_state != 0)
        {
            UpdateMenu();
            return;
        }

        s_pCursor.UpdateCursor();

        if (WasKeyPressed(KEY.SELECT) || perform_action)
        {
            int menu = s_pCursor.GetCursorTargetMenu();
            if (menu == -1)
                s_bShouldSendScout = true;
            else if (menu > 0)
            {
                // the tap that opens a list must not also choose its first line
                perform_action = false;
                OpenMenu(menu);
                if (_game_play_state != 0)
                    return;
            }
        }

        for (int i = 0; i < s_nEndMarkersCount; i++)
        {
            ASpriteInstance marker = s_aryRoadMarkers[i];
            if (marker.m_type == Objects.k_type_building)
                marker.UpdateBuilding();
            else if (marker.m_type == Objects.k_type_outpost)
                marker.UpdateOutpost();
            else if (marker.m_type == Objects.k_type_townhall)
                marker.UpdateSpriteAnim();
        }
        ASpriteInstance.s_buildingRenderer.UpdateSpriteAnim();

        for (int i = 0; i < s_nPeople; i++)
        {
            ASpriteInstance person = s_aryPeople[i];
            switch (person.m_type)
            {
                case Objects.k_type_worker:
                    person.UpdateWorker();
                    break;
                case Objects.k_type_scout:
                    person.UpdateScout();
                    break;
                case Objects.k_type_army:
                    UpdateArmyUnit(person);
                    break;
            }
        }

        for (int i = 0; i < s_nObjectsPool; i++)
        {
            ASpriteInstance obj = s_aryObjectsPool[i];
            if (obj.m_type == Objects.k_type_critter)
                UpdateCritterUnit(obj);
            else if (obj.m_type == Objects.k_type_bonus)
                obj.UpdateBonus();
        }

        for (int i = 0; i < _nTriggers; i++)
            _triggers[i].UpdateTrigger();

        ASpriteInstance.UpdateEffects();

        if (s_bShouldSendScout)
        {
            s_bShouldSendScout = false;
            ASpriteInstance.InitScout(s_pCursor.m_posX, s_pCursor.m_posY);
        }
        perform_action = false;

        UpdateCamera();
        UpdateHUD();
        s_aryStats[Stats.k_time]++;

        if (AreObjectivesComplete())
            EndLevel(true);
    }

    /**
     * Army units walk, wait at their target (order 6 waits in state 4) and die: the dying
     * animation (state 5) ends in the dead state 6, whose units the outposts take again.
     */
    static void UpdateArmyUnit(ASpriteInstance unit)
    {
        switch (unit.m_data[People.k_data_state])
        {
            case Army.k_state_wait_woman:
                unit.ProcessWaiting();
                break;
            case Army.k_state_dying:
                if (unit.IsAnimEnded())
                {
                    unit.SetObjState(Army.k_state_dead);
                    unit.SetAnim(unit.GetArmyAnim());
                }
                break;
            case Army.k_state_dead:
                break;
            default:
                unit.UpdateCharacterMovement();
                break;
        }
        unit.UpdateSpriteAnim();
    }

    /**
     * UpdateCritter only picks states, directions and animations, and looks one walk cycle of
     * Critter.k_anim_length ahead; the step itself is taken here, when a walk cycle ends.
     */
    static void UpdateCritterUnit(ASpriteInstance critter)
    {
        if (critter.m_data[Critter.k_data_state] == Critter.k_state_move && critter.IsAnimEnded())
        {
            critter.m_posX += ASpriteInstance.s_aryDirectionX[critter.m_data[Critter.k_data_direction]] * Critter.k_anim_length;
            critter.m_posY += ASpriteInstance.s_aryDirectionY[critter.m_data[Critter.k_data_direction]] * Critter.k_anim_length;
            critter.m_flags |= 0x200000;
        }
        critter.UpdateCritter();
    }

    /**
     * s_pLevel holds the negated camera position. It eases toward the one that centres the cursor,
     * a DEF.CAMERA_DELAY-th of the way each frame and at most DEF.CAMERA_SPEED pixels, and stays
     * within the map.
     */
    static void UpdateCamera()
    {
        s_pLevel.m_posX = StepCamera(s_pLevel.m_posX, ((DEF.SV_W / 2) << 8) - s_pCursor.m_posX, DEF.SV_W - s_nMapSizeX * DEF.TILE_W);
        s_pLevel.m_posY = StepCamera(s_pLevel.m_posY, ((DEF.SV_H / 2) << 8) - s_pCursor.m_posY, DEF.SV_H - s_nMapSizeY * DEF.TILE_H);
    }

    static int StepCamera(int offset, int target, int min)
    {
        target = Math.max(min << 8, Math.min(0, target));
        int step = (target - offset) / DEF.CAMERA_DELAY;
        if (step == 0)
            step = target - offset;
        step = Math.max(-DEF.CAMERA_SPEED << 8, Math.min(DEF.CAMERA_SPEED << 8, step));
        return offset + step;
    }

    static void CenterCameraOnCursor()
    {
        s_pLevel.m_posX = s_pLevel.m_posY = 0;
        for (int i = 0; i < 64; i++)
            UpdateCamera();
    }

    /**
     * A tap away from the cursor moves the cursor there; a tap on the cursor is a select.
     */
    protected void pointerPressed(int x, int y)
    {
        if (s_game_state != GAMESTATE.GAME_PLAY || s_pCursor == null)
            return;
        int cursorX = (s_pCursor.m_posX + s_pLevel.m_posX) >> 8;
        int cursorY = ((s_pCursor.m_posY + s_pLevel.m_posY) >> 8) - 10;
        if (Math.abs(x - cursorX) <= DEF.TILE_W / 2 && Math.abs(y - cursorY) <= DEF.TILE_H)
        {
            perform_action = true;
        }
        else if (y < DEF.SV_H)
        {
            tapped_x = x;
            tapped_y = y;
            change_cursor_pos = true;
        }
    }

    static void PaintGamePlay(Graphics g)
    {
        s_g = g;
        ASprite.SetGraphics(g);
        ASpriteInstance.SetGraphics(g);
        g.setClip(0, 0, DEF.SV_W, DEF.SV_H);

        int ox = s_pLevel.m_posX >> 8;
        int oy = s_pLevel.m_posY >> 8;
        g.setColor(k_outside_color);
        g.fillRect(0, 0, DEF.SV_W, DEF.SV_H);
        g.setColor(k_ground_color);
        g.fillRect(ox, oy, s_nMapSizeX * DEF.TILE_W, s_nMapSizeY * DEF.TILE_H);

        PaintRoads(ox, oy);

        s_nDrawList = 0;
        for (int i = 0; i < s_nObjectsPool; i++)
        {
            // the knight stands in the pool for its outpost and is painted with the people
            if (s_aryObjectsPool[i].m_type != Objects.k_type_army)
                AddToDrawList(s_aryObjectsPool[i]);
        }
        for (int i = 0; i < s_nPeople; i++)
            AddToDrawList(s_aryPeople[i]);
        SortDrawList();
        for (int i = 0; i < s_nDrawList; i++)
        {
            // Paint() draws no resource point: they stand on the map like its static objects
            if (s_aryDrawList[i].m_type == Objects.k_type_resource_point)
                s_aryDrawList[i].PaintAnim();
            else
                s_aryDrawList[i].Paint();
        }

        ASpriteInstance.PaintTowerArrows();
        ASpriteInstance.PaintEffects();
        PaintScoutRange();
        PaintCollectAnims(ox, oy);
        s_pCursor.PaintCursor();
        PaintCursorMessage();

        g.setClip(0, 0, GLLibConfig.screenWidth, GLLibConfig.screenHeight);
        PaintHUD(g);
        if (_game_play_state != 0)
            PaintMenu(g);
    }

    static void AddToDrawList(ASpriteInstance obj)
    {
        if (obj.m_nSprite < 0 || (obj.m_flags & 0x800000) != 0)
            return;
        obj.OnScreenTest();
        if (obj.IsOnScreen(15))
            s_aryDrawList[s_nDrawList++] = obj;
    }

    /**
     * Insertion sort: the list is nearly sorted from one frame to the next.
     */
    static void SortDrawList()
    {
        for (int i = 1; i < s_nDrawList; i++)
        {
            ASpriteInstance obj = s_aryDrawList[i];
            int j = i - 1;
            while (j >= 0 && DrawsAfter(s_aryDrawList[j], obj))
            {
                s_aryDrawList[j + 1] = s_aryDrawList[j];
                j--;
            }
            s_aryDrawList[j + 1] = obj;
        }
    }

    static boolean DrawsAfter(ASpriteInstance a, ASpriteInstance b)
    {
        if (GetDrawLayer(a) != GetDrawLayer(b))
            return GetDrawLayer(a) > GetDrawLayer(b);
        return a.m_posY > b.m_posY;
    }

    static int GetDrawLayer(ASpriteInstance obj)
    {
        return obj.m_nZOrder < 0 ? 0 : (obj.m_nZOrder > 1 ? 2 : 1);
    }

    static void DrawLine(int x1, int y1, int x2, int y2)
    {
        s_g.drawLine(x1, y1, x2, y2);
    }

    /**
     * The built road segments, as broad lines between their two markers.
     */
    static void PaintRoads(int ox, int oy)
    {
        s_g.setColor(k_road_color);
        for (int i = 0; i < s_nRoads; i++)
        {
            if ((s_aryRoadState[i] & Roads.k_mask_state) < Roads.k_state_normal)
                continue;
            ASpriteInstance from = s_aryRoadMarkers[s_aryRoadFrom[i]];
            ASpriteInstance to = s_aryRoadMarkers[s_aryRoadTo[i]];
            int x1 = (from.m_posX >> 8) + ox;
            int y1 = (from.m_posY >> 8) + oy;
            int x2 = (to.m_posX >> 8) + ox;
            int y2 = (to.m_posY >> 8) + oy;
            for (int w = -k_road_width / 2; w <= k_road_width / 2; w++)
                DrawLine(x1, y1 + w, x2, y2 + w);
        }
    }

    //--------------------------------------------------------------------------------------------
    // HUD: the log, the cursor message, resource icons and the collect animations
    //--------------------------------------------------------------------------------------------

    static final int k_log_max = 3;
    static final int k_log_built = 2;
    static final int k_log_time = 60;
    /**
     * The log, newest first: kind, string id, world x, world y, value, frames left.
     */
    static int[] s_aryLog = new int[k_log_max * 6];
    static int s_nCursorMessage = -1;
    static int s_nCursorMessageTimer;
    static int[] s_aryCollectAnims = new int[Collect.k_max_anims * Collect.k_data_size];

    static void AddNewLogMessage(int kind, int stringID, int x, int y, int value)
    {
        System.arraycopy(s_aryLog, 0, s_aryLog, 6, (k_log_max - 1) * 6);
        s_aryLog[0] = kind;
        s_aryLog[1] = stringID;
        s_aryLog[2] = x;
        s_aryLog[3] = y;
        s_aryLog[4] = value;
        s_aryLog[5] = k_log_time;
    }

    static void SetCursorMessage(int stringID)
    {
        s_nCursorMessage = stringID;
        s_nCursorMessageTimer = Cursor.k_msg_show_time + Cursor.k_msg_display_time + Cursor.k_msg_hide_time;
    }

    static void ResetCursorMessage()
    {
        s_nCursorMessage = -1;
        s_nCursorMessageTimer = 0;
    }

    /**
     * A floating icon with the amount gained (or spent, when negative) that rises from a world
     * point for Collect.k_anim_time frames.
     */
    static void AddCollectAnim(int x, int y, int time, int resource, int amount)
    {
        for (int i = 0; i < Collect.k_max_anims; i++)
        {
            int a = i * Collect.k_data_size;
            if (s_aryCollectAnims[a + Collect.k_data_time] <= 0)
            {
                s_aryCollectAnims[a + Collect.k_data_posx] = x;
                s_aryCollectAnims[a + Collect.k_data_posy] = y - (Collect.k_anim_y << 8);
                s_aryCollectAnims[a + Collect.k_data_time] = time;
                s_aryCollectAnims[a + Collect.k_data_res_type] = resource;
                s_aryCollectAnims[a + Collect.k_data_res_amount] = amount;
                return;
            }
        }
    }

    static void UpdateHUD()
    {
        for (int i = 0; i < k_log_max; i++)
            if (s_aryLog[i * 6 + 5] > 0)
                s_aryLog[i * 6 + 5]--;
        if (s_nCursorMessageTimer > 0 && --s_nCursorMessageTimer == 0)
            s_nCursorMessage = -1;
        for (int i = 0; i < Collect.k_max_anims; i++)
        {
            int a = i * Collect.k_data_size;
            if (s_aryCollectAnims[a + Collect.k_data_time] > 0)
            {
                s_aryCollectAnims[a + Collect.k_data_time]--;
                s_aryCollectAnims[a + Collect.k_data_posy] -= Collect.k_anim_speed;
            }
        }
    }

    static void PaintCollectAnims(int ox, int oy)
    {
        for (int i = 0; i < Collect.k_max_anims; i++)
        {
            int a = i * Collect.k_data_size;
            if (s_aryCollectAnims[a + Collect.k_data_time] <= 0)
                continue;
            int x = (s_aryCollectAnims[a + Collect.k_data_posx] >> 8) + ox;
            int y = (s_aryCollectAnims[a + Collect.k_data_posy] >> 8) + oy;
            int amount = s_aryCollectAnims[a + Collect.k_data_res_amount];
            PaintResourceIcon(s_aryCollectAnims[a + Collect.k_data_res_type], x, y, true);
            strBuffer_Set(null);
            strBuffer_AppendChar(amount < 0 ? '-' : '+');
            strBuffer_AppendNumber(Math.abs(amount));
            SetCurrentPalette(k_text_font, 0);
            DrawString(k_text_font, strBuffer_buffer, x + DEF.ICON_SIZE / 2, y, GRPH.LEFT_VCENTER, -1, -1);
        }
    }

    static void PaintCursorMessage()
    {
        if (s_nCursorMessage < 0)
            return;
        int x = (s_pCursor.m_posX + s_pLevel.m_posX) >> 8;
        int y = ((s_pCursor.m_posY + s_pLevel.m_posY) >> 8) - Cursor.k_msg_yoffset;
        SetCurrentPalette(Cursor.k_msg_font, Cursor.k_msg_pal);
        DrawString(Cursor.k_msg_font, GetString(s_nCursorMessage), x, y, GRPH.HCENTER_BOTTOM, -1, -1);
    }

    /**
     * The icon of a ware (Resources type), centred on the point; a ware that cannot be had now is
     * drawn in the icon sprite's second palette.
     */
    static void PaintResourceIcon(int resource, int x, int y, boolean enabled)
    {
        ASprite icons = ASpriteInstance.s_spriteLib[SPR.INTERFACEICONS];
        icons.SetCurrentPalette(enabled ? 0 : 1);
        icons.PaintFrameCentered(DEF.INTERFACE_FRAME_FIRST_RESOURCE_ICON + resource, x, y);
        icons.SetCurrentPalette(0);
    }

    /**
     * A resource point's amount under its icon; ResourcePoint.k_amount_unlimited shows none.
     */
    static void PaintResourceAmount(int amount, int x, int y)
    {
        if (amount == ResourcePoint.k_amount_unlimited)
            return;
        strBuffer_Set(null);
        strBuffer_AppendNumber(amount);
        SetCurrentPalette(k_text_font, 0);
        DrawString(k_text_font, strBuffer_buffer, x, y + DEF.ICON_SIZE / 2, GRPH.HCENTER_TOP, -1, -1);
    }

    /**
     * The bottom bar: the stock of the wares the level uses, the scouts at home, and the log.
     */
    static final int[] k_hud_resources = { Resources.k_type_trees, Resources.k_type_stone, Resources.k_type_food, Resources.k_type_planks, Resources.k_type_army_position };

    static void PaintHUD(Graphics g)
    {
        g.setColor(k_hud_color);
        g.fillRect(HUD.k_bottom_small_x, HUD.k_bottom_small_y, HUD.k_bottom_small_w, HUD.k_bottom_small_h);
        g.setColor(HUD.k_border_line_color_1);
        g.drawLine(HUD.k_bottom_small_x, HUD.k_bottom_small_y, HUD.k_bottom_small_w, HUD.k_bottom_small_y);

        int x = 24;
        int y = HUD.k_bottom_small_y + 22;
        SetCurrentPalette(k_text_font, 0);
        for (int i = 0; i < k_hud_resources.length; i++)
        {
            PaintResourceIcon(k_hud_resources[i], x, y, true);
            strBuffer_Set(null);
            strBuffer_AppendNumber(s_resources[k_hud_resources[i]]);
            DrawString(k_text_font, strBuffer_buffer, x + 22, y, GRPH.LEFT_VCENTER, -1, -1);
            x += 76;
        }
        // the scouts at home, with the cursor's scout icon
        ASpriteInstance.s_spriteLib[SPR.CURSOR].PaintFrame(SPR_CURSOR.FRAME_NSCOUT, x, y + 10, 0);
        strBuffer_Set(null);
        strBuffer_AppendNumber(s_nScouts);
        DrawString(k_text_font, strBuffer_buffer, x + 14, y, GRPH.LEFT_VCENTER, -1, -1);

        // the newest log line that is still on, over the map just above the bar
        for (int i = 0; i < k_log_max; i++)
        {
            int entry = i * 6;
            if (s_aryLog[entry + 5] <= 0)
                continue;
            strBuffer_Set(null);
            // a finished building is logged with its name alone
            if (s_aryLog[entry] == k_log_built)
            {
                strBuffer_Append(GetString(SP.LOG_BUILT));
                strBuffer_AppendChar(':');
                strBuffer_AppendChar(' ');
            }
            strBuffer_Append(GetString(s_aryLog[entry + 1]));
            if (s_aryLog[entry + 4] != -1)
            {
                strBuffer_AppendChar(' ');
                strBuffer_AppendNumber(s_aryLog[entry + 4]);
            }
            DrawString(k_text_font, strBuffer_buffer, 8, HUD.k_bottom_small_y - 10, GRPH.LEFT_VCENTER, -1, -1);
            break;
        }
    }

    //============================================================================================
    // Selecting on the map, and the level's end
    //============================================================================================

    /**
     * What a line of the open list does when it is chosen; k_line_text does nothing.
     */
    static final int k_line_text = 0;
    static final int k_line_build = 1;
    static final int k_line_demolish = 2;
    static final int k_line_pause_production = 3;
    static final int k_line_resume_production = 4;
    static final int k_line_pause_construction = 5;
    static final int k_line_resume_construction = 6;
    static final int k_line_tower_order = 7;
    static final int k_line_tower_upgrade = 8;
    static final int k_line_research = 9;
    static final int k_line_restart = 10;

    /**
     * _game_play_state while the level's result is shown.
     */
    static final int k_play_state_result = MenuIndex.k_menu_reward;

    static final int k_menu_lines_max = 32;
    static final int k_menu_column_lines = 10;
    static final int k_menu_column_w = 200;
    static final int k_menu_line_h = 18;
    static byte[][] s_aryMenuLines = new byte[k_menu_lines_max][];
    static int[] s_aryMenuLineAction = new int[k_menu_lines_max];
    static int[] s_aryMenuLineParam = new int[k_menu_lines_max];
    static int s_nMenuLines;
    static int s_nMenuSelected;
    static int s_nMenuTitle;
    static ASpriteInstance s_pMenuObject;
    static boolean s_bLevelWon;

    /**
     * The list for what the cursor is on (ASpriteInstance.GetCursorTargetMenu); -1, no object,
     * opens nothing and leaves the select to the scouts.
     */
    static void OpenMenu(int menu)
    {
        s_pMenuObject = ASpriteInstance.s_cursorObject >= 0 ? GetCursorObject(ASpriteInstance.s_cursorObject) : null;
        s_nMenuLines = 0;
        s_nMenuSelected = 0;
        switch (menu)
        {
            case MenuIndex.k_menu_ingame_build:
                s_nMenuTitle = SP.BUILD;
                FillBuildMenu(s_pMenuObject);
                break;
            case MenuIndex.k_menu_ingame_info:
                s_nMenuTitle = s_pMenuObject.m_data[Buildings.k_data_type] + SP.LUMBERJACK;
                FillInfoMenu(s_pMenuObject);
                break;
            case MenuIndex.k_menu_ingame_wares:
                s_nMenuTitle = SP.WARES;
                FillWaresMenu();
                break;
            case MenuIndex.k_menu_ingame_inventor:
                s_nMenuTitle = SP.INVENTOR;
                FillInventorMenu();
                break;
            default:
                return;
        }
        _game_play_state = menu;
        SelectNextLine(0, 1);
    }

    static void CloseMenu()
    {
        _game_play_state = 0;
        s_pMenuObject = null;
        ASpriteInstance.s_cursorNeedsUpdate = true;
        ASpriteInstance.s_cursorNeedsToShow = true;
    }

    static void AddMenuLine(int action, int param)
    {
        byte[] line = new byte[strBuffer_buffer.length];
        System.arraycopy(strBuffer_buffer, 0, line, 0, strBuffer_buffer.length);
        s_aryMenuLines[s_nMenuLines] = line;
        s_aryMenuLineAction[s_nMenuLines] = action;
        s_aryMenuLineParam[s_nMenuLines] = param;
        s_nMenuLines++;
    }

    /**
     * A ware and an amount into the text buffer: "Wood 3".
     */
    static void AppendWare(int resource, int amount)
    {
        // the archers (Resources.k_type_army_position) have no ware name: they are a garrison
        strBuffer_Append(GetString(resource == Resources.k_type_army_position ? SP.GARRISON : SP.WOOD + resource));
        strBuffer_AppendChar(' ');
        strBuffer_AppendNumber(amount);
    }

    static boolean CanPayBuilding(int type)
    {
        for (int i = 0; i < Buildings.k_max_build_materials; i++)
        {
            int resource = ASpriteInstance.GetConstructionResource(type, i);
            if (resource != Resources.k_type_none && s_resources[resource] < ASpriteInstance.GetBuildingResourceCost(type, i))
                return false;
        }
        return true;
    }

    static void AppendBuildingCost(int type)
    {
        for (int i = 0; i < Buildings.k_max_build_materials; i++)
        {
            int resource = ASpriteInstance.GetConstructionResource(type, i);
            if (resource != Resources.k_type_none)
            {
                strBuffer_AppendChar(i == 0 ? ':' : ',');
                strBuffer_AppendChar(' ');
                AppendWare(resource, ASpriteInstance.GetBuildingResourceCost(type, i));
            }
        }
    }

    /**
     * The building types the placeholder takes, with their costs; a type still missing a
     * required building lists what it needs instead, and cannot be chosen.
     */
    static void FillBuildMenu(ASpriteInstance placeholder)
    {
        for (int type = 0; type < Building.k_type_amount; type++)
        {
            if (!placeholder.CanApplyBuildingToPlaceholder(type) || ASpriteInstance.IsBuildingLocked(type))
                continue;
            if (ASpriteInstance.s_aryBuildingParams[type][Buildings.k_param_upgrade] != Building.k_type_none)
                continue;
            strBuffer_Set(null);
            strBuffer_Append(GetString(SP.LUMBERJACK + type));
            if (ASpriteInstance.IsBuildingAllowed(type))
            {
                AppendBuildingCost(type);
                AddMenuLine(k_line_build, type);
            }
            else
            {
                strBuffer_AppendChar(' ');
                strBuffer_Append(GetString(SP.REQUIRED));
                for (int i = 0; i < Building.k_type_amount; i++)
                    ASpriteInstance.s_aryBuildingsFlags[i] = 0;
                ASpriteInstance.AppendAllowedBuildings(type);
                // the requirements come as new lines; one line in the list reads better
                for (int i = 0; i < strBuffer_buffer.length; i++)
                    if (strBuffer_buffer[i] == '\n')
                        strBuffer_buffer[i] = ' ';
                AddMenuLine(k_line_text, -1);
            }
        }
        if (s_nMenuLines == 0)
        {
            strBuffer_Set(null);
            strBuffer_Append(GetString(SP.BUILDINGS_UNAVAILABLE));
            AddMenuLine(k_line_text, -1);
        }
    }

    /**
     * A building's state, stock and product, then what can be done with it.
     */
    static void FillInfoMenu(ASpriteInstance building)
    {
        int[] data = building.m_data;
        int type = data[Buildings.k_data_type];
        short[] params = ASpriteInstance.s_aryBuildingParams[type];
        int state = data[Buildings.k_data_state];

        strBuffer_Set(null);
        strBuffer_Append(GetString(SP.BUILDING_STATE_CONSTRUCTION + state - Buildings.k_state_construction));
        AddMenuLine(k_line_text, -1);

        int n = ASpriteInstance.GetNumberOfResources(type);
        if (n > 0)
        {
            strBuffer_Set(null);
            strBuffer_Append(GetString(SP.STOCK));
            for (int i = 0, slot = 0; i < Buildings.k_max_resources && slot < n; i++)
            {
                int resource = params[Buildings.k_param_resource + i];
                if (resource < 0 || resource == Resources.k_type_none)
                    continue;
                strBuffer_AppendChar(slot == 0 ? ':' : ',');
                strBuffer_AppendChar(' ');
                AppendWare(resource, data[Buildings.k_data_resources + i]);
                slot++;
            }
            AddMenuLine(k_line_text, -1);
        }
        if (params[Buildings.k_param_product] != Resources.k_type_none)
        {
            strBuffer_Set(null);
            strBuffer_Append(GetString(SP.PRODUCTION));
            strBuffer_AppendChar(':');
            strBuffer_AppendChar(' ');
            AppendWare(params[Buildings.k_param_product], data[Buildings.k_data_product]);
            AddMenuLine(k_line_text, -1);
        }

        switch (state)
        {
            case Buildings.k_state_construction:
                AddActionLine(SP.SOFTKEY_SLEEP, k_line_pause_construction, -1);
                break;
            case Buildings.k_state_construction_paused:
                AddActionLine(SP.SOFTKEY_WAKE, k_line_resume_construction, -1);
                break;
            case Buildings.k_state_production_on:
                if (!ASpriteInstance.BuildingIsTower(building, true))
                    AddActionLine(SP.SOFTKEY_SLEEP, k_line_pause_production, -1);
                break;
            case Buildings.k_state_production_off:
                if (params[Buildings.k_param_product] != Resources.k_type_none)
                    AddActionLine(SP.SOFTKEY_WAKE, k_line_resume_production, -1);
                break;
        }

        if (state == Buildings.k_state_production_on && ASpriteInstance.BuildingIsTower(building, false))
        {
            // the archers of the tower go out to the barracks
            strBuffer_Set(null);
            strBuffer_Append(GetString(SP.GARRISON));
            strBuffer_AppendChar(' ');
            strBuffer_AppendNumber(data[Tower.k_data_archers_inside]);
            AddMenuLine(data[Tower.k_data_archers_inside] > 0 ? k_line_tower_order : k_line_text, Tower.k_order_leave_tower);

            for (int child = 0; child < Building.k_type_amount; child++)
            {
                if (ASpriteInstance.s_aryBuildingParams[child][Buildings.k_param_upgrade] != type)
                    continue;
                strBuffer_Set(null);
                strBuffer_Append(GetString(SP.SOFTKEY_UPGRADE));
                strBuffer_AppendChar(' ');
                strBuffer_Append(GetString(SP.LUMBERJACK + child));
                AppendBuildingCost(child);
                AddMenuLine(k_line_tower_upgrade, child);
            }
        }

        if (state != Buildings.k_state_demolished)
            AddActionLine(SP.SOFTKEY_DEMOLISH, k_line_demolish, -1);
    }

    static void AddActionLine(int stringID, int action, int param)
    {
        strBuffer_Set(null);
        strBuffer_Append(GetString(stringID));
        AddMenuLine(action, param);
    }

    /**
     * The town hall's stock: every ware there is some of.
     */
    static void FillWaresMenu()
    {
        for (int resource = 0; resource < Resources.k_type_amount; resource++)
        {
            strBuffer_Set(null);
            AppendWare(resource, s_resources[resource]);
            AddMenuLine(k_line_text, -1);
        }
    }

    /**
     * The upgrades with their cost; a researched one is listed without a cost and cannot be
     * chosen again.
     */
    static void FillInventorMenu()
    {
        for (int upgrade = 0; upgrade < Upgrade.k_type_amount; upgrade++)
        {
            if (s_aryUpgradesData[upgrade * Upgrades.k_data_size + Upgrades.k_data_unlock] > _level + 1)
                continue;
            strBuffer_Set(null);
            strBuffer_Append(GetString(SP.UPGRADE_HEADER_1 + upgrade));
            if (s_aryUpgradesResearched[upgrade])
            {
                AddMenuLine(k_line_text, -1);
                continue;
            }
            for (int i = 0; i < Upgrades.k_costs_amount; i++)
            {
                int resource = s_aryUpgradesData[upgrade * Upgrades.k_data_size + Upgrades.k_data_res + i];
                if (resource < 0 || resource == Resources.k_type_none)
                    continue;
                strBuffer_AppendChar(i == 0 ? ':' : ',');
                strBuffer_AppendChar(' ');
                AppendWare(resource, s_aryUpgradesData[upgrade * Upgrades.k_data_size + Upgrades.k_data_cost + i]);
            }
            AddMenuLine(k_line_research, upgrade);
        }
    }

    static boolean CanPayUpgrade(int upgrade)
    {
        for (int i = 0; i < Upgrades.k_costs_amount; i++)
        {
            int resource = s_aryUpgradesData[upgrade * Upgrades.k_data_size + Upgrades.k_data_res + i];
            if (resource >= 0 && resource != Resources.k_type_none && s_resources[resource] < s_aryUpgradesData[upgrade * Upgrades.k_data_size + Upgrades.k_data_cost + i])
                return false;
        }
        return true;
    }

    /**
     * Moves the highlight to the next line that can be chosen, from line `from` in `step`.
     */
    static void SelectNextLine(int from, int step)
    {
        for (int i = 0; i < s_nMenuLines; i++)
        {
            int line = (from + step * i + s_nMenuLines * 2) % s_nMenuLines;
            if (s_aryMenuLineAction[line] != k_line_text)
            {
                s_nMenuSelected = line;
                return;
            }
        }
        s_nMenuSelected = -1;
    }

    /**
     * One frame with a list open: up and down move, select or the OK softkey chooses, the back
     * softkey closes.
     */
    static void UpdateMenu()
    {
        if (_game_play_state == k_play_state_result)
        {
            if (WasKeyPressed(KEY.SELECT) || WasKeyPressed(KEY.MENU_OK) || perform_action)
                SetGameState(GAMESTATE.LOAD_LEVEL);
            perform_action = false;
            return;
        }
        if (WasKeyPressed(KEY.MENU_BACK))
        {
            CloseMenu();
            perform_action = false;
            return;
        }
        if (s_nMenuSelected >= 0)
        {
            if (WasKeyPressed(KEY.UP))
                SelectNextLine(s_nMenuSelected - 1, -1);
            else if (WasKeyPressed(KEY.DOWN))
                SelectNextLine(s_nMenuSelected + 1, 1);
            else if (WasKeyPressed(KEY.SELECT) || WasKeyPressed(KEY.MENU_OK) || perform_action)
                ChooseMenuLine(s_aryMenuLineAction[s_nMenuSelected], s_aryMenuLineParam[s_nMenuSelected]);
        }
        perform_action = false;
    }

    /**
     * Runs a chosen line through the objects' own members, then closes the list. A line the
     * stock cannot pay for leaves the list open.
     */
    static void ChooseMenuLine(int action, int param)
    {
        ASpriteInstance obj = s_pMenuObject;
        switch (action)
        {
            case k_line_build:
                if (!CanPayBuilding(param))
                    return;
                obj.Build(param);
                break;
            case k_line_demolish:
                obj.Demolish();
                break;
            case k_line_pause_production:
                obj.PauseProduction();
                break;
            case k_line_resume_production:
                obj.ResumeProduction();
                break;
            case k_line_pause_construction:
                obj.PauseConstruction();
                break;
            case k_line_resume_construction:
                obj.ResumeConstruction();
                break;
            case k_line_tower_order:
                obj.ProcessTowerOrder(param);
                break;
            case k_line_tower_upgrade:
                if (!CanPayBuilding(param))
                    return;
                for (int i = 0; i < Buildings.k_max_build_materials; i++)
                {
                    int resource = ASpriteInstance.GetConstructionResource(param, i);
                    if (resource != Resources.k_type_none)
                        s_resources[resource] -= ASpriteInstance.GetBuildingResourceCost(param, i);
                }
                obj.m_data[Buildings.k_data_type] = param;
                obj.m_nSprite = ASpriteInstance.s_aryBuildingParams[param][Buildings.k_param_sprite];
                obj.CreateBuilding(true);
                break;
            case k_line_research:
                if (!CanPayUpgrade(param))
                    return;
                for (int i = 0; i < Upgrades.k_costs_amount; i++)
                {
                    int resource = s_aryUpgradesData[param * Upgrades.k_data_size + Upgrades.k_data_res + i];
                    if (resource >= 0 && resource != Resources.k_type_none)
                        s_resources[resource] -= s_aryUpgradesData[param * Upgrades.k_data_size + Upgrades.k_data_cost + i];
                }
                s_aryUpgradesResearched[param] = true;
                AddNewLogMessage(4, SP.UPGRADE_RECEIVED_1 + param, obj.m_posX, obj.m_posY, -1);
                break;
            default:
                return;
        }
        CloseMenu();
    }

    /**
     * The level ends once: won when its objectives are complete, lost otherwise.
     */
    static void EndLevel(boolean won)
    {
        if (_game_play_state == k_play_state_result)
            return;
        s_bLevelWon = won;
        _game_play_state = k_play_state_result;
        SoundPlay(SND.CHANNEL_MUSIC, won ? SND.MUSIC_SUCCESS : SND.MUSIC_LOSE, SND.MUSIC_SUCCESS_PRIORITY);
    }

    static void PaintMenu(Graphics g)
    {
        g.setColor(k_hud_color);
        g.fillRect(MenuBuild.k_box_x + 40, MenuBuild.k_box_y + 20, MenuBuild.k_box_w - 80, 230);
        g.setColor(HUD.k_border_line_color_1);
        g.drawRect(MenuBuild.k_box_x + 40, MenuBuild.k_box_y + 20, MenuBuild.k_box_w - 81, 229);

        int x = MenuBuild.k_box_x + 56;
        int y = MenuBuild.k_box_y + 36;
        if (_game_play_state == k_play_state_result)
        {
            SetCurrentPalette(FONT_MEDIUM.SPRITE, FONT_MEDIUM.PAL_DEFAULT);
            DrawString(FONT_MEDIUM.SPRITE, GetString(s_bLevelWon ? SP.CONGRATULATIONS : SP.ASK_FOR_TRY_AGAIN), MenuBuild.k_box_xcenter, 120, GRPH.HCENTER_VCENTER, -1, -1);
            SetCurrentPalette(k_text_font, 0);
            DrawString(k_text_font, GetString(SP.PRESS_5), MenuBuild.k_box_xcenter, 170, GRPH.HCENTER_VCENTER, -1, -1);
            return;
        }
        SetCurrentPalette(FONT_MEDIUM.SPRITE, FONT_MEDIUM.PAL_DEFAULT);
        DrawString(FONT_MEDIUM.SPRITE, GetString(s_nMenuTitle), x, y, GRPH.LEFT_VCENTER, -1, -1);
        y += 24;
        // a long list, such as the wares, goes on in a second column
        for (int i = 0; i < s_nMenuLines; i++)
        {
            SetCurrentPalette(k_text_font, i == s_nMenuSelected ? 1 : 0);
            DrawString(k_text_font, s_aryMenuLines[i], x + (i / k_menu_column_lines) * k_menu_column_w + (i == s_nMenuSelected ? 8 : 0),
                    y + (i % k_menu_column_lines) * k_menu_line_h, GRPH.LEFT_VCENTER, -1, -1);
        }
        SetCurrentPalette(k_text_font, 0);
        DrawString(k_text_font, GetString(SP.SOFTKEY_SELECT), Menus.k_softkeys_x1, Menus.k_softkeys_y, GRPH.LEFT_VCENTER, -1, -1);
        DrawString(k_text_font, GetString(SP.SOFTKEY_BACK), Menus.k_softkeys_x2, Menus.k_softkeys_y, GRPH.RIGHT_VCENTER, -1, -1);
    }

    //============================================================================================
    // Sprites, fonts, strings and sound
    //============================================================================================

    /**
     * The shared text buffer that the strBuffer_ methods fill and DrawString reads. It is kept at
     * the exact size of its text, so its length is the text's length.
     */
    static byte[] strBuffer_buffer = new byte[0];

    /**
     * The texts of PACK.STRINGS by string id, read on the first GetString.
     */
    static byte[][] s_strings;

    /**
     * The WAV files of PACK.SOUNDS by SND id, read on the first SoundPlay.
     */
    static byte[][] s_sounds;

    /**
     * Per channel: its player, the SND id and priority it plays, and the time in ms it ends. The
     * channel counts as busy until that time even when the device could not play the sound, so the
     * priority rule does not depend on the audio hardware.
     */
    static javax.microedition.media.Player[] s_soundPlayers = new javax.microedition.media.Player[SND.NUM_CHANNELS];
    static int[] s_soundChannelID = new int[SND.NUM_CHANNELS];
    static int[] s_soundChannelPriority = new int[SND.NUM_CHANNELS];
    static long[] s_soundChannelEnd = new long[SND.NUM_CHANNELS];

    /**
     * Fills ASpriteInstance.s_spriteLib (SPR.NUM_SPRITES entries) from the sprite packs named in
     * PACK, with the fonts' character maps and image caches built.
     */
    static void LoadSprites()
    {
        ASpriteInstance.s_spriteLib = new ASprite[SPR.NUM_SPRITES];
        LoadSpritePack(PACK.INIT, SPR.FIRST_INIT);
        LoadSpritePack(PACK.INGAME, SPR.FIRST_INGAME);
        LoadSpritePack(PACK.TILESETS, SPR.FIRST_TILESETS);
        LoadSpritePack(PACK.MENU, SPR.FIRST_MENU);
    }

    /**
     * A sprite pack holds a count, then per sprite its length, its ASprite.Load bytes, the length
     * of its character map (256 for a font, 0 otherwise) and the map, the sprites in SPR order
     * from first. Every palette is cached as images, so drawing never decodes.
     */
    static void LoadSpritePack(String pack, int first)
    {
        try
        {
            java.io.DataInputStream in = new java.io.DataInputStream(Game.class.getResourceAsStream(pack));
            int count = in.readUnsignedShort();
            for (int i = 0; i < count; i++)
            {
                byte[] data = new byte[in.readInt()];
                in.readFully(data);
                ASprite sprite = new ASprite();
                sprite.Load(data, 0);
                int mapLength = in.readUnsignedShort();
                if (mapLength > 0)
                {
                    sprite._map_char = new byte[mapLength];
                    in.readFully(sprite._map_char);
                }
                for (int pal = 0; pal < sprite._palettes; pal++)
                    sprite.BuildCacheImages(pal, 0, -1, -1);
                ASpriteInstance.s_spriteLib[first + i] = sprite;
            }
            in.close();
        }
        catch (java.io.IOException e)
        {
            throw new IllegalStateException("sprite pack " + pack, e);
        }
    }

    /**
     * Lays the text out with the font sprite and draws it on ASprite's Graphics. anchor takes the
     * GRPH bits; a maxWidth of -1 does not wrap and a maxHeight of -1 does not cut.
     */
    static void DrawString(int font, byte[] text, int x, int y, int anchor, int maxWidth, int maxHeight)
    {
        ASprite sprite = ASpriteInstance.s_spriteLib[font];
        sprite.UpdateStringSize(text, 0, text.length, anchor, maxWidth, maxHeight);
        sprite.DrawUpdatedString(x, y, 0, ASprite.s_text_length);
    }

    static void SetCurrentPalette(int sprite, int palette)
    {
        ASpriteInstance.s_spriteLib[sprite].SetCurrentPalette(palette);
    }

    /**
     * null empties the buffer; a text replaces its contents.
     */
    static void strBuffer_Set(byte[] text)
    {
        strBuffer_buffer = new byte[0];
        if (text != null)
            strBuffer_Append(text);
    }

    static void strBuffer_Append(byte[] text)
    {
        byte[] buffer = new byte[strBuffer_buffer.length + text.length];
        System.arraycopy(strBuffer_buffer, 0, buffer, 0, strBuffer_buffer.length);
        System.arraycopy(text, 0, buffer, strBuffer_buffer.length, text.length);
        strBuffer_buffer = buffer;
    }

    static void strBuffer_AppendChar(char c)
    {
        strBuffer_Append(new byte[] { (byte) c });
    }

    static void strBuffer_AppendNumber(int number)
    {
        strBuffer_Append(String.valueOf(number).getBytes());
    }

    /**
     * PACK.STRINGS is a text file with one string a line, the line number being the string id.
     */
    static byte[] GetString(int stringID)
    {
        if (s_strings == null)
        {
            try
            {
                java.io.InputStream in = Game.class.getResourceAsStream(PACK.STRINGS);
                byte[] data = in.readAllBytes();
                in.close();
                int lines = 0;
                for (int i = 0; i < data.length; i++)
                    if (data[i] == '\n')
                        lines++;
                s_strings = new byte[lines][];
                int start = 0;
                for (int line = 0, i = 0; i < data.length; i++)
                {
                    if (data[i] == '\n')
                    {
                        s_strings[line] = new byte[i - start];
                        System.arraycopy(data, start, s_strings[line++], 0, i - start);
                        start = i + 1;
                    }
                }
            }
            catch (java.io.IOException e)
            {
                throw new IllegalStateException("strings " + PACK.STRINGS, e);
            }
        }
        return s_strings[stringID];
    }

    /**
     * Plays SND id soundID on the channel unless the channel still plays a sound of a higher
     * priority. Sound is an extra: when sound is off, the pack is missing or the device cannot
     * play, the game goes on silent.
     */
    static void SoundPlay(int channel, int soundID, int priority)
    {
        long now = System.currentTimeMillis();
        if (!GLLibConfig.sound_enable || !SoundTakesChannel(channel, priority, now))
            return;
        try
        {
            if (s_sounds == null)
            {
                java.io.DataInputStream in = new java.io.DataInputStream(Game.class.getResourceAsStream(PACK.SOUNDS));
                byte[][] sounds = new byte[in.readUnsignedShort()][];
                for (int i = 0; i < sounds.length; i++)
                {
                    sounds[i] = new byte[in.readInt()];
                    in.readFully(sounds[i]);
                }
                in.close();
                s_sounds = sounds;
            }
            byte[] wav = s_sounds[soundID];
            if (s_soundPlayers[channel] != null)
            {
                s_soundPlayers[channel].close();
                s_soundPlayers[channel] = null;
            }
            // a WAV's byte rate is the little-endian int at 28, its samples follow the 44-byte header
            int byteRate = (wav[28] & 255) | (wav[29] & 255) << 8 | (wav[30] & 255) << 16 | (wav[31] & 255) << 24;
            s_soundChannelID[channel] = soundID;
            s_soundChannelPriority[channel] = priority;
            s_soundChannelEnd[channel] = now + (wav.length - 44) * 1000L / byteRate;
            javax.microedition.media.Player player = javax.microedition.media.Manager.createPlayer(new java.io.ByteArrayInputStream(wav), "audio/x-wav");
            player.start();
            s_soundPlayers[channel] = player;
        }
        catch (Exception e)
        {
        }
    }

    /**
     * A sound takes a channel that is free, or one that plays a sound of the same or a lower
     * priority.
     */
    static boolean SoundTakesChannel(int channel, int priority, long now)
    {
        return now >= s_soundChannelEnd[channel] || priority >= s_soundChannelPriority[channel];
    }
}
