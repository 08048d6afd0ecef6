/*
 * Exposes a native laminator-information struct as Java values, reading each field afresh on every
 * call. Text fields are decoded from character buffers, flag fields become booleans, and the mode
 * code becomes a LaminatorMode constant.
 */
package com.obderix.sdk;

import com.obderix.sdk.internal.CLaminatorInfo;
import com.sun.jna.Native;

public class LaminatorInfo {

    /**
     * Only the reference is stored, so later changes to the struct show through every getter.
     */
    private CLaminatorInfo _struct;

    public LaminatorInfo(CLaminatorInfo laminatorInfoStruct) {

        _struct = laminatorInfoStruct;
    }

    public String getFwVersion() {

        // Native.toString stops at the first NUL in the buffer, so trailing padding is dropped.
        return Native.toString(_struct.fwVersion);
    }

    public String getSerialNumber() {

        return Native.toString(_struct.serialNumber);
    }

    public String getCpuSerialNumber() {

        return Native.toString(_struct.cpuSerialNumber);
    }

    public String getZone() {

        return Native.toString(_struct.zone);
    }

    public boolean isStandAlone() {

        // Only values above zero count as true; zero or negative gives false.
        return _struct.isStandAlone > 0;
    }

    public int getNbLaminatedSides() {

        return _struct.nbLaminatedSides;
    }

    public int getNbInsertedCards() {

        return _struct.nbInsertedCards;
    }

    public LaminatorMode getMode() {

        // Returns null when the code is outside 0–7, since fromValue finds no matching constant.
        return LaminatorMode.fromValue(_struct.mode);
    }

    public boolean isFirstPatchFront() {

        return _struct.isFirstPatchFront > 0;
    }

    public int getDefaultFrontSpeed() {

        return _struct.defaultFrontSpeed;
    }

    public int getDefaultBackSpeed() {

        return _struct.defaultBackSpeed;
    }

    public int getDefaultTemperature() {

        return _struct.defaultTemperature;
    }

    public int getFrontSpeedCfg() {

        return _struct.frontSpeedCfg;
    }

    public int getBackSpeedCfg() {

        return _struct.backSpeedCfg;
    }

    public int getFrontTemperatureCfg() {

        return _struct.frontTemperatureCfg;
    }

    public int getBackTemperatureCfg() {

        return _struct.backTemperatureCfg;
    }
}
