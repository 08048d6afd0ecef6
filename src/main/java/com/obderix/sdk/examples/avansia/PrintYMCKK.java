/*
 * Prints both faces of a card through the avansia Connection and PrintSession, with the ribbon
 * given as the setting string "RC_YMCKK_A". Nothing runs unless the connection is open. The tray
 * setup, both image loads and the card moves each close the connection and return on failure.
 * print() may report that the printer is waiting for a card to be inserted or ejected. Each wait
 * is answered with the matching connection call, followed by waitForPrintingDone. The final code
 * picks between the success message and the error report, which also clears mechanical errors.
 */
package com.obderix.sdk.examples.avansia;

import com.obderix.sdk.CardFace;
import com.obderix.sdk.InputTray;
import com.obderix.sdk.OutputTray;
import com.obderix.sdk.ReturnCode;
import com.obderix.sdk.SettingsKey;
import com.obderix.sdk.avansia.Connection;
import com.obderix.sdk.avansia.PrintSession;
import com.obderix.sdk.examples.PrinterName;

public class PrintYMCKK {

    public static void main(String[] args) {
        String printerName = PrinterName.get (args);

        // Open communication with printer
        Connection co = new Connection (printerName);

        // When the connection is not open, none of the steps run and no message is printed.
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
            // A failed back-image load also returns, so print runs only with both faces loaded.
            if (!ps.setImage(CardFace.BACK, "resources/back.bmp")) {
                System.out.println("> Error during setImage back.");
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

                // After a successful insertion, r is replaced by the result of
                // waitForPrintingDone, so the eject check below sees the new code.
                System.out.println("> Waiting printing done...");

                // Update return code
                r = ps.waitForPrintingDone();
            }

            // This is a separate if, not an else-if. A print returning PRINT_WAITCARDINSERT
            // followed by a wait returning PRINT_WAITCARDEJECT is handled in one pass. Any other
            // code after a wait falls through to the error branch.
            if (r == ReturnCode.PRINT_WAITCARDEJECT) {
                // ... Waiting for a card ejection : eject card.
                if (!co.ejectCard()) {
                    System.out.println("> Error ejectCard ejectCard.");
                    co.close();
                    return;
                }

                System.out.println("> Waiting printing done...");

                // Update return code
                r = ps.waitForPrintingDone();
            }

            // Here r holds either print()'s own code or the code from the latest
            // waitForPrintingDone.
            if (r == ReturnCode.OK) {
                System.out.println ("> Print completed.");
            }
            else {
                // The name shown comes from the session's getLastError, not from r, and
                // clearMechanicalErrors runs after every non-OK outcome.
                System.out.println ("> Print error. Error : " + ps.getLastError().name());

                // Clear mechanical errors if some exist
                ps.clearMechanicalErrors();
            }

            // Only the open-connection path reaches this close, and the early failures close on
            // their own.
            co.close();
        }
    }
}
