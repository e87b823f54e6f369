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
package com.solsatra.android.SETT_ML;

class ASpriteInstance
{
    int m_fastID;
    /**
     * Positions are fixed point with 8 fractional bits; the code shifts right by 8 to get whole
     * map or screen units.
     */
    int m_posX;
    int m_posY;
    
    int m_nSprite;
    
    int m_nUniqueID;                  // unique identifier
    
    int m_type;
    
    /**
     * Per-object state read by fixed slot: [0] state, [1] building or placeholder type, [2..5]
     * construction materials, [6..9] ingredients and product, [10], [11] and [25] request timers,
     * [19..] transport worker indices, [26] producer index, [27] resource point index.
     */
    int[]m_data;
    
    static byte[] s_aryBuildingsAmount;

    static short[][] s_aryPlaceholderParams;
    
    /**
     * One row per building type, read here as [0] construction time, [9] placeholder type, [10]
     * sprite, [12..14] ingredients, [15] product (100 for none), [17] transport slot count and
     * [20] base animation.
     */
    static short[][] s_aryBuildingParams;    
        
    /**
     * Entry 0 is the sprite given to every worker assigned with a type other than 1.
     */
    static short[]s_aryWorkerData;
    
    static ASprite[] s_spriteLib;
    
    static ASpriteInstance s_townhallBuilding;
            
    static int s_cursorObject;
    
    static boolean s_cursorNeedsUpdate;
    
    static ASpriteInstance s_allyUnits_Barracks;            // barracks for all the ally units

    static int s_nSelectTimer;
    
    static ASpriteInstance s_buildingRenderer;
    
    static ASpriteInstance s_pLevel;
    
    static int s_totalFoodIncome;
    
    static int s_totalFoodConsumption;
    
    void UpdateResourceDelivery(ASpriteInstance worker)
    {
        // only operating (state 4) non-tower buildings (type 5) request resources
        if (!ASpriteInstance.BuildingIsTower(this, false) && m_type == 5 && m_data[0] == 4)
        {
            short[] params = ASpriteInstance.s_aryBuildingParams[ m_data[1] ];

            int res;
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
                res = GetResourceForDelivery();
                if (res >= 0)
                {
                    int resource_type = params[res+12];
                    // m_data[6..8] stored resources, m_data[12..14] resources in transit
                    amount = 5 - m_data[6 + res] - m_data[12 + res];
                    // Takes the smallest of free space, town hall stock and one carry load; for
                    // example 5 - 2 stored - 1 in transit = 2, stock 10, carry limit 3 gives 2.
                    needed_amount = (amount < Game.s_resources[resource_type] ? amount : Game.s_resources[resource_type]) < GetMaxCarryAmount(resource_type) ? (amount < Game.s_resources[resource_type] ? amount : (int) Game.s_resources[resource_type]) : GetMaxCarryAmount(resource_type);            
                    boolean bSucess = false;
                    
                    ASpriteInstance source_building = s_townhallBuilding;
                    if (worker == null)
                    	bSucess = CreateDeliveryRequest(source_building.m_fastID, m_fastID, resource_type, needed_amount, 100, 0, 0);                    	
                    else
                    {
                        // transfer request
                       	worker.InitWorker(source_building.m_fastID, m_fastID, resource_type, needed_amount, 100, 0, 0, true);
                       	bSucess = true;
                    }
                    
                    if (bSucess)
                    {
                    	m_data[12 + res] += needed_amount;
                        // The amount is taken off the town hall stock as soon as the request
                        // succeeds, before anything is carried.
                        if(source_building == s_townhallBuilding) Game.s_resources[resource_type] -= needed_amount;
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
                int product_type = params[15];

                int amount;
                boolean bSucess = false;
                if (product_type != 100) // buildings without product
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
                        	bSucess = CreateDeliveryRequest(s_townhallBuilding.m_fastID, m_fastID, 100, 0, product_type, amount, 3);
                        	if (bSucess)
	                        	m_data[15] += amount;
                        }
                        else
                        {
                            // transfer request
                            ASpriteInstance dest_building = GetTargetBuildingForDelivery(product_type, this);
                            // A worker transfer may go to another building picked by
                            // GetTargetBuildingForDelivery instead of the town hall.
                            worker.InitWorker(m_fastID, dest_building.m_fastID, product_type, amount, 100, 0, 4, true);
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
        
        ASpriteInstance erobj = s_townhallBuilding;
        // For resource 13 there is no town hall fallback, so the result stays null unless a marker
        // building qualifies.
        ASpriteInstance dstBuilding = resource != 13 ? erobj : null;
    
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
                m_data[0] == 4)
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
	                        if (dest.m_data[0] != 4)
	                        	continue;
	
	                        // A tower in operating state has its capacity from GetTowerData(0) and
	                        // accepts any free space, since its minimum is 0.
	                        max_dest = dest.GetTowerData(0);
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
        int product_type = params[15];
        if(product_type == 100)
            return;
        
        // A value of -1 means no producer yet; if no idle worker is free the building simply
        // retries on a later update.
        if(m_data[26] == -1)
        {
            // a producer is needed for current building
            boolean res = AssignWorker(26, 2);
            if(res == false)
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
                resource = params[i + 12 /* 12,13,14 - incredients*/];
                resource_amount = 1;
                if(resource == -1)
                {
                    // special value - need resource point
                    use_resource_point = true;
                    continue;
                }
                else if(resource == -2)
                {
                    use_resource_point = false;
                    continue;
                }
                else if(resource == 100)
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
                        if(resource == 2)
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
                if(m_data[9] >= GetTowerData(0)) // special case: don't produce if there is already enough product on the tower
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
                worker.m_data[42] = 100;
                worker.m_data[41] = 0;
                worker.m_data[43] = m_fastID;
                worker.m_data[44] = 1;
                
                // A producer in a building whose product is 2 adds that building's output to food
                // income; any other producer adds one to consumption.
                boolean worker_is_farmer = s_aryBuildingParams[ m_data[1] ][15] == 2 ? true : false;  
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
            if ( params[ 12 + i] == resource_type )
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
        	int resource = params[ 12 + i];
            if (resource != -1 && resource != -2)
            {
                if (resource == 100)
                     return nResources;
                nResources++;
            }
		}
        return nResources;
    }
    
    void StartProduction(int product_type, ASpriteInstance worker, ASpriteInstance child, int production_factor, boolean using_resource_point, int rpidx)
    {
        //MATERIALS REMOVAL
        int i, resource;
        short[] params = s_aryBuildingParams[ child.m_data[1] ];
        for(i=0; i< 3; i++)
        {
            resource = params[i + 12 /* 12,13,14 - incredients*/];
            if(resource == 100 || resource == -1 || resource == -2)
                continue;
            // The optional ingredient 2 is not used up when production runs at the slower factor,
            // because UpdateProduction found none in stock.
            if(resource == 2 && production_factor != 1)
                continue;
    
            child.ModifyBuildingResources(i, -1);
        }
                
        //change worker state
        worker.m_data[42] = product_type;
        // The doubled factor doubles the production time held by the worker in m_data[41].
        worker.m_data[41] = GetTotalProductionTime(child.m_data[1]) * production_factor;
        worker.m_data[43] = child.m_fastID;

        worker.m_data[44] = production_factor;
        
        if (using_resource_point)
        {
            worker.m_data[45] = 1;
            worker.m_data[2] = 7;
            worker.m_data[36] = 100;
                                            
            // The worker starts from the first marker on the road between this building and the
            // town hall, then walks freely to the resource point, whose map coordinates are
            // shifted left by 8 into fixed point.
            ASpriteInstance start_marker = Game.s_aryRoadMarkers[Game.GetPathStartMarker(child.m_fastID, s_townhallBuilding.m_fastID)];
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
        return m_type == 2 ? m_data[ 1 ] : s_aryBuildingParams[ m_data[ 1 ] ][9];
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
        return m_type == 2 ? s_aryPlaceholderParams[ m_data[ 1 ] ][index] : s_aryPlaceholderParams[ s_aryBuildingParams[ m_data[ 1 ] ][9] ][index];
    }
    
    final boolean IsPlaceholderHidden()
    {
        return m_data[0] == 0;
    }
    
    final boolean IsPlaceholderLocked()
    {
        return m_data[0] == 1;
    }
    
    final void PauseConstruction()
    {
        SetObjState(7);
    }
    
    final void ResumeConstruction()
    {
        SetObjState(3);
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
                    
                    boolean bSuccess = false;
                        // building order
                        bSuccess = CreateDeliveryRequest(s_townhallBuilding.m_fastID, m_fastID, resource_type, needed, 100, 0, 5);
                        
                    if (bSuccess)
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
        
        SetObjState(3);
        s_nSelectTimer = 8;
        // m_data[24] starts at the full construction time; Demolish later compares it to params[0]
        // as a fraction.
        m_data[24] = params[0];
        m_nSprite = params[10];

        
        SetAnim(params[20] + GetPlaceholderFlip()); // flipped
        
        // InitConstruction must run once per placement, since it moves the full cost out of the
        // available stock.
        InitConstruction(params);
        
        // create construction sound
        RunEvent(18, params[11], -1);
        
        s_cursorNeedsUpdate = true;
        
        // execution of the "Ally Building Placed" event from the Level Script
        Game.ExecuteEvent(13, m_nUniqueID + 1000, -1, -1);
		
        Game.SoundPlay(0, 11, 1);
    }
    
    
    void InitBuilding()
    {
        short[] params = s_aryBuildingParams[ m_data[1] ];
        
        // clear producer and fill transport slots
        m_data[26] = -1;
        // Each transport slot gets an idle worker if one is free; a slot that finds none is left
        // as it was.
        int nTransportSlots = params[17];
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
            if (params[12 + i] == 2)
                m_data[6 + i] = 1;
            m_data[12] = 0;
        }
        
        // clear remaining transportable stuff
        m_data[15] = 0;
    }
    
    void Demolish()
    {        
        // Placeholders and buildings already in state 6 are ignored, so a second call does
        // nothing.
        if(m_type == 2 || (m_type == 5 && m_data[0] == 6))
            return;
        
        short[] params = s_aryBuildingParams[ m_data[1] ];

        SetAnim(params[20] + GetPlaceholderFlip()); // flipped
        
        // save initial time
        int timeRemaining = 0;
        if(m_data[0] == 3)
            timeRemaining = (m_data[24] * 100) / params[0];
        
        m_data[22] = 100 - timeRemaining;
        // The state before demolition is saved so UpdateBuildingStateDemolished can tell an
        // unfinished site from a built one.
        m_data[23] = m_data[0]; // remember the initial state
        
        SetObjState(6);
        
        // dismiss existing worker if he's producing materials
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
        int nTransportSlots = s_aryBuildingParams[m_data[1]][17];
        int i;
        for(i=0; i<nTransportSlots; i++)
        {
            if(m_data[19 + i] != -1)
            {
                ASpriteInstance transporter = Game.s_aryPeople[ m_data[19 + i] ];
                // Only transporters in state 0 are dismissed here, and HasAnyTransportRequests has
                // already skipped them.
                if(transporter.m_data[0] == 0)
                {
                    transporter.DismissWorker();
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
            	resource_type = params[12 + i];
                if(resource_type == -1 || resource_type == -2)
                    continue;
                if(resource_type == 100)
                    break;
                // return resources
                Game.s_resources[ resource_type ] += m_data[6 + i];
                m_data[6 + i] = 0;
            }
        }
       
        if(params[15] != 100)
        {
            // return stored product
            if(!ASpriteInstance.BuildingIsTower(this, true))
                Game.s_resources[ params[15] ] += m_data[9];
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
        // construction (state 3).
        if(m_data[23] != 3)
        {
            s_aryBuildingsAmount[m_data[1]]--;
        }
        
        if(this == s_allyUnits_Barracks)
            s_allyUnits_Barracks = null;
            
        // turn the building back into a placeholder
        m_type = 2;
        SetObjState(2);
        // m_data[1] changes from building type to placeholder type, and the placeholder lookups
        // that follow depend on this order.
        m_data[1] = s_aryBuildingParams[ m_data[1] ][9];
        m_nSprite = GetPlaceholderParam( 0 );
        
        int anim = ASpriteInstance.BuildingIsTower(this, false) ? 0 : GetPlaceholderFlip();
        SetAnim(GetPlaceholderParam( 1 ) + anim );
        
        // execution of the "Ally Building Destroyed" event from the Level Script
        Game.ExecuteEvent(14, m_nUniqueID + 1000, -1, -1);
        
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
        int nTransportSlots = s_aryBuildingParams[m_data[1]][17];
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
            
            if (Game.s_aryTileset[Game._level] == 62 && (state == 4 || state == 5) && !ASpriteInstance.BuildingIsTower(this, false))
                s_spriteLib[58].PaintFrame(building_type + 1, posX, posY, GetPlaceholderFlip() == 0 ? 0 : 1);	
        }
        
        if (state == 3)
        {
            s_spriteLib[29].SetCurrentPalette(0);
            // The shared construction renderer is moved to 20 by 10 units from this building
            // before it draws, since one instance serves every building.
            s_buildingRenderer.m_posX = m_posX + (20 << 8);
            s_buildingRenderer.m_posY = m_posY + (10 << 8);
            s_buildingRenderer.PaintAnim();
        }
        
        if(state == 5 && building_type != 16 && building_type != 17)
        {
            s_spriteLib[74].PaintAnim(5, Game.GetFrameCounter() >> 1, posX, posY - 40);
        }
        
        if(state == 4)
            PaintNeededResources(posX, posY - 40);


        if (bDrawCursor)
            PaintCursorSelection(posX, posY, GetPlaceholderSizeX() - 1, GetPlaceholderSizeY() - 1, 44, 2);

    }
   

}
