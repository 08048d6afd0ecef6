package com.obderix.sdk;

import com.obderix.sdk.internal.CLibrary;
import com.obderix.sdk.internal.CStatus;
import com.sun.jna.Native;

/**
 * Detailed printer status: the native status words, read through the library.
 */
public class Status
{
    /**
     * Status flags. A value is the word index times 32 plus the bit in that word; the words are
     * config (0), information (1), warning (2), error (3) and the four extensions (4 to 7).
     */
    public enum Flag
    {
        WAR_COVER_OPEN(0x40),
        WAR_FEEDER_EMPTY(0x41);

        private final int _value;

        Flag(int v)
        {
            _value = v;
        }

        public int getValue()
        {
            return _value;
        }
    }

    private CStatus _status;

    public Status(CStatus status)
    {
        _status = status;
    }

    /**
     * @return True if the flag is set in this status
     */
    public boolean isOn(Flag flag)
    {
        return CLibrary.INSTANCE.obderix_status_is_on(_status, flag.getValue()) > 0;
    }

    @Override
    public String toString()
    {
        byte[] buf = new byte[256];
        CLibrary.INSTANCE.obderix_status_to_string(_status, buf, buf.length);
        return Native.toString(buf);
    }
}
