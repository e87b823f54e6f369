/*
 * Names frame and animation indices of the arrows sprite, along with its frame, animation and
 * module counts.
 */
package com.solsatra.android.SETT_ML;

interface SPR_ARROWS
{
  /**
   * Frames 0..12 are all named, so NUM_FRAMES = 12 + 1 = 13. The animations are declared out of
   * value order: ANIM_BONUS_CLOSED (1), ANIM_BONUS_OPENED (2) and ANIM_EMPTY (3) fill the gap
   * between ANIM_0 and the four diagonal arrows at 4..7, giving NUM_ANIMS = 8. Frame and animation
   * names share the values 0..7, and NUM_MODULES is a count with no named entries.
   */
  final int FRAME_0                    = 0,
            FRAME_1                    = 1,
            FRAME_2                    = 2,
            FRAME_3                    = 3,
            FRAME_MENU_ARROW           = 4,
            
            FRAME_SMALL_ARROW_UP       = 5,
            FRAME_SMALL_ARROW_UP_BLINK = 6,
            FRAME_SMALL_ARROW_DOWN     = 7,
            FRAME_SMALL_ARROW_DOWN_BLINK=8,
            FRAME_SMALL_ARROW_LEFT     =9,
            FRAME_SMALL_ARROW_RIGHT    =10,
            FRAME_EMPTY                = 11,
            FRAME_BIG_ARROW_UP_LEFT    = 12,  
            
            NUM_FRAMES                 = 13,
            
            ANIM_0                     = 0,
            ANIM_ARROW_UP_LEFT         = 4,
            ANIM_ARROW_UP_RIGHT        = 5,
            ANIM_ARROW_DOWN_LEFT       = 6,
            ANIM_ARROW_DOWN_RIGHT      = 7,
            ANIM_EMPTY                 = 3,
            
            ANIM_BONUS_CLOSED          = 1,
            ANIM_BONUS_OPENED          = 2,
            
            NUM_ANIMS                  = 8,
            
            NUM_MODULES                = 10;
}
