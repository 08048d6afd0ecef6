package com.obderix.sdk;

/**
 * Open mode of the session between the library and printer.
 *
 * <p>In normal operation, leave at {@link #AUTO} value.
 * <p>{@link #DIRECT} is reserved for very specific usage only. Using this mode make the printer accessible to others applications.
 * <p>{@link #SUPERVISED} put user program in charge of the application that is overseeing the printer. Does not allow printer access to others applications.
 */
public enum OpenMode {
    /**
     * Open the driver in automatic mode (typical)
     */
    AUTO(0),

    /**
     * Open the driver in direct access mode to device. It is not recommended to continue using other api functions while the
     * operational state of the device is unknown.
     * <p>Only XP_MODEL_ID models support this mode.</p>
     */
    DIRECT(1),

    /**
     * Open the driver in supervised mode.
     * <p>Only XP_MODEL_ID models support this mode.</p>
     */
    SUPERVISED(2),
    ;

    /**
     * This code, not the ordinal, is what the library receives: AUTO 0, DIRECT 1, SUPERVISED 2.
     */
    private final int _value;

    /**
     * Builds the {@link OpenMode} enum with the corresponding
     * value in the Obderix SDK C library.
     */
    OpenMode(int value) {
        this._value = value;
    }

    /**
     * Get OpenMode corresponding to internal value
     *
     * @param value int of enum
     * @return {@link OpenMode}
     */
    public static OpenMode fromValue(int value) {
        // Codes other than 0, 1 and 2 return null. There is no fallback to AUTO.
        for (OpenMode e : OpenMode.values()) {
            if (e.getValue() == value) {
                return e;
            }
        }
        return null;
    }

    /**
     * Get internal value of OpenMode
     * @return int
     */
    public int getValue() {
        return _value;
    }
}
