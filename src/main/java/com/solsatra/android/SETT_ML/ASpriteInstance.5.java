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
package com.solsatra.android.SETT_ML;

import javax.microedition.lcdui.Graphics;

/**
 * Map object whose m_data slots double as movement and order state; world positions carry 8
 * fractional bits, as the >>8 conversions to screen pixels show.
 */
class ASpriteInstance
{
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

    int m_type;
    int m_posX;
    int m_posY;
    int m_nUniqueID;
    int m_flags;
    /**
     * Written into the movement grid as this character's occupant id, and for the town hall it is
     * passed to InitCombinedMovement as the first road marker id.
     */
    int m_fastID;
    int m_data[];

    /**
     * Its position is added as the screen offset in the debug painters.
     */
    static ASpriteInstance s_pLevel = null;

    /**
     * Must be set before any debug painter runs, since they draw through it directly.
     */
    static Graphics g = null;

    /**
     * Scouts start their road trip from the marker numbered by this building's m_fastID.
     */
    static ASpriteInstance s_townhallBuilding = null;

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
            int bestNearestMarker = -1;
            int nearestMarkerLen = -1;
			// Scans the path from its far end down to index 2, so the first two markers are never
			// chosen as the leaving point.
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
            // The markers are still stored because InitBackRoadMovement reads m_data[5] and
            // m_data[6] when the character comes home.
            m_data[34] = 0;
            m_data[5] = beginmarker;
            m_data[6] = endmarker;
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
                if (m_data[34] == 2)
                {
                }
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
                // The worker order in m_data[1] selects between carrying on with its order in
                // m_data[2] and being dismissed.
                if (m_data[1] != 3)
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
        if(m_data[0] != 4)
            return false;
        // Gathering means state 4 with a nonzero m_data[45].
        return m_data[45] != 0;
    }

    final int GetMovingSpeed()
    {
        // Army units use their raw speed, and all other types go through the upgrade table with
        // key 1.
        if(m_type == 20) return m_data[4];
        return Game.ReturnUpgradedValue(1, m_data[4]);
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
                    return -3;
            }
            else
            {
				boolean findPath_consider_collisions = true;
				Game.FindPath(m_data[24], m_data[25], m_data[30], m_data[31], findPath_consider_collisions);

                if (Game.s_nFoundPathSteps == 0)
                    return -2;
                // Longer paths are cut to the 12-slot buffer, and the search is simply repeated
                // when those steps are used up.
                m_data[23] = Game.s_nFoundPathSteps < 12 ? Game.s_nFoundPathSteps : 12;
                System.arraycopy(Game.s_aryFoundPath, 0, m_data, 11, m_data[23]);
            }
        }

        // UPDATE PATH INFO (if not arrived)
        if (m_data[23] != 0)
        {
            int path_step_directionX_complex = m_data[11 + m_data[10]];
            // Each step byte packs dx+1 in its low nibble and dy+1 in its high nibble; 0x21
            // decodes to dx = 0, dy = +1.
            UpdateWalkDirection_currentPathStepX = (path_step_directionX_complex & 0x0F) - 1;
			UpdateWalkDirection_currentPathStepY = (((path_step_directionX_complex & 0xF0) >> 4) & 0x0F) - 1;
            int oldTileX = m_data[24];
            int oldTileY = m_data[25];
			int newTileX = oldTileX + UpdateWalkDirection_currentPathStepX;
			int newTileY = oldTileY + UpdateWalkDirection_currentPathStepY;

            if (Game.GetMovementTileContent(newTileX, newTileY) != -1)
            {
                // Stepping the index back makes the next call retry this same step instead of
                // skipping it while the tile is occupied.
                m_data[10]--;
                return -4;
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
        return -1;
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

                int path_step_directionX_complex = m_data[11 + i];

                int path_step_directionX = (path_step_directionX_complex & 0x0F) - 1;
                int path_step_directionY = (((path_step_directionX_complex & 0xF0) >> 4) & 0x0F) - 1;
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
            pScout.ProcessScoutOrder(0);

            // One unit of resource 2 is used when available, but its absence does not block the
            // scout.
            if (Game.s_resources[2] >= 1)
            {
                Game.s_pCursor.SetResourceCollectAnim(2, -1);
                Game.s_resources[2]--;
            }
            // Returned by ProcessScoutOrder(3) when the scout gets home.
            Game.s_nScouts--;
            Game.SoundPlay(0, 13, 1);

            Game.SetScoutRange(dest_posX, dest_posY);

            // The scout's companion object in the pool is found at its unique id plus 4000.
            int id = Game.GetObjectIndexInPool(pScout.m_nUniqueID + 4000);
            ASpriteInstance pRec = Game.GetObjectFromPool(id);
            pRec.RunEvent(32, dest_posX >> 8, dest_posY >> 8);
            pRec.RunEvent(13, -1, -1);
        } else{
			Game.SetCursorMessage(245);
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
                case 4:
					if (ProcessScouting()) {
                        ProcessScoutOrder(2);
					}
                    break;
            }
        }
        UpdateSpriteAnim();
    }

    void UpdateScoutMovement() {
        if (m_data[0] == 1) { // came back over road
            ProcessScoutOrder(3);
        } else {
            // Arrival found on the very first call after a movement reset does not start scouting;
            // only arrival after real walking does.
            boolean checkedWhole = UpdateWalkDirection_IsStepZero();
            int status = UpdateWalkDirection(true, true);
			if (status == -3 && !checkedWhole) {
                ProcessScoutOrder(1);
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
            case 0: // go to the scouting place
				InitCombinedMovement(s_townhallBuilding.m_fastID, m_data[30], m_data[31]);
                break;
            case 1: // scout
                SetObjState(4);
                SetAnim(GetScoutAnim());
                // m_data[38] is the scouting countdown in game-speed ticks and m_data[39] counts
                // the placeholders revealed.
                m_data[38] = 40;
                m_data[39] = 0;
                Game.RunEventForID(m_nUniqueID + 4000, 14, -1, -1);
                break;
            case 2: // go back
                InitCombinedMovement_Back();
                break;
            case 3: // back home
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
                                m_data[38] = 40;
								break;
                            } else{
                                pMarker.RunEvent(43, -1, -1);
                                m_data[39]++;
								placeholderidx = i;
                                found_placeholder = true;

                                Game.ActivateResourcePointsInArea(pMarker.m_posX >> 8, pMarker.m_posY >> 8, 160, 80);
                            }
                        }
                    }
                }
            }

            // The log entry carries the running count, but only when the final pass itself
            // revealed a placeholder.
            if (update_placeholders && m_data[39] > 0 && placeholderidx >= 0)
				Game.AddNewLogMessage(3, 160, Game.s_aryRoadMarkers[placeholderidx].m_posX, Game.s_aryRoadMarkers[placeholderidx].m_posY, m_data[39]);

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
								pStruct.m_data[0] = 1;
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
}
