/*
 * Drives the building side of a level: painting the townhall and missing-resource marks, running
 * defensive towers, and running enemy outposts that send attack waves. A tower is a small state
 * machine in m_data[28] that is advanced by UpdateTower: it seeks the closest enemy, shoots one
 * projectile at a time, applies damage or slowing on impact, and in garrison state sends army
 * units out to another building. All towers share the static s_currentTower_EnemyUnit, so each
 * tower must set it from its own target index before touching it. Outposts count time in m_data[0]
 * and, after each wave delay, release units slot by slot, with more units in each later wave.
 * Positions use fixed point with 8 fractional bits, so a value is shifted right by 8 to get
 * pixels.
 */
package com.solsatra.android.SETT_ML;

import javax.microedition.lcdui.Graphics;

/**
 * Instances are shared by buildings, towers, outposts and people, and each role reads its own
 * meaning into the m_data slots.
 */
class ASpriteInstance {
    static Graphics g;

    //ATTRIBUTES
    int     m_fastID;
    int     m_nSprite;
    int     m_type;
    int     m_posX,m_posY;
    int     m_flags;
    int[]   m_data;

    static ASpriteInstance      s_townhallBuilding;
    static ASpriteInstance      s_pLevel;
    static int                  s_cursorObject;

    static ASprite[]            s_spriteLib;
    static ASpriteInstance      s_allyUnits_Barracks;

    static short s_aryBuildingParams[][];
    static short s_aryTowerData[];

    // The barracks (type 14) produces resource 13, every other tower consumes it
    static final void SetArchersProductsAndResources()
    {
        // Column 15 is the fallback resource that PaintNeededResources uses when a needed-resource
        // slot holds -1, and column 12 is the first of the three needed-resource slots; only rows
        // with a nonzero tower row in column 22 are changed, across the 23 building types.
        s_aryBuildingParams[14][15] = 13;
        for(int i = 0; i < 23; i++)
        {
            if((i != 14)&&(s_aryBuildingParams[i][22] != 0))
                s_aryBuildingParams[i][12] = 13;
        }
    }

    //--------------------------BUILDING METHODS---------------------------------------------------------------------------------------
    void PaintTownhall() {
        // Adds the level scroll offset before dropping the 8 fractional bits; for example 2560 + 0
        // gives pixel 10.
        int x = ((m_posX+s_pLevel.m_posX) >> 8) + 0;
        int y = ((m_posY+s_pLevel.m_posY) >> 8) + 0;

        // The selection is painted in two passes around the animation, with pass 1 before and pass
        // 2 after, so parts of it can sit behind the building and parts in front of it.
        if(s_cursorObject != -1){
            if(Game.GetCursorObject(s_cursorObject)==this)
                PaintCursorSelection(x, y, 1, 1, 44, 1);
        }

        PaintAnim();

        if(Game.s_aryTileset[Game._level] == 62)
            s_spriteLib[58].PaintFrame(0, x, y, 0);

        if(s_cursorObject != -1){
            if(Game.GetCursorObject(s_cursorObject)==this)
                PaintCursorSelection(x, y, 1, 1, 44, 2);
        }
    }

    /**
     * Marks each needed resource whose stock is below 1 with its icon and a red cross, stacking
     * the marks upward from (x, y).
     */
    void PaintNeededResources(int x, int y)
    {
        // Plain towers are skipped, but the barracks (type 14) is not, because BuildingIsTower is
        // called with false.
        if(BuildingIsTower(this, false))
            return;

        short[] params = s_aryBuildingParams[m_data[1]];

        for(int i = 0; i < 3; i++){

            int resource = params[12 + i];
            int resource_amount_needed = 1;

            // A value of -2 or 100 in a slot means there is nothing to show for it.
            if ((resource == -2) || (resource == 100))
                continue;

            // A -1 slot is resolved through column 15 only while m_data[27] is negative.
            if(resource == -1){
                if(m_data[27] >= 0)
                    continue;
                else
                    resource = params[15];
            }

            // The stock for need slot i is kept in m_data[6 + i], the same slots InitTower fills.
            if(m_data[6 + i] < resource_amount_needed){

                Game.PaintResourceIcon(resource, x, y, true);

                g.setColor(0xff0000);

                // red cross over the missing resource icon
                Game.DrawLine(x - 16 + 1, y + 16 - 1, x + 16 - 1, y -16 + 1);
                // Three lines one pixel apart give the cross a stroke 3 pixels thick.
                Game.DrawLine(x - 16 + 1, y + 16 - 2, x + 16 - 1, y -16 + 0);
                Game.DrawLine(x - 16 + 1, y + 16, x + 16 - 1, y -16 + 2);

                // Each further mark goes 47 pixels higher.
                y -= 16 + 31;
            }
        }
    }

    //TOWER FUNCTIONS------------------------------------------------------------------------------------------------------------
    // Tower data slots: 28 attack state, 29 attack timer, 30 garrison timer, 31 target index,
    // 32 quantity, 33/34 arrow position, 35/36 arrow destination, 37/38 arrow speed
    static int s_towersCounter;
    /**
     * This is written by SetTowerEnemyInstance and read by every tower method that targets an
     * enemy; it is only valid for the tower that set it last.
     */
    static ASpriteInstance s_currentTower_EnemyUnit;

    static void InitTowerVariables()
    {
        s_currentTower_EnemyUnit = null;
        s_towersCounter = 0;
    }

    static void FreeTowerVariables()
    {
        s_currentTower_EnemyUnit = null;
    }

    /**
     * Every tower counts itself here, and UpdateTowerGarrison does nothing while only one tower is
     * counted.
     */
    void InitTower(int initial_order)
    {
        s_towersCounter++;
        m_data[31] = -1;
        m_data[30] = 0;
        // The barracks takes the whole global stock of resource 13 as its unit count and empties
        // the pool, while any other tower starts with one unit.
        if(m_data[1] == 14)
        {
            m_data[32] = Game.s_resources[13];
            m_data[9] = Game.s_resources[13];
            Game.s_resources[13] = 0;
        }
        else
        {
            m_data[32] = 1;
            m_data[6] = 1;
        }
        if(initial_order != -1)
            ProcessTowerOrder(initial_order);
    }

    void UpdateTower()
    {
        // State 0 or no units left freezes the tower entirely, including its timer.
        if((m_data[28] == 0)||(m_data[32] <= 0))
            return;

        // The barracks runs its garrison sending on every update whatever its state.
        if(m_data[1] == 14)
            UpdateTowerGarrison();

        // When m_data[0] is 6 the tower is forced into garrison state 3 and its projectile is
        // dropped.
        if((m_data[0]==6)&&(m_data[28] != 3))
        {
            ProcessTowerOrder(3);
            RemoveTowerArrow();
        }

        // m_data[29] is a countdown that is shared by seeking, the attack cooldown and the order
        // switch, which resets it to 0.
        m_data[29] -= GetGameSpeed();

        switch(m_data[28])
        {
        case 1:
            // The shared enemy pointer must be reloaded from this tower's own target index before
            // the state handlers dereference it.
            SetTowerEnemyInstance();
            ProcessTowerLookingForEnemy();
            break;
        case 2:
            SetTowerEnemyInstance();
            ProcessTowerAttack();
            break;
        case 3:
            UpdateTowerGarrison();
            break;
        }
    }

    boolean ProcessTowerOrder(int order)
    {
        int pendingOrder = m_data[28];

        m_data[28] = order;
        m_data[29] = 0;

        switch(order)
        {
        case 0:
        case 1:
            break;
        case 2:
            RemoveTowerArrow();
            m_data[29] = 0;
            break;
        case 3:
            // Only non-barracks towers pay this resource when switched to garrison.
            if(m_data[1] != 14)
                ModifyBuildingResources(0, -1);
            break;
        default:
            return false;
        }
        return true;
    }

    final void ProcessTowerLookingForEnemy()
    {
        // Seeking runs once every 5 ticks, not on every update.
        if(m_data[29] <= 0)
        {
            m_data[29] = 5;
            // Multiplication comes before the shift, so a range of 3 gives 3*16 = 48 pixels, which
            // is 12288 in fixed point.
            int seek_range = GetTowerData(2) * 16 << 8;
            if(SetTowerTarget(GetClosestEnemy(m_posX, m_posY, seek_range, this)))
                ProcessTowerOrder(2);
        }
    }

    // Returns true when the target was lost and the tower went back to seeking
    boolean CheckTowerTarget()
    {
        // The -1 test must come first, because with no target the shared pointer is null and the
        // later calls would dereference it.
        if((m_data[31] == -1)||(!s_currentTower_EnemyUnit.IsAttackableByTower(this))||(IsTowerTargetOutOfRange()))
        {
            RemoveTowerArrow();
            m_data[31] = -1;
            ProcessTowerOrder(1);
            return true;
        }
        return false;
    }

    void ProcessTowerAttack()
    {
        // Attacks only run while m_data[0] is 4.
        if(m_data[0] != 4)
            return;

        if(CheckTowerTarget())
            return;

        UpdateTowerArrow();

        // A new shot needs both the cooldown to have expired and the previous projectile to have
        // landed, so a tower never has two in flight.
        if((m_data[29] <= 0)&&(TowerArrowIsOff()))
        {
            m_data[29] = GetTowerData(3) + Game.Math_Rand(0, 3) - 1;

            int cool_down_multiplyer = 100;
            // Each extra unit adds 40% to the divisor; with a base of 30 ticks, 1 unit gives
            // 30*100/100 = 30 and 3 units give 30*100/180 = 16.
            int cool_down_divisor = (m_data[32] - 1) * 40 + 100;

            m_data[29] = (m_data[29] * cool_down_multiplyer) / cool_down_divisor;

            ShootTowerArrow();
        }
    }

    void UpdateTowerArrow()
    {
        if(TowerArrowIsOff())
            return;

        // The velocity was fixed at launch, so the projectile keeps flying toward the stored
        // destination even if the enemy moves.
        int mov_x = m_data[37] * GetGameSpeed();
        int mov_y = m_data[38] * GetGameSpeed();

        m_data[33] += mov_x;
        m_data[34] += mov_y;

        // The size of this step is passed as the tolerance in each axis.
        boolean target_reached = Game.ArePointsCloseRectangle(m_data[35], m_data[36], m_data[33], m_data[34], (mov_x>=0)?mov_x:-mov_x, (mov_y>=0)?mov_y:-mov_y);

        if(target_reached)
        {
            // Damage and slowing apply only to a living target, but the impact effects are still
            // drawn at its position.
            boolean target_unit_is_alive = (!s_currentTower_EnemyUnit.IsDead());
            int tower_damage = GetTowerData(1);

            if((target_unit_is_alive)&&(s_currentTower_EnemyUnit.m_data[38] == 1))
                AddEffect(47, 5, s_currentTower_EnemyUnit.m_posX, s_currentTower_EnemyUnit.m_posY);


            boolean isSplashDamage = (GetTowerData(6) != 0);
            if(isSplashDamage)
            {
                if(target_unit_is_alive)
                    s_currentTower_EnemyUnit.ReceiveSplashDamage(tower_damage, this, GetTowerData(5));

                AddEffect(47, 6, s_currentTower_EnemyUnit.m_posX, s_currentTower_EnemyUnit.m_posY);
                Game.SoundPlay(0, 24, 5);
            }
            else
            {
                if(target_unit_is_alive)
                    s_currentTower_EnemyUnit.ReceiveDamage(tower_damage, this);
            }

            // Column 8 is a slow percentage; with 25 and a base speed of 400, m_data[4] becomes
            // 75*400/100 = 300, and slots 26 and 27 are scaled the same way.
            int slow_enemy_percents = GetTowerData(8);
            if(slow_enemy_percents != 0)
            {
                if(target_unit_is_alive)
                {
                    int enemy_base_speed = s_currentTower_EnemyUnit.GetArmyData(5);
                    // only slow down units that are not slowed yet
                    if(enemy_base_speed == s_currentTower_EnemyUnit.GetMovingSpeed())
                    {
                        s_currentTower_EnemyUnit.m_data[4] = ((100 - slow_enemy_percents) * enemy_base_speed) / 100;
                        s_currentTower_EnemyUnit.m_data[26] *= (100 - slow_enemy_percents);
                        s_currentTower_EnemyUnit.m_data[26] /= 100;
                        s_currentTower_EnemyUnit.m_data[27] *= (100 - slow_enemy_percents);
                        s_currentTower_EnemyUnit.m_data[27] /= 100;
                    }
                }
                // A slowing tower drops its target after each hit, so CheckTowerTarget sends it
                // back to seeking on the next attack update.
                m_data[31] = -1;
                AddEffect(47, 4, s_currentTower_EnemyUnit.m_posX, s_currentTower_EnemyUnit.m_posY);
            }

            // Clearing the velocity marks the projectile as gone, which lets the next shot be
            // fired.
            RemoveTowerArrow();
        }
    }

    void UpdateTowerGarrison()
    {
        // Needs units left and at least two towers counted by InitTower.
        if((m_data[32] == 0)||(s_towersCounter <= 1))
            return;

        boolean is_the_barracks = (m_data[1] == 14);

        m_data[30] -= GetGameSpeed();

        if(m_data[30] <= 0)
        {
            // Sends one unit at most every 10 ticks.
            m_data[30] = 10;

            ASpriteInstance target = null;
            // In garrison state a non-barracks tower sends units to the barracks if there is one,
            // otherwise to the townhall; the barracks always sends to the townhall.
            if(m_data[28] == 3)
                target = (!is_the_barracks && s_allyUnits_Barracks != null)?(s_allyUnits_Barracks):(s_townhallBuilding);
            else
                target = GetTargetBuildingForDelivery(13, this);

            if(target != null)
            {
                if(is_the_barracks)
                    ModifyBuildingProduct(-1);
                else
                {
                    ModifyBuildingResources(0, -1);

                    if(target != s_townhallBuilding)
                        target.m_data[12]++;
                }

                if(target!=s_townhallBuilding)
                    target.m_data[12]++;

                // The new unit records its source fastID in slot 5 and its destination fastID in
                // slot 6 before order 4 is given.
                ASpriteInstance createArmy = CreateGarrisonArmyUnit(0);
                createArmy.m_data[5]=m_fastID;
                createArmy.m_data[6]=target.m_fastID;

                createArmy.ProcessArmyOrder(4);
                // Once the last unit has left, the tower goes back to seeking.
                if(m_data[32] <= 0)
                {
                    RemoveTowerArrow();
                    ProcessTowerOrder(1);
                }
            }
        }
    }

    static ASpriteInstance CreateGarrisonArmyUnit(int kind)
    {
        // A return of -1 means no free character slot, and the caller then gets null.
        int character_index = Game.GetFreeCharacter(29,0);

        if(character_index == -1)
            return null;

        ASpriteInstance character = Game.s_aryPeople[character_index];

        character.m_data[35] = kind;
        character.m_data[2] = 0;
        character.m_nSprite = character.GetArmyData(0);
        // Type 20 is the type that GetClosestEnemy scans, although IsAttackableByTower decides
        // which ones can be targeted.
        character.m_type = 20;
        character.InitArmy(-1, 0, 1, -1);
        // Slot 4 is the one the slowing code in UpdateTowerArrow rewrites from the base speed.
        character.m_data[4]=512;

        return character;
    }

    void ShootTowerArrow()
    {
        // the arrow leaves from the top of the tower and aims above the enemy's feet
        m_data[33] = m_posX;
        // The offset 15360 is 60 pixels and 3328 is 13 pixels.
        m_data[34] = m_posY - 15360;

        m_data[35] = s_currentTower_EnemyUnit.m_posX;
        m_data[36] = s_currentTower_EnemyUnit.m_posY - 3328;

        int distx = m_data[35] - m_data[33];
        int disty = m_data[36] - m_data[34];
        // The squares are taken in long, because a 200 pixel offset is 51200 in fixed point and
        // its square already passes the int range.
        int len = Game.Math_Sqrt(((long)distx)*distx + ((long)disty)*disty);

        int moving_speed = GetTowerData(4);
        // The velocity is scaled to the tower's speed column, shifted by 8; with a zero length it
        // stays zero, so the shot counts as already finished.
        if(len>0)
        {
            m_data[37] = (distx * moving_speed << 8)/len;
            m_data[38] = (disty * moving_speed << 8)/len;
        }
        else
        {
            m_data[37] = 0x00;
            m_data[38] = 0x00;
        }
        int sound = 21;
        int priority = 5;
        // Fire-arrow towers (column 7) play sound 22 and range towers play 23; explosive towers
        // are silent at launch, and splash hits play sound 24 on impact.
        if(GetTowerData(m_data[1], 7) != 0){sound = 22; priority = 5;}
        else
        if(ASpriteInstance.BuildingIsRangeTower(this))
        {
            sound = 23; priority = 5;
        }
        if(!BuildingIsExplosiveTower(this))
            Game.SoundPlay(0, sound, priority);
    }

    void RemoveTowerArrow()
    {
        m_data[37] = 0;
        m_data[38] = 0;
    }

    final boolean TowerArrowIsOff()
    {
        return (m_data[37] == 0x00 && m_data[38] == 0x00);
    }

    boolean SetTowerTarget(int enemy_id)
    {
        if(enemy_id == -1)
            return false;

        m_data[31] = enemy_id; //set enemy instance in data
        SetTowerEnemyInstance();    //set reference enemy instance
        return true;
    }

    void SetTowerEnemyInstance()
    {
        if(m_data[31] != -1)
            s_currentTower_EnemyUnit = Game.s_aryPeople[m_data[31]];
        else
            s_currentTower_EnemyUnit = null;
    }

    static int GetClosestEnemy(int x, int y, int range, ASpriteInstance tower)
    {
        int found = -1;
        // Starting at the range means only enemies strictly closer than the range are found, and
        // on equal distance the lower index is kept.
        int found_dist = range;

        for(int i = 0; i < Game.s_nPeople; i++)
        {
            ASpriteInstance character = Game.s_aryPeople[i];
            if(character.m_type == 20)
            {
                if(character.IsAttackableByTower(tower))
                {
                    int distance = Game.Math_Sqrt(((long)(x-character.m_posX))*(x-character.m_posX) + ((long)(y-character.m_posY))*(y-character.m_posY));
                    if(distance < found_dist)
                    {
                        found = i;
                        found_dist = distance;
                    }
                }
            }
        }
        return found;
    }

    int GetTowerData(int param)
    {
        return GetTowerData(m_data[1],param);
    }

    static int GetTowerData(int type, int param)
    {
        // Column 22 picks a row of 11 values in s_aryTowerData, with param as the column, so row 0
        // can never describe a tower.
        short tower_data_row = s_aryBuildingParams[type][22];

        int modifier_percents = 0;

        int value = s_aryTowerData[tower_data_row * 11 + param];

        if(modifier_percents!=0)
            value = (value * (100 + modifier_percents)) / 100;

        return value;
    }

    final boolean IsTowerTargetOutOfRange()
    {
        int range = GetTowerData(2) * 16 << 8;
        int distance = Game.Math_Sqrt(((long)(m_posX - s_currentTower_EnemyUnit.m_posX)) *
                (m_posX - s_currentTower_EnemyUnit.m_posX)
                +((long)(m_posY - s_currentTower_EnemyUnit.m_posY)) *
                (m_posY - s_currentTower_EnemyUnit.m_posY));


        // Equal distance still counts as in range, while GetClosestEnemy needs strictly less, so a
        // target at exactly the range is kept but would not be acquired.
        if(distance > range)
            return true;
        return false;
    }

    static final boolean BuildingIsTower(ASpriteInstance building, boolean true_on_barracks)
    {
        return BuildingIsTower(building.m_data[1], true_on_barracks);
    }

    static final boolean BuildingIsTower(int type, boolean true_on_barracks)
    {
        boolean is_tower = (s_aryBuildingParams[type][22] != 0);
        // The barracks counts as a tower only when the caller asks for it.
        is_tower = is_tower && (true_on_barracks || (type != 14));
        return is_tower;
    }

    static boolean BuildingIsExplosiveTower(ASpriteInstance building)
    {
        short tower_data_row = s_aryBuildingParams[building.m_data[1]][22];
        return (tower_data_row == 4);
    }

    static boolean BuildingIsRangeTower(ASpriteInstance building)
    {
        short tower_data_row = s_aryBuildingParams[building.m_data[1]][22];
        return (tower_data_row == 3);
    }

    static void PaintTowerArrows()
    {
        for(int i = 0; i < Game.s_nEndMarkersCount; i++)
        {
            ASpriteInstance tower = Game.s_aryRoadMarkers[i];
            // Towers are found among the road markers with type 5, including the barracks.
            if(tower.m_type != 5)
                continue;

            if(!BuildingIsTower(tower, true))
                continue;

            if(tower.TowerArrowIsOff())
                continue;

            int arrow_x, arrow_y;
            int arrow_head_x, arrow_head_y;

            arrow_x = tower.m_data[33];
            arrow_y = tower.m_data[34];

            // The tip is one step of velocity ahead of the tail, so the drawn length grows with
            // the projectile speed.
            arrow_head_x = arrow_x + tower.m_data[37];
            arrow_head_y = arrow_y + tower.m_data[38];

            //BEGIN CANNON: parabolic trajectory
            int parabolic_factor = GetTowerData(tower.m_data[1], 10);
            if(parabolic_factor!=0)
            {
                int shoot_distance = Game.Math_Sqrt(((long)(tower.m_posX - tower.m_data[35]))*
                        (tower.m_posX - tower.m_data[35])+((long)(tower.m_posY - tower.m_data[36]))*
                        (tower.m_posY - tower.m_data[36]));

                int distance_factor = (shoot_distance >> 5) * parabolic_factor;
                int remaining_distance = Game.Math_Sqrt(((long)(arrow_x - tower.m_data[35]))*(arrow_x - tower.m_data[35])
                        +((long)(arrow_y - tower.m_data[36]))*(arrow_y - tower.m_data[36]));
                // The angle runs from about -180 degrees at launch to 0 at impact, so the sine
                // lifts the projectile most at mid flight; halfway gives -90.
                int arrow_angle = (-180 * remaining_distance) / shoot_distance;
                arrow_y += (Game.Math_Sin(GLLib.Math_DegreeToFixedPointAngle(arrow_angle)) * distance_factor)>> 8;

                remaining_distance = Game.Math_Sqrt(((long)(arrow_head_x - tower.m_data[35]))*(arrow_head_x - tower.m_data[35])
                        +((long)(arrow_head_y- tower.m_data[36]))*(arrow_head_y - tower.m_data[36]));
                arrow_angle = (-180 * remaining_distance) / shoot_distance;
                arrow_head_y += (Game.Math_Sin(GLLib.Math_DegreeToFixedPointAngle(arrow_angle)) * distance_factor)>> 8;
            }
            //END CANNON

            int arrow_spear_x = arrow_head_x - ((arrow_head_x - arrow_x)>>3);
            int arrow_spear_y = arrow_head_y - ((arrow_head_y - arrow_y)>>3);

            // Converted to screen pixels only after the arc is added, because the arc works in
            // fixed point.
            arrow_head_x = ((s_pLevel.m_posX+arrow_head_x) >> 8) + 0;
            arrow_head_y = ((s_pLevel.m_posY+arrow_head_y) >> 8) + 0;
            arrow_spear_x = ((s_pLevel.m_posX+arrow_spear_x) >> 8) + 0;
            arrow_spear_y = ((s_pLevel.m_posY+arrow_spear_y) >> 8) + 0;

            // Splash towers draw a sprite instead of lines, and fire towers draw lines with a
            // flame sprite on the tip.
            if(GetTowerData(tower.m_data[1], 6) != 0)
                PaintTowerExplosionArrow(arrow_head_x, arrow_head_y, arrow_spear_x, arrow_spear_y);
            else
            {
                g.setColor(0xe3a619);
                Game.DrawLine(((s_pLevel.m_posX+arrow_x) >> 8) + 0, ((s_pLevel.m_posY+arrow_y) >> 8) + 0, arrow_spear_x, arrow_spear_y);
                g.setColor(0xffffff);
                Game.DrawLine(arrow_spear_x, arrow_spear_y, arrow_head_x, arrow_head_y);
                if(GetTowerData(tower.m_data[1], 7) != 0)
                    PaintTowerFireArrow(arrow_head_x, arrow_head_y, arrow_spear_x, arrow_spear_y);
            }
        }
    }

    static final void PaintTowerFireArrow(int arrow_head_x, int arrow_head_y, int arrow_spear_x, int arrow_spear_y)
    {
        int direction = GetRoadDirection(arrow_spear_x, arrow_spear_y, arrow_head_x, arrow_head_y, false);
        s_spriteLib[47].PaintAnim(GetDirectionAnim(0, direction),Game.GetFrameCounter(), arrow_head_x, arrow_head_y);
    }

    static final void PaintTowerExplosionArrow(int arrow_head_x, int arrow_head_y, int arrow_spear_x, int arrow_spear_y)
    {
        int direction = GetRoadDirection(arrow_spear_x, arrow_spear_y, arrow_head_x, arrow_head_y, false);
        s_spriteLib[47].PaintAnim(GetDirectionAnim(7, direction),Game.GetFrameCounter(), arrow_head_x, arrow_head_y);
    }

    //---------------------------------------OUTPOST FUNCTIONS-----------------------------------------------------------------------------------------------------------------------------------------------
    // Outpost data slots: 0 wait timer, 1 waves sent, 2 waves type, 3 current slot, 4 units sent in the current slot
    static void InitOutpostVariables()
    {
    }

    static void FreeOutpostVariables()
    {
    }

    void ResetOutpost()
    {
        // A wave type of -1 leaves the outpost idle, because UpdateOutpost returns on a negative
        // type.
        SetAttackWavesType(-1);
    }

    void SetAttackWavesType(int waves_type)
    {
        m_data[4] = 0;
        m_data[1] = 0;
        m_data[3] = 0;
        m_data[2] = waves_type;
        m_data[0] = 0;
    }

    void UpdateOutpost()
    {
        // While flag 0x400000 is set, the slot counters and the timer are reset on every update,
        // so nothing is sent.
        if((m_flags & 0x400000) != 0)
        {
            InitOutpostSending();
            m_data[0] = 0;
        }
        else
        {
            // m_data[5] holds the fastID that sent units are given as their destination, and 0
            // means there is none.
            if(m_data[5] == 0)
                return;
            if(m_data[2] < 0)
                return;

            int old_time = m_data[0];
            m_data[0] += GetGameSpeed();
            int timer = m_data[0] - GetAttackWaveData(0);
            if(timer >= 0)
            {
                // The wave starts only on the tick that first crosses the delay in column 0, and
                // the wave count goes up before any unit leaves.
                if(old_time < GetAttackWaveData(0))
                {
                    InitOutpostSending();
                    m_data[1]++;
                    Game.SoundPlay(0, 26, 2);
                    Game.AddNewLogMessage(7, 161, m_posX,m_posY,-1);
                }

                // A unit leaves when the next step would carry the timer past a multiple of 30; at
                // speed 2 a timer of 28 gives 0 then 1, so one unit is sent.
                if(((timer / 30) != (timer + GetGameSpeed()) / 30))
                {
                    if(SendOutpostUnit())
                        m_data[0] = 0;
                }
                UpdateSpriteAnim();
            }
        }

    }

    final void InitOutpostSending()
    {
        m_data[4] = 0;
        m_data[3] = 0;
    }

    // Returns true when the wave is finished or no unit could be created
    final boolean SendOutpostUnit()
    {
        // Slots with zero units are skipped, and reaching slot 3 ends the wave.
        while((m_data[3] < 3) && (GetOutpostCurrentSlotUnits() == 0))
            m_data[3]++;

        if(m_data[3] >= 3)
            return true;

        ASpriteInstance boss = CreateOutpostArmyUnit(GetOutpostCurrentSlotType(), 1, 0);
        if(boss == null)
            return true;

        boss.m_data[5] = m_fastID;
        boss.m_data[6] = m_data[5];
        // Slot 42 holds the outpost's fastID, which is used as an index into s_aryRoadMarkers both
        // here and in GetEnemyEscapeBuildingFastID.
        boss.m_data[42] = m_fastID;

        if(IsABossKind(boss.m_data[35]))
            Game.s_aryRoadMarkers[boss.m_data[42]].RunEvent(50,-1,-1);

        boss.ProcessArmyOrder(5);

        m_data[4]++;

        // Moves to the next slot once this one has sent all its units for the current wave.
        if(m_data[4] >= GetOutpostCurrentSlotUnits())
        {
            m_data[4] = 0;
            m_data[3]++;
        }
        return false;
    }

    final int GetEnemyEscapeBuildingFastID()
    {
        return Game.s_aryRoadMarkers[m_data[42]].m_data[6];
    }

    final ASpriteInstance GetOutpostEnemyBoss()
    {
        if(m_data[7] <= 0)
            return null;
        return Game.GetObjectFromPool(m_data[7]);
    }

    final int GetOutpostCurrentSlotType()
    {
        // Wave data holds the delay at index 0, then three values per slot s: type at 1+3s, base
        // count at 2+3s and growth per wave at 3+3s.
        return GetAttackWaveData(1 + (m_data[3] * 3));
    }

    int GetOutpostSlotUnitsAmount(){
        // Sums only the base counts, without growth, and gives 0 when no wave type is set.
        int slot_bosses = 0;
        if( m_data[2] != -1)
            for(int i = 0; i < 3; i++)
                slot_bosses += GetAttackWaveData(2 + (i * 3));
        return slot_bosses;
    }

    int GetOutpostCurrentSlotUnits(){
        // The count grows with the waves sent; with a base of 2 and growth of 1, the first wave
        // already sends 3 because m_data[1] is raised before sending.
        return (GetAttackWaveData(2 + (m_data[3] * 3)) + (m_data[1] * GetAttackWaveData(3 + (m_data[3] * 3))));
    }
}
