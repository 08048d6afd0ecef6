/*
 * Mirrors a native laminator film record that obderix_laminator_film and obderix_laminator_filmt
 * fill in; JNA copies the native values into these fields after each call.
 */
package com.obderix.sdk.internal;

import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class CLaminatorFilmInfo extends Structure {
    public byte[] description = new byte[64];
    public byte[] zone = new byte[8];
    public int type;
    public byte[] productCode = new byte[32];
    public int capacity;
    public int remaining;
    public byte[] buildDate = new byte[32];
    public byte[] serialNumber = new byte[32];
    public byte[] internalCode = new byte[32];
    public byte[] batchNumber = new byte[32];

    @Override
    protected List<String> getFieldOrder() {
        // JNA lays the struct out in exactly this order, so each name must match a field and
        // follow the native declaration.
        return Arrays.asList("description", "zone", "type", "productCode", "capacity", "remaining", "buildDate",
                "serialNumber", "internalCode", "batchNumber");
    }
}
