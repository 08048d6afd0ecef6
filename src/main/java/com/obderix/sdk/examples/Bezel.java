/*
 * Example that applies three bezel settings to a named printer. Each setting is attempted
 * regardless of earlier failures, getLastError is printed for any that fails, and the connection
 * is then closed.
 */
package com.obderix.sdk.examples;

import com.obderix.sdk.BezelBehavior;
import com.obderix.sdk.Connection;

public class Bezel {

    public static void main(String[] args) {

        String printerName = PrinterName.get(args);

        Connection co = new Connection(printerName);

        // getLastError is read right after the failed call, before the next setting runs.
        if(!co.setBezelBehavior(BezelBehavior.INSERT)) {
            System.out.println("> Error: setBezelBehavior() failed with error: " + co.getLastError());
        }

        if(!co.setBezelDelay(5)) {
            System.out.println("> Error: setBezelDelay() failed with error: " + co.getLastError());
        }

        if(!co.setBezelOffset(20)) {
            System.out.println("> Error: setBezelOffset() failed with error: " + co.getLastError());
        }

        co.close();
    }

}
