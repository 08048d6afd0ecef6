/*
 * Avansia-specific connection whose methods each make one native call on the inherited _context
 * and record the ReturnCode in _lastError. Each reports success as true or a filled structure, and
 * failure as false or null.
 */
package com.obderix.sdk.avansia;

import com.obderix.sdk.AbstractConnection;
import com.obderix.sdk.Device;
import com.obderix.sdk.ReturnCode;
import com.obderix.sdk.internal.CLibrary;

public class Connection extends AbstractConnection {

	 public Connection() {
	    }
	 
	  public Connection(Device d) {
	    super(d);
	  }

	  public Connection(String name) {
	    super(name);
	   
	  }

	  public boolean hardwareReset( ) {

		  byte []result = new byte[2];
			int rc = CLibrary.INSTANCE.avansia_hw_reset(_context,0, result);   
			    
			// Success also overwrites _lastError, so it reflects the latest call made through this
			// class.
			_lastError = ReturnCode.fromValue(rc);

			return _lastError == ReturnCode.OK;
		}
	  public boolean pressSetButton( ) {
			int rc = CLibrary.INSTANCE.avansia_press_set_button(_context);   
			    
			_lastError = ReturnCode.fromValue(rc);

			return _lastError == ReturnCode.OK;
		}
	  /**
	   * encoder must not be null; its int code, 0x30 or 0x31, is what the native call receives.
	   */
	  public boolean moveCardIcEncoder( IcEncoder encoder) {
			int rc = CLibrary.INSTANCE.avansia_move_card_ic_encoder(_context,encoder.getValue());   
			    
			_lastError = ReturnCode.fromValue(rc);

			return _lastError == ReturnCode.OK;
		}
	  
	  public boolean notifyIcEncoder(boolean error) {
			// The flag is sent as byte 1 for true and 0 for false.
			int rc = CLibrary.INSTANCE.avansia_notify_ic_encoder(_context,(byte)(error ? 1 : 0));   
			    
			_lastError = ReturnCode.fromValue(rc);

			return _lastError == ReturnCode.OK;
		}
	  public boolean setCardSide(CardSide cardSide) {
			int rc = CLibrary.INSTANCE.avansia_set_card_side(_context,cardSide.getValue());   
			    
			_lastError = ReturnCode.fromValue(rc);

			return _lastError == ReturnCode.OK;
		}
	  public CStatus getStatus() {
		    CStatus status = new CStatus();
		    // JNA passes the structure by reference and copies the native memory back into its
		    // fields after the call returns.
		    int rc = CLibrary.INSTANCE.avansia_status(_context, status);
		    
		    _lastError = ReturnCode.fromValue(rc);

		    return (_lastError == ReturnCode.OK ? status : null);

		  }
	  public CSystemInfo getSystemInfo() {
		  CSystemInfo info  = new CSystemInfo();
		    int rc = CLibrary.INSTANCE.avansia_get_printer_system_info(_context, info);
		    
		    _lastError = ReturnCode.fromValue(rc);

		    return (_lastError == ReturnCode.OK ? info : null);

		  }
	  

}
