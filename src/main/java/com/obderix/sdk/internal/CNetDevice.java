/*
 * Mirrors the native network device record that discovery passes to CDiscoveryCallback.invoke.
 */
package com.obderix.sdk.internal;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

@Structure.FieldOrder({ "version", "pid", "productName", "serialNumber", "hostName", "ip", "isDhcpEnabled", "oem" })
public class CNetDevice extends Structure {
    public static class ByReference extends CNetDevice implements Structure.ByReference {
    }

    public CNetDevice() {
    }

    // Maps the struct onto existing native memory at p; the fields hold the native values only
    // after read() is called.
    public CNetDevice(Pointer p) {
        super(p);
    }

    public int version;
    public int pid;

    public byte[] productName = new byte[128];
    public byte[] serialNumber = new byte[128];
    public byte[] hostName = new byte[32];
    public byte[] ip = new byte[32];
    public byte isDhcpEnabled;
    public int oem;
}
