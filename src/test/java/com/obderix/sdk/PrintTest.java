/*
 * Tests print sessions from creation to printing: image, black, overlay and UV panels, settings
 * stored as text, forced settings and options, export, printing to a file and test cards. The
 * printed effect is checked through other Connection calls: ribbon progress, the total card count
 * and whether a card is left to eject. Failing setters return false and leave the cause in
 * getLastError on the session, while print and printToFile return the code directly.
 */
package com.obderix.sdk;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Printing, print settings, print to a file and test cards. */
class PrintTest {

    static final String FRONT = "resources/front.bmp";

    @Test
    void printACardCountsItAndLogsTheJob(@TempDir Path dir) throws Exception {
        Connection co = new Connection("Obderix Primacy 2");
        int ribbonUsed = co.getRibbonInfo().getProgress();
        int cards = co.getCleaningInfo().getTotalCardCount();
        PrintSession ps = new PrintSession(co, RibbonType.KO);
        assertEquals(ReturnCode.OK, ps.getLastError());
        // A session created with a ribbon stores that ribbon's value as its GRibbonType setting.
        assertEquals(RibbonType.KO.getValue(), ps.getIntSetting(SettingsKey.GRibbonType));
        assertTrue(ps.setImage(CardFace.FRONT, FRONT));
        assertTrue(ps.setBlack(CardFace.BACK, Files.readAllBytes(Path.of(FRONT))));
        assertTrue(ps.setOverlay(CardFace.FRONT, "resources/overlay.bmp"));
        assertTrue(ps.setPrintLogPath(dir.toString()));
        assertEquals(ReturnCode.OK, ps.print());
        // One KO print of this job moves ribbon progress by 2 and the card count by 1; auto-eject
        // is on, so no card is left, and the log directory gains one file.
        assertEquals(ribbonUsed + 2, co.getRibbonInfo().getProgress());
        assertEquals(cards + 1, co.getCleaningInfo().getTotalCardCount());
        assertFalse(co.ejectCard());
        assertEquals(1, dir.toFile().list().length);

        assertTrue(ps.setAutoEject(false));
        // With auto-eject off the card stays inside, so ejectCard succeeds.
        assertEquals(ReturnCode.OK, ps.print());
        assertTrue(co.ejectCard());
        assertTrue(ps.init(RwCardType.MBLACK));
        // After init with MBLACK, GRwCard reads back as "0".
        assertEquals("0", ps.getSetting(SettingsKey.GRwCard));
        co.close();
    }

    @Test
    void printErrors(@TempDir Path dir) throws Exception {
        Connection co = new Connection("Obderix Primacy 2");
        PrintSession ps = new PrintSession(co);
        // A missing file gives SYSTEM_EFILE and bytes that are not a bitmap give PRINT_EDATA.
        // Neither call sets an image, so print returns PRINT_ENOIMAGE.
        assertFalse(ps.setImage(CardFace.FRONT, dir.resolve("missing.bmp").toString()));
        assertEquals(ReturnCode.SYSTEM_EFILE, ps.getLastError());
        assertFalse(ps.setUv(CardFace.FRONT, "not a bitmap".getBytes()));
        assertEquals(ReturnCode.PRINT_EDATA, ps.getLastError());
        assertEquals(ReturnCode.PRINT_ENOIMAGE, ps.print());
        co.close();

        for (String name : new String[] { "Obderix Primacy 2 Cover Open", "Obderix Primacy 2 Empty Feeder" }) {
            Connection stopped = new Connection(name);
            PrintSession job = new PrintSession(stopped, RibbonType.YMCKO);
            assertTrue(job.setImage(CardFace.FRONT, FRONT));
            // A printer that needs action refuses the job with PRINT_NEEDACTION and the test card
            // with false.
            assertEquals(ReturnCode.PRINT_NEEDACTION, job.print());
            assertFalse(PrintSession.printTestCard(stopped));
            stopped.close();
        }
    }

    @Test
    void settingsAreKeptAsText(@TempDir Path dir) throws Exception {
        Connection co = new Connection("Obderix KC Max");
        PrintSession ps = new PrintSession(co);
        assertTrue(ps.initFromDriverSettings());
        assertEquals(String.valueOf(RibbonType.YMCKO.getValue()), ps.getSetting(SettingsKey.GRibbonType));
        // After initFromDriverSettings, GRibbonType is held as the decimal text of YMCKO's value,
        // and the session holds two settings.
        assertEquals(2, ps.getSettingCount());
        assertTrue(ps.setIntSetting(SettingsKey.FColorContrast, -3));
        assertEquals("-3", ps.getSetting(SettingsKey.FColorContrast));
        assertTrue(ps.setBoolSetting(SettingsKey.Duplex, true));
        assertTrue(ps.getBoolSetting(SettingsKey.Duplex));
        assertTrue(ps.setSetting(SettingsKey.GSmoothing, "off"));
        // Boolean reads parse the text: "off" gives false, while "sometimes" gives null for both
        // the boolean and the int read.
        assertFalse(ps.getBoolSetting(SettingsKey.GSmoothing));
        assertTrue(ps.setSetting(SettingsKey.GSmoothing, "sometimes"));
        assertNull(ps.getBoolSetting(SettingsKey.GSmoothing));
        assertNull(ps.getIntSetting(SettingsKey.GSmoothing));
        assertEquals(SettingsKey.Duplex, ps.getSettingKey(0));
        assertEquals(SettingsKey.FColorContrast, ps.getSettingKey(1));

        assertTrue(ps.removeSetting(SettingsKey.GSmoothing));
        // A removed setting is invalid, reads as null, and cannot be removed a second time.
        assertFalse(ps.isSettingValid(SettingsKey.GSmoothing));
        assertNull(ps.getSetting(SettingsKey.GSmoothing));
        assertFalse(ps.removeSetting(SettingsKey.GSmoothing));

        assertTrue(ps.setForcedSetting("Gamma", "1.2"));
        assertTrue(ps.setOption("Speed", "2"));
        // Forced settings and options share one store: both setters count toward one total,
        // getOption reads a forced setting, and removeOption removes it.
        assertEquals(2, ps.getForcedSettingCount());
        assertEquals("Speed", ps.getOptionKey(1));
        assertEquals("1.2", ps.getOption("Gamma"));
        assertTrue(ps.removeOption("Gamma"));
        assertNull(ps.getForcedSetting("Gamma"));
        assertEquals(1, ps.getOptionCount());

        File config = dir.resolve("config.txt").toFile();
        assertTrue(ps.exportOptions(config.getPath(), ':'));
        List<String> lines = Files.readAllLines(config.toPath());
        // Export writes key, separator and value on each line: the settings in the order
        // getSettingKey gives, then the options. GSmoothing is absent because it was removed.
        assertEquals(List.of(SettingsKey.Duplex.getValue() + ":true", SettingsKey.FColorContrast.getValue() + ":-3",
                SettingsKey.GRibbonType.getValue() + ":0", "Speed:2"), lines);
        // Export to a directory that does not exist fails.
        assertFalse(ps.exportConfig(dir.resolve("no/such/dir").toString()));
        co.close();
    }

    @Test
    void printToFileAndTestCard(@TempDir Path dir) throws Exception {
        Connection co = new Connection("Obderix KC Max");
        PrintSession ps = new PrintSession(co, RibbonType.YMCKO);
        byte[] front = Files.readAllBytes(Path.of(FRONT));
        assertTrue(ps.setImage(CardFace.FRONT, front));
        Path job = dir.resolve("job.prn");
        assertEquals(ReturnCode.OK, ps.printToFile(job.toString()));
        // ISO_8859_1 turns each byte into one char, so the raw bitmap in the job file can be
        // compared with the front bytes as text.
        String text = new String(Files.readAllBytes(job), StandardCharsets.ISO_8859_1);
        assertTrue(text.startsWith(SettingsKey.Duplex.getValue() + "=false\n"), text);
        // The job file starts with key=value lines, and each panel is written as a header with its
        // byte length followed by the raw bytes.
        assertTrue(text.contains("PANEL front image " + front.length + "\n"
                + new String(front, StandardCharsets.ISO_8859_1)));
        // A path in a directory that does not exist gives SYSTEM_EFILE.
        assertEquals(ReturnCode.SYSTEM_EFILE, ps.printToFile(dir.resolve("no/such/dir").toString()));

        int cards = co.getCleaningInfo().getTotalCardCount();
        assertTrue(PrintSession.printTestCard(co, 1));
        // One test card adds one to the total card count.
        assertEquals(cards + 1, co.getCleaningInfo().getTotalCardCount());
        co.close();
    }
}
