package com.obderix.sdk.examples.quantum;

import com.obderix.sdk.Connection;
import com.obderix.sdk.Status;
import com.obderix.sdk.Status.Flag;
import com.obderix.sdk.examples.PrinterName;

/*
 * Simple application that will query the printer status and displays the result.
 */
public class GetStatus
{
    public static void main(String[] argv)
    {
        String printerName = PrinterName.get(argv);

        // 1) Open a connection to the printer
        Connection co = new Connection(printerName);

        // 2) Send a status request
        Status st = co.sendStatusRequest();

        // sendStatusRequest gives null when the request fails. The reason is read from
        // getLastError while the connection is still open, before close.
        if (st != null) {
            showActiveFlags(st);

            if (st.isOn(Flag.WAR_FEEDER_EMPTY))
                System.out.println("> No cards in the feeder.");

            if (st.isOn(Flag.WAR_COVER_OPEN))
                System.out.println("> Printer cover is open, please close it.");
        }
        else
            System.out.println("> Error: failed to retrieve status: " + co.getLastError());

        // 3) Close the connection
        co.close();
    }

    private static void showActiveFlags(Status st)
    {
        System.out.println("> Active flags: " + st.toString());
        System.out.println("> Flags on:");

        // Walks every defined flag, not only the two checked in main, so each flag set in this
        // status is listed by name.
        for (Flag f : Status.Flag.values()) {
            if (st.isOn(f))
                System.out.println("  " + f);
        }
    }
}
