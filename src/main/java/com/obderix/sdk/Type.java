package com.obderix.sdk;

/**
 * The kind of printer: direct-to-card, or retransfer (printing on a film then laid on the card).
 */
public enum Type {

    /**
     * Direct-to-card printer
     */
    DIRECT_TO_CARD(0),
    /**
     * Retransfer printer
     */
    RETRANSFER(1),
    ;

    private final int _value;

    Type(int value) {
        this._value = value;
    }

    /**
     * Get Type corresponding to internal value
     * @param value int of enum
     * @return {@link Type}
     */
    public static Type fromValue(int value) {
        for (Type e : Type.values()) {
            if (e.getValue() == value) {
                return e;
            }
        }
        return null;
    }

    /**
     * Get internal value of Type
     * @return int
     */
    public int getValue() {
        return _value;
    }
}
