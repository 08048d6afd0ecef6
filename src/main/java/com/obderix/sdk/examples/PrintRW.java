/*
 * Prints one card with a session built from RwCardType.MBLACK instead of a RibbonType. Only a
 * front image is loaded, with no overlay. The flow is a READY check, one image load, print, a
 * state dump on failure, then close.
 */
package com.obderix.sdk.examples;

import com.obderix.sdk.CardFace;
import com.obderix.sdk.Connection;
import com.obderix.sdk.PrintSession;
import com.obderix.sdk.ReturnCode;
import com.obderix.sdk.RwCardType;
import com.obderix.sdk.State;

public class PrintRW {
    public static void main (String args[]) {
        String printerName = PrinterName.get (args);

        Connection co = new Connection (printerName);  // Open communication with printer

        // Check printer state
        State printerState = co.getState();
        // A session is created only in the else branch, so a printer that is not READY never gets
        // one.
        if (printerState.getMajorState () != State.MajorState.READY) {
            System.out.println ("> Error: Printer " + printerName + " is not READY ! Current state: " + printerState.getMajorState () + " / " + printerState.getMinorState () + ".");
            co.close ();
            return;

        } else {

            // Start print session
            PrintSession ps = new PrintSession (co, RwCardType.MBLACK);

            // Load image bitmaps
            if (!ps.setImage (CardFace.FRONT, "resources/back.bmp")) {
                System.err.println ("> Error: can't load file resources/back.bmp");
                co.close ();
                return;
            }

            // Print
            System.out.println ("> Start printing...");
            // The ReturnCode is logged whatever its value, and only a non-OK value triggers the
            // state dump below.
            ReturnCode r = ps.print ();
            System.out.println ("> Print result: " + r);
            if (r != ReturnCode.OK) {
                System.out.println ("> Error: Print failed");
                printerState = co.getState();
                System.out.println ("> State: major=" + printerState.getMajorState () + " , minor=" + printerState.getMinorState ());
            }

            // This close covers both a successful and a failed print, since the earlier failures
            // close the connection themselves before returning.
            co.close ();
        }
    }
}
