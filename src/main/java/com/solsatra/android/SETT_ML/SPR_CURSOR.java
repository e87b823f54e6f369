/*
 * Names animation and frame indices of the cursor sprite, along with its counts.
 */
package com.solsatra.android.SETT_ML;

interface SPR_CURSOR
{
  /**
   * Animations run 0..6 with ANIM_NONE last, so NUM_ANIMS = 7. Frames run 0..24, so NUM_FRAMES =
   * 24 + 1 = 25. The same int can name an animation or a frame, so which kind is meant must come
   * from where the value is used. NUM_MODULES (16) is an independent count and is smaller than the
   * frame count.
   */
  final int ANIM_IDLE                     = 0,
            ANIM_BUILD                    = 1,
            ANIM_ARMY                     = 2,
            ANIM_INFO                     = 3,
            ANIM_TARGET_AREA              = 4,
            ANIM_ZZZ                      = 5,
            ANIM_NONE                     = 6,
            
            NUM_ANIMS                     = 7,
            
            FRAME_SCOUTING_GLASS_ICON     = 0,
            FRAME_HAMMER_ICON             = 1,
            FRAME_INFO_ICON               = 2,
            FRAME_3                     = 3,
            FRAME_ZZZ                     = 4,
            FRAME_XSCOUT                  = 5,
            FRAME_NSCOUT                  = 6,
            FRAME_NSCOUT2                 = 7,
            FRAME_8                       = 8,
            FRAME_9                       = 9,
            FRAME_10                      = 10,
            FRAME_11                      = 11,
            FRAME_12                      = 12,
            FRAME_13                      = 13,
            FRAME_14                      = 14,
            FRAME_15                      = 15,
            FRAME_16                      = 16,
            FRAME_17                      = 17,
            FRAME_18                      = 18,
            FRAME_19                      = 19,
            FRAME_20                      = 20,
            FRAME_21                      = 21,
            FRAME_22                      = 22,
            FRAME_23                      = 23,
            FRAME_CURSOR_DOWN             = 24,
            
            NUM_FRAMES                    = 25,
            
            NUM_MODULES                   = 16;
}
