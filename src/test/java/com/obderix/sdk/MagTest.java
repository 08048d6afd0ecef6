/*
 * Tests magnetic encoding through MagSession and then the full card workflow. A session collects
 * tracks with setTrack, and write encodes them in one call. init clears the session, so values
 * read afterwards come from the card. Each track keeps its own status, so a failed write can be
 * traced to the track that caused it.
 */
package com.obderix.sdk;

import static org.junit.jupiter.api.Assertions.*;

import com.obderix.sdk.examples.Workflow;

import org.junit.jupiter.api.Test;

/** Magnetic encoding and the full card workflow. */
class MagTest {

    /**
     * TRACK1 holds 36 letters and digits; DIGITS holds 37 digits, so three copies make 111, which
     * the write is expected to refuse.
     */
    static final String TRACK1 = "0123456789AZERTYUIOPMLKJHGFDSQWXCVBN";
    static final String DIGITS = "1234567891234567891234567891234567891";

    @Test
    void tracksWrittenAreReadBack() {
        Connection co = new Connection("Obderix Primacy 2");
        MagSession ms = new MagSession(co);
        ms.setCoercivity(MagCoercivity.HICO);
        ms.setTrack(MagTrackNumber.TRACK1, MagFormat.ISO1, TRACK1);
        ms.setTrack(MagTrackNumber.TRACK3, MagFormat.ISO3, DIGITS);
        assertEquals(ReturnCode.OK, ms.write());

        // After init, all values come from the card; track 2 was never written, so it reads
        // MAG_EBLANK with empty data.
        ms.init();
        assertEquals(ReturnCode.OK, ms.read());
        assertEquals(MagCoercivity.HICO, ms.getCoercivity());
        assertEquals(TRACK1, ms.getData(MagTrackNumber.TRACK1));
        assertEquals(MagFormat.ISO3, ms.getFormat(MagTrackNumber.TRACK3));
        assertEquals(ReturnCode.MAG_EBLANK, ms.getStatus(MagTrackNumber.TRACK2));
        assertEquals("", ms.getData(MagTrackNumber.TRACK2));

        ms.init();
        ms.setTrack(MagTrackNumber.TRACK1, MagFormat.ISO1, "HELLO");
        assertEquals(ReturnCode.OK, ms.write());
        ms.init();
        // Only track 1 is read: track 3 still holds DIGITS from the first write but reads back
        // empty.
        assertEquals(ReturnCode.OK, ms.readTracks(true, false, false));
        assertEquals("HELLO", ms.getData(MagTrackNumber.TRACK1));
        assertEquals("", ms.getData(MagTrackNumber.TRACK3));
        assertTrue(co.ejectCard());
        co.close();
    }

    @Test
    void encodingErrors() {
        Connection co = new Connection("Obderix Primacy 2");
        MagSession ms = new MagSession(co);
        // Letters in an ISO2 track and 111 digits on track 3 are both refused with MAG_EDATA. The
        // read that follows finds a blank card, so nothing was encoded.
        ms.setTrack(MagTrackNumber.TRACK2, MagFormat.ISO2, "12AB");
        ms.setTrack(MagTrackNumber.TRACK3, MagFormat.ISO3, DIGITS + DIGITS + DIGITS);
        assertEquals(ReturnCode.MAG_EDATA, ms.write());
        assertEquals(ReturnCode.MAG_EDATA, ms.getStatus(MagTrackNumber.TRACK2));
        assertEquals(ReturnCode.MAG_EDATA, ms.getStatus(MagTrackNumber.TRACK3));
        assertEquals(ReturnCode.MAG_EBLANK, ms.read());
        assertTrue(co.ejectCard());
        co.close();

        Connection noEncoder = new Connection("Obderix KC Max");
        ms = new MagSession(noEncoder);
        ms.setTrack(MagTrackNumber.TRACK2, MagFormat.ISO2, DIGITS);
        // A printer without a magnetic encoder gives EUNSUPPORTED.
        assertEquals(ReturnCode.EUNSUPPORTED, ms.write());
        noEncoder.close();
    }

    @Test
    void workflowEncodesAndPrintsOrRejects() {
        String[] printers = { "Obderix Primacy 2", "Obderix KC Max" };
        int[] before = new int[2];
        for (int i = 0; i < 2; i++) {
            Connection co = new Connection(printers[i]);
            before[i] = co.getCleaningInfo().getTotalCardCount();
            co.close();
            // The workflow example runs once for each printer.
            Workflow.main(new String[] { printers[i] });
        }
        for (int i = 0; i < 2; i++) {
            Connection co = new Connection(printers[i]);
            // Primacy 2 (i = 0) gains one card, while KC Max (i = 1) gains none, because it has no
            // encoder and the card is rejected. In both cases no card is left inside.
            assertEquals(before[i] + 1 - i, co.getCleaningInfo().getTotalCardCount());
            assertFalse(co.ejectCard());
            co.close();
        }
    }
}
