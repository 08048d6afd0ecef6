package com.obderix.sdk.internal;

import com.sun.jna.Callback;

/**
 * Passed to obderix_discovery_start. The native code calls invoke with a CNetDevice.
 */
public interface CDiscoveryCallback extends Callback {
    void invoke(CNetDevice device);
}
