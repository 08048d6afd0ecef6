package com.obderix.sdk;

import com.obderix.sdk.internal.CDiscoveryCallback;
import com.obderix.sdk.internal.CLibrary;
import com.obderix.sdk.internal.CNetDevice;
import com.sun.jna.Pointer;

public class Discovery
{
    /*
     *  CDiscoveryCallback bridging
     */
    private static class DiscoveryCallbackBridge implements CDiscoveryCallback
    {
        DiscoveryCallback callback = null;

        /**
         * A null callback is allowed, and found devices are then ignored.
         */
        public DiscoveryCallbackBridge(DiscoveryCallback callback)
        {
            this.callback = callback;
        }

        @Override
        public void invoke(CNetDevice cNetDevice)
        {
            if (callback != null) {
                // Each native record is converted to a NetDevice before the Java callback sees it.
                NetDevice netDevice = new NetDevice(cNetDevice);
                callback.invoke(netDevice);
            }
        }
    }

    /*
    *  Discovery callback interface
    */
    public interface DiscoveryCallback
    {
        void invoke(NetDevice netDevice);
    }

    /*
     *  The bridge handed to the library, held here so the garbage collector can't free it while
     *  the search may still call it
     */
    private static DiscoveryCallbackBridge cbBridge = null;

    /**
     * Starts an asynchronous search for network printers. Found printers will be notified through cb.
     *
     * @return 0 on success, error code otherwise
     */
    public static int startDeviceDiscovery(DiscoveryCallback cb)
    {
        cbBridge = new DiscoveryCallbackBridge(cb);
        // The native return code is passed back unchanged, with 0 meaning success.
        return CLibrary.INSTANCE.obderix_discovery_start(cbBridge, Pointer.NULL);
    }

    /**
     * Stops an already started network printer search.
     */
    public static void stopDeviceDiscovery()
    {
        CLibrary.INSTANCE.obderix_discovery_stop();
    }
}
