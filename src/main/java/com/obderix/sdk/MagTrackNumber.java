package com.obderix.sdk;

/**
 * Tracks number enum for setting to magnetic session
 */
public enum MagTrackNumber {

    /**
     * Track number 1 (0x00)
     */
    TRACK1(0),
    /**
     * Track number 2 (0x01)
     */
    TRACK2(1),
    /**
     * Track number 3 (0x02)
     */
    TRACK3(2),
    /**
     * Codes are zero-based, so TRACK1 is 0 and TRACK3 is 2; they are passed to the library
     * unchanged.
     */
    ;

    private final int _value;

    /**
     * Builds the {@link com.obderix.sdk.MagTrackNumber} enum with the corresponding
     * value in the Obderix SDK C library.
     */
    MagTrackNumber(int value) {
        this._value = value;
    }

    /**
     * Get MagTrackNumber corresponding to internal value
     * @param value int of enum
     * @return {@link MagTrackNumber}
     */
    public static MagTrackNumber fromValue(int value) {
        // fromValue(1) gives TRACK2. Any value outside 0 to 2 gives null.
        for (MagTrackNumber e : MagTrackNumber.values()) {
            if (e.getValue() == value) {
                return e;
            }
        }
        return null;
    }

    /**
     * Get internal value of MagTrackNumber
     * @return int
     */
    public int getValue() {
        return _value;
    }
}
