package com.obderix.sdk;

/**
 * Codes rise with severity, from TRACE at 0 to ERROR at 4.
 */
public enum LogLevel {

    /**
     * Technical information for trace
     */
    TRACE(0),

    /**
     * debug message
     */
    DEBUG(1),

    /**
     * information message
     */
    INFO(2),

    /**
     * warning message
     */
    WARNING(3),

    /**
     * error message
     */
    ERROR(4),
    ;

    private final int _value;

    /**
     * Builds the {@link com.obderix.sdk.LogLevel} enum with the corresponding
     * value in the Obderix SDK C library.
     */
    LogLevel(int value) {
        this._value = value;
    }

    /**
     * Get LogLevel corresponding to internal value
     * @param value int of enum
     * @return {@link LogLevel}
     */
    public static LogLevel fromValue(int value) {
        // A value outside 0 to 4 returns null rather than throwing.
        for (LogLevel e : LogLevel.values()) {
        if (e.getValue() == value) {
        return e;
        }
         }
         return null;
    }

    /**
     * Get internal value of LogLevel
     * @return int
     */
    public int getValue() {
        return _value;
    }
}
