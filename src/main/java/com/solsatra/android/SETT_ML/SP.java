/*
 * Gives each named entry here a unique int id, from VOID = 0 up to TEXT_PORTRAIT = 291. The value
 * 56 is the only one in that span that no name takes. Related names sit in consecutive runs, so an
 * entry can be reached as the first id of its run plus an offset. Some runs mirror each other at a
 * fixed distance, such as a building and its _DESC or an upgrade and its header. Declaration order
 * does not always follow numeric order, so read a range off the values, not off the layout of the
 * lines.
 */
package com.solsatra.android.SETT_ML;

/**
 * The interface has no access modifier, so only this package can see it. Its fields are implicitly
 * public static final compile-time constants, which the compiler copies into every class that
 * reads them. Changing a value therefore takes effect only when those classes are recompiled.
 */
interface SP
{
  /**
   * SOFTKEY_VOID is 1, not 0, so it never equals VOID. These six softkeys are 1..6, but later
   * softkeys sit at 57, 163 and 174..179, so the softkeys do not form one range.
   */
  final int SOFTKEY_VOID                        = 1;
  final int SOFTKEY_BACK                        = 2;
  final int SOFTKEY_SELECT                      = 3;
  final int SOFTKEY_CONTINUE                    = 4;
  final int SOFTKEY_HELP                        = 5;
  final int SOFTKEY_NEXT                        = 6;

  /**
   * 0 is also the default value of an unset int field or array element, so such a slot reads as
   * VOID.
   */
  final int VOID                                = 0;
  /**
   * MENU through MULTIPLICATION_SYMBOL take 7..14, directly after the first softkeys.
   */
  final int MENU                                = 7;  
  final int PRESS_ANY_KEY                       = 8;
  final int PRESS_5                             = 9;  
  final int PRESS_SKIP                          = 10;
  final int LOADING                             = 11;
  final int COPYRIGHT_SPLASH                    = 12;
  final int CONTINUE_5                          = 13;
  final int MULTIPLICATION_SYMBOL               = 14;

  /**
   * LANGUAGE (15) comes just before the seven languages at 16..22, so language k counted from 0 is
   * LANGUAGE_EN + k. For example, LANGUAGE_FR = 16 + 2 = 18.
   */
  final int LANGUAGE                            = 15;
  final int LANGUAGE_EN                         = 16;
  final int LANGUAGE_DE                         = 17;
  final int LANGUAGE_FR                         = 18;
  final int LANGUAGE_SP                         = 19;
  final int LANGUAGE_IT                         = 20;
  final int LANGUAGE_PT                         = 21;
  final int LANGUAGE_BR                         = 22;
  /**
   * The entries from NEW_GAME to QUIT fill 23..32 in the order they are declared.
   */
  final int NEW_GAME                            = 23;
  final int CONTINUE_GAME                       = 24;
  final int EXTRAS                              = 25;
  final int IGP                                 = 26;
  final int IGP_FCHAT                           = 27;
  final int FCHAT                               = 28;
  final int OPTIONS                             = 29;  
  final int HELP                                = 30;
  final int ABOUT                               = 31;
  final int QUIT                                = 32;
  /**
   * The three difficulties are 33..35, so level d counted from 0 (easy) is DIFFICULTY_EASY + d.
   */
  final int DIFFICULTY_EASY                     = 33;
  final int DIFFICULTY_NORMAL                   = 34;
  final int DIFFICULTY_HARD                     = 35;
  /**
   * Each _OFF id is its setting's id plus 1: SOUND 36 and SOUND_OFF 37, VIBRATION 38 and
   * VIBRATION_OFF 39.
   */
  final int SOUND                               = 36;  
  final int SOUND_OFF                           = 37;  
  final int VIBRATION                           = 38;  
  final int VIBRATION_OFF                       = 39;
  /**
   * The first six ASK_FOR_ ids take 40..45, and the two answers follow at 46 (yes) and 47 (no).
   * ASK_FOR_UPGRADE, ASK_FOR_DEMOLISH and ASK_FOR_MINIGAME_QUIT sit far later, so the questions
   * are not one run.
   */
  final int ASK_FOR_SOUND                       = 40;
  final int ASK_FOR_QUIT                        = 41;
  final int ASK_FOR_NEW_GAME                    = 42;
  final int ASK_FOR_MAIN_MENU                   = 43;
  final int ASK_FOR_RESTART                     = 44;
  final int ASK_FOR_TRY_AGAIN                   = 45;
  final int ANSWER_YES                          = 46;
  final int ANSWER_NO                           = 47;
  /**
   * RESUME through OBJECTIVES take 48..55. No name takes 56.
   */
  final int RESUME                              = 48;
  final int RESTART                             = 49;
  final int MAIN_MENU                           = 50;
  final int INGAME                              = 51;
  final int INFO                                = 52;
  final int BUILD                               = 53;
  final int WARES                               = 54;
  final int OBJECTIVES                          = 55;
  /**
   * This id sits alone at 57, between OBJECTIVES and LEVEL1.
   */
  final int SOFTKEY_START_LEVEL                 = 57;
  /**
   * The levels take 58..69, so level n is LEVEL1 + n - 1. For example, LEVEL12 = 58 + 11 = 69.
   */
  final int LEVEL1                              = 58;
  final int LEVEL2                              = 59;
  final int LEVEL3                              = 60;
  final int LEVEL4                              = 61;
  final int LEVEL5                              = 62;
  final int LEVEL6                              = 63;
  final int LEVEL7                              = 64;
  final int LEVEL8                              = 65;
  final int LEVEL9                              = 66;
  final int LEVEL10                             = 67;
  final int LEVEL11                             = 68;
  final int LEVEL12                             = 69;
  /**
   * The ten reward entries take 70..79, with REWARD_TITLE first and REWARD_RESULT last.
   */
  final int REWARD_TITLE                        = 70;
  final int REWARD_TIME                         = 71;
  final int REWARD_WOMEN_LOST                   = 72;
  final int REWARD_INVENTIONS                   = 73;
  final int REWARD_BONUS                        = 74;
  final int REWARD_HAPPINESS                    = 75;
  final int REWARD_TOWER_UPGRADES               = 76;
  final int REWARD_ARCHERS_GARRISONED           = 77;
  final int REWARD_ENEMIES_STOPPED              = 78;
  final int REWARD_RESULT                       = 79;
  /**
   * Mark k of 3 is MARK_1_OF_3 + k - 1. For example, k = 2 gives 81.
   */
  final int MARK_1_OF_3                         = 80;
  final int MARK_2_OF_3                         = 81;
  final int MARK_3_OF_3                         = 82;
  final int CONGRATULATIONS                     = 83;
  /**
   * The hints fill 84..94 inclusive, 11 ids with no gap, but the numbers in their names do not
   * follow the values. Walking up from LOADING_HINT_START visits START, 2, 3, 9, 10, 4, 5, 6, 7, 8
   * and END, so _9 is at offset 3 and _4 at offset 5.
   */
  final int LOADING_HINT_START                  = 84;
  final int LOADING_HINT_2                      = 85;
  final int LOADING_HINT_3                      = 86;
  final int LOADING_HINT_9                      = 87;
  final int LOADING_HINT_10                     = 88;
  final int LOADING_HINT_4                      = 89;
  final int LOADING_HINT_5                      = 90;  
  final int LOADING_HINT_6                      = 91;    
  final int LOADING_HINT_7                      = 92;    
  final int LOADING_HINT_8                      = 93;    
  final int LOADING_HINT_END                    = 94;
  /**
   * The 23 buildings take 95..117. Some are declared out of value order: MINT (107) comes after
   * BARRACKS (109), BRIDGE (111) before GUARDTOWER (110), and EXPLOSIVE_TOWER (115) before
   * FIRE_TOWER (114).
   */
  final int LUMBERJACK                          = 95;
  final int LUMBERMILL                          = 96;
  final int QUARRY                              = 97;
  final int FISHERY                             = 98;
  final int IRONMINE                            = 99;
  final int GOLDMINE                            = 100;
  final int ARMORY                              = 101;
  final int COW_FARM                            = 102;
  final int BUTCHER                             = 103;
  final int TANNER                              = 104;
  final int COAL_MINE                           = 105;
  final int SMELTER                             = 106;
  final int WEAPONSMITH                         = 108;
  final int BARRACKS                            = 109;
  final int MINT                                = 107;
  final int BRIDGE                              = 111;
  final int GUARDTOWER                          = 110;
  final int INVENTOR                            = 112;
  final int SHIP                                = 113;
  final int EXPLOSIVE_TOWER                     = 115;
  final int FIRE_TOWER                          = 114;
  final int LONG_RANGE_TOWER                    = 116;
  final int SLOW_TOWER                          = 117;
  /**
   * Each _DESC id is its building's id plus 23, and this holds for all 23 pairs, including the
   * ones declared out of order. For example, MINT 107 + 23 = MINT_DESC 130, and SLOW_TOWER 117 +
   * 23 = 140.
   */
  final int LUMBERJACK_DESC                     = 118;
  final int LUMBERMILL_DESC                     = 119;
  final int QUARRY_DESC                         = 120;
  final int FISHERY_DESC                        = 121;
  final int IRONMINE_DESC                       = 122;
  final int GOLDMINE_DESC                       = 123;
  final int ARMORY_DESC                         = 124;
  final int COW_FARM_DESC                       = 125;
  final int BUTCHER_DESC                        = 126;
  final int TANNER_DESC                         = 127;
  final int COAL_MINE_DESC                      = 128;
  final int SMELTER_DESC                        = 129;
  final int WEAPONSMITH_DESC                    = 131;
  final int BARRACKS_DESC                       = 132;
  final int MINT_DESC                           = 130;
  final int BRIDGE_DESC                         = 134;
  final int GUARDTOWER_DESC                     = 133;
  final int INVENTOR_DESC                       = 135;
  final int SHIP_DESC                           = 136;
  final int EXPLOSIVE_TOWER_DESC                = 138;
  final int FIRE_TOWER_DESC                     = 137;
  final int LONG_RANGE_TOWER_DESC               = 139;
  final int SLOW_TOWER_DESC                     = 140;
  /**
   * The 13 wares take 141..153. IRON_ORE (147) is declared after COAL (148) but comes first by
   * value.
   */
  final int WOOD                                = 141;
  final int STONE                               = 142;
  final int FOOD                                = 143;
  final int PLANKS                              = 144;
  final int CALVES                              = 145;
  final int LEATHER                             = 146;
  final int COAL                                = 148;
  final int IRON_ORE                            = 147;
  final int GOLD_ORE                            = 149;
  final int IRON                                = 150;
  final int GOLD_COINS                          = 151;
  final int WEAPONS                             = 152;
  final int ARMOR                               = 153;
  /**
   * The eight log entries take 154..161.
   */
  final int LOG_BUILT                           = 154;
  final int LOG_RESOURCES_RECEIVED              = 155;
  final int LOG_RESOURCES_LOST                  = 156;
  final int LOG_RESOURCES_DEPLETED              = 157;
  final int LOG_NEW_OBJECTIVE_RECEIVED          = 158;
  final int LOG_OBJECTIVE_COMPLETED             = 159;
  final int LOG_SCOUT_FOUND_PLACEHOLDER         = 160;
  final int LOG_ATTACK                          = 161;
  /**
   * NO_OBJECTIVES through BUILDINGS_UNAVAILABLE take 162..166, with SOFTKEY_BUILD at 163 among
   * them.
   */
  final int NO_OBJECTIVES                       = 162;
  final int SOFTKEY_BUILD                       = 163;
  final int REQUIRED                            = 164;
  final int BUILDING_REQUIRED                   = 165;
  final int BUILDINGS_UNAVAILABLE               = 166;
  /**
   * The trade entries fill 167..173. TRADE_TRADE (170) is declared last but lies between
   * TRADE_CANCEL and TRADE_HINT, so TRADE_HINT_BUY = TRADE_HINT + 1 and TRADE_HINT_SELL =
   * TRADE_HINT + 2.
   */
  final int TRADE_SELL                          = 167;
  final int TRADE_BUY                           = 168;
  final int TRADE_CANCEL                        = 169;
  final int TRADE_HINT                          = 171;
  final int TRADE_HINT_BUY                      = 172;
  final int TRADE_HINT_SELL                     = 173;
  final int TRADE_TRADE                         = 170;
  /**
   * SOFTKEY_SLEEP, SOFTKEY_WAKE and SOFTKEY_UPGRADE (177..179) are declared further down but
   * follow these three by value, so the softkeys at 174..179 form one run.
   */
  final int SOFTKEY_RESUME                      = 174;
  final int SOFTKEY_MINIGAME                    = 175;
  final int SOFTKEY_DEMOLISH                    = 176;
  /**
   * STOCK (180) and PRODUCTION (181) come right after that softkey run.
   */
  final int STOCK                               = 180;
  final int PRODUCTION                          = 181;
  /**
   * The five building states take 182..186.
   */
  final int BUILDING_STATE_CONSTRUCTION         = 182;
  final int BUILDING_STATE_PRODUCTION_ON        = 183;
  final int BUILDING_STATE_PRODUCTION_OFF       = 184;
  final int BUILDING_STATE_DEMOLISHED           = 185;
  final int BUILDING_STATE_CONSTRUCTION_PAUSED  = 186;
  final int SOFTKEY_SLEEP                       = 177;
  final int SOFTKEY_WAKE                        = 178;
  final int SOFTKEY_UPGRADE                     = 179;
  /**
   * The action descriptions take 187..192, counted from BUILDING_ACTION_DESCR_0. Sleep is offset
   * 1, wake is 4 and upgrade is 5; for example, WAKE = 187 + 4 = 191.
   */
  final int BUILDING_ACTION_DESCR_0             = 187;
  final int BUILDING_ACTION_DESCR_SLEEP         = 188;
  final int BUILDING_ACTION_DESCR_2             = 189;
  final int BUILDING_ACTION_DESCR_3             = 190;
  final int BUILDING_ACTION_DESCR_WAKE          = 191;
  final int BUILDING_ACTION_DESCR_UPGRADE       = 192;
  /**
   * These two ASK_FOR_ ids (193, 194) are separate from the ASK_FOR_ run at 40..45.
   */
  final int ASK_FOR_UPGRADE                     = 193;
  final int ASK_FOR_DEMOLISH                    = 194;
  final int GARRISON                            = 195;
  final int NEW_BUILDING_UNLOCKED               = 196;
  /**
   * Upgrade n is 196 + n, so the thirteen upgrades take 197..209.
   */
  final int UPGRADE_1                           = 197;
  final int UPGRADE_2                           = 198;
  final int UPGRADE_3                           = 199;
  final int UPGRADE_4                           = 200;
  final int UPGRADE_5                           = 201;
  final int UPGRADE_6                           = 202;
  final int UPGRADE_7                           = 203;
  final int UPGRADE_8                           = 204;
  final int UPGRADE_9                           = 205;
  final int UPGRADE_10                          = 206;
  final int UPGRADE_11                          = 207;
  final int UPGRADE_12                          = 208;
  final int UPGRADE_13                          = 209;
  /**
   * Each header is its upgrade's id plus 13. For example, UPGRADE_HEADER_4 = 200 + 13 = 213.
   */
  final int UPGRADE_HEADER_1                    = 210;
  final int UPGRADE_HEADER_2                    = 211;
  final int UPGRADE_HEADER_3                    = 212;
  final int UPGRADE_HEADER_4                    = 213;
  final int UPGRADE_HEADER_5                    = 214;
  final int UPGRADE_HEADER_6                    = 215;
  final int UPGRADE_HEADER_7                    = 216;
  final int UPGRADE_HEADER_8                    = 217;
  final int UPGRADE_HEADER_9                    = 218;
  final int UPGRADE_HEADER_10                   = 219;
  final int UPGRADE_HEADER_11                   = 220;
  final int UPGRADE_HEADER_12                   = 221;
  final int UPGRADE_HEADER_13                   = 222;
  /**
   * The inventor help runs from 223 to 225, with a single middle entry.
   */
  final int INVENTOR_HELP_START                 = 223;
  final int INVENTOR_HELP_1                     = 224;
  final int INVENTOR_HELP_END                   = 225;
  /**
   * These three take 226..228. UPGRADE_RECEIVED (228) sits right before UPGRADE_RECEIVED_1.
   */
  final int UPGRADE_FAILED                      = 226;
  final int UPGRADE_WIN                         = 227;
  final int UPGRADE_RECEIVED                    = 228;
  /**
   * Received entry n is both UPGRADE_RECEIVED + n and UPGRADE_n + 32. For example,
   * UPGRADE_RECEIVED_13 = 228 + 13 = 209 + 32 = 241.
   */
  final int UPGRADE_RECEIVED_1                  = 229;
  final int UPGRADE_RECEIVED_2                  = 230;
  final int UPGRADE_RECEIVED_3                  = 231;
  final int UPGRADE_RECEIVED_4                  = 232;
  final int UPGRADE_RECEIVED_5                  = 233;
  final int UPGRADE_RECEIVED_6                  = 234;
  final int UPGRADE_RECEIVED_7                  = 235;
  final int UPGRADE_RECEIVED_8                  = 236;
  final int UPGRADE_RECEIVED_9                  = 237;
  final int UPGRADE_RECEIVED_10                 = 238;
  final int UPGRADE_RECEIVED_11                 = 239;
  final int UPGRADE_RECEIVED_12                 = 240;
  final int UPGRADE_RECEIVED_13                 = 241;
  /**
   * INVENTOR_COST through GAME_SPEED take 242..246.
   */
  final int INVENTOR_COST                       = 242;
  final int INVENTOR_NOT_AVAILABLE              = 243;
  final int INVENTION_FOUND                     = 244;
  final int NO_SCOUTS                           = 245;
  final int GAME_SPEED                          = 246;
  /**
   * The minigame help ids are 247, 248 and 249. No _2 is declared, so MINIGAME_HELP_3 is at offset
   * 2 from MINIGAME_HELP_0, not 3.
   */
  final int MINIGAME_HELP_0                     = 247;
  final int MINIGAME_HELP_1                     = 248;
  final int MINIGAME_HELP_3                     = 249;
  /**
   * The other minigame texts take 250..256.
   */
  final int MINIGAME_START                      = 250;
  final int MINIGAME_TIME                       = 251;
  final int MINIGAME_LEFT                       = 252;
  final int MINIGAME_EFFICIENCY                 = 253;
  final int MINIGAME_EURIKA                     = 254;
  final int MINIGAME_FOLLOW                     = 255;
  final int MINIGAME_EQUATIONS                  = 256;
  /**
   * This id sits at 257, right before the help topics.
   */
  final int ASK_FOR_MINIGAME_QUIT               = 257;
  /**
   * The six help topics take 258..263. HELP_ECONOMY (263) is declared before HELP_BUILDING (262),
   * so by value the order is controls, HUD, exploring, resources, building, economy.
   */
  final int HELP_CONTROLS                       = 258;
  final int HELP_HUD                            = 259;
  final int HELP_EXPLORING                      = 260;
  final int HELP_RESOURCES                      = 261;
  final int HELP_ECONOMY                        = 263;
  final int HELP_BUILDING                       = 262;
  /**
   * The five cursor help entries take 264..268.
   */
  final int HELP_CURSOR_MOVE                    = 264;
  final int HELP_CURSOR_COMMAND                 = 265;
  final int HELP_CURSOR_BUILD                   = 266;
  final int HELP_CURSOR_INFO                    = 267;
  final int HELP_CURSOR_EVENT                   = 268;
  /**
   * HELP_HUD_DESC and the five HUD parts take 269..274.
   */
  final int HELP_HUD_DESC                       = 269;
  final int HELP_HUD_INFO_BAR                   = 270;
  final int HELP_HUD_FOOD                       = 271;
  final int HELP_HUD_RESOURCES                  = 272;
  final int HELP_HUD_SCOUTED_SPOTS              = 273;
  final int HELP_HUD_ARMY                       = 274;
  /**
   * The exploring descriptions take 275..277, so entry k is HELP_EXPLORING_DESC_0 + k.
   */
  final int HELP_EXPLORING_DESC_0               = 275;
  final int HELP_EXPLORING_DESC_1               = 276;
  final int HELP_EXPLORING_DESC_2               = 277;
  /**
   * HELP_BUILDING_SPOT (278) sits directly before the four building descriptions at 279..282.
   */
  final int HELP_BUILDING_SPOT                  = 278;
  final int HELP_BUILDING_DESC_0                = 279;
  final int HELP_BUILDING_DESC_1                = 280;
  final int HELP_BUILDING_DESC_2                = 281;
  final int HELP_BUILDING_DESC_3                = 282;
  /**
   * The resource descriptions take 283..285, and the economy descriptions follow at 286..289.
   */
  final int HELP_RESOURCES_DESC_0               = 283;
  final int HELP_RESOURCES_DESC_1               = 284;
  final int HELP_RESOURCES_DESC_2               = 285;
  final int HELP_ECONOMY_DESC_0                 = 286;
  final int HELP_ECONOMY_DESC_1                 = 287;
  final int HELP_ECONOMY_DESC_2                 = 288;
  final int HELP_ECONOMY_DESC_3                 = 289;
  /**
   * THANK_YOU is 290, one below the highest id.
   */
  final int THANK_YOU                           = 290;
  /**
   * 291 is the highest id, so a table indexed directly by these ids needs 292 slots.
   */
  final int TEXT_PORTRAIT                       = 291;
}
