/*
 * Startup settings held as public static fields, grouped by prefix (math_, text_, sound_, pack_,
 * rms_, xplayer_), with screen, frame-pacing and key settings unprefixed. None is final, so any
 * code in the package can change a value at run time and every later read sees the new one. The
 * values written here are only the starting state.
 */
package com.solsatra.android.SETT_ML;

class GLLibConfig {
    // Graphic library configuration
    static public int screenWidth = 480;
    /**
     * With screenWidth this gives a 480 by 320 screen. HUD and Help use a literal 480 width, and
     * their lower edges reach y 320 as 269 + 51 and 302 + 18. These are compile-time constants, so
     * they do not follow a change to these two fields.
     */
    static public int screenHeight = 320;

    static public boolean softkeyOKOnLeft = true;


    static public boolean useSafeFillRect = false;
    static public boolean useDrawLineClippingBug = false;
    static public boolean useSafeDrawRegion = true;

    static public boolean useSleepInsteadOfYield = true;
    static public boolean useCallSerially = false;
    static public int FPSLimiter = 10;
    static public boolean useSoftwareDoubleBuffer = true;
    static public int lowMemoryLimit = 0;
    static public boolean useFakeInterruptHandling = false;

    /**
     * Seven distinct negative key codes: -1 to -4 for the four directions, -5 for fire, -6 and -7
     * for the soft keys. Because they are not final, a device-specific value can be assigned at
     * run time.
     */
    static public int keycodeLeftSoftkey = -6;
    static public int keycodeRightSoftkey = -7;
    static public int keycodeFire = -5;
    static public int keycodeUp = -1;
    static public int keycodeDown = -2;
    static public int keycodeLeft = -3;
    static public int keycodeRight = -4;
    static public boolean useKeyAccumulation = false;
    static public boolean useKeyAccumulation_useSwitchInsteadOfIfElse = false;

    static public boolean useFrameDT = true;

    static public boolean useFlashLightInsteadOfVibration = false;
    static public boolean platformRequestOnExit = false;

    // GL Lib configuration
    static public int math_fixedPointBase = 8;
    static public int math_angleFixedPointBase = 8;
    static public boolean math_AtanUseCacheTable = true;

    static public boolean text_useStringCache = false;

    /**
     * Sound and its thread are on with the JSR-135 media API selected. The cached, realized and
     * prefetched player options are all off, and only sound_useStopSoundsOnInterrupt is on among
     * the flags that follow.
     */
    static public boolean sound_enable = true;
    static public boolean sound_enableThread = true;
    static public boolean sound_useJSR135 = true;
    static public boolean sound_useCachedPlayers = false;
    static public boolean sound_useRealizedPlayers = false;
    static public boolean sound_usePrefetchedPlayers = false;
    static public boolean sound_useSetMediaTimeBeforePlay = false;
    static public boolean sound_useFakeMediaDuration = false;
    static public boolean sound_useFreeChannelOnStop = false;
    static public boolean sound_useStopSoundsOnInterrupt = true;

    static public int pack_skipbufferSize = 256;
    static public boolean pack_keepLoaded = false;
    static public boolean pack_dbgDataAccess = false;

    static public boolean rms_usePackRead = false;
    static public boolean rms_useSharing = false;
	
	static public boolean tileset_useTileShift   = true;
	
    // GL Common Lib configuration
    static public int xplayer_XPLAYER_VERSION = 1;
    /**
     * Settings for the xplayer group: every carrier flag, multiplayer, dual TCP, timeout and debug
     * are off, while find-player is on. CONN_TIMEOUT and KEEP_ALIVE_TIME are plain numbers with no
     * unit given here.
     */
    static public boolean xplayer_ENABLE_DEBUG = false;
    static public boolean xplayer_ENABLE_TIMEOUT = false;
    static public int xplayer_CONN_TIMEOUT = 30000;
    static public boolean xplayer_HTTP_NO_CANCEL = false;
    static public boolean xplayer_USE_HTTP_POST = false;
    static public boolean xplayer_CARRIER_USSPRINT = false;
    static public boolean xplayer_CARRIER_USNEXTEL = false;
    static public boolean xplayer_CARRIER_USCINGULAR_ORANGE = false;
    static public boolean xplayer_CARRIER_USCINGULAR_BLUE = false;
    static public boolean xplayer_CARRIER_USVIRGIN = false;
    static public boolean xplayer_CARRIER_MXTELCEL = false;
    static public boolean xplayer_ENABLE_MULTIPLAYER = false;
    static public boolean xplayer_ENABLE_DUAL_TCP = false;
    static public boolean xplayer_ENABLE_PLAYER_SPECIFIC_DATA = false;
    static public boolean xplayer_ENABLE_FIND_PLAYER = true;
    static public int xplayer_KEEP_ALIVE_TIME = 7000;

    static public boolean useSystemGc = false;
    static public boolean useServiceRepaints = true;
    static public boolean useAbsoluteValueOfKeyCode = false;
    static public boolean pack_supportLZMADecompression = false;
    static public boolean useDrawPartialRGB = false;
    static public boolean text_useInternalUTF8Converter = false;
    static public boolean disableNotifyDestroyed = false;
    static public int FakeInterruptThreshold = 1500;
    /**
     * This sound_ field sits apart from the other sound_ settings above.
     */
    static public int sound_numberOfChannels = 2;
    static public boolean pack_useBlackBerryGZipDecompression = false;
}
