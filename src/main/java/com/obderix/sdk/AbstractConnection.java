package com.obderix.sdk;

import com.obderix.sdk.internal.CLibrary;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.ByteByReference;
import com.sun.jna.ptr.IntByReference;

import java.util.Arrays;

/**
 * Interface to communicate with the Obderix devices.
 */
public abstract class AbstractConnection {

	/** Default timeout for methods which takes a time to execute. */
	static final int DEFAULT_TIMEOUT = 30000;

	/** Default wait timeout. */
	static final int DEFAULT_WAIT_TIMEOUT = 5000;

	/** Native device context. */
	protected Pointer _context;

	/** The last error that occurred. Should be OK if everything was fine. */
	protected ReturnCode _lastError;

	/** Default connection constructor. */
	protected AbstractConnection() {
		// A NULL context means no connection is held; open(String, OpenMode) only opens when it
		// finds NULL here.
		_context = Pointer.NULL;
		_lastError = ReturnCode.OK;
	}

	protected AbstractConnection(Device device) {
		_context = Pointer.NULL;
		_lastError = ReturnCode.OK;
		// A failed open does not throw, so the object can exist with a NULL context and callers
		// must check it themselves.
		open(device);
	}

	protected AbstractConnection(Device device, OpenMode mode) {
		_context = Pointer.NULL;
		_lastError = ReturnCode.OK;
		open(device, mode);
	}

	protected AbstractConnection(NetDevice device) {
		_context = Pointer.NULL;
		_lastError = ReturnCode.OK;
		open(device);
	}

	protected AbstractConnection(String name) {
		_context = Pointer.NULL;
		_lastError = ReturnCode.OK;
		open(name);
	}

	protected AbstractConnection(String name, OpenMode mode) {
		_context = Pointer.NULL;
		_lastError = ReturnCode.OK;
		open(name, mode);
	}

	/**
	 * This destructor is executed when the instance is garbage collected. In a
	 * perfect world it will never be executed if the application closes the
	 * connection itself, but in case it did not do it, it is executed here, so
	 * we still free the resources.
	 */
	@Override
	protected void finalize() throws Throwable {
		// close() frees only a non-NULL context and then sets it to NULL, so after an explicit
		// close this call does not free the native context a second time.
		close();
		super.finalize();
	}

	public Pointer getContext() {
		return _context;
	}

	/**
	 * Returns the last error the connection encountered.
	 *
	 * @return Return OK if nothing went wrong.
	 */
	public ReturnCode getLastError() {
		return _lastError;
	}

	/**
	 * Sets the last error the connection encountered.
	 */
	public void setLastError(ReturnCode error) {
		this._lastError = error;
	}

	/**
	 * Opens a connection with the Obderix search via the system.
	 * 
	 * @param device
	 *            Name of the device.
	 * @return True if the connection was successful. False otherwise.
	 * @see Connection#open(String)
	 */
	public boolean open(Device device) {
		// A null device returns false without calling the native library and without changing
		// _lastError.
		if (device != null)
			return open(device.getName(), OpenMode.AUTO);
		return false;
	}

	/**
	 * Opens a connection with the Obderix search via the system, using the
	 * given open mode.
	 * 
	 * @param device
	 *            Name of the device.
	 * @param openType
	 *            Open mode.
	 * @return True if the connection was successful. False otherwise.
	 * @see Connection#open(String)
	 */
	public boolean open(Device device, OpenMode openType) {
		if (device != null)
			return open(device.getName(), openType);
		return false;
	}

	/**
	 * Opens a connection with the Obderix printer at the specified ip.
	 * 
	 * @param device
	 *            Net Device search via the Obderix SDK
	 * @return True if the connection was successful. False otherwise.
	 */
	public boolean open(NetDevice device) {
		if (device != null) {
			String socketAddr = "socket://" + device.getIp() + "?type=obderix";
			return open(socketAddr);
		}
		return false;
	}

	/**
	 * Opens a connection with the given printer.
	 * 
	 * @param name
	 *            Name of the device.
	 * @return True if the connection was successful. False otherwise.
	 * @see Connection#open(Device)
	 */
	public boolean open(String name) {
		return open(name, OpenMode.AUTO);
	}

	/**
	 * This method opens a device connection with the given open mode. Does
	 * nothing if a connection is already open.
	 * 
	 * @param name
	 *            Name of one of the devices.
	 * @param mode
	 *            Open mode.
	 * @return True if the connection was successful. False otherwise.
	 */
	public boolean open(String name, OpenMode mode) {
		// Opening only happens without a held context: a second open returns false, keeps the
		// existing connection and leaves _lastError unchanged.
		if (_context == Pointer.NULL) {
			_context = CLibrary.INSTANCE.obderix_open_with_mode(name, mode.getValue());
			// The native call returns NULL on failure, which leaves the connection closed.
			return _context != Pointer.NULL;
		} else {
			return false;
		}
	}

	/**
	 * Return the open mode of the connection.
	 * 
	 * @return Open mode. Null if the method call was unsuccessful.
	 */
	public OpenMode getOpenMode() {
		final IntByReference value = new IntByReference();
		int rc = CLibrary.INSTANCE.obderix_get_open_mode(_context, value);
		// _lastError is cleared before the result is checked, so a successful query wipes an
		// earlier error; only a negative rc counts as failure.
		_lastError = ReturnCode.OK;
		if (rc < 0) {
			_lastError = ReturnCode.fromValue(rc);
			return null;
		} else {
			return OpenMode.fromValue(value.getValue());
		}
	}

	/**
	 * Returns true if a native context is held.
	 * 
	 * @return True if the connection is open.
	 */
	@Deprecated
	public boolean isOpen() {
		// This only tests whether a native context is held, not whether the device still answers.
		return _context != Pointer.NULL;
	}

	/**
	 * Closes an opened connection.
	 * 
	 * @see Connection#close()
	 */
	public void close() {
		if (isOpen()) {
			CLibrary.INSTANCE.obderix_close(_context);
			_context = Pointer.NULL;
		}
		// The error is reset even when nothing was open.
		_lastError = ReturnCode.OK;
	}

	/**
	 * Reads data from the connection to the device.
	 * 
	 * @return Data. Null if the last method call was unsuccessful.
	 */
	public byte[] read() {
		// Reads at most 1024 bytes, waiting up to DEFAULT_TIMEOUT (30000).
		return read(1024);
	}

	/**
	 * Reads data from the connection to the device.
	 * 
	 * @param size
	 *            Size to read.
	 * @return Data. Null if the last method call was unsuccessful.
	 * @see #write(byte[], int)
	 */
	public byte[] read(int size) {
		return read(size, DEFAULT_TIMEOUT);
	}

	/**
	 * Reads data from the connection to the device.
	 * 
	 * @param size
	 *            Size to read.
	 * @param timeout
	 *            Timeout to wait for response.
	 * @return Data. Null if the last method call was unsuccessful.
	 * @see #write(byte[], int)
	 */
	public byte[] read(int size, int timeout) {
		// The buffer holds up to size bytes and rc is the count actually read. For example, size
		// 1024 and rc 12 give a 12-byte array.
		final byte[] data = new byte[size];
		final int rc = CLibrary.INSTANCE.obderix_readt(_context, data, size, timeout);
		// An rc of 0 or below yields null, with _lastError taken from that rc.
		if (rc > 0) {
			final byte[] returnData = new byte[rc];
			System.arraycopy(data, 0, returnData, 0, rc);
			_lastError = ReturnCode.OK;
			return returnData;
		} else {
			_lastError = ReturnCode.fromValue(rc);
			return null;
		}
	}

	/**
	 * Writes data on the connection to the device.
	 * 
	 * @param data
	 *            Data to write.
	 * @param timeout
	 *            Timeout to wait for response.
	 * @return True if the method call was successful. False otherwise.
	 * @see #read()
	 * @see #read(int)
	 * @see #read(int, int)
	 */
	public boolean write(byte[] data, int timeout) {
		// A null data array throws NullPointerException here. Only a positive rc counts as
		// success, so zero bytes written is a failure.
		final int rc = CLibrary.INSTANCE.obderix_writet(_context, data, data.length, timeout);
		if (rc > 0) {
			_lastError = ReturnCode.OK;
			return true;
		} else {
			_lastError = ReturnCode.fromValue(rc);
			return false;
		}
	}

	/**
	 * Sends command in OBDERIX language to a device, encoded with the platform
	 * default charset.
	 * 
	 * @param command
	 *            Command to send to the device.
	 * @return The result of the command.
	 * @see #sendCommand(String, int)
	 * @see #sendCommand(String, int, int)
	 */
	public String sendCommand(String command) {
		return sendCommand(command, 1024, DEFAULT_TIMEOUT);
	}

	/**
	 * Sends command in OBDERIX language to a device, encoded with the platform
	 * default charset.
	 * 
	 * @param command
	 *            Command to send to the device.
	 * @param size
	 *            Size expected.
	 * @return The result of the command.
	 * @see #sendCommand(String)
	 * @see #sendCommand(String, int, int)
	 */
	public String sendCommand(String command, int size) {
		return sendCommand(command, size, DEFAULT_TIMEOUT);
	}

	/**
	 * Sends command in OBDERIX language to a device, encoded with the platform
	 * default charset.
	 * 
	 * @param command
	 *            Command to send to the device.
	 * @param size
	 *            Size expected.
	 * @param timeout
	 *            Timeout to wait for response.
	 * @return The result of the command.
	 * @see #sendCommand(String)
	 * @see #sendCommand(String, int)
	 */
	public String sendCommand(String command, int size, int timeout) {
		// Both the command and the reply use the platform default charset, so the two can differ
		// between machines but always agree on one machine.
		final byte[] data = command.getBytes();
		final byte[] response = sendCommand(data, size, timeout);
		if (response != null)
			return new String(response, 0, response.length);
		return null;
	}

	/**
	 * Sends raw command bytes in OBDERIX language to a device.
	 * 
	 * @param command
	 *            Command to send to the device.
	 * @param size
	 *            Size expected.
	 * @param timeout
	 *            Timeout to wait for response.
	 * @return The result of the command.
	 */
	public byte[] sendCommand(byte[] command, int size, int timeout) {
		byte[] response = new byte[size];
		int rc = CLibrary.INSTANCE.obderix_commandt(_context, command, command.length, response, response.length,
				timeout);
		// Unlike read and write, _lastError takes the raw rc even when rc is a positive byte
		// count.
		_lastError = ReturnCode.fromValue(rc);
		if (rc > 0) {
			// Only the rc bytes actually received are returned. For example, size 1024 and rc 5
			// give 5 bytes.
			return Arrays.copyOfRange(response, 0, rc);
		} else {
			return null;
		}
	}

	/**
	 * Returns the current input tray.
	 * 
	 * @return Input tray.
	 * @see Connection#setInputTray(com.obderix.sdk.InputTray)
	 */
	public InputTray getInputTray() {
		final IntByReference value = new IntByReference();
		int rc = CLibrary.INSTANCE.obderix_get_input_tray(_context, value);
		// Same pattern as getOpenMode: the error is cleared first and only a negative rc is
		// treated as failure.
		_lastError = ReturnCode.OK;
		if (rc < 0) {
			_lastError = ReturnCode.fromValue(rc);
			return null;
		} else {
			return InputTray.fromValue(value.getValue());
		}
	}

	/**
	 * Sets the current input tray.
	 * 
	 * @param value
	 *            Input tray.
	 * @return True if the operation was successful. False otherwise.
	 * @see Connection#getInputTray()
	 */
	public boolean setInputTray(InputTray value) {
		// A null tray throws NullPointerException before the native call.
		final int rc = CLibrary.INSTANCE.obderix_set_input_tray(_context, value.getValue());
		_lastError = ReturnCode.fromValue(rc);
		// Success means rc maps exactly to ReturnCode.OK, unlike the getters, which accept any
		// non-negative rc.
		return _lastError == ReturnCode.OK;
	}

	/**
	 * Returns the current output tray.
	 * 
	 * @return Output tray.
	 * @see Connection#setOutputTray(com.obderix.sdk.OutputTray)
	 */
	public OutputTray getOutputTray() {
		final IntByReference value = new IntByReference();
		int rc = CLibrary.INSTANCE.obderix_get_output_tray(_context, value);
		_lastError = ReturnCode.OK;
		if (rc < 0) {
			_lastError = ReturnCode.fromValue(rc);
			return null;
		} else {
			return OutputTray.fromValue(value.getValue());
		}
	}

	/**
	 * Sets the current output tray.
	 * 
	 * @param value
	 *            Output tray.
	 * @return True if the operation was successful. False otherwise.
	 * @see Connection#getOutputTray()
	 */
	public boolean setOutputTray(OutputTray value) {
		final int rc = CLibrary.INSTANCE.obderix_set_output_tray(_context, value.getValue());
		_lastError = ReturnCode.fromValue(rc);
		return _lastError == ReturnCode.OK;
	}

	/**
	 * Returns the current error tray.
	 * 
	 * @return Error tray.
	 * @see Connection#setErrorTray(com.obderix.sdk.OutputTray)
	 */
	public OutputTray getErrorTray() {
		final IntByReference value = new IntByReference();
		int rc = CLibrary.INSTANCE.obderix_get_error_tray(_context, value);
		_lastError = ReturnCode.OK;
		if (rc < 0) {
			_lastError = ReturnCode.fromValue(rc);
			return null;
		} else {
			return OutputTray.fromValue(value.getValue());
		}
	}

	/**
	 * Sets the current error tray.
	 * 
	 * @param value
	 *            Output tray.
	 * @return True if the operation was successful. False otherwise.
	 * @see Connection#getErrorTray()
	 */
	public boolean setErrorTray(OutputTray value) {
		final int rc = CLibrary.INSTANCE.obderix_set_error_tray(_context, value.getValue());
		_lastError = ReturnCode.fromValue(rc);
		return _lastError == ReturnCode.OK;
	}

	/**
	 * Grabs the card and set it on a specific position.
	 * 
	 * @param pos
	 *            Position of the card.
	 * @return True if the operation was successful. False otherwise.
	 */
	public boolean setCardPos(CardPos pos) {
		// A null position throws NullPointerException before the native call.
		final int rc = CLibrary.INSTANCE.obderix_set_card_pos(_context, pos.getValue());
		_lastError = ReturnCode.fromValue(rc);
		return _lastError == ReturnCode.OK;
	}

	/**
	 * Insert card.
	 * 
	 * @return true if the method call was successful. False otherwise.
	 */
	public boolean insertCard() {
		final int rc = CLibrary.INSTANCE.obderix_insert(_context);
		_lastError = ReturnCode.fromValue(rc);
		return _lastError == ReturnCode.OK;
	}

	/**
	 * Eject card.
	 * 
	 * @return true if the method call was successful. False otherwise.
	 */
	public boolean ejectCard() {
		final int rc = CLibrary.INSTANCE.obderix_eject(_context);
		_lastError = ReturnCode.fromValue(rc);
		return _lastError == ReturnCode.OK;
	}

	/**
	 * Reject card.
	 * 
	 * @return true if the method call was successful. False otherwise.
	 */
	public boolean rejectCard() {
		final int rc = CLibrary.INSTANCE.obderix_reject(_context);
		_lastError = ReturnCode.fromValue(rc);
		return _lastError == ReturnCode.OK;
	}

	/**
	 * Starts the firmware update of the device.
	 * 
	 * @param filename
	 *            File containing the firmware.
	 * @return True if the method call was successful. False otherwise.
	 * @see #firmwareUpdate(byte[])
	 * @see #firmwareUpdate(String, int)
	 */
	public boolean firmwareUpdate(String filename) {
		// Passes 0 as the timeout rather than DEFAULT_TIMEOUT.
		return firmwareUpdate(filename, 0);
	}

	/**
	 * Starts the firmware update of the device.
	 * 
	 * @param filename
	 *            File containing the firmware.
	 * @param timeout
	 *            Timeout to wait for response.
	 * @return True if the method call was successful. False otherwise.
	 * @see #firmwareUpdate(byte[])
	 * @see #firmwareUpdate(String)
	 */
	public boolean firmwareUpdate(String filename, int timeout) {
		final int rc = CLibrary.INSTANCE.obderix_firmware_updatet(_context, filename, timeout);
		_lastError = ReturnCode.fromValue(rc);
		return _lastError == ReturnCode.OK;
	}

	/**
	 * Starts the firmware update of the device.
	 * 
	 * @param data
	 *            Firmware data.
	 * @return True if the method call was successful. False otherwise.
	 * @see #firmwareUpdate(String)
	 * @see #firmwareUpdate(byte[], int)
	 */
	public boolean firmwareUpdate(byte[] data) {
		return firmwareUpdate(data, 0);
	}

	/**
	 * Starts the firmware update of the device.
	 * 
	 * @param data
	 *            Firmware data.
	 * @param timeout
	 *            Timeout to wait for response.
	 * @return True if the method call was successful. False otherwise.
	 * @see #firmwareUpdate(String)
	 * @see #firmwareUpdate(String, int)
	 */
	public boolean firmwareUpdate(byte[] data, int timeout) {
		// A null array throws NullPointerException before the native call.
		final int rc = CLibrary.INSTANCE.obderix_firmware_updatebt(_context, data, data.length, timeout);
		_lastError = ReturnCode.fromValue(rc);
		return _lastError == ReturnCode.OK;
	}

	/**
	 * Resets the printer.
	 * 
	 * @return True if the method call was successful. False otherwise.
	 */
	public boolean reset() {
		// Passes 0 as the timeout.
		return reset(0);
	}

	/**
	 * Resets the printer.
	 * 
	 * @param bTimeout
	 *            Timeout in seconds.
	 * @return True if the method call was successful. False otherwise.
	 */
	public boolean reset(int bTimeout) {
		ByteByReference data = new ByteByReference();
		int rc = CLibrary.INSTANCE.obderix_reset(_context, bTimeout, data);
		_lastError = ReturnCode.fromValue(rc);
		return _lastError == ReturnCode.OK;
	}

}
