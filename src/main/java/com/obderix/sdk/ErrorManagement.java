package com.obderix.sdk;

/**
 * Return the current error management mode
 *
 */
public enum ErrorManagement
{
    /**
     * Each constant holds the numeric mode code used by the library.
     */
    UNKNOWN(-1),      /**< unknown error management mode */
    PRINTER(0x0000),  /**< error management by the printer */
    SOFTWARE(0x0002), /**< error management by the software / error handled by your(respect old behaviour) */
    SUPERVISED(0x0026);  /**< error management by the software(specific to supervised printer) */

    private final int _value;

    ErrorManagement(int v)
    {
        _value = v;
    }

    /**
     * An unmatched code returns null, not UNKNOWN.
     */
    public static ErrorManagement fromValue(int v)
    {
        for (ErrorManagement e : ErrorManagement.values()) {
            if (e.getValue() == v) {
                return e;
            }
        }
        return null;
    }

    public int getValue()
    {
        return _value;
    }
}
