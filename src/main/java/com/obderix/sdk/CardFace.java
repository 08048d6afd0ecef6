/*
 * Pairs each card face with an integer code and finds the face again from a code.
 */
package com.obderix.sdk;

/** Card faces. */
public enum CardFace {

    FRONT(0),

    BACK(1);

    private final int _value;

    private CardFace(int value) {
        this._value = value;
    }

    public static CardFace fromValue(int value) {
        for (final CardFace m : CardFace.values()) {
            if (m.getValue() == value) {
                return m;
            }
        }
        // Codes other than 0 and 1 give null.
        return null;
    }

    public int getValue() {
        return _value;
    }

}
