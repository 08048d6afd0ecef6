/*
 * Holds an event name and its action list in public fields; the constructor stores both references
 * as given.
 */
package com.obderix.sdk;

public class ServiceEvent {
	public String eventName;
	public java.util.ArrayList<ServiceAction> eventActions;
	
	public ServiceEvent(String eventName, java.util.ArrayList<ServiceAction> eventActions){
		this.eventName = eventName;
		this.eventActions = eventActions;
	}
}
