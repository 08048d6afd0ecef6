/*
 * Card side codes sent as ints by Connection.setCardSide; fromValue scans all constants and
 * returns null for any unmatched code, such as 0x33.
 */
package com.obderix.sdk.avansia;

public enum CardSide {
	DEFAULT(0x30),
	FRONT_SIDE_UP(0x31),
	FRONT_SIDE_DOWN(0x32);
	
	private final int _value;
	
	private CardSide(final int value) {
		_value = value;
	}
	
	public static CardSide fromValue(int v) {
	    for (CardSide cf : CardSide.values()) {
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
