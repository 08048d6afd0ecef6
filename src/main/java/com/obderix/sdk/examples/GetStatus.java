/*
 * Example that reads a named printer's status flags and state. It reports feeder-empty and
 * cover-open warnings first, then lists every flag that is on, and finally prints READY or the
 * major and minor state.
 */
package com.obderix.sdk.examples;

import com.obderix.sdk.Connection;
import com.obderix.sdk.State;
import com.obderix.sdk.Status;

public class GetStatus {

    public static void main(String[] args) {

        String printerName = PrinterName.get(args);

        Connection connection = new Connection(printerName);

        Status status = connection.getStatus();
        // The specific warnings below and the full flag list both come from this one status read.
        if(status != null) {
            if(status.isOn(Status.Flag.WAR_FEEDER_EMPTY)) {
                System.out.println("> No cards in the feeder.");
            }

            if(status.isOn(Status.Flag.WAR_COVER_OPEN)) {
                System.out.println("> Printer cover is open, please close it.");
            }

            showActiveFlags(status);
        } else {
            System.out.println("> Error: getStatus() failed with error: " + connection.getLastError());
        }

        // A null state is passed over silently, unlike the status failure above.
        State state = connection.getState();
        if(state != null) {
            if(state.getMajorState() == State.MajorState.READY) {
                System.out.println("> Printer is READY.");
            } else {
                System.out.println("> Printer state is " + state.getMajorState() + ":" + state.getMinorState());
            }
        }

        connection.close();
    }

    private static void showActiveFlags(Status status) {
        System.out.println("> Active flags: " + status.toString());
        System.out.println("> Flags on:");
        // Flags are tested in Status.Flag declaration order, so the printed list follows that enum
        // order.
        for(Status.Flag flag : Status.Flag.values()) {
            if(status.isOn(flag)) {
                System.out.println("  " + flag);
            }
        }
    }
}
