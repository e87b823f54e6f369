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

import javax.microedition.lcdui.Graphics;

class ASpriteInstance
{
    /**
     * Index into s_spriteLib used when painting; order 1 sets it from army data 0, and a unit
     * turned back into a worker takes s_aryWorkerData[0].
     */
    int m_nSprite;

    /**
     * Fixed point with 8 fractional bits: UpdateBonus gets a tile as (m_posX/32)>>8, so m_posX
     * 16384 gives 512>>8, which is tile 2. The code shifts right by 8 to get whole map or screen
     * units.
     */
    int m_posX;
    int m_posY;
    int m_type;
    int m_flags;

    /**
     * Slots mean different things per object kind; for armies, m_data[0] is read as the state, [2]
     * the current order, [3] the direction, [4] the speed, [35] the army kind, [38] the shield
     * hits, [39] health, [40] the hit-blink countdown and [41] the wait timer. Workers also keep
     * their state in [0]; a critter keeps its direction in [2], its limit area in [3] and its
     * palette in [5]; a trigger keeps its action ids in [0..2]. Buildings read [0] state, [1]
     * building or placeholder type, [2..5] construction materials, [6..9] ingredients and
     * product, [10], [11] and [25] request timers, [19..] transport worker indices, [26] producer
     * index and [27] resource point index.
     */
    int[] m_data;

    static boolean  s_debugArmiesActions = false;

    /**
     * The level sprite: its position is the camera offset added to world coordinates to get screen
     * coordinates, as in PaintAnim, the health bar, PaintEmotion, OnScreenTest and the debug
     * painters.
     */
    static ASpriteInstance   s_pLevel;

    static boolean s_cursorNeedsUpdate;

    /**
     * One row per building type, read here as [0] construction time, [9] placeholder type, [10]
     * sprite, [12..14] ingredients, [15] product (100 for none), [17] transport slot count, [19]
     * normal animation and [20] construction animation. 100 in columns 5, 6 and 8 marks an empty
     * requirement or link, so callers test for 100 instead of -1.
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
    /**
     * Scouts start their road trip from the marker numbered by this building's m_fastID.
     */
    static ASpriteInstance     s_townhallBuilding;
    /**
     * Set by CreateBuilding whenever a building of type 14 is completed.
     */
    // barracks for all the ally units
    static ASpriteInstance     s_allyUnits_Barracks;
	/**
	 * While this is 0, CreateOutpostArmyUnit skips the dead-soldier scan.
	 */
    static int      s_armiesCounter_killedEnemies;


    static ASprite[] s_spriteLib;
    /**
     * Nine shorts per army kind, read through GetArmyData(kind, param).
     */
    static short[] s_aryArmyData;
	/**
	 * Three shorts per worker kind, indexed by m_data[35] * 3: sprite index, palette, and an
	 * animation offset added in GetWorkerAnim. Entry 0 is the sprite given to every worker
	 * assigned with a type other than 1.
	 */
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
            case Army.k_order_do_nothing:
                SetObjState(Army.k_state_do_nothing);
                SetAnim( GetArmyAnim() );
                break;
            case Army.k_order_dismiss:
            {
                m_nSprite = GetArmyData(ArmyData.k_param_sprite);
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

            case Army.k_order_die:
            {
                // the unit dies
                m_data[0] = Army.k_state_dying;
                // State 5 makes IsDead true, so later damage is ignored unless it is negative.
                m_data[39] = 0;
                SetAnim( GetArmyAnim() );

                // A unit dying under order 10 keeps that order and skips the kill count and the
                // sound; PaintArmy draws no body for order 10.
                if (prevOrder == Army.k_order_guard_outpost)
                {
                    m_data[2] = Army.k_order_guard_outpost;
                    break;
                }


                if (m_data[36] == Army.k_fraction_enemy)
                    s_armiesCounter_killedEnemies++;

                Game.SoundPlay(0, 25, 3);

            }
            break;

            case Army.k_order_resurrect:
            {
                // negative damage heals the unit
                ReceiveDamage( -GetArmyData(ArmyData.k_param_hitpoints) , this);
                m_data[40] = 0;
                SetObjState(Army.k_state_do_nothing);
                SetAnim( GetArmyAnim() );
            }
            break;

            case Army.k_order_goto_tower:
            {
                // Orders 4 and 5 both route from m_data[5] to m_data[6]; order 8 below walks the
                // same pair in reverse.
                InitRoadMovement(m_data[5], m_data[6], false);
            }
            break;

            case Army.k_order_pass_defence:
            {
                InitRoadMovement(m_data[5], m_data[6], false);
            }
            break;

            case Army.k_order_wait_for_woman:
            {
                SetObjState(Army.k_state_wait_woman);
                SetAnim( GetArmyAnim() );
            }
            break;


            case Army.k_order_run_away:
            {
                int    escapePort = GetEnemyEscapeBuildingFastID();

                // Army data 5 is the speed, halved by GetArmyData while the shield lasts, so
                // 6 becomes 3.
                m_data[4] = GetArmyData(ArmyData.k_param_movement_speed);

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


            case Army.k_order_back_to_outpost:
            {
                SetObjState(1);
                // Starts the path at the marker index that Game finds for m_data[9] on this route.
                StartPath( m_data[6], m_data[5], Game.GetMarkerIndexInPath(m_data[6],m_data[5],m_data[9]), false);
            }
            break;


            case Army.k_order_guard_outpost:
            {

                SetObjState(Army.k_state_do_nothing);
                SetAnim( GetArmyAnim() );
            }
            break;

            case Army.k_order_run_out_of_map:
            {
                int    escapePort = GetEnemyEscapeBuildingFastID();

                // Fires event 50 on the marker the unit leaves from before it starts moving.
                Game.s_aryRoadMarkers[m_data[6]].RunEvent(EVENT.DISABLE, -1, -1);

                m_data[4] = GetArmyData(ArmyData.k_param_movement_speed);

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
        m_data[41] += GetGameSpeed();

        int time_to_wait = Army.k_waiting_woman_time;

        // For ship and siege bosses the timer is forced each call, so they leave on the first call
        // once the marker's m_data[3] is at least 3, and otherwise never.
        if ( IsShipBossKind( m_data[35] ) ||  IsSiegeBossKind( m_data[35] ))
        {
            time_to_wait = Army.k_boss_waiting_time;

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
            int nextOrder = Army.k_order_dismiss;

            if (escapePort != 0)
            {
                if (IsShipBossKind( m_data[35] )  || IsRunningShipBossKind( m_data[35] )  || IsSiegeBossKind( m_data[35] ))
                {
                    nextOrder = Army.k_order_run_out_of_map;
                }
                else
                {
                    nextOrder = Army.k_order_run_away;
                }
            }
            else if (IsABossKind(m_data[35]) )
            {
                Game.s_aryRoadMarkers[ m_data[42] ].RunEvent( EVENT.ENABLE, -1 , -1 );
            }

            ProcessArmyOrder(nextOrder);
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
     * shield lasts. The final value is clamped to the remaining health, so health lands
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
                int def_bonus = GetArmyData( ArmyData.k_param_defence );

                inflicted_damage = ((100-def_bonus*5) * damage) / 100;

                if (0 < m_data[ 38 ])
                {
                    inflicted_damage >>= Army.k_shield_factor;

                    // fire-tower hits wear the shield down faster
                    if (attacker.GetTowerData(Towers.k_param_fire) != 0)
                        m_data[ 38 ] -= Tower.k_fire_multiplier_on_shield;
                    else
                        --m_data[ 38 ];

                    // When the shield breaks, the unit runs at twice GetMovingSpeed and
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
                int diffHealthMax =  GetArmyData(ArmyData.k_param_hitpoints)-m_data[39];

                if (-inflicted_damage > diffHealthMax)
                    inflicted_damage = -diffHealthMax;
            }

            m_data[39] -= inflicted_damage;


            // Starts the seven-paint countdown that makes PaintArmyHealth blink.
            m_data[40] =  7;

            if (m_data[39] <= 0)
            {
                ProcessArmyOrder(Army.k_order_die);
            }
        }

    }

    /**
     * States 5 and 6 both count as dead.
     */
    final boolean IsDead()
    {
        return

                (m_data[0] ==  Army.k_state_dying)
                        || (m_data[0] ==  Army.k_state_dead)
                ;
    }

    int GetArmyData(int param)
    {
        int toret = GetArmyData(m_data[35], param);


        if ( (param == ArmyData.k_param_movement_speed) &&  (0 < m_data[38]))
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
        return s_aryArmyData[(kind*ArmyData.k_param_amount)+param];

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
        return  ( army_kind == ArmyData.k_kind_siege );
    }

    static final boolean  IsShipBossKind( int army_kind )
    {
        return  (army_kind == ArmyData.k_kind_ship );
    }

    static final boolean  IsRunningShipBossKind( int army_kind )
    {
        return  (army_kind == ArmyData.k_kind_runningship );
    }

    static final boolean  IsKnightBossKind(int army_kind )
    {
        return  ( (army_kind == ArmyData.k_kind_knight) );
    }

    static final boolean  IsRagnokBossKind(int army_kind )
    {
        return  ( (army_kind == ArmyData.k_kind_ragnok) );
    }

    /**
     * Column 22 of the tower's type row picks a bit in the army's mask (army data 7): group 2
     * tests bit value 4. Even then, only units under order 5, or under order 10 with health left,
     * can be hit.
     */
    final boolean  IsAttackableByTower(ASpriteInstance tower )
    {
        boolean toret = false;

        short attack_group = s_aryBuildingParams[ tower.m_data[1] ][ Buildings.k_param_tower_type ];

        if ((GetArmyData(ArmyData.k_param_tower_resistance) & (1<<attack_group)) != 0)
        {
            toret = (m_data[2] == Army.k_order_pass_defence );
            toret |= (m_data[2] ==  Army.k_order_guard_outpost) && (m_data[39] > 0);
        }


        return toret;
    }

    final boolean IsDestroyer(int army_kind)
    {
        return  (army_kind ==  ArmyData.k_kind_destroyer);
    }


    int GetArmyAnim()
    {
        final int direction = m_data[3];

        // The base comes from army data 2 plus an offset: 4 while the shield lasts, 8 in state 5
        // and 12 in state 6, with the death states overriding the phase.
        int anim;
        if (IsSiegeBossKind( m_data[35] ) )
            anim = GetSiegeBossAnim();
        else if (IsShipBossKind( m_data[35] )  || IsRunningShipBossKind( m_data[35] ))
        {
            int base_anim = GetArmyData( ArmyData.k_param_start_anim );
            anim = GetDirectionAnim(base_anim,direction);
        }
        else
        {
            if (m_data[2] ==  Army.k_order_run_away) // fleeing units use the boat anim
            {
                anim = GetDirectionAnim(0,direction);
            }
            else
            {
                int anim_offset = 0;

                if (0 <  m_data[ 38 ]) // the unit still has its shield
                    anim_offset = Army.k_anim_walk_with_shield;

                switch (m_data[0])
                {
                    case Army.k_state_dying:
                        anim_offset = Army.k_anim_die;
                        break;

                    case Army.k_state_dead:
                        anim_offset = Army.k_anim_dead;
                        break;

                    default:
                        break;
                }


                int base_anim = GetArmyData( ArmyData.k_param_start_anim ) + anim_offset;

                anim = GetDirectionAnim(base_anim,direction);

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

        int anim_offset = 0;
        switch (m_data[0])
        {
            case Army.k_state_wait_woman:
                anim_offset = 12;
                break;

            case Army.k_state_dying:
                anim_offset = 4;
                break;

            case Army.k_state_dead:
                anim_offset = 8;
                break;

            default:
                break;
        }
        int base_anim = GetArmyData( ArmyData.k_param_start_anim ) + anim_offset;

        return  GetDirectionAnim(base_anim, direction);
    }


    void PaintArmy()
    {

        // Nothing is drawn in state 0, and in state 4 only ship, siege and running ship bosses are
        // drawn.
        if ((m_data[0] != 0 )
                && ( (m_data[0] != Army.k_state_wait_woman) || IsShipBossKind(m_data[35]) || IsSiegeBossKind(m_data[35]) || IsRunningShipBossKind(m_data[35]) ))
        {
            boolean is_running_away = (m_data[2] ==  Army.k_order_run_away ) && !IsDestroyer(m_data[35]);

            // Units under order 10 get only their health bar, with no body or shadow.
            if (m_data[2] != Army.k_order_guard_outpost)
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
                    s_spriteLib[m_nSprite].SetCurrentPalette( GetArmyData( ArmyData.k_param_palette ));

                PaintAnim();

            }

            PaintArmyHealth();


        }

    }

    void PaintArmyHealth()
    {
        if (
                (m_data[36] != Army.k_fraction_player) // only enemy units show a health bar
                        && (m_data[0] != Army.k_state_dead)
                        && (m_data[2] !=  Army.k_order_do_nothing/* don't paint healthbar if waiting*/)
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
            int width          = (m_data[39]*16) / GetArmyData( ArmyData.k_param_hitpoints );

            int health_colour =   0x00FF00; // green
            int lifebar_offset_y = 44;

            if (blink)
            {
                health_colour  = 0xC0C0C0; // light grey

            }
            else
            {
                if  (IsABossKind(m_data[35]))
                    health_colour =    0xE9A336; // orange
                else
                    health_colour =    0xFF0000; // red

            }

            DrawProgress( (((m_posX + s_pLevel.m_posX)>>8) ) -8,
                    (((m_posY + s_pLevel.m_posY)>>8)) - lifebar_offset_y, 16,3, 0x202020,0x000000,health_colour, width);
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
        return s_aryBuildingParams[type][Buildings.k_param_upgrade] != Building.k_type_none;
    }

    static final int GetMaxCarryAmount(int resource)
    {
        // Resources numbered 13 and up are always carried one at a time; the others apply upgrade
        // 9 to column 0 of the product row.
        if (resource >= Resources.k_type_amount)
            return 1;

        return Game.ReturnUpgradedValue(Upgrade.k_type_backpacks, s_aryProductParams[resource][Buildings.k_product_param_carry]);
    }

    static final int GetTotalProductionTime(int building)
    {
        // Base time from column 18; building types 0, 2/4/5/10 and 8 are adjusted by upgrades 3, 6
        // and 7.
        int time = s_aryBuildingParams[building][Buildings.k_param_production_time];

        switch (building)
        {
            case 0:
                time = Game.ReturnUpgradedValue(Upgrade.k_type_saw_upgrade, time, -1);
                break;

            case 2:
            case 4:
            case 5:
            case 10:
                time = Game.ReturnUpgradedValue(Upgrade.k_type_mining, time, -1);
                break;

            case 8:
                time = Game.ReturnUpgradedValue(Upgrade.k_type_cow_anatomy, time, -1);
                break;

            default:
                break;
        }

        return time;
    }

    static final int GetProductionOutput(int building)
    {
        int value = s_aryBuildingParams[building][Buildings.k_param_product_amount];

        switch (building)
        {
            case 7:
                value = Game.ReturnUpgradedValue(Upgrade.k_type_breeding, value, 1);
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
        int value = s_aryBuildingParams[type][index + Buildings.k_param_build_cost];

        // tower upgrades use their own cost upgrade
        if (IsBuildingUpgrade(type) && BuildingIsTower(type, false))
            return Game.ReturnUpgradedValue(Upgrade.k_type_machinery, value, -1);

        return Game.ReturnUpgradedValue(Upgrade.k_type_architecture, value, -1);
    }

    static final int GetConstructionResource(int type, int index)
    {
        return s_aryBuildingParams[type][index + Buildings.k_param_build_resources];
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

        int upgrade = s_aryBuildingParams[type][Buildings.k_param_upgrade];

        if (upgrade == Building.k_type_none)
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
        int upgrade = s_aryBuildingParams[type][Buildings.k_param_upgrade];

        while (upgrade != Building.k_type_none)
        {
            upgrade = s_aryBuildingParams[upgrade][Buildings.k_param_upgrade];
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
            if (params[i + Buildings.k_param_build_allow] != Building.k_type_none)
            {
                isLocked = true;
                break;
            }
        }

        if (!isLocked)
            return false;

        int unlock_level = s_aryBuildingParams[type][Buildings.k_param_build_level_unlock];

        return Game._level + 1 < unlock_level;
    }

    static boolean IsBuildingAllowed(int type)
    {
        short[] params = s_aryBuildingParams[type];

        // every required building must already exist
        for (int i = 0; i < 2; i++)
        {
            if (params[i + Buildings.k_param_build_allow] != Building.k_type_none && s_aryBuildingsAmount[params[i + Buildings.k_param_build_allow]] == 0)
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
                int building = params[i + Buildings.k_param_build_allow];

                // list each missing requirement once, its own requirements first
                if (building != Building.k_type_none && s_aryBuildingsAmount[building] == 0 && s_aryBuildingsFlags[building] == 0)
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
        if (GetPlaceholderType() != s_aryBuildingParams[type][Buildings.k_param_placeholder])
            return false;

        return (m_data[16] & (1 << type)) == 0;
    }

    final void PauseProduction()
    {
        SetObjState(Buildings.k_state_production_off);
    }

    final void ResumeProduction()
    {
        SetObjState(Buildings.k_state_production_on);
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
            case Buildings.k_state_construction:
            {
                int needed = GetAmountBuildMaterialsNeeded(params);
                int stored = GetAmountBuildMaterialsStored();

                if (needed - stored > 0 && isTransportationAllowed)
                    UpdateCarryBuildMaterials(params);

                m_data[24] = m_data[24] - GetGameSpeed() < 0 ? 0 : m_data[24] - GetGameSpeed();

                // construction can't get ahead of the delivered materials
                int min_remaining = params[Buildings.k_param_building_time] - params[Buildings.k_param_building_time] * (stored + 1) / (needed + 1);
                m_data[24] = m_data[24] > min_remaining ? m_data[24] : min_remaining;

                if (m_data[24] == 0)
                    CreateBuilding(false);

                UpdateAnimUsingTime(params[Buildings.k_param_building_time] - m_data[24], params[Buildings.k_param_building_time], true);
            }
            break;

            case Buildings.k_state_production_on:
                UpdateProduction(params);

                if (isTransportationAllowed)
                    UpdateResourceDelivery(null);

                UpdateSpriteAnim();
                break;

            case Buildings.k_state_production_off:
                if (m_data[1] == 17)
                    UpdateSpriteAnim();
                break;

            case Buildings.k_state_demolished:
            {
                if (!UpdateBuildingStateDemolished(params))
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

        SetAnim(params[Buildings.k_param_normal_anim] + flip);

        if (m_data[1] == 14)
            s_allyUnits_Barracks = this;

        // Upgrading an existing tower skips InitTower, so the current tower setup is not
        // re-initialised.
        if (building_is_tower && !upgrade_building)
        {
            InitTower(Tower.k_default_order);
            Game.s_invalidate |= 0x200;
        }

        // Non-tower buildings whose column 15 holds 100 start paused in state 5; all others start
        // producing in state 4.
        if (params[Buildings.k_param_product] == Resources.k_type_none && !building_is_tower)
            SetObjState(Buildings.k_state_production_off);
        else
            SetObjState(Buildings.k_state_production_on);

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
        int nTransportSlots = s_aryBuildingParams[m_data[1]][Buildings.k_param_nb_transport_slots];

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
        int nTransportSlots = s_aryBuildingParams[m_data[1]][Buildings.k_param_nb_transport_slots];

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
        int slot = 0;

        for (int i = 0; i < 3; i++)
        {
            int resource = params[i + Buildings.k_param_resource];

            if (resource != Resources.k_type_raw && resource != Resources.k_type_raw_internal && resource != Resources.k_type_none)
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
                        slot = i;
                    }
                }
            }
        }

        return max > 0 ? slot : -1;
    }


/*
 * Runs the economy of a single placed building: construction, production, resource and product
 * transport, demolition and drawing. Each object keeps its state in slots of m_data, and static
 * tables indexed by building type or placeholder type hold the fixed parameters. Per-tick update
 * methods count down m_data timers by the game speed, then post delivery requests or hand orders
 * straight to a worker. All transport is routed through the town hall in s_townhallBuilding, so it
 * must be set before any building updates. Build turns a placeholder into a building, and
 * UpdateBuildingStateDemolished later turns it back into a placeholder after Demolish has started
 * the countdown.
 */

    /**
     * Written into the movement grid as this character's occupant id, and for the town hall it is
     * passed to InitCombinedMovement as the first road marker id.
     */
    //ATTRIBUTES
    int m_fastID;
    
    
    int m_nUniqueID;                  // unique identifier
    
    
    static short[][] s_aryPlaceholderParams;
    
        
	/**
	 * -1 means a free cursor; a value of 0 or more is passed to Game.GetCursorObject.
	 */
    static int s_cursorObject;
    
    
    static int s_nSelectTimer;
    
    static ASpriteInstance s_buildingRenderer;
    
    
    void UpdateResourceDelivery(ASpriteInstance worker)
    {
        // only operating (state 4) non-tower buildings (type 5) request resources
        if (!ASpriteInstance.BuildingIsTower(this, false) && m_type == Objects.k_type_building && m_data[0] == Buildings.k_state_production_on)
        {
            short[] params = ASpriteInstance.s_aryBuildingParams[ m_data[1] ];

            int slot;
            int needed_amount;
            int amount;
            if (m_data[11] > 0 && worker == null)
            {
                // The countdown is skipped whenever a worker is passed in, so a worker's transfer
                // is served at once.
                m_data[11] -= ASpriteInstance.GetGameSpeed();
                if (m_data[11] < 0) m_data[11] = 0;
            }
            else
            {
                // Rearm the timer whether or not a request is actually posted, so the next attempt
                // comes at the earliest 30 speed units later.
                m_data[11] = 30;
                // pick the resource slot to deliver
                slot = GetResourceForDelivery();
                if (slot >= 0)
                {
                    int resource_type = params[slot+Buildings.k_param_resource];
                    // m_data[6..8] stored resources, m_data[12..14] resources in transit
                    amount = 5 - m_data[6 + slot] - m_data[12 + slot];
                    // Takes the smallest of free space, town hall stock and one carry load; for
                    // example 5 - 2 stored - 1 in transit = 2, stock 10, carry limit 3 gives 2.
                    needed_amount = (amount < Game.s_resources[resource_type] ? amount : Game.s_resources[resource_type]) < GetMaxCarryAmount(resource_type) ? (amount < Game.s_resources[resource_type] ? amount : Game.s_resources[resource_type]) : GetMaxCarryAmount(resource_type);            
                    boolean bSuccess = false;
                    
                    if (worker == null)
                    	bSuccess = CreateDeliveryRequest(s_townhallBuilding.m_fastID, m_fastID, resource_type, needed_amount, Resources.k_type_none, 0, Worker.k_order_get_resource);                    	
                    else
                    {
                        // transfer request
                       	worker.InitWorker(s_townhallBuilding.m_fastID, m_fastID, resource_type, needed_amount, Resources.k_type_none, 0, Worker.k_order_get_resource, true);
                       	bSuccess = true;
                    }
                    
                    if (bSuccess)
                    {
                    	m_data[12 + slot] += needed_amount;
                        // The amount is taken off the town hall stock as soon as the request
                        // succeeds, before anything is carried.
                        Game.s_resources[resource_type] -= needed_amount;
                    }
                }
            }
        }
    }
    
    void UpdateProductDelivery(ASpriteInstance worker)
    {
        // Unlike UpdateResourceDelivery, the product path passes true to BuildingIsTower, so the
        // two calls may classify a building differently.
        if (!ASpriteInstance.BuildingIsTower(this, true))
        {
            if (m_data[25] > 0 && worker == null)
            {
                m_data[25] -= ASpriteInstance.GetGameSpeed();
                if (m_data[25] < 0) m_data[25] = 0;
            }
            else
            {
                m_data[25] = 30;
    
                short[] params = s_aryBuildingParams[ m_data[1] ];                
                int product_type = params[Buildings.k_param_product];

                int amount;
                boolean bSuccess = false;
                if (product_type != Resources.k_type_none) // buildings without product
                {
                    // m_data[9] product stored, m_data[15] product already requested for pickup
                    int left_to_transport = m_data[9] - m_data[15];                        
                    if (left_to_transport > 0)
                    {                        
                        amount = left_to_transport < GetMaxCarryAmount(product_type) ? left_to_transport : GetMaxCarryAmount(product_type);
                        if (worker == null)
                        {                            
                        	// Without a worker the request always goes to the town hall, and
                        	// m_data[15] only grows when CreateDeliveryRequest succeeds.
                        	bSuccess = CreateDeliveryRequest(s_townhallBuilding.m_fastID, m_fastID, Resources.k_type_none, 0, product_type, amount, Worker.k_order_get_product);
                        	if (bSuccess)
	                        	m_data[15] += amount;
                        }
                        else
                        {
                            // transfer request
                            ASpriteInstance dest_building = GetTargetBuildingForDelivery(product_type, this);
                            // A worker transfer may go to another building picked by
                            // GetTargetBuildingForDelivery instead of the town hall.
                            worker.InitWorker(m_fastID, dest_building.m_fastID, product_type, amount, Resources.k_type_none, 0, Worker.k_order_deliver_product, true);
                            if (dest_building != s_townhallBuilding)
                            {
                                int index = dest_building.GetResourceIndex(product_type, s_aryBuildingParams[dest_building.m_data[1]]);
                                // Counting the load as in transit at the destination keeps
                                // GetTargetBuildingForDelivery from choosing that building again
                                // for the same space.
                                dest_building.m_data[12 + index] += amount;
                            }
                            // The product is removed from this building right away rather than on
                            // arrival.
                            ModifyBuildingProduct(-amount);
                        }
                    }
                }
            }
        }
    }
    
    ASpriteInstance GetTargetBuildingForDelivery(int resource, ASpriteInstance srcBuilding)
    {
        int mindist;
        
        // For resource 13 there is no town hall fallback, so the result stays null unless a marker
        // building qualifies.
        ASpriteInstance dstBuilding = resource != Tower.k_tower_resource ? s_townhallBuilding : null;
    
        if (dstBuilding != null) 
        {
            // The squared distance is built from whole units in long arithmetic, so large map
            // coordinates do not overflow before Game.Math_Sqrt.
            mindist = Game.Math_Sqrt((long) ((dstBuilding.m_posX >> 8) - (srcBuilding.m_posX >> 8)) * ((dstBuilding.m_posX >> 8) - (srcBuilding.m_posX >> 8)) + (long) ((dstBuilding.m_posY >> 8) - (srcBuilding.m_posY >> 8)) * ((dstBuilding.m_posY >> 8) - (srcBuilding.m_posY >> 8)));
        }
        else
           mindist = 1000000000;

        // Only the first s_nEndMarkersCount road markers are scanned, and a building must be
        // strictly closer than the current best to replace it.
        for (int i = 0; i < Game.s_nEndMarkersCount; i++)
        {
            ASpriteInstance dest = Game.s_aryRoadMarkers[i];
            if (dest.m_type == 5
                && 
                srcBuilding != dest &&
                dest.m_data[0] == Buildings.k_state_production_on)
            {
            	int dist = Game.Math_Sqrt((long) ((dest.m_posX >> 8) - (srcBuilding.m_posX >> 8)) * ((dest.m_posX >> 8) - (srcBuilding.m_posX >> 8)) + (long) ((dest.m_posY >> 8) - (srcBuilding.m_posY >> 8)) * ((dest.m_posY >> 8) - (srcBuilding.m_posY >> 8)));
                if (dist < mindist)
                {
                    int index = dest.GetResourceIndex(resource, s_aryBuildingParams[dest.m_data[1]]);
                    if (index != -1)
                    {
	                    int max_dest = 5;
	                    int dest_min_needed = 2;
	                    if (ASpriteInstance.BuildingIsTower(dest, true))
	                    {
	                        // A tower in operating state has its capacity from GetTowerData(0) and
	                        // accepts any free space, since its minimum is 0.
	                        max_dest = dest.GetTowerData(Towers.k_param_max_archers);
	                        dest_min_needed = 0;
	                    }
	                    // Normal buildings need more than 2 free units: max 5, 1 stored and 1 in
	                    // transit leaves 3 and is taken, while 2 stored leaves 2 and is skipped.
	                    if (max_dest - dest.m_data[6 + index] - dest.m_data[12 + index] > dest_min_needed)
	                    {
	                        dstBuilding = dest;
	                        mindist = dist;
	                    }
					}
                }
            }
        }
        
        return dstBuilding;
    }     
    
    void UpdateProduction(short[] params)
    {        
        int product_type = params[Buildings.k_param_product];
        if(product_type == Resources.k_type_none)
            return;
        
        // A value of -1 means no producer yet; if no idle worker is free the building simply
        // retries on a later update.
        if(m_data[26] == -1)
        {
            // a producer is needed for current building
            if(!AssignWorker(26, Worker.k_type_producer))
                return;
        }
        
        int i, resource, resource_amount;
        ASpriteInstance worker = Game.s_aryPeople[ m_data[26] ];
        if(worker.IsBusy() == false && worker.IsWaitingForProduction())
        {
            boolean can_produce = true;
            boolean use_resource_point = false;
            int production_factor = 1;
            // Ingredient slots are read in order: -1 and -2 switch the resource-point mode on and
            // off, and 100 ends the list. For example {-1, 3, 100} needs a resource point plus one
            // unit in m_data[7], while 100 in the first slot means nothing can be produced.
            for(i=0; i< 3; i++)
            {
                resource = params[i + Buildings.k_param_resource];
                resource_amount = 1;
                if(resource == Resources.k_type_raw)
                {
                    // special value - need resource point
                    use_resource_point = true;
                    continue;
                }
                else if(resource == Resources.k_type_raw_internal)
                {
                    use_resource_point = false;
                    continue;
                }
                else if(resource == Resources.k_type_none)
                {
                    if(i == 0)
                        can_produce = false;
                    break;
                }
                else
                {
                    // Each real ingredient needs at least one unit stored in the matching slot
                    // m_data[6 + i].
                    if(m_data[6 + i] < resource_amount)
                    {
                        // resource 2 is optional: production takes twice as long without it
                        if(resource == Resources.k_type_food)
                            production_factor = 2;
                        else
                        {
                            can_produce = false;
                            break;
                        }
                    }
                }
            }
            
            if(BuildingIsTower(this, true))
            {
                if(m_data[9] >= GetTowerData(Towers.k_param_max_archers)) // special case: don't produce if there is already enough product on the tower
                    can_produce = false;
            }
                       
            if(can_produce)
            {
                if(use_resource_point)
                {
                    // The cached point in m_data[27] is kept only while it is free and not
                    // exhausted; otherwise the nearest matching point is looked up again from this
                    // building's position.
                    if(m_data[27] < 0 || Game.IsResourcePointOccupied(m_data[27]) ||
                       Game.IsResourcePointExhausted(m_data[27]))
                    {
                        // invalid resource point
                        m_data[27] = Game.FindNearestResourcePointIndex(m_posX >> 8, m_posY >> 8, product_type, 160, 16 * 5);
                    }
                                    
                    if(m_data[27] < 0)
                    	return; // all resource points are occupied or exhausted
                }              
                
                // Only this call consumes the ingredients checked above, so the check and the
                // consumption stay in step.
                StartProduction(product_type, worker, this, production_factor, use_resource_point, m_data[27]);
            }
        }
    }
    
    /**
     * Puts the first idle worker from GetFreeWorker into slot nSlot of m_data and returns false
     * when none is idle. InitBuilding fills transport slots with type 1, and UpdateProduction
     * fills the producer slot with type 2.
     */
    boolean AssignWorker(int nSlot, int type)
    {
        // check for idle worker
        int worker_index = GetFreeWorker();
        if(worker_index != -1)
        {
            ASpriteInstance worker = Game.s_aryPeople[worker_index];
            m_data[ nSlot ] = worker_index;
            worker.m_data[1] = type;

            if(type != 1)
            {
                worker.m_data[35] = 0;
                worker.m_nSprite = s_aryWorkerData[ 0 ];
                
                // Product 100 with time 0 leaves the new producer idle until StartProduction gives
                // it real values.
                worker.m_data[42] = Resources.k_type_none;
                worker.m_data[41] = 0;
                worker.m_data[43] = m_fastID;
                worker.m_data[44] = 1;
                
                // A producer in a building whose product is 2 adds that building's output to food
                // income; any other producer adds one to consumption.
                boolean worker_is_farmer = s_aryBuildingParams[ m_data[1] ][Buildings.k_param_product] == Resources.k_type_food;  
                if(worker_is_farmer)
                    s_totalFoodIncome += GetProductionOutput(m_data[1]);
                else
                    s_totalFoodConsumption++;
                Game.s_invalidate |= 0x40;
            }
            
            return true;
        }
        else
            return false;
    }
        
    void ModifyBuildingResources(int resource_index, int amount)
    {
        // Towers also keep a count in m_data[32], which PaintBuilding uses to pick the overlay
        // frame.
        if (ASpriteInstance.BuildingIsTower(this, false))
            m_data[32] += amount;

        m_data[6 + resource_index] += amount;
    }
    
    void ModifyBuildingProduct(int amount)
    {
        // Building type 14 mirrors its product count into m_data[32] as well.
        if(m_data[1] == 14)
            m_data[32] += amount;
        m_data[9] += amount;
    }
        
    int GetResourceIndex(int resource_type, short[] params)
    {
        // Returns the first of the three ingredient slots holding resource_type, or -1, which
        // callers use to index m_data[6 + i] and m_data[12 + i].
        for (int i = 0; i < 3; i++)
        {
            if ( params[ Buildings.k_param_resource + i] == resource_type )
            {
                return i;
            }
		}    
        return -1;
    }
    
    static int GetNumberOfResources(int building_type)
    {
        short[] params = s_aryBuildingParams[ building_type ];
        int nResources = 0;
        // The -1 and -2 markers are not counted, so {-1, 3, 100} gives 1.
        for(int i=0; i<3; i++) // 3 is resources, not all params
        {
        	int resource = params[ Buildings.k_param_resource + i];
            if (resource != Resources.k_type_raw && resource != Resources.k_type_raw_internal)
            {
                if (resource == Resources.k_type_none)
                     return nResources;
                nResources++;
            }
		}
        return nResources;
    }
    
    void StartProduction(int product_type, ASpriteInstance worker, ASpriteInstance building, int production_factor, boolean using_resource_point, int rpidx)
    {
        //MATERIALS REMOVAL
        int i, resource;
        short[] params = s_aryBuildingParams[ building.m_data[1] ];
        for(i=0; i< 3; i++)
        {
            resource = params[i + Buildings.k_param_resource];
            if(resource == Resources.k_type_none || resource == Resources.k_type_raw || resource == Resources.k_type_raw_internal)
                continue;
            // The optional ingredient 2 is not used up when production runs at the slower factor,
            // because UpdateProduction found none in stock.
            if(resource == Resources.k_type_food && production_factor != 1)
                continue;
    
            building.ModifyBuildingResources(i, -1);
        }
                
        //change worker state
        worker.m_data[42] = product_type;
        // The doubled factor doubles the production time held by the worker in m_data[41].
        worker.m_data[41] = GetTotalProductionTime(building.m_data[1]) * production_factor;
        worker.m_data[43] = building.m_fastID;

        worker.m_data[44] = production_factor;
        
        if (using_resource_point)
        {
            worker.m_data[45] = 1;
            worker.m_data[2] = 7;
            worker.m_data[36] = Resources.k_type_none;
                                            
            // The worker starts from the first marker on the road between this building and the
            // town hall, then walks freely to the resource point, whose map coordinates are
            // shifted left by 8 into fixed point.
            ASpriteInstance start_marker = Game.s_aryRoadMarkers[Game.GetPathStartMarker(building.m_fastID, s_townhallBuilding.m_fastID)];
            worker.m_posX = start_marker.m_posX;
            worker.m_posY = start_marker.m_posY;
            worker.InitFreeMovement(Game.GetResourcePointX(rpidx) << 8, Game.GetResourcePointY(rpidx) << 8, true);
            // Marking the point occupied makes other buildings' UpdateProduction look for a
            // different point.
            Game.SetResourcePointOccupied(rpidx);
        }
        else
        {
            worker.m_data[45] = 0;
            worker.SetObjState(4);
        }
    }        
    
    final int GetPlaceholderType()
    {
        // Placeholders keep their placeholder type in m_data[1]; buildings map their building type
        // to one through column 9 of the building table.
        return m_type == Objects.k_type_placeholder ? m_data[ 1 ] : s_aryBuildingParams[ m_data[ 1 ] ][Buildings.k_param_placeholder];
    }
    
    final int GetPlaceholderFlip()
    {
        return m_data[17];
    }
    
    final int GetPlaceholderSizeX()
    {
        // A flipped object swaps width and height: parameters 2 = 3 and 3 = 2 give a 3 by 2
        // footprint unflipped and 2 by 3 flipped.
        return GetPlaceholderFlip() == 0 ? GetPlaceholderParam(2) : GetPlaceholderParam(3);        
    }
    
    final int GetPlaceholderSizeY()
    {
        return GetPlaceholderFlip() == 0 ? GetPlaceholderParam(3) : GetPlaceholderParam(2);
    }
    
    int GetPlaceholderParam(int index)
    {
        // Placeholder parameters used here are [0] sprite, [1] base animation and [2], [3]
        // footprint size.
        return m_type == Objects.k_type_placeholder ? s_aryPlaceholderParams[ m_data[ 1 ] ][index] : s_aryPlaceholderParams[ s_aryBuildingParams[ m_data[ 1 ] ][Buildings.k_param_placeholder] ][index];
    }
    
    final boolean IsPlaceholderHidden()
    {
        return m_data[0] == Buildings.k_state_placeholder_hidden;
    }
    
    final boolean IsPlaceholderLocked()
    {
        return m_data[0] == Buildings.k_state_placeholder_locked;
    }
    
    final void PauseConstruction()
    {
        SetObjState(Buildings.k_state_construction_paused);
    }
    
    final void ResumeConstruction()
    {
        SetObjState(Buildings.k_state_construction);
    }
    
    void UpdateCarryBuildMaterials(short[] params)
    {
        // The countdown is clamped at zero so a large game speed cannot leave a negative timer.
        m_data[10] -= ASpriteInstance.GetGameSpeed();
        if(m_data[10] < 0) m_data[10] = 0;
        if(m_data[10] <= 0)
        {
            m_data[10] = 30;
            
            for(int i=0; i<2; i++)
            {
                // m_data[2..3] materials on site, m_data[4..5] materials in transit
                int needed = GetBuildingResourceCost(m_data[1], i) - (m_data[2 + i] + m_data[4 + i]);
                int resource_type = GetConstructionResource(m_data[1], i);
                if(needed > 0)
                {
                    needed = needed <  GetMaxCarryAmount(resource_type) ? needed : GetMaxCarryAmount(resource_type);
                    
                    // building order
                    if (CreateDeliveryRequest(s_townhallBuilding.m_fastID, m_fastID, resource_type, needed, Resources.k_type_none, 0, Worker.k_order_get_build_material))
                    {
                        m_data[4 + i] += needed;
                        
                        // Requested material leaves the reserve that InitConstruction filled, so
                        // reserve plus on-site plus in-transit stays near the full cost.
                        Game.s_aryReservedResources[ resource_type ] -= needed;
                        
                        // Posts at most one material request per timer period, preferring the
                        // first material still short.
                        break;
                    }                    
                }
            }
        }
    }
    
    void InitConstruction(short[] params)
    {
        int i;
        for(i=0; i<2; i++)
        {
            m_data[2 + i] = 0;
            m_data[4 + i] = 0;
        }
        
        for(i=0; i<2; i++)
        {
            int resource_type = GetConstructionResource(m_data[1], i);
            int needed_amount = GetBuildingResourceCost(m_data[1], i);
            
            // move the cost from available to reserved resources
            Game.s_resources[ resource_type ] -= needed_amount;
            // Taking the whole cost up front stops the same stock being spent on another building
            // while this one waits for deliveries.
            Game.s_aryReservedResources[ resource_type ] += needed_amount;
        }
    }    
            
    /**
     * The params argument is not used; the total is the sum of both construction material costs
     * for this building type.
     */
    int GetAmountBuildMaterialsNeeded(short[] params)
    {
        int res = 0;
        for(int i=0; i<2; i++)
        {
            res += GetBuildingResourceCost(m_data[1], i);
        }
        return res;
    }
    
    int GetAmountBuildMaterialsStored()
    {
        int res = 0;
        for(int i=0; i<2; i++)
        {
            res += m_data[2 + i];
        }
        return res;
    }
        
    /**
     * Counts how many of the two materials still fall short of their cost, from 0 to 2; material
     * in transit is ignored.
     */
    int GetTotalRequiredBuildMaterials(ASpriteInstance building)
    {
        int building_type = building.m_data[1];

        int count = 0;
        for(int i=0; i<2; i++)
        {
            int amount = GetBuildingResourceCost(building_type, i) - building.m_data[2 + i];
            if(amount > 0)
                count ++;
        }
        
        return count;
    }     
    
    void Build(int building_type)
    {
        m_type = 5;
        // The building type must be stored before InitBuilding, which reads its parameters through
        // m_data[1].
        m_data[1] = building_type;

        
        short[] params = s_aryBuildingParams[ building_type ];

        InitBuilding();
        
        SetObjState(Buildings.k_state_construction);
        s_nSelectTimer = 8;
        // m_data[24] starts at the full construction time; Demolish later compares it to params[0]
        // as a fraction.
        m_data[24] = params[Buildings.k_param_building_time];
        m_nSprite = params[Buildings.k_param_sprite];

        
        SetAnim(params[Buildings.k_param_build_anim] + GetPlaceholderFlip()); // flipped
        
        // InitConstruction must run once per placement, since it moves the full cost out of the
        // available stock.
        InitConstruction(params);
        
        RunEvent(EVENT.CHANGE_Z, params[Buildings.k_param_zorder], -1);
        
        s_cursorNeedsUpdate = true;
        
        // execution of the "Ally Building Placed" event from the Level Script
        Game.ExecuteEvent(EVENT.SHOW, m_nUniqueID + 1000, -1, -1);
		
        Game.SoundPlay(0, 11, 1);
    }
    
    
    void InitBuilding()
    {
        short[] params = s_aryBuildingParams[ m_data[1] ];
        
        // clear producer and fill transport slots
        m_data[26] = -1;
        // Each transport slot gets an idle worker if one is free; a slot that finds none is left
        // as it was.
        int nTransportSlots = params[Buildings.k_param_nb_transport_slots];
        int i;
        for(i=0; i<nTransportSlots; i++)
            AssignWorker(19 + i, 1);

        
        // add ally road
        Game.BuildRoad(s_townhallBuilding.m_fastID, m_fastID);        
        
        // clear resource point index
        if(m_data[27] != -1 && Game.IsResourcePointOccupied(m_data[27]))
            Game.SetResourcePointFree(m_data[27]);
        m_data[27] = -1;
        
        for(i=0; i<3;i++) // 3 is resources, not all params
        {
            // Slots holding ingredient 2 start with one unit, so the first production can run at
            // the normal factor.
            if (params[Buildings.k_param_resource + i] == Resources.k_type_food)
                m_data[6 + i] = 1;
            m_data[12 + i] = 0;
        }
        
        // clear remaining transportable stuff
        m_data[15] = 0;
    }
    
    void Demolish()
    {        
        // Placeholders and buildings already in state 6 are ignored, so a second call does
        // nothing.
        if(m_type == Objects.k_type_placeholder || (m_type == Objects.k_type_building && m_data[0] == Buildings.k_state_demolished))
            return;
        
        short[] params = s_aryBuildingParams[ m_data[1] ];

        SetAnim(params[Buildings.k_param_build_anim] + GetPlaceholderFlip()); // flipped
        
        // save initial time
        int timeRemaining = 0;
        if(m_data[0] == Buildings.k_state_construction)
            timeRemaining = (m_data[24] * 100) / params[Buildings.k_param_building_time];
        
        m_data[22] = 100 - timeRemaining;
        // The state before demolition is saved so UpdateBuildingStateDemolished can tell an
        // unfinished site from a built one.
        m_data[23] = m_data[0]; // remember the initial state
        
        SetObjState(Buildings.k_state_demolished);
        
        // dismiss the producer, stopping its current job first
        if(m_data[26] != -1)
        {
            ASpriteInstance producer = Game.s_aryPeople[m_data[26]];
            if(producer.m_data[0] == 4)
            {
                // Clearing the production time stops the current job before the worker is
                // dismissed.
                producer.m_data[41] = 0; // stop it
            }
            producer.DismissWorker();
            m_data[26] = -1;
        }
        
        // The resource point is freed but m_data[27] is not reset here; InitBuilding clears it on
        // the next Build.
        if(m_data[27] != -1 && Game.IsResourcePointOccupied(m_data[27]))
            Game.SetResourcePointFree(m_data[27]);
        
        Game.SoundPlay(0, 12, 1);
    }
    
    final boolean UpdateBuildingStateDemolished(short[] params)
    {
        // Returns false on every update until the m_data[22] countdown and all pending transports
        // are finished; only the final call returns true.
        if(m_data[22] > 0)
        {
            m_data[22] -= ASpriteInstance.GetGameSpeed();
            if(m_data[22] < 0) m_data[22] = 0;
            return false;
        }
        
        if(HasAnyTransportRequests())
            return false;
        
        // transport slots                        
        int nTransportSlots = s_aryBuildingParams[m_data[1]][Buildings.k_param_nb_transport_slots];
        int i;
        for(i=0; i<nTransportSlots; i++)
        {
            if(m_data[19 + i] != -1)
            {
                ASpriteInstance transporter = Game.s_aryPeople[ m_data[19 + i] ];
                // Only transporters in state 0 are dismissed here, and HasAnyTransportRequests has
                // already skipped them. The slot is emptied, so a rebuild that finds no idle
                // worker does not drive the dismissed one.
                if(transporter.m_data[0] == 0)
                {
                    transporter.DismissWorker();
                    m_data[19 + i] = -1;
                }
            }
        }
        
        int resource_type;
        int delta;
        
        // calculate value to return
        if(!ASpriteInstance.BuildingIsTower(this, false))
        {
            for(i=0; i<3; i++) // 3 is resources, not all params
            {
            	resource_type = params[Buildings.k_param_resource + i];
                if(resource_type == Resources.k_type_raw || resource_type == Resources.k_type_raw_internal)
                    continue;
                if(resource_type == Resources.k_type_none)
                    break;
                // return resources
                Game.s_resources[ resource_type ] += m_data[6 + i];
                m_data[6 + i] = 0;
            }
        }
       
        if(params[Buildings.k_param_product] != Resources.k_type_none)
        {
            // return stored product
            if(!ASpriteInstance.BuildingIsTower(this, true))
                Game.s_resources[ params[Buildings.k_param_product] ] += m_data[9];
            // The product count is reset for towers too, though only non-tower buildings return it
            // to stock.
            ModifyBuildingProduct(-m_data[9]);
        }
        
        int type = m_data[1]; // need this because building objects are reused internally

        // return building materials
        for(i=0; i<2; i++)
        {
            resource_type = GetConstructionResource(type, i);
            delta = GetBuildingResourceCost(type, i);
            // The full material cost goes back to stock. The share never delivered is then taken
            // off the reserve: cost 10 with 4 on site adds 10 to stock and removes 6 from the
            // reserve, and the reserve is left alone if it holds less than that.
            Game.s_resources[ resource_type ] += delta;
            delta -= m_data[2 + i];
            m_data[2 + i] = 0;
            if(delta > 0 && delta <= Game.s_aryReservedResources[ resource_type ])
                Game.s_aryReservedResources[ resource_type ] -= delta;
        }
        
        // The per-type building count is only lowered when the building was not still under
        // construction (state 3, or 7 while paused): CreateBuilding counts it only once finished.
        if(m_data[23] != Buildings.k_state_construction && m_data[23] != Buildings.k_state_construction_paused)
        {
            s_aryBuildingsAmount[m_data[1]]--;
        }
        
        if(this == s_allyUnits_Barracks)
            s_allyUnits_Barracks = null;
            
        // turn the building back into a placeholder
        m_type = 2;
        SetObjState(Buildings.k_state_placeholder_active);
        // m_data[1] changes from building type to placeholder type, and the placeholder lookups
        // that follow depend on this order.
        m_data[1] = s_aryBuildingParams[ m_data[1] ][Buildings.k_param_placeholder];
        m_nSprite = GetPlaceholderParam( 0 );
        
        int flip = ASpriteInstance.BuildingIsTower(this, false) ? 0 : GetPlaceholderFlip();
        SetAnim(GetPlaceholderParam( 1 ) + flip );
        
        // execution of the "Ally Building Destroyed" event from the Level Script
        Game.ExecuteEvent(EVENT.HIDE, m_nUniqueID + 1000, -1, -1);
        
        // update cursor data
        s_cursorNeedsUpdate = true;
        
        return true;
    }
    
    /**
     * A transporter counts as busy if it is not in state 0 and holds order 0, 3, 4 or 5. These are
     * the same values passed as the last argument to CreateDeliveryRequest and InitWorker in this
     * class.
     */
    boolean HasAnyTransportRequests()
    {
        int nTransportSlots = s_aryBuildingParams[m_data[1]][Buildings.k_param_nb_transport_slots];
        int i;
        for(i=0; i<nTransportSlots; i++)
        {
            if(m_data[19 + i] != -1)
            {
                ASpriteInstance transporter = Game.s_aryPeople[ m_data[19 + i] ];
                
                if(transporter.m_data[0] == 0)
                    continue;
                
                int order = transporter.m_data[2];
                if(order == 0 || order == 3 || order == 5 || order == 4)
                    return true;
            }
        }
        return false;
    }    
    
    final void SetResourceCollectAnim(int resource, int amount)
    {
        Game.AddCollectAnim(m_posX, m_posY, 20, resource, amount);
    }

    void PaintBuilding()
    {
        // The level offset is added before the shift, since + binds tighter than >>, giving whole
        // screen units.
        int posX = (m_posX + s_pLevel.m_posX >> 8);
        int posY = (m_posY + s_pLevel.m_posY >> 8);
        
        int state = m_data[0];
        int building_type = m_data[1];
        boolean bDrawCursor = false;
        
        if(s_cursorObject != -1 && Game.GetCursorObject(s_cursorObject) == this)
            bDrawCursor = true;
    
        if (bDrawCursor)
            PaintCursorSelection(posX, posY, GetPlaceholderSizeX() - 1, GetPlaceholderSizeY() - 1, 44, 1);
        
        if (m_type == 2 && m_nSprite == 6)
		{
			PaintCursorSelection(posX, posY, GetPlaceholderSizeX() - 1, GetPlaceholderSizeY() - 1, 34, 0);
		}
        
        // draw building
        PaintAnim();
        
        if (m_type != 2)
        {
        	if (ASpriteInstance.BuildingIsTower(this, false) && m_data[32] > 0)
                s_spriteLib[46].PaintFrame(5 + m_data[32] - 1, posX, posY, 0);
            
            if (Game.s_aryTileset[Game._level] == 62 && (state == Buildings.k_state_production_on || state == Buildings.k_state_production_off) && !ASpriteInstance.BuildingIsTower(this, false))
                s_spriteLib[58].PaintFrame(building_type + 1, posX, posY, GetPlaceholderFlip() == 0 ? 0 : 1);	
        }
        
        if (state == Buildings.k_state_construction)
        {
            s_spriteLib[29].SetCurrentPalette(0);
            // The shared construction renderer is moved to 20 by 10 units from this building
            // before it draws, since one instance serves every building.
            s_buildingRenderer.m_posX = m_posX + (20 << 8);
            s_buildingRenderer.m_posY = m_posY + (10 << 8);
            s_buildingRenderer.PaintAnim();
        }
        
        if(state == Buildings.k_state_production_off && building_type != 16 && building_type != 17)
        {
            s_spriteLib[74].PaintAnim(5, Game.GetFrameCounter() >> 1, posX, posY - 40);
        }
        
        if(state == Buildings.k_state_production_on)
            PaintNeededResources(posX, posY - 40);


        if (bDrawCursor)
            PaintCursorSelection(posX, posY, GetPlaceholderSizeX() - 1, GetPlaceholderSizeY() - 1, 44, 2);

    }
   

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

    /**
     * Must be set before any debug painter runs, since they draw through it directly.
     */
    static Graphics g;


    static short s_aryTowerData[];

    // The barracks (type 14) produces resource 13, every other tower consumes it
    static final void SetArchersProductsAndResources()
    {
        // Column 15 is the fallback resource that PaintNeededResources uses when a needed-resource
        // slot holds -1, and column 12 is the first of the three needed-resource slots; only rows
        // with a nonzero tower row in column 22 are changed, across the 23 building types.
        s_aryBuildingParams[Building.k_type_barracks][Buildings.k_param_product] = Tower.k_tower_resource;
        for(int i = 0; i < 23; i++)
        {
            if((i != 14)&&(s_aryBuildingParams[i][Buildings.k_param_tower_type] != 0))
                s_aryBuildingParams[i][Buildings.k_param_resource] = Tower.k_tower_resource;
        }
    }

    //--------------------------BUILDING METHODS---------------------------------------------------------------------------------------
    void PaintTownhall() {
        // Adds the level scroll offset before dropping the 8 fractional bits; for example 2560 + 0
        // gives pixel 10.
        int x = ((m_posX+s_pLevel.m_posX) >> 8);
        int y = ((m_posY+s_pLevel.m_posY) >> 8);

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

            int resource = params[Buildings.k_param_resource + i];
            int resource_amount_needed = 1;

            // A value of -2 or 100 in a slot means there is nothing to show for it.
            if ((resource == Resources.k_type_raw_internal) || (resource == Resources.k_type_none))
                continue;

            // A -1 slot is resolved through column 15 only while m_data[27] is negative.
            if(resource == Resources.k_type_raw){
                if(m_data[27] >= 0)
                    continue;
                else
                    resource = params[Buildings.k_param_product];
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
            m_data[32] = Game.s_resources[Tower.k_tower_resource];
            m_data[9] = Game.s_resources[Tower.k_tower_resource];
            Game.s_resources[Tower.k_tower_resource] = 0;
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
        if((m_data[28] == Tower.k_order_do_nothing)||(m_data[32] <= 0))
            return;

        // The barracks runs its garrison sending on every update whatever its state; in garrison
        // state 3 the switch below runs it, so it is not run twice.
        if(m_data[1] == 14 && m_data[28] != Tower.k_order_leave_tower)
            UpdateTowerGarrison();

        // When m_data[0] is 6 the tower is forced into garrison state 3 and its projectile is
        // dropped.
        if((m_data[0]==Buildings.k_state_demolished)&&(m_data[28] != Tower.k_order_leave_tower))
        {
            ProcessTowerOrder(Tower.k_order_leave_tower);
            RemoveTowerArrow();
        }

        // m_data[29] is a countdown that is shared by seeking, the attack cooldown and the order
        // switch, which resets it to 0.
        m_data[29] -= GetGameSpeed();

        switch(m_data[28])
        {
        case Tower.k_order_find_enemy:
            // The shared enemy pointer must be reloaded from this tower's own target index before
            // the state handlers dereference it.
            SetTowerEnemyInstance();
            ProcessTowerLookingForEnemy();
            break;
        case Tower.k_order_fight_enemy:
            SetTowerEnemyInstance();
            ProcessTowerAttack();
            break;
        case Tower.k_order_leave_tower:
            UpdateTowerGarrison();
            break;
        }
    }

    boolean ProcessTowerOrder(int order)
    {
        m_data[28] = order;
        m_data[29] = 0;

        switch(order)
        {
        case Tower.k_order_do_nothing:
        case Tower.k_order_find_enemy:
            break;
        case Tower.k_order_fight_enemy:
            RemoveTowerArrow();
            break;
        case Tower.k_order_leave_tower:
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
            m_data[29] = Tower.k_looking_update_time;
            // Multiplication comes before the shift, so a range of 3 gives 3*16 = 48 pixels, which
            // is 12288 in fixed point.
            int seek_range = GetTowerData(Towers.k_param_range) * 16 << 8;
            if(SetTowerTarget(GetClosestEnemy(m_posX, m_posY, seek_range, this)))
                ProcessTowerOrder(Tower.k_order_fight_enemy);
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
            ProcessTowerOrder(Tower.k_order_find_enemy);
            return true;
        }
        return false;
    }

    void ProcessTowerAttack()
    {
        // Attacks only run while m_data[0] is 4.
        if(m_data[0] != Buildings.k_state_production_on)
            return;

        if(CheckTowerTarget())
            return;

        UpdateTowerArrow();

        // A new shot needs both the cooldown to have expired and the previous projectile to have
        // landed, so a tower never has two in flight.
        if((m_data[29] <= 0)&&(TowerArrowIsOff()))
        {
            m_data[29] = GetTowerData(Towers.k_param_cool_down) + Game.Math_Rand(0, Tower.k_randomizer_cool_down) - 1;

            int cool_down_multiplier = 100;
            // Each extra unit adds 40% to the divisor; with a base of 30 ticks, 1 unit gives
            // 30*100/100 = 30 and 3 units give 30*100/180 = 16.
            int cool_down_divisor = (m_data[32] - 1) * Tower.k_archers_power_modifier + 100;

            m_data[29] = (m_data[29] * cool_down_multiplier) / cool_down_divisor;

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
            int tower_damage = GetTowerData(Towers.k_param_damage);

            if((target_unit_is_alive)&&(s_currentTower_EnemyUnit.m_data[38] == 1))
                AddEffect(47, 5, s_currentTower_EnemyUnit.m_posX, s_currentTower_EnemyUnit.m_posY);


            boolean isSplashDamage = (GetTowerData(Towers.k_param_splash_damage) != 0);
            if(isSplashDamage)
            {
                if(target_unit_is_alive)
                    s_currentTower_EnemyUnit.ReceiveSplashDamage(tower_damage, this, GetTowerData(Towers.k_param_splash_radius));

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
            int slow_enemy_percents = GetTowerData(Towers.k_param_slow_percents);
            if(slow_enemy_percents != 0)
            {
                if(target_unit_is_alive)
                {
                    int enemy_base_speed = s_currentTower_EnemyUnit.GetArmyData(ArmyData.k_param_movement_speed);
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
            m_data[30] = Army.k_barracks_send_pause;

            ASpriteInstance target = null;
            // In garrison state a non-barracks tower sends units to the barracks if there is one,
            // otherwise to the townhall; the barracks always sends to the townhall.
            if(m_data[28] == Tower.k_order_leave_tower)
                target = (!is_the_barracks && s_allyUnits_Barracks != null)?(s_allyUnits_Barracks):(s_townhallBuilding);
            else
                target = GetTargetBuildingForDelivery(Tower.k_tower_resource, this);

            // A unit is made from an idle worker; with none free the tower waits and pays nothing.
            if(target != null && Game.GetFreeCharacter(29, 0) != -1)
            {
                if(is_the_barracks)
                    ModifyBuildingProduct(-1);
                else
                {
                    ModifyBuildingResources(0, -1);
                }

                if(target!=s_townhallBuilding)
                    target.m_data[12]++;

                // The new unit records its source fastID in slot 5 and its destination fastID in
                // slot 6 before order 4 is given.
                ASpriteInstance unit = CreateGarrisonArmyUnit(Tower.k_tower_unit_kind);
                unit.m_data[5]=m_fastID;
                unit.m_data[6]=target.m_fastID;

                unit.ProcessArmyOrder(Army.k_order_goto_tower);
                // Once the last unit has left, the tower goes back to seeking.
                if(m_data[32] <= 0)
                {
                    RemoveTowerArrow();
                    ProcessTowerOrder(Tower.k_order_find_enemy);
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
        character.m_data[2] = Army.k_order_do_nothing;
        character.m_nSprite = character.GetArmyData(ArmyData.k_param_sprite);
        // Type 20 is the type that GetClosestEnemy scans, although IsAttackableByTower decides
        // which ones can be targeted.
        character.m_type = 20;
        character.InitArmy(Army.k_order_none, Army.k_fraction_player, Army.k_fraction_enemy, -1);
        // Slot 4 is the one the slowing code in UpdateTowerArrow rewrites from the base speed.
        character.m_data[4]=512;

        return character;
    }

    void ShootTowerArrow()
    {
        // the arrow leaves from the top of the tower and aims above the enemy's feet
        m_data[33] = m_posX;
        // The offset 15360 is 60 pixels and 3328 is 13 pixels.
        m_data[34] = m_posY - Tower.k_arrow_shoot_dy;

        m_data[35] = s_currentTower_EnemyUnit.m_posX;
        m_data[36] = s_currentTower_EnemyUnit.m_posY - Tower.k_arrow_target_dy;

        int distx = m_data[35] - m_data[33];
        int disty = m_data[36] - m_data[34];
        // The squares are taken in long, because a 200 pixel offset is 51200 in fixed point and
        // its square already passes the int range.
        int len = Game.Math_Sqrt(((long)distx)*distx + ((long)disty)*disty);

        int moving_speed = GetTowerData(Towers.k_param_arrow_speed);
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
        if(GetTowerData(m_data[1], Towers.k_param_fire) != 0){sound = 22;}
        else
        if(ASpriteInstance.BuildingIsRangeTower(this))
        {
            sound = 23;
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
        short tower_data_row = s_aryBuildingParams[type][Buildings.k_param_tower_type];

        int value = s_aryTowerData[tower_data_row * Towers.k_param_amount + param];

        return value;
    }

    final boolean IsTowerTargetOutOfRange()
    {
        int range = GetTowerData(Towers.k_param_range) * 16 << 8;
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
        boolean is_tower = (s_aryBuildingParams[type][Buildings.k_param_tower_type] != 0);
        // The barracks counts as a tower only when the caller asks for it.
        is_tower = is_tower && (true_on_barracks || (type != 14));
        return is_tower;
    }

    static boolean BuildingIsExplosiveTower(ASpriteInstance building)
    {
        short tower_data_row = s_aryBuildingParams[building.m_data[1]][Buildings.k_param_tower_type];
        return (tower_data_row == Towers.k_type_explosive);
    }

    static boolean BuildingIsRangeTower(ASpriteInstance building)
    {
        short tower_data_row = s_aryBuildingParams[building.m_data[1]][Buildings.k_param_tower_type];
        return (tower_data_row == Towers.k_type_range);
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
            int parabolic_factor = GetTowerData(tower.m_data[1], Towers.k_param_parabolic_factor);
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

            int arrow_spear_x = arrow_head_x - ((arrow_head_x - arrow_x)>> Tower.k_arrow_spear_factor);
            int arrow_spear_y = arrow_head_y - ((arrow_head_y - arrow_y)>> Tower.k_arrow_spear_factor);

            // Converted to screen pixels only after the arc is added, because the arc works in
            // fixed point.
            arrow_head_x = ((s_pLevel.m_posX+arrow_head_x) >> 8);
            arrow_head_y = ((s_pLevel.m_posY+arrow_head_y) >> 8);
            arrow_spear_x = ((s_pLevel.m_posX+arrow_spear_x) >> 8);
            arrow_spear_y = ((s_pLevel.m_posY+arrow_spear_y) >> 8);

            // Splash towers draw a sprite instead of lines, and fire towers draw lines with a
            // flame sprite on the tip.
            if(GetTowerData(tower.m_data[1], Towers.k_param_splash_damage) != 0)
                PaintTowerExplosionArrow(arrow_head_x, arrow_head_y, arrow_spear_x, arrow_spear_y);
            else
            {
                g.setColor(0xe3a619);
                Game.DrawLine(((s_pLevel.m_posX+arrow_x) >> 8), ((s_pLevel.m_posY+arrow_y) >> 8), arrow_spear_x, arrow_spear_y);
                g.setColor(0xffffff);
                Game.DrawLine(arrow_spear_x, arrow_spear_y, arrow_head_x, arrow_head_y);
                if(GetTowerData(tower.m_data[1], Towers.k_param_fire) != 0)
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
                if(((timer / Outpost.k_leave_outpost_interval) != (timer + GetGameSpeed()) / Outpost.k_leave_outpost_interval))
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
        while((m_data[3] < Outpost.max_army_slots) && (GetOutpostCurrentSlotUnits() == 0))
            m_data[3]++;

        if(m_data[3] >= Outpost.max_army_slots)
            return true;

        ASpriteInstance unit = CreateOutpostArmyUnit(GetOutpostCurrentSlotType(), Army.k_fraction_enemy, Army.k_fraction_player);
        if(unit == null)
            return true;

        unit.m_data[5] = m_fastID;
        unit.m_data[6] = m_data[5];
        // Slot 42 holds the outpost's fastID, which is used as an index into s_aryRoadMarkers both
        // here and in GetEnemyEscapeBuildingFastID.
        unit.m_data[42] = m_fastID;

        if(IsABossKind(unit.m_data[35]))
            Game.s_aryRoadMarkers[unit.m_data[42]].RunEvent(EVENT.DISABLE,-1,-1);

        unit.ProcessArmyOrder(Army.k_order_pass_defence);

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
        int units = 0;
        if( m_data[2] != -1)
            for(int i = 0; i < Outpost.max_army_slots; i++)
                units += GetAttackWaveData(2 + (i * 3));
        return units;
    }

    int GetOutpostCurrentSlotUnits(){
        // The count grows with the waves sent; with a base of 2 and growth of 1, the first wave
        // already sends 3 because m_data[1] is raised before sending.
        return (GetAttackWaveData(2 + (m_data[3] * 3)) + (m_data[1] * GetAttackWaveData(3 + (m_data[3] * 3))));
    }

/*
 * Runs game objects: it spawns outpost army units, makes critters wander inside rectangular limit
 * areas, and drives the map cursor, which moves in isometric steps, snaps to objects, picks its
 * animation and HUD from the target's type and plays building sounds. All cursor state, the sprite
 * library, the Graphics handle, the limit-area table and the attack-wave table are static, so
 * every instance shares them. SetGraphics must run before any painting, and InitLimitAreas before
 * AddLimitArea. Positions are fixed-point with 8 fractional bits: they are shifted right by 8 for
 * screen pixels and for the limit-area checks, which are in pixels too.
 */
	
	//direction offsets, indexed by direction (0..7)
	static final int[] s_aryDirectionX = {1, 1, 0, -1, -1, -1, 0, 1};
	static final int[] s_aryDirectionY = {0, -1, -1, -1, 0, 1, 1, 1};
	
	/**
	 * Bosses reuse the single outpost boss and only have their hidden bit cleared. Other kinds
	 * first recycle a dead non-boss soldier, then take a free character slot, and the method
	 * returns null if neither exists. A new soldier gets its kind in m_data[35], order 0, a
	 * sprite from its army data and type 20 before InitArmy runs.
	 */
	ASpriteInstance CreateOutpostArmyUnit(int iArmyKind, int iFraction, int iEnemyFraction)
	{
		ASpriteInstance pUnit;
		if ( ASpriteInstance.IsABossKind(iArmyKind) ) //if the outpost army is a boss
		{
			pUnit = GetOutpostEnemyBoss();
			// The boss may be absent. Clearing bit 0x800000 makes it drawable again, because Paint
			// skips objects with that bit set.
			if (pUnit != null)
				pUnit.m_flags &= ~0x800000;
		}
		else
		{	//get a free soldier that is unused (dead) or get any free character unit
			int iCharacterIndex = -1;
			// The dead-soldier scan runs only after at least one enemy has been killed.
			if ( ASpriteInstance.s_armiesCounter_killedEnemies > 0 )
				iCharacterIndex = GetDeadArmyUnit();
			
			if ( iCharacterIndex == -1 )
			{
				iCharacterIndex = Game.GetFreeCharacter(29, 0);
				if (iCharacterIndex == -1)
					return null;
			}
			
			pUnit = Game.s_aryPeople[iCharacterIndex];
			
			pUnit.m_data[35] = iArmyKind;
			pUnit.m_data[2] = Army.k_order_do_nothing;
			pUnit.m_nSprite = pUnit.GetArmyData(ArmyData.k_param_sprite);
			pUnit.m_type = 20;
			pUnit.InitArmy(Army.k_order_none, iFraction, iEnemyFraction, -1);
		}
		
		return pUnit;
	}
	
	/**
	 * Linear scan that returns the first army object (type 20) in state 6 whose kind is not a
	 * boss, or -1. Bosses are left to the separate boss path in CreateOutpostArmyUnit.
	 */
	static int GetDeadArmyUnit()
	{
		for (int i = 0; i < Game.s_nPeople; ++i)
		{
			if ( Game.s_aryPeople[i].m_type == 20 && Game.s_aryPeople[i].m_data[0] == 6 )
				if( ASpriteInstance.IsABossKind(Game.s_aryPeople[i].m_data[35]) == false )
					return i;
		}
		return -1;
	}

	final int GetAttackWaveData(final int iValue) 
	{
		return GetAttackWaveData(m_data[2], iValue); 
	}
	/**
	 * The wave table is flat with 10 values per wave, e.g. wave 2, value 3 reads index 23.
	 */
	static final int GetAttackWaveData(final int iWaveIndex, final int iValue)
	{
		return s_aryAttackWavesData[iWaveIndex * AttackWaves.k_param_amount + iValue];
	}
	
	/**
	 * A two-state loop on m_data[0]: 0 plays an idle animation and, once it ends, picks a
	 * direction and walks; 1 walks and, at each animation end, decides whether to keep going, turn
	 * or stop. The walk animation is direction >> 1 and the idle animation is that plus 4, e.g.
	 * direction 6 gives walk 3 and idle 7.
	 */
	void UpdateCritter()
	{
		boolean bGoIdle = false;
		switch (m_data[0]) //depending on state
		{
			case 0:
			{
				if ( IsAnimEnded() ) //if anim ended (or reached the end)
				{
					m_data[2] = GetNextDirection(m_data[2]);
					SetObjState(1);
					SetAnim(m_data[2] >> 1);
				}
				break;
			}
			case 1:
			{
				if ( IsAnimEnded() ) //if anim ended (or reached the end)
				{
					final int rand_percent = 100;
					// The look-ahead is one step of 5120 units (20 after the >> 8) in the current
					// direction. Inside the area, a roll above 70 turns and keeps walking, 41 to
					// 70 stops, and anything lower keeps the same direction.
					if (!IsObjInLimitArea(m_data[3], m_posX, m_posY)) //already outside the limit area
					{
						bGoIdle = true;
					}
					else if (!IsObjInLimitArea(m_data[3], m_posX + s_aryDirectionX[m_data[2]] * 5120, m_posY + s_aryDirectionY[m_data[2]] * 5120)) //next step would leave the limit area
					{
						bGoIdle = true;
					}
					else
					{
						final int rand = Game.Math_Rand(0, rand_percent);
						if (rand > 70) //pick a new direction
						{
							m_data[2] = GetNextDirection(m_data[2]);
						}else if (rand > 40) //stand still
						{
							bGoIdle = true;
						}
					}
					
					if (bGoIdle)
					{
						SetObjState(0);
						SetAnim((m_data[2] >> 1) + 4);
					}
					else
					{
						SetAnim(m_data[2] >> 1);
					}
				}
				break;
			}
			default:
				break;
		}
		UpdateSpriteAnim();
	}
	
	/**
	 * Starts at a random even direction (0, 2, 4 or 6) and tries up to four axis directions in
	 * steps of 2, wrapping with & 7, returning the first whose next step stays in the area. If
	 * none fits it returns the reverse of the current one, e.g. 3 gives (3 + 4) & 7 = 7. With no
	 * area (-1) every test fails, so this fallback is always taken.
	 */
	int GetNextDirection(int crt_direction) 
	{
		int selection = Game.Math_Rand(0, 4) << 1; //first direction to test
		int dir = (crt_direction + 4) & 7;
		for (int i = 0; i < 4; ++i)
		{
			if ( IsDirectionAllowed(m_data[3], selection) ) //found a viable direction
			{
				dir = selection;
				break;
			}
			selection = (selection + 2) & 7; //next direction
		}
		return dir;
	}
	boolean IsDirectionAllowed(int limit_area, int direction)
	{
		int posx = m_posX + s_aryDirectionX[direction] * 5120;
		int posy = m_posY + s_aryDirectionY[direction] * 5120;
		return IsObjInLimitArea(limit_area, posx, posy);
	}
	
	void PaintCritter()
	{
		// The palette is set on the shared sprite just before drawing, so each critter keeps its
		// own colour from m_data[5].
		s_spriteLib[m_nSprite].SetCurrentPalette(m_data[5]);
		PaintAnim();
	}
	
	/**
	 * Clears both bits 0x800000 and 0x80000, which UpdateCursor needs clear before it acts. The
	 * pulse timer restarts at 0 rising by 2, and the snapped object is dropped.
	 */
	void InitializeCursor() {
		m_flags &= ~0x880000;

		SetAnim(0);
		
		ASpriteInstance.s_nCursorTimer = 0;
		ASpriteInstance.s_nCursorDirection = 2;
		
		ResetCursor();
	}
	
	/**
	 * Returns true only if the position changed. On an object the cursor keeps stepping until it
	 * leaves the object's box, so one press jumps past it; units (type 20) use a smaller box than
	 * other objects. One step is 8192 in X and 4096 in Y, a 2:1 isometric tile. The result is then
	 * clamped to the map edges.
	 */
	boolean MoveCursor(final int direction) {
		boolean bMoved = false;
		//new position to test
		int targetx = m_posX;
		int targety = m_posY;
		
		//increment tile by tile
		if (ASpriteInstance.s_cursorObject != -1) {
			//tile cursor
			ASpriteInstance current_object = Game.GetCursorObject(ASpriteInstance.s_cursorObject);
			boolean isUnit = false; // unit check
			if ( current_object.m_type == 20 )
				isUnit = true;
			int snap_distancex;
			int snap_distancey;
			if (isUnit) {
				snap_distancex = 4096;
				snap_distancey = 4096;
			} else  {
				snap_distancex = 12288;
				snap_distancey = 6144;
			}
			//skip tiles until the cursor leaves the current object's rectangle
			while (Game.ArePointsCloseRectangle(targetx, targety, current_object.m_posX, current_object.m_posY, snap_distancex, snap_distancey))
			{
				targetx += s_aryDirectionX[direction] * 8192;
				targety += s_aryDirectionY[direction] * 4096;
			}
		}
		else
		{
			//pixel cursor
			targetx += s_aryDirectionX[direction] * 8192;
			targety += s_aryDirectionY[direction] * 4096;
		}
		
		//limit post to map borders
		if (targetx < 4096)
		{
			targetx = 4096;
		}
		if (targetx >= Game.s_nMapSizeX * 8192 - 4096)
		{
			targetx = Game.s_nMapSizeX * 8192 - 4096;
		}
		if (targety < 10240)
		{
			targety = 10240;
		}
		if (targety >= Game.s_nMapSizeY * 4096 - 2048)
		{
			targety = Game.s_nMapSizeY * 4096 - 2048;
		}
		
		if (m_posX != targetx)
		{
			m_posX = targetx;
			bMoved = true;
		}
		if (m_posY != targety)
		{
			m_posY = targety;
			bMoved = true;
		}
		if (bMoved) {
			//convert the cursor position into movement tile coordinates
			s_cursorMovementTileX = (m_posX + 4098048 - (m_posY - 2049024 << 1)) / 8192;
			s_cursorMovementTileY = (m_posX + 4098048 + (m_posY - 2049024 << 1)) / 8192;
		}
		return bMoved;
	}

	static final int GetGameSpeed() {
		return Game.s_nUpdateSpeed;
	}

	void UpdateCursor() {
		// The flag is consumed once here, e.g. after a dialog closes.
		if ( ASpriteInstance.s_cursorNeedsToShow) //just become visible (ex. if a comm was just closed)
		{
			m_flags &= ~0x800000; //make visible
			ASpriteInstance.s_cursorNeedsToShow = false;
		}

		if ( (m_flags & 0x880000) == 0) { //do actions only if is visible
			boolean bMoved = false;
			final int oldcursor = ASpriteInstance.s_cursorObject;
			int direction = -1;				
			// Keys 1 to 4 count whether held or just pressed; diagonal keys count only while held.
			// When several are down, the first match wins.
			if ( Game.IsKeyDown(1) || Game.WasKeyPressed(1) ) {
				direction = 2;
			}else if ( Game.IsKeyDown(2) || Game.WasKeyPressed(2) ) {
				direction = 6;
			}else if ( Game.IsKeyDown(3) || Game.WasKeyPressed(3) ) {
				direction = 4;
			}else if ( Game.IsKeyDown(4) || Game.WasKeyPressed(4) ) {
				direction = 0;
			}else if ( Game.IsKeyDown(7) ) {
				direction = 3;
			}else if ( Game.IsKeyDown(9) ) {
				direction = 1;
			}else if ( Game.IsKeyDown(13) ) {
				direction = 5;
			}else if ( Game.IsKeyDown(15) ) {
				direction = 7;
			}
			
			if (Game.change_cursor_pos) {
				// A tapped pixel becomes world fixed-point: shifted left by 8, minus the level
				// scroll, with 10 extra pixels on Y.
				Game.s_pCursor.m_posX = (Game.tapped_x << 8) - Game.s_pLevel.m_posX;
				Game.s_pCursor.m_posY = ((Game.tapped_y + 10) << 8) - Game.s_pLevel.m_posY;
				
				bMoved = true;
				Game.change_cursor_pos = false;
			}

			if (direction != -1) { //move the cursor
				bMoved = MoveCursor(direction);
			}
			
			if (bMoved || ASpriteInstance.s_cursorNeedsUpdate) {
				// The object under the cursor is queried again only after a move or a forced
				// refresh, never on idle frames.
				ASpriteInstance.s_cursorObject = Game.GetObjectUnderCursor(ASpriteInstance.s_cursorObject, ASpriteInstance.s_cursorNeedsUpdate);
			}
			if (bMoved || ASpriteInstance.s_cursorNeedsUpdate) {
				switch ( GetCursorTargetMenu() ) {
					case -2: //resource point
						SetAnim(6);
						break;
					case 11:
					case 16:
						SetAnim(3);
						break;
					case 12:
						SetAnim(1);
						break;
					case 13:
                        // Matches the state 4/5 test that GetCursorTargetMenu applies to kind 17,
                        // giving the other cursor animation for those states.
                        ASpriteInstance building = Game.GetCursorObject(s_cursorObject);
                        if (building.m_data[0] == 4 || building.m_data[0] == 5)
                            SetAnim(3);
                        else
                            SetAnim(1);

                        break;
					default:
						if (ASpriteInstance.s_cursorObject < 0) {
							// A free cursor with no target is centred on its tile.
							SnapToTileCenter();
						}
						SetAnim(0);
				}	
				// Cleared only after the animation is chosen, so a forced refresh runs exactly
				// once.
				ASpriteInstance.s_cursorNeedsUpdate = false;
			}

			// The cursor copies the object's position every frame, so a moving object drags the
			// cursor along.
			if (ASpriteInstance.s_cursorObject >= 0) { //point to a positive re-usable object
				ASpriteInstance object = Game.GetCursorObject(ASpriteInstance.s_cursorObject);
				
				//reposition
				m_posX = object.m_posX;
				m_posY = object.m_posY;

				UpdateCursorSelection();
				
				// Sound plays only when the target changes. The building sound row holds the sound
				// at +1 and priority at +2; states 3 and 7 switch to sound 11 and state 6 to sound
				// 12, both at priority 1.
				if (oldcursor != ASpriteInstance.s_cursorObject) { //cursor changed
					if (object.m_type == 5) {
						int building_sound_index = Game.GetBuildingSoundIndex(object.m_data[1]);
						if (building_sound_index != -1) {
							int sound_value = Game.s_aryBuildingsSounds[building_sound_index + 1];
							int priority = Game.s_aryBuildingsSounds[building_sound_index + 2];

							switch (object.m_data[0]) {
								case 3:
								case 7:
									sound_value = 11;
									priority 	= 1;
									break;
								case 6:
									sound_value = 12;
									priority 	= 1;
									break;
							}

							Game.SoundPlay(0, sound_value, priority);
						}
					}
				}
			}

			UpdateSpriteAnim();
		}
	}
	
	/**
	 * Detaches the cursor and forces the next UpdateCursor to query again.
	 */
	void ResetCursor() {
		ASpriteInstance.s_cursorObject = -1;
		ASpriteInstance.s_cursorNeedsUpdate = true;
		Game.ResetCursorMessage();
	}
	
	/**
	 * Maps the target to a menu code: -1 for a free tile, building kind 16 or any unlisted type;
	 * 12 for type 2; 13 for other buildings (type 5), except kind 17 in state 4 or 5, which gives
	 * 16; 11 for type 6; -2 for resource points (type 18).
	 */
	int GetCursorTargetMenu() {
		int menu = -1;
		if (ASpriteInstance.s_cursorObject < 0) {
			menu = -1;
		} else {
			ASpriteInstance object = Game.GetCursorObject(ASpriteInstance.s_cursorObject);
			if (object.m_type == 2) {
				menu = 12;
			} else if (object.m_type == 5) { //building starts the menu
				switch (object.m_data[1]) {
					case 16:
						menu = -1;
						break;

                    case 17:
							if(object.m_data[0] == 4 || object.m_data[0] == 5)
							{
								menu = 16;
							}
							else
							{
								menu = 13;
							}
							break;

                    default:
                        menu = 13;
                        break;
				}
			} else if ( object.m_type == 6 ) {
				menu = 11;
			} else if ( object.m_type == 18 ) { //resource point
				menu = -2;
			}
		}
		return menu;
	}
	
	/**
	 * Only bit 0x800000 is tested here, while UpdateCursor tests 0x880000.
	 */
	void PaintCursor() {
		if ( (m_flags & 0x800000) == 0) { //do actions only if is visible
			//pos relative to delta
			int posx = (m_posX + s_pLevel.m_posX >> 8);
			int posy = (m_posY + s_pLevel.m_posY >> 8);
			
			ASpriteInstance object = null;
			
			boolean bPaintHUD = false;
			boolean bPaintResourcePoint = false;
			if (ASpriteInstance.s_cursorObject >= 0) {
				object = Game.GetCursorObject(ASpriteInstance.s_cursorObject);
			}
			
			if (ASpriteInstance.s_cursorObject >= 0) {
				if (object.m_type == 5) { //hud for the building object
					bPaintHUD = true;
				}
				else if ( object.m_type == 18 )
					bPaintResourcePoint = true;
			}
			
			// The vertical draw offset is set just before PaintAnim runs.
			m_pos_oy = 2560;
			PaintAnim();
			
			// With move animation 0, frame 5 of sprite 74 marks a tile that cannot be stepped on;
			// otherwise frame 6 + scouts - 1 is drawn, e.g. 2 scouts give frame 7. No frame is
			// drawn when there are no scouts.
			if( bPaintResourcePoint == false && m_nCrtAnim == 0 )//paint scout icon if in move cursor
			{
				int tile_x = (m_posX + 4098048 - ((m_posY - 2049024) << 1)) / 8192;
				int tile_y = (m_posX + 4098048 + ((m_posY - 2049024) << 1)) / 8192;
				boolean canStep = Game.CanStepOnMovementTile(tile_x, tile_y);
				if( canStep == false )
					s_spriteLib[74].PaintFrame(5, posx, posy - 10, 0);
				else if( Game.s_nScouts > 0 )
					s_spriteLib[74].PaintFrame(6 + Game.s_nScouts - 1, posx, posy - 10, 0);
			}
			
			if(bPaintHUD)
			{
				PaintBuildingHUD(posx, posy - 43);
			}
			if(bPaintResourcePoint)
			{
				Game.PaintResourceIcon(object.m_data[1], posx, posy - 40, true);
				Game.PaintResourceAmount(object.m_data[3], posx, posy - 40);
			}
		}
	}
	
	/**
	 * Outlines the footprint of sizex by sizey tiles as an isometric diamond around the centre.
	 * Per-tile half extents are tile_size * 114 and tile_size * 58 in 8-bit fixed point, and each
	 * corner is computed in fixed point, then shifted back.
	 */
	void PaintCursorSelection(int posx, int posy, int sizex, int sizey, int tile_size, int draw_part) {
		final int ddx = tile_size * 228 >> 1;
		final int ddy = tile_size * 116 >> 1;

		posx <<= 8;
		posy <<= 8;

		final int x1 = posx - (sizex + sizey + 2) * ddx >> 8;
		final int y1 = posy + (sizex - sizey) * ddy >> 8;
		final int x2 = posx + (sizex - sizey) * ddx >> 8;
		final int y2 = posy - (sizex + sizey + 2) * ddy >> 8;
		final int x3 = posx + (sizex + sizey + 2) * ddx >> 8;
		final int y3 = posy + (-sizex + sizey) * ddy >> 8;
		final int x4 = posx + (-sizex + sizey) * ddx >> 8;
		final int y4 = posy + (sizex + sizey + 2) * ddy >> 8;

		DrawParallelogram(0xfec512, x1, y1, x2, y2, x3, y3, x4, y4, draw_part, 0);
	}

	/**
	 * draw_part 0 draws all four edges, 1 only x1 to x2 to x3, 2 only x3 to x4 to x1; other values
	 * draw nothing. tolerance moves each endpoint by the same amount on both axes.
	 */
	static void DrawParallelogram(final int color, final int x1, final int y1, final int x2, final int y2, final int x3, final int y3, final int x4, final int y4, final int draw_part, final int tolerance) {
		g.setColor(color);
		if (draw_part == 1 || draw_part == 0) {
			Game.DrawLine(x1 + tolerance, y1 - tolerance, x2 - tolerance, y2 + tolerance);
			Game.DrawLine(x2 + tolerance, y2 + tolerance, x3 - tolerance, y3 - tolerance);
		}
		if (draw_part == 2 || draw_part == 0) {
			Game.DrawLine(x3 - tolerance, y3 + tolerance, x4 + tolerance, y4 - tolerance);
			Game.DrawLine(x4 - tolerance, y4 - tolerance, x1 + tolerance, y1 + tolerance);
		}
	}

	/**
	 * While the select timer is 0 the pulse moves by 2 and reverses at 7 or above and at 0 or
	 * below: 0, 2, 4, 6, 8, 6, 4, 2, 0, 2 and so on. A positive select timer freezes the pulse and
	 * counts down by one per call.
	 */
	void UpdateCursorSelection() {
		if (ASpriteInstance.s_nSelectTimer == 0) {
			ASpriteInstance.s_nCursorTimer += ASpriteInstance.s_nCursorDirection;
			if (ASpriteInstance.s_nCursorTimer >= 7 || ASpriteInstance.s_nCursorTimer <= 0) {
				ASpriteInstance.s_nCursorDirection = -ASpriteInstance.s_nCursorDirection;
			}
		}
		if (ASpriteInstance.s_nSelectTimer > 0) {
			ASpriteInstance.s_nSelectTimer = ASpriteInstance.s_nSelectTimer-1 < 0 ? 0 : ASpriteInstance.s_nSelectTimer-1;
		}
	}
	
	/**
	 * Draws only for buildings. In state 3 a green bar shrinks with m_data[24] against
	 * building_params[0], e.g. params 200 and 50 left give (150 * 50) / 200 = 37. Icons and counts
	 * of delivered/required follow for each of the two construction resources still short. In
	 * state 4 with an assigned worker that is producing, the product icon and a cyan bar are
	 * shown.
	 */
	void PaintBuildingHUD(final int posx, final int posy) {
		if ( ASpriteInstance.s_cursorObject == -1 )
			return;
		
		ASpriteInstance object = Game.GetCursorObject(ASpriteInstance.s_cursorObject);
		if (object.m_type == 5) {
			final int building_type = object.m_data[1];
			
			switch (building_type) {
				default:
				{
					final short[] building_params = ASpriteInstance.s_aryBuildingParams[building_type];
					switch (object.m_data[0]) {
						case 3:
						{
							DrawProgress(posx - (50 >> 1), posy - (4 >> 1), 50, 4, 0x000000, 0x000000, 0x00ff00, (building_params[0] - object.m_data[24]) * 50 / building_params[0]);
							
							int count = GetTotalRequiredBuildMaterials(object);
							if (count > 0) {
								// The icon row is centred: 2 icons span 2 * 47 + 6 = 100, so x
								// starts at posx - 50, moves to the first icon's centre at +23,
								// and the next icon is 53 further.
								int x = posx - ((count * 47 + (count - 1) * (8 - 2)) >> 1);
								int y = posy - 23;
								
								x += (47 >> 1);
								
								for (int res = 0; res < 2; ++res) {
									final int cnt = GetBuildingResourceCost(building_type, res) - object.m_data[res + 2];
									if (cnt > 0) {
										final int resource = GetConstructionResource(building_type, res);
										
										Game.PaintResourceIcon(resource, x, y, false);
										
										Game.strBuffer_Set(null);
										Game.strBuffer_AppendNumber(object.m_data[res + 2]);
										Game.strBuffer_AppendChar('/');
										Game.strBuffer_AppendNumber(GetBuildingResourceCost(building_type, res));
										
										Game.SetCurrentPalette(4, 1); 
										Game.DrawString(4, Game.strBuffer_buffer, x, y - 23, 0x03, -1, -1);
										
										x += 47 + 6;
									}
								}
							}
						}
							break;
						case 4:
							if ( object.m_data[26] != -1 )
							{
								final ASpriteInstance worker = Game.s_aryPeople[object.m_data[26]];
								if ( worker.IsProducing() ) //worker producing
								{
									final int frame = 24 + worker.m_data[42];
									final int sprite_index = 72;
									final int width = s_spriteLib[sprite_index].GetFrameWidth(frame);
									final int height = s_spriteLib[sprite_index].GetFrameHeight(frame);
									
									s_spriteLib[sprite_index].PaintFrame(frame, posx - (50 >> 1) + (width >> 1), posy - (4 >> 1) - (height >> 1) - 1, 0);
									
									// The total is the building's production time times the
									// worker's m_data[44]; the bar is drawn from total minus the
									// worker's m_data[41].
									final int total = GetTotalProductionTime(object.m_data[1]) * worker.m_data[44];
                                    final int time = worker.m_data[41];
									DrawProgress(posx - (50 >> 1), posy - (4 >> 1), 50, 4, 0x000000, 0x000000, 0x00ffff, (total - time) * 50 / total);
                                }
                                
                            } //  Worker assigned
                            break;
							
					}
				}
				break;			
			}
		}
	}
		
	/**
	 * value is the filled width in pixels before the 2-pixel inset, so value equal to w fills the
	 * bar inside its border.
	 */
	static void DrawProgress(int x, int y, int w, int h, int colorBack, int colorBorder, int colorFront, int value) {
		g.setColor(colorBack);
		g.fillRect(x + 1, y + 1, w-2, h-2);
		g.setColor(colorBorder);
		g.drawRect(x, y, w-1, h-1);
		g.setColor(colorFront);
		g.fillRect(x + 1, y + 1, value - 2, h-2);		
	}

	/**
	 * Returns the direction from the path point toward the target. With onroad, a delta whose |dx|
	 * * 256 / |dy| is below 128 gives the vertical axis move, e.g. dx 10, dy 40 gives 64, so 2
	 * (up) is returned. Otherwise a diagonal is chosen by quadrant, and a zero delta gives 5.
	 */
	static int GetRoadDirection(final int pathx, final int pathy, final int targetx, final int targety, boolean onroad) {
		int dirx = pathx - targetx;
		int diry = pathy - targety;
		int dir = 0;

		if (onroad) { // straight directions allowed
			int tan = 0;
			if (diry != 0) {
				tan = ((dirx >= 0 ? dirx : -dirx) << 8) / (diry >= 0 ? diry : -diry);
			} else {
				tan = 256;
			}
			if (tan < 128) { //close enough to a straight direction
				return ((dirx >= 0 ? dirx : -dirx) > (diry >= 0 ? diry : -diry)) ? ((dirx > 0) ? 4 : 0) : ((diry > 0) ? 2 : 6);
			}
		}

		if (dirx >= 0 && diry <= 0) {
			dir = 5;
		} else if (dirx <= 0 && diry <= 0) {
			dir = 7;
		} else if (dirx >= 0 && diry >= 0) {
			dir = 3;
		} else if (dirx <= 0 && diry >= 0) {
			dir = 1;
		}

		return dir;
	}
	
	static final int GetOppositeDirection(final int direction)
	{
		return (direction + 4) & 7;
	}

	static void SetGraphics(Graphics graphics) {
		ASpriteInstance.g = graphics;
	}

	/**
	 * Fixed room for 32 areas of 5 shorts each: id, x1, y1, x2, y2 in world pixels.
	 */
	static void InitLimitAreas() {
		s_nLimitAreasCount = 0;
		s_aryLimitAreasData = new short[LimitAreas.k_total * LimitAreas.k_data_amount];
	}
	static void FreeLimitAreas() {
		s_nLimitAreasCount = 0;
		s_aryLimitAreasData = null;
	}
	static void AddLimitArea(final int id, final int x1, final int y1, final int x2, final int y2) {
		int index = ASpriteInstance.s_nLimitAreasCount * LimitAreas.k_data_amount;
		ASpriteInstance.s_aryLimitAreasData[index + LimitAreas.k_data_id] = (short)id;
		ASpriteInstance.s_aryLimitAreasData[index + LimitAreas.k_data_x1] = (short)x1;
		ASpriteInstance.s_aryLimitAreasData[index + LimitAreas.k_data_y1] = (short)y1;
		ASpriteInstance.s_aryLimitAreasData[index + LimitAreas.k_data_x2] = (short)x2;
		ASpriteInstance.s_aryLimitAreasData[index + LimitAreas.k_data_y2] = (short)y2;
		++ASpriteInstance.s_nLimitAreasCount;
	}
	/**
	 * The getters return fixed-point values; width and height are x2 - x1 and y2 - y1.
	 */
	static int GetLimitAreaX(int limitarea) { return ASpriteInstance.s_aryLimitAreasData[(limitarea * LimitAreas.k_data_amount) + LimitAreas.k_data_x1] << 8; }
	static int GetLimitAreaY(int limitarea) { return ASpriteInstance.s_aryLimitAreasData[(limitarea * LimitAreas.k_data_amount) + LimitAreas.k_data_y1] << 8; }
	static int GetLimitAreaWidth(int limitarea) { int index = limitarea * LimitAreas.k_data_amount; return (ASpriteInstance.s_aryLimitAreasData[index + LimitAreas.k_data_x2] - ASpriteInstance.s_aryLimitAreasData[index + LimitAreas.k_data_x1]) << 8; }
	static int GetLimitAreaHeight(int limitarea) { int index = limitarea * LimitAreas.k_data_amount; return (ASpriteInstance.s_aryLimitAreasData[index + LimitAreas.k_data_y2] - ASpriteInstance.s_aryLimitAreasData[index + LimitAreas.k_data_y1]) << 8; }
	
	/**
	 * The argument is used directly as a row position, not searched for by id. Bounds are
	 * inclusive in world pixels, and -1 means no area, which always counts as outside.
	 */
	boolean IsObjInLimitArea(int limitarea, int objx, int objy) {
		if (limitarea == -1) {
			return false;
		}
		int index = limitarea * LimitAreas.k_data_amount;
		if (objx >> 8 < ASpriteInstance.s_aryLimitAreasData[index + LimitAreas.k_data_x1]) return false;
		if (objx >> 8 > ASpriteInstance.s_aryLimitAreasData[index + LimitAreas.k_data_x2]) return false;
		if (objy >> 8 < ASpriteInstance.s_aryLimitAreasData[index + LimitAreas.k_data_y1]) return false;
		if (objy >> 8 > ASpriteInstance.s_aryLimitAreasData[index + LimitAreas.k_data_y2]) return false;
		return true;
	}
	
	/**
	 * Passes the table, the row count, stride 5 and field 0 (the id column written by
	 * AddLimitArea) to SearchField together with the wanted id.
	 */
	final static int GetLimitAreaFastIndex(final int limitarea_id) {
		return SearchField(ASpriteInstance.s_aryLimitAreasData, ASpriteInstance.s_nLimitAreasCount, LimitAreas.k_data_amount, LimitAreas.k_data_id, limitarea_id);
	}
	
	static void SetCollisionLimitArea(int limitarea, int collision) {
		final int limit_area_index = GetLimitAreaFastIndex(limitarea);
		Game.SetCollisionArea(GetLimitAreaX(limit_area_index), GetLimitAreaY(limit_area_index), GetLimitAreaWidth(limit_area_index), GetLimitAreaHeight(limit_area_index), collision);
	}
	
	/**
	 * Objects with a pending initial delay or bit 0x800000 set are skipped; types not listed draw
	 * nothing.
	 */
	void Paint() {
		if (m_nInitialDelay > 0 || (m_flags & 0x800000) != 0 )
			return;
		switch (m_type) {
			case 2:
			case 5:
				PaintBuilding();
				break;
			case 15:
			case 19:
			case 23:
				PaintAnim();
				break;
			case 4:
				PaintAnimatedObject();
				break;
			case 11:
				PaintCritter();
				break;
			case 6:
				PaintTownhall();
				break;
			case 29:
				PaintWorker();
				break;
			case 30:
				PaintScout();
				break;
			case 20:
				PaintArmy();
				break;
			case 31:
				PaintScoutTarget();
				break;
		}
	}
	
	static int s_nCursorTimer;
	static int s_nCursorDirection;
	static boolean s_cursorNeedsToShow;
	/**
	 * Updated only when MoveCursor actually moves the cursor.
	 */
	static int s_cursorMovementTileX, s_cursorMovementTileY;
	
	
	static short[] s_aryLimitAreasData;
	static int s_nLimitAreasCount;
	static short[] s_aryAttackWavesData;


	/**
	 * m_data[30] and m_data[31] are reset to -1 unless off-road travel continues afterwards. The
	 * object is put in state 1 and m_data[34] is zeroed before StartPath runs from path index 1,
	 * snapping the object onto that marker.
	 */
	void InitRoadMovement(int start_id, int end_id, boolean will_continue_offroad) {
		if (!will_continue_offroad) {
			m_data[30] = -1;
			m_data[31] = -1;
		}
		SetObjState(1);
		m_data[34] = 0;
		
		StartPath(start_id, end_id, 1, true);
	}
	
	int m_nCrtAnim;
	int m_nInitialDelay;
	int m_pos_oy;

/*
 * Moves the game's characters (types 29, 30 and 20) across the map in fixed-point world
 * coordinates, either along road-marker paths or tile by tile through grid pathfinding, and runs
 * the scout's send–scout–return cycle on top of that. All movement state lives in the m_data slots
 * listed below. An Init*Movement call sets a destination and a checkpoint, UpdateCharacterMovement
 * advances the position each frame, and reaching a checkpoint calls
 * UpdateMovingCharacterAtCheckpoint. That method either picks the next marker or tile step, chains
 * the second half of a combined move, or hands arrival to the type's own handler. InitScout,
 * ProcessScoutOrder and ProcessScouting drive scouts through orders 0 to 3.
 */

    /*
    data0 - state
    data3 - direction
    data4 - walking speed
    data5 - start marker of the road path
    data6 - end marker of the road path
    data7 - end marker id
    data8 - prev marker id
    data9 - next marker id
    data10 - path step
    data11..22 - path steps
    data23 - path steps total
    data24 - current tile X
    data25 - current tile Y
    data26 - step X per frame
    data27 - step Y per frame
    data28 - dst X
    data29 - dst Y
    data30 - dst tile X
    data31 - dst tile Y
    data32 - current checkpoint X
    data33 - current checkpoint Y
    data34 - followup
    */

    static int UpdateWalkDirection_currentPathStepX;
    /**
     * The decoded tile step from the most recent UpdateWalkDirection call, shared by all
     * instances, so RollBack and IsLastButOneStep are only meaningful straight after that call on
     * the same character.
     */
    static int UpdateWalkDirection_currentPathStepY;


    /**
     * Walks freely (state 2) to an exact world point. The checkpoint is reset to the current
     * position, so the immediate checkpoint call either picks the first tile step or, if the
     * character already stands on the destination, handles arrival at once.
     */
    void InitFreeMovement(int destination_x, int destination_y, boolean displaced_start)
    {
        SetObjState(2);
        m_data[34] = 0;
        m_data[28] = destination_x;
        m_data[29] = destination_y;
        // update dest tile
        m_data[30] = (destination_x + 4098048 - ((destination_y - 2049024) << 1)) / 8192;
        m_data[31] = (destination_x + 4098048 + ((destination_y - 2049024) << 1)) / 8192;

        InvalidateCurrentMovement();

        if (displaced_start)
            UpdateMovementGridCoordinates();

        UpdateMovingCharacterAtCheckpoint();
    }

    /**
     * Same as InitFreeMovement, but the destination is the centre of a tile rather than an
     * arbitrary point.
     */
    void InitFreeTileMovement(int tilex, int tiley, boolean warpToCenter)
    {
        SetObjState(2);
        m_data[34] = 0;
        // A tile step in X moves (+4096, -2048) and a step in Y moves (+4096, +2048); tile (0,0)
        // sits at (-4093952, 2049024).
        m_data[28] = (tilex + tiley) * 4096 - 4093952;
        m_data[29] = (tiley - tilex) * 2048 + 2049024;
        m_data[30] = tilex;
        m_data[31] = tiley;

        InvalidateCurrentMovement();
        if (warpToCenter)
            UpdateMovementGridCoordinates();
        UpdateMovingCharacterAtCheckpoint();
    }

    /**
     * Travels by road from the given marker towards the end marker nearest the tile, leaves the
     * road at the walkable path marker closest to the tile, then finishes on foot through the
     * followup flag. When both markers coincide it only records them for the trip back and walks
     * directly.
     */
    void InitCombinedMovement(int roadMarkerID1stMove, int tilex, int tiley)
    {
        m_data[30] = tilex;
        m_data[31] = tiley;

        int dest_posX = (tilex + tiley) * 4096 - 4093952;
        int dest_posY = (tiley - tilex) * 2048 + 2049024;

        int beginmarker = roadMarkerID1stMove;
        int endmarker = Game.GetNearestEndRoadMarker(dest_posX, dest_posY);
        if (beginmarker != endmarker) {
            // find the reachable marker in path closest to the destination
            byte[] path = Game.GetShortestPath(beginmarker, endmarker);
            int bestNearestMarker = endmarker;
            int nearestMarkerLen = -1;
			// Scans the path from its far end down to index 2, so the first two markers are never
			// chosen as the leaving point. With no walkable marker among them (or a path of two
			// markers) the road's own end marker stays the leaving point.
			for(int i = path.length-1; i> 1; i--)
			{
                int markerX = Game.s_aryRoadMarkers[path[i]].m_posX;
                int markerY = Game.s_aryRoadMarkers[path[i]].m_posY;

                if (Game.CanMoveToTile(markerX / 32 >> 8, markerY / 16 >> 8))
				{
                    int len = Game.ManhattanComponentsLength(dest_posX, dest_posY, markerX, markerY);
                    // Because of <= and the downward scan, a tie goes to the marker earlier in the
                    // path.
                    if (nearestMarkerLen == -1 || len <= nearestMarkerLen) {
						nearestMarkerLen = len;
                        bestNearestMarker = path[i];
					}
                }
            }

            InitRoadMovement(beginmarker, endmarker, true);
            // Overrides the end marker set by the road movement, so the road part stops at the
            // chosen marker and m_data[7] later becomes the point to return to.
            SetEndMarker(bestNearestMarker);
            m_data[34] = 1;
        }
        else{
            // The markers are still stored because InitCombinedMovement_Back walks to m_data[7]
            // and InitBackRoadMovement reads m_data[5] to m_data[7] when the character comes home.
            m_data[34] = 0;
            m_data[5] = beginmarker;
            m_data[6] = endmarker;
            m_data[7] = endmarker;
            InitFreeTileMovement(m_data[30], m_data[31], true);
        }
    }

    /**
     * Walks from the tile back to the marker where it left the road; the followup flag makes
     * arrival start InitBackRoadMovement.
     */
    void InitCombinedMovement_Back() // 2nd part of movement - back to the end marker
    {
        ASpriteInstance targetMarker = Game.s_aryRoadMarkers[m_data[7]];
        InitFreeMovement(targetMarker.m_posX, targetMarker.m_posY, false);
        m_data[34] = 1;
    }

    void InvalidateCurrentMovement()
    {
        m_data[32] = m_posX;
        m_data[33] = m_posY;
        m_data[26] = 0;
        m_data[27] = 0;
        // Setting 12 makes UpdateWalkDirection's next increment reach 13, which exceeds any stored
        // step count (at most 12) and forces a fresh path search; IsStepZero tests for this value.
        m_data[10] = 12;
    }

    /**
     * Retraces the stored road path in reverse, starting at the position of the leaving marker
     * m_data[7] inside that reversed path.
     */
    void InitBackRoadMovement()
    {
        SetObjState(1);
        StartPath(m_data[6], m_data[5], Game.GetMarkerIndexInPath(m_data[6], m_data[5], m_data[7]), true);
    }

    /**
     * Returns false when not in a walking state, so callers can run their idle logic instead.
     */
    boolean UpdateCharacterMovement()
    {
        if (!IsWalking())
            return false;

        // The per-frame step is scaled by game speed, so the arrival test below has to allow for a
        // larger jump.
        int directionX = m_data[26] * GetGameSpeed();
        int directionY = m_data[27] * GetGameSpeed();

        m_posX += directionX;
        m_posY += directionY;

        // check if reached current checkpoint
        int maxdeviationX = (directionX<<1) < 0 ? -(directionX<<1) : directionX<<1;
        int maxdeviationY = (directionY<<1) < 0 ? -(directionY<<1) : directionY<<1;
        if (maxdeviationX < (maxdeviationY>>4)) maxdeviationX <<= 1;
        else if (maxdeviationY < (maxdeviationX>>4)) maxdeviationY <<= 1;

        boolean update_checkpoint = Game.ArePointsCloseRectangle(m_posX, m_posY, m_data[32], m_data[33], maxdeviationX, maxdeviationY);

        // near checkpoint
        if (update_checkpoint)
        {
            // Snapping onto the checkpoint stops rounding errors in the step vector from piling up
            // across segments.
            m_posX = m_data[32];
            m_posY = m_data[33];
            UpdateMovingCharacterAtCheckpoint();
        }

		return true;
    }

    /**
     * Called whenever a checkpoint is reached, and also right after each Init call. It decides
     * whether the whole trip is over or what the next segment is.
     */
    void UpdateMovingCharacterAtCheckpoint()
    {
        // Workers counted this way add one visit to the road between their start and end markers
        // at every checkpoint, not only at the end.
        if (m_type == 29 && m_data[1] == 1) {
            Game.IncreaseRoadVisited(Game.s_aryRoadMarkers[m_data[5]].m_fastID, Game.s_aryRoadMarkers[m_data[6]].m_fastID);
        }

        // The checkpoint equal to the final destination means the current leg is finished.
        if (m_data[32] == m_data[28] && m_data[33] == m_data[29])
        {
			if (m_data[34] != 0)
			{   // continue
                m_data[34] = 0;

                // State 1 is road travel and state 2 is free walking; the followup flag joins the
                // two legs in either direction.
                if (m_data[0] == 1)
                { // moved over road -> go on to the tile
                    InitFreeTileMovement(m_data[30], m_data[31], true);
                }
				else
                {   // moved to tile -> return over road
					// Frees the tile the character stood on before it leaves the grid for the
					// road.
					SetCurrentTileCollision(false);
					InitBackRoadMovement();
				}
			}
            else if (m_type == 29)
            {
                // The worker type in m_data[1] selects between carrying on with its order in
                // m_data[2] and being dismissed (type 3, kidnapped).
                if (m_data[1] != Worker.k_type_kidnapped)
                    ProcessWorkerOrder(m_data[2]);
                else
                    DismissWorker();
            }
            else if (m_type == 30)
                UpdateScoutMovement();
            else if (m_type == 20)
                UpdateArmyMovement(true);
		}
        else {
            // On the road, the next marker comes from m_data[10] in the stored path; off the road,
            // the next tile comes from UpdateWalkDirection.
            if (m_data[0] == 1)
            {
                GotoNextMarker(m_data[5], m_data[6]);
            }
            else {
                if (m_type == 20)
                    UpdateArmyMovement(false);
                else UpdateWalkDirection(false, true);
            }
        }
    }

    final boolean IsWalking()
    {
        return (m_data[0] == 1 || m_data[0] == 2);
    }

    boolean IsGathering()
    {
        if(m_data[0] != Worker.k_state_producing)
            return false;
        // Gathering means state 4 with a nonzero m_data[45].
        return m_data[45] != 0;
    }

    final int GetMovingSpeed()
    {
        // Army units use their raw speed, and all other types go through the upgrade table with
        // key 1.
        if(m_type == 20) return m_data[4];
        return Game.ReturnUpgradedValue(Upgrade.k_type_shoelaces, m_data[4]);
    }

    /**
     * Aims at a new checkpoint and sets a step vector of length equal to the moving speed. The
     * isIsoCoord argument is not read.
     */
    void UpdateTarget(int targetX, int targetY, boolean updateDirection, boolean isIsoCoord)
    {
        if (updateDirection)
            UpdateCharacterDirection(targetX, targetY);

        // align pixel speed
        int direction_X = targetX - m_posX;
        int direction_Y = targetY - m_posY;
        // The squares are taken in long because world coordinates in the millions would overflow
        // an int.
        int length = Game.Math_Sqrt((long)direction_X*direction_X + (long)direction_Y*direction_Y);
        int speed = GetMovingSpeed();
        if (length > 0)
        {
            // For an offset of (3000, 4000), length 5000 and speed 100, the step is (60, 80);
            // integer division can only shorten the step.
            m_data[26] = (speed * direction_X) / length;
            m_data[27] = (speed * direction_Y) / length;
        }
        else
        {
            m_data[26] = 0;
            m_data[27] = 0;
        }

        m_data[32] = targetX;
        m_data[33] = targetY;

        SetAnim(GetCharacterAnim());
    }

    void UpdateTargetToComponent(int target_x, int target_y, boolean bUpdateDirection)
    {
        int x = target_x;
        int y = target_y;
        // if the target is off the isometric line, aim at the midpoint aligned to it
        int deviation = m_posY - (target_y - (((target_x - m_posX) * 128) >> 8));
        if (deviation != 0)
        {
            // This is the corner where a line of slope -1/2 through the current point meets a line
            // of slope +1/2 through the target. From (0,0) towards (4096,0), the deviation is
            // 2048, so the character first aims at (2048,-1024).
            x = (m_posX + target_x + ((m_posY - target_y) << 8) / 128) >> 1;
            y = (m_posY + target_y + (((m_posX - target_x) * 128) >> 8)) >> 1;
        }
        UpdateTarget(x, y, bUpdateDirection, false);
    }

    /*
     * Go to next tiles that are needed to reach the destination tile.
     * Returns -1 when moving, -2 when no path was found, -3 when arrived, -4 when the next tile is occupied.
     */
    int UpdateWalkDirection(boolean updateTileCollisionStatus, boolean alignXY)
    {
        // m_data[10] indexes the cached steps in m_data[11..22] and m_data[23] holds their count;
        // once the cache runs out it is refilled from a fresh search of at most 12 steps.
        m_data[10]++;
        if (m_data[10] >= m_data[23])
        {
            m_data[10] = 0;
            m_data[23] = 0;

            // if already at destination don't search for a path again
			if (m_data[24] == m_data[30] && m_data[25] == m_data[31])
            {
                // On the destination tile, arrival needs the exact point, unless m_data[28] is -1,
                // which EndWalking sets to accept any spot on the tile.
                if (m_posX == m_data[28] && m_posY == m_data[29] || m_data[28] == -1)
                    return Movement.k_status_done;
            }
            else
            {
				boolean findPath_consider_collisions = true;
				Game.FindPath(m_data[24], m_data[25], m_data[30], m_data[31], findPath_consider_collisions);

                if (Game.s_nFoundPathSteps == 0)
                    return Movement.k_status_no_path;
                // Longer paths are cut to the 12-slot buffer, and the search is simply repeated
                // when those steps are used up.
                m_data[23] = Game.s_nFoundPathSteps < Movement.k_path_max_length ? Game.s_nFoundPathSteps : Movement.k_path_max_length;
                System.arraycopy(Game.s_aryFoundPath, 0, m_data, People.k_data_path, m_data[23]);
            }
        }

        // UPDATE PATH INFO (if not arrived)
        if (m_data[23] != 0)
        {
            int packed_step = m_data[People.k_data_path + m_data[10]];
            // Each step byte packs dx+1 in its low nibble and dy+1 in its high nibble; 0x21
            // decodes to dx = 0, dy = +1.
            UpdateWalkDirection_currentPathStepX = (packed_step & Movement.k_path_dx_mask) - 1;
			UpdateWalkDirection_currentPathStepY = (((packed_step & Movement.k_path_dy_mask) >> Movement.k_path_dy_pos) & 0x0F) - 1;
            int oldTileX = m_data[24];
            int oldTileY = m_data[25];
			int newTileX = oldTileX + UpdateWalkDirection_currentPathStepX;
			int newTileY = oldTileY + UpdateWalkDirection_currentPathStepY;

            if (Game.GetMovementTileContent(newTileX, newTileY) != -1)
            {
                // Stepping the index back makes the next call retry this same step instead of
                // skipping it while the tile is occupied.
                m_data[10]--;
                return Movement.k_status_obstacle;
            }

            // The old tile is cleared before the new one is claimed, so the grid never shows the
            // character in two places.
            if (updateTileCollisionStatus)
                SetCurrentTileCollision(false);
            m_data[24] = newTileX;
            m_data[25] = newTileY;
            if (updateTileCollisionStatus)
                SetCurrentTileCollision(true);
		}

        // On the first step of a new multi-step path, the target is the absolute centre of the
        // tile just entered, so the relative one-tile moves that follow stay centred.
        if (alignXY && m_data[10] == 0 && m_data[23] > 1)
        {
            // move to the center of the current tile first
            int XisoUpdate = (m_data[24] + m_data[25]) * 4096 - 4093952;
            int YisoUpdate = (m_data[25] - m_data[24]) * 2048 + 2049024;
            UpdateTarget(XisoUpdate, YisoUpdate, true /*updateDirection*/, false /*isIsoCoord*/);
        }
        else
        {
			if (m_data[24] == m_data[30] && m_data[25] == m_data[31])
            {
                UpdateTarget(m_data[28], m_data[29], true /*updateDirection*/, false /*isIsoCoord*/);
            }
            else
            {
                // Relative one-tile move using the same per-axis offsets as the tile-centre
                // formula.
                UpdateTarget(m_posX + (4096 * (UpdateWalkDirection_currentPathStepX + UpdateWalkDirection_currentPathStepY)),
                             m_posY + (2048 * (UpdateWalkDirection_currentPathStepY - UpdateWalkDirection_currentPathStepX)), true /*updateDirection*/, false /*isIsoCoord*/);
            }
        }
        return Movement.k_status_walking;
    }

    /**
     * True only between InvalidateCurrentMovement and the next UpdateWalkDirection call.
     */
    final boolean UpdateWalkDirection_IsStepZero() {
        return m_data[10] == 12;
    }

    /**
     * True when the step just taken leads onto the destination tile, based on the shared static
     * step.
     */
    final boolean UpdateWalkDirection_IsLastButOneStep() {
		return m_data[30] == m_data[24] + UpdateWalkDirection_currentPathStepX &&
			m_data[31] == m_data[25] + UpdateWalkDirection_currentPathStepY;
    }

    void UpdateWalkDirection_ChangePath() {
		// Exhausting the cache makes the next UpdateWalkDirection call search for a new path.
		m_data[10] = m_data[23];
    }

    void UpdateWalkDirection_EndWalking() {
		// Makes the current tile the destination and accepts any position on it, so the next
		// UpdateWalkDirection call returns -3.
		m_data[28] = -1;
        m_data[30] = m_data[24];
        m_data[31] = m_data[25];

		m_data[10] = m_data[23];
    }

    /**
     * Undoes the tile advance of the last UpdateWalkDirection call, moving the occupancy back with
     * it when asked.
     */
    void UpdateWalkDirection_RollBack(boolean updateTileCollisionStatus) {
        if (updateTileCollisionStatus)
            SetCurrentTileCollision(false);

        // move back last step
		m_data[24] -= UpdateWalkDirection_currentPathStepX;
		m_data[25] -= UpdateWalkDirection_currentPathStepY;

        if (updateTileCollisionStatus)
            SetCurrentTileCollision(true);
    }

    /**
     * Sets the road segment from prev to next and aims at next; snapping first puts the character
     * exactly on the previous marker.
     */
    void GotoMarker(int prev_marker, int next_marker, boolean snap_to_start_marker)
    {
        ASpriteInstance prevMarker = Game.s_aryRoadMarkers[prev_marker], nextMarker = Game.s_aryRoadMarkers[next_marker];
        if (snap_to_start_marker) {
            m_posX = prevMarker.m_posX;
            m_posY = prevMarker.m_posY;
        }
        m_data[8] = prev_marker;
		m_data[9] = next_marker;
        UpdateTarget(nextMarker.m_posX, nextMarker.m_posY, true /*updateDirection*/, false /*isIsoCoord*/);
    }

    void StartPath(int start, int end, int start_index, boolean snap_to_start_marker)
    {
        m_data[5] = start;
        m_data[6] = end;
        SetEndMarker(Game.GetPathEndMarker(start, end));
        // m_data[10] points at the marker being walked to. If start_index is the last marker, the
        // target is the start marker itself and the leg has zero length.
        m_data[10] = start_index + 1;
        byte[] path_array = Game.GetShortestPath(start, end);
        start = path_array[start_index];
        end = (start_index + 1) >= path_array.length ? start : path_array[start_index + 1];
        GotoMarker(start, end, snap_to_start_marker);
    }

    /**
     * Advances along the same start-to-end path; callers rely on the end-marker check in
     * UpdateMovingCharacterAtCheckpoint to stop before the index passes the last marker.
     */
    void GotoNextMarker(int start, int end)
    {
        m_data[10]++;
        byte[] path_array = Game.GetShortestPath(start, end);
        GotoMarker(m_data[9], path_array[m_data[10]], true);
    }

    /**
     * Recomputes the current tile from the world position with the same formula used for
     * destinations.
     */
    void UpdateMovementGridCoordinates() {
        m_data[24] = (m_posX + 4098048 - ((m_posY - 2049024) << 1)) / 8192;
        m_data[25] = (m_posX + 4098048 + ((m_posY - 2049024) << 1)) / 8192;
    }

	/**
	 * The marker's position becomes the destination point, which UpdateMovingCharacterAtCheckpoint
	 * compares against to detect the end of the road leg.
	 */
	void SetEndMarker(int marker_id) {
        m_data[7] = marker_id;
        m_data[28] = Game.s_aryRoadMarkers[marker_id].m_posX;
        m_data[29] = Game.s_aryRoadMarkers[marker_id].m_posY;
    }

    final void UpdateCharacterDirection(int targetX, int targetY)
    {
        m_data[3] = ASpriteInstance.GetRoadDirection(m_posX, m_posY, targetX, targetY, false);
    }

	final void SetCurrentTileCollision(boolean collision)
	{
		// A free-walking character (state 2) records its id in the tile but leaves the collision
		// flag at 0; clearing writes -1 as the occupant.
		int collision_flag = collision && m_data[0] != 2 ? 1 : 0;
		Game.SetMovementTileContent(m_data[24], m_data[25], collision_flag, collision ? m_fastID : -1);
	}

    int GetCharacterAnim() {
		// Returns -1 for any type other than worker, scout or army.
		return m_type == 29 ? GetWorkerAnim() : m_type == 30 ? GetScoutAnim() : m_type == 20 ? GetArmyAnim() : -1;
    }

    static int GetDirectionAnim(int anim, int direction) {
        // Only directions 1, 3, 5 and 7 shift the base animation; any other direction leaves it
        // unchanged.
        switch (direction) {
            case 1:
                anim += 3;
                break;
            case 3:
                anim += 2;
                break;
            case 5:
                anim += 0;
                break;
            case 7:
                anim += 1;
                break;
        }
        return anim;
    }


    /**
     * Debug view that draws the cached tile steps still ahead as a line with a small box at each
     * tile.
     */
    void PaintDebugPath() {
        if (m_data[0] == 2) {
            int dx = -1;
            int dy = -1;
            g.setColor(0xff);
            for (int i = m_data[10]; i < m_data[23]; i++) {

                int packed_step = m_data[People.k_data_path + i];

                int path_step_directionX = (packed_step & Movement.k_path_dx_mask) - 1;
                int path_step_directionY = (((packed_step & Movement.k_path_dy_mask) >> Movement.k_path_dy_pos) & 0x0F) - 1;
                if (dx == -1) {
                    // start from the tile before the current checkpoint
                    dx = m_data[32] - (path_step_directionX + path_step_directionY) * 4096;
                    dy = m_data[33] - (path_step_directionY - path_step_directionX) * 2048;
                }

                int next_x = dx + (path_step_directionX + path_step_directionY) * 4096;
                int next_y = dy + (path_step_directionY - path_step_directionX) * 2048;
                Game.DrawLine((s_pLevel.m_posX + dx) >> 8, (s_pLevel.m_posY + dy) >> 8, (s_pLevel.m_posX + next_x) >> 8, (s_pLevel.m_posY + next_y) >> 8);
                g.drawRect(((s_pLevel.m_posX + next_x) >> 8) - 2, ((s_pLevel.m_posY + next_y) >> 8) - 2, 5, 5);

                dx = next_x;
                dy = next_y;
            }
        }
    }

    void PaintDebugCollisions(int radius) {
        if (m_data[0] == 2) {
			Game.PaintDebugCollisions(m_data[24], m_data[25], radius);
        }
    }

    void PaintDebugOccupiedTile() {
        if (m_data[0] == 2) {
			Game.PaintDebugMovementGridTile(m_data[24], m_data[25], 0xFF00FF, 3, 2);
        }
    }

    /**
     * Debug view with two lines: position to checkpoint, and checkpoint to final point, plus the
     * destination tile outline.
     */
    void PaintDebugDestination()
    {
        if (IsWalking())
        {
            g.setColor(0xff00ff);
            Game.DrawLine((m_posX + s_pLevel.m_posX) >> 8, (m_posY + s_pLevel.m_posY) >> 8, (m_data[32] + s_pLevel.m_posX) >> 8, (m_data[33] + s_pLevel.m_posY) >> 8);

            g.setColor(0x700070);
            Game.DrawLine((m_data[32] + s_pLevel.m_posX) >> 8, (m_data[33] + s_pLevel.m_posY) >> 8, (m_data[28] + s_pLevel.m_posX) >> 8, (m_data[29] + s_pLevel.m_posY) >> 8);

            Game.PaintDebugMovementGridTile(m_data[30], m_data[31], 0x700070, 0, 0);
        }
    }

    /**
     * Sends a free scout to the tile under a world point, unless that tile can't be stepped on or
     * another scout heading out or scouting targets a nearby spot.
     */
    static void InitScout(int destx, int desty)
    {
        int dest_tile_x = (destx + 4098048 - ((desty - 2049024) << 1)) / 8192;
        int dest_tile_y = (destx + 4098048 + ((desty - 2049024) << 1)) / 8192;

        if (!Game.CanStepOnMovementTile(dest_tile_x, dest_tile_y))
            return;

        // check if area is already scouted
        // convert tile back to world coords
        int dest_posX = (dest_tile_x + dest_tile_y) * 4096 - 4093952;
        int dest_posY = (dest_tile_y - dest_tile_x) * 2048 + 2049024;
        // The tile centre is used both for the nearby-scout test and as the stored target, so
        // clicks on the same tile always compare equal.
        if (AreaIsScouted(dest_posX, dest_posY))
            return;

        int idx = ASpriteInstance.GetFreeScout();
        // With no scout count left or no free scout, only a cursor message is shown.
        if (Game.s_nScouts > 0 && idx != -1) {
            ASpriteInstance pScout = Game.s_aryPeople[idx];

			pScout.m_data[36] = dest_posX;
			pScout.m_data[37] = dest_posY;

            pScout.m_data[30] = dest_tile_x;
            pScout.m_data[31] = dest_tile_y;
            pScout.ProcessScoutOrder(Scout.k_order_goto_scout_target);

            // One unit of resource 2 is used when available, but its absence does not block the
            // scout.
            if (Game.s_resources[Scout.k_cost_resource] >= Scout.k_cost_amount)
            {
                Game.s_pCursor.SetResourceCollectAnim(Scout.k_cost_resource, -Scout.k_cost_amount);
                Game.s_resources[Scout.k_cost_resource] -= Scout.k_cost_amount;
            }
            // Returned by ProcessScoutOrder(3) when the scout gets home.
            Game.s_nScouts--;
            Game.SoundPlay(0, 13, 1);

            Game.SetScoutRange(dest_posX, dest_posY);

            // The scout's companion object in the pool is found at its unique id plus 4000.
            ASpriteInstance pScoutTarget = Game.GetObjectFromPool(Game.GetObjectIndexInPool(pScout.m_nUniqueID + Scout.k_scout_target_id_offset));
            pScoutTarget.RunEvent(EVENT.SET_POS, dest_posX >> 8, dest_posY >> 8);
            pScoutTarget.RunEvent(EVENT.SHOW, -1, -1);
        } else{
			Game.SetCursorMessage(SP.NO_SCOUTS);
        }
    }

    /**
     * Per-frame scout update. Idle scouts (state 0) do nothing; a scout in state 4 that isn't
     * moving runs the scouting timer, and a finished scout is sent back.
     */
    void UpdateScout() {

        if (m_data[0] == 0) return;

        boolean inMotion = UpdateCharacterMovement();

        if (!inMotion) {
            switch (m_data[0]) {
                case Scout.k_state_scout:
					if (ProcessScouting()) {
                        ProcessScoutOrder(Scout.k_order_return_to_townhall);
					}
                    break;
            }
        }
        UpdateSpriteAnim();
    }

    void UpdateScoutMovement() {
        if (m_data[0] == 1) { // came back over road
            ProcessScoutOrder(Scout.k_order_dismiss);
        } else {
            // Arrival found on the very first call after a movement reset does not start scouting;
            // only arrival after real walking does.
            boolean checkedWhole = UpdateWalkDirection_IsStepZero();
            int status = UpdateWalkDirection(true, true);
			if (status == Movement.k_status_done && !checkedWhole) {
                ProcessScoutOrder(Scout.k_order_scout_area);
            }
        }
    }

    /**
     * Orders: 0 goes out by road then on foot, 1 scouts in place, 2 walks back to the road, 3 is
     * home again.
     */
    void ProcessScoutOrder(int order) {
        m_data[2] = order;
        m_data[41] = 0;

        switch (order) {
            case Scout.k_order_goto_scout_target: // go to the scouting place
				InitCombinedMovement(s_townhallBuilding.m_fastID, m_data[30], m_data[31]);
                break;
            case Scout.k_order_scout_area: // scout
                SetObjState(Scout.k_state_scout);
                SetAnim(GetScoutAnim());
                // m_data[38] is the scouting countdown in game-speed ticks and m_data[39] counts
                // the placeholders revealed.
                m_data[38] = Scout.k_scout_time;
                m_data[39] = 0;
                Game.RunEventForID(m_nUniqueID + Scout.k_scout_target_id_offset, EVENT.HIDE, -1, -1);
                break;
            case Scout.k_order_return_to_townhall: // go back
                InitCombinedMovement_Back();
                break;
            case Scout.k_order_dismiss: // back home
                SetObjState(0);

                Game.s_nScouts++;
                break;
        }
    }

    static final int GetFreeScout() {
        return Game.GetFreeCharacter(30, -1);
    }

    /**
     * Counts m_data[38] down and, when it hits zero, reveals hidden unlocked placeholders and
     * flagged overlays within the scout area; returning true ends scouting.
     */
    boolean ProcessScouting() {

        if (m_data[38] <= 0) {
            boolean update_placeholders = true;

            int extra_half_width = GetScoutAreaWidth();
            int extra_half_height = GetScoutAreaHeight();
            boolean found_placeholder = false;
            int placeholderidx = -1;

            for (int i = 0; i < Game.s_nEndMarkersCount; i++) {
                ASpriteInstance pMarker = Game.s_aryRoadMarkers[i];
                if (pMarker.m_type == 2) {
                    if (pMarker.IsPlaceholderHidden() && !pMarker.IsPlaceholderLocked()) {
                        boolean nearplaceholder = Game.ArePointsCloseRectangle(m_posX, m_posY, pMarker.m_posX, pMarker.m_posY, extra_half_width, extra_half_height);
                        if (nearplaceholder) {
                            // Only one placeholder is revealed per pass; a second one restarts the
                            // 40-tick timer and keeps the scout scouting.
                            if (found_placeholder)
                            { // found more than one, return and check again later
                                update_placeholders = false;
                                m_data[38] = Scout.k_scout_time;
								break;
                            } else{
                                pMarker.RunEvent(EVENT.PLACEHOLDER_SHOW, -1, -1);
                                m_data[39]++;
								placeholderidx = i;
                                found_placeholder = true;

                                Game.ActivateResourcePointsInArea(pMarker.m_posX >> 8, pMarker.m_posY >> 8, ResourcePoint.k_range_x, ResourcePoint.k_range_y);
                            }
                        }
                    }
                }
            }

            // The log entry carries the running count, but only when the final pass itself
            // revealed a placeholder.
            if (update_placeholders && m_data[39] > 0 && placeholderidx >= 0)
				Game.AddNewLogMessage(3, SP.LOG_SCOUT_FOUND_PLACEHOLDER, Game.s_aryRoadMarkers[placeholderidx].m_posX, Game.s_aryRoadMarkers[placeholderidx].m_posY, m_data[39]);

            if (update_placeholders) {
                for (int i = 0; i < Game._nOverlays; i++) {
                    ASpriteInstance pStruct = Game._overlays[i];
					// Only overlays with both flag bits set are affected, and 0x840000 clears
					// exactly those two bits.
					if (pStruct != null && (pStruct.m_flags & 0x40000) != 0 && (pStruct.m_flags & 0x800000) != 0) {
                        if (Game.ArePointsCloseRectangle(m_posX, m_posY, pStruct.m_posX, pStruct.m_posY, extra_half_width, extra_half_height))
                        {
                            pStruct.m_flags &= ~0x840000;
                            if (pStruct.m_type == 23)
                            {
								pStruct.m_data[0] = Bonus.k_state_active;
								pStruct.SetAnim(1);
                            }
                        }
                    }
                }
            }

            return update_placeholders;
        } else{
            // Clamped at zero, so a large game speed can't push the timer negative.
            m_data[38] = m_data[38] - GetGameSpeed() < 0 ? 0 : m_data[38] - GetGameSpeed();
            return false;
        }
    }

    /**
     * Checks for outgoing or scouting scouts (orders 0 and 1) whose target lies within 8192 world
     * units of the point.
     */
    static boolean AreaIsScouted(int pos_x, int pos_y) {
        boolean find_scouted = false;

        for (int i = 0; i < Game.s_nPeople; i++) {
            ASpriteInstance pScout = Game.s_aryPeople[i];
            if (pScout.m_type == 30 && (pScout.m_data[2] == 0 || pScout.m_data[2] == 1))
            {
                int distx = pos_x - pScout.m_data[36];
                int disty = pos_y - pScout.m_data[37];
                int dist = Game.Math_Sqrt((long) distx * distx + (long) disty * disty);
                if (dist < 8192)
                {
                    find_scouted = true;
                    break;
                }
            }
        }
        return find_scouted;
    }

/*
 * Implements one sprite-backed game object whose role depends on m_type and the slots of m_data:
 * the same class serves as trigger, target of scripted events, pooled visual effect, scout and
 * worker. Triggers are polled through UpdateTrigger, which runs the test for their type; once a
 * test passes, ActivateTrigger counts down m_data[3] and starts the three actions stored in
 * m_data[0..2]. Scripted actions reach objects through RunEvent, which edits flag bits, position,
 * animation or state. Effects come from a static pool of ten instances, and InitEffects must run
 * before AddEffect, UpdateEffects or PaintEffects. Workers advance each tick in UpdateWorker, and
 * ProcessWorkerOrder moves resources between road-marker buildings, the town hall and
 * Game.s_resources.
 */
	/**
	 * Failure count compared by UpdateDefenceTrigger against GetLivesAmount.
	 */
	static int s_armiesCounter_defenceFails;
	/**
	 * Fixed pool of ten effects; a slot is in use while its m_type is Objects.k_type_effect, which
	 * AddEffect sets, and UpdateEffect frees it (Objects.k_type_unused) when the animation ends.
	 */
	static ASpriteInstance[] s_aryEffects;
	int _vis;
	int m_nCrtAFrame;
	int m_nCrtTime;
	int m_nZOrder;
	int m_pos_ox;
	/**
	 * Cached bounds in fixed point, rebuilt by GetRect only while flag 0x200000 is set.
	 */
	int[] m_rect;


	final static int GetScoutAreaWidth() {
		return Game.ReturnUpgradedValue(Upgrade.k_type_cartography, Scout.k_scout_area_w);
	}

	final static int GetScoutAreaHeight() {
		return Game.ReturnUpgradedValue(Upgrade.k_type_cartography, Scout.k_scout_area_h);
	}

	/**
	 * State 4 uses fixed animation 12; any other state uses base 0 adjusted for the direction in
	 * m_data[3].
	 */
	int GetScoutAnim() {
	    int anim = 0;
	    if(m_data[0] == Scout.k_state_scout) {
	    	anim = Scout.k_anim_scout;
	    } else {
	        anim = GetDirectionAnim(Scout.k_anim_walk, m_data[3]);
	    }
	    return anim;
	}

	void PaintShadow(int nID) {
		
	}

	void PaintScout() {
	    // A scout in state 0 is not drawn at all.
	    if(m_data[0] != 0) {
		    PaintShadow(0);
		    PaintAnim();
		    PaintEmotion();
	    }
	}

	void PaintScoutTarget() {
	    PaintShadow(0);
	    PaintAnim();
	}

	final boolean IsTriggerEnabled() {
		// Bit 0x1000 is the enabled bit; RunEvent EVENT.ENABLE_TRIGGER sets it and
		// EVENT.DISABLE_TRIGGER clears it.
		return (m_flags & 0x1000) != 0;
	}

	final boolean IsTriggerActivated() {
		// Bit 0x4000 is set by ActivateTrigger once the countdown finishes.
		return (m_flags & 0x4000) != 0;
	}

	final int GetLivesAmount() {
	    // Lives are the base in m_data[4] plus upgrades 8 and 12; e.g. 2 + 1 + 0 gives 3.
	    int iLives = m_data[4];
	    iLives += Game.GetUpgradeValue(Upgrade.k_type_extra_lives);
	    return iLives + Game.GetUpgradeValue(Upgrade.k_type_extra_lives_2);
	}

	final boolean UpdateDefenceTrigger() {
	    // With 3 lives the trigger passes from the third recorded failure onward.
	    return s_armiesCounter_defenceFails >= GetLivesAmount();

	}

	final boolean UpdateFlagsTrigger() {
	    // m_data[4] names the watched object and m_data[5] a bit index; m_data[5] = 3 tests bit
	    // 0x8 of its flags.
	    ASpriteInstance pObj = Game.GetObjectFromPool(m_data[4]);
	    if((pObj.m_flags & (1 << m_data[5])) != 0) {
	        return true;
	    }
	    return false;
	}

	final boolean UpdateBuildingsTrigger() {
	    // Passes once the count for building kind m_data[4] reaches m_data[5].
	    return s_aryBuildingsAmount[m_data[4]] >= m_data[5];
	}

	boolean UpdateHintTrigger() {
	    // The hint graphic (sprite 52, animation m_data[5]) is set and advanced on every poll;
	    // m_nSprite = -1 hides it again once the trigger passes.
	    m_nSprite = 52;
	    SetAnim(m_data[5]);
	    UpdateSpriteAnim();

	    ASpriteInstance pObj = Game.GetObjectFromPool(m_data[4]);
	    // If the linked object has lost bit 0x800000, the hint completes without any input.
	    if((pObj.m_flags & 0x800000) == 0) {
	        m_nSprite = -1;
	        return true;
	    }
	    
	    if(Game._game_play_state != 0) {
	        return false;
	    }
	    
	    // Passing needs play state 0, key 5 or a pending perform_action, and the cursor inside
	    // area m_data[6].
	    if((!Game.WasKeyPressed(5))&&(!Game.perform_action)) {
	        return false;
	    }

	    if(!IsObjInLimitArea(m_data[6], Game.s_pCursor.m_posX, Game.s_pCursor.m_posY)) {
	        return false;
	    }

	    // Reached only on success, so an action made with the cursor outside the area stays
	    // pending.
	    Game.perform_action = false;
	    
	    m_nSprite = -1;
	    return true;
	}

	boolean UpdateBuildTrigger() {
	    ASpriteInstance pRM = Game.s_aryRoadMarkers[m_data[4]];
	    
	    // Road marker m_data[4] must be in state m_data[6], and, unless m_data[5] is -1, its
	    // m_data[1] must equal m_data[5].
	    if(pRM.m_data[0] != m_data[6]) {
	        return false;
	    }
	    
	    if((m_data[5] != -1)&&(pRM.m_data[1] != m_data[5])) {
	        return false;
	    }

	    return true;
	}

	boolean UpdateAccumulateTrigger() {
	    // The sign of m_data[5] picks the test: positive 30 passes at 30 or more of resource
	    // m_data[4], while -20 passes below 20; 0 passes only below 0.
	    if(m_data[5] > 0) {
	        return Game.s_resources[m_data[4]] >= m_data[5];
	    }
	    return Game.s_resources[m_data[4]] < -m_data[5];
		}
	
	boolean UpdateTimerTrigger() {
	    // Counts m_data[4] down by game speed, clamped at 0, and passes only on a later poll; 10
	    // at speed 4 goes 6, 2, 0, then passes on the fourth poll.
	    if(m_data[4] > 0) {
	        m_data[4] -= GetGameSpeed();
	        if(m_data[4] < 0) {
	            m_data[4] = 0;
	        }
	        return false;
	    }
	    return true;
		}

	boolean UpdateTriggerCutscene() {
	    // -1 means no object is bound, so the cutscene trigger never passes.
	    if(m_data[4] == -1) {
	        return false;
	    }
	    ASpriteInstance pObj = Game.GetObjectFromPool(m_data[4]);
	    return IsObjInLimitArea(m_data[5],pObj.m_posX,pObj.m_posY);
	}

	boolean UpdateResourcePointTrigger() {
	    // Passes once resource point m_data[4] holds m_data[5] or less.
	    return Game.GetResourcePointAmounts(m_data[4]) <= m_data[5];
	}

	boolean UpdateUnitDeadTrigger() {
	    return Game.s_aryPeople[m_data[4]].IsDead();
	}

	boolean UpdateOutpostWavesTrigger() {
	    ASpriteInstance pObj = Game.GetObjectFromPool(m_data[4]);
	    
	    // Passes when the watched object's m_data[1] equals the wave value in m_data[5].
	    if(pObj.m_data[1] != m_data[5])
	        return false;
	    
	    return true;
	}

	static int GetTriggerWithID(int nID) {
	    // Linear search of the trigger list; -1 when no trigger has that id.
	    for(int i = 0; i < Game._nTriggers; i++) {
	        if(Game._triggers[i].m_nUniqueID == nID)
	            return i;
	    }
	    return -1;
	}

	int[] GetRect() {
	    // The rect is rebuilt only when flag 0x200000 is set and a sprite is assigned; otherwise
	    // the cached m_rect is returned unchanged.
	    if((m_flags & 0x200000) == 0) {
	        return m_rect;
	    }
	    if(m_nSprite == -1) {
	        return m_rect;
	    }
	    
	    // A non-negative m_nCrtTime selects animation-frame bounds; otherwise a non-negative
	    // m_nCrtAnim is read as a module and m_nCrtAFrame as a frame.
	    if(m_nCrtTime >= 0) {
	        // Positions go to the sprite as pixels (>> 8) and with flag 0x10000 masked out.
	        s_spriteLib[m_nSprite].GetAFrameRect(m_rect, m_nCrtAnim, m_nCrtAFrame, m_posX >> 8, m_posY >> 8, m_flags & ~0x10000);
	    } else if(m_nCrtAnim >= 0) {
	    	s_spriteLib[m_nSprite].GetModuleRect(m_rect, m_nCrtAnim, m_posX >> 8, m_posY >> 8, m_flags & ~0x10000);
	    } else if(m_nCrtAFrame >= 0) {
	    	s_spriteLib[m_nSprite].GetFrameRect(m_rect, m_nCrtAFrame, m_posX >> 8, m_posY >> 8, m_flags & ~0x10000);
	    }

	    // The sprite returns pixels; shifting by 8 puts the rect back into the fixed-point units
	    // of m_posX and m_posY.
	    m_rect[0] <<= 8;
	    m_rect[1] <<= 8;
	    m_rect[2] <<= 8;
	    m_rect[3] <<= 8;

	    m_rect[0] -= m_pos_ox;
	    m_rect[1] -= m_pos_oy;
	    m_rect[2] -= m_pos_ox;
	    m_rect[3] -= m_pos_oy;
	    // Clearing the dirty bit keeps the cache until something like RunEvent EVENT.SET_POS sets it
	    // again.
	    m_flags &= ~0x200000;
	    return m_rect;
	}

	void UpdateTrigger() {
		// At most one check matches m_type; any type without a check activates on every poll while
		// enabled.
		if(!IsTriggerEnabled()) {
	    	return;
	    }
	    if((m_type == 14) && (!UpdateBuildingsTrigger())) {
	    	return;
	    }
	    if((m_type == 8) && (!UpdateBuildTrigger())) {
	    	return;
	    }
	    if((m_type == 9) && (!UpdateAccumulateTrigger())) {
	    	return;
	    }
	    if((m_type == 10) && (!UpdateTriggerCutscene())) {
	    	return;
	    }
	    if((m_type == 13) && (!UpdateTimerTrigger())) {
	    	return;
	    }
	    if((m_type == 15) && (!UpdateHintTrigger())) {
	    	return;
	    }
	    if((m_type == 21) && (!UpdateResourcePointTrigger())) {
	    	return;
	    }
	    if((m_type == 24) && (!UpdateUnitDeadTrigger())) {
	    	return;
	    }
	    if((m_type == 25) && (!UpdateFlagsTrigger())) {
	    	return;
	    }
	    if((m_type == 26) && (!UpdateDefenceTrigger())) {
	    	return;
	    }
	    if((m_type == 27) && (!UpdateOutpostWavesTrigger())) {
	    	return;
	    }

	    ActivateTrigger();
	}

	void ActivateTrigger() {
	    // Once activated the trigger ignores further passes until RunEvent
	    // EVENT.ACTIVATE_TRIGGER or EVENT.ENABLE_TRIGGER clears 0x4000.
	    if(IsTriggerActivated()) {
	    	return;
	    }
	    
	    // m_data[3] is the number of passes required; 3 means the third passing poll activates.
	    m_data[3]--;
	    if(m_data[3] <= 0) {
	        m_flags |= 0x4000;
	        // Bit 0x2000 makes the trigger one-shot by also clearing the enabled bit.
	        if((m_flags & 0x2000) != 0) {
	            m_flags &= ~0x1000;
	        }
	        Game.CompleteObjectiveIfNeeded(m_nUniqueID);
	        // The three action ids in m_data[0..2] are started in order through their fast
	        // indices.
	        for(int i = 0; i < 3; i++) {
	            StartAction(GetActionFastIndex(m_data[i]));
	        }
	    }
		}

	void OnScreenTest() {
	    // Flag 0x100000 forces the object to count as always visible.
	    if((m_flags & 0x100000) != 0) {
	    	_vis = 15;
	        return;
	    }

	    int ox = s_pLevel.m_posX;
	    int oy = s_pLevel.m_posY;

	    int[] rect = GetRect();

	    _vis = 0;
	    // The rect, moved by the level offset, must overlap the range 0 to 122880 horizontally and
	    // 0 to 68864 vertically, compared in the same fixed-point units as the rect; 15 sets all
	    // four visibility bits.
	    if((rect[0] + ox - 122880 < 0) && (rect[2] + ox >= 0) &&
	    (rect[1] + oy - 68864 < 0) && (rect[3] + oy >= 0)) {
	        _vis = 15;
	    }
	}

	boolean IsOnScreen(int nType) {
	    // nType is a bit mask; any overlap with _vis counts as on screen.
	    return (_vis & nType) != 0;
	}

	void RunEvent(int type, int nParam1, int nParam2) {
	    switch(type) {
	    // Clears the activated bit and reruns activation, so the countdown drops again and the
	    // actions start when it reaches 0.
	    case EVENT.ACTIVATE_TRIGGER:
	        m_flags &= ~0x4000;
	        ActivateTrigger();
	        break;
	    case EVENT.ENABLE_TRIGGER:
	        m_flags |= 0x1000;
	        m_flags &= ~0x4000;
	        break;
	    case EVENT.DISABLE_TRIGGER:
	        m_flags &= ~0x1000;
	        break;
	    case EVENT.SHOW:
	        m_flags &= ~0x800000;
	        break;
	    case EVENT.HIDE:
	        m_flags |= 0x800000;
	        break;
	    case EVENT.PAUSE:
	        m_flags |= 0x80000;
	        break;
	    case EVENT.RESUME:
	        m_flags &= ~0x80000;
	        break;
	    case EVENT.CHANGE_Z:
	        m_nZOrder = nParam1;
	        break;
	    case EVENT.BUILDING_DEMOLISH:
	        Demolish();
	        break;
	    case EVENT.BUILDING_RESUME_PRODUCTION:
	        ResumeProduction();
	        break;
	    case EVENT.BUILDING_PAUSE_PRODUCTION:
	        PauseProduction();
	        break;
	    case EVENT.SAVE_OBJECT:
	        Game.SaveObject(this);
	        break;
	    case EVENT.RESTORE_OBJECT:
	        Game.RestoreObject(this);
	        break;
	    case EVENT.SET_POS:
	        // Parameters are pixels; they are stored as fixed point and the rect is marked for
	        // rebuilding.
	        m_posX = nParam1 << 8;
	        m_posY = nParam2 << 8;
	        m_flags |= 0x200000;
	        break;
	    case EVENT.SET_ANIM:
	        SetAnim(nParam1);
	        break;
	    case EVENT.ADD_FLAGS:
	        m_flags |= nParam1;
	        break;
	    case EVENT.REMOVE_FLAGS:
	        m_flags &= ~nParam1;
	        break;
	    case EVENT.BUILDING_PAUSE_CONSTRUCTION:
	        PauseConstruction();
	        break;
	    case EVENT.BUILDING_RESUME_CONSTRUCTION:
	        ResumeConstruction();
	        break;
	    case EVENT.PLACEHOLDER_LOCK:
			// Leaving state 2 always decrements the discovered count, matching the increment in
			// EVENT.PLACEHOLDER_SHOW, so the count follows objects in state 2.
			if (m_data[0] != 1) {
				if (m_data[0] == 2)
					Game.DecrementDiscoveredPlaceholders();
				SetObjState(1);
				m_flags |= 0x800000;
			}
			break;
	    case EVENT.PLACEHOLDER_HIDE:
			if (0 != m_data[0]) {
				if (m_data[0] == 2)
					Game.DecrementDiscoveredPlaceholders();
				SetObjState(0);
				m_flags |= 0x800000;
			}
			break;
	    case EVENT.PLACEHOLDER_SHOW:
			if (m_data[0] != 2) {
				SetObjState(2);
				Game.IncrementDiscoveredPlaceholders();
				m_flags &= ~0x800000;
				// Animation is placeholder parameter 1 plus its flip value.
				SetAnim(GetPlaceholderParam(1) + GetPlaceholderFlip());
			}
			break;
	    case EVENT.CHANGE_ARMY_ORDER:
	    	ProcessArmyOrder(nParam1);
	    	
	        break;
	    case EVENT.CHANGE_OUTPOST_WAVES:
	        SetAttackWavesType(nParam1);
	        break;
	    case EVENT.ENABLE:
	        m_flags &= ~0x400000;
	        break;
	    case EVENT.DISABLE:
	        m_flags |= 0x400000;
	        break;
	    case EVENT.ADD_EXPLOSION_EFFECT_BIG:
	    	{
	            // The effect is placed at a pixel offset from this object; if all ten slots are
	            // taken, AddEffect does nothing.
	            AddEffect(47, 6, (nParam1 << 8) + m_posX, (nParam2 << 8) + m_posY);
	            Game.SoundPlay(0, 24, 5);
	
	            break;
	    	}
	    case EVENT.ADD_EXPLOSION_EFFECT_SMALL:
	    	{
	            AddEffect(47, 5, (nParam1 << 8) + m_posX, (nParam2 << 8) + m_posY);
	
	            break;
	    	}
	    }
	}

	final void UpdateEmotions() {
		// Only objects with m_data[1] == 1 toggle; m_data[41] counts down, and each time it
		// reaches 0 m_data[42] is inverted and the timer restarts at 50.
		if(m_data[1] != Worker.k_type_helper) {
	    	return;
	    }

	    if(m_data[41] <= 0) {
	        // ~0 is -1 and ~-1 is 0, so starting from 0 the icon shown by PaintEmotion switches on
	        // and off in turns.
	        m_data[42] = ~m_data[42];
	        m_data[41] = People.k_emotion_time;
	    } else {
	        m_data[41]--;
	        if(m_data[41] < 0) {
	            m_data[41] = 0;
	        }
	    }
		}

	final void PaintEmotion() {
		// The icon is drawn only while m_data[42] is 0.
		if(m_data[42] != 0) {
	    	return;
	    }

		final int X_OFFSET = 0;
		final int Y_OFFSET = 0;

		// + binds tighter than >>, so object and level positions are added before converting to
		// pixels.
		int posX = (m_posX + s_pLevel.m_posX >> 8) + X_OFFSET;
	    int posY = (m_posY + s_pLevel.m_posY >> 8) + Y_OFFSET;

	    // Objects with m_data[1] == 3 always use frame 0; others show the global happiness value.
	    int iFrame = m_data[1] == Worker.k_type_kidnapped ? 0 : Game.s_nHappiness;
	    iFrame = GetEmotionIconFrame(iFrame);

	    s_spriteLib[33].PaintFrame(iFrame,posX,posY,0);
		}
	
	final static int GetEmotionIconFrame(int iFrame) {
		return iFrame;
	}
	
	static void InitEffects() {
	    // All ten slots are created up front, so later effects allocate no objects.
	    s_aryEffects = new ASpriteInstance[10];
	    for(int i = 0; i < 10; i++) {
	        s_aryEffects[i] = new ASpriteInstance(Objects.k_type_unused, null, -1, -1, -1, 0);
	    }
	}

	static void FreeEffects() {
	    if(s_aryEffects != null) {
	        for(int i = 0; i < 10; i++) {
				s_aryEffects[i] = null;
	        }
	    }

	    s_aryEffects = null;
	}
	
	static int FindFreeEffectSlot() {
	    // Returns the first free slot, or -1 when all ten are active.
	    for(int i = 0; i < 10; i++) {
	        if(s_aryEffects[i].m_type != Objects.k_type_effect) {
	            return i;
	        }
	    }
	    return -1;
	}

	static void AddEffect(int nSprite, int nAnim, int posX, int posY) {
	    int iFreeSlot = FindFreeEffectSlot();

	    if(iFreeSlot == -1) {
	        return;
	    }

	    ASpriteInstance pEffect = s_aryEffects[iFreeSlot];
	    pEffect.m_type = Objects.k_type_effect;
	    pEffect.m_nSprite = nSprite;
	    pEffect.m_posX = posX;
	    pEffect.m_posY = posY;
	    pEffect.SetAnim(nAnim);
			}

	static void UpdateEffects() {
	    for(int i = 0; i < 10; i++) {
	        UpdateEffect(i);
		}
	}
	
	static void UpdateEffect(int iSlot) {
	    if(iSlot < 0 || iSlot >= 10) {
	        return;
	    }

	    ASpriteInstance pEffect = s_aryEffects[iSlot];
	    if(pEffect.m_type != Objects.k_type_effect) {
	        return;
	    }

	    // A finished effect frees its slot by resetting m_type and clearing its animation.
	    if(pEffect.IsAnimEnded()) {
	        pEffect.m_type = Objects.k_type_unused;
	        pEffect.SetAnim(-1);
	    } else {
	    	pEffect.UpdateSpriteAnim();
	    }
		}

	static void PaintEffect(int iSlot, int posX, int posY) {
	    if(iSlot < 0 || iSlot >= 10) {
	        return;
	    }

	    ASpriteInstance pEffect = s_aryEffects[iSlot];
	    if(pEffect.m_type != Objects.k_type_effect) {
	        return;
	    }
	    
	    // Stores the given position in the slot, so later PaintEffects draws it there too.
	    pEffect.m_posX = posX;
	    pEffect.m_posY = posY;
	    pEffect.PaintAnim();
	}

	static void PaintEffects() {
	    for(int i = 0; i < 10; i++) {
	        ASpriteInstance pEffect = s_aryEffects[i];
	        if(pEffect.m_type == Objects.k_type_effect) {
	            pEffect.PaintAnim();
	        }
	    }
	}

	// Tiles are 32x16 pixels; positions are in 8-bit fixed point.
	void SnapToTileCenterX() {
	    // Pixel x 100 becomes 100 / 32 * 32 + 16 = 112; division truncates toward zero, so -10
	    // becomes 16.
	    m_posX = ((m_posX >> 8) / 32 * 32 + 16) << 8;
	}

	void SnapToTileCenterY() {
	    // Pixel y 50 becomes 50 / 16 * 16 + 8 = 56.
	    m_posY = ((m_posY >> 8) / 16 * 16 + 8) << 8;
	}

	void SnapToTileCenter() {
	    SnapToTileCenterX();
	    SnapToTileCenterY();
	}

	void InitWorker(int start_id, int end_id, int iResourceCarried, int iResourceAmount, int iResourceDelivered, int iResourceAmountDelivered, int order, boolean start_moving) {
		// A resource value of 100 means nothing is carried, as GetWorkerAnim and CreateProduct
		// test.
		m_data[2] = order;
	    m_data[36] = iResourceCarried;
	    m_data[37] = iResourceAmount;
	    m_data[38] = iResourceDelivered;
	    m_data[39] = iResourceAmountDelivered;
		// Road movement from the first marker toward the second starts only when start_moving is true.
		if(start_moving) {
	        InitRoadMovement(start_id, end_id, false);
	    }
		}

	void UpdateWorker() {
	    // Idle workers, or those with m_data[1] == 0, do nothing.
	    if(m_data[1] == Worker.k_type_free || m_data[0] == 0) {
	        return;
	    }

	    // While moving, only animation and emotions advance.
	    if(UpdateCharacterMovement()) {
	        UpdateSpriteAnim();
	        UpdateEmotions();
	        return;
	    }

	    if(m_data[0] != Worker.k_state_producing) {
	        return;
	    }

	    // m_data[45] == 1 marks a gatherer working at a resource point.
	    if(m_data[45] == 1) {
	        SetAnim(GetGatherAnim(m_data[42]));
	        UpdateSpriteAnim();
	        UpdateEmotions();
	    }

	    // Production timer in m_data[41], reduced by game speed and clamped at 0.
	    if(m_data[41] > 0) {
	        m_data[41] -= GetGameSpeed();
	        if(m_data[41] < 0) {
	            m_data[41] = 0;
	        }
	        return;
	    }

	    // 100 means the product is already made; CreateProduct sets it.
	    if(m_data[42] == Resources.k_type_none) {
	        return;
	    }

	    m_data[41] = 0;
	    ASpriteInstance pRM = Game.s_aryRoadMarkers[m_data[43]];
	    int amount = GetProductionOutput(pRM.m_data[1]);

	    // A gatherer frees the point, takes what the point still holds, switches to order 8
	    // carrying product m_data[42] and walks to the first marker on the path toward the town
	    // hall.
	    if(m_data[45] == 1) {
	        Game.SetResourcePointFree(pRM.m_data[27]);
	        amount = Game.ReduceResourcePointAmounts(pRM.m_data[27], amount);
	        m_data[2] = Worker.k_order_return_gathered;
	        m_data[36] = m_data[42];
	        m_data[37] = amount;
	        ASpriteInstance pStart = Game.s_aryRoadMarkers[Game.GetPathStartMarker(pRM.m_fastID, s_townhallBuilding.m_fastID)];
	        InitFreeMovement(pStart.m_posX, pStart.m_posY, true);
	        return;
	    }

	    // Other workers put their output straight into building m_data[43].
	    CreateProduct(m_data[43], m_data[42], amount, false);
	}

	void ProcessWorkerOrder(int order) {
	    // m_data[6] is the target marker and m_data[5] the source marker of the current trip.
	    ASpriteInstance pTarget = Game.s_aryRoadMarkers[m_data[6]];
	    ASpriteInstance pSource = Game.s_aryRoadMarkers[m_data[5]];

	    switch(order) {
	    case Worker.k_order_get_resource:
	    	{
	            // Slot index + 12 holds amounts already on their way to the building; case 3
	            // raises it and deliveries lower it.
	            int index = pTarget.GetResourceIndex(m_data[36], s_aryBuildingParams[pTarget.m_data[1]]);
	            pTarget.m_data[index + 12] -= m_data[37];
	            pTarget.ModifyBuildingResources(index, m_data[37]);
	            pTarget.SetResourceCollectAnim(m_data[36], -m_data[37]);
	            SetObjState(0);
	            pTarget.UpdateProductDelivery(this);
	            if(m_data[0] == 0) {
	                // A worker made idle by the delivery is sent back with its second load from
	                // m_data[38] and m_data[39].
	                InitWorker(m_data[6], m_data[5], m_data[38], m_data[39], Resources.k_type_none, 0, Worker.k_order_return, true);
	            }
	            break;
	    	}
	    case Worker.k_order_return:
	        SetObjState(0);
	        if(m_data[1] == Worker.k_type_helper) {
	            // A worker whose source has type 2 is dismissed instead of reporting back.
	            if(pSource.m_type == 2) {
	                DismissWorker();
	                break;
	            }
	            pSource.UpdateResourceDelivery(this);
	        }
	        break;
	    case Worker.k_order_return_to_building:
	        SetObjState(0);
	        pTarget.UpdateProductDelivery(this);
	        if(m_data[0] == 0) {
	            InitWorker(pTarget.m_fastID, s_townhallBuilding.m_fastID, Resources.k_type_none, 0, Resources.k_type_none, 0, Worker.k_order_return, true);
	        }
	        break;
	    case Worker.k_order_get_product:
	    	{
	            int product = m_data[38];
	            int amount = m_data[39];
	            int endpoint = m_data[5];
	            ASpriteInstance pDest = GetTargetBuildingForDelivery(product, this);
	            if(pDest != s_townhallBuilding) {
	                int resindex = pDest.GetResourceIndex(product, s_aryBuildingParams[pDest.m_data[1]]);
	                // Space left is 5 minus stored (index + 6) minus in transit (index + 12); with
	                // 2 stored and 1 en route, a load of 4 is cut to 2. The town hall takes the
	                // full load.
	                int needed = Buildings.k_max_resource_storage - pDest.m_data[resindex + 6] - pDest.m_data[resindex + 12];
	                if(amount >= needed) {
	                    amount = needed;
	                }
	                pDest.m_data[resindex + 12] += amount;
	                endpoint = pDest.m_fastID;
	            }
	            pTarget.ModifyBuildingProduct(-amount);
	            pTarget.m_data[15] -= amount;
	            InitWorker(m_data[6], endpoint, product, amount, Resources.k_type_none, 0, Worker.k_order_deliver_product, true);
	            break;
	    	}
	    case Worker.k_order_deliver_product:
	        SetObjState(0);
	        // The town hall adds to global resources; another building without a matching slot
	        // (-1) also feeds the globals.
	        if(pTarget == s_townhallBuilding) {
	            pTarget.SetResourceCollectAnim(m_data[36], m_data[37]);
	            Game.s_resources[m_data[36]] += m_data[37];
	            pSource.UpdateResourceDelivery(this);
	        } else {
	            int index = pTarget.GetResourceIndex(m_data[36], s_aryBuildingParams[pTarget.m_data[1]]);
	            if(index != -1) {
	                pTarget.SetResourceCollectAnim(m_data[36], -m_data[37]);
	                pTarget.m_data[index + 12] -= m_data[37];
	                pTarget.ModifyBuildingResources(index, m_data[37]);
	            } else {
	                Game.s_resources[m_data[36]] += m_data[37];
	            }
	            InitWorker(m_data[6], m_data[5], m_data[38], m_data[39], Resources.k_type_none, 0, Worker.k_order_return_to_building, true);
	        }
	        if(m_data[36] == Resources.k_type_food) {
	            // Delivering resource 2 sets invalidate bit 0x40.
	            Game.s_invalidate |= 0x40;
	        }
	        break;
	    case Worker.k_order_get_build_material:
	    	{
	            int index = 0;
	            // Finds which of the two construction resources was delivered; index stays 0 if
	            // neither matches.
	            for(int i = 0; i < Buildings.k_max_build_materials; i++) {
	                if(GetConstructionResource(pTarget.m_data[1], i) == m_data[36]) {
	                    index = i;
	                    break;
	                }
	            }
	            // index + 2 counts resources received, and index + 4 those still owed.
	            pTarget.m_data[index + 2] += m_data[37];
	            pTarget.m_data[index + 4] -= m_data[37];
	            pTarget.SetResourceCollectAnim(m_data[36], -m_data[37]);
	            InitWorker(m_data[6], m_data[5], m_data[38], m_data[39], Resources.k_type_none, 0, Worker.k_order_return, true);
	            break;
	    	}
	    case Worker.k_order_return_townhall:
	        SetObjState(0);
	        break;
	    case Worker.k_order_gather:
	        SetObjState(Worker.k_state_producing);
	        break;
	    case Worker.k_order_return_gathered:
	        CreateProduct(m_data[43], m_data[36], m_data[37], true);
	        break;
	    default:
	        break;
	    }
	}

	boolean IsBusy() {
		// Any non-zero state counts as busy.
		if(m_data[0] == 0) {
	        return false;
	    }
	    return true;
	}

	static final int GetFreeWorker() {
		return Game.GetFreeCharacter(29, 0);
	}

	final void DismissWorker() {
	    SetObjState(0);
	    m_data[1] = Worker.k_type_free;
	}

	final boolean IsProducing() {
		return m_data[0] == Worker.k_state_producing;
	}

	void CreateProduct(int buildingid, int nProduct, int amount, boolean bEmitResource) {
		// A product of 100 or a non-positive amount leaves the worker unchanged.
		if(nProduct == Resources.k_type_none || amount <= 0) {
	        return;
	    }
		
	    ASpriteInstance pRM = Game.s_aryRoadMarkers[buildingid];
	    pRM.ModifyBuildingProduct(amount);

	    // Building type 14 and calls with bEmitResource false skip the collect animation.
	    if(pRM.m_data[1] != Building.k_type_barracks && bEmitResource) {
	        pRM.SetResourceCollectAnim(m_data[42], amount);
	    }
	    
	    // Marks the worker as waiting for production and returns it to idle.
	    m_data[42] = Resources.k_type_none;
	    m_data[44] = 1;
	    SetObjState(0);
		}

	boolean IsWaitingForProduction() {
	    return m_data[42] == Resources.k_type_none;
	}

	int GetWorkerAnim() {
	    int anim = 0;
	    // Carrying anything adds 4 to the animation, then the per-kind offset and the direction
	    // are applied.
	    if(m_data[36] != Resources.k_type_none) {
	        anim = 4;
	    }
	    anim += s_aryWorkerData[m_data[35] * 3 + 2];
	    return GetDirectionAnim(anim, m_data[3]);
	}

	int GetGatherAnim(int resource) {
	    int anim;
	    switch(resource) {
	    case 0:
	        anim = 18;
	        break;
	    case 2:
	        anim = 20;
	        break;
	    default:
	        anim = 8;
	        break;
	    }

	    int point = Game.s_aryRoadMarkers[m_data[43]].m_data[27];
	    int direction = Game.GetResourcePointDirection(point);
	    // Directions below 2 or from 6 upward use the next animation.
	    if(direction < 2 || direction >= 6) {
	        anim++;
	    }
	    return anim;
	}

	void PaintWorker() {
	    // Workers are drawn only while walking or gathering.
	    if(!IsWalking() && !IsGathering()) {
	        return;
	    }

	    PaintShadow(0);
	    int index = m_data[35] * 3;
	    // Each worker kind sets its palette on the shared sprite just before painting.
	    s_spriteLib[s_aryWorkerData[index + 0]].SetCurrentPalette(s_aryWorkerData[index + 1]);
	    PaintAnim();
	    PaintEmotion();
	}

    //============================================================================================
    // Action table, construction, state and animation, army setup and movement
    //============================================================================================

    /**
     * The level's action table: Action.k_data_amount shorts a record (id, event, target, param1,
     * param2), s_nActionsCount records of at most Action.k_total.
     */
    static short[] s_aryActionsData;
    static int s_nActionsCount;

    /**
     * Every object is made here: type, its m_data (null for effects), sprite, animation (-1 for
     * none), unique id and flags. m_rect is allocated for GetRect, and the rect starts dirty.
     */
    ASpriteInstance(int type, int[] data, int sprite, int anim, int uniqueID, int flags)
    {
        m_type = type;
        m_data = data;
        m_nSprite = sprite;
        m_nUniqueID = uniqueID;
        m_flags = flags | 0x200000;
        m_nCrtAnim = -1;
        m_nCrtAFrame = 0;
        m_nCrtTime = -1;
        m_rect = new int[4];
        if (anim >= 0)
            SetAnim(anim);
    }

    void SetObjState(int state)
    {
        m_data[0] = state;
    }

    /**
     * Many callers set the same animation on every tick before UpdateSpriteAnim, so only a change
     * restarts it. -1 leaves no animation: GetRect and PaintAnim then fall back to frame
     * m_nCrtAFrame, as for an object made without one.
     */
    void SetAnim(int anim)
    {
        if (anim == m_nCrtAnim)
            return;

        m_nCrtAnim = anim;
        m_nCrtAFrame = 0;
        m_nCrtTime = (anim == -1) ? -1 : 0;
        m_flags |= 0x200000;
    }

    /**
     * Advances by the game speed like every timer, so animations keep pace with the movement and
     * the countdowns they show; at most one aframe a tick, looping after the last one.
     */
    void UpdateSpriteAnim()
    {
        // a frame or a module shown without animation stays as it is
        if (m_nCrtTime < 0)
            return;

        ASprite sprite = s_spriteLib[m_nSprite];

        m_nCrtTime += GetGameSpeed();

        if (m_nCrtTime >= sprite.GetAFrameTime(m_nCrtAnim, m_nCrtAFrame))
        {
            m_nCrtTime = 0;
            if (++m_nCrtAFrame >= sprite.GetAFrames(m_nCrtAnim))
                m_nCrtAFrame = 0;
            m_flags |= 0x200000;
        }
    }

    /**
     * Shows the aframe in proportion elapsed/total. Demolition passes a falling elapsed, which
     * plays the build animation backward, so forward needs no branch of its own. elapsed == total
     * (the tick construction ends, already on the normal animation) would land one past the last
     * aframe.
     */
    void UpdateAnimUsingTime(int elapsed, int total, boolean forward)
    {
        int frames = s_spriteLib[m_nSprite].GetAFrames(m_nCrtAnim);
        int aframe = elapsed * frames / total;

        if (aframe > frames - 1)
            aframe = frames - 1;

        if (aframe != m_nCrtAFrame)
        {
            m_nCrtAFrame = aframe;
            m_flags |= 0x200000;
        }
    }

    /**
     * True on the last aframe once the next UpdateSpriteAnim would wrap to the first, so a caller
     * that checks before updating (UpdateEffect, UpdateCritter) sees the end of each loop once.
     */
    boolean IsAnimEnded()
    {
        ASprite sprite = s_spriteLib[m_nSprite];

        return m_nCrtAFrame == sprite.GetAFrames(m_nCrtAnim) - 1
                && m_nCrtTime + GetGameSpeed() >= sprite.GetAFrameTime(m_nCrtAnim, m_nCrtAFrame);
    }

    /**
     * Draws in the mode GetRect measures, at the same origin: aframe while animated, else module
     * m_nCrtAnim, else frame m_nCrtAFrame. m_nSprite -1 hides the object. The palette is left to
     * the callers, which set it just before.
     */
    void PaintAnim()
    {
        if (m_nSprite == -1)
            return;

        ASprite sprite = s_spriteLib[m_nSprite];
        int x = (m_posX - m_pos_ox + s_pLevel.m_posX) >> 8;
        int y = (m_posY - m_pos_oy + s_pLevel.m_posY) >> 8;
        int flags = m_flags & ~0x10000;

        if (m_nCrtTime >= 0)
            sprite.PaintAFrame(m_nCrtAnim, m_nCrtAFrame, x, y, flags);
        else if (m_nCrtAnim >= 0)
            sprite.PaintModule(m_nCrtAnim, x, y, flags);
        else if (m_nCrtAFrame >= 0)
            sprite.PaintFrame(m_nCrtAFrame, x, y, flags);
    }

    /**
     * Scenery (type 4) has no update of its own, so painting it moves its animation on.
     */
    void PaintAnimatedObject()
    {
        PaintAnim();
        UpdateSpriteAnim();
    }

    /**
     * The caller has set the kind (m_data[35]), order 0 and the sprite. The speed is read after
     * the shield, so a shielded unit starts at the halved speed that ReceiveDamage doubles when
     * the shield breaks, and that the slowing towers compare with GetArmyData(5). -1 for the order
     * gives none, and the unit stands doing nothing.
     */
    void InitArmy(int order, int fraction, int enemyFraction, int outpost)
    {
        m_data[36] = fraction;
        m_data[37] = enemyFraction;
        m_data[38] = GetArmyData(ArmyData.k_param_shield_strength);
        m_data[39] = GetArmyData(ArmyData.k_param_hitpoints);
        m_data[40] = 0;
        m_data[41] = 0;
        m_data[42] = outpost;
        m_data[4] = GetArmyData(ArmyData.k_param_movement_speed);

        SetObjState(Army.k_state_do_nothing);
        SetAnim( GetArmyAnim() );

        if (order != Army.k_order_none)
            ProcessArmyOrder(order);
    }

    /**
     * false: a checkpoint of a free walk (state 2). A tile step that leaves the isometric lines is
     * walked in two legs along them (UpdateTargetToComponent), so the unit only moves in the four
     * directions its animations show; a checkpoint short of the step's end is the corner between
     * the legs. A held next tile is waited for, or gone round; when the held tile is the
     * destination, or there is no way, the walk ends where the unit stands.
     * true, or a walk that ended: the order in m_data[2] is finished at its target m_data[6].
     */
    void UpdateArmyMovement(boolean arrived)
    {
        if (!arrived)
        {
            boolean last_tile = (m_data[24] == m_data[30] && m_data[25] == m_data[31]);
            int step_x = last_tile ? m_data[28] : (m_data[24] + m_data[25]) * 4096 - 4093952;
            int step_y = last_tile ? m_data[29] : (m_data[25] - m_data[24]) * 2048 + 2049024;

            // m_data[28] -1 is a walk ended by EndWalking, which has no point to reach
            if (!UpdateWalkDirection_IsStepZero() && m_data[28] != -1 && (m_posX != step_x || m_posY != step_y))
            {
                UpdateTarget(step_x, step_y, true, false);
                return;
            }

            switch (UpdateWalkDirection(false, true))
            {
                case Movement.k_status_walking:
                    UpdateTargetToComponent(m_data[32], m_data[33], true);
                    return;

                case Movement.k_status_obstacle:
                    // Standing still keeps the unit on this checkpoint, so the step is tried
                    // again on the next tick, after a new search that avoids standing units.
                    if (!UpdateWalkDirection_IsLastButOneStep())
                    {
                        UpdateWalkDirection_ChangePath();
                        return;
                    }
                    UpdateWalkDirection_EndWalking();
                    break;

                case Movement.k_status_no_path:
                    UpdateWalkDirection_EndWalking();
                    break;

                default:
                    break;
            }
        }

        switch (m_data[2])
        {
            case Army.k_order_goto_tower:
            {
                // A garrison archer joins the building it was sent to (the sender counted it in
                // the target's m_data[12]; the town hall keeps the archers pool) and turns back
                // into a worker.
                ASpriteInstance target = Game.s_aryRoadMarkers[m_data[6]];

                if (target == s_townhallBuilding)
                    Game.s_resources[Tower.k_tower_resource]++;
                else
                {
                    target.m_data[12]--;
                    if (target.m_data[1] == Building.k_type_barracks)
                        target.ModifyBuildingProduct(1);
                    else
                        target.ModifyBuildingResources(0, 1);
                }
                ProcessArmyOrder(Army.k_order_dismiss);
            }
            break;

            case Army.k_order_pass_defence:
                // an enemy that reaches its target has passed the defence
                s_armiesCounter_defenceFails += GetArmyData(ArmyData.k_param_defence_fails);
                ProcessArmyOrder(Army.k_order_wait_for_woman);
                break;

            case Army.k_order_run_away:
                // gone with the boat
                ProcessArmyOrder(Army.k_order_dismiss);
                break;

            case Army.k_order_back_to_outpost:
                ProcessArmyOrder(Army.k_order_guard_outpost);
                break;

            case Army.k_order_run_out_of_map:
                // The boss has left the map: its outpost, disabled when the boss was sent, sends
                // waves again, as when ProcessWaiting finds no escape.
                Game.s_aryRoadMarkers[ m_data[42] ].RunEvent( EVENT.ENABLE, -1 , -1 );
                ProcessArmyOrder(Army.k_order_dismiss);
                break;

            default:
                break;
        }
    }

    /**
     * The first of rows records of stride shorts whose slot field holds value, or -1.
     */
    static int SearchField(short[] table, int rows, int stride, int field, int value)
    {
        for (int i = 0; i < rows; i++)
        {
            if (table[i * stride + field] == value)
                return i;
        }
        return -1;
    }

    static int GetActionFastIndex(int actionID)
    {
        return SearchField(s_aryActionsData, s_nActionsCount, Action.k_data_amount, Action.k_data_id, actionID);
    }

    /**
     * Runs the record's event on the object its target names. ActivateTrigger starts all three
     * action slots, and an unused one looks up as -1.
     */
    void StartAction(int actionIndex)
    {
        if (actionIndex == -1)
            return;

        int off = actionIndex * Action.k_data_amount;
        Game.ExecuteEvent(s_aryActionsData[off + Action.k_data_event], s_aryActionsData[off + Action.k_data_target], s_aryActionsData[off + Action.k_data_param1], s_aryActionsData[off + Action.k_data_param2]);
    }

} // end class ASpriteInstance
