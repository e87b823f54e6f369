/*
 * Resource pack paths, one short path string per content group such as maps or sounds.
 */
package com.solsatra.android.SETT_ML;

interface PACK {
        String MIMETYPES = "/1";
        String INIT = "/2";
        String INGAME = "/3";
        String TILESETS = "/4";
        String MENU = "/5";
        String MAPS = "/6";
        String STRINGS="/7";
        String SOUNDS="/8";
}
