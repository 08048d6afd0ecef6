/*
 * Mirrors the native laminator information record filled by obderix_laminator_info and
 * obderix_laminator_infot, with fixed-size byte buffers for text and ints for counters and
 * settings, laid out in the order that getFieldOrder gives.
 */
package com.obderix.sdk.internal;

import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class CLaminatorInfo extends Structure {
    public byte[] fwVersion = new byte[16];
    public byte[] serialNumber = new byte[16];
    public byte[] cpuSerialNumber = new byte[16];
    public byte[] zone = new byte[16];
    /**
     * Declared as one byte, so it takes a single byte in the layout, and JNA's platform alignment
     * decides the padding before the int that follows.
     */
    public byte isStandAlone;
    public int nbLaminatedSides;
    public int nbInsertedCards;
    public int mode;
    public byte isFirstPatchFront;
    public int defaultFrontSpeed;
    public int defaultBackSpeed;
    public int defaultTemperature;
    public int frontSpeedCfg;
    public int backSpeedCfg;
    public int frontTemperatureCfg;
    public int backTemperatureCfg;

    @Override
    protected List<String> getFieldOrder() {
        // Any field added above must also be named here in its native position, or JNA rejects the
        // structure.
        return Arrays.asList("fwVersion", "serialNumber", "cpuSerialNumber", "zone", "isStandAlone", "nbLaminatedSides",
                "nbInsertedCards", "mode", "isFirstPatchFront", "defaultFrontSpeed", "defaultBackSpeed",
                "defaultTemperature", "frontSpeedCfg", "backSpeedCfg", "frontTemperatureCfg", "backTemperatureCfg");
    }
}
