/*
 * Integer ids for the about text entries, from ABOUT_START at 0 up to TEXT_LANSCAPE at 94. Most
 * entries come as a heading constant, then suffixed lines, then a NOLABEL entry, such as
 * GAME_DESIGN 15, GAME_DESIGN_1 16 and ABOUT_NOLABEL_10 17. The suffixes on NOLABEL names do not
 * track their values, so look up the number rather than work it out from the name.
 */
package com.solsatra.android.SETT_ML;

interface SP_ABOUT {
    /* ## RESOURCE_ANIMATIONS_BEGIN ## */
    public static final int ABOUT_START = 0;

    public static final int ABOUT_VERSION = 1;

    public static final int ABOUT_NOLABEL_1 = 2;

    public static final int ABOUT_NOLABEL_3 = 3;

    public static final int ABOUT_NOLABEL_4 = 4;

    public static final int ABOUT_NOLABEL_5 = 5;

    public static final int ABOUT_NOLABEL_6 = 6;

    public static final int SOLSATRA_COPYRIGHT_2 = 7;

    public static final int SOLSATRA_COPYRIGHT_3 = 8;

    public static final int EXECUTIVE_PRODUCER = 9;

    public static final int EXECUTIVE_PRODUCER_1 = 10;

    public static final int ABOUT_NOLABEL_7 = 11;

    public static final int PRODUCED_BY = 12;

    public static final int PRODUCED_BY_1 = 13;

    public static final int ABOUT_NOLABEL_8 = 14;

    public static final int GAME_DESIGN = 15;

    public static final int GAME_DESIGN_1 = 16;

    public static final int ABOUT_NOLABEL_10 = 17;

    public static final int ART_DIRECTION = 18;

    public static final int ART_DIRECTION_1 = 19;

    public static final int ABOUT_NOLABEL_11 = 20;

    public static final int GRAPHIC_ARTISTS = 21;

    public static final int GRAPHIC_ARTISTS_1 = 22;

    public static final int GRAPHIC_ARTISTS_2 = 23;

    public static final int GRAPHIC_ARTISTS_3 = 24;

    public static final int ABOUT_NOLABEL_13 = 25;

    public static final int AUDIO_DIRECTOR = 26;

    public static final int AUDIO_DIRECTOR_1 = 27;

    /**
     * Declaration order differs from value order here: ABOUT_NOLABEL_14 is 32 but is declared
     * before the SOUND_DESIGN entries at 29 to 31, and LOCALISATION resumes at 33.
     */
    public static final int ABOUT_NOLABEL_14 = 32;

    public static final int SOUND_DESIGN = 29;

    public static final int SOUND_DESIGN_1 = 30;

    public static final int SOUND_DESIGN_2 = 31;

    public static final int LOCALISATION = 33;

    public static final int LOCALISATION_1 = 34;

    public static final int ABOUT_NOLABEL_16 = 35;

    public static final int PROGRAMMING = 36;

    public static final int PROGRAMMING_1 = 37;

    public static final int PROGRAMMING_2 = 38;

    public static final int PROGRAMMING_3 = 39;

    public static final int ABOUT_NOLABEL_17 = 40;

    public static final int QA_MANAGER = 41;

    public static final int QA_MANAGER_1 = 42;

    public static final int ABOUT_NOLABEL_18 = 43;

    public static final int QA_LEAD = 44;

    public static final int QA_LEAD_1 = 45;

    public static final int ABOUT_NOLABEL_19 = 46;

    /**
     * QUALITY_ASSURANCE runs from 47 for the heading to 59 for _12, thirteen consecutive ids, so
     * _n is 47 + n.
     */
    public static final int QUALITY_ASSURANCE = 47;

    public static final int QUALITY_ASSURANCE_1 = 48;

    public static final int QUALITY_ASSURANCE_2 = 49;

    public static final int QUALITY_ASSURANCE_3 = 50;

    public static final int QUALITY_ASSURANCE_4 = 51;

    public static final int QUALITY_ASSURANCE_5 = 52;

    public static final int QUALITY_ASSURANCE_6 = 53;

    public static final int QUALITY_ASSURANCE_7 = 54;

    public static final int QUALITY_ASSURANCE_8 = 55;

    public static final int QUALITY_ASSURANCE_9 = 56;

    public static final int QUALITY_ASSURANCE_10 = 57;

    public static final int QUALITY_ASSURANCE_11 = 58;

    public static final int QUALITY_ASSURANCE_12 = 59;

    /**
     * port_team_00 to port_team_13 take 60 plus their suffix, e.g. port_team_05 is 65.
     */
    public static final int port_team_00 = 60;

    public static final int port_team_01 = 61;

    public static final int port_team_02 = 62;

    public static final int port_team_03 = 63;

    public static final int port_team_04 = 64;

    public static final int port_team_05 = 65;

    public static final int port_team_06 = 66;

    public static final int port_team_07 = 67;

    public static final int port_team_08 = 68;

    public static final int port_team_09 = 69;

    public static final int port_team_10 = 70;

    public static final int port_team_11 = 71;

    public static final int port_team_12 = 72;

    public static final int port_team_13 = 73;

    /**
     * The suffix jumps from 13 to 17 while the value moves on by one, from 73 to 74, so from here
     * the value is the suffix plus 57, e.g. port_team_30 is 87.
     */
    public static final int port_team_17 = 74;

    public static final int port_team_18 = 75;

    public static final int port_team_19 = 76;

    public static final int port_team_20 = 77;

    public static final int port_team_21 = 78;

    public static final int port_team_22 = 79;

    public static final int port_team_23 = 80;

    public static final int port_team_24 = 81;

    public static final int port_team_25 = 82;

    public static final int port_team_26 = 83;

    public static final int port_team_27 = 84;

    public static final int port_team_28 = 85;

    public static final int port_team_29 = 86;

    public static final int port_team_30 = 87;

    /**
     * ABOUT_NOLABEL_20 and _21, at 88 and 89, sit between the last port_team entry and ABOUT_END.
     */
    public static final int ABOUT_NOLABEL_20 = 88;

    public static final int ABOUT_NOLABEL_21 = 89;

    public static final int ABOUT_END = 90;

    public static final int COPYRIGHT_AVAILABLE = 91;

    public static final int SOLSATRA_COPYRIGHT = 92;

    public static final int TEXT_INSTRUCTION = 93;

    public static final int TEXT_LANSCAPE = 94;

    /* ## RESOURCE_ANIMATIONS_END ## */
}
