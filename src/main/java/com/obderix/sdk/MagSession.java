package com.obderix.sdk;

import com.obderix.sdk.internal.CLibrary;
import com.obderix.sdk.internal.CMagTracks;
import com.sun.jna.Pointer;

import java.nio.charset.StandardCharsets;

/**
 * Owns one native track structure for the session's lifetime. Coercivity, formats, data and
 * per-track results set or read here all live in that one structure and carry over between read
 * and write calls.
 */
public class MagSession {
    /**
     * Timeout in milliseconds used by the overloads that take none: 30000 ms is 30 seconds.
     */
    static final int DEFAULT_TIMEOUT = 30000;
    private final Connection _connection;
    private CMagTracks _tracks;

    /**
     * Instantiate a new Magnetic session.
     *
     * @param connection a available connection
     */
    public MagSession(Connection connection) {
        this._connection = connection;
        // The structure must exist before init runs, since init hands it to the library.
        this._tracks = new CMagTracks();
        this.init();
    }

    /**
     * Initialize tracks data.
     *
     */
    public void init() {
        // Reuses the existing structure rather than allocating a new one, so anything holding it
        // sees the reset.
        CLibrary.INSTANCE.obderix_mag_init(_tracks);
    }

    /**
     * Get current magnetic tracks session coercivity
     * @return {@link MagCoercivity}
     */
    public MagCoercivity getCoercivity() {
        return _tracks.getCoercivity();
    }

    /**
     * Set current magnetic tracks session coercivity
     * @param magCoercivity {@link MagCoercivity}
     */
    public void setCoercivity(MagCoercivity magCoercivity) {
        _tracks.setCoercivity(magCoercivity);
    }

    /**
     * Get current magnetic tracks session format
     *
     * @param track magnetic track number
     * @return {@link MagFormat}
     * @deprecated prefered {@link #getFormat(MagTrackNumber)} method
     */
    @Deprecated
    public MagFormat getFormat(int track) {
        // The int overloads take the zero-based code, not the track's printed number: 0 gives
        // TRACK1 and 1 gives TRACK2. A value outside 0 to 2 makes fromValue return null, and the
        // delegate call then throws NullPointerException.
        return getFormat(MagTrackNumber.fromValue(track));
    }

    /**
     * Get current magnetic tracks session format
     * @param track {@link MagTrackNumber}
     * @return {@link MagFormat}
     */
    public MagFormat getFormat(MagTrackNumber track) {
        return _tracks.getFormat(track.getValue());
    }

    /**
     * Set current magnetic tracks session format
     *
     * @param track  magnetic track  number
     * @param format {@link MagFormat}
     * @deprecated prefered {@link #setFormat(MagTrackNumber, MagFormat)} method
     */
    @Deprecated
    public void setFormat(int track, MagFormat format) {
        setFormat(MagTrackNumber.fromValue(track), format);
    }

    /**
     * Set current magnetic tracks session format
     * @param track  {@link MagTrackNumber}
     * @param format {@link MagFormat}
     */
    public void setFormat(MagTrackNumber track, MagFormat format) {
        _tracks.setFormat(track.getValue(), format);
    }

    /**
     * Get track data
     *
     * @param track magnetic track number
     * @return String containing track data
     * @deprecated prefered {@link #getData(MagTrackNumber)} method
     */
    @Deprecated
    public String getData(int track) {
        return getData(MagTrackNumber.fromValue(track));
    }

    /**
     * Get track data
     * @param track {@link MagTrackNumber}
     * @return String containing track data
     */
    public String getData(MagTrackNumber track) {
        return _tracks.getData(track.getValue());
    }

    /**
     * Get track data status
     *
     * @param track magnetic track number
     * @return {@link ReturnCode}
     * @deprecated prefered {@link #getStatus(MagTrackNumber)} method
     */
    @Deprecated
    public ReturnCode getStatus(int track) {
        return getStatus(MagTrackNumber.fromValue(track));
    }

    /**
     * Get track data status
     * @param track {@link MagTrackNumber}
     * @return {@link ReturnCode}
     */
    public ReturnCode getStatus(MagTrackNumber track) {
        return _tracks.getResult(track.getValue());
    }

    /**
     * Set track format and data.
     *
     * @param track  magnetic track number
     * @param format format of tracks {@link MagFormat}
     * @param data   String of track data
     * @deprecated prefered {@link #setTrack(MagTrackNumber, MagFormat, String)} method
     */
    @Deprecated
    public void setTrack(int track, MagFormat format, String data) {
        setTrack(MagTrackNumber.fromValue(track), format, data);
    }

    /**
     * Set track format and data.
     * @param track  {@link MagTrackNumber}
     * @param format format of tracks {@link MagFormat}
     * @param data   String of track data
     */
    public void setTrack(MagTrackNumber track, MagFormat format, String data) {
        // A NUL is appended so the library receives a terminated byte string. For example, "123"
        // becomes the four bytes '1', '2', '3', 0.
        String dataAsciiZ = data + '\0';

        // US_ASCII encoding turns any non-ASCII character into '?' instead of failing.
        CLibrary.INSTANCE.obderix_mag_set_track(_tracks, track.getValue(), format.getValue(), dataAsciiZ.getBytes(StandardCharsets.US_ASCII));
    }

    /**
     * Write magnetic tracks to card with {@value #DEFAULT_TIMEOUT} ms timeout.
     *
     * @return {@link ReturnCode}
     */
    public ReturnCode write() {
        return write(DEFAULT_TIMEOUT);
    }

    /**
     * Write magnetic tracks to card
     *
     * @param timeout timeout in millisecond
     * @return {@link ReturnCode}
     */
    public ReturnCode write(int timeout) {
        // With no context, no library call is made and EUNDEFINED is returned. The timeout passes
        // through unchanged.
        Pointer context = _connection.getContext();

        ReturnCode rc = ReturnCode.EUNDEFINED;
        if (context != null) {
            rc = ReturnCode.fromValue(CLibrary.INSTANCE.obderix_mag_writet(context, _tracks, timeout));
        }

        return rc;
    }

    /**
     * Read magnetic tracks from card with {@value #DEFAULT_TIMEOUT} ms timeout.
     *
     * @return {@link ReturnCode}
     */
    public ReturnCode read() {
        return read(DEFAULT_TIMEOUT);
    }

    /**
     * Read magnetic tracks from card
     *
     * @param timeout timeout in millisecond
     * @return {@link ReturnCode}
     */
    public ReturnCode read(int timeout) {
        // Same rule as write: a null context skips the library call and yields EUNDEFINED.
        Pointer context = _connection.getContext();

        ReturnCode rc = ReturnCode.EUNDEFINED;
        if (context != null) {
            rc = ReturnCode.fromValue(CLibrary.INSTANCE.obderix_mag_readt(context, _tracks, timeout));
        }
        return rc;
    }

    /**
     * Read selectively the magnetics tracks from card with {@value #DEFAULT_TIMEOUT} ms timeout.
     *
     * @param track1 selection flag for track1
     * @param track2 selection flag for track2
     * @param track3 selection flag for track3
     * @return {@link ReturnCode}
     */
    public ReturnCode readTracks(boolean track1, boolean track2, boolean track3) {
        return readTracks(track1, track2, track3, DEFAULT_TIMEOUT);
    }

    /**
     * Read selectively the magnetics tracks from card
     *
     * @param track1  selection flag for track1
     * @param track2  selection flag for track2
     * @param track3  selection flag for track3
     * @param timeout timeout in millisecond
     * @return {@link ReturnCode}
     */
    public ReturnCode readTracks(boolean track1, boolean track2, boolean track3, int timeout) {
        Pointer context = _connection.getContext();

        ReturnCode rc = ReturnCode.EUNDEFINED;
        if (context != null) {
            // Each selection flag goes to the library as byte 1 or byte 0.
            rc = ReturnCode.fromValue(CLibrary.INSTANCE.obderix_mag_read_trackst(context, _tracks, _toByte(track1), _toByte(track2), _toByte(track3), timeout));
        }
        return rc;
    }

    /**
     * Converts a flag to the byte form the native call takes: true is 1, false is 0.
     */
    private byte _toByte(boolean v) {
        return v ? (byte) 1 : (byte) 0;
    }
}
