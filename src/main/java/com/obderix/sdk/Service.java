package com.obderix.sdk;

import com.obderix.sdk.internal.CLibrary;

/**
 * The class {@code Service} provides a set of methods to manage the service.
 */
public class Service {
	
	/**
	 * Selects the service to connect to.
	 * <p>
	 * To force the use of a specific service, use the function {@link Service#select(Model, String)
	 * select(Model printerModel, String serviceUrl)}.
	 * 
	 * @param printerModel the printer model (see {@link Model}).
	 * @return {@code true} if service could be selected, {@code false}
	 * otherwise.
	 */
	static public boolean select(Model printerModel){
		// Any positive native return counts as success here, unlike ScanSession, where only zero
		// means OK.
		return CLibrary.INSTANCE.obderix_service_select(printerModel.getValue()) > 0;
	}
	
	/**
	 * Selects the service to connect to, using the given url.
	 * 
	 * @param printerModel the printer model (see {@link Model}).
	 * @param serviceUrl selected service url.
	 * @return {@code true} if service could be selected, {@code false}
	 * otherwise.
	 */
	static public boolean select(Model printerModel, String serviceUrl){
		// Same as select(Model), but the service URL is passed through unchanged. printerModel
		// must be non-null because getValue() is called on it.
		return CLibrary.INSTANCE.obderix_service_select_with_url(printerModel.getValue(), serviceUrl) > 0;
	}
	
	
	/**
	 * Starts the service.
	 * 
	 * @return {@code true} if the launched service could be queried,
	 * {@code false} otherwise.
	 */
	static public boolean start(){
		return CLibrary.INSTANCE.obderix_service_start() > 0;
	}
	
	/**
	 * Stops the service.
	 * 
	 * @return {@code true} if the launched service could be stopped,
	 * {@code false} otherwise.
	 */
	static public boolean stop(){
		return CLibrary.INSTANCE.obderix_service_stop() > 0;
	}
	
	/**
	 * Restarts the service.
	 * 
	 * @return {@code true} if the launched service could be queried,
	 * {@code false} otherwise.
	 */
	static public boolean restart(){
		return CLibrary.INSTANCE.obderix_service_restart() > 0;
	}
	
	/**
	 * Checks whether the service is running
	 * @return {@code true} if the service is running
	 */
	static public boolean isRunning(){
		// A positive native return reads as running; zero or negative reads as not running.
		return CLibrary.INSTANCE.obderix_service_is_running() > 0;
	}
}
