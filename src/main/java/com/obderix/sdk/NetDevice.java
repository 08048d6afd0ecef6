package com.obderix.sdk;

import com.obderix.sdk.internal.CNetDevice;
import com.sun.jna.Native;

/**
 * Every field is taken from the native struct once, at construction, and there are no setters.
 * Later changes to that struct are not reflected here.
 */
public class NetDevice {

    private int _version;
    private int _pid;
    private String _productName;
    private String _serialNumber;
    private String _hostName;
    private String _ip;
    private boolean _isDhcpEnabled;
    private int _oem;

    public NetDevice(CNetDevice netDevice) {
        _version = netDevice.version;
        _pid = netDevice.pid;
        // Each string is read from a byte buffer and ends at its first NUL byte.
        _productName = Native.toString(netDevice.productName);
        _serialNumber = Native.toString(netDevice.serialNumber);
        _hostName = Native.toString(netDevice.hostName);
        _ip = Native.toString(netDevice.ip);
        // Any non-zero byte means DHCP is enabled. The unsigned conversion keeps values such as
        // 0xFF non-zero, and they count as enabled.
        _isDhcpEnabled = Byte.toUnsignedInt(netDevice.isDhcpEnabled) != 0;
        // Kept as a raw int. It is not mapped to Mark, so codes Mark does not list still come
        // through.
        _oem = netDevice.oem;
    }

    /**
     * Get device description version
     * @return int
     */
    public int getVersion() {
        return _version;
    }

    /**
     * Get product identifier of network printer
     * @return int
     */
    public int getPid() {
        return _pid;
    }

    /**
     * Get product name of network printer
     * @return String
     */
    public String getProductName() {
        return _productName;
    }

    /**
     * Get serial number of network printer
     * @return String
     */
    public String getSerialNumber() {
        return _serialNumber;
    }

    /**
     * Get host name of network printer
     * @return String
     */
    public String getHostName() {
        return _hostName;
    }

    /**
     * Get IP of network printer
     * @return String
     */
    public String getIp() {
        return _ip;
    }

    /**
     * Get DHCP flag of network printer
     * @return boolean true if DHCP enabled, otherwise false
     */
    public boolean isDhcpEnabled() {
        return _isDhcpEnabled;
    }

    /**
     * Get OEM id of network printer
     * @return int
     */
    public int getOem() {
        return _oem;
    }
}
