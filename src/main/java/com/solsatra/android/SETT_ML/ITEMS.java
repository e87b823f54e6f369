/*
 * Item ids: LAST_TOOL equals RADIO, so tools are 1–4; LAST_ITEM is 6, one past FRUIT; FOOD and
 * MEDIKIT sit apart at 100–101.
 */
package com.solsatra.android.SETT_ML;

interface ITEMS {
    final static int NONE = 0;
    final static int GUN = 1;
    final static int MACETA = 2;
    final static int DYNAMITE = 3;
    final static int RADIO = 4;
    final static int LAST_TOOL = 4;
    final static int FRUIT = 5;
    final static int LAST_ITEM = 6;    
    final static int FOOD = 100; 
    final static int MEDIKIT = 101; 
}
