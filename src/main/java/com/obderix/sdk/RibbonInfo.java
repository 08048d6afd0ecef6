package com.obderix.sdk;

import com.obderix.sdk.internal.CRibbonInfo;
import com.sun.jna.Native;

/**
 * Represent an inked ribbon.
 */
public class RibbonInfo {

    /**
     * Only a reference to the native struct is stored. Each getter reads the field as it is at
     * call time.
     */
    private CRibbonInfo _struct;

    public RibbonInfo(CRibbonInfo cRibbonInfo) {
        _struct = cRibbonInfo;
    }
    
    /**
     * Description of the ribbon.
     */
    public String getDescription() {
        // Text fields end at the first NUL of their native character array.
        return Native.toString(_struct.description);
    }
    
    /**
     * Zone of the ribbon.
     */
    public String getZone() {
        return Native.toString(_struct.zone);
    }
    
    /**
     * Type of the ribbon.
     */
    public RibbonType getType() {
        
        return RibbonType.fromValue(_struct.type);
    }
    
    /**
     * Maximum printing capacity of the ribbon
     */
    public int getCapacity() {
        // Capacity, remaining and progress are returned as raw ints, with no unit conversion or
        // range check.
        return _struct.capacity;
    }
    
    /**
     * Remaining capacity of the ribbon.
     */
    public int getRemaining() {
        return _struct.remaining;
    }
    
    /**
     * Progress of the ribbon.
     */
    public int getProgress() {
        return _struct.progress;
    }
    
    /**
     * Product code of the ribbon.
     */
    public String getProductCode() {
        return Native.toString(_struct.productCode);
    }
    
    /**
     * Batch number of the ribbon.
     */
    public int getBatchNumber() {
        return _struct.batchNumber;
    }
    
    /**
     * Place of creation.
     */
    public String getBuildAt() {
        return Native.toString(_struct.buildAt);
    }
    
    /**
     * Serial number of the ribbon.
     */
    public String getSerialNumber() {
        return Native.toString(_struct.serialNumber);
    }
    
    /**
     * Internal code of the ribbon.
     */
    public String getInternalCode() {
        return Native.toString(_struct.internalCode);
    }
    

    
}
