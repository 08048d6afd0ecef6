/*
 * Holds the three magnetic tracks exchanged with the mag read and write calls: text in fixed
 * 256-byte buffers, one format per track, a coercivity, and per-track results and encode bytes.
 * The helpers turn the raw ints into SDK enums.
 */
package com.obderix.sdk.internal;

import com.obderix.sdk.MagCoercivity;
import com.obderix.sdk.MagFormat;
import com.obderix.sdk.ReturnCode;
import com.sun.jna.Native;
import com.sun.jna.Structure;

@Structure.FieldOrder({ "track0", "track1", "track2", "formats", "coercivity", "results", "encode" })
public class CMagTracks extends Structure {
    public byte[] track0 = new byte[256];
    public byte[] track1 = new byte[256];
    public byte[] track2 = new byte[256];
    public int[] formats = new int[3];

    public int coercivity;

    public int[] results = new int[3];
    public byte[] encode = new byte[3];

    public MagCoercivity getCoercivity() {
        return MagCoercivity.fromValue(coercivity);
    }

    public void setCoercivity(MagCoercivity coercivity) {
        this.coercivity = coercivity.getValue();
    }

    public MagFormat getFormat(int track) {
        return MagFormat.fromValue(formats[track]);
    }

    public void setFormat(int track, MagFormat format) {
        formats[track] = format.getValue();
    }

    // Native.toString stops at the first zero byte, so a track1 holding '1','2',0 gives "12" for
    // getData(1); a track outside 0 to 2 returns null here, while getFormat and getResult throw
    // ArrayIndexOutOfBoundsException.
    public String getData(int track) {
        switch (track) {
            case 0:
                return Native.toString(track0);
            case 1:
                return Native.toString(track1);
            case 2:
                return Native.toString(track2);

            default:
                return null;
        }
    }

    public ReturnCode getResult(int track) {
        return ReturnCode.fromValue(results[track]);
    }
}
