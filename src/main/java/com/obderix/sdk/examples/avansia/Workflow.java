/*
 * Follows the same tray, ribbon, image and insert/eject steps as the YMCKK example. Between
 * loading the images and printing, it moves the card to IcEncoder.SMART, pauses 10 seconds, then
 * calls notifyIcEncoder(false). The move and the notify each close the connection and return on
 * failure, so print runs only after both succeed. The final return code decides between the
 * completion message and the error report with mechanical-error clearing.
 */
package com.obderix.sdk.examples.avansia;

import com.obderix.sdk.CardFace;
import com.obderix.sdk.InputTray;
import com.obderix.sdk.OutputTray;
import com.obderix.sdk.ReturnCode;
import com.obderix.sdk.SettingsKey;
import com.obderix.sdk.avansia.Connection;
import com.obderix.sdk.avansia.IcEncoder;
import com.obderix.sdk.avansia.PrintSession;
import com.obderix.sdk.examples.PrinterName;

public class Workflow {

    public static void main(String[] args) {
        String printerName = PrinterName.get (args);

        // Open communication with printer
        Connection co = new Connection (printerName);

        if (co.isOpen()) {
            // Define input/output trays
            if (!co.setInputTray(InputTray.FEEDER)) {
                System.out.println("> Error during setInputTray.");
                co.close();
                return;
            }
            if (!co.setOutputTray(OutputTray.STANDARD)) {
                System.out.println("> Error during setOutputTray.");
                co.close();
                return;
            }
            if (!co.setErrorTray(OutputTray.ERROR)) {
                System.out.println("> Error during setErrorTray.");
                co.close();
                return;
            }

            // Init print session
            PrintSession ps = new PrintSession(co);

            // Set ribbon type
            ps.setSetting(SettingsKey.GRibbonType, "RC_YMCKK_A");

            // Set front and back image
            if (!ps.setImage(CardFace.FRONT, "resources/front.bmp")) {
                System.out.println("> Error during setImage front.");
                co.close();
                return;
            }
            if (!ps.setImage(CardFace.BACK, "resources/back.bmp")) {
                System.out.println("> Error during setImage back.");
                co.close();
                return;
            }

            // Position the icEncoder
            if (!co.moveCardIcEncoder(IcEncoder.SMART)) {
                System.out.println("> Error during moveCardIcEncoder.");
                co.close();
                return;
            }

            // Wait 10s
            try {
                // This is a fixed 10000 ms (10 s) pause between the move and the notify, with no
                // check of printer state during it.
                Thread.sleep(10000);
            } catch (InterruptedException e) {
                // An interruption during the pause is rethrown unchecked, which ends main here
                // before the notify and print steps.
                throw new RuntimeException(e);
            }

            // Notify the icEncoder
            if (!co.notifyIcEncoder(false)) {
                System.out.println("> Error during notifyIcEncoder.");
                co.close();
                return;
            }

            // Print
            ReturnCode r = ps.print();

            // Wait while printer...
            if (r == ReturnCode.PRINT_WAITCARDINSERT) {
                // ... Waiting for a card insertion.
                System.out.println("> Printer waiting for card insertion...");

                // Insert card
                if (!co.insertCard()) {
                    System.out.println("> Error during insertCard.");
                    co.close();
                    return;
                }

                System.out.println("> Waiting printing done...");

                // Update return code
                r = ps.waitForPrintingDone();
            }

            // As in the insertion case, this check also sees a code returned by the earlier
            // waitForPrintingDone, so an insert followed by an eject is handled in sequence.
            if (r == ReturnCode.PRINT_WAITCARDEJECT) {
                // ... Waiting for a card ejection : eject card.
                System.out.println("> Printer waiting for card ejection...");

                if (!co.ejectCard()) {
                    System.out.println("> Error ejectCard ejectCard.");
                    co.close();
                    return;
                }

                System.out.println("> Waiting printing done...");

                // Update return code
                r = ps.waitForPrintingDone();
            }

            // OK can come directly from print() or from the last waitForPrintingDone.
            if (r == ReturnCode.OK) {
                System.out.println ("> Print completed.");
            }
            else {
                // The error name comes from the session's getLastError, and clearMechanicalErrors
                // is then called whatever the failure was.
                System.out.println ("> Print error. Error : " + ps.getLastError().name());

                // Clear mechanical errors if some exist
                ps.clearMechanicalErrors();
            }

            // Reached only on the open-connection path after the print outcome is reported.
            co.close();
        }
    }
}
