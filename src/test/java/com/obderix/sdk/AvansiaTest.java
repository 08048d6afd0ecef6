/*
 * Tests Avansia printers through the Connection, PrintSession and CStatus of the avansia package.
 * These single-type imports shadow any same-named types in this package, while InputTray,
 * CardFace, SettingsKey and ReturnCode still come from here. A job with manual trays moves through
 * fixed steps: print returns PRINT_WAITCARDINSERT until insertCard, then PRINT_WAITCARDEJECT until
 * ejectCard, and only then OK.
 */
package com.obderix.sdk;

import static org.junit.jupiter.api.Assertions.*;

import com.obderix.sdk.avansia.CStatus;
import com.obderix.sdk.avansia.CardSide;
import com.obderix.sdk.avansia.Connection;
import com.obderix.sdk.avansia.IcEncoder;
import com.obderix.sdk.avansia.PrintSession;
import com.obderix.sdk.avansia.PrintStatus;

import org.junit.jupiter.api.Test;

/** Avansia printers. */
class AvansiaTest {

    @Test
    void manualInsertAndEjectFlow() {
        Connection co = new Connection("Obderix Avansia");
        CStatus status = co.getStatus();
        assertTrue(status.isMRDY() && status.isIRDY() && !status.isMERR());
        assertEquals("AV-00040", new String(co.getSystemInfo().acSerialNumber));
        // Index 2 of this counter is the one expected to grow by one per printed card, so it is
        // saved before the job.
        int cards = status.statusInfo2.btTotalPrintNumber[2];

        assertTrue(co.setInputTray(InputTray.MANUAL));
        assertTrue(co.setOutputTray(OutputTray.MANUAL));
        PrintSession ps = new PrintSession(co);
        assertTrue(ps.setSetting(SettingsKey.GRibbonType, "RC_YMCKK_A"));
        assertTrue(ps.setImage(CardFace.FRONT, "resources/front.bmp"));
        assertEquals(ReturnCode.PRINT_WAITCARDINSERT, ps.print());
        assertEquals(PrintStatus.STANDBY_INSERT, ps.getPrintStatus());
        // Waiting does not block for the card; it returns the same waiting code as long as no card
        // has been inserted.
        assertEquals(ReturnCode.PRINT_WAITCARDINSERT, ps.waitForPrintingDone());
        assertTrue(co.insertCard());
        assertEquals(PrintStatus.PRINTING, ps.getPrintStatus());
        assertTrue(co.getStatus().isMPRT());
        assertEquals(ReturnCode.PRINT_WAITCARDEJECT, ps.waitForPrintingDone());
        assertEquals(PrintStatus.STANDBY_EJECT, ps.getPrintStatus());
        assertTrue(co.ejectCard());
        assertEquals(ReturnCode.OK, ps.waitForPrintingDone());
        assertEquals(PrintStatus.NONE, ps.getPrintStatus());
        assertEquals(cards + 1, co.getStatus().statusInfo2.btTotalPrintNumber[2]);
        // The trays go back to feeder and standard output, so the printer is not left in manual
        // mode.
        assertTrue(co.setInputTray(InputTray.FEEDER));
        assertTrue(co.setOutputTray(OutputTray.STANDARD));
        co.close();
    }

    @Test
    void icEncoderCardSideAndReset() {
        Connection co = new Connection("Obderix Avansia");
        assertFalse(co.notifyIcEncoder(false));
        // Notifying the encoder fails with SMART_ENOCARD until a card has been moved to it, and it
        // succeeds only once per move.
        assertEquals(ReturnCode.SMART_ENOCARD, co.getLastError());
        assertTrue(co.moveCardIcEncoder(IcEncoder.SMART));
        assertTrue(co.notifyIcEncoder(false));
        assertFalse(co.notifyIcEncoder(false));
        assertTrue(co.setCardSide(CardSide.FRONT_SIDE_DOWN));
        assertTrue(co.pressSetButton());
        assertTrue(co.hardwareReset());
        // A hardware reset is expected to leave no card to eject.
        assertFalse(co.ejectCard());
        co.close();

        Connection noEncoder = new Connection("Obderix Primacy 2 Empty Feeder");
        assertFalse(noEncoder.moveCardIcEncoder(IcEncoder.CTLESS));
        // A printer without an IC encoder refuses the move with EUNSUPPORTED.
        assertEquals(ReturnCode.EUNSUPPORTED, noEncoder.getLastError());
        noEncoder.close();
    }
}
