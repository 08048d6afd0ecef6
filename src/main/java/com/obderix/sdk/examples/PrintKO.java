/*
 * Prints one card with a print session opened on the KO ribbon type, on the printer chosen by
 * PrinterName.get. The printer's major state must be READY before a session is created. After
 * that, the front image and front overlay bitmaps are loaded and print is run. On a non-OK result
 * the state is read again for diagnostics, and every exit path closes the connection.
 */
package com.obderix.sdk.examples;

import com.obderix.sdk.CardFace;
import com.obderix.sdk.Connection;
import com.obderix.sdk.PrintSession;
import com.obderix.sdk.ReturnCode;
import com.obderix.sdk.RibbonType;
import com.obderix.sdk.State;

public class PrintKO {
    public static void main (String args[]) {
        String printerName = PrinterName.get (args);

        Connection co = new Connection (printerName);  // Open communication with printer

        // Check printer state
        State printerState = co.getState();
        // Any major state other than READY ends the run before a session exists, so nothing is
        // sent to the printer.
        if (printerState.getMajorState () != State.MajorState.READY) {
            System.out.println ("> Error: Printer " + printerName + " is not READY ! Current state: " + printerState.getMajorState () + " / " + printerState.getMinorState () + ".");
            co.close ();
            return;
        }

        // Start print session
        PrintSession ps = new PrintSession (co, RibbonType.KO);

        // Load image bitmaps
        if (!ps.setImage (CardFace.FRONT, "resources/back.bmp")) {
            System.err.println ("> Error: can't load file resources/back.bmp");
            co.close ();
            return;
        }
        // The overlay goes on the same FRONT face as the image, and a failed load aborts before
        // print.
        if (!ps.setOverlay (CardFace.FRONT, "resources/overlay.bmp")) {
            System.err.println ("> Error: can't load file resources/overlay.bmp");
            co.close ();
            return;
        }

        // Print
        System.out.println ("> Start printing...");
        ReturnCode r = ps.print ();
        System.out.println ("> Print result: " + r);
        if (r != ReturnCode.OK) {
            System.out.println ("> Error: Print failed");
            // State is read again here so that the logged major/minor values show the printer
            // after the failed attempt, not the READY state seen earlier.
            printerState = co.getState();
            System.out.println ("> State: major=" + printerState.getMajorState () + " , minor=" + printerState.getMinorState ());
        }

        co.close ();
    }
}
