/*
 * Language indices running 0 to 10 without gaps, so the eleven languages can index an array
 * directly, EN at 0 through RU at 10.
 */
package com.solsatra.android.SETT_ML;

interface GLLang {
    public static final int EN = 0;
    public static final int DE = 1;
    public static final int FR = 2;
    public static final int IT = 3;
    public static final int ES = 4;
    public static final int BR = 5;
    public static final int PT = 6;
    public static final int JP = 7;
    public static final int CN = 8;
    public static final int KR = 9;
    public static final int RU = 10;
}
