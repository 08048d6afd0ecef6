/*
 * IC encoder codes passed as ints by Connection.moveCardIcEncoder; fromValue searches every
 * constant and returns null when none matches.
 */
package com.obderix.sdk.avansia;

public enum IcEncoder {
	SMART(0x30),
	CTLESS(0x31);
	
	private final int _value;
	
	private IcEncoder(final int value) {
		_value = value;
	}
	
	public static IcEncoder fromValue(int v) {
	    for (IcEncoder cf : IcEncoder.values()) {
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
