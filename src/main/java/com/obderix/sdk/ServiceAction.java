/*
 * Maps service actions to the codes 0, 1, 2 and 4. fromValue returns null for any other code,
 * including combined values such as 3.
 */
package com.obderix.sdk;

public enum ServiceAction {
	NONE  (0x0),			//none.
	OK    (0x1),			//ok.
	RETRY (0x2),			//retry.
	CANCEL(0x4)			//cancel.
	;
	
	private final int _value;
	private ServiceAction(final int v){_value = v;}
	static public ServiceAction fromValue(final int v){
		for(ServiceAction vc : ServiceAction.values()){
			if(vc.getValue() == v){ return vc; }
		}
		return null;
	}
	
	public int getValue(){ return _value; }
}
