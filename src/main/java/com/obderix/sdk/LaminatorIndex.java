package com.obderix.sdk;

/**
 * The laminator index.
 *
 */
public enum LaminatorIndex
{
    /**
     * This index is used to apply the command to the laminator connected to
     * the current printer. You have to use this index when the printer is
     * equipped with only one laminator.
     */
    SELF(0x00),

    /**
     * This laminator index is expected by laminator functions designed to
     * manage the AvériaRibLAM machine.
     */
    FIRST(0x01),

    /**
     * This laminator index is expected by laminator functions designed to
     * manage the AvériaRibLAM machine.
     */
    SECOND(0x02);

    /**
     * There is no fromValue, because the value is only ever sent to the library.
     */
    private final int _value;

    LaminatorIndex(int v)
    {
        _value = v;
    }

    /**
     * The raw index goes unchanged to the laminator calls in Connection. SELF (0) targets the
     * printer's single laminator, and FIRST and SECOND select one of two.
     */
    public int getValue()
    {
        return _value;
    }
}
