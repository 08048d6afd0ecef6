package com.obderix.sdk;

/**
 * The codes are not contiguous and not in declaration order. Lookup must compare each stored code
 * and cannot index into values().
 */
public enum MagCoercivity {

    /**
     * Use coercivity setting of the printer.
     */
    PRINTER(112),
    /**
     * Use automatic coercivity setting.
     */
    AUTO(97),
    /**
     * Use low coercivity setting.
     */
    LOCO(108),
    /**
     * Use high coercivity setting.
     */
    HICO(104),
    ;

    private final int _value;

    /**
     * Builds the {@link com.obderix.sdk.MagCoercivity} enum with the corresponding
     * value in the Obderix SDK C library.
     */
    MagCoercivity(int value) {
        this._value = value;
    }

    /**
     * Get MagCoercivity corresponding to internal value
     * @param value int of enum
     * @return {@link MagCoercivity}
     */
    public static MagCoercivity fromValue(int value) {
        // Any value other than the four listed codes returns null.
        for (MagCoercivity e : MagCoercivity.values()) {
        if (e.getValue() == value) {
        return e;
        }
         }
         return null;
    }

    /**
     * Get internal value of MagCoercivity
     * @return int
     */
    public int getValue() {
        return _value;
    }
}
