package com.obderix.sdk;

import com.obderix.sdk.internal.CLibrary;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.ByteByReference;
import com.sun.jna.ptr.IntByReference;
import com.sun.jna.ptr.PointerByReference;

/**
 * Represent a print session.
 */
public class PrintSession {

    /**
     * Print a test card of the given type.
     * @return true if the native call returned 0.
     */
    public static boolean printTestCard(AbstractConnection co, int type) {

        // A static helper that needs no session and never updates any _lastError. Success means an
        // exact 0 from the native call, so a positive result counts as failure here, although
        // ReturnCode.fromValue would map it to OK.
        Pointer ptr = co.getContext();
        return CLibrary.INSTANCE.obderix_print_test_card(ptr, type) == 0;
    }

    /**
     * Print a test card of type 0.
     */
    public static boolean printTestCard(AbstractConnection co) {
        return printTestCard(co, 0);
    }

    /**
     * Holds the outcome of the most recent call on this session. Almost every method overwrites
     * it. It can be null when ReturnCode.fromValue meets an unlisted code.
     */
    protected ReturnCode _lastError;
    protected AbstractConnection _connection;

    /**
     * Constructor without initialization.
     *
     * @param connection A valid connection to a device.
     */
    public PrintSession(AbstractConnection connection) {
        // The field is assigned before the check, but the throw means no instance keeps a null
        // connection. Every method later calls _connection.getContext() without checking
        // _connection.
        _connection = connection;
        _lastError = ReturnCode.OK;
        if (_connection == null) {
            throw new RuntimeException("connection argument mustn't be null.");
        }
    }

    /**
     * Constructor with ribbon type argument.
     * @param connection A valid connection to a device.
     * @param rt Ribbon type used to initialize the session.
     */
    public PrintSession(AbstractConnection connection, RibbonType rt) {
        _connection = connection;
        _lastError = ReturnCode.OK;
        if (_connection == null) {
            throw new RuntimeException("connection argument mustn't be null.");
        }

        // The boolean from init is lost here; read getLastError() after construction to learn
        // whether the ribbon defaults loaded.
        this.init(rt);
    }

    /**
     * Constructor with Rw type argument.
     * @param connection A valid connection to a device.
     * @param ct Rw card type used to initialize the session.
     */
    public PrintSession(AbstractConnection connection, RwCardType ct) {
        _connection = connection;
        _lastError = ReturnCode.OK;
        if (_connection == null) {
            throw new RuntimeException("connection argument mustn't be null.");
        }

        // As with the ribbon constructor, the init outcome is only visible through getLastError().
        this.init(ct);
    }

    /**
     * Load default options.
     */
    public boolean init() {
        Pointer ptr = _connection.getContext();
        // Preset to EUNDEFINED so that a connection with no native context reports false and
        // EUNDEFINED instead of keeping the previous outcome. The init and set methods below
        // follow the same pattern.
        _lastError = ReturnCode.EUNDEFINED;

        if (ptr != null) {
            int val = CLibrary.INSTANCE.obderix_print_init(ptr);
            // A positive native result also maps to OK. An unlisted negative one gives null, which
            // makes the method return false.
            _lastError = ReturnCode.fromValue(val);
        }

        return _lastError == ReturnCode.OK;
    }

    /**
     * Load default options specific to the given ribbon type.
     * @param rt Ribbon type to indicate to the SDK.
     */
    public boolean init(RibbonType rt) {
        Pointer ptr = _connection.getContext();
        _lastError = ReturnCode.EUNDEFINED;

        if (ptr != null) {
            // rt must not be null, because getValue() is called on it directly.
            int val = CLibrary.INSTANCE.obderix_print_init_with_ribbon(ptr, rt.getValue());
            _lastError = ReturnCode.fromValue(val);
        }

        return _lastError == ReturnCode.OK;
    }

    /**
     * Load default options specific to the given Rw card type.
     * @param ct Card type to indicate to the SDK.
     */
    public boolean init(RwCardType ct) {
        Pointer ptr = _connection.getContext();
        _lastError = ReturnCode.EUNDEFINED;

        if (ptr != null) {
            int val = CLibrary.INSTANCE.obderix_print_init_with_rw_card(ptr, ct.getValue());
            _lastError = ReturnCode.fromValue(val);
        }

        return _lastError == ReturnCode.OK;
    }

    /**
     * Same contract as init(): false with EUNDEFINED when no context exists, otherwise the native
     * code decides.
     */
    public boolean initFromDriverSettings() {
        Pointer ptr = _connection.getContext();
        _lastError = ReturnCode.EUNDEFINED;

        if (ptr != null) {
            int val = CLibrary.INSTANCE.obderix_print_init_from_driver_settings(ptr);
            _lastError = ReturnCode.fromValue(val);
        }

        return _lastError == ReturnCode.OK;
    }

    /**
     * cardFace must not be null. The path overload passes the string, and the byte[] overload
     * passes the content held in memory.
     */
    public boolean setImage(CardFace cardFace, String path) {

        Pointer ptr = _connection.getContext();
        _lastError = ReturnCode.EUNDEFINED;

        if (ptr != null) {

            int val = CLibrary.INSTANCE.obderix_print_set_imagep(ptr, cardFace.getValue(), path);

            _lastError = ReturnCode.fromValue(val);
        }

        return _lastError == ReturnCode.OK;
    }

    public boolean setImage(CardFace cardFace, byte[] data) {

        Pointer ptr = _connection.getContext();
        _lastError = ReturnCode.EUNDEFINED;

        if (ptr != null) {

            // data must not be null, because its length is read before the call. The whole array
            // length is passed as the size.
            int val = CLibrary.INSTANCE.obderix_print_set_imageb(ptr, cardFace.getValue(), data, data.length);

            _lastError = ReturnCode.fromValue(val);
        }

        return _lastError == ReturnCode.OK;
    }

    /**
     * Each path/byte[] pair below (black, overlay, second overlay, rw areas, silver, uv) behaves
     * exactly like setImage.
     */
    public boolean setBlack(CardFace cardFace, String path) {

        Pointer ptr = _connection.getContext();
        _lastError = ReturnCode.EUNDEFINED;

        if (ptr != null) {

            int val = CLibrary.INSTANCE.obderix_print_set_blackp(ptr, cardFace.getValue(), path);

            _lastError = ReturnCode.fromValue(val);
        }

        return _lastError == ReturnCode.OK;
    }

    public boolean setBlack(CardFace cardFace, byte[] data) {

        Pointer ptr = _connection.getContext();
        _lastError = ReturnCode.EUNDEFINED;

        if (ptr != null) {

            int val = CLibrary.INSTANCE.obderix_print_set_blackb(ptr, cardFace.getValue(), data, data.length);

            _lastError = ReturnCode.fromValue(val);
        }

        return _lastError == ReturnCode.OK;
    }

    /**
     * Set the print overlay applied on a card face.
     *
     * @param cardFace Side on which the image is printed.
     * @param path Overlay file path.
     * @return True if operation succeeded.
     */
    public boolean setOverlay(CardFace cardFace, String path) {

        Pointer ptr = _connection.getContext();
        _lastError = ReturnCode.EUNDEFINED;

        if (ptr != null) {

            int val = CLibrary.INSTANCE.obderix_print_set_overlayp(ptr, cardFace.getValue(), path);

            _lastError = ReturnCode.fromValue(val);
        }

        return _lastError == ReturnCode.OK;
    }

    public boolean setOverlay(CardFace cardFace, byte[] data) {

        Pointer ptr = _connection.getContext();
        _lastError = ReturnCode.EUNDEFINED;

        if (ptr != null) {

            int val = CLibrary.INSTANCE.obderix_print_set_overlayb(ptr, cardFace.getValue(), data, data.length);

            _lastError = ReturnCode.fromValue(val);
        }

        return _lastError == ReturnCode.OK;
    }

    public boolean setSecondOverlay(CardFace cardFace, String path) {

        Pointer ptr = _connection.getContext();
        _lastError = ReturnCode.EUNDEFINED;

        if (ptr != null) {

            int val = CLibrary.INSTANCE.obderix_print_set_second_overlayp(ptr, cardFace.getValue(), path);

            _lastError = ReturnCode.fromValue(val);
        }

        return _lastError == ReturnCode.OK;
    }

    public boolean setSecondOverlay(CardFace cardFace, byte[] data) {

        Pointer ptr = _connection.getContext();
        _lastError = ReturnCode.EUNDEFINED;

        if (ptr != null) {

            int val = CLibrary.INSTANCE.obderix_print_set_second_overlayb(ptr, cardFace.getValue(), data, data.length);

            _lastError = ReturnCode.fromValue(val);
        }

        return _lastError == ReturnCode.OK;
    }

    public boolean setRwAreas(CardFace cardFace, String path) {

        Pointer ptr = _connection.getContext();
        _lastError = ReturnCode.EUNDEFINED;

        if (ptr != null) {

            int val = CLibrary.INSTANCE.obderix_print_set_rw_areasp(ptr, cardFace.getValue(), path);

            _lastError = ReturnCode.fromValue(val);
        }

        return _lastError == ReturnCode.OK;
    }

    public boolean setRwAreas(CardFace cardFace, byte[] data) {

        Pointer ptr = _connection.getContext();
        _lastError = ReturnCode.EUNDEFINED;

        if (ptr != null) {

            int val = CLibrary.INSTANCE.obderix_print_set_rw_areasb(ptr, cardFace.getValue(), data, data.length);

            _lastError = ReturnCode.fromValue(val);
        }

        return _lastError == ReturnCode.OK;
    }

    public boolean setSilver(CardFace cardFace, String path) {

        Pointer ptr = _connection.getContext();
        _lastError = ReturnCode.EUNDEFINED;

        if (ptr != null) {

            int val = CLibrary.INSTANCE.obderix_print_set_silverp(ptr, cardFace.getValue(), path);

            _lastError = ReturnCode.fromValue(val);
        }

        return _lastError == ReturnCode.OK;
    }

    public boolean setSilver(CardFace cardFace, byte[] data) {

        Pointer ptr = _connection.getContext();
        _lastError = ReturnCode.EUNDEFINED;

        if (ptr != null) {

            int val = CLibrary.INSTANCE.obderix_print_set_silverb(ptr, cardFace.getValue(), data, data.length);

            _lastError = ReturnCode.fromValue(val);
        }

        return _lastError == ReturnCode.OK;
    }

    public boolean setUv(CardFace cardFace, String path) {

        Pointer ptr = _connection.getContext();
        _lastError = ReturnCode.EUNDEFINED;

        if (ptr != null) {

            int val = CLibrary.INSTANCE.obderix_print_set_uvp(ptr, cardFace.getValue(), path);

            _lastError = ReturnCode.fromValue(val);
        }

        return _lastError == ReturnCode.OK;
    }

    public boolean setUv(CardFace cardFace, byte[] data) {

        Pointer ptr = _connection.getContext();
        _lastError = ReturnCode.EUNDEFINED;

        if (ptr != null) {

            int val = CLibrary.INSTANCE.obderix_print_set_uvb(ptr, cardFace.getValue(), data, data.length);

            _lastError = ReturnCode.fromValue(val);
        }

        return _lastError == ReturnCode.OK;
    }

    /**
     * Get the total number of forced setting keys registered.
     */
    public Integer getForcedSettingCount() {

        Pointer ptr = _connection.getContext();

        // The native count is returned as is, and _lastError is set to OK whatever it is.
        int result = CLibrary.INSTANCE.obderix_print_get_forced_setting_count(ptr);

        _lastError = ReturnCode.OK;

        return result;
    }

    public String getForcedSettingKey(int index) {

        Pointer ptr = _connection.getContext();

        String result = CLibrary.INSTANCE.obderix_print_get_forced_setting_key(ptr, index);

        _lastError = ReturnCode.OK;

        return result;
    }

    /**
     * Get active forced setting value based on key supplied.
     * @param key Setting key.
     * @return The setting value or null if no setting is found.
     */
    public String getForcedSetting(String key) {
        Pointer ptr = _connection.getContext();
        // This starts as a null native pointer. It is dereferenced only when the call reports
        // success (result above zero), so a missing key returns null with EUNDEFINED.
        PointerByReference valPtr = new PointerByReference(new Pointer(0));
        byte val = CLibrary.INSTANCE.obderix_print_get_forced_setting(ptr, key, valPtr);
        if (val > 0) {
            _lastError = ReturnCode.OK;
            // getString(0) copies the NUL-terminated native text into a Java String.
            return valPtr.getValue().getString(0);
        } else {
            _lastError = ReturnCode.EUNDEFINED;
            return null;
        }
    }

    /**
     * Set the forced setting value associated to key.
     *
     * @return Always true.
     */
    public boolean setForcedSetting(String key, String value) {
        Pointer ptr = _connection.getContext();
        // The native result is not inspected, so this reports true and OK in every case.
        _lastError = ReturnCode.OK;
        CLibrary.INSTANCE.obderix_print_set_forced_setting(ptr, key, value);
        return true;
    }

    /**
     * Remove the forced setting value associated to key.
     */
    public boolean removeForcedSetting(String key) {
        Pointer ptr = _connection.getContext();
        // A result above zero means the key was removed. _lastError is OK either way, so read the
        // return value, not getLastError().
        byte ret = CLibrary.INSTANCE.obderix_print_remove_forced_setting(ptr, key);
        _lastError = ReturnCode.OK;

        return ret > 0;
    }

    /**
     * Export calculated configuration into a file.
     * @param filePath File path where you want the configuration to be written.
     * @param separator Key/value pair separating character (e.g.: '=', ':').
     * @return true if configuration successfully exported, false otherwise.
     */
    public boolean exportConfig(String filePath, char separator) {

        Pointer ptr = _connection.getContext();

        // Success is signalled only by the returned boolean. _lastError is OK even when the export
        // fails.
        byte ret = CLibrary.INSTANCE.obderix_print_export_config(ptr, filePath, separator);
        _lastError = ReturnCode.OK;

        return ret > 0;
    }

    /**
     * Export calculated configuration into a file. Same as
     * exportConfig(filePath, '=').
     * @param filePath File path where you want the configuration to be written.
     * @return true if configuration successfully exported, false otherwise.
     */
    public boolean exportConfig(String filePath) {

        return this.exportConfig(filePath, '=');
    }

    /**
     * Get the total number of setting keys registered.
     */
    public Integer getSettingCount() {

        Pointer ptr = _connection.getContext();

        // This is set before the call and is OK whatever count comes back.
        _lastError = ReturnCode.OK;

        return CLibrary.INSTANCE.obderix_print_get_setting_count(ptr);
    }

    public SettingsKey getSettingKey(int index) {

        Pointer ptr = _connection.getContext();

        _lastError = ReturnCode.OK;

        int ret = CLibrary.INSTANCE.obderix_print_get_setting_key(ptr, index);

        return SettingsKey.fromValue(ret);
    }

    public Boolean isSettingValid(SettingsKey key) {
        Pointer ptr = _connection.getContext();

        // A result above zero means the key is valid; _lastError is OK either way.
        byte val = CLibrary.INSTANCE.obderix_print_is_setting_valid(ptr, key.getValue());
        _lastError = ReturnCode.OK;

        return val > 0;
    }

    /**
     * Get the setting value for the given key.
     * @return The setting value or null if no setting is found.
     */
    public String getSetting(SettingsKey key) {
        Pointer ptr = _connection.getContext();
        PointerByReference valPtr = new PointerByReference(new Pointer(0));
        byte val = CLibrary.INSTANCE.obderix_print_get_setting(ptr, key.getValue(), valPtr);
        if (val > 0) {
            _lastError = ReturnCode.OK;
            return valPtr.getValue().getString(0);
        } else {
            _lastError = ReturnCode.EUNDEFINED;
            return null;
        }
    }

    public Integer getIntSetting(SettingsKey key) {
        Pointer ptr = _connection.getContext();
        // This is read only when the native call returns above zero. Otherwise null is returned,
        // so unboxing the result to int throws NullPointerException.
        IntByReference intValPtr = new IntByReference();
        byte val = CLibrary.INSTANCE.obderix_print_get_int_setting(ptr, key.getValue(), intValPtr);
        if (val > 0) {
            _lastError = ReturnCode.OK;
            return intValPtr.getValue();
        } else {
            _lastError = ReturnCode.EUNDEFINED;
            return null;
        }
    }

    public Boolean getBoolSetting(SettingsKey key) {
        Pointer ptr = _connection.getContext();
        ByteByReference byteValPtr = new ByteByReference();
        byte val = CLibrary.INSTANCE.obderix_print_get_bool_setting(ptr, key.getValue(), byteValPtr);
        if (val > 0) {
            _lastError = ReturnCode.OK;
            // Any byte above zero reads as true. An absent setting yields null, not false, so
            // callers must check before unboxing.
            return byteValPtr.getValue() > 0;
        } else {
            _lastError = ReturnCode.EUNDEFINED;
            return null;
        }
    }

    public boolean setSetting(SettingsKey key, String value) {
        Pointer ptr = _connection.getContext();
        _lastError = ReturnCode.EUNDEFINED;
        if (ptr != null) {
            // Only a positive byte counts as success here; zero or negative leaves EUNDEFINED.
            byte val = CLibrary.INSTANCE.obderix_print_set_setting(ptr, key.getValue(), value);
            if (val > 0) {
                _lastError = ReturnCode.OK;
            }
        }
        return _lastError == ReturnCode.OK;
    }

    public boolean setIntSetting(SettingsKey key, int value) {
        Pointer ptr = _connection.getContext();
        _lastError = ReturnCode.EUNDEFINED;
        if (ptr != null) {
            byte val = CLibrary.INSTANCE.obderix_print_set_int_setting(ptr, key.getValue(), value);
            if (val > 0) {
                _lastError = ReturnCode.OK;
            }
        }
        return _lastError == ReturnCode.OK;
    }

    public boolean setBoolSetting(SettingsKey key, boolean value) {
        Pointer ptr = _connection.getContext();
        _lastError = ReturnCode.EUNDEFINED;
        if (ptr != null) {
            // The native side takes the flag as a byte: 1 for true, 0 for false.
            byte val = CLibrary.INSTANCE.obderix_print_set_bool_setting(ptr, key.getValue(), value ? (byte) 1 : (byte) 0);
            if (val > 0) {
                _lastError = ReturnCode.OK;
            }
        }
        return _lastError == ReturnCode.OK;
    }

    public boolean removeSetting(SettingsKey key) {
        Pointer ptr = _connection.getContext();
        _lastError = ReturnCode.EUNDEFINED;
        if (ptr != null) {
            byte val = CLibrary.INSTANCE.obderix_print_remove_setting(ptr, key.getValue());
            if (val > 0) {
                _lastError = ReturnCode.OK;
            }
        }
        return _lastError == ReturnCode.OK;
    }

    /**
     * Enable or disable automatic card ejection.
     *
     * @param enable Activate the behavior.
     * @return True if the operation succeeded.
     */
    public boolean setAutoEject(boolean enable) {
        Pointer ptr = _connection.getContext();
        _lastError = ReturnCode.EUNDEFINED;
        if (ptr != null) {
            byte val = CLibrary.INSTANCE.obderix_print_set_auto_eject(ptr, enable ? (byte) 1 : (byte) 0);
            if (val > 0) {
                _lastError = ReturnCode.OK;
            }
        }
        return _lastError == ReturnCode.OK;
    }

    /**
     * Get the ejection status. Returns true when no context is available.
     */
    public boolean getAutoEject() {
        Pointer ptr = _connection.getContext();
        _lastError = ReturnCode.EUNDEFINED;
        // With no context this returns true and leaves _lastError at EUNDEFINED. Check
        // getLastError() to tell a real true from a missing context.
        if (ptr != null) {
            byte val = CLibrary.INSTANCE.obderix_print_get_auto_eject(ptr);
            _lastError = ReturnCode.OK;
            return val > 0;
        } else {
            return true;
        }
    }

    /**
     * Generate the print job data and send them to the target printer, with a
     * default timeout of 5min. You have to check if the returned code is
     * ReturnCode.OK or not. To convert an integer value into ReturnCode, use
     * ReturnCode::fromValue().
     *
     * @return A value of type ReturnCode.
     */
    public ReturnCode print() {
        // Obderix.PRINT_TIMEOUT is the five-minute default given in the doc comment, in
        // milliseconds.
        return print(Obderix.PRINT_TIMEOUT);
    }

    public ReturnCode print(int timeout) {
        Pointer ptr = _connection.getContext();
        // There is no EUNDEFINED preset here: _lastError comes straight from the native result and
        // is null for an unlisted code.
        _lastError = ReturnCode.fromValue(CLibrary.INSTANCE.obderix_print_exect(ptr, timeout));

        return _lastError;
    }

    public ReturnCode printToFile(String path) {
        Pointer ptr = _connection.getContext();
        _lastError = ReturnCode.EUNDEFINED;

        // Returns the ReturnCode itself rather than a boolean, and EUNDEFINED when no context
        // exists.
        if (ptr != null) {

            int val = CLibrary.INSTANCE.obderix_print_to_file(ptr, path);
            _lastError = ReturnCode.fromValue(val);
        }

        return _lastError;
    }

    public boolean clearMechanicalErrors() {
        Pointer ptr = _connection.getContext();
        _lastError = ReturnCode.EUNDEFINED;

        if (ptr != null) {

            int val = CLibrary.INSTANCE.obderix_clear_mechanical_errors(ptr);
            _lastError = ReturnCode.fromValue(val);
        }
        return _lastError == ReturnCode.OK;
    }

    /**
     * Set print log path. If null, print logging is disabled, otherwise
     * it is enabled with the given directory.
     *
     * @param dirPath Path where log is generated.
     * @return true if log successfully set else false.
     */
    public boolean setPrintLogPath(String dirPath) {
        Pointer ptr = _connection.getContext();
        _lastError = ReturnCode.EUNDEFINED;
        if (ptr != null) {
            // A null dirPath sends flag 0 and disables logging. Any other value sends flag 1 with
            // the directory. The native result is not checked, so OK only means a context was
            // present.
            CLibrary.INSTANCE.obderix_print_set_prnlog(ptr, dirPath == null ? (byte) 0 : (byte) 1, dirPath);
            _lastError = ReturnCode.OK;
        }

        return _lastError == ReturnCode.OK;
    }

    public ReturnCode getLastError() {
        // This reflects only the latest session call; the static printTestCard never updates it.
        return _lastError;
    }

    public void setLastError(ReturnCode returnCode) {
        _lastError = returnCode;
    }

    /**
     * Deprecated, use PrintSession.getForcedSettingCount().
     */
    @Deprecated
    public Integer getOptionCount() {
        // The deprecated aliases below delegate unchanged, so they share the same _lastError
        // behavior.
        return this.getForcedSettingCount();
    }

    /**
     * Deprecated, use PrintSession.getForcedSettingKey().
     */
    @Deprecated
    public String getOptionKey(int index) {
        return this.getForcedSettingKey(index);
    }

    /**
     * Deprecated, use PrintSession.getForcedSetting().
     */
    @Deprecated
    public String getOption(String key) {
        return this.getForcedSetting(key);
    }

    /**
     * Deprecated, use PrintSession.setForcedSetting().
     */
    @Deprecated
    public boolean setOption(String key, String value) {
        return this.setForcedSetting(key, value);
    }

    /**
     * Deprecated, use PrintSession.removeForcedSetting().
     */
    @Deprecated
    public boolean removeOption(String key) {
        return this.removeForcedSetting(key);
    }

    /**
     * Deprecated, use PrintSession.exportConfig().
     */
    @Deprecated
    public boolean exportOptions(String filePath, char separator) {

        return this.exportConfig(filePath, separator);
    }

}
