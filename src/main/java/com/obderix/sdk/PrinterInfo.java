/*
 * Wraps a native printer-info struct and turns its fields into Java values. Character-array fields
 * become Strings through Native.toString, numeric codes become enums through each enum's
 * fromValue, and flag fields become booleans. The wrapper holds the struct it was given and reads
 * it on every call, caching nothing. Later changes to the struct's fields therefore show up in
 * later getter results.
 */
package com.obderix.sdk;

import com.obderix.sdk.internal.CPPrinterInfo;
import com.sun.jna.Native;

/**
 * Represents a data struct common to all printers and give information on features implemented.
 */
public class PrinterInfo {

    /**
     * Every getter reads this struct. It is held by reference, not copied.
     */
    private CPPrinterInfo _struct;

    /**
     * There is no null check here, so a null struct only fails later, as a NullPointerException on
     * the first getter call.
     */
    public PrinterInfo(CPPrinterInfo struct) {
        _struct = struct;
    }

    public String getName() {
        // Native.toString stops at the first NUL in the array, so unused trailing buffer bytes
        // never reach the returned String.
        return Native.toString(_struct.name);
    }

    public Type getType() {
        return Type.fromValue(_struct.type);
    }

    public Mark getMark() {
        return Mark.fromValue(_struct.mark);
    }

    public String getMarkName() {
        return Native.toString(_struct.markName);
    }

    public Model getModel() {
        return Model.fromValue(_struct.model);
    }

    public String getModelName() {
        return Native.toString(_struct.modelName);
    }

    public int getModelId() {
        return _struct.modelId;
    }

    public String getFwVersion() {
        return Native.toString(_struct.fwVersion);
    }

    public String getSerialNumber() {
        return Native.toString(_struct.serialNumber);
    }

    public String getPrintHeadKitNumber() {
        return Native.toString(_struct.printHeadKitNumber);
    }

    public String getZone() {
        return Native.toString(_struct.zone);
    }

    public boolean hasFlip() {
        // Any value above zero counts as true, so both 0 and negative values read as false; the
        // other has* flags follow the same rule.
        return _struct.hasFlip > 0;
    }

    public boolean hasEthernet() {
        return _struct.hasEthernet > 0;
    }

    /**
     * Has Wi-Fi module/capability.
     */
    public boolean hasWifi() {
        return _struct.hasWifi > 0;
    }

    public boolean hasLaminator() {
        return _struct.hasLaminator > 0;
    }

    /**
     * Has a second laminator.
     */
    public boolean hasLaminator2() {
        return _struct.hasLaminator2 > 0;
    }

    public boolean hasMagEnc() {
        return _struct.hasMagEnc > 0;
    }

    public boolean hasJisMagEnc() {
        return _struct.hasJisMagEnc > 0;
    }

    /**
     * Has a smart encoder/contacts capability.
     */
    public boolean hasSmartEnc() {
        return _struct.hasSmartEnc > 0;
    }

    public boolean hasContactLessEnc() {
        return _struct.hasContactLessEnc > 0;
    }

    /**
     * Has a LCD.
     */
    public boolean hasLcd() {
        return _struct.hasLcd > 0;
    }

    /**
     * Has a Kineclipse capability.
     */
    public boolean hasKineclipse() {
        return _struct.hasKineclipse > 0;
    }

    /**
     * Has a lock.
     */
    public boolean hasLock() {
        return _struct.hasLock > 0;
    }

    /**
     * Has a scanner.
     */
    public boolean hasScanner() {
        return _struct.hasScanner > 0;
    }

    public int getInsertionCaps() {
        // This is the struct's raw int, not converted to an enum as getType, getMark and getModel
        // are.
        return _struct.insertionCaps;
    }

    public int getEjectionCaps() {
        return _struct.ejectionCaps;
    }

    public int getRejectionCaps() {
        return _struct.rejectionCaps;
    }

    public String getLcdFwVersion() {
        return Native.toString(_struct.lcdFwVersion);
    }

    public String getLcdGraphVersion() {
        return Native.toString(_struct.lcdGraphVersion);
    }

    public String getScannerFwVersion() {
        return Native.toString(_struct.scannerFwVersion);
    }
    

}
