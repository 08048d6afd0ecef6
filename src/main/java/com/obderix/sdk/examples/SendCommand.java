/*
 * Sends the raw command "Rfv" over a plain Connection and prints the reply, or prints the
 * connection's last error when sendCommand returns null, then closes.
 */
package com.obderix.sdk.examples;

import com.obderix.sdk.Connection;

public class SendCommand {
    public static void main (String args[]) {
        String printerName = PrinterName.get (args);

        Connection co = new Connection (printerName);  // Open communication with printer

        String reply = co.sendCommand ("Rfv");
        // A null reply is the failure signal, and getLastError is read right after that same call.
        if (reply != null)
            System.out.println ("> Rfv => " + reply);
        else
            System.out.println ("> Error: " + co.getLastError ());

        co.close ();
    }
}
