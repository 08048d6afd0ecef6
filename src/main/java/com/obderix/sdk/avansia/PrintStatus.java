/*
 * Print progress codes returned by the native print status call; fromValue maps them back by
 * linear search and returns null for unknown codes.
 */
package com.obderix.sdk.avansia;

public enum PrintStatus {
	NONE(0x30),
	STANDBY_INSERT(0x31),
	PRINTING(0x32),
	STANDBY_EJECT(0x33);

	private final int _value;
	
	private PrintStatus(final int value) {
		_value = value;
	}
	
	public static PrintStatus fromValue(int v) {
	    for (PrintStatus cf : PrintStatus.values()) {
	      if (cf.getValue() == v) {
	        return cf;
	      }
	    }	    
	    return null;
	  }
	
	public int getValue() {
		 return _value;
	}

}
