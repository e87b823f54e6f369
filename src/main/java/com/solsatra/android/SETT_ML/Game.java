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
