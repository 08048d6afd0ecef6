/*
 * Adds two native calls on the connection's context. waitForPrintingDone returns the ReturnCode
 * itself, and getPrintStatus gives null for any code outside 0x30 to 0x33.
 */
package com.obderix.sdk.avansia;

import com.obderix.sdk.ReturnCode;
import com.obderix.sdk.internal.CLibrary;

public class PrintSession  extends com.obderix.sdk.PrintSession{

	public PrintSession( Connection c) {
		super(c);
	}
	
	 public ReturnCode waitForPrintingDone() {
		    
		    return ReturnCode.fromValue(CLibrary.INSTANCE.avansia_wait_for_printing_done(_connection.getContext()));
		    
		  }
	 public PrintStatus getPrintStatus( ) {
			return PrintStatus.fromValue(CLibrary.INSTANCE.avansia_print_status(_connection.getContext()));
			
			
		}

}
