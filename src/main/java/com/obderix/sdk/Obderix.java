package com.obderix.sdk;

import com.obderix.sdk.internal.CDevice;
import com.obderix.sdk.internal.CLibrary;
import com.sun.jna.ptr.PointerByReference;

/**
 * Helper class
 *
 */
public class Obderix
{
    /**
     * The default timeout in milliseconds for overloads that take no timeout, so 30000 ms is 30 s.
     */
    public static final int    TIMEOUT         = 30000; // 30s
    /**
     * Given in milliseconds: 300000 ms is 5 minutes.
     */
    public static final int    PRINT_TIMEOUT   = 300000; // 300s
    /**
     * Session id used to request a free session
     */
    public static final    int SESSION_FREE    = 0;         /*< Free type session */
    /**
     * Session id used to request a management session (mandatory if management functions are used)
     */
    public static final    int SESSION_MANAGE  = 1;         /*< Management type session (used for device access) */
    /**
     * Session id used to request a printing session
     */
    public static final    int SESSION_PRINT   = 2;     /*!< Job printing session */
    /**
     * Session id used to request an UI type session (mandatory to change the driver UI behavior)
     */
    public static final    int SESSION_UI      = 3;        /*< UI type session (used to change UI behaviors) */
    /**
     * Given in milliseconds.
     */
    public static final    int SESSION_WAIT    = 5000;    /*!< Default maximal time to wait printer for a session */
    /**
     * Given in seconds, unlike the other constants here.
     */
    public static final    int SESSION_TIMEOUT = 45; /*!< Default session validity duration */

    /**
     * Returns the current version of the SDK.
     */
    public static String getVersion()
    {
        return CLibrary.INSTANCE.obderix_version();
    }

    /**
     * Sets the current level of verbosity of SDK logs
     */
    public static void setLogLevel(LogLevel level)
    {
        CLibrary.INSTANCE.obderix_log_set_level(level.getValue());
    }

    /**
     * Sets the directory where the SDK log files will be written
     */
    public static void setLogPath(String path)
    {
        CLibrary.INSTANCE.obderix_log_set_path(path);
    }

    /**
     * Enables or disables the redirection of log messages to console
     */
    public static void setConsoleOutput(boolean on)
    {
        CLibrary.INSTANCE.obderix_log_set_console((on) ? (byte) 1 : (byte) 0);
    }

    /*
     *  Discovery of devices
     */

    /**
     * Creates and populates a list of all detected printers (local and network)
     */
    public static Device[] getDevices()
    {
        PointerByReference pointer = new PointerByReference();
        // The return value is the device count. A count of zero or less leaves result null, not an
        // empty array.
        int n = CLibrary.INSTANCE.obderix_get_devices(pointer, 0);
        Device[] result = null;
        if (n > 0) {
            // toArray maps the n contiguous native structs that start at the returned pointer.
            CDevice       device  = new CDevice(pointer.getValue());
            CDevice[]     devices = (CDevice[]) device.toArray(n);
            result = new Device[n];
            for (int i = 0; i < n; i++) {
                // read() copies native memory into the Java fields before Device copies them out.
                devices[i].read();
                result[i] = new Device(devices[i]);
            }
        }
        // The native list is freed on every path, including when n <= 0. By then the Device
        // objects hold only copied values.
        CLibrary.INSTANCE.obderix_free_devices(pointer.getValue());
        return result;
    }
}
