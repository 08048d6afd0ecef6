/*
 * Example that opens a named printer and runs three independent queries: printer, ribbon and
 * cleaning info. Each query returns null on failure, in which case getLastError is printed and the
 * next query still runs; the connection is closed at the end.
 */
package com.obderix.sdk.examples;

import com.obderix.sdk.CleaningInfo;
import com.obderix.sdk.Connection;
import com.obderix.sdk.PrinterInfo;
import com.obderix.sdk.RibbonInfo;

public class GetInfo {

    public static void main(String[] args) {

        String printerName = PrinterName.get(args);

        Connection connection = new Connection(printerName);

        // Each else branch reads getLastError right after its failed query, before another call
        // runs.
        PrinterInfo printerInfo = connection.getInfo();
        if(printerInfo != null) {
            System.out.println("> Printer info:");
            System.out.println("-   Name: " + printerInfo.getName());
            System.out.println("-   Model: " + printerInfo.getModelName());
            System.out.println("-   Serial number: " + printerInfo.getSerialNumber());
            System.out.println("-   Duplex printer: " + (printerInfo.hasFlip() ? "yes" : "no"));
            // The "..." lines print literally and stand for fields not shown here.
            System.out.println("-   ...");
        } else {
            System.out.println("> Error: getInfo() failed with error: " + connection.getLastError());
        }

        RibbonInfo ribbonInfo = connection.getRibbonInfo();
        if(ribbonInfo != null) {
            System.out.println("> Ribbon info:");
            System.out.println("-   Name: " + ribbonInfo.getDescription());
            System.out.println("-   Type: " + ribbonInfo.getType());
            // Prints remaining over capacity, for example 150 over 200, followed by the
            // getProgress value as the consumed amount.
            System.out.println("-   Remaining capacity: " + ribbonInfo.getRemaining() + " over " +
                    ribbonInfo.getCapacity() + " (" + ribbonInfo.getProgress() + " consumed)");
            System.out.println("-   ...");
        } else {
            System.out.println("> Error: getRibbonInfo() failed with error: " + connection.getLastError());
        }

        CleaningInfo cleaningInfo = connection.getCleaningInfo();
        if(cleaningInfo != null) {
            System.out.println("> Cleaning info:");
            System.out.println("-   Number of card before next cleaning: " + cleaningInfo.getCardCountBeforeWarning());
            System.out.println("-   Print head under warranty: " + (cleaningInfo.isPrintHeadUnderWarranty() ? "yes" : "no"));
            System.out.println("-   Number of regular cleaning: " + cleaningInfo.getRegularCleaningCount());
            System.out.println("-   Number of advanced cleaning: " + cleaningInfo.getAdvancedCleaningCount());
            System.out.println("-   ...");
        } else {
            System.out.println("> Error: getCleaningInfo() failed with error: " + connection.getLastError());
        }

        // close runs after all three queries, whether or not any of them succeeded.
        connection.close();
    }

}
