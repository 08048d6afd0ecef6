package com.obderix.sdk;

public enum ScanOption {
	WIDTH(0x0),	// scan region width
	HEIGHT(0x1),	// scan region height
	DPI(0x2),	// scan image resolution
	CARD_OFFSET(0x3),	// card offset
	CARD_LENGTH(0x4),	// card length
	CARD_SPEED(0x5),
	;
	
	private final int _value;
	private ScanOption(final int v){_value = v;}
	/**
	 * Values 0 to 5 map to constants; any other value yields null.
	 */
	static public ScanOption fromValue(final int v){
		for(ScanOption so : ScanOption.values()){
			if(so.getValue() == v){ return so; }
		}
		return null;
	}
	
	public int getValue(){ return _value; }
}
