package com.obderix.sdk.examples.quantum;

import com.obderix.sdk.CardFace;
import com.obderix.sdk.CardPos;
import com.obderix.sdk.Connection;
import com.obderix.sdk.MagFormat;
import com.obderix.sdk.MagSession;
import com.obderix.sdk.PrintSession;
import com.obderix.sdk.ReturnCode;
import com.obderix.sdk.RibbonType;
import com.obderix.sdk.Status;
import com.obderix.sdk.Status.Flag;
import com.obderix.sdk.examples.PrinterName;

/*
 * Will perform a complete workflow:
 *   1. Check printer status
 *   2. Insert the card (at the contact position)
 *   3. Do something with a Smart card.
 *      This example will not implement Smart card communication.
 *   4. Encode the magnetic stripe
 *   5. Print the card
 */
public class Workflow
{
    // These arrays contains the tracks we want to encode on the magnetic stripe
    private static final String[] TRACKS = {
        "0123456789AZERTYUIOPMLKJHGFDSQWXCVBN12345678912345123456789012345ABKIYTRLM",
        "1234567891234567891234567891234567891",
        "1234567891234567891234567891234567891"
    };

    /**
     * Returns true only when write reports OK. Track indexes 0, 1 and 2 are paired with ISO1, ISO2
     * and ISO3 in that order, and each track's data must fit that format.
     */
    public static boolean doMagEncoding(Connection co)
    {
        MagSession ms = new MagSession(co);

        ms.setTrack(0, MagFormat.ISO1, TRACKS[0]);
        ms.setTrack(1, MagFormat.ISO2, TRACKS[1]);
        ms.setTrack(2, MagFormat.ISO3, TRACKS[2]);

        System.err.println("> Start magnetic encoding...");
        ReturnCode rc = ms.write();

        if (rc == ReturnCode.OK) {
            System.err.println("> Magnetic encoding done");
            return true;
        }
        else {
            System.err.println("> Error: magnetic encoding failed: " + rc);
            return false;
        }
    }

    public static void print(Connection co)
    {
        // KO ribbon. Only the front face gets an image, so only the front is printed.
        PrintSession ps = new PrintSession(co, RibbonType.KO);

        // If the bitmap can't be loaded, nothing is sent to the printer. The method returns void,
        // so the caller gets no failure signal.
        if (ps.setImage(CardFace.FRONT, "resources/front.bmp") == false) {
            System.err.println("> Error: can't load file resources/front.bmp");
            return;
        }

        System.out.println("> Start printing...");
        ReturnCode rc = ps.print();

        if (rc == ReturnCode.OK) {
            System.out.println("> Printing done.");
        }
        else {
            System.out.println("> Printing error: " + rc);

            // When the printer needs an action, check the status to find out which one.
            if (rc == ReturnCode.PRINT_NEEDACTION) {
                Status status = co.sendStatusRequest();

                if (status != null) {
                    if (status.isOn(Flag.WAR_COVER_OPEN))
                        System.err.println("> Please close the cover and try again.");
                }
            }
        }
    }

    public static void main(String[] argv)
    {
        String printerName = PrinterName.get(argv);
        // Starts true, and any failed check clears it. All checks run first, so every problem is
        // reported before giving up.
        boolean statusOk = true;

        // 1) Open a connection to the printer
        Connection co = new Connection(printerName);

        // 2) Before changing the state of the printer, it's always better to start by retrieving its status.
        Status st = co.sendStatusRequest();

        if (st != null) {
            if (st.isOn(Flag.WAR_FEEDER_EMPTY)) {
                System.out.println("> No cards in the feeder.");
                statusOk = false;
            }

            if (st.isOn(Flag.WAR_COVER_OPEN)) {
                System.out.println("> Printer cover is open, please close it.");
                statusOk = false;
            }
        }
        else {
            System.out.println("> Error: failed to retrieve status: " + co.getLastError());
            statusOk = false;
        }

        // The connection is already open, so it is closed on this early exit as well.
        if (statusOk == false) {
            System.out.println("> Error: printer is not ready");
            co.close();
            return;
        }

        // 3) The printer status is OK. Insert and position the card at the contact position.
        if (co.setCardPos(CardPos.CONTACT)) {
            boolean smartEncodingOk = true;

            // 4) Perform Smart Card encoding
            if (smartEncodingOk) {
                // 5) Perform magnetic encoding
                boolean magEncodingOk = doMagEncoding(co);

                // When the magnetic encoding fails, the card is rejected instead of printed, so it
                // does not stay at the contact position.
                if (magEncodingOk) {
                    // 6) Print the card
                    print(co);
                }
                else
                    co.rejectCard();
            }
            else {
                /*
                 * The card is still at the contact position. Because our workflow failed, we need
                 * to clean up the device by ejecting the card.
                 */
                co.rejectCard();
            }
        }
        else
            System.out.println("> Error: could not insert card");

        // 7) Close the connection
        co.close();
    }
}
