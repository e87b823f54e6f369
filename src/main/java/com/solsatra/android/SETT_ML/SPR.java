/*
 * Gives each sprite resource an index from 0 to 75 and splits these indices into consecutive named
 * groups. Each group has a FIRST_ index and a NUM_ count, which together bound one block of
 * sprites. The three groups after the menu group are empty, and NUM_SPRITES is the total count.
 */
package com.solsatra.android.SETT_ML;

/**
 * Like SP, this package-private interface holds only implicit compile-time constants, which are
 * copied into the classes that use them.
 */
interface SPR
{
  final int SOLSATRA                   = 0;
  final int UBISOFT                    = 1;
  final int BLUEBYTE                   = 2;
  
  /**
   * The three fonts are 3..5, ordered medium, small, big, not by size.
   */
  final int FONT_MEDIUM                = 3;
  final int FONT_SMALL                 = 4;
  final int FONT_BIG                   = 5;
  final int PLACEHOLDERS               = 6;
  final int TOWNHALL                   = 7;
  final int LUMBERJACK                 = 8;
  final int LUMBERMILL                 = 9;
  final int QUARRY                     = 10;
  final int FISHERY                    = 11;
  final int CATTLEFARM                 = 12;
  final int BUTCHER                    = 13;
  final int TANNER                     = 14;

  /**
   * Static objects come in three variants at 15..17: default, winter, tropical. Trees use the same
   * order at 18..20, so TREES_TROPICAL = TREES + 2. Rocks have only the default and winter
   * variants.
   */
  final int STATIC_OBJECTS             = 15;
  final int STATIC_WINTER              = 16;
  final int STATIC_TROPICAL            = 17;
  
  final int TREES                      = 18;
  final int TREES_WINTER               = 19;
  final int TREES_TROPICAL             = 20;  
  final int ROCKS                      = 21;
  final int ROCKS_WINTER               = 22;
  final int RESOURCES                  = 23;
  
  final int WATER_BLICKS               = 24;
  final int SHIPCRASH                  = 25;
  final int BOAT                       = 26;
  final int SWORDSMAN                  = 27;
  final int BOWMAN                     = 28;
  final int MAN                        = 29;
  final int WOMANFAT                   = 30;
  final int WOMANSEXY                  = 31;
  final int NORMALMAN                  = 32;

  final int EMOTIONS                   = 33;

  final int SHIP                       = 34;
  final int FISH                       = 35;
  final int SHARKS                     = 36;

  final int BUTTERFLY                  = 37;
  final int CAGE                       = 38;

  final int OREMINE                    = 39;
  final int COALMINE                   = 40;
  final int SMELTER                    = 41;

  final int ARMORY                     = 42;
  final int WEAPONSMITH                = 43;
  final int BARRACKS                   = 44;
 
  final int OUTPOST                    = 45;
  final int GUARDTOWER                 = 46;
  final int GUARDTOWER_ARROWS          = 47;
 
  final int BRIDGE                     = 48;
  final int GOLDMINE                   = 49;
  
  final int MINT                       = 50;
  
  final int INVENTOR                   = 51;
  
  final int ARROWS                     = 52;
  final int BROKEN_WALL                = 53;
  final int INTERFACE                  = 54;
  final int HARE                       = 55;
  
  final int DIRT                       = 56;
  final int SIEGE                      = 57;
  final int SNOW_BUILDINGS             = 58;
  final int KIDNAP                     = 59;
  final int FIREWORKS                  = 60;
  
  // sprite groups: INIT = SOLSATRA..FONT_BIG, INGAME = PLACEHOLDERS..FIREWORKS
  final int FIRST_INIT                 = SOLSATRA;
  /**
   * PLACEHOLDERS is the first index after the init group and serves as its exclusive end, so
   * NUM_INIT = 6 - 0 = 6, covering 0..5.
   */
  final int NUM_INIT                   = PLACEHOLDERS-FIRST_INIT;
  final int FIRST_INGAME               = PLACEHOLDERS;
  /**
   * FIREWORKS is the last ingame index and is inclusive, hence the +1: 60 + 1 - 6 = 55, covering
   * 6..60.
   */
  final int NUM_INGAME                 = FIREWORKS+1-FIRST_INGAME;
  
  /**
   * The tilesets take 61..64 in the order grass, winter, tropical, then roads, the same variant
   * order used for static objects and trees.
   */
  final int TILESET_GRASS              = 61;
  final int TILESET_WINTER             = 62;
  final int TILESET_TROPICAL           = 63;
  final int TILESET_ROADS              = 64;
  
  final int FIRST_TILESETS             = TILESET_GRASS;
  /**
   * This count is a literal 4, not derived from the indices, so a new tileset index needs this
   * value raised by hand.
   */
  final int NUM_TILESETS               = 4;
  
  final int MENUINTERFACE              = 65;
  final int MENUINTERFACE_SMALL        = 66;
  final int STATUS_FLAGS               = 67;
  final int LEVELS_MAP                 = 68;
  final int LEVELS_CURSOR              = 69;
  final int SPLASH                     = 70;
  final int IGP_NEW                    = 71;  
  final int INTERFACEICONS             = 72;
  final int INTERFACEICONS_SMALL       = 73;
  final int CURSOR                     = 74;  
  final int MENU_BUTTON                = 75;  

  /**
   * The menu group is 65..75, so NUM_MENU = 75 + 1 - 65 = 11. Maps, sounds and strings all start
   * at 76 with a count of 0, so each of them is an empty range just past the last sprite.
   */
  final int FIRST_MENU                 = MENUINTERFACE,
            NUM_MENU                   = MENU_BUTTON+1-FIRST_MENU,
            
            FIRST_MAPS                 = MENU_BUTTON+1,
            NUM_MAPS                   = 0,
            FIRST_SOUNDS               = FIRST_MAPS+NUM_MAPS,
            NUM_SOUNDS                 = 0,
            FIRST_STRINGS              = FIRST_SOUNDS+NUM_SOUNDS,
            NUM_STRINGS                = 0;
  
  /**
   * NUM_SPRITES = 76. The four nonempty groups add up to 6 + 55 + 4 + 11 = 76, so they cover 0..75
   * with no gap or overlap.
   */
  final int NUM_SPRITES                = MENU_BUTTON+1;
}
