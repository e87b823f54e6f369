/*
 * Names the eleven animation indices of the guard tower arrows sprite, along with its frame and
 * module counts.
 */
package com.solsatra.android.SETT_ML;

interface SPR_GUARDTOWER_ARROWS
{
  /**
   * The animations run 0..10, so NUM_ANIMS = 10 + 1 = 11. NUM_FRAMES (21) and NUM_MODULES (20)
   * have no named entries here.
   */
  final int ANIM_FIRE_HEAD                = 0,
            ANIM_1                        = 1,
            ANIM_2                        = 2,
            ANIM_3                        = 3,
            ANIM_SLOWING_NET              = 4,
            ANIM_SHIELD_BREAK_EFFECT      = 5,
            ANIM_EXPLOSION                = 6,
            ANIM_FIRE_BALL                = 7,
            ANIM_8                        = 8,
            ANIM_9                        = 9,
            ANIM_10                      = 10,
            
            NUM_ANIMS                     = 11,
            
            NUM_FRAMES                    = 21,
            
            NUM_MODULES                   = 20;
}
