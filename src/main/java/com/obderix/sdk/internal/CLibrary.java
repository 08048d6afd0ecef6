/*
 * Binds the native "obderix" library through JNA: each method maps by name to the native function
 * of the same name, and calls go straight to native code with no Java logic between. A session
 * opens a handle with obderix_open or obderix_open_with_mode, passes it as h to the device calls
 * and releases it with obderix_close. Structure arguments are written to native memory before a
 * call and read back after it, which is how the info, status and track calls hand data back.
 * Several calls come in pairs where the name ending in t adds a trailing timeout.
 */
package com.obderix.sdk.internal;

import com.obderix.sdk.avansia.CSystemInfo;
import com.sun.jna.Library;
import com.sun.jna.Native;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.ByteByReference;
import com.sun.jna.ptr.IntByReference;
import com.sun.jna.ptr.PointerByReference;

/**
 * Methods returning int hand back the native value unchanged and nothing here turns a failure into
 * an exception, so each caller checks the result itself.
 */
public interface CLibrary extends Library {
    /**
     * Loaded when the interface is first used. Native.load throws UnsatisfiedLinkError if the
     * "obderix" library can't be found on the library path.
     */
    public CLibrary INSTANCE = Native.load("obderix", CLibrary.class);

    /**
     * Releases the device list that obderix_get_devices writes into its PointerByReference.
     */
    void obderix_free_devices(Pointer devices);

    /**
     * Flags here are typed byte rather than boolean, so the caller supplies a byte and the native
     * side receives exactly one byte.
     */
    void obderix_log_set_console(byte enabled);

    void obderix_log_set_level(int level);

    /**
     * JNA converts the Java String into a zero-terminated native string that lives only for the
     * duration of the call.
     */
    void obderix_log_set_path(String path);

    /**
     * The returned Pointer is the handle passed as h to the calls below. It is released with
     * obderix_close.
     */
    Pointer obderix_open(String name);

    /**
     * mode is passed through as a plain int with no check on the Java side.
     */
    Pointer obderix_open_with_mode(String name, int mode);

    /**
     * Releases the handle on the native side only; the Java Pointer object stays non-null, so code
     * holding it must stop using it.
     */
    void obderix_close(Pointer handle);

    int obderix_get_info(Pointer h, CPPrinterInfo info);

    /**
     * state and err are out-parameters: the native code writes into them and the caller reads them
     * with getValue() after checking the returned int.
     */
    int obderix_get_state(Pointer h, IntByReference state, IntByReference err);

    byte obderix_get_session_management(Pointer h);

    void obderix_set_session_management(Pointer h, byte enabled);

    int obderix_shutdown(Pointer h);


    /* Card workflow */
    int obderix_set_card_pos(Pointer h, int pos);

    int obderix_insert(Pointer h);

    int obderix_eject(Pointer h);

    int obderix_reject(Pointer h);

    int obderix_lock(Pointer h);

    int obderix_release(Pointer h);

    int obderix_reserve(Pointer h, int session, int wait);

    int obderix_clear_mechanical_errors(Pointer h);

    /* Lock */
    int obderix_lock_enable(Pointer h);

    int obderix_lock_disable(Pointer h);

    /**
     * enabled receives a single byte; the returned int is the call's own result, separate from the
     * flag.
     */
    int obderix_lock_is_enabled(Pointer h, ByteByReference enabled);

    /* Bezel */
    int obderix_bezel_get_behavior(Pointer h, IntByReference behavior);

    int obderix_bezel_set_behavior(Pointer h, int behavior);

    int obderix_bezel_get_delay(Pointer h, IntByReference delay);

    int obderix_bezel_set_delay(Pointer h, int delay);

    int obderix_bezel_get_offset(Pointer h, IntByReference offset);

    int obderix_bezel_set_offset(Pointer h, int offset);

    /* Kineclipse */
    int obderix_kineclipse_enable(Pointer h);

    int obderix_kineclipse_disable(Pointer h);

    int obderix_kineclipse_set_number_of_passes(Pointer h, int passes);

    /**
     * Unlike the other kineclipse calls, the count comes back as the int return itself rather than
     * through an out-parameter.
     */
    int obderix_kineclipse_get_number_of_passes(Pointer h);

    int obderix_kineclipse_is_enabled(Pointer h, ByteByReference enabled);

    /* Magnetic encoding */
    void obderix_mag_init(CMagTracks tracks);

    /**
     * Takes one byte argument per track next to the tracks structure, whose Java fields receive
     * whatever the native code writes.
     */
    int obderix_mag_read_tracks(Pointer h, CMagTracks tracks, byte track1, byte track2, byte track3);

    int obderix_mag_read(Pointer h, CMagTracks tracks);

    /**
     * tracks is written to native memory before the call, so the values set in its Java fields,
     * directly or via obderix_mag_set_track, are what the native side sees.
     */
    int obderix_mag_write(Pointer h, CMagTracks tracks);


    /* Smart Card */
    int obderix_card_flip(Pointer h);

    /* Management of input/output trays */
    int obderix_get_input_tray(Pointer h, IntByReference tray);

    int obderix_get_output_tray(Pointer h, IntByReference tray);

    int obderix_get_error_tray(Pointer h, IntByReference tray);

    int obderix_set_input_tray(Pointer h, int tray);

    int obderix_set_output_tray(Pointer h, int tray);

    int obderix_set_error_tray(Pointer h, int tray);

    int obderix_get_feeder(Pointer h, IntByReference feeder);

    int obderix_set_feeder(Pointer h, int feeder);

    int obderix_set_error_management(Pointer h, int mode);

    int obderix_get_error_management(Pointer h, IntByReference mode);

    int obderix_get_open_mode(Pointer h, IntByReference mode);

    int obderix_get_cleaning(Pointer h, CCleaningInfo info);

    int obderix_get_ribbon(Pointer h, CRibbonInfo info);

    /**
     * Uses the same CRibbonInfo layout as obderix_get_ribbon.
     */
    int obderix_get_retransfer_film(Pointer h, CRibbonInfo info);

    /* Time utilization */
    int obderix_get_time_to_standby(Pointer h);

    int obderix_set_time_to_standby(Pointer h, int time);

    int obderix_get_time_to_auto_shutdown(Pointer h);

    int obderix_set_time_to_auto_shutdown(Pointer h, int time);

    /**
     * JNA copies the returned native text into a new Java String, so the result does not depend on
     * the native buffer afterwards.
     */
    String obderix_version();

    /**
     * JNA keeps the native stub for a callback only while the Java callback object is reachable,
     * so the caller must hold a strong reference to it for as long as native code may invoke it;
     * up is passed through as an untyped Pointer.
     */
    int obderix_discovery_start(CDiscoveryCallback callback, Pointer up);

    void obderix_discovery_stop();

    /**
     * Varargs are passed as C variadic arguments. devices receives a pointer to a native list,
     * which is freed with obderix_free_devices.
     */
    int obderix_get_devices(PointerByReference devices, Object... args);


    /* Printing original API */
    byte obderix_service_is_running();

    byte obderix_service_start();

    byte obderix_service_stop();

    byte obderix_service_restart();

    byte obderix_service_select(int model);

    byte obderix_service_select_with_url(int model, String url);

    byte obderix_service_is_action_available(int event, int action);

    /**
     * name is a caller-owned buffer that the native code fills; size must not exceed name.length,
     * because JNA allocates and copies back only the array's own length.
     */
    int obderix_service_get_printer_event(Pointer h, byte[] name, int size);

    int obderix_service_set_printer_event(Pointer h, String name, int action);

    String obderix_get_model_name(int model);

    void obderix_print_set_prnlog(Pointer h, byte enabled, String path);

    byte obderix_print_export_config(Pointer h, String filepath, char separator);

    int obderix_print_test_card(Pointer h, int type);

    int obderix_print_init_from_driver_settings(Pointer h);

    int obderix_print_init_with_ribbon(Pointer h, int ribbon);

    int obderix_print_init_with_rw_card(Pointer h, int card);

    int obderix_print_init(Pointer h);

    /**
     * Calls ending in p take an image file path, while the matching calls ending in b take the
     * image bytes with their size; face is a plain int in both.
     */
    int obderix_print_set_blackp(Pointer h, int face, String path);

    int obderix_print_set_imagep(Pointer h, int face, String path);

    int obderix_print_set_overlayp(Pointer h, int face, String path);

    int obderix_print_set_second_overlayp(Pointer h, int face, String path);

    int obderix_print_set_uvp(Pointer h, int face, String path);

    int obderix_print_set_rw_areasp(Pointer h, int face, String path);

    int obderix_print_set_silverp(Pointer h, int face, String path);

    /**
     * JNA copies data to native memory for the call and back afterwards; size must not exceed
     * data.length.
     */
    int obderix_print_set_blackb(Pointer h, int face, byte[] data, int size);

    int obderix_print_set_imageb(Pointer h, int face, byte[] data, int size);

    int obderix_print_set_overlayb(Pointer h, int face, byte[] data, int size);

    int obderix_print_set_second_overlayb(Pointer h, int face, byte[] data, int size);

    int obderix_print_set_uvb(Pointer h, int face, byte[] data, int size);

    int obderix_print_set_rw_areasb(Pointer h, int face, byte[] data, int size);

    int obderix_print_set_silverb(Pointer h, int face, byte[] data, int size);

    /**
     * These settings are addressed by an int key, whereas the forced-setting calls below use a
     * String key.
     */
    byte obderix_print_set_setting(Pointer h, int key, String value);

    byte obderix_print_remove_setting(Pointer h, int key);

    byte obderix_print_set_bool_setting(Pointer h, int key, byte value);

    byte obderix_print_set_int_setting(Pointer h, int key, int value);

    /**
     * value receives a native pointer, and the text is read through value.getValue() only after a
     * successful return.
     */
    byte obderix_print_get_setting(Pointer h, int key, PointerByReference value);

    byte obderix_print_get_bool_setting(Pointer h, int key, ByteByReference value);

    byte obderix_print_get_int_setting(Pointer h, int key, IntByReference value);

    byte obderix_print_is_setting_valid(Pointer h, int key);

    byte obderix_print_set_auto_eject(Pointer h, byte enabled);

    byte obderix_print_get_auto_eject(Pointer h);

    void obderix_print_set_forced_setting(Pointer h, String key, String value);

    byte obderix_print_remove_forced_setting(Pointer h, String key);

    /**
     * Forced settings are reached by index, paired with this count and
     * obderix_print_get_forced_setting_key.
     */
    int obderix_print_get_forced_setting_count(Pointer h);

    String obderix_print_get_forced_setting_key(Pointer h, int index);

    byte obderix_print_get_forced_setting(Pointer h, String key, PointerByReference value);

    int obderix_print_get_setting_key(Pointer h, int index);

    int obderix_print_get_setting_count(Pointer h);

    int obderix_print_get_prn_size(Pointer h);

    int obderix_print_to_buffer(Pointer h, byte[] buf, int size);

    int obderix_print_to_file(Pointer h, String filepath);

    int obderix_print_exect(Pointer h, int timeout);

    /**
     * st is synced both ways, so after a successful return its config, information, warning and
     * error fields hold the values the native code wrote.
     */
    int obderix_status_send_request(Pointer h, CStatus st);

    int obderix_status(Pointer h, CStatus st);

    int obderix_status_enable(Pointer h);

    /**
     * The is_on family takes no handle, so a CStatus filled by an earlier status call can be
     * tested offline; its Java fields are written to native memory before each test.
     */
    byte obderix_status_is_on(CStatus st, int flag);

    byte obderix_status_is_on_ex1(CStatus st, int flag);

    byte obderix_status_is_on_ex2(CStatus st, int flag);

    byte obderix_status_is_on_ex3(CStatus st, int flag);

    byte obderix_status_is_on_inf(CStatus st, int flag);

    byte obderix_status_is_on_war(CStatus st, int flag);

    byte obderix_status_is_on_err(CStatus st, int flag);

    byte obderix_status_is_on_cfg(CStatus st, int flag);

    /**
     * buf and size follow the same rule as other caller buffers: size must not exceed buf.length.
     */
    int obderix_status_to_string(CStatus st, byte[] buf, int size);

    /**
     * request supplies reqlen bytes and response gives room for reslen bytes; both arrays are
     * copied in and back around the call.
     */
    int obderix_commandt(Pointer h, byte[] request, int reqlen, byte[] response, int reslen, int timeout);

    int obderix_writet(Pointer h, byte[] data, int size, int timeout);

    int obderix_readt(Pointer h, byte[] buffer, int size, int timeout);

    int obderix_firmware_updatet(Pointer h, String filepath, int timeout);

    /**
     * Untimed counterpart of obderix_firmware_updatet; the b variants below take the firmware as a
     * byte array with its size instead of a file path.
     */
    int obderix_firmware_update(Pointer h, String filepath);

    int obderix_firmware_updatebt(Pointer h, byte[] data, int size, int timeout);

    int obderix_firmware_updateb(Pointer h, byte[] data, int size);

    int obderix_unlock(Pointer h);

    int obderix_unlock_get_time(Pointer h);

    int obderix_unlock_set_time(Pointer h, int time);

    /**
     * data is a byte array rather than a String, so the caller chooses the text encoding and any
     * terminating zero byte.
     */
    void obderix_mag_set_track(CMagTracks tracks, int track, int format, byte[] data);

    /**
     * data is a single-byte out-parameter, whereas avansia_hw_reset below takes a byte array.
     */
    int obderix_reset(Pointer h, int timeout, ByteByReference data);

    int obderix_mag_readt(Pointer h, CMagTracks tracks, int timeout);

    int obderix_mag_writet(Pointer h, CMagTracks tracks, int timeout);

    /**
     * Timed counterpart of obderix_mag_read_tracks with the same per-track byte arguments.
     */
    int obderix_mag_read_trackst(Pointer h, CMagTracks tracks, byte track1, byte track2, byte track3, int timeout);

    /* Scanner */
    String obderix_scan_get_library_path();

    int obderix_scan_set_library_path(String path);

    int obderix_scan_init(Pointer h);

    int obderix_scan_acquire(Pointer h);

    int obderix_scan_command(Pointer h, byte[] request, int reqlen, byte[] response, int reslen);

    int obderix_scan_firmware_update(Pointer h, String filepath);

    /**
     * data is filled by the native code and size is passed by reference, letting the native side
     * receive and report a length.
     */
    int obderix_scan_get_image(Pointer h, int image, byte[] data, IntByReference size);

    int obderix_scan_save_image(Pointer h, int image, String filepath);

    int obderix_scan_get_option(Pointer h, int option, IntByReference value);

    int obderix_scan_set_option(Pointer h, int option, int value);

    /* Laminator */
    int obderix_laminator_is_validt(Pointer h, int index, int timeout);

    /**
     * index selects which laminator to query; info is read back into its Java fields after the
     * call.
     */
    int obderix_laminator_infot(Pointer h, int index, CLaminatorInfo info, int timeout);

    int obderix_laminator_is_parallel_mode_enabledt(Pointer h, ByteByReference enabled, int timeout);

    int obderix_laminator_enable_parallel_modet(Pointer h, byte enable, int timeout);

    int obderix_laminator_set_first_patcht(Pointer h, int index, byte front, int timeout);

    int obderix_laminator_set_modet(Pointer h, int index, int mode, int timeout);

    int obderix_laminator_set_speed_cfgt(Pointer h, int index, int face, int value, int timeout);

    int obderix_laminator_set_temp_cfgt(Pointer h, int index, int face, int value, int timeout);

    /**
     * Fills a CLaminatorFilmInfo for the laminator at index, with a timeout added.
     */
    int obderix_laminator_filmt(Pointer h, int index, CLaminatorFilmInfo info, int timeout);

    int obderix_laminator_is_valid(Pointer h, int index);

    int obderix_laminator_info(Pointer h, int index, CLaminatorInfo info);

    int obderix_laminator_is_parallel_mode_enabled(Pointer h, ByteByReference enabled);

    int obderix_laminator_enable_parallel_mode(Pointer h, byte enable);

    int obderix_laminator_set_first_patch(Pointer h, int index, byte front);

    int obderix_laminator_set_mode(Pointer h, int index, int mode);

    int obderix_laminator_set_speed_cfg(Pointer h, int index, int face, int value);

    int obderix_laminator_set_temp_cfg(Pointer h, int index, int face, int value);

    int obderix_laminator_film(Pointer h, int index, CLaminatorFilmInfo info);

    /* Avansia API */

    int avansia_status(Pointer h, com.obderix.sdk.avansia.CStatus st);

    /**
     * Like avansia_status, whose CStatus is written fully qualified because the internal CStatus
     * in this package has the same simple name, this takes a structure from the avansia package.
     */
    int avansia_get_printer_system_info(Pointer h, CSystemInfo data);

    int avansia_notify_ic_encoder(Pointer h, byte error);

    int avansia_move_card_ic_encoder(Pointer h, int encoder);

    int avansia_set_card_side(Pointer h, int side);

    int avansia_press_set_button(Pointer h);

    int avansia_print_status(Pointer h);

    int avansia_wait_for_printing_done(Pointer h);

    /**
     * data is a byte array here, whereas obderix_reset takes a single-byte reference.
     */
    int avansia_hw_reset(Pointer h, int timeout, byte[] data);
}
