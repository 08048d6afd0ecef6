/*
 * Picks the printer name. It uses the first command-line argument if one is given, otherwise a
 * device from Obderix.getDevices that prefers online devices, and otherwise a fixed default name.
 */
package com.obderix.sdk.examples;

import com.obderix.sdk.Device;
import com.obderix.sdk.Obderix;

public class PrinterName {
    static final String DEFAULT_PRINTER_NAME = "Obderix Primacy 2";

    public static String get (String args[]) {
        if (args.length >= 1)
            return args[0];  // Printer name from command line
        else {
            Device devices[] = Obderix.getDevices ();  // Try to use first available printer.
            Device selected = null;

            // The first device is taken, then replaced only by a later online device while the
            // current pick is offline. For [A offline, B online, C online] the pick becomes A,
            // then B, and stays B.
            if (devices != null)
                for (Device device : devices)
                    if (selected == null  ||  (!selected.isOnline () && device.isOnline ()))
                        selected = device;

            if (selected != null)
                return selected.getName ();

            // Reached when no argument is given and the device list is null or empty.
            return DEFAULT_PRINTER_NAME;
        }
    }
}
