/*
 * Tests the library-wide calls and how printers are opened and described: the version and logging
 * settings, the device list, network discovery, opening by name, device or discovered address, and
 * the printer, ribbon, film and cleaning information. An unknown name still gives a Connection
 * object, but it is not open and reports PRINTER_ENOCOM.
 */
package com.obderix.sdk;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Version and logging, devices, discovery, connections, information. */
class InfoTest {

    @Test
    void versionAndLogging(@TempDir Path dir) throws Exception {
        assertFalse(Obderix.getVersion().isEmpty());
        // The log goes only to a file in the temp directory; after one open at INFO and one at
        // ERROR, the file holds exactly two lines, the first naming the printer opened at INFO.
        Obderix.setLogLevel(LogLevel.INFO);
        Obderix.setConsoleOutput(false);
        Obderix.setLogPath(dir.toString());
        new Connection("Obderix KC Max").close();
        Obderix.setLogLevel(LogLevel.ERROR);
        new Connection("Obderix KC Max").close();
        Obderix.setLogPath("");
        List<String> lines = Files.readAllLines(dir.resolve("obderix.log"));
        assertEquals(2, lines.size(), lines.toString());
        assertTrue(lines.get(0).contains("INFO open Obderix KC Max"));
    }

    @Test
    void devicesListThePrintersFile() {
        Device[] devices = Obderix.getDevices();
        // The first entry in the device list is the online Primacy 2, and opening it through its
        // Device keeps the SUPERVISED mode that was asked for.
        assertEquals("Obderix Primacy 2", devices[0].getName());
        assertEquals(Model.Obderix_Primacy_2, devices[0].getModel());
        assertEquals(Mark.Obderix, devices[0].getMark());
        assertTrue(devices[0].isOnline());
        Connection byUri = new Connection(devices[0], OpenMode.SUPERVISED);
        assertTrue(byUri.isOpen());
        assertEquals(OpenMode.SUPERVISED, byUri.getOpenMode());
        byUri.close();
        // After close, isOpen is false.
        assertFalse(byUri.isOpen());
    }

    @Test
    void discoveryFindsNetworkPrintersThatOpenBySocket() {
        List<NetDevice> found = new ArrayList<>();
        // The callback adds each device found to the list; the test expects 0 from the start call
        // and exactly one device, at 127.0.0.1.
        assertEquals(0, Discovery.startDeviceDiscovery(found::add));
        Discovery.stopDeviceDiscovery();
        assertEquals(1, found.size());
        assertEquals("127.0.0.1", found.get(0).getIp());
        Connection co = new Connection(found.get(0));
        assertEquals("Obderix Quantum 2", co.getInfo().getName());
        // A connection built from a discovered device opens in AUTO mode.
        assertEquals(OpenMode.AUTO, co.getOpenMode());
        co.close();
    }

    @Test
    void unknownPrinterDoesNotOpen() {
        Connection co = new Connection("No Such Printer");
        assertFalse(co.isOpen());
        assertNull(co.getInfo());
        assertEquals(ReturnCode.PRINTER_ENOCOM, co.getLastError());
        // Opening a socket URI to an address with no printer also fails.
        assertFalse(co.open("socket://127.0.0.2?type=obderix"));
    }

    @Test
    void printerRibbonFilmAndCleaningInformation() {
        Connection co = new Connection("Obderix Primacy 2");
        PrinterInfo info = co.getInfo();
        assertEquals(Type.DIRECT_TO_CARD, info.getType());
        assertEquals("P2-000101", info.getSerialNumber());
        assertTrue(info.hasMagEnc());
        assertFalse(info.hasScanner());
        assertEquals(RibbonType.YMCKO, co.getRibbonInfo().getType());
        // A direct-to-card printer has no retransfer film: null, with EUNSUPPORTED.
        assertNull(co.getRetransferFilmInfo());
        assertEquals(ReturnCode.EUNSUPPORTED, co.getLastError());
        CleaningInfo cleaning = co.getCleaningInfo();
        // The counter before the warning must equal the warning threshold minus the card count.
        assertEquals(cleaning.getWarningThreshold() - cleaning.getCardCount(), cleaning.getCardCountBeforeWarning());
        co.close();

        Connection avansia = new Connection("Obderix Avansia");
        assertEquals(Type.RETRANSFER, avansia.getInfo().getType());
        assertEquals(RibbonType.CLEAR, avansia.getRetransferFilmInfo().getType());
        avansia.close();
    }
}
