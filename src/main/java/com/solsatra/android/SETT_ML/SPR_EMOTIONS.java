/*
 * Names the frames of the emotions sprite: three moods, each with a reward variant.
 */
package com.solsatra.android.SETT_ML;

interface SPR_EMOTIONS
{
  /**
   * Each _REWARD frame is its mood's frame plus 3, so FRAME_HAPPY 2 becomes FRAME_HAPPY_REWARD 5.
   * NUM_ANIMS (3) and NUM_MODULES (3) are counts with no named entries.
   */
  final int FRAME_ANGRY                  = 0,
            FRAME_PASSIVE                = 1,
            FRAME_HAPPY                  = 2,
            FRAME_ANGRY_REWARD           = 3,
            FRAME_PASSIVE_REWARD         = 4,
            FRAME_HAPPY_REWARD           = 5,
            
            NUM_FRAMES                   = 6,
            
            NUM_ANIMS                    = 3,
            
            NUM_MODULES                  = 3;
}
