package com.obderix.sdk;

/**
 * The enumeration {@code RwCardType} is the list of Rewritable cards:
 * Magnetic type and Custom type.
 */
public enum RwCardType {

    /**
     * Unknown RewritableCardType.
     */
    UNKNOWN(-1),

    /**
     * Magnetic Black rewritable card.
     */
    MBLACK(0x0),

    /**
     * Magnetic Blue rewritable card.
     */
    MBLUE(0x1),

    /**
     * Custom rewritable card area - front face only.
     */
    CUSTOM_FRONT(0x2),

    /**
     * Custom rewritable card area - front and back face.
     */
    CUSTOM_DUPLEX(0x3);

    private final int _value;

    private RwCardType(final int v) { _value = v; }

    /**
     * Any value other than -1 to 3 returns null. UNKNOWN is returned only for an explicit -1,
     * never as a fallback.
     */
    static public RwCardType fromValue(final int v) {
        for (RwCardType m : RwCardType.values()) {
            if (m.getValue() == v) { return m; }
        }
        return null;
    }

    /**
     * Gets the value.
     *
     * @return this enum entry value.
     */
    public int getValue() { return _value; }
}
