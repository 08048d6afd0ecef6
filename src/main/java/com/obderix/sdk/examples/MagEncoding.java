/*
 * Example of magnetic stripe work on a named printer. When the printer is READY, it writes three
 * tracks with automatic coercivity and reads them all back, then calls init, writes only track 1
 * and reads tracks 1 and 3. Each step prints its ReturnCode on failure, and the connection is
 * closed at the end.
 */
package com.obderix.sdk.examples;

import com.obderix.sdk.Connection;
import com.obderix.sdk.MagCoercivity;
import com.obderix.sdk.MagFormat;
import com.obderix.sdk.MagSession;
import com.obderix.sdk.MagTrackNumber;
import com.obderix.sdk.ReturnCode;
import com.obderix.sdk.State;

public class MagEncoding {

    /**
     * Track data indexed by MagTrackNumber.getValue() for TRACK1 to TRACK3, so those values must
     * fall in 0 to 2; the strings are 74, 37 and 37 characters long.
     */
    private static final String[] TRACKS = { "0123456789AZERTYUIOPMLKJHGFDSQWXCVBN12345678912345123456789012345ABKIYTRLM",
            "1234567891234567891234567891234567891",
            "1234567891234567891234567891234567891" };

    public static void main(String []args) {

        final String printerName = PrinterName.get(args);

        final Connection connection = new Connection(printerName);

        final State printerState = connection.getState();

        // Any state other than READY only prints the current major and minor state; no magnetic
        // operation runs.
        if(printerState.getMajorState() != State.MajorState.READY) {
            System.out.println("> Error: Printer " + printerName + " is not READY ! Current state: "
                    + printerState.getMajorState() + " / " + printerState.getMinorState() + ".");
        } else {

            final MagSession ms = new MagSession(connection);
            ReturnCode rc;

            ms.setCoercivity(MagCoercivity.AUTO);
            ms.setTrack(MagTrackNumber.TRACK1, MagFormat.ISO1, TRACKS[MagTrackNumber.TRACK1.getValue()]);
            ms.setTrack(MagTrackNumber.TRACK2, MagFormat.ISO2, TRACKS[MagTrackNumber.TRACK2.getValue()]);
            ms.setTrack(MagTrackNumber.TRACK3, MagFormat.ISO3, TRACKS[MagTrackNumber.TRACK3.getValue()]);

            if((rc = ms.write()) == ReturnCode.OK) {
                System.out.println("> Write done.");
            } else {
                System.out.println("> Write error: " + rc + ".");
            }

            // The read runs even when the write failed, so its result is printed independently.
            if((rc = ms.read()) == ReturnCode.OK) {
                System.out.println("> Read:");
                System.out.println("-  Coercivity: " + ms.getCoercivity());
                System.out.println("-  Track 1: " + ms.getFormat(MagTrackNumber.TRACK1.getValue()) + " / " + ms.getData(MagTrackNumber.TRACK1.getValue()));
                System.out.println("-  Track 2: " + ms.getFormat(MagTrackNumber.TRACK2.getValue()) + " / " + ms.getData(MagTrackNumber.TRACK2.getValue()));
                System.out.println("-  Track 3: " + ms.getFormat(MagTrackNumber.TRACK3.getValue()) + " / " + ms.getData(MagTrackNumber.TRACK3.getValue()));
            } else {
                System.out.println("> Read error: " + rc + ".");
            }

            // init() runs between the two passes, and only TRACK1 is set afterwards, before the
            // second write of "HELLO".
            ms.init();
            ms.setTrack(MagTrackNumber.TRACK1, MagFormat.ISO1, "HELLO");

            if((rc = ms.write()) == ReturnCode.OK) {
                System.out.println("> Write track done.");
            } else {
                System.out.println("> Read track error: " + rc + ".");
            }

            // The three flags follow track order 1, 2, 3, matching the heading that reports only
            // tracks 1 and 3.
            if((rc = ms.readTracks(true, false, true)) == ReturnCode.OK) {
                System.out.println("> Read first and third tracks:");
                System.out.println("-  Coercivity: " + ms.getCoercivity());
                System.out.println("-  Track 1: " + ms.getFormat(MagTrackNumber.TRACK1.getValue()) + " / " + ms.getData(MagTrackNumber.TRACK1.getValue()));
                System.out.println("-  Track 3: " + ms.getFormat(MagTrackNumber.TRACK3.getValue()) + " / " + ms.getData(MagTrackNumber.TRACK3.getValue()));
            }  else {
                System.out.println("> Read error: " + rc + ".");
            }
        }
        // Reached from both branches, so the connection is closed whether or not the printer was
        // READY.
        connection.close();
    }
}
