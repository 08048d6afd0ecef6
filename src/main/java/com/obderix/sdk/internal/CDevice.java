package com.obderix.sdk.internal;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

/**
 * One entry of the native device list. Order and array sizes must match the native struct; the
 * byte arrays hold C strings.
 */
@Structure.FieldOrder({ "id", "name", "displayName", "uri", "mark", "model", "isSupervised", "isOnline",
        "driverVersion" })
public class CDevice extends Structure {
    public CDevice() {
    }

    // Views existing native memory at p, so toArray can map the native list.
    public CDevice(Pointer p) {
        super(p);
    }

    public byte[] id = new byte[128];
    public byte[] name = new byte[128];
    public byte[] displayName = new byte[128];
    public byte[] uri = new byte[128];
    public int mark;
    public int model;
    public byte isSupervised;
    public byte isOnline;
    public byte[] driverVersion = new byte[32];
}
