/*
 * Holds the printer status words that the status calls fill and the obderix_status_is_on family
 * tests, in the field order the native layout needs.
 */
package com.obderix.sdk.internal;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

@Structure.FieldOrder({ "config", "information", "warning", "error", "exts", "session" })
public class CStatus extends Structure {
    public CStatus() {
    }

    public CStatus(Pointer p) {
        super(p);
    }

    public int config = 0;

    public int information = 0;
    public int warning = 0;
    public int error = 0;
    public int[] exts = new int[4];

    public short session;
}
