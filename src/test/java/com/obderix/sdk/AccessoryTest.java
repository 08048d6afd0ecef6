/*
 * Tests the scanner, laminator, background service and printer events, each through a Connection
 * opened by printer name. The name chooses both the model and its condition: the Quantum 2 has a
 * scanner and one laminator, the plain Primacy 2 has neither, and the Cover Open and Empty Feeder
 * variants report pending events. Failing calls return false or null, and the reason is read
 * afterwards from getLastError on the same object. Every test closes the connections it opens.
 */
package com.obderix.sdk;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Scanner, laminator, service and printer events. */
class AccessoryTest {

    @Test
    void scanGivesBackThePrintedFace(@TempDir Path dir) throws Exception {
        // The library path given to ScanSession must be read back unchanged before a session is
        // built.
        assertTrue(ScanSession.setLibraryPath(dir.toString()));
        assertEquals(dir.toString(), ScanSession.getLibraryPath());
        Connection co = new Connection("Obderix Quantum 2", OpenMode.SUPERVISED);
        ScanSession scan = new ScanSession(co);
        assertEquals(ReturnCode.OK, scan.getLastError());
        // The scanner answers "#GV" with the same firmware version that the printer information
        // reports; an unknown command gives null and leaves PRINTER_EREPLY as the last error.
        assertEquals(co.getInfo().getScannerFwVersion(), scan.sendCommand("#GV"));
        assertNull(scan.sendCommand("#XX"));
        assertEquals(ReturnCode.PRINTER_EREPLY, scan.getLastError());
        assertTrue(scan.setOption(ScanOption.WIDTH, 100));
        assertTrue(scan.setOption(ScanOption.HEIGHT, 50));
        assertEquals(100, scan.getOption(ScanOption.WIDTH));

        byte[] front = Files.readAllBytes(Path.of("resources/front.bmp"));
        // Changing the last byte makes the printed image differ from the resource file, so the
        // later equality checks prove the scan returns what was printed and not the file on disk.
        front[front.length - 1] = 7;
        PrintSession ps = new PrintSession(co, RibbonType.YMCKO);
        assertTrue(ps.setImage(CardFace.FRONT, front));
        // With auto-eject off the card stays inside after print, which lets acquire scan it and
        // lets ejectCard at the end succeed.
        assertTrue(ps.setAutoEject(false));
        assertEquals(ReturnCode.OK, ps.print());
        assertTrue(scan.acquire());
        assertArrayEquals(front, scan.getImage(ScanImage.TOP));
        assertArrayEquals(front, scan.getImage(ScanImage.TOP_IR));
        byte[] back = scan.getImage(ScanImage.BOTTOM);
        // The expected size is a 54-byte bitmap header plus 50 rows of 300 bytes, that is 100
        // pixels at three bytes each, from the width and height set above.
        assertEquals(54 + 300 * 50, back.length);
        Path saved = dir.resolve("back.bmp");
        assertTrue(scan.saveImage(ScanImage.BOTTOM_IR, saved.toString()));
        assertArrayEquals(back, Files.readAllBytes(saved));
        // The saved bitmap serves as the firmware file here; the test expects any existing file to
        // be accepted and a missing path to fail.
        assertTrue(scan.firmwareUpdate(saved.toString()));
        assertFalse(scan.firmwareUpdate(dir.resolve("missing.bin").toString()));
        assertTrue(co.ejectCard());
        co.close();

        // Building a ScanSession on a printer without a scanner does not throw; it records
        // EUNSUPPORTED, and acquire then fails.
        Connection noScanner = new Connection("Obderix Primacy 2");
        ScanSession none = new ScanSession(noScanner);
        assertEquals(ReturnCode.EUNSUPPORTED, none.getLastError());
        assertFalse(none.acquire());
        noScanner.close();
    }

    @Test
    void laminatorSettingsAreShownByItsInformation() {
        Connection co = new Connection("Obderix Quantum 2");
        // SELF and FIRST are valid on the Quantum 2, while SECOND fails with LAM_EDEVICE and has
        // no film information.
        assertTrue(co.isLaminatorValid(LaminatorIndex.SELF));
        assertTrue(co.isLaminatorValid(LaminatorIndex.FIRST));
        assertFalse(co.isLaminatorValid(LaminatorIndex.SECOND));
        assertEquals(ReturnCode.LAM_EDEVICE, co.getLastError());
        assertNull(co.getLaminatorFilmInfo(LaminatorIndex.SECOND));

        assertTrue(co.setLaminatorMode(LaminatorIndex.SELF, LaminatorMode.FRONT_BACK));
        assertTrue(co.setLaminatorFirstPatch(LaminatorIndex.SELF, false));
        assertTrue(co.setLaminatorSpeedCfg(LaminatorIndex.SELF, CardFace.BACK, 4));
        assertTrue(co.setLaminatorTempCfg(LaminatorIndex.SELF, CardFace.FRONT, 150));
        assertTrue(co.enableParallelMode(true));
        assertTrue(co.isParallelModeEnabled());
        // Each value set above is read back through getLaminatorInfo, on the same face it was set
        // for.
        LaminatorInfo info = co.getLaminatorInfo(LaminatorIndex.SELF);
        assertEquals(LaminatorMode.FRONT_BACK, info.getMode());
        assertFalse(info.isFirstPatchFront());
        assertEquals(4, info.getBackSpeedCfg());
        assertEquals(150, info.getFrontTemperatureCfg());
        assertEquals(LaminatorFilmType.CLEAR_PATCH_1_0_MIL, co.getLaminatorFilmInfo(LaminatorIndex.FIRST).getType());
        co.close();

        Connection none = new Connection("Obderix Primacy 2");
        assertNull(none.getLaminatorInfo(LaminatorIndex.SELF));
        assertEquals(ReturnCode.LAM_EDEVICE, none.getLastError());
        none.close();
    }

    @Test
    void serviceStateAndPrinterEvents() {
        // Stopping twice returns false the second time, because the service is no longer running.
        assertTrue(Service.select(Model.Obderix_Quantum2));
        assertTrue(Service.start());
        assertTrue(Service.isRunning());
        assertTrue(Service.stop());
        assertFalse(Service.isRunning());
        assertFalse(Service.stop());
        assertTrue(Service.select(Model.Obderix_Quantum2, "http://localhost:9100"));
        assertTrue(Service.restart());
        assertTrue(Service.isRunning());
        // The service is stopped at the end so that it is not left running after the test.
        assertTrue(Service.stop());

        Connection open = new Connection("Obderix Primacy 2 Cover Open");
        ServiceEvent event = open.getEvent();
        assertEquals("COVER_OPEN", event.eventName);
        // Only the actions listed by the event are accepted: OK is refused with SVC_EACTION, and
        // naming an event that is not pending gives SVC_EEVENT.
        assertEquals(List.of(ServiceAction.RETRY, ServiceAction.CANCEL), event.eventActions);
        assertTrue(open.setEvent("COVER_OPEN", ServiceAction.RETRY));
        assertFalse(open.setEvent("COVER_OPEN", ServiceAction.OK));
        assertEquals(ReturnCode.SVC_EACTION, open.getLastError());
        assertFalse(open.setEvent("FEEDER_EMPTY", ServiceAction.OK));
        assertEquals(ReturnCode.SVC_EEVENT, open.getLastError());
        open.close();

        Connection empty = new Connection("Obderix Primacy 2 Empty Feeder");
        assertEquals("FEEDER_EMPTY", empty.getEvent().eventName);
        empty.close();

        Connection ready = new Connection("Obderix Primacy 2");
        assertNull(ready.getEvent());
        // A printer with nothing pending gives null and SVC_NO_EVENT rather than an empty event.
        assertEquals(ReturnCode.SVC_NO_EVENT, ready.getLastError());
        ready.close();
    }
}
