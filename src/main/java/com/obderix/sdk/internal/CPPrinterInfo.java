/*
 * Maps the native printer information record for JNA: identity strings, type, mark and model
 * codes, one-byte capability flags, tray capabilities and accessory firmware versions. Fixed-size
 * byte arrays receive C strings, and each size is part of the layout, so resizing or reordering
 * any field shifts every field after it and misreads the whole record.
 */
package com.obderix.sdk.internal;

import com.sun.jna.Structure;

/**
 * Order and array sizes must match the native struct. The has* fields are one-byte flags.
 */
@Structure.FieldOrder({ "name", "type", "mark", "markName", "model", "modelName", "modelId", "fwVersion",
        "serialNumber", "printHeadKitNumber", "zone", "hasFlip", "hasEthernet", "hasWifi", "hasLaminator",
        "hasLaminator2", "hasMagEnc", "hasJisMagEnc", "hasSmartEnc", "hasContactLessEnc", "hasLcd", "hasKineclipse",
        "hasLock", "hasScanner", "insertionCaps", "ejectionCaps", "rejectionCaps", "lcdFwVersion", "lcdGraphVersion",
        "scannerFwVersion" })
public class CPPrinterInfo extends Structure {
    // The native side writes a C string into this 128-byte buffer; a longer name cannot be held
    // here.
    public byte[] name = new byte[128];
    public int type;
    public int mark;
    public byte[] markName = new byte[32];
    public int model;
    public byte[] modelName = new byte[64];
    public int modelId;
    public byte[] fwVersion = new byte[32];
    public byte[] serialNumber = new byte[32];
    public byte[] printHeadKitNumber = new byte[32];
    public byte[] zone = new byte[16];
    // Thirteen one-byte flags follow in a row; JNA applies the platform's default alignment, so
    // padding may sit between the last flag and insertionCaps.
    public byte hasFlip;
    public byte hasEthernet;
    public byte hasWifi;
    public byte hasLaminator;
    public byte hasLaminator2;
    public byte hasMagEnc;
    public byte hasJisMagEnc;
    public byte hasSmartEnc;
    public byte hasContactLessEnc;
    public byte hasLcd;
    public byte hasKineclipse;
    public byte hasLock;
    public byte hasScanner;
    public int insertionCaps;
    public int ejectionCaps;
    public int rejectionCaps;
    public byte[] lcdFwVersion = new byte[32];
    public byte[] lcdGraphVersion = new byte[32];
    public byte[] scannerFwVersion = new byte[32];
}
