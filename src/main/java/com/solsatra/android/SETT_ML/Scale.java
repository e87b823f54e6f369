/*
 * Two sprite-related int constants; interface fields are implicitly public, static and final.
 */
package com.solsatra.android.SETT_ML;

interface Scale {

    /* ## RESOURCE_ANIMATIONS_BEGIN ## */

    final int k_sprite_total = 1;

    final int k_sprite_swordsman = 76;
    /* ## RESOURCE_ANIMATIONS_END ## */

}
