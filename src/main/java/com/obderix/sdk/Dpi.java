/*
 * Pairs each printer resolution with an integer code and converts codes back.
 */
package com.obderix.sdk;

/**
 * The printer resolution
 */
public enum Dpi
{
    DPI_300(0),
    DPI_600(1),
    DPI_1200(2);

    private final int _value;

    Dpi(int v)
    {
        _value = v;
    }

    /**
     * Unmatched codes, such as 3, return null, not an exception.
     */
    public static Dpi fromValue(int v)
    {
        for (Dpi m : Dpi.values()) {
            if (m.getValue() == v) {
                return m;
            }
        }
        return null;
    }

    public int getValue()
    {
        return _value;
    }
}
