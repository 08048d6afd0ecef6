package com.obderix.sdk;

import com.obderix.sdk.internal.CCleaningInfo;
import com.obderix.sdk.internal.CLaminatorFilmInfo;
import com.obderix.sdk.internal.CLaminatorInfo;
import com.obderix.sdk.internal.CLibrary;
import com.obderix.sdk.internal.CPPrinterInfo;
import com.obderix.sdk.internal.CRibbonInfo;
import com.obderix.sdk.internal.CStatus;
import com.sun.jna.ptr.ByteByReference;
import com.sun.jna.ptr.IntByReference;

import java.util.ArrayList;

/**
 * Class to connect to an Obderix printer and communicate with it.
 *
 */
public class Connection extends AbstractConnection
{
    /**
     * Constructs a new instance of a connection to a printer in a pre-defined
     * open mode.
     */
    public Connection()
    {
        super();
    }

    /**
     * Constructs a new instance of a connection to the provided local device
     * in the default open mode.
     *
     * @param device The local printer the connection is connected to
     */
    public Connection(Device device)
    {
        super(device);
    }

    /**
     * Constructs a new instance of a connection to the provided local device
     * in the provided open mode.
     *
     * @param device The local printer the connection is connected to
     * @param mode   The mode of opening
     */
    public Connection(Device device, OpenMode mode)
    {
        super(device, mode);
    }

    /**
     * Constructs a new instance of a connection to a network printer in a
     * pre-defined open mode.
     *
     * @param netDevice The network printer the connection is connected to
     */
    public Connection(NetDevice netDevice)
    {
        super(netDevice);
    }

    /**
     * Constructs a new instance of a connection to a printer in a pre-defined
     * open mode.
     *
     * @param uri The device uri
     */
    public Connection(String uri)
    {
        super(uri);
    }

    /**
     * Constructs a new instance of a connection to a printer in a pre-defined
     * open mode.
     *
     * @param uri  The device uri
     * @param mode The mode of opening
     */
    public Connection(String uri, OpenMode mode)
    {
        super(uri, mode);
    }

    /**
     * Reserves the printer for the current session. The session will expire
     * after a given timeout and the printer will be again available to other
     * sessions. A subsequent call to reserve() will either extend this delay,
     * or, if performed after the former session expired, reserve the printer
     * for a new session.
     *
     * @return true if the printer was successfully reserved for the current
     * session (from now until SESSION_TIMEOUT) or false if it was already in
     * use by another session.
     */
    public boolean reserve()
    {
        // Waits up to Obderix.SESSION_WAIT (5000 ms) and asks for a free-type session.
        return reserve(Obderix.SESSION_WAIT);
    }

    /**
     * SESSION_TIMEOUT seconds session reservation
     *
     * @param wait time to wait in ms
     * @return status
     */
    public boolean reserve(int wait)
    {
        return reserve(Obderix.SESSION_FREE, wait);
    }

    /**
     * SESSION_TIMEOUT seconds session reservation
     *
     * @param session type requested
     * @param wait    to wait in ms
     * @return status
     */
    public boolean reserve(int session, int wait)
    {
        // A positive return is the granted session id, zero means another session holds the
        // printer, and a negative value is a library error code.
        int sid = CLibrary.INSTANCE.obderix_reserve(_context, session, wait);
        if (sid > 0) {
            _lastError = ReturnCode.OK;
            return true;
        } else {
            if (sid == 0) {
                _lastError = ReturnCode.SESSION_EBUSY;
            } else {
                _lastError = ReturnCode.fromValue(sid);
            }
            return false;
        }
    }

    /**
     * Abort the current session
     *
     * @return status
     */
    public boolean release()
    {
        // _lastError is overwritten on every call, so read getLastError() right after the call
        // that failed.
        int n = CLibrary.INSTANCE.obderix_release(_context);
        _lastError = ReturnCode.fromValue(n);
        return _lastError == ReturnCode.OK;
    }

    /**
     * Return true if the session management functions can be used.
     */
    public boolean getSessionManagement()
    {
        return CLibrary.INSTANCE.obderix_get_session_management(_context) > 0;
    }

    /**
     * Specify if the session management functions can be used.
     *
     * @param bOn If true, enable session management functions.
     */
    public void setSessionManagement(boolean bOn)
    {
        // The library result is not checked here, so _lastError is always reset to OK.
        CLibrary.INSTANCE.obderix_set_session_management(_context, bOn ? (byte) 1 : (byte) 0);
        _lastError = ReturnCode.OK;
    }

    /**
     * Returns the current error management behavior of the printing library
     */
    public ErrorManagement getErrorManagement()
    {
        IntByReference value = new IntByReference();
        // Only a negative return is an error. A code outside the enum still makes
        // ErrorManagement.fromValue return null while _lastError stays OK.
        int n = CLibrary.INSTANCE.obderix_get_error_management(_context, value);
        _lastError = ReturnCode.OK;
        if (n < 0) {
            _lastError = ReturnCode.fromValue(n);
            return null;
        } else {
            return ErrorManagement.fromValue(value.getValue());
        }
    }

    /**
     * Specifies the new error management behavior of the printing library
     */
    public boolean setErrorManagement(ErrorManagement errorManagement)
    {
        // errorManagement must be non-null. Its numeric code goes straight to the library.
        int n = CLibrary.INSTANCE.obderix_set_error_management(_context, errorManagement.getValue());
        _lastError = ReturnCode.fromValue(n);
        return _lastError == ReturnCode.OK;
    }

    /**
     * Returns detailed printer status
     *
     * @return The detailed status
     */
    public Status getStatus()
    {
        CStatus s = new CStatus();
        // Returns null on any failure, and the reason is in getLastError().
        int rc = CLibrary.INSTANCE.obderix_status(_context, s);
        _lastError = ReturnCode.fromValue(rc);
        if (_lastError == ReturnCode.OK) {
            return new Status(s);
        }
        return null;
    }

    /**
     * Enable printer detail status update for this connection
     *
     * @return Status
     */
    public boolean enableStatus()
    {
        int rc = CLibrary.INSTANCE.obderix_status_enable(_context);
        _lastError = ReturnCode.fromValue(rc);
        return _lastError == ReturnCode.OK;
    }

    /**
     * Send a raw request to update detailed printer status
     *
     * @return The detailed status
     */
    public Status sendStatusRequest()
    {
        CStatus s = new CStatus();
        int rc = CLibrary.INSTANCE.obderix_status_send_request(_context, s);
        _lastError = ReturnCode.fromValue(rc);
        if (_lastError == ReturnCode.OK) {
            return new Status(s);
        }
        return null;
    }

    /**
     * Returns the printer state
     *
     * @return The printer status
     */
    public State getState()
    {
        IntByReference majorState = new IntByReference();
        IntByReference minorState = new IntByReference();
        // Unlike the other getters, a failed read does not return null. It returns OFF /
        // PRINTER_UNKNOWN, so only getLastError() tells a real OFF state from a failure.
        int n = CLibrary.INSTANCE.obderix_get_state(_context, majorState, minorState);
        _lastError = ReturnCode.fromValue(n);
        if (_lastError == ReturnCode.OK) {
            return new State(
                State.MajorState.fromValue(majorState.getValue()),
                State.MinorState.fromValue(minorState.getValue())
            );
        }
        return new State(State.MajorState.OFF, State.MinorState.PRINTER_UNKNOWN);
    }

    /**
     * Returns the printer information
     *
     * @return The printer information
     */
    public PrinterInfo getInfo()
    {
        CPPrinterInfo cPrinterInfo = new CPPrinterInfo();
        // Returns null on failure.
        int n = CLibrary.INSTANCE.obderix_get_info(_context, cPrinterInfo);
        _lastError = ReturnCode.fromValue(n);
        if (_lastError == ReturnCode.OK) {
            return new PrinterInfo(cPrinterInfo);
        }
        return null;
    }

    /**
     * Returns the ribbon information
     *
     * @return The ribbon information
     */
    public RibbonInfo getRibbonInfo()
    {
        CRibbonInfo cRibbonInfo = new CRibbonInfo();
        // Ribbon and retransfer film use the same native struct and the same RibbonInfo wrapper.
        int n = CLibrary.INSTANCE.obderix_get_ribbon(_context, cRibbonInfo);
        _lastError = ReturnCode.fromValue(n);
        if (_lastError == ReturnCode.OK) {
            return new RibbonInfo(cRibbonInfo);
        }
        return null;
    }

    /**
     * Returns the retransfer film information.
     *
     * @return The retransfer film information
     */
    public RibbonInfo getRetransferFilmInfo()
    {
        CRibbonInfo cRibbonInfo = new CRibbonInfo();
        int n = CLibrary.INSTANCE.obderix_get_retransfer_film(_context, cRibbonInfo);
        _lastError = ReturnCode.fromValue(n);
        if (_lastError == ReturnCode.OK) {
            return new RibbonInfo(cRibbonInfo);
        }
        return null;
    }

    /**
     * Returns the printer cleaning information
     *
     * @return The cleaning information
     */
    public CleaningInfo getCleaningInfo()
    {
        CCleaningInfo cCleaningInfo = new CCleaningInfo();
        int n = CLibrary.INSTANCE.obderix_get_cleaning(_context, cCleaningInfo);
        _lastError = ReturnCode.fromValue(n);
        if (_lastError == ReturnCode.OK) {
            return new CleaningInfo(cCleaningInfo);
        }
        return null;
    }

    /**
     * A failed read returns BezelBehavior.UNKNOWN rather than null. Only a negative return counts
     * as an error.
     */
    public BezelBehavior getBezelBehavior()
    {
        IntByReference value = new IntByReference();
        int n = CLibrary.INSTANCE.obderix_bezel_get_behavior(_context, value);
        _lastError = ReturnCode.OK;
        if (n < 0) {
            _lastError = ReturnCode.fromValue(n);
            return BezelBehavior.UNKNOWN;
        } else {
            return BezelBehavior.fromValue(value.getValue());
        }
    }

    public boolean setBezelBehavior(BezelBehavior bb)
    {
        int n = CLibrary.INSTANCE.obderix_bezel_set_behavior(_context, bb.getValue());
        _lastError = ReturnCode.fromValue(n);
        return _lastError == ReturnCode.OK;
    }

    /**
     * A failed read returns 0, which looks like a real zero delay, so check getLastError().
     */
    public int getBezelDelay()
    {
        IntByReference value = new IntByReference();
        int n = CLibrary.INSTANCE.obderix_bezel_get_delay(_context, value);
        _lastError = ReturnCode.OK;
        if (n < 0) {
            _lastError = ReturnCode.fromValue(n);
            return 0;
        } else {
            return value.getValue();
        }
    }

    /**
     * The value is passed to the library unchanged, with no range check here.
     */
    public boolean setBezelDelay(int seconds)
    {
        int n = CLibrary.INSTANCE.obderix_bezel_set_delay(_context, seconds);
        _lastError = ReturnCode.fromValue(n);
        return _lastError == ReturnCode.OK;
    }

    /**
     * A failed read returns 0, the same as a real zero offset.
     */
    public int getBezelOffset()
    {
        IntByReference value = new IntByReference();
        int n = CLibrary.INSTANCE.obderix_bezel_get_offset(_context, value);
        _lastError = ReturnCode.OK;
        if (n < 0) {
            _lastError = ReturnCode.fromValue(n);
            return 0;
        } else {
            return value.getValue();
        }
    }

    /**
     * The value is passed to the library unchanged, with no range check here.
     */
    public boolean setBezelOffset(int mm)
    {
        int n = CLibrary.INSTANCE.obderix_bezel_set_offset(_context, mm);
        _lastError = ReturnCode.fromValue(n);
        return _lastError == ReturnCode.OK;
    }

    /**
     * A failed read returns Feeder.UNKNOWN. A code the enum lacks gives null from Feeder.fromValue
     * with _lastError OK.
     */
    public Feeder getFeeder()
    {
        IntByReference value = new IntByReference();
        int n = CLibrary.INSTANCE.obderix_get_feeder(_context, value);
        _lastError = ReturnCode.OK;
        if (n < 0) {
            _lastError = ReturnCode.fromValue(n);
            return Feeder.UNKNOWN;
        } else {
            return Feeder.fromValue(value.getValue());
        }
    }

    public boolean setFeeder(Feeder f)
    {
        int n = CLibrary.INSTANCE.obderix_set_feeder(_context, f.getValue());
        _lastError = ReturnCode.fromValue(n);
        return _lastError == ReturnCode.OK;
    }

    /**
     * The overloads without a timeout use Obderix.TIMEOUT, which is 30000 ms.
     */
    public boolean isLaminatorValid(LaminatorIndex index)
    {
        return isLaminatorValid(index, Obderix.TIMEOUT);
    }

    public boolean isLaminatorValid(LaminatorIndex index, int timeout)
    {
        // Any non-OK code, including a timeout, reports the laminator as not valid.
        int n = CLibrary.INSTANCE.obderix_laminator_is_validt(_context, index.getValue(), timeout);
        _lastError = ReturnCode.fromValue(n);
        return _lastError == ReturnCode.OK;
    }

    public LaminatorInfo getLaminatorInfo(LaminatorIndex index)
    {
        return getLaminatorInfo(index, Obderix.TIMEOUT);
    }

    public LaminatorInfo getLaminatorInfo(LaminatorIndex index, int timeout)
    {
        CLaminatorInfo cLaminatorInfo = new CLaminatorInfo();
        int n = CLibrary.INSTANCE.obderix_laminator_infot(_context, index.getValue(), cLaminatorInfo, timeout);
        _lastError = ReturnCode.fromValue(n);
        if (_lastError == ReturnCode.OK) {
            return new LaminatorInfo(cLaminatorInfo);
        }
        return null;
    }

    public LaminatorFilmInfo getLaminatorFilmInfo(LaminatorIndex index)
    {
        return getLaminatorFilmInfo(index, Obderix.TIMEOUT);
    }

    public LaminatorFilmInfo getLaminatorFilmInfo(LaminatorIndex index, int timeout)
    {
        CLaminatorFilmInfo cLaminatorFilmInfo = new CLaminatorFilmInfo();
        int n = CLibrary.INSTANCE.obderix_laminator_filmt(_context, index.getValue(), cLaminatorFilmInfo, timeout);
        _lastError = ReturnCode.fromValue(n);
        if (_lastError == ReturnCode.OK) {
            return new LaminatorFilmInfo(cLaminatorFilmInfo);
        }
        return null;
    }

    public boolean isParallelModeEnabled()
    {
        return isParallelModeEnabled(Obderix.TIMEOUT);
    }

    public boolean isParallelModeEnabled(int timeout)
    {
        // The value starts at 0, so a failed call that writes nothing reports disabled. The value
        // is returned even on error, so only getLastError() shows whether it is real.
        ByteByReference isEnabled = new ByteByReference((byte) 0);
        int n = CLibrary.INSTANCE.obderix_laminator_is_parallel_mode_enabledt(_context, isEnabled, timeout);
        _lastError = ReturnCode.fromValue(n);
        return isEnabled.getValue() != 0;
    }

    public boolean enableParallelMode(boolean enable)
    {
        return enableParallelMode(enable, Obderix.TIMEOUT);
    }

    public boolean enableParallelMode(boolean enable, int timeout)
    {
        int n = CLibrary.INSTANCE.obderix_laminator_enable_parallel_modet(_context, enable ? (byte) 1 : (byte) 0, timeout);
        _lastError = ReturnCode.fromValue(n);
        return _lastError == ReturnCode.OK;
    }

    public boolean setLaminatorSpeedCfg(LaminatorIndex index, CardFace face, int value)
    {
        return setLaminatorSpeedCfg(index, face, value, Obderix.TIMEOUT);
    }

    public boolean setLaminatorSpeedCfg(LaminatorIndex index, CardFace face, int value, int timeout)
    {
        int n = CLibrary.INSTANCE.obderix_laminator_set_speed_cfgt(_context, index.getValue(), face.getValue(), value, timeout);
        _lastError = ReturnCode.fromValue(n);
        return _lastError == ReturnCode.OK;
    }

    public boolean setLaminatorTempCfg(LaminatorIndex index, CardFace face, int value)
    {
        return setLaminatorTempCfg(index, face, value, Obderix.TIMEOUT);
    }

    public boolean setLaminatorTempCfg(LaminatorIndex index, CardFace face, int value, int timeout)
    {
        int n = CLibrary.INSTANCE.obderix_laminator_set_temp_cfgt(_context, index.getValue(), face.getValue(), value, timeout);
        _lastError = ReturnCode.fromValue(n);
        return _lastError == ReturnCode.OK;
    }

    public boolean setLaminatorMode(LaminatorIndex index, LaminatorMode mode)
    {
        return setLaminatorMode(index, mode, Obderix.TIMEOUT);
    }

    public boolean setLaminatorMode(LaminatorIndex index, LaminatorMode mode, int timeout)
    {
        int n = CLibrary.INSTANCE.obderix_laminator_set_modet(_context, index.getValue(), mode.getValue(), timeout);
        _lastError = ReturnCode.fromValue(n);
        return _lastError == ReturnCode.OK;
    }

    public boolean setLaminatorFirstPatch(LaminatorIndex index, boolean front)
    {
        return setLaminatorFirstPatch(index, front, Obderix.TIMEOUT);
    }

    public boolean setLaminatorFirstPatch(LaminatorIndex index, boolean front, int timeout)
    {
        int n = CLibrary.INSTANCE.obderix_laminator_set_first_patcht(_context, index.getValue(), front ? (byte) 1 : (byte) 0, timeout);
        _lastError = ReturnCode.fromValue(n);
        return _lastError == ReturnCode.OK;
    }

    /**
     * Return the printer Event
     *
     * @return ServiceEvent the printer status
     */
    public ServiceEvent getEvent()
    {
        // This is the event name buffer size in bytes, and the same value is passed to the library
        // as the limit.
        int eventNameSize = 64;
        byte[] eventNameC = new byte[eventNameSize];
        ArrayList<ServiceAction> actionArr = new ArrayList<ServiceAction>();
        int n = CLibrary.INSTANCE.obderix_service_get_printer_event(_context, eventNameC, eventNameSize);
        _lastError = ReturnCode.fromValue(n);
        // A non-negative return is the event id, which is then used to ask which actions apply to
        // that event.
        if (n >= 0) {
            for (ServiceAction action : ServiceAction.values()) {
                // NONE is never listed as an available action.
                if (action != ServiceAction.NONE) {
                    if (CLibrary.INSTANCE.obderix_service_is_action_available(n, action.getValue()) > 0) {
                        actionArr.add(action);
                    }
                }
            }

            // The bytes are decoded with the platform default charset, and the name ends at the
            // first zero byte.
            String eventName = new String(eventNameC);
            eventName = eventName.substring(0, eventName.indexOf(0));
            return new ServiceEvent(
                eventName,
                actionArr
            );
        }
        return null;
    }

    public boolean setEvent(String eventName, ServiceAction action)
    {

        // eventName and action must be non-null.
        int n = CLibrary.INSTANCE.obderix_service_set_printer_event(_context, eventName, action.getValue());
        _lastError = ReturnCode.fromValue(n);
        return _lastError == ReturnCode.OK;
    }
}
