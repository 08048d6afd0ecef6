package com.obderix.sdk;

/**
 * Each constant carries a fixed integer code shared with the C library. The code, not the ordinal,
 * is what crosses that boundary, so reordering constants is harmless but changing a code is not.
 */
public enum LaminatorMode {

    /**
     * Unknown mode.
     */
    UNKNOWN(0),

    /**
     * Eject mode.
     */
    EJECT(1),

    /**
     * Front patch mode.
     */
    FRONT(2),

    /**
     * Back patch mode.
     */
    BACK(3),

    /**
     * Front then back patch mode.
     */
    FRONT_BACK(4),

    /**
     * Back then front patch mode.
     */
    BACK_FRONT(5),

    /**
     * Front patch mode with card flip after the patch.
     */
    FRONT_FLIP(6),

    /**
     * Back patch mode with card flip after the patch.
     */
    BACK_FLIP(7),
    ;

    private final int _value;

    /**
     * Builds the {@link com.obderix.sdk.LaminatorMode} enum with the corresponding
     * value in the Obderix SDK C library.
     */
    LaminatorMode(int value) {
        this._value = value;
    }

    /**
     * Get LaminatorMode corresponding to internal value
     * @param value int of enum
     * @return {@link com.obderix.sdk.LaminatorMode}
     */
    public static LaminatorMode fromValue(int value) {
        // Linear scan over all constants. An unmatched code returns null, not UNKNOWN, so callers
        // must handle null.
        for (LaminatorMode e : LaminatorMode.values()) {
        if (e.getValue() == value) {
        return e;
        }
         }
         return null;
    }

    /**
     * Get internal value of LaminatorMode
     * @return int
     */
    public int getValue() {
        return _value;
    }
}
