package com.obderix.sdk;

import com.obderix.sdk.internal.CDevice;
import com.sun.jna.Native;

/**
 * Class for Obderix device (local and network).
 *
 */
public class Device
{
    private              String  _id;
    private              String  _name;
    private              String  _displayName;
    private              String  _uri;
    private              Mark    _mark;
    private              Model   _model;
    private              boolean _isSupervised;
    private              boolean _isOnline;
    private              String  _driverVersion;

    /**
     * Constructs a new instance of the discovered device
     */
    public Device(CDevice cDevice)
    {
        // Every field is copied out of the native struct here, so a Device stays usable after
        // Obderix.getDevices() frees the native list.
        _id = Native.toString(cDevice.id);
        _name = Native.toString(cDevice.name);
        _displayName = Native.toString(cDevice.displayName);
        _uri = Native.toString(cDevice.uri);
        _mark = Mark.fromValue(cDevice.mark);
        _model = Model.fromValue(cDevice.model);
        // Only a positive flag counts as true, so zero or a negative value both read as false.
        _isSupervised = cDevice.isSupervised > 0;
        _isOnline = cDevice.isOnline > 0;
        _driverVersion = Native.toString(cDevice.driverVersion);
    }

    /**
     * @return The device identifier
     */
    public String getId()
    {
        return _id;
    }

    /**
     * @return The device name
     */
    public String getName()
    {
        return _name;
    }

    /**
     * @return The device display name
     */
    public String getDisplayName()
    {
        return _displayName;
    }

    /**
     * @return The device URI
     */
    public String getUri()
    {
        return _uri;
    }

    /**
     * @return The device manufacturer
     */
    public Mark getMark()
    {
        return _mark;
    }

    /**
     * @return The device model
     */
    public Model getModel()
    {
        return _model;
    }

    /**
     * @return True if the device is under supervision; False otherwise
     */
    public boolean isSupervised()
    {
        return _isSupervised;
    }

    /**
     * @return True if the device is online; False otherwise
     */
    public boolean isOnline()
    {
        return _isOnline;
    }

    /**
     * @return The device driver version
     */
    public String getDriverVersion()
    {
        return _driverVersion;
    }
}
