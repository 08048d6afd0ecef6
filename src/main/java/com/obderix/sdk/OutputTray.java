package com.obderix.sdk;

/**
 * Handling enum for the POS/Distribution mode (ASMi, Quantum 2, Zenius 2 Classic & Expert currently)
 */
public enum OutputTray {
    /**
     * Default tray
     */
    STANDARD(0x0001),

    /**
     * Standby tray For Asmi, Quantum 2, Zenius 2 Classic & Expert, printed except error card.
     */
    STANDARDSTANDBY(0x0002),

    /**
     * The printer is waiting for a manual input. For Asmi, Quantum 2, Zenius 2 Classic & Expert, the card does not feed automatically
     * and stays in the card transport.
     */
    MANUAL(0x0004),

    /**
     * For Asmi, Quantum 2, Zenius 2 Classic & Expert,the card is on the output tray.
     */
    ERROR(0x0008),

    /**
     * all error card For Asmi, Quantum 2, Zenius 2 Classic & Expert,not authorized card (EPRM...).
     */
    ERRORSTANDBY(0x0010),

    /**
     * Card is in the card ejection part in front of the bezel. The card may stay in bezel.
     */
    EJECT(0x0020),

    /**
     * Card is in bezel. NOT compatible with Cartridge exchange tray option,..
     */
    BEZEL(0x0040),

    /**
     * Card is in front of the error slot. It needs to be manually cleared if needed.
     */
    ERRORSLOT(0x0080),

    /**
     * The tray is locked and can not move.
     */
    LOCKED(0x0100),

    ;
    /**
     * Each code is a single distinct bit, from 0x0001 up to 0x0100. Constants can therefore be
     * combined with bitwise OR into a mask.
     */
    private final int _value;

    /**
     * Builds the {@link com.obderix.sdk.OutputTray} enum with the corresponding
     * value in the Obderix SDK C library.
     */
    OutputTray(int value) {
        this._value = value;
    }

    /**
     * Get OutputTray corresponding to internal value
     * @param value int of enum
     * @return {@link OutputTray}
     */
    public static OutputTray fromValue(int value) {
        // Matches exact single-bit values only. A combined value such as 0x0003 (STANDARD with
        // STANDARDSTANDBY) returns null, as does 0.
        for (OutputTray e : OutputTray.values()) {
            if (e.getValue() == value) {
                return e;
            }
        }
        return null;
    }

    /**
     * Get internal value of OutputTray
     * @return int
     */
    public int getValue() {
        // To test a mask for this tray, use (mask & getValue()) != 0. For example, 0x0021 contains
        // both STANDARD and EJECT.
        return _value;
    }
}
