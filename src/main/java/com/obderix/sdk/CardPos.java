/*
 * Pairs each card position with an integer code from 0 to 7, which setCardPos passes to the native
 * library.
 */
package com.obderix.sdk;

/** Card positions. */
public enum CardPos {

    INSERT(0),

    INSERTBACK(1),

    INSERTEJECT(2),

    EJECT(3),

    REJECT(4),

    CONTACT(5),

    CONTACTLESS(6),

    SCAN(7);

    private final int _value;

    private CardPos(int value) {
        this._value = value;
    }

    public static CardPos fromValue(int value) {
        for (final CardPos m : CardPos.values()) {
            if (m.getValue() == value) {
                return m;
            }
        }
        // A code outside 0 to 7, such as 8, gives null.
        return null;
    }

    public int getValue() {
        return _value;
    }

}
