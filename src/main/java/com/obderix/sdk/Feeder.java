/*
 * Pairs each feeder letter with an integer code; UNKNOWN holds 0.
 */
package com.obderix.sdk;

public enum Feeder
{
    UNKNOWN(0),
    A(1),
    B(2),
    C(3),
    D(4);

    private final int _value;

    Feeder(int v)
    {
        _value = v;
    }

    /**
     * Codes outside 0 to 4 return null; UNKNOWN is returned only for 0.
     */
    public static Feeder fromValue(int v)
    {
        for (Feeder m : Feeder.values()) {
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
