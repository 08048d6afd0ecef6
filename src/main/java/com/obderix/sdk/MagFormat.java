package com.obderix.sdk;

/**
 * UNKNOWN has code 0. Codes outside 0 to 7 still give null from fromValue, not UNKNOWN.
 */
public enum MagFormat {

    /**
     * Unknown mag format
     */
    UNKNOWN(0),
    /**
     * ISO1 format
     */
    ISO1(1),
    /**
     * ISO2 format
     */
    ISO2(2),
    /**
     * ISO3 format
     */
    ISO3(3),
    /**
     * SIPASS format
     */
    SIPASS(4),
    /**
     * CUSTOM2 format
     */
    CUSTOM2(5),
    /**
     * JIS2 format
     */
    JIS2(6),
    /**
     * CUSTOM4 format
     */
    CUSTOM4(7),
    ;

    private final int _value;

    /**
     * Builds the {@link com.obderix.sdk.MagFormat} enum with the corresponding
     * value in the Obderix SDK C library.
     */
    MagFormat(int value) {
        this._value = value;
    }

    /**
     * Get MagFormat corresponding to internal value
     * @param value int of enum
     * @return {@link MagFormat}
     */
    public static MagFormat fromValue(int value) {
        // Compares stored codes, so a new format only needs a distinct code; its position in the
        // list does not matter.
        for (MagFormat e : MagFormat.values()) {
            if (e.getValue() == value) {
                return e;
            }
        }
        return null;
    }

    /**
     * Get internal value of MagFormat
     * @return int
     */
    public int getValue() {
        return _value;
    }
}
