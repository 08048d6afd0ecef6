/*
 * Reads the CStatus of the avansia connection and prints six yes/no flags in interface, printing
 * and printer groups. A null status prints a single error line instead. The connection is closed
 * in both cases.
 */
package com.obderix.sdk.examples.avansia;

import com.obderix.sdk.avansia.CStatus;
import com.obderix.sdk.avansia.Connection;
import com.obderix.sdk.examples.PrinterName;

public class GetStatus {

    public static void main(String[] args) {
        String printerName = PrinterName.get (args);

        // Open communication with printer
        Connection co = new Connection (printerName);
        CStatus status = co.getStatus();

        // A null status is the only failure this example checks before reading the flags.
        if (status != null) {
            // Print device statuses
            System.out.println("> Interface busy ? " + (status.isIBSY()? "Yes" : "No"));
            System.out.println("> Interface ready ? " + (status.isIRDY()? "Yes" : "No"));
            // Blank lines separate the interface, printing and printer groups of flags.
            System.out.println();
            System.out.println("> Is printing ? " + (status.isMPRT()? "Yes" : "No"));
            System.out.println();
            System.out.println("> Printer ready ? " + (status.isMRDY()? "Yes" : "No"));
            System.out.println("> Printer busy ? " + (status.isMBSY()? "Yes" : "No"));
            System.out.println("> Mechanical error ? " + (status.isMERR()? "Yes" : "No"));
        } else {
            System.out.println ("> Error getting printer status.");
        }

        // This close is reached after either branch.
        co.close();
    }
}
