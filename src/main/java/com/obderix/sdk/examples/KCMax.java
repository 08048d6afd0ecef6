/*
 * Example that turns off auto-eject, selects feeder C, and checks the feeder at the point where a
 * print would go. It ejects the card explicitly when the feeder has cards.
 */
package com.obderix.sdk.examples;

import com.obderix.sdk.Connection;
import com.obderix.sdk.Feeder;
import com.obderix.sdk.PrintSession;
import com.obderix.sdk.Status;

public class KCMax {

    public static void main(String[] args) {

        String printerName = PrinterName.get(args);

        Connection co = new Connection(printerName);
        Status status = null;
        PrintSession ps = new PrintSession(co);

        if(!ps.setAutoEject(false)) {
            System.out.println("> Error: setAutoEject() failed with error: " + ps.getLastError());
        }

        if(!co.setFeeder(Feeder.C)) {
            System.out.println("> Error: setFeeder() failed with error: " + co.getLastError());
        }
        // If getStatus returns null, nothing is printed and no card is ejected; close still runs.
        if((status = co.getStatus())!= null) {
            if(status.isOn(Status.Flag.WAR_FEEDER_EMPTY)) {
                System.out.println("> Error: the feeder is empty.");
            } else {
                System.out.println("> Everything is good. Make your print here.");
                co.ejectCard(); // remove this line to keep the card in the printer.
            }
        }

        co.close();
    }

}
