/*
 * Maps ribbon kinds to fixed integer codes and back: getValue returns a constant's code, and
 * fromValue scans every constant for a matching code. It returns null when nothing matches, so
 * UNKNOWN comes back only for -1.
 */
package com.obderix.sdk;

public enum RibbonType {
	UNKNOWN(-1),
	YMCKO(0x00),
	YMCKOS(0x03),
	YMCKOS13(0x05),
	YMCKOK(0x04),
	YMCKOKS13(0x09),
	YMCKOKOS(0x0A),
	YMCKOO(0x0D),
	KO(0x01),
	KBLACK(0x64),
	KWHITE(0x69),
	KRED(0x67),
	KGREEN(0x66),
	KBLUE(0x65),
	KSCRATCH(0x6C),
	KMETALSILVER(0x6B),
	KMETALGOLD(0x6A),
	KSIGNATURE(0x72),
	KWAX(0x70),
	KPREMIUM(0x73),
	KRMS(0x74),
	HOLO(0x5B),
	SOKO(0x0C),
	
	YMCFK(0x3EA),
	YMCK(0x3E8),
	YMCKS(0x41A),
	YMCKH(0x3EB),
	YMCKI(0x3EC),
	YMCKK(0x3E9),
	YMCKKS(0x41B),
	YMCKKI(0x3ED),
	KBLACK_R(0x44C),
	
	CLEAR(0x7D0),
	;
	
	private final int _value;
	private RibbonType(final int v){_value = v;}

	static public RibbonType fromValue(final int v){
		for(RibbonType rt : RibbonType.values()){
			if(rt.getValue() == v)
				return rt;
		}
		return null;
	}

	public int getValue(){ return _value; }
}
