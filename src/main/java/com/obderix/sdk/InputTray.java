package com.obderix.sdk;

/**
 * ::ObderixInputTrayState type of input tray
 *
 */
public enum InputTray
{
    /**
     * Each value is a single bit, so tray capabilities can be combined into a mask.
     */
    FEEDER(0x0001), // the printer can use the embedded feeder
    MANUAL(0x0002), // the printer can use the manual feeding without Bezel
    MANUALANDCMD(0x0004), // the printer can use the manual feeding with Bezel
    BEZEL(0x0008), // the printer can use the manual feeding with Bezel
    BOTH(0x0010), // the printer can use the manual or embedded feeding
    NOFEEDER(0x0020),
    REAR(0x0040); // The printer is equipped with a rear feeder

    private final int _value;

    InputTray(int v)
    {
        _value = v;
    }

    /**
     * Only exact values match, so a mask with several bits set returns null.
     */
    public static InputTray fromValue(int v)
    {
        for (InputTray m : InputTray.values()) {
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
