/*
 * Names frames of the guard tower sprite. These are menu icons for the five tower kinds, markers
 * for one to three archers, a top flag, and one named base frame per tower kind, among unnamed
 * numbered frames.
 */
package com.solsatra.android.SETT_ML;

interface SPR_GUARDTOWER
{
  /**
   * The menu icons are 0..4, in the order guard, fire, explosive, long range, slow. An archer
   * count n from 1 to 3 maps to FRAME_NB_ARCHERS_1 + n - 1, so 3 archers gives frame 7. The tower
   * base frames sit at 14, 20, 24, 28 and 31, ordered guard, slow, long range, fire, explosive,
   * which differs from the menu order, so one cannot be computed from the other. NUM_FRAMES = 34 +
   * 1 = 35.
   */
  final int FRAME_MENU_GUARDTOWER          = 0,
            FRAME_MENU_FIRE_TOWER          = 1,
            FRAME_MENU_EXPLOSIVE_TOWER     = 2,
            FRAME_MENU_LONG_RANGE_TOWER    = 3,
            FRAME_MENU_SLOW_TOWER          = 4,
            FRAME_NB_ARCHERS_1             = 5,
            FRAME_NB_ARCHERS_2             = 6,
            FRAME_NB_ARCHERS_3             = 7,
            FRAME_FLAG_TOP                 = 8,
            FRAME_9                        = 9,
            FRAME_10                       = 10,
            FRAME_11                       = 11,
            FRAME_12                       = 12,
            FRAME_13                       = 13,
            FRAME_TOWER_GUARD              = 14,
            FRAME_15                       = 15,
            FRAME_16                       = 16,
            FRAME_17                       = 17,
            FRAME_18                       = 18,
            FRAME_19                       = 19,
            FRAME_TOWER_SLOW               = 20,
            FRAME_21                       = 21,
            FRAME_22                       = 22,
            FRAME_23                       = 23,
            FRAME_TOWER_LONG_RANGE         = 24,
            FRAME_25                       = 25,
            FRAME_26                       = 26,
            FRAME_27                       = 27,
            FRAME_TOWER_FIRE               = 28,
            FRAME_29                       = 29,
            FRAME_30                       = 30,
            FRAME_TOWER_EXPLOSIVE          = 31,
            FRAME_32                       = 32,
            FRAME_33                       = 33,
            FRAME_34                       = 34,
            
            NUM_FRAMES                     = 35,
            
            NUM_ANIMS                      = 7,
            
            NUM_MODULES                    = 22;
}
