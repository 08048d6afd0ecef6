/*
 * Prints both faces of a card with the YMCKO ribbon type. It first logs the working directory,
 * because the bitmaps are given as relative "resources/..." paths. After the READY check it
 * creates the session and sets the input, output and error trays on the connection. It then loads
 * the front and back images, prints, and re-reads the state if the print does not return OK.
 */
package com.obderix.sdk.examples;

import com.obderix.sdk.CardFace;
import com.obderix.sdk.Connection;
import com.obderix.sdk.InputTray;
import com.obderix.sdk.OutputTray;
import com.obderix.sdk.PrintSession;
import com.obderix.sdk.ReturnCode;
import com.obderix.sdk.RibbonType;
import com.obderix.sdk.State;

public class PrintYMCKO {
    public static void main (String args[]) {
        // The relative resource paths used below resolve against user.dir, so this line shows
        // where the bitmaps are looked for.
        System.out.println( "Working Directory = " + System.getProperty("user.dir"));
        String printerName = PrinterName.get (args);

        // Open communication with printer
        Connection co = new Connection (printerName);

        // Check printer state
        State printerState = co.getState();
        if (printerState.getMajorState () != State.MajorState.READY) {
            System.out.println ("> Error: Printer " + printerName + " is not READY ! Current state: " + printerState.getMajorState () + " / " + printerState.getMinorState () + ".");
            co.close ();
            return;
        } else {
            // Start print session
            PrintSession ps = new PrintSession (co, RibbonType.YMCKO);

            // Define input/output trays
            co.setInputTray (InputTray.FEEDER);
            // Trays are set on the connection, not on the session, after the session exists and
            // before any image is loaded.
            co.setOutputTray (OutputTray.STANDARD);
            co.setErrorTray (OutputTray.ERROR);

            // Load image bitmaps
            if (!ps.setImage (CardFace.FRONT, "resources/front.bmp")) { System.err.println ("> Error: can't load file resources/front.bmp");    co.close (); return; }
            // A failed load of either face closes the connection and returns, so print is never
            // called with only one face set.
            if (!ps.setImage (CardFace.BACK,  "resources/back.bmp"))  { System.err.println ("> Error: can't load file resources/back.bmp");     co.close (); return; }

            // Print
            System.out.println ("> Start printing...");
            ReturnCode r = ps.print ();
            System.out.println ("> Print result: " + r);
            if (r != ReturnCode.OK) {
                System.out.println ("> Error: Print failed");

                // The state is fetched again after the failure so that the major/minor pair
                // reflects the printer after the print attempt.
                printerState = co.getState();
                System.out.println ("> State: major=" + printerState.getMajorState () + " , minor=" + printerState.getMinorState ());
            }

            // This close is reached only on the READY path after print, whether print succeeded or
            // not.
            co.close ();
        }
    }
}
