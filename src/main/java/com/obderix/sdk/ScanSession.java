package com.obderix.sdk;

import com.obderix.sdk.internal.CLibrary;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.IntByReference;

import java.util.Arrays;

/**
 * A class to represent a scanning session on a printer connection.
 * <p>
 * Manual commands can be sent to the scanner using the
 * {@code sendCommand} method.
 */
public class ScanSession {
	/**
	 * This call needs no connection context, and a zero return from the native call counts as
	 * success.
	 */
	static public boolean setLibraryPath(final String path) {
		return CLibrary.INSTANCE.obderix_scan_set_library_path(path) == 0;
	}

	static public String getLibraryPath() {
		return CLibrary.INSTANCE.obderix_scan_get_library_path();
	}

	private Connection _connection;
	private ReturnCode _lastError;

	public ScanSession(Connection connection) {

		this._connection = connection;
		this._lastError = ReturnCode.OK;

		// The connection is stored before this check, but the exception stops construction, so no
		// instance ever holds a null connection.
		if (this._connection == null)
			throw new RuntimeException("connection argument mustn't be null.");

		// The constructor discards the boolean from init(); call getLastError() afterwards to
		// learn whether it succeeded.
		this.init();
	}

	/**
	 * Every context-using method follows the same rule. _lastError is reset to EUNDEFINED first,
	 * so a null context reports EUNDEFINED along with a false or null result.
	 */
	public boolean init() {
		Pointer context = _connection.getContext();
		_lastError = ReturnCode.EUNDEFINED;
		if (context != null) {
			int n = CLibrary.INSTANCE.obderix_scan_init(context);
			_lastError = ReturnCode.fromValue(n);
		}
		return _lastError == ReturnCode.OK;
	}
	
	public ReturnCode getLastError() {
		return _lastError;
	}

	/**
	 * Gets the current scanner option value. See ScanOption enum.
	 * @param scanOption The option to get.
	 * @return {@code Integer} the current option value. {@code null} if it
	 * fails to get the option value. See {@link ScanSession#getLastError() getLastError} for more info.
	 */
	public Integer getOption(ScanOption scanOption) {
		Pointer context = _connection.getContext();
		_lastError = ReturnCode.EUNDEFINED;
		if (context != null) {
			IntByReference optionValue = new IntByReference(0);

			int n = CLibrary.INSTANCE.obderix_scan_get_option(context, scanOption.getValue(), optionValue);
			_lastError = ReturnCode.fromValue(n);

			if (_lastError == ReturnCode.OK)
				return Integer.valueOf(optionValue.getValue());
		}

		return null;
	}

	/**
	 * Sets a scanner option value.
	 * @param scanOption The option to set.
	 * @param value The value to set.
	 * @return {@code true} if the call succeeded, {@code false} otherwise.
	 * See {@link ScanSession#getLastError() getLastError} for more info.
	 */
	public boolean setOption(ScanOption scanOption, int value) {
		Pointer context = _connection.getContext();
		_lastError = ReturnCode.EUNDEFINED;
		if (context != null) {
			int n = CLibrary.INSTANCE.obderix_scan_set_option(context, scanOption.getValue(), value);
			_lastError = ReturnCode.fromValue(n);
		}
		return _lastError == ReturnCode.OK;
	}

	/**
	 * Replies are read into a 1024-byte buffer.
	 */
	public String sendCommand(String cmd) {
		return this.sendCommand(cmd, 1024);
	}

	public String sendCommand(String cmd, int replyMaxSize) {
		// getBytes() here and new String below both use the platform default charset, so command
		// and reply text are encoded and decoded the same way.
		byte[] inBytes = cmd.getBytes();

		byte[] outBytes = sendCommand(inBytes, replyMaxSize);

		if (outBytes != null)
			return new String(outBytes, 0, outBytes.length);

		return null;
	}

	public byte[] sendCommand(byte[] cmd, int replyMaxSize) {

		Pointer context = _connection.getContext();
		_lastError = ReturnCode.EUNDEFINED;
		if (context != null) {
			byte[] pchReply = new byte[replyMaxSize];

			int n = CLibrary.INSTANCE.obderix_scan_command(context, cmd, cmd.length, pchReply, replyMaxSize);
			_lastError = ReturnCode.fromValue(n);

			// A positive n is taken as the reply length and only the first n bytes are returned.
			// Zero or a negative n gives null.
			if (n > 0)
				return Arrays.copyOfRange(pchReply, 0, n);
		}

		return null;
	}
	
	
	public boolean acquire() {
		Pointer context = _connection.getContext();
		_lastError = ReturnCode.EUNDEFINED;
		if (context != null) {
			int n = CLibrary.INSTANCE.obderix_scan_acquire(context);
			_lastError = ReturnCode.fromValue(n);
		}
		return _lastError == ReturnCode.OK;
	}

	public byte[] getImage(ScanImage scanImage) {
		Pointer context = _connection.getContext();
		_lastError = ReturnCode.EUNDEFINED;
		if (context != null) {
			IntByReference inOutNbBytesBuffer = new IntByReference(0);
			
			// First call with a null buffer queries the required size
			int n = CLibrary.INSTANCE.obderix_scan_get_image(context, scanImage.getValue(), null, inOutNbBytesBuffer);
			
			// The size query's own return code is never stored in _lastError, so a non-zero result
			// here leaves getLastError() at EUNDEFINED.
			if (n == 0) {
				// The queried size sets the buffer length, e.g. 1000 bytes gives a 1000-byte
				// array. The same reference is passed again as the in/out length.
				byte[] imgBuffer = new byte[inOutNbBytesBuffer.getValue()];
				int o = CLibrary.INSTANCE.obderix_scan_get_image(context, scanImage.getValue(), imgBuffer, inOutNbBytesBuffer);
				_lastError = ReturnCode.fromValue(o);
				
				if (_lastError == ReturnCode.OK)
					return imgBuffer;
			}
		}

		return null;
		
	}
	
	public boolean saveImage(ScanImage scanImage, String pathTo) {
		Pointer context = _connection.getContext();
		_lastError = ReturnCode.EUNDEFINED;
		if (context != null) {
			int n = CLibrary.INSTANCE.obderix_scan_save_image(context, scanImage.getValue(), pathTo);

			_lastError = ReturnCode.fromValue(n);
			if (_lastError == ReturnCode.OK)
				return true;
		}
		
		return false;
		
	}
	
	
	/** Updates the firmware. <br>
	 *
	 * @param fwPath The firmware file name. */
	public boolean firmwareUpdate(String fwPath) {
		Pointer context = _connection.getContext();
		_lastError = ReturnCode.EUNDEFINED;
		if (context != null) {
			int n = CLibrary.INSTANCE.obderix_scan_firmware_update(context, fwPath);
			_lastError = ReturnCode.fromValue(n);
		}
		return _lastError == ReturnCode.OK;
	}

}
