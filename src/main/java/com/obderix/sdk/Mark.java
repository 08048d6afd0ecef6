package com.obderix.sdk;

/**
 * Code 2 has no constant, so fromValue(2) returns null like any other unlisted value. INVALID is
 * returned only for 0.
 */
public enum Mark {

    /**
     * Invalid printer mark number
     */
    INVALID(0),
    /**
     * Obderix
     */
    Obderix(1),
    /**
     * Edikio
     */
    Edikio(3),
    /**
     * BadgePass
     */
    BadgePass(4),
    /**
     * ID Maker
     */
    ID_Maker(5),
    /**
     * Durable
     */
    Durable(6),
    /**
     * Plasco
     */
    Plasco(7),
    /**
     * Identisys
     */
    Identisys(8),
    /**
     * Bodno
     */
    Bodno(9),
    /**
     * BRAVO
     */
    BRAVO(10),
    /**
     * ATC
     */
    ATC(11);

    private final int _value;

    /**
     * Builds the {@link com.obderix.sdk.Mark} enum with the corresponding
     * value in the Obderix SDK C library.
     */
    Mark(int value) {
        this._value = value;
    }

    /**
     * Get Mark corresponding to internal value
     * @param value int of enum
     * @return {@link Mark}
     */
    public static Mark fromValue(int value) {
        // Linear scan by stored code. A code added on the library side that is not listed here
        // yields null.
        for (Mark e : Mark.values()) {
        if (e.getValue() == value) {
        return e;
        }
         }
         return null;
    }

    /**
     * Get internal value of Mark
     * @return int
     */
    public int getValue() {
        return _value;
    }
}
