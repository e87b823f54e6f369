/*
 * Game state ids: EXIT is -1, outside the non-negative range the others use, and 1 and 2 are
 * unused; GloftSETT.destroyApp resets the state to SOLSATRA_LOGO.
 */
package com.solsatra.android.SETT_ML;

interface GAMESTATE {

    final int EXIT = -1;

    final int SOLSATRA_LOGO = 0;
    final int LOAD_MENU = 3;
    final int LOAD_LEVEL = 4;
    final int MENUS = 5;
    final int MENU_CONFIRM = 6;
    final int HELP = 7;
    final int GAME_PLAY = 8;
    final int GAME_PAUSED = 9;
    final int GAME_MINIGAME = 10;
    final int IGP = 11;
    final int ASK_LANGUAGE = 12;
    final int INSTRUCTION = 13;
    final int GLIVE = 14;
}
