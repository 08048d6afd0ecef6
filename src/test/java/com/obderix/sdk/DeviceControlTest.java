/*
 * Tests direct control of a printer through Connection: status flags and states, raw commands,
 * card movement and trays, bezel settings, error management, session reservation, firmware update
 * and reset. Each test opens printers by name, and names with a condition such as Cover Open or
 * Empty Feeder give matching flags and states. Failing calls return false or null, and the cause
 * is read from getLastError. Some checks depend on call order, such as one card inside at a time
 * or one reservation holder.
 */
package com.obderix.sdk;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Status and state, raw commands, cards and trays, bezel, error management,
 * sessions, firmware update and reset. */
class DeviceControlTest {

    @Test
    void statusAndStateFollowThePrinterCondition() {
        Connection ready = new Connection("Obderix Primacy 2");
        // Status reporting is enabled before the first getStatus; a ready printer shows neither
        // warning flag and major state READY.
        assertTrue(ready.enableStatus());
        Status status = ready.getStatus();
        assertFalse(status.isOn(Status.Flag.WAR_COVER_OPEN));
        assertFalse(status.isOn(Status.Flag.WAR_FEEDER_EMPTY));
        assertEquals(State.MajorState.READY, ready.getState().getMajorState());
        ready.close();

        Connection open = new Connection("Obderix Primacy 2 Cover Open");
        assertTrue(open.sendStatusRequest().isOn(Status.Flag.WAR_COVER_OPEN));
        assertEquals(State.MinorState.DEF_COVER_OPEN, open.getState().getMinorState());
        open.close();

        Connection empty = new Connection("Obderix Primacy 2 Empty Feeder");
        status = empty.getStatus();
        assertTrue(status.isOn(Status.Flag.WAR_FEEDER_EMPTY));
        assertFalse(status.isOn(Status.Flag.WAR_COVER_OPEN));
        // WAR_FEEDER_EMPTY is 0x41, which is 2 × 32 + 1: bit 1 of the warning word, so the text
        // shows WAR=0x00000002. The status text is passed as the failure message.
        assertTrue(status.toString().contains("WAR=0x00000002"), status.toString());
        State state = empty.getState();
        assertEquals(State.MajorState.WARNING, state.getMajorState());
        assertEquals(State.MinorState.DEF_FEEDER_EMPTY, state.getMinorState());
        empty.close();

        // After close the connection can no longer give a status and reports PRINTER_ENOCOM.
        assertNull(empty.getStatus());
        assertEquals(ReturnCode.PRINTER_ENOCOM, empty.getLastError());
    }

    @Test
    void rawCommandsAnswerTheFirmwareVersion() {
        Connection co = new Connection("Obderix Primacy 2");
        assertEquals(co.getInfo().getFwVersion(), co.sendCommand("Rfv"));
        assertTrue(co.write("Rfv".getBytes(), 1000));
        // A reply sent by write is read once: the second read finds nothing and returns null.
        assertEquals(co.getInfo().getFwVersion(), new String(co.read()));
        assertNull(co.read());
        assertNull(co.sendCommand("Xyz"));
        assertEquals(ReturnCode.PRINTER_EREPLY, co.getLastError());
        co.close();
    }

    @Test
    void cardsTraysAndFeeder() {
        Connection co = new Connection("Obderix KC Max");
        assertTrue(co.setInputTray(InputTray.MANUAL));
        assertEquals(InputTray.MANUAL, co.getInputTray());
        // The input tray goes back to FEEDER before the card checks that follow.
        assertTrue(co.setInputTray(InputTray.FEEDER));
        assertTrue(co.setOutputTray(OutputTray.EJECT));
        assertEquals(OutputTray.EJECT, co.getOutputTray());
        assertTrue(co.setErrorTray(OutputTray.ERRORSLOT));
        assertEquals(OutputTray.ERRORSLOT, co.getErrorTray());
        assertTrue(co.setFeeder(Feeder.C));
        assertEquals(Feeder.C, co.getFeeder());

        assertTrue(co.insertCard());
        // Only one card can be inside: a second insert fails, and a second eject fails with
        // CARD_ERROR.
        assertFalse(co.insertCard());
        assertTrue(co.ejectCard());
        assertFalse(co.ejectCard());
        assertEquals(ReturnCode.CARD_ERROR, co.getLastError());
        assertTrue(co.setCardPos(CardPos.CONTACT));
        // rejectCard succeeds right after setCardPos and fails the second time.
        assertTrue(co.rejectCard());
        assertFalse(co.rejectCard());

        PrintSession ps = new PrintSession(co);
        // A new print session starts with auto-eject on.
        assertTrue(ps.getAutoEject());
        assertTrue(ps.setAutoEject(false));
        assertFalse(ps.getAutoEject());
        assertTrue(ps.clearMechanicalErrors());
        co.close();

        Connection empty = new Connection("Obderix Primacy 2 Empty Feeder");
        assertFalse(empty.insertCard());
        // An empty feeder makes insertion fail with CARD_EINSERTION.
        assertEquals(ReturnCode.CARD_EINSERTION, empty.getLastError());
        empty.close();
    }

    @Test
    void bezelSettingsAreKept() {
        Connection co = new Connection("Obderix KC Max");
        assertTrue(co.setBezelBehavior(BezelBehavior.DONOTHING));
        assertTrue(co.setBezelDelay(7));
        assertTrue(co.setBezelOffset(12));
        assertEquals(BezelBehavior.DONOTHING, co.getBezelBehavior());
        assertEquals(7, co.getBezelDelay());
        assertEquals(12, co.getBezelOffset());
        co.close();
    }

    @Test
    void errorManagementLockerSwitchesToSoftwareAndBack() {
        Connection co = new Connection("Obderix KC Max");
        assertEquals(ErrorManagement.PRINTER, co.getErrorManagement());
        // The locker switches error management to SOFTWARE for its scope, and closing it at the
        // end of the try block restores PRINTER.
        try (ErrorManagementLocker locker = new ErrorManagementLocker(co)) {
            assertEquals(ErrorManagement.SOFTWARE, co.getErrorManagement());
        }
        assertEquals(ErrorManagement.PRINTER, co.getErrorManagement());
        co.close();
    }

    @Test
    void reservationIsExclusiveUntilReleased() {
        Connection first = new Connection("Obderix KC Max");
        Connection second = new Connection("Obderix KC Max");
        // Session management is a per-connection setting; enabling it on one connection does not
        // change it on the other.
        first.setSessionManagement(true);
        assertTrue(first.getSessionManagement());
        assertFalse(second.getSessionManagement());
        assertTrue(first.reserve());
        // The holder may reserve again, and one release then frees the printer for the other
        // connection, even after two reserve calls.
        assertTrue(first.reserve(Obderix.SESSION_PRINT, 100));
        assertFalse(second.reserve());
        assertEquals(ReturnCode.SESSION_EBUSY, second.getLastError());
        // A connection that does not hold the reservation cannot release it.
        assertFalse(second.release());
        assertTrue(first.release());
        assertTrue(second.reserve(10));
        second.close();
        // Closing the second connection ends its reservation, so the first can reserve again.
        assertTrue(first.reserve());
        first.close();
    }

    @Test
    void firmwareUpdateAndReset(@TempDir Path dir) throws Exception {
        Connection co = new Connection("Obderix KC Max");
        Path firmware = Files.write(dir.resolve("fw.bin"), new byte[] { 1, 2, 3 });
        assertTrue(co.firmwareUpdate(firmware.toString()));
        assertTrue(co.firmwareUpdate(firmware.toString(), 1000));
        assertFalse(co.firmwareUpdate(dir.resolve("missing.bin").toString()));
        assertEquals(ReturnCode.SYSTEM_EFILE, co.getLastError());
        // An existing but empty file is refused, as is an empty byte array later on; any non-empty
        // file or array is accepted.
        assertFalse(co.firmwareUpdate(Files.write(dir.resolve("empty.bin"), new byte[0]).toString()));
        assertTrue(co.firmwareUpdate(new byte[] { 1 }));
        assertFalse(co.firmwareUpdate(new byte[0], 1000));

        assertTrue(co.insertCard());
        assertTrue(co.reset());
        // A reset is expected to clear the inserted card, so there is nothing left to eject.
        assertFalse(co.ejectCard());
        co.close();
    }
}
