/*
 * Runs game objects: it spawns outpost army units, makes critters wander inside rectangular limit
 * areas, and drives the map cursor, which moves in isometric steps, snaps to objects, picks its
 * animation and HUD from the target's type and plays building sounds. All cursor state, the sprite
 * library, the Graphics handle, the limit-area table and the attack-wave table are static, so
 * every instance shares them. SetGraphics must run before any painting, and InitLimitAreas before
 * AddLimitArea. Positions are fixed-point with 8 fractional bits: they are shifted right by 8 for
 * screen pixels and for limit-area tile checks.
 */
package com.solsatra.android.SETT_ML;

import javax.microedition.lcdui.Graphics;

//class that defines a game object.
class ASpriteInstance {
	
	//direction offsets, indexed by direction (0..7)
	static final int[] s_aryDirectionX = {1, 1, 0, -1, -1, -1, 0, 1};
	static final int[] s_aryDirectionY = {0, -1, -1, -1, 0, 1, 1, 1};
	
	/**
	 * Bosses reuse the single outpost boss and only have their hidden bit cleared. Other kinds
	 * first recycle a dead non-boss soldier, then take a free character slot, and the method
	 * returns null if neither exists. A new soldier gets its kind in m_data[35], wave index 0, a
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
			pUnit.m_data[2] = 0;
			pUnit.m_nSprite = pUnit.GetArmyData(0);
			pUnit.m_type = 20;
			pUnit.InitArmy(-1, iFraction, iEnemyFraction, -1);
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

	final int GetAttackWaveData(final int AttackWaveValue) 
	{
		return GetAttackWaveData(m_data[2], AttackWaveValue); 
	}
	/**
	 * The wave table is flat with 10 values per wave, e.g. wave 2, value 3 reads index 23.
	 */
	static final int GetAttackWaveData(final int _iWaveIndex, final int iValue)
	{
		return s_aryAttackWavesData[_iWaveIndex * 10 + iValue];
	}
	
	/**
	 * A two-state loop on m_data[0]: 0 plays an idle animation and, once it ends, picks a
	 * direction and walks; 1 walks and, at each animation end, decides whether to keep going, turn
	 * or stop. The walk animation is direction >> 1 and the idle animation is that plus 4, e.g.
	 * direction 6 gives walk 3 and idle 7.
	 */
	void UpdateCritter()
	{
		boolean bUpdateDirection = false;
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
						bUpdateDirection = true;
					}
					else if (!IsObjInLimitArea(m_data[3], m_posX + s_aryDirectionX[m_data[2]] * 5120, m_posY + s_aryDirectionY[m_data[2]] * 5120)) //next step would leave the limit area
					{
						bUpdateDirection = true;
					}
					else
					{
						final int rand = Game.Math_Rand(0, rand_percent);
						if (rand > 70) //pick a new direction
						{
							m_data[2] = GetNextDirection(m_data[2]);
						}else if (rand > 40) //stand still
						{
							bUpdateDirection = true;
						}
					}
					
					if (bUpdateDirection)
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
			
			int cursorX = (Game.s_pCursor.m_posX + s_pLevel.m_posX >> 8);
			int cursorY = ( (Game.s_pCursor.m_posY + s_pLevel.m_posY) >> 8) - 10;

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
				boolean loc_possible = true;
				
				Game.PaintResourceIcon(object.m_data[1], posx, posy - 40, loc_possible);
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
	 * Fixed room for 32 areas of 5 shorts each: id, x1, y1, x2, y2 in tiles.
	 */
	static void InitLimitAreas() {
		s_nLimitAreasCount = 0;
		s_aryLimitAreasData = new short[32*5];
	}
	static void FreeLimitAreas() {
		s_nLimitAreasCount = 0;
		s_aryLimitAreasData = null;
	}
	static void AddLimitArea(final int id, final int tilex, final int tiley, final int tilex2, final int tiley2) {
		int index = ASpriteInstance.s_nLimitAreasCount * 5;
		ASpriteInstance.s_aryLimitAreasData[index + 0] = (short)id;
		ASpriteInstance.s_aryLimitAreasData[index + 1] = (short)tilex;
		ASpriteInstance.s_aryLimitAreasData[index + 2] = (short)tiley;
		ASpriteInstance.s_aryLimitAreasData[index + 3] = (short)tilex2;
		ASpriteInstance.s_aryLimitAreasData[index + 4] = (short)tiley2;
		++ASpriteInstance.s_nLimitAreasCount;
	}
	/**
	 * The getters return fixed-point values; width and height are x2 - x1 and y2 - y1.
	 */
	static int GetLimitAreaX(int limitarea) { return (int)ASpriteInstance.s_aryLimitAreasData[(limitarea * 5) + 1] << 8; }
	static int GetLimitAreaY(int limitarea) { return (int)ASpriteInstance.s_aryLimitAreasData[(limitarea * 5) + 2] << 8; }
	static int GetLimitAreaWidth(int limitarea) { int index = limitarea * 5; return (int)(ASpriteInstance.s_aryLimitAreasData[index + 3] - ASpriteInstance.s_aryLimitAreasData[index + 1]) << 8; }
	static int GetLimitAreaHeight(int limitarea) { int index = limitarea * 5; return (int)(ASpriteInstance.s_aryLimitAreasData[index + 4] - ASpriteInstance.s_aryLimitAreasData[index + 2]) << 8; }
	
	/**
	 * The argument is used directly as a row position, not searched for by id. Bounds are
	 * inclusive in tile units, and -1 means no area, which always counts as outside.
	 */
	boolean IsObjInLimitArea(int limitarea_id, int objx, int objy) {
		if (limitarea_id == -1) {
			return false;
		}
		/*limit area position in tiles */
		int index = limitarea_id * 5;
		if (objx >> 8 < ASpriteInstance.s_aryLimitAreasData[index + 1]) return false;
		if (objx >> 8 > ASpriteInstance.s_aryLimitAreasData[index + 3]) return false;
		if (objy >> 8 < ASpriteInstance.s_aryLimitAreasData[index + 2]) return false;
		if (objy >> 8 > ASpriteInstance.s_aryLimitAreasData[index + 4]) return false;
		return true;
	}
	
	/**
	 * Passes the table, the row count, stride 5 and field 0 (the id column written by
	 * AddLimitArea) to SearchField together with the wanted id.
	 */
	final static int GetLimitAreaFastIndex(final int samearea_index) {
		return SearchField(ASpriteInstance.s_aryLimitAreasData, ASpriteInstance.s_nLimitAreasCount, 5, 0, samearea_index);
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
	
	static ASprite[] s_spriteLib;
	static Graphics g;
	static int s_nCursorTimer;
	static int s_nCursorDirection;
	static int s_nSelectTimer;
	/**
	 * -1 means a free cursor; a value of 0 or more is passed to Game.GetCursorObject.
	 */
	static int s_cursorObject;
	static boolean s_cursorNeedsUpdate;
	static boolean s_cursorNeedsToShow;
	/**
	 * Updated only when MoveCursor actually moves the cursor.
	 */
	static int s_cursorMovementTileX, s_cursorMovementTileY;
	
	static ASpriteInstance s_pLevel;			//sprite that contains level specific data
	static short[][] s_aryBuildingParams;
	
	static short[] s_aryLimitAreasData;
	static int s_nLimitAreasCount;
	static short[] s_aryAttackWavesData;

	/**
	 * While this is 0, CreateOutpostArmyUnit skips the dead-soldier scan.
	 */
	static int s_armiesCounter_killedEnemies = 0;

	/**
	 * m_data[30] and m_data[31] are reset to -1 unless off-road travel continues afterwards. The
	 * object is put in state 1 and m_data[34] is zeroed before StartPath runs with its road flag
	 * set.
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
	
	int m_posX, m_posY, m_type, m_flags, m_nCrtAnim, m_nSprite;
	int m_nInitialDelay;
	int m_pos_oy;
	/**
	 * Slots are shared by every object type and mean different things per type: [0] is the state,
	 * [2] is a critter's direction or an army unit's wave index, [3] is the limit area, and [5] is
	 * the critter palette.
	 */
	int[] m_data;
}
