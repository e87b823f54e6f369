/*
 * Names the four animation indices of the bowman sprite, 0 to 3 with walking at 0, along with its
 * frame and module counts.
 */
package com.solsatra.android.SETT_ML;

interface SPR_BOWMAN
{
  final int ANIM_WALK                 = 0,
            ANIM_1                    = 1,
            ANIM_2                    = 2,
            ANIM_3                    = 3,
            
            NUM_ANIMS                 = 4,
            
            NUM_FRAMES                = 16,
            NUM_MODULES               = 42;
}
