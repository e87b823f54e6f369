/*
 * Plays the level end to end without a display. Each test reloads the level into play, then drives
 * frames by hand: it moves the cursor, presses keys or taps the screen, and checks building,
 * production, towers, enemy waves, scouts, bonuses, research, the camera and the win or loss.
 * Frame turns the pending and held key bits into the per-frame key state. Press and Hold feed
 * keys, Select and Choose work the in-game lists, and RunUntil advances frames until a condition
 * holds or a frame limit runs out.
 */
package com.solsatra.android.SETT_ML;

import static org.junit.Assert.*;

import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

/**
 * The level played headless frame by frame, the way GLLib.run drives it, with keys through the
 * canvas key listener.
 */
public class LevelPlayTest
{
    /**
     * One Game is shared by every test; Start resets the static level state through LoadLevel
     * rather than making a new Game.
     */
    static Game s_game;

    @Before
    public void Start()
    {
        SpritesTextSoundTest.Sprite(0);
        if (s_game == null)
            s_game = new Game(null, null);
        // the towers' cooldown and the hare draw from it
        GLLib.s_random = new java.util.Random(1);
        // Cleared so that no key left over from an earlier test reaches the first frame.
        GLLib.s_keysHeld = GLLib.s_keysPending = 0;
        // These flags are static and would otherwise carry over from the previous test.
        Game.perform_action = Game.change_cursor_pos = Game.s_bShouldSendScout = false;
        Game.s_nUpdateSpeed = 1;
        // The level's markers, people and stock are loaded before play starts.
        Game.LoadLevel();
        Game.SetGameState(GAMESTATE.GAME_PLAY);
    }

    static void Frame()
    {
        // Presses since the last frame count as pressed and as down this frame even if already
        // released, so a press shorter than a frame is still seen once.
        int pending = GLLib.s_keysPending;
        GLLib.s_keysPending = 0;
        GLLib.s_keysPressed = pending;
        GLLib.s_keysDown = GLLib.s_keysHeld | pending;
        s_game.UpdateGame();
        GLLib.s_frameCounter++;
    }

    static void Press(int keyCode)
    {
        // Press and release both land before the frame; the pending bits still show the key as
        // pressed for that one frame.
        s_game.keyPressed(keyCode);
        s_game.keyReleased(keyCode);
        Frame();
    }

    static void Hold(int keyCode, int frames)
    {
        // The key stays down over every frame and is released with no further frame run.
        s_game.keyPressed(keyCode);
        for (int i = 0; i < frames; i++)
            Frame();
        s_game.keyReleased(keyCode);
    }

    static void RunUntil(String what, int maxFrames, BooleanSupplier done)
    {
        // Stops early once the condition holds; the final check fails with the message if
        // maxFrames ran out first.
        for (int i = 0; i < maxFrames && !done.getAsBoolean(); i++)
            Frame();
        assertTrue(what, done.getAsBoolean());
    }

    static ASpriteInstance Marker(int i)
    {
        return Game.s_aryRoadMarkers[i];
    }

    static void Select(int x, int y)
    {
        // The cursor is placed directly, and s_cursorNeedsUpdate has the next frame take up the
        // new position before Fire selects.
        Game.s_pCursor.m_posX = x;
        Game.s_pCursor.m_posY = y;
        ASpriteInstance.s_cursorNeedsUpdate = true;
        Frame();
        Press(GLLibConfig.keycodeFire);
    }

    static void SelectMarker(int i)
    {
        Select(Marker(i).m_posX, Marker(i).m_posY);
    }

    /**
     * Walks the highlight down to the first line with that action (and param, -1 any) and
     * chooses it.
     */
    static void Choose(int action, int param)
    {
        // Finds the first line with that action, and that param unless param is -1; the assertion
        // then reports a missing line instead of pressing Down at random.
        int line = 0;
        while (line < Game.s_nMenuLines && (Game.s_aryMenuLineAction[line] != action || (param != -1 && Game.s_aryMenuLineParam[line] != param)))
            line++;
        assertTrue("line " + action + " in the list", line < Game.s_nMenuLines);
        // Presses Down at most k_menu_lines_max times, so a highlight that never reaches the line
        // fails the test instead of looping forever.
        for (int i = 0; i < Game.k_menu_lines_max && Game.s_nMenuSelected != line; i++)
            Press(GLLibConfig.keycodeDown);
        Press(GLLibConfig.keycodeFire);
    }

    static void Build(int marker, int type)
    {
        SelectMarker(marker);
        // A placeholder opens the build list, and choosing a line closes it back to state 0.
        assertEquals(MenuIndex.k_menu_ingame_build, Game._game_play_state);
        Choose(Game.k_line_build, type);
        assertEquals(0, Game._game_play_state);
    }

    static void BuildAndWait(int marker, int type, int state)
    {
        Build(marker, type);
        // Allows up to 3000 frames for the site to reach the wanted state.
        RunUntil("marker " + marker + " built", 3000, () -> Marker(marker).m_data[0] == state);
    }

    @Test
    public void levelLoads_markersInPlace_peopleAtTheTownHall_startingStock()
    {
        // Each end marker takes 5 values in k_level_end_markers: the type first, and x and y in
        // pixels at offsets 2 and 3. The pixels are shifted left by 8 into fixed point, so 100 px
        // becomes 25600.
        assertEquals(8, Game.s_nEndMarkersCount);
        for (int i = 0; i < Game.s_nEndMarkersCount; i++)
        {
            ASpriteInstance m = Marker(i);
            assertEquals(i, m.m_fastID);
            assertEquals(Game.k_level_end_markers[i * 5], m.m_type);
            assertEquals(Game.k_level_end_markers[i * 5 + 2] << 8, m.m_posX);
            assertEquals(Game.k_level_end_markers[i * 5 + 3] << 8, m.m_posY);
        }
        // Marker 1 is the town hall, and marker 0 is the outpost that holds the boss.
        assertSame(Marker(1), ASpriteInstance.s_townhallBuilding);
        assertSame(Game.s_pLevel, ASpriteInstance.s_pLevel);
        assertEquals(Buildings.k_state_placeholder_active, Marker(2).m_data[0]);
        assertEquals(Buildings.k_state_placeholder_hidden, Marker(7).m_data[0]);

        // Everyone before the boss slot starts idle on the town hall, as either a worker or a
        // scout.
        int[] count = new int[Objects.k_type_scout + 1];
        for (int i = 0; i < Game.k_level_boss; i++)
        {
            ASpriteInstance p = Game.s_aryPeople[i];
            assertTrue(p.m_data[0] == 0 && p.m_posX == Marker(1).m_posX && p.m_posY == Marker(1).m_posY);
            count[p.m_type]++;
        }
        assertEquals(Game.k_level_workers, count[Objects.k_type_worker]);
        assertEquals(Game.k_level_scouts, count[Objects.k_type_scout]);
        assertEquals(Game.k_level_scouts, Game.s_nScouts);
        // the knight waits hidden at the outpost, which finds it in the pool
        ASpriteInstance knight = Game.s_aryPeople[Game.k_level_boss];
        assertSame(knight, Marker(0).GetOutpostEnemyBoss());
        assertEquals(Game.k_level_boss + 1, Game.s_nPeople);
        // The boss carries 0x800000 and stands on the outpost, and the pool holds the boss plus
        // exactly those before it.
        assertTrue((knight.m_flags & 0x800000) != 0 && knight.m_posX == Marker(0).m_posX);
        for (int r = 0; r < Game.k_level_stock.length; r++)
            assertEquals(Game.k_level_stock[r], Game.s_resources[r]);
    }

    @Test
    public void build_aChosenLumberjackTakesItsCost_isBuiltFromCarriedWood_andSendsWoodHome()
    {
        // The cost is taken as soon as the build is chosen, before any wood reaches the site.
        int wood = Game.s_resources[Resources.k_type_trees];
        Build(2, Building.k_type_woodcutter);
        assertEquals(Objects.k_type_building, Marker(2).m_type);
        assertEquals(Buildings.k_state_construction, Marker(2).m_data[0]);
        int left = Game.s_resources[Resources.k_type_trees];
        assertEquals(wood - ASpriteInstance.GetBuildingResourceCost(Building.k_type_woodcutter, 0), left);

        // Construction moves only once carried wood lands in build_res_amount. After that, the
        // finished lumberjack's wood raises the stock above what was left.
        RunUntil("wood carried to the site", 1000, () -> Marker(2).m_data[Buildings.k_data_build_res_amount] > 0);
        RunUntil("built", 3000, () -> Marker(2).m_data[0] == Buildings.k_state_production_on);
        RunUntil("wood reaches the stock", 3000, () -> Game.s_resources[Resources.k_type_trees] > left);
    }

    @Test
    public void infoList_pausesAndResumesProduction_andDemolishesBackToAPlaceholder()
    {
        // Pause, resume and demolish come from the info list that a working building opens.
        BuildAndWait(2, Building.k_type_woodcutter, Buildings.k_state_production_on);
        SelectMarker(2);
        assertEquals(MenuIndex.k_menu_ingame_info, Game._game_play_state);
        Choose(Game.k_line_pause_production, -1);
        assertEquals(Buildings.k_state_production_off, Marker(2).m_data[0]);
        SelectMarker(2);
        Choose(Game.k_line_resume_production, -1);
        assertEquals(Buildings.k_state_production_on, Marker(2).m_data[0]);
        SelectMarker(2);
        Choose(Game.k_line_demolish, -1);
        assertEquals(Buildings.k_state_demolished, Marker(2).m_data[0]);
        // Demolished is a passing state; the marker turns back into a placeholder over the
        // following frames.
        RunUntil("a placeholder again", 1000, () -> Marker(2).m_type == Objects.k_type_placeholder);
        // its dismissed carrier is no longer in its transport slot for a rebuild to drive
        assertEquals(-1, Marker(2).m_data[Buildings.k_data_transporters]);
    }

    /**
     * A paused site was never counted, so demolishing it must leave the finished lumberjack's
     * count, and the lumber mill that needs it, as they were.
     */
    @Test
    public void demolish_aPausedSiteLeavesTheBuiltCountAlone()
    {
        BuildAndWait(2, Building.k_type_woodcutter, Buildings.k_state_production_on);
        // The built count, and whether the mill is allowed, are read from the finished lumberjack
        // before a second one is started and paused at marker 3.
        int built = ASpriteInstance.s_aryBuildingsAmount[Building.k_type_woodcutter];
        assertTrue(ASpriteInstance.IsBuildingAllowed(Building.k_type_lumber_mill));
        Build(3, Building.k_type_woodcutter);
        SelectMarker(3);
        Choose(Game.k_line_pause_construction, -1);
        assertEquals(Buildings.k_state_construction_paused, Marker(3).m_data[0]);
        SelectMarker(3);
        Choose(Game.k_line_demolish, -1);
        RunUntil("a placeholder again", 1000, () -> Marker(3).m_type == Objects.k_type_placeholder);
        assertEquals(built, ASpriteInstance.s_aryBuildingsAmount[Building.k_type_woodcutter]);
        assertTrue(ASpriteInstance.IsBuildingAllowed(Building.k_type_lumber_mill));
    }

    /**
     * The guard tower and the barracks need the lumber mill, which needs the lumberjack.
     */
    static void BuildTowerAndBarracks()
    {
        // Marker 2 gets the lumberjack, 3 the mill, 4 the tower and 5 the barracks. The tower is
        // not waited for, so it builds while the barracks does, and its finish is awaited last.
        BuildAndWait(2, Building.k_type_woodcutter, Buildings.k_state_production_on);
        BuildAndWait(3, Building.k_type_lumber_mill, Buildings.k_state_production_on);
        Build(4, Building.k_type_guardtower);
        BuildAndWait(5, Building.k_type_barracks, Buildings.k_state_production_on);
        RunUntil("the tower built", 1000, () -> Marker(4).m_data[0] == Buildings.k_state_production_on);
    }

    /**
     * A unit on its way from that tower to the barracks, or null.
     */
    static ASpriteInstance ArcherOut(int from)
    {
        // Picks an army unit whose start point is the given marker and whose end point is marker
        // 5, the barracks.
        for (int i = 0; i < Game.s_nPeople; i++)
        {
            ASpriteInstance p = Game.s_aryPeople[i];
            if (p.m_type == Objects.k_type_army && p.m_data[People.k_data_start_point] == from && p.m_data[People.k_data_end_point] == 5)
                return p;
        }
        return null;
    }

    @Test
    public void towers_shootTheWave_andTheGarrisonLineSendsTheArchersToTheBarracks()
    {
        BuildTowerAndBarracks();
        RunUntil("an enemy shot", 4000, () -> ASpriteInstance.s_armiesCounter_killedEnemies > 0);
        // Fewer than five fails means the level was not lost while the towers worked.
        assertTrue(ASpriteInstance.s_armiesCounter_defenceFails < 5);

        ASpriteInstance tower = Marker(4);
        int archers = tower.m_data[Tower.k_data_archers_inside];
        assertTrue(archers > 0);
        SelectMarker(4);
        // The leave order sends an archer out within 50 frames, and the tower's count drops.
        Choose(Game.k_line_tower_order, Tower.k_order_leave_tower);
        RunUntil("an archer walks to the barracks", 50, () -> ArcherOut(4) != null);
        assertTrue(tower.m_data[Tower.k_data_archers_inside] < archers);
    }

    static boolean EffectShown(int anim)
    {
        // An effect counts only while its animation on the guard-tower arrow sprite is still
        // playing.
        for (ASpriteInstance effect : ASpriteInstance.s_aryEffects)
            if (effect.m_nSprite == SPR.GUARDTOWER_ARROWS && effect.m_nCrtAnim == anim && !effect.IsAnimEnded())
                return true;
        return false;
    }

    @Test
    public void towerUpgrades_theStartingStockPaysEach_andTheSlowTowerSlowsItsTargetWithItsEffect()
    {
        BuildAndWait(2, Building.k_type_woodcutter, Buildings.k_state_production_on);
        BuildAndWait(3, Building.k_type_lumber_mill, Buildings.k_state_production_on);
        BuildAndWait(4, Building.k_type_guardtower, Buildings.k_state_production_on);
        // The starting stock is enough for each of the three upgrades.
        assertTrue(Game.CanPayBuilding(Building.k_type_firetower));
        assertTrue(Game.CanPayBuilding(Building.k_type_explosivetower));
        assertTrue(Game.CanPayBuilding(Building.k_type_slowtower));
        int leather = Game.s_resources[Resources.k_type_leather];
        SelectMarker(4);
        Choose(Game.k_line_tower_upgrade, Building.k_type_slowtower);
        assertEquals(0, Game._game_play_state);
        assertEquals(Building.k_type_slowtower, Marker(4).m_data[1]);
        // The upgrade changes the tower's type in place and takes leather equal to
        // GetBuildingResourceCost with 1 as its second argument.
        assertEquals(leather - ASpriteInstance.GetBuildingResourceCost(Building.k_type_slowtower, 1), Game.s_resources[Resources.k_type_leather]);
        RunUntil("an enemy slowed", 4000, () -> EffectShown(SPR_GUARDTOWER_ARROWS.ANIM_SLOWING_NET));
        ASpriteInstance slowed = null;
        for (int i = 0; i < Game.s_nPeople; i++)
        {
            ASpriteInstance p = Game.s_aryPeople[i];
            // A live unit moving below its kind's speed counts as slowed. Because GetArmyData
            // already reports the shielded speed, a shield alone does not count.
            if (p.m_type == Objects.k_type_army && !p.IsDead() && p.m_data[People.k_data_moving_speed] < p.GetArmyData(ArmyData.k_param_movement_speed))
                slowed = p;
        }
        assertNotNull(slowed);
    }

    /**
     * Militia from the outpost, or only those still walking to the town hall.
     */
    static int Militia(boolean walking)
    {
        int n = 0;
        for (int i = 0; i < Game.s_nPeople; i++)
        {
            ASpriteInstance p = Game.s_aryPeople[i];
            // With walking false, every militia unit counts, dead ones too; with walking true,
            // only live ones still on the pass-defence order count.
            if (p.m_type == Objects.k_type_army && p.m_data[Army.k_data_kind] == ArmyData.k_kind_militia && (!walking || p.m_data[People.k_data_order] == Army.k_order_pass_defence && !p.IsDead()))
                n++;
        }
        return n;
    }

    /**
     * The knight follows its wave's militia and holds the outpost while it walks; the level's
     * unit-dead trigger lets the outpost go on with plain waves once the tower has killed it.
     */
    @Test
    public void knight_holdsTheOutpostWhileOut_andOnceTheTowerKillsItThePlainWavesGoOn()
    {
        BuildTowerAndBarracks();
        // the mill sleeps, so the level is not won before the next wave
        SelectMarker(3);
        Choose(Game.k_line_pause_production, -1);
        ASpriteInstance outpost = Marker(0), knight = Game.s_aryPeople[Game.k_level_boss];
        // The knight's 0x800000 flag clears when it is sent, and while it walks the outpost
        // carries 0x400000.
        RunUntil("the knight sent", 4000, () -> (knight.m_flags & 0x800000) == 0);
        assertEquals(Army.k_order_pass_defence, knight.m_data[People.k_data_order]);
        assertTrue(Militia(false) > 0);
        assertTrue((outpost.m_flags & 0x400000) != 0);
        // The tower kills the knight before any enemy gets through; the outpost's flag clears and
        // its wave type becomes the plain one.
        RunUntil("the knight killed", 1000, knight::IsDead);
        assertEquals(0, ASpriteInstance.s_armiesCounter_defenceFails);
        assertEquals(0, outpost.m_flags & 0x400000);
        assertEquals(Game.k_level_plain_wave_type, outpost.m_data[Outpost.k_data_current_wave_type]);
        // The first plain wave makes the counter 1 and sends live militia walking, and the level
        // must not have ended in the meantime.
        RunUntil("a plain wave", 1500, () -> outpost.m_data[Outpost.k_data_waves_counter] == 1 && Militia(true) > 0);
        assertNotEquals(Game.k_play_state_result, Game._game_play_state);
    }

    @Test
    public void inventor_researchTakesItsCost_andRaisesTheUpgradedValue()
    {
        BuildAndWait(2, Building.k_type_woodcutter, Buildings.k_state_production_on);
        BuildAndWait(3, Building.k_type_lumber_mill, Buildings.k_state_production_on);
        // A finished inventor is in the production-off state, not production-on.
        BuildAndWait(6, Building.k_type_inventor, Buildings.k_state_production_off);
        SelectMarker(6);
        assertEquals(MenuIndex.k_menu_ingame_inventor, Game._game_play_state);
        // the list opens on the first upgrade that can be researched
        int upgrade = Game.s_aryMenuLineParam[Game.s_nMenuSelected];
        // The stock is copied before the press so the expected costs can be taken off the copy.
        int[] stock = Game.s_resources.clone();
        // The same input, 100, run through the upgrade before and after research must give
        // different values.
        int before = Game.ReturnUpgradedValue(upgrade, 100);
        Press(GLLibConfig.keycodeFire);
        assertTrue(Game.s_aryUpgradesResearched[upgrade]);
        // Walks the upgrade's k_costs_amount cost entries from the start of its k_data_size block,
        // skipping entries whose resource is k_type_none.
        for (int i = upgrade * Upgrades.k_data_size; i < upgrade * Upgrades.k_data_size + Upgrades.k_costs_amount; i++)
            if (Game.s_aryUpgradesData[i + Upgrades.k_data_res] != Resources.k_type_none)
                stock[Game.s_aryUpgradesData[i + Upgrades.k_data_res]] -= Game.s_aryUpgradesData[i + Upgrades.k_data_cost];
        assertArrayEquals(stock, Game.s_resources);
        assertNotEquals(before, Game.ReturnUpgradedValue(upgrade, 100));
    }

    @Test
    public void scouts_goOnASelectOnEmptyGround_revealTheHiddenSite_andTheBonusOpensOnSelect()
    {
        int food = Game.s_resources[Resources.k_type_food];
        // Fire on empty ground sends a scout: the scout count drops by one, one food is spent, and
        // no list opens.
        Select(150 << 8, 470 << 8);
        assertEquals(0, Game._game_play_state);
        assertEquals(Bonus.k_state_hidden, Game._overlays[0].m_data[0]);
        assertEquals(Game.k_level_scouts - 1, Game.s_nScouts);
        assertEquals(food - 1, Game.s_resources[Resources.k_type_food]);
        RunUntil("the hidden site revealed", 1500, () -> Marker(7).m_data[0] == Buildings.k_state_placeholder_active);

        ASpriteInstance bonus = Game._overlays[0];
        RunUntil("the bonus revealed", 1500, () -> bonus.m_data[0] == Bonus.k_state_active);
        RunUntil("the scout home again", 3000, () -> Game.s_nScouts == Game.k_level_scouts);
        // A select away from the bonus leaves it active; a select on it opens it and adds 15 wood.
        Select(200 << 8, 550 << 8);
        assertEquals(Bonus.k_state_active, bonus.m_data[0]);
        int wood = Game.s_resources[Resources.k_type_trees];
        Select(110 << 8, 550 << 8);
        assertEquals(Bonus.k_state_opened, bonus.m_data[0]);
        assertEquals(wood + 15, Game.s_resources[Resources.k_type_trees]);
    }

    @Test
    public void levelEnd_wonOnTheObjectives()
    {
        BuildTowerAndBarracks();
        // With the towers up and the mill working, the level is won within 8000 frames.
        RunUntil("the result", 8000, () -> Game._game_play_state == Game.k_play_state_result);
        assertTrue(Game.s_bLevelWon);
        assertTrue(Game.AreObjectivesComplete());
    }

    @Test
    public void levelEnd_lostWhenFiveEnemiesGetThrough_andSelectStartsTheLevelAgain()
    {
        // With nothing built, enemies get through and the level is lost.
        RunUntil("the result", 8000, () -> Game._game_play_state == Game.k_play_state_result);
        assertFalse(Game.s_bLevelWon);
        assertTrue(ASpriteInstance.s_armiesCounter_defenceFails >= 5);
        // The frame after the result stays in play. Fire then reloads the level, and one frame
        // later play resumes with fresh counters.
        Frame();
        assertEquals(GAMESTATE.GAME_PLAY, Game.s_game_state);
        Press(GLLibConfig.keycodeFire);
        assertEquals(GAMESTATE.LOAD_LEVEL, Game.s_game_state);
        Frame();
        assertEquals(GAMESTATE.GAME_PLAY, Game.s_game_state);
        assertEquals(0, Game._game_play_state);
        assertEquals(0, ASpriteInstance.s_armiesCounter_defenceFails);
    }

    static void Tap(ASpriteInstance on)
    {
        // The world position plus the camera offset, shifted right by 8, gives screen pixels; the
        // tap lands 10 px above that point.
        s_game.pointerPressed((on.m_posX + Game.s_pLevel.m_posX) >> 8, ((on.m_posY + Game.s_pLevel.m_posY) >> 8) - 10);
        Frame();
    }

    @Test
    public void camera_followsTheCursorWithinTheMap_tapsMoveAndSelect_backClosesTheList()
    {
        // centred on the cursor at the start, then held at the map's far corner
        assertEquals(DEF.SV_W / 2, (Game.s_pCursor.m_posX + Game.s_pLevel.m_posX) >> 8);
        assertEquals(DEF.SV_H / 2, (Game.s_pCursor.m_posY + Game.s_pLevel.m_posY) >> 8);
        // 400 frames each way take the cursor far enough that the camera stops at the map's edge.
        // The level offset then equals the screen size minus the map size in pixels, in fixed
        // point.
        Hold(GLLibConfig.keycodeRight, 400);
        Hold(GLLibConfig.keycodeDown, 400);
        assertEquals((DEF.SV_W - Game.s_nMapSizeX * DEF.TILE_W) << 8, Game.s_pLevel.m_posX);
        assertEquals((DEF.SV_H - Game.s_nMapSizeY * DEF.TILE_H) << 8, Game.s_pLevel.m_posY);

        ASpriteInstance site = Marker(3);
        // The first tap only moves the cursor onto the site. A second tap on the cursor opens its
        // list, and the back softkey, picked by softkeyOKOnLeft, closes it with nothing built.
        Tap(site);
        assertEquals(site.m_posX, Game.s_pCursor.m_posX);
        assertEquals(site.m_posY, Game.s_pCursor.m_posY);
        assertEquals(0, Game._game_play_state);
        Tap(Game.s_pCursor);
        assertEquals(MenuIndex.k_menu_ingame_build, Game._game_play_state);
        Press(GLLibConfig.softkeyOKOnLeft ? GLLibConfig.keycodeRightSoftkey : GLLibConfig.keycodeLeftSoftkey);
        assertEquals(0, Game._game_play_state);
        assertEquals(Objects.k_type_placeholder, site.m_type);
    }

    @Test
    public void aFramePaintsWithAListOpen()
    {
        SelectMarker(2);
        Image img = Image.createImage(480, 320);
        // PaintGamePlay draws into a 480 by 320 image; the pixel inside the build box must match
        // the HUD colour once alpha is masked off.
        Game.PaintGamePlay(img.getGraphics());
        int[] pixel = new int[1];
        img.getRGB(pixel, 0, 1, MenuBuild.k_box_x + 42, MenuBuild.k_box_y + 22, 1, 1);
        assertEquals(Game.k_hud_color, pixel[0] & 0xFFFFFF);
    }

    @Test
    public void aTapThatOpensAListDoesNotChooseItsFirstLine()
    {
        // Two taps and then an extra frame: the list must stay open and the site unbuilt.
        Tap(Marker(2));
        Tap(Game.s_pCursor);
        Frame();
        assertEquals(MenuIndex.k_menu_ingame_build, Game._game_play_state);
        assertEquals(Objects.k_type_placeholder, Marker(2).m_type);
    }

    /**
     * Two mended slips of UpdateTowerGarrison: it took a null unit when no worker was idle, and
     * counted a tower's archer twice in the barracks' pending requests.
     */
    @Test
    public void garrison_withNoIdleWorkerTheTowerWaits_thenItsArcherIsCountedOnceAtTheBarracks()
    {
        BuildTowerAndBarracks();
        ASpriteInstance tower = Marker(4), barracks = Marker(5);
        // At least two archers, so that one can leave while another stays.
        RunUntil("archers in the tower", 1000, () -> tower.m_data[Tower.k_data_archers_inside] >= 2);
        // Every state is saved and each worker is set to producing so none is idle; the tower then
        // runs 30 updates without sending anyone.
        int[] states = new int[Game.s_nPeople];
        for (int i = 0; i < Game.s_nPeople; i++)
        {
            states[i] = Game.s_aryPeople[i].m_data[0];
            if (Game.s_aryPeople[i].m_type == Objects.k_type_worker)
                Game.s_aryPeople[i].m_data[0] = Worker.k_state_producing;
        }
        tower.ProcessTowerOrder(Tower.k_order_leave_tower);
        int archers = tower.m_data[Tower.k_data_archers_inside], pending = barracks.m_data[Buildings.k_data_pending_requests];
        for (int i = 0; i < 30; i++)
            tower.UpdateTower();
        assertEquals(archers, tower.m_data[Tower.k_data_archers_inside]);
        assertNull(ArcherOut(4));

        // With the states restored, a worker is idle again. The tower sends one archer, its count
        // drops by one, and the barracks gains exactly one request.
        for (int i = 0; i < Game.s_nPeople; i++)
            Game.s_aryPeople[i].m_data[0] = states[i];
        for (int i = 0; i < 30 && ArcherOut(4) == null; i++)
            tower.UpdateTower();
        assertEquals(archers - 1, tower.m_data[Tower.k_data_archers_inside]);
        assertEquals(pending + 1, barracks.m_data[Buildings.k_data_pending_requests]);
        ASpriteInstance archer = ArcherOut(4);
        // The archer is updated on its own until it arrives and turns back into a worker, which
        // takes that one request away again.
        for (int i = 0; i < 3000 && archer.m_type == Objects.k_type_army; i++)
            Game.UpdateArmyUnit(archer);
        assertEquals(Objects.k_type_worker, archer.m_type);
        assertEquals(pending, barracks.m_data[Buildings.k_data_pending_requests]);
    }
}
