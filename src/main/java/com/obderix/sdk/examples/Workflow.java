/*
 * Runs a card through tray setup, insertion, magnetic encoding and printing in order, each step
 * starting only if the previous one succeeded. main checks that the state is READY, configures the
 * trays, inserts the card and moves it to CONTACT. It then writes three magnetic tracks and prints
 * the front image, or rejects the card if encoding fails. If the state cannot be read, the
 * connection's last error is reported. Every path through main ends at the single close.
 */
package com.obderix.sdk.examples;

import com.obderix.sdk.CardFace;
import com.obderix.sdk.CardPos;
import com.obderix.sdk.Connection;
import com.obderix.sdk.InputTray;
import com.obderix.sdk.MagFormat;
import com.obderix.sdk.MagSession;
import com.obderix.sdk.MagTrackNumber;
import com.obderix.sdk.OutputTray;
import com.obderix.sdk.PrintSession;
import com.obderix.sdk.ReturnCode;
import com.obderix.sdk.State;
import com.obderix.sdk.Status;

public class Workflow {
	/**
	 * Entries are picked by MagTrackNumber.getValue(), so this array's order must match the values
	 * those constants return. Each string is written with the ISO format paired with its track
	 * below.
	 */
	private static final String TRACKS[] = new String[] {
	    "0123456789AZERTYUIOPMLKJHGFDSQWXCVBN12345678912345123456789012345ABKIYTRLM",
	    "1234567891234567891234567891234567891",
	    "1234567891234567891234567891234567891"
	};

    /**
     * The chained "if (r)" tests stop at the first setter that returns false. The remaining
     * setters are skipped, and false is returned.
     */
    public static boolean configureCardInOut (Connection co) {
        boolean r = true;

        if (r) r = co.setInputTray (InputTray.FEEDER);
        if (r) r = co.setOutputTray (OutputTray.STANDARD);
        if (r) r = co.setErrorTray (OutputTray.ERROR);

        return r;
    }

    public static boolean doMagEncoding (Connection co) {
        MagSession ms = new MagSession (co);

        // Each track is set with its own format, and nothing is written until write() below sends
        // the session.
        ms.setTrack (MagTrackNumber.TRACK1, MagFormat.ISO1, TRACKS[MagTrackNumber.TRACK1.getValue ()]);
        ms.setTrack (MagTrackNumber.TRACK2, MagFormat.ISO2, TRACKS[MagTrackNumber.TRACK2.getValue ()]);
        ms.setTrack (MagTrackNumber.TRACK3, MagFormat.ISO3, TRACKS[MagTrackNumber.TRACK3.getValue ()]);

        System.err.println ("> Start magnetic encoding...");
        // Progress and results of encoding go to stderr, while printing in print() logs mostly to
        // stdout.
        ReturnCode rc = ms.write ();
        if (rc == ReturnCode.OK) {
            System.err.println ("> Magnetic encoding done");
            return true;
        } else {
            System.err.println ("> Error: magnetic encoding failed: " + rc);
            return false;
        }
    }

    public static void print (Connection co) {
        // This session is built with no ribbon or card type, and only the front face is loaded.
        PrintSession ps = new PrintSession (co);

        if (ps.setImage (CardFace.FRONT, "resources/front.bmp")) {

            System.out.println ("> Start printing...");
            ReturnCode rc = ps.print ();
            if (rc == ReturnCode.OK) {
                System.out.println ("> Printing done.");

            } else {
                System.out.println ("> Printing error: " + rc);

                // Only PRINT_NEEDACTION is examined further. A null status, or any flag other than
                // an open cover, adds no message.
                if (rc == ReturnCode.PRINT_NEEDACTION) {
                    Status printerStatus = co.getStatus ();
                    if (printerStatus != null) {
                        if (printerStatus.isOn (Status.Flag.WAR_COVER_OPEN))
                            System.err.println ("> Please close the cover and try again.");
                    }
                }
            }
        } else
            System.err.println ("> Error: can't load file resources/front.bmp");
    }

    public static void main (String args[]) {
        String printerName = PrinterName.get (args);

        Connection co = new Connection (printerName);  // Open communication with printer

        // Check printer ready
        State printerState = co.getState ();
        // A null state means the state could not be read, and the else branch reports the
        // connection's last error.
        if (printerState != null) {
            if (printerState.getMajorState () == State.MajorState.READY) {

                if (configureCardInOut (co)) {

                    // Because of the short-circuit &&, setCardPos runs only after a successful
                    // insertCard, and failure of either gives the same message.
                    if (co.insertCard () && co.setCardPos (CardPos.CONTACT)) {
                        boolean smartEncodingOk = true;

                        if (smartEncodingOk) {
                            boolean magEncodingOk = doMagEncoding (co);
                            // A failed magnetic write rejects the card and print is skipped, so an
                            // unencoded card is not printed.
                            if (magEncodingOk)
                                print (co);
                            else
                                co.rejectCard ();
                        } else
                            co.rejectCard ();
                    } else
                        System.out.println ("> Error: could not insert card");
                } else
                    System.out.println ("> Error: could not configure input and outputs");
            } else
                System.out.println ("> Error: Printer " + printerName + " is not READY ! Current state: " + printerState.getMajorState ()
                        + " / " + printerState.getMinorState () + ".");
        } else
            System.out.println ("> Error: failed to retrieve state: " + co.getLastError ());

        // The connection is closed here whichever error branch above was taken.
        co.close ();
    }
}
