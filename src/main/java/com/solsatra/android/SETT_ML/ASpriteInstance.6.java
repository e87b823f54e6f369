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
package com.solsatra.android.SETT_ML;

class ASpriteInstance {
	/**
	 * Failure count compared by UpdateDefenceTrigger against GetLivesAmount.
	 */
	static int s_armiesCounter_defenceFails;
	static short[][] s_aryBuildingParams;
	static byte[] s_aryBuildingsAmount;
	/**
	 * Fixed pool of ten effects; a slot is free whenever its m_type is not TYPE_EFFECT.
	 */
	static ASpriteInstance[] s_aryEffects;
	/**
	 * Three shorts per worker kind, indexed by m_data[35] * 3: sprite index, palette, and an
	 * animation offset added in GetWorkerAnim.
	 */
	static short[] s_aryWorkerData;
	/**
	 * Its position is added as a camera offset in OnScreenTest and PaintEmotion.
	 */
	static ASpriteInstance s_pLevel;
	static ASprite[] s_spriteLib;
	static ASpriteInstance s_townhallBuilding;
	int _vis;
	int m_fastID;
	int m_nCrtAFrame;
	int m_nCrtAnim;
	int m_nCrtTime;
	int m_nZOrder;
	int m_pos_ox;
	int m_pos_oy;
	int m_nSprite;
	int m_posX;
	int m_posY;
	/**
	 * Cached bounds in fixed point, rebuilt by GetRect only while flag 0x200000 is set.
	 */
	int[] m_rect;
	int m_nUniqueID;
	int m_type;
	int m_flags;
	/**
	 * Generic per-object slots whose meaning depends on m_type, e.g. state in m_data[0] for
	 * workers, action ids in m_data[0..2] for triggers.
	 */
	int[] m_data;

	/**
	 * Marks an effect slot as in use; AddEffect sets it and UpdateEffect resets m_type to 0 when
	 * the animation ends.
	 */
	private static final int TYPE_EFFECT = 32;

	private static final int TAG5 = 5;
	private static final int TAG11 = 11;
	private static final int TAG12 = 12;
	private static final int TAG13 = 13;
	private static final int TAG14 = 14;
	private static final int TAG15 = 15;
	private static final int TAG16 = 16;
	private static final int TAG18 = 18;
	private static final int TAG19 = 19;
	private static final int TAG20 = 20;
	private static final int TAG21 = 21;
	private static final int TAG28 = 28;
	private static final int TAG29 = 29;
	private static final int TAG32 = 32;
	private static final int TAG33 = 33;
	private static final int TAG34 = 34;
	private static final int TAG35 = 35;
	private static final int TAG39 = 39;
	private static final int TAG40 = 40;
	private static final int TAG41 = 41;
	private static final int TAG42 = 42;
	private static final int TAG43 = 43;
	private static final int TAG46 = 46;
	private static final int TAG47 = 47;
	private static final int TAG49 = 49;
	private static final int TAG50 = 50;
	private static final int TAG51 = 51;
	private static final int TAG52 = 52;

	final static int GetScoutAreaWidth() {
		return Game.ReturnUpgradedValue(2, 0xa000);
	}

	final static int GetScoutAreaHeight() {
		return Game.ReturnUpgradedValue(2, 0x6000);
	}

	/**
	 * State 4 uses fixed animation 12; any other state uses base 0 adjusted for the direction in
	 * m_data[3].
	 */
	int GetScoutAnim() {
	    int i1 = 0;
	    if(m_data[0] == 4) {
	    	i1 = 12;
	    } else {
	        i1 = 0;
	        i1 = GetDirectionAnim(i1, m_data[3]);
	    }
	    return i1;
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
		// Bit 0x1000 is the enabled bit; RunEvent TAG11 sets it and TAG12 clears it.
		return (m_flags & 0x1000) != 0;
	}

	final boolean IsTriggerActivated() {
		// Bit 0x4000 is set by ActivateTrigger once the countdown finishes.
		return (m_flags & 0x4000) != 0;
	}

	final int GetLivesAmount() {
	    // Lives are the base in m_data[4] plus upgrades 8 and 12; e.g. 2 + 1 + 0 gives 3.
	    int iLives = m_data[4];
	    iLives += Game.GetUpgradeValue(8);
	    return iLives + Game.GetUpgradeValue(12);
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
	    return (s_aryBuildingsAmount[m_data[4]] >= m_data[5]) ? true : false;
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
	    return IsObjInLimitArea(m_data[5],pObj.m_posX,pObj.m_posY) ? true : false;
	}

	boolean UpdateResourcePointTrigger() {
	    // Passes once resource point m_data[4] holds m_data[5] or less.
	    return Game.GetResourcePointAmounts(m_data[4]) <= m_data[5] ? true : false;
	}

	boolean UpdateUnitDeadTrigger() {
	    ASpriteInstance[] aryPeople = Game.s_aryPeople;
	    return aryPeople[m_data[4]].IsDead();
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
	    // Clearing the dirty bit keeps the cache until something like RunEvent TAG32 sets it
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
	    // Once activated the trigger ignores further passes until RunEvent TAG5 or TAG11 clears
	    // 0x4000.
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

	    int ox = 0;
	    int oy = 0;

	    ox += s_pLevel.m_posX;
	    oy += s_pLevel.m_posY;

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
	    return (_vis & nType) != 0 ? true : false;
	}

	void RunEvent(int type, int nParam1, int nParam2) {
	    switch(type) {
	    // Clears the activated bit and reruns activation, so the countdown drops again and the
	    // actions start when it reaches 0.
	    case TAG5:
	        m_flags &= ~0x4000;
	        ActivateTrigger();
	        break;
	    case TAG11:
	        m_flags |= 0x1000;
	        m_flags &= ~0x4000;
	        break;
	    case TAG12:
	        m_flags &= ~0x1000;
	        break;
	    case TAG13:
	        m_flags &= ~0x800000;
	        break;
	    case TAG14:
	        m_flags |= 0x800000;
	        break;
	    case TAG15:
	        m_flags |= 0x80000;
	        break;
	    case TAG16:
	        m_flags &= ~0x80000;
	        break;
	    case TAG18:
	        m_nZOrder = nParam1;
	        break;
	    case TAG19:
	        Demolish();
	        break;
	    case TAG20:
	        ResumeProduction();
	        break;
	    case TAG21:
	        PauseProduction();
	        break;
	    case TAG28:
	        Game.SaveObject(this);
	        break;
	    case TAG29:
	        Game.RestoreObject(this);
	        break;
	    case TAG32:
	        // Parameters are pixels; they are stored as fixed point and the rect is marked for
	        // rebuilding.
	        m_posX = nParam1 << 8;
	        m_posY = nParam2 << 8;
	        m_flags |= 0x200000;
	        break;
	    case TAG33:
	        SetAnim(nParam1);
	        break;
	    case TAG34:
	        m_flags |= nParam1;
	        break;
	    case TAG35:
	        m_flags &= ~nParam1;
	        break;
	    case TAG39:
	        PauseConstruction();
	        break;
	    case TAG40:
	        ResumeConstruction();
	        break;
	    case TAG41:
			// Leaving state 2 always decrements the discovered count, matching the increment in
			// TAG43, so the count follows objects in state 2.
			if (m_data[0] != 1) {
				if (m_data[0] == 2)
					Game.DecrementDiscoveredPlaceholders();
				SetObjState(1);
				m_flags |= 0x800000;
			}
			break;
	    case TAG42:
			if (0 != m_data[0]) {
				if (m_data[0] == 2)
					Game.DecrementDiscoveredPlaceholders();
				SetObjState(0);
				m_flags |= 0x800000;
			}
			break;
	    case TAG43:
			if (m_data[0] != 2) {
				SetObjState(2);
				Game.IncrementDiscoveredPlaceholders();
				m_flags &= ~0x800000;
				// Animation is placeholder parameter 1 plus its flip value.
				SetAnim(GetPlaceholderParam(1) + GetPlaceholderFlip());
			}
			break;
	    case TAG46:
	    	ProcessArmyOrder(nParam1);
	    	
	        break;
	    case TAG47:
	        SetAttackWavesType(nParam1);
	        break;
	    case TAG49:
	        m_flags &= ~0x400000;
	        break;
	    case TAG50:
	        m_flags |= 0x400000;
	        break;
	    case TAG51:
	    	{
	            // The effect is placed at a pixel offset from this object; if all ten slots are
	            // taken, AddEffect does nothing.
	            AddEffect(47, 6, (nParam1 << 8) + m_posX, (nParam2 << 8) + m_posY);
	            Game.SoundPlay(0, 24, 5);
	
	            break;
	    	}
	    case TAG52:
	    	{
	            AddEffect(47, 5, (nParam1 << 8) + m_posX, (nParam2 << 8) + m_posY);
	
	            break;
	    	}
	    }
	}

	final void UpdateEmotions() {
		// Only objects with m_data[1] == 1 toggle; m_data[41] counts down, and each time it
		// reaches 0 m_data[42] is inverted and the timer restarts at 50.
		if(m_data[1] != 1) {
	    	return;
	    }

	    if(m_data[41] <= 0) {
	        // ~0 is -1 and ~-1 is 0, so starting from 0 the icon shown by PaintEmotion switches on
	        // and off in turns.
	        m_data[42] = ~m_data[42];
	        m_data[41] = 50;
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
	    int iFrame = m_data[1] == 3 ? 0 : Game.s_nHappiness;
	    iFrame = GetEmotionIconFrame(iFrame);

	    s_spriteLib[33].PaintFrame(iFrame,posX,posY,0);
		}
	
	final static int GetEmotionIconFrame(int iFrame) {
		return iFrame + 0;
	}
	
	static void InitEffects() {
	    // All ten slots are created up front, so later effects allocate no objects.
	    s_aryEffects = new ASpriteInstance[10];
	    for(int i = 0; i < 10; i++) {
	        s_aryEffects[i] = new ASpriteInstance(0, null, -1, -1, -1, 0);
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
	        if(s_aryEffects[i].m_type != TYPE_EFFECT) {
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
	    pEffect.m_type = TYPE_EFFECT;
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
	    if(pEffect.m_type != TYPE_EFFECT) {
	        return;
	    }

	    // A finished effect frees its slot by resetting m_type and clearing its animation.
	    if(pEffect.IsAnimEnded()) {
	        pEffect.m_type = 0;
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
	    if(pEffect.m_type != TYPE_EFFECT) {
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
	        if(pEffect.m_type == TYPE_EFFECT) {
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

	void InitWorker(int param2_building, int param_3, int iResourceCarried, int iResourceAmount, int iResourceDelivered, int iResourceAmountDelivered, int state, boolean param_7) {
		// A resource value of 100 means nothing is carried, as GetWorkerAnim and CreateProduct
		// test.
		m_data[2] = state;
	    m_data[36] = iResourceCarried;
	    m_data[37] = iResourceAmount;
	    m_data[38] = iResourceDelivered;
	    m_data[39] = iResourceAmountDelivered;
		// Road movement from the first marker toward the second starts only when param_7 is true.
		if(param_7) {
	        InitRoadMovement(param2_building, param_3, false);
	    }
		}

	void UpdateWorker() {
	    // Idle workers, or those with m_data[1] == 0, do nothing.
	    if(m_data[1] == 0 || m_data[0] == 0) {
	        return;
	    }

	    // While moving, only animation and emotions advance.
	    if(UpdateCharacterMovement()) {
	        UpdateSpriteAnim();
	        UpdateEmotions();
	        return;
	    }

	    if(m_data[0] != 4) {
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
	    if(m_data[42] == 100) {
	        return;
	    }

	    m_data[41] = 0;
	    ASpriteInstance pRM = Game.s_aryRoadMarkers[m_data[43]];
	    int amount = GetProductionOutput(pRM.m_data[1]);

	    // A gatherer frees the point, takes what the point still holds, switches to state 8
	    // carrying product m_data[42] and walks to the first marker on the path toward the town
	    // hall.
	    if(m_data[45] == 1) {
	        Game.SetResourcePointFree(pRM.m_data[27]);
	        amount = Game.ReduceResourcePointAmounts(pRM.m_data[27], amount);
	        m_data[2] = 8;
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
	    if(pTarget.m_nUniqueID == 18) {}

	    switch(order) {
	    case 0:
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
	                InitWorker(m_data[6], m_data[5], m_data[38], m_data[39], 100, 0, 1, true);
	            }
	            break;
	    	}
	    case 1:
	        SetObjState(0);
	        if(m_data[1] == 1) {
	            // A worker whose source has type 2 is dismissed instead of reporting back.
	            if(pSource.m_type == 2) {
	                DismissWorker();
	                break;
	            }
	            pSource.UpdateResourceDelivery(this);
	        }
	        break;
	    case 2:
	        SetObjState(0);
	        pTarget.UpdateProductDelivery(this);
	        if(m_data[0] == 0) {
	            InitWorker(pTarget.m_fastID, s_townhallBuilding.m_fastID, 100, 0, 100, 0, 1, true);
	        }
	        break;
	    case 3:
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
	                int needed = 5 - pDest.m_data[resindex + 6] - pDest.m_data[resindex + 12];
	                if(amount >= needed) {
	                    amount = needed;
	                }
	                pDest.m_data[resindex + 12] += amount;
	                endpoint = pDest.m_fastID;
	            }
	            pTarget.ModifyBuildingProduct(-amount);
	            pTarget.m_data[15] -= amount;
	            InitWorker(m_data[6], endpoint, product, amount, 100, 0, 4, true);
	            break;
	    	}
	    case 4:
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
	            InitWorker(m_data[6], m_data[5], m_data[38], m_data[39], 100, 0, 2, true);
	        }
	        if(m_data[36] == 2) {
	            // Delivering resource 2 sets invalidate bit 0x40.
	            Game.s_invalidate |= 0x40;
	        }
	        break;
	    case 5:
	    	{
	            int index = 0;
	            // Finds which of the two construction resources was delivered; index stays 0 if
	            // neither matches.
	            for(int i = 0; i < 2; i++) {
	                if(GetConstructionResource(pTarget.m_data[1], i) == m_data[36]) {
	                    index = i;
	                    break;
	                }
	            }
	            // index + 2 counts resources received, and index + 4 those still owed.
	            pTarget.m_data[index + 2] += m_data[37];
	            pTarget.m_data[index + 4] -= m_data[37];
	            pTarget.SetResourceCollectAnim(m_data[36], -m_data[37]);
	            InitWorker(m_data[6], m_data[5], m_data[38], m_data[39], 100, 0, 1, true);
	            break;
	    	}
	    case 6:
	        SetObjState(0);
	        break;
	    case 7:
	        SetObjState(4);
	        break;
	    case 8:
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
	    m_data[1] = 0;
	}

	final boolean IsProducing() {
		return m_data[0] == 4 ? true : false;
	}

	void CreateProduct(int buildingid, int nProduct, int amount, boolean nemit_resource) {
		// A product of 100 or a non-positive amount leaves the worker unchanged.
		if(nProduct == 100 || amount <= 0) {
	        return;
	    }
		
	    ASpriteInstance pRM = Game.s_aryRoadMarkers[buildingid];
	    pRM.ModifyBuildingProduct(amount);

	    // Building type 14 and calls with nemit_resource false skip the collect animation.
	    if(pRM.m_data[1] != 14 && nemit_resource) {
	        pRM.SetResourceCollectAnim(m_data[42], amount);
	    }
	    
	    // Marks the worker as waiting for production and returns it to idle.
	    m_data[42] = 100;
	    m_data[44] = 1;
	    SetObjState(0);
		}

	boolean IsWaitingForProduction() {
	    return m_data[42] == 100;
	}

	int GetWorkerAnim() {
	    int anim = 0;
	    // Carrying anything adds 4 to the animation, then the per-kind offset and the direction
	    // are applied.
	    if(m_data[36] != 100) {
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
}
