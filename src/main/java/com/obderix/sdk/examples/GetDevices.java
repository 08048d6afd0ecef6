/*
 * Example that lists the printers returned by Obderix.getDevices and prints each device's
 * descriptive fields. It then opens a connection per device to add its PrinterInfo when getInfo
 * returns one.
 */
package com.obderix.sdk.examples;

import com.obderix.sdk.Connection;
import com.obderix.sdk.Device;
import com.obderix.sdk.Obderix;
import com.obderix.sdk.PrinterInfo;

/**
 * Run this example to list the Obderix printers.
 */
public class GetDevices {

  public static void main(String[] args) {

	  // getDevices returns null when no printer is found: that prints a count of 0 and skips the loop.
	  Device[] devices = Obderix.getDevices();
	  if (devices == null) devices = new Device[0];
    
	int i;
    System.out.println("Number of detected devices: " + devices.length);

    // Each device is printed before its connection is opened, so a failed getInfo still leaves its
    // device fields shown.
    for(i = 0; i < devices.length; ++i) {
      Device d = devices[i];
      System.out.println("Device[" + i + "]");
      System.out.println("\tid: " + d.getId());
      System.out.println("\tname: " + d.getName());
      System.out.println("\tdisplayName: " + d.getDisplayName());
      System.out.println("\turi: " + d.getUri());
      System.out.println("\tmark: " + d.getMark());
      System.out.println("\tmodel: " + d.getModel());
      System.out.println("\tisSupervised: " + d.isSupervised());
      System.out.println("\tisOnline: " + d.isOnline());
      
      Connection c = new Connection(d);      
		PrinterInfo printerInfo = c.getInfo();
	      if (printerInfo != null) {
	    	  System.out.println("PrinterInfo[" + i + "]");
	    	  System.out.println("\tname: " + printerInfo.getName());
	    	  System.out.println("\tmodel: " + printerInfo.getModelName());
	    	  System.out.println("\tserial number: " + printerInfo.getSerialNumber());
	      }	      
	      // Each connection is closed inside the loop, so at most one is open at a time.
	      c.close();
    }
  }
}
