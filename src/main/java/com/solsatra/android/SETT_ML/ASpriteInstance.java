/*
 * Models armies, bonus pickups and buildings in one class, keeping each object's changing values
 * in fixed slots of the int array m_data and the data shared by all objects in static tables. Army
 * control runs through ProcessArmyOrder, which stores the order and picks a state, route and
 * animation. ProcessWaiting and ReceiveDamage call it with a new order when a wait timer runs out
 * or health reaches zero. Static helpers read s_aryArmyData and the rows of s_aryBuildingParams to
 * get animations, costs, production times and unlock rules, often adjusted through
 * Game.ReturnUpgradedValue. UpdateBuilding dispatches on m_data[0] for construction, production
 * and demolition, and hands delivery jobs to idle workers held in the building's transport slots;
 * InitBuildingStats must allocate the counters before CreateBuilding or IsBuildingAllowed index
 * them.
 */
package com.solsatra.android.SETT_ML;

class ASpriteInstance
{
    /**
     * Index into s_spriteLib used when painting; order 1 sets it from army data 0, and a unit
     * turned back into a worker takes s_aryWorkerData[0].
     */
    int m_nSprite;

    /**
     * Fixed point with 8 fractional bits: UpdateBonus gets a tile as (m_posX/32)>>8, so m_posX
     * 16384 gives 512>>8, which is tile 2.
     */
    int m_posX;
    int m_posY;
    int m_type;
    int m_flags;

    /**
     * Slots mean different things per object kind; for armies, m_data[0] is read as the state, [2]
     * the current order, [3] the direction, [4] the speed, [35] the army kind, [38] the
     * first-phase counter, [39] health, [40] the hit-blink countdown and [41] the wait timer.
     */
    int[] m_data;

    static boolean  s_debugArmiesActions = false;

    /**
     * Its position is added to a unit's position when the health bar is drawn, turning world
     * coordinates into screen coordinates.
     */
    static ASpriteInstance   s_pLevel;

    static boolean s_cursorNeedsUpdate;

    /**
     * One row per building type; 100 in columns 5, 6 and 8 marks an empty requirement or link, so
     * callers test for 100 instead of -1.
     */
    static short[][] s_aryBuildingParams;
    static short[][] s_aryProductParams;

    /**
     * Both arrays hold 23 entries, one per building type: the amount counts finished buildings,
     * and the flags mark types already listed by AppendAllowedBuildings.
     */
    static byte[]  s_aryBuildingsAmount;
    static byte[]  s_aryBuildingsFlags;
    static int     s_totalFoodConsumption;
    static int     s_totalFoodIncome;
    static ASpriteInstance     s_townhallBuilding;
    /**
     * Set by CreateBuilding whenever a building of type 14 is completed.
     */
    static ASpriteInstance     s_allyUnits_Barracks;
    static int      s_armiesCounter_killedEnemies;


    static ASprite[] s_spriteLib;
    /**
     * Nine shorts per army kind, read through GetArmyData(kind, param).
     */
    static short[] s_aryArmyData;
    static short[] s_aryWorkerData;


    /**
     * The order is stored in m_data[2] and the wait timer is cleared before the switch, so even an
     * unrecognised order (the default branch, which returns false) replaces the previous order.
     */
    boolean ProcessArmyOrder(int order)
    {	// translates each order into a state

        boolean state_changed = true;

        // Kept so the death order can tell whether the unit died while under order 10.
        int prevOrder = m_data[2];
        m_data[2] = order;
        m_data[41] = 0;

        switch (order)
        {
            case 0:
                SetObjState(7);
                SetAnim( GetArmyAnim() );
                break;
            case 1:
            {
                if (s_debugArmiesActions)
                {
                }
                m_nSprite = GetArmyData(0);
                SetAnim( GetArmyAnim() );

                if (IsABossKind(m_data[35]) )
                {
                    // Bosses keep their kind and sprite and only gain this flag bit, while every
                    // other kind reverts to a worker below.
                    m_flags |= 0x800000;
                }
                else
                {
                    // turn the army back into a plain worker
                    m_type = 29;
                    SetObjState(0);
                    m_data[1] = 0;
                    m_data[35] = 0;
                    // m_data[4] is the movement speed that ReceiveDamage and orders 7 and 11 also
                    // overwrite.
                    m_data[4] = 512;
                    m_nSprite = s_aryWorkerData[0];
                    SetAnim(0);
                }

            }
            break;

            case 2:
            {
                if (s_debugArmiesActions)
                {
                }

                // the unit dies
                m_data[0] = 5;
                // State 5 makes IsDead true, so later damage is ignored unless it is negative.
                m_data[39] = 0;
                SetAnim( GetArmyAnim() );

                // A unit dying under order 10 keeps that order and skips the kill count and the
                // sound; PaintArmy draws no body for order 10.
                if (prevOrder == 10)
                {
                    m_data[2] = 10;
                    break;
                }


                if (m_data[36] == 1)
                    s_armiesCounter_killedEnemies++;

                Game.SoundPlay(0, 25, 3);

            }
            break;

            case 3:
            {
                // negative damage heals the unit
                ReceiveDamage( -GetArmyData(3) , this);
                m_data[40] = 0;
                SetObjState(7);
                SetAnim( GetArmyAnim() );
            }
            break;

            case 4:
            {
                if (s_debugArmiesActions)
                {
                }
                // Orders 4 and 5 both route from m_data[5] to m_data[6]; order 8 below walks the
                // same pair in reverse.
                InitRoadMovement(m_data[5], m_data[6], false);
            }
            break;

            case 5:
            {
                if (s_debugArmiesActions)
                {
                }
                InitRoadMovement(m_data[5], m_data[6], false);
            }
            break;

            case 6:
            {
                if (s_debugArmiesActions)
                {
                }
                SetObjState(4);
                SetAnim( GetArmyAnim() );
            }
            break;


            case 7:
            {
                int    escapePort = GetEnemyEscapeBuildingFastID();

                if (s_debugArmiesActions)
                {
                }

                // Army data 5 is the speed, halved by GetArmyData while the first phase lasts, so
                // 6 becomes 3.
                m_data[4] = GetArmyData(5);

                InitRoadMovement(m_data[6], escapePort, false);

                // Destroyers keep their own sprite while fleeing; other kinds switch sprite and
                // use animation base 0, which GetArmyAnim also picks for order 7.
                if (!IsDestroyer( m_data[35] ))
                {
                    m_nSprite = 59;
                    SetAnim( GetDirectionAnim(0, m_data[3]) );

                    Game.SoundPlay(0, 27, 4);
                }
            }
            break;


            case 8:
            {
                if (s_debugArmiesActions)
                {
                }
                SetObjState(1);
                // Starts the path at the marker index that Game finds for m_data[9] on this route.
                StartPath( m_data[6], m_data[5], Game.GetMarkerIndexInPath(m_data[6],m_data[5],m_data[9]), false);
            }
            break;


            case 10:
            {

                SetObjState(7);
                SetAnim( GetArmyAnim() );
            }
            break;

            case 11:
            {
                int    escapePort = GetEnemyEscapeBuildingFastID();

                if (s_debugArmiesActions)
                {
                }

                // Fires event 50 on the marker the unit leaves from before it starts moving.
                Game.s_aryRoadMarkers[m_data[6]].RunEvent(50, -1, -1);

                m_data[4] = GetArmyData(5);

                InitRoadMovement(m_data[6], escapePort, false);
            }
            break;

            default:
                state_changed = false;
                break;
        }

        return state_changed;
    }




    /**
     * m_data[41] grows by the game speed each call and is cleared by every new order; a plain unit
     * at speed 2 reaches the 20 threshold after 10 calls.
     */
    void ProcessWaiting()
    {
        if (s_debugArmiesActions)
        {
        }

        m_data[41] += GetGameSpeed();

        int time_to_wait = 20;

        // For ship and siege bosses the timer is forced each call, so they leave on the first call
        // once the marker's m_data[3] is at least 3, and otherwise never.
        if ( IsShipBossKind( m_data[35] ) ||  IsSiegeBossKind( m_data[35] ))
        {
            time_to_wait = 100;

            // bosses only move on once enough armies are gathered at the marker
            if (Game.s_aryRoadMarkers[m_data[6]].m_data[3] >= 3)
            {
                m_data[41] = time_to_wait;
            }
            else
                m_data[41] = 0;
        }
        else if (IsRunningShipBossKind( m_data[35] ))
        {
            // Running ship bosses leave on their first call.
            time_to_wait = 0;
        }


        if (m_data[41] >= time_to_wait)
        {
            int    escapePort = GetEnemyEscapeBuildingFastID();

            // With no escape building the unit gets order 1: non-bosses turn back into workers,
            // and bosses also fire event 49 on marker m_data[42].
            int nextAction = 1;

            if (escapePort != 0)
            {
                if (IsShipBossKind( m_data[35] )  || IsRunningShipBossKind( m_data[35] )  || IsSiegeBossKind( m_data[35] ))
                {
                    nextAction = 11;
                }
                else
                {
                    nextAction = 7;
                }
            }
            else if (IsABossKind(m_data[35]) )
            {
                Game.s_aryRoadMarkers[ m_data[42] ].RunEvent( 49, -1 , -1 );
            }

            ProcessArmyOrder(nextAction);
        }
    }




    /**
     * Only people of type 20 that the attacker can hit are checked, centred on this instance's
     * position, and this instance is not excluded from the loop. The radius is in tiles and is
     * scaled by the 32 by 16 tile size into fixed point, so a radius of 2 passes 16384 and 8192.
     */
    void ReceiveSplashDamage(int damage, ASpriteInstance attacker, int radius)
    {
        for (int i = 0; i < Game.s_nPeople; ++i )
        {
            ASpriteInstance pPerson = Game.s_aryPeople[i];
            if ( pPerson.m_type == 20 )
            {
                if (pPerson.IsAttackableByTower(attacker))
                {
                    // check radius

                    if ( Game.ArePointsCloseRectangle( m_posX, m_posY, pPerson.m_posX, pPerson.m_posY,  (radius*32)<<8, (radius*16)<<8 ))
                        pPerson.ReceiveDamage(damage, attacker);
                }
            }
        }
    }






    /**
     * With a defence bonus of 4, 50 damage becomes (100-20)*50/100 = 40, or 40>>3 = 5 while the
     * first phase lasts. The final value is clamped to the remaining health, so health lands
     * exactly on 0 and triggers order 2.
     */
    void ReceiveDamage(int damage, ASpriteInstance attacker)
    {
        // negative damage heals, and is allowed on dead units too
        if ( (0 > damage) || (!IsDead()) )
        {
            int inflicted_damage = damage;

            if (0 <= damage)
            {
                int def_bonus = GetArmyData( 4 );

                inflicted_damage = ((100-def_bonus*5) * damage) / 100;

                if (0 < m_data[ 38 ])
                {
                    inflicted_damage >>= 3;

                    // tower hits wear the first phase down faster
                    int aryMachineData = attacker.GetTowerData(7);

                    if (aryMachineData != 0)
                        m_data[ 38 ] -= 4;
                    else
                        --m_data[ 38 ];

                    // When the first phase ends, the unit runs at twice GetMovingSpeed and
                    // m_data[26] and [27] are doubled.
                    if (0 >= m_data[ 38 ])
                    {
                        SetAnim( GetArmyAnim() );

                        m_data[ 38 ] = 0;
                        m_data[ 4 ] = (GetMovingSpeed() << 1);
                        m_data[ 26 ] = (m_data[ 26 ]<<1);
                        m_data[ 27 ] = (m_data[ 27 ]<<1);
                    }
                }
                if (inflicted_damage > m_data[39])
                {
                    inflicted_damage = m_data[39];
                }
            }
            else
            {
                // Healing is capped at the missing health: with a maximum of 60 and health 45,
                // healing by 30 becomes 15.
                int diffHealthMax =  GetArmyData(3)-m_data[39];

                if (-inflicted_damage > diffHealthMax)
                    inflicted_damage = -diffHealthMax;
            }

            m_data[39] -= inflicted_damage;


            if (s_debugArmiesActions)
            {
            }

            // Starts the seven-paint countdown that makes PaintArmyHealth blink.
            m_data[40] =  7;

            if (m_data[39] <= 0)
            {
                ProcessArmyOrder(2);
            }
        }

    }

    /**
     * States 5 and 6 both count as dead.
     */
    final boolean IsDead()
    {
        return

                (m_data[0] ==  5)
                        || (m_data[0] ==  6)
                ;
    }

    int GetArmyData(int param)
    {
        int toret = GetArmyData(m_data[35], param);


        if ( (param == 5) &&  (0 < m_data[38]))
            toret = toret>>1;

        return toret;
    }

    /**
     * Flat table indexed as kind*9+param, so kind 7 with param 3 reads entry 66; there is no
     * bounds check on kind.
     */
    static int GetArmyData(int kind ,int param)
    {
        // 9 values per army kind
        return s_aryArmyData[(kind*9)+param];

    }


    /**
     * Boss kinds are 7, 8, 9, 12 and 13.
     */
    static final boolean  IsABossKind( int army_kind )
    {
        return IsSiegeBossKind(army_kind) || IsKnightBossKind(army_kind) || IsShipBossKind(army_kind) || IsRunningShipBossKind(army_kind)  || IsRagnokBossKind(army_kind);
    }


    static final boolean  IsSiegeBossKind(int army_kind )
    {
        return  ( army_kind == 7 );
    }

    static final boolean  IsShipBossKind( int army_kind )
    {
        return  (army_kind == 9 );
    }

    static final boolean  IsRunningShipBossKind( int army_kind )
    {
        return  (army_kind == 12 );
    }

    static final boolean  IsKnightBossKind(int army_kind )
    {
        return  ( (army_kind == 8) );
    }

    static final boolean  IsRagnokBossKind(int army_kind )
    {
        return  ( (army_kind == 13) );
    }

    /**
     * Column 22 of the tower's type row picks a bit in the army's mask (army data 7): group 2
     * tests bit value 4. Even then, only units under order 5, or under order 10 with health left,
     * can be hit.
     */
    final boolean  IsAttackableByTower(ASpriteInstance tower )
    {
        boolean toret = false;

        short attack_group = s_aryBuildingParams[ tower.m_data[1] ][ 22 ];

        if ((GetArmyData(7) & (1<<attack_group)) != 0)
        {
            toret = (m_data[2] == 5 );
            toret |= (m_data[2] ==  10) && (m_data[39] > 0);
        }


        return toret;
    }

    final boolean IsDestroyer(int army_kind)
    {
        return  (army_kind ==  11);
    }


    int GetArmyAnim()
    {
        final int direction = m_data[3];

        // The base comes from army data 2 plus an offset: 4 during the first phase, 8 in state 5
        // and 12 in state 6, with the death states overriding the phase.
        int anim;
        if (IsSiegeBossKind( m_data[35] ) )
            anim = GetSiegeBossAnim();
        else if (IsShipBossKind( m_data[35] )  || IsRunningShipBossKind( m_data[35] ))
        {
            int mydef = GetArmyData( 2 );
            anim = GetDirectionAnim(mydef,direction);
        }
        else
        {
            if (m_data[2] ==  7) // fleeing units use the boat anim
            {
                anim = GetDirectionAnim(0,direction);
            }
            else
            {
                int myanim = 0;

                if (0 <  m_data[ 38 ]) // first phase of the unit
                    myanim = 4;

                switch (m_data[0])
                {
                    case 5:
                        myanim = 8;
                        break;

                    case 6:
                        myanim = 12;
                        break;

                    default:
                        break;
                }


                int mydef = GetArmyData( 2 ) + myanim;

                anim = GetDirectionAnim(mydef,direction);

            }
        }

        return anim;
    }


    /**
     * Siege bosses use different offsets: 12 for state 4, 4 for state 5 and 8 for state 6.
     */
    int GetSiegeBossAnim()
    {
        final int direction = m_data[3];

        int myanim = 0;
        switch (m_data[0])
        {
            case 4:
                myanim = 12;
                break;

            case 5:
                myanim = 4;
                break;

            case 6:
                myanim = 8;
                break;

            default:
                break;
        }
        int mydef = GetArmyData( 2 ) + myanim;

        return  GetDirectionAnim(mydef, direction);
    }


    void PaintArmy()
    {

        // Nothing is drawn in state 0, and in state 4 only ship, siege and running ship bosses are
        // drawn.
        if ((m_data[0] != 0 )
                && ( (m_data[0] != 4) || IsShipBossKind(m_data[35]) || IsSiegeBossKind(m_data[35]) || IsRunningShipBossKind(m_data[35]) ))
        {
            boolean is_running_away = (m_data[2] ==  7 ) && !IsDestroyer(m_data[35]);

            // Units under order 10 get only their health bar, with no body or shadow.
            if (m_data[2] != 10)
            {
                PaintShadow(0);

                if (s_debugArmiesActions)
                    if (!IsDead())   PaintDebugCollisions(2);

                if (s_debugArmiesActions)
                    if (!IsDead())   PaintDebugOccupiedTile();

                if (s_debugArmiesActions) if (!IsDead())     PaintDebugPath();

                if (s_debugArmiesActions)
                    if (!IsDead())   PaintDebugDestination();



                // Fleeing non-destroyers use palette 0; every other unit uses the palette in army
                // data 1.
                if (is_running_away)
                    s_spriteLib[m_nSprite].SetCurrentPalette(0);
                else
                    s_spriteLib[m_nSprite].SetCurrentPalette( GetArmyData( 1 ));

                PaintAnim();

            }

            PaintArmyHealth();


        }

    }

    void PaintArmyHealth()
    {
        if (
                (m_data[36] != 0/* don't paint healthbar if unspecified*/)
                        && (m_data[0] != 6)
                        && (m_data[2] !=  0/* don't paint healthbar if waiting*/)
                )
        {
            // After a hit sets m_data[40] to 7, each paint decrements it first, so the values 6,
            // 4, 2 and 0 draw grey, giving four grey frames out of seven.
            boolean blink = false;
            if ( 0 < m_data[40])
            {
                --m_data[40];

                blink  = ( (m_data[40] & 0x1)  == 0  );
            }

            // The bar is 16 pixels wide at full health, so 30 of 60 health fills 8 pixels; it is
            // drawn 8 pixels left of and 44 above the unit.
            int width          = (m_data[39]*16) / GetArmyData( 3 );

            int health_colour =   0x00FF00; // green
            int lifebar_offset_y = 44;

            if (blink)
            {
                health_colour  = 0xC0C0C0; // light grey

            }
            else if (m_data[36] != 0)
            {
                if  (IsABossKind(m_data[35]))
                    health_colour =    0xE9A336; // orange
                else
                    health_colour =    0xFF0000; // red

            }

            DrawProgress( (((m_posX + s_pLevel.m_posX)>>8) )+ 0 -8,
                    (((m_posY + s_pLevel.m_posY)>>8)) + 0 - lifebar_offset_y, 16,3, 0x202020,0x000000,health_colour, width);
        }
    }

       /**
        * In state 1 the bonus waits for key 5 or Game.perform_action while the cursor is inside
        * its limit area. When activated it consumes perform_action, starts the action stored in
        * m_data[2] and moves to state 2, which switches to animation 2 on the next update.
        */
       void UpdateBonus()
    {
        switch(m_data[0])
        {
            case 1:
                if ((Game.WasKeyPressed(5) || Game.perform_action) &&
                        IsObjInLimitArea(m_data[1], Game.s_pCursor.m_posX, Game.s_pCursor.m_posY))
                {
                    int tileX           = ((m_posX/32)>>8);
                    int tileY           = ((m_posY/16)>>8);

                    // Activation is refused when the bonus lies on a tile the cursor can't move
                    // to, and no state changes.
                    if (!Game.CanMoveToTile(tileX, tileY))
                        break;

                    Game.perform_action = false;
                    Game.s_isBonusActivated = true;
                    Game.s_aryStats[5]++;
                    StartAction( GetActionFastIndex(m_data[2]));
                    SetObjState(2);
                    Game.s_bShouldSendScout = false;
                }
                SetAnim(1);
            break;

            case 2:
                SetAnim(2);
                break;

            default:
                break;
        }

        UpdateSpriteAnim();
    }


    static final boolean IsBuildingUpgrade(int type)
    {
        return s_aryBuildingParams[type][8] != 100;
    }

    static final int GetMaxCarryAmount(int resource)
    {
        // Resources numbered 13 and up are always carried one at a time; the others apply upgrade
        // 9 to column 0 of the product row.
        if (resource >= 13)
            return 1;

        return Game.ReturnUpgradedValue(9, s_aryProductParams[resource][0]);
    }

    static final int GetTotalProductionTime(int building)
    {
        // Base time from column 18; building types 0, 2/4/5/10 and 8 are adjusted by upgrades 3, 6
        // and 7.
        int time = s_aryBuildingParams[building][18];

        switch (building)
        {
            case 0:
                time = Game.ReturnUpgradedValue(3, time, -1);
                break;

            case 2:
            case 4:
            case 5:
            case 10:
                time = Game.ReturnUpgradedValue(6, time, -1);
                break;

            case 8:
                time = Game.ReturnUpgradedValue(7, time, -1);
                break;

            default:
                break;
        }

        return time;
    }

    static final int GetProductionOutput(int building)
    {
        int value = s_aryBuildingParams[building][16];

        switch (building)
        {
            case 7:
                value = Game.ReturnUpgradedValue(5, value, 1);
                break;

            default:
                break;
        }

        return value;
    }

    /**
     * Index 0 reads column 3. Tower types whose column 8 links to another type use upgrade 11, and
     * all other types use upgrade 4.
     */
    static final int GetBuildingResourceCost(int type, int index)
    {
        int value = s_aryBuildingParams[type][index + 3];

        // tower upgrades use their own cost upgrade
        if (IsBuildingUpgrade(type) && BuildingIsTower(type, false))
            return Game.ReturnUpgradedValue(11, value, -1);

        return Game.ReturnUpgradedValue(4, value, -1);
    }

    static final int GetConstructionResource(int type, int index)
    {
        return s_aryBuildingParams[type][index + 1];
    }

    static void InitBuildingStats()
    {
        s_aryBuildingsAmount = new byte[23];
        s_aryBuildingsFlags = new byte[23];

        for (int i = 0; i < 23; i++)
        {
            s_aryBuildingsAmount[i] = 0;
            s_aryBuildingsFlags[i] = 0;
        }

        s_totalFoodIncome = 0;
        s_totalFoodConsumption = 0;
        s_townhallBuilding = null;
    }

    static void FreeBuildingStats()
    {
        s_aryBuildingsAmount = null;
        s_aryBuildingsFlags = null;
        s_townhallBuilding = null;
    }

    /**
     * Follows the column 8 links from type until it meets parent or reaches 100; the links must
     * end at 100, or the recursion never stops. If row 3 links to 4 and row 4 holds 100,
     * IsBuildingParent(4, 3) is true.
     */
    static boolean IsBuildingParent(int parent, int type)
    {
        if (type == parent)
            return true;

        int upgrade = s_aryBuildingParams[type][8];

        if (upgrade == 100)
            return false;

        return IsBuildingParent(parent, upgrade);
    }

    /**
     * Counts the links before 100, so that example gives level 1 for type 3 and level 0 for type
     * 4.
     */
    static int GetBuildingUpgradeLevel(int type)
    {
        int level = 0;
        int upgrade = s_aryBuildingParams[type][8];

        while (upgrade != 100)
        {
            upgrade = s_aryBuildingParams[upgrade][8];
            level++;
        }

        return level;
    }

    /**
     * Only types with at least one requirement in columns 5 or 6 can be locked, and they stay
     * locked while Game._level+1 is below column 7: with column 7 equal to 3, level 1 gives 2 < 3,
     * so the type is locked.
     */
    static boolean IsBuildingLocked(int type)
    {
        short[] params = s_aryBuildingParams[type];
        boolean isLocked = false;

        for (int i = 0; i < 2; i++)
        {
            if (params[i + 5] != 100)
            {
                isLocked = true;
                break;
            }
        }

        if (!isLocked)
            return false;

        int unlock_level = s_aryBuildingParams[type][7];

        return Game._level + 1 < unlock_level;
    }

    static boolean IsBuildingAllowed(int type)
    {
        short[] params = s_aryBuildingParams[type];

        // every required building must already exist
        for (int i = 0; i < 2; i++)
        {
            if (params[i + 5] != 100 && s_aryBuildingsAmount[params[i + 5]] == 0)
                return false;
        }

        return true;
    }

    /**
     * Lists missing requirements depth-first, so a requirement's own requirements appear first.
     * The flags stop repeats and must be cleared beforehand, as InitBuildingStats does; the text
     * uses string building+95, the same offset as the log message.
     */
    static void AppendAllowedBuildings(int type)
    {
        if (!IsBuildingAllowed(type))
        {
            short[] params = s_aryBuildingParams[type];

            for (int i = 0; i < 2; i++)
            {
                int building = params[i + 5];

                // list each missing requirement once, its own requirements first
                if (building != 100 && s_aryBuildingsAmount[building] == 0 && s_aryBuildingsFlags[building] == 0)
                {
                    AppendAllowedBuildings(building);
                    Game.strBuffer_AppendChar('\n');
                    Game.strBuffer_Append(Game.GetString(building + 95));
                    s_aryBuildingsFlags[building] = 1;
                }
            }
        }
    }

    /**
     * The placeholder's type must equal column 9 of the building row, and the bit for this type in
     * m_data[16] must be clear.
     */
    final boolean CanApplyBuildingToPlaceholder(int type)
    {
        if (GetPlaceholderType() != s_aryBuildingParams[type][9])
            return false;

        return (m_data[16] & (1 << type)) == 0;
    }

    final void PauseProduction()
    {
        SetObjState(5);
    }

    final void ResumeProduction()
    {
        SetObjState(4);
    }

    void UpdateBuilding()
    {
        // UpdateBuilding runs once per update: construction in state 3, production in 4, paused in
        // 5 (only type 17 animates) and demolition in 6. Delivery bookkeeping in m_data[25], [11]
        // and [10] is cleared whenever no transport worker is idle.
        short[] params = s_aryBuildingParams[m_data[1]];
        boolean building_is_tower = BuildingIsTower(this, true);
        boolean isTransportationAllowed = IsAnyTransportWorkerFree();

        if (!isTransportationAllowed)
        {
            m_data[25] = 0;
            m_data[11] = 0;
            m_data[10] = 0;
        }

        switch (m_data[0])
        {
            case 3:
            {
                int needed = GetAmountBuildMaterialsNeeded(params);
                int stored = GetAmountBuildMaterialsStored();

                if (needed - stored > 0 && isTransportationAllowed)
                    UpdateCarryBuildMaterials(params);

                m_data[24] = m_data[24] - GetGameSpeed() < 0 ? 0 : m_data[24] - GetGameSpeed();

                // construction can't get ahead of the delivered materials
                int min_remaining = params[0] - params[0] * (stored + 1) / (needed + 1);
                m_data[24] = m_data[24] > min_remaining ? m_data[24] : min_remaining;

                if (m_data[24] == 0)
                    CreateBuilding(false);

                UpdateAnimUsingTime(params[0] - m_data[24], params[0], true);
            }
            break;

            case 4:
                UpdateProduction(params);

                if (isTransportationAllowed)
                    UpdateResourceDelivery(null);

                UpdateSpriteAnim();
                break;

            case 5:
                if (m_data[1] == 17)
                    UpdateSpriteAnim();
                break;

            case 6:
            {
                boolean bResult = UpdateBuildingStateDemolished(params);

                if (!bResult)
                    UpdateAnimUsingTime(m_data[22], 100, false);
            }
            break;

            default:
                break;
        }

        if (building_is_tower)
            UpdateTower();

        if (isTransportationAllowed)
            UpdateProductDelivery(null);
    }

    void CreateBuilding(boolean upgrade_building)
    {
        short[] params = s_aryBuildingParams[m_data[1]];
        boolean building_is_tower = BuildingIsTower(this, true);

        Game.UpdateResourceLocking(m_data[1]);

        int flip;
        // Towers always use flip 0; other buildings take the placeholder's flip as an offset from
        // animation column 19.
        if (BuildingIsTower(this, false))
            flip = 0;
        else
            flip = GetPlaceholderFlip();

        SetAnim(params[19] + flip);

        if (m_data[1] == 14)
            s_allyUnits_Barracks = this;

        // Upgrading an existing tower skips InitTower, so the current tower setup is not
        // re-initialised.
        if (building_is_tower && !upgrade_building)
        {
            InitTower(1);
            Game.s_invalidate |= 0x200;
        }

        // Non-tower buildings whose column 15 holds 100 start paused in state 5; all others start
        // producing in state 4.
        if (params[15] == 100 && !building_is_tower)
            SetObjState(5);
        else
            SetObjState(4);

        Game.AddNewLogMessage(2, m_data[1] + 95, m_posX, m_posY, -1);
        s_aryBuildingsAmount[m_data[1]]++;
        Game.CheckForNewlyUnlockedBuilding();
        s_cursorNeedsUpdate = true;
    }

    /**
     * Transport slots m_data[19] onward, counted by column 17, hold people indices or -1. The
     * first worker in state 0 takes the job, and false means every slot is empty or busy.
     */
    boolean CreateDeliveryRequest(int start_id, int end_id, int res_current, int amount_current, int res_return, int amount_return, int order)
    {
        int nTransportSlots = s_aryBuildingParams[m_data[1]][17];

        for (int i = 0; i < nTransportSlots; i++)
        {
            if (m_data[i + 19] != -1)
            {
                ASpriteInstance worker = Game.s_aryPeople[m_data[i + 19]];

                if (worker.m_data[0] == 0)
                {
                    worker.InitWorker(start_id, end_id, res_current, amount_current, res_return, amount_return, order, true);
                    return true;
                }
            }
        }

        return false;
    }

    boolean IsAnyTransportWorkerFree()
    {
        int nTransportSlots = s_aryBuildingParams[m_data[1]][17];

        for (int i = 0; i < nTransportSlots; i++)
        {
            if (m_data[i + 19] != -1)
            {
                ASpriteInstance worker = Game.s_aryPeople[m_data[i + 19]];

                if (worker.m_data[0] == 0)
                    return true;
            }
        }

        return false;
    }

    /**
     * Checks the three input columns 12 to 14 and skips -1, -2 and 100. The need is 5 minus
     * m_data[6+i] and m_data[12+i], capped by the stock and by one worker's load: a need of 4 with
     * 10 in stock and a load of 3 gives 3.
     */
    int GetResourceForDelivery()
    {
        short[] params = s_aryBuildingParams[m_data[1]];
        int max = 0;
        int res = 0;

        for (int i = 0; i < 3; i++)
        {
            int resource = params[i + 12];

            if (resource != -1 && resource != -2 && resource != 100)
            {
                int needed = 5 - m_data[i + 6] - m_data[i + 12];
                int available_amount = Game.s_resources[resource];

                if (needed > 0 && available_amount > 0)
                {
                    // limit to what is available and what one worker can carry
                    if ((needed < available_amount ? needed : available_amount) < GetMaxCarryAmount(resource))
                    {
                        if (needed >= available_amount)
                            needed = available_amount;
                    }
                    else
                    {
                        needed = GetMaxCarryAmount(resource);
                    }

                    // A strict comparison keeps the earlier slot on ties; the result is the slot
                    // index 0 to 2, not the resource id, or -1 when nothing can be delivered.
                    if (needed > max)
                    {
                        max = needed;
                        res = i;
                    }
                }
            }
        }

        return max > 0 ? res : -1;
    }



} // end class ASpriteInstance
