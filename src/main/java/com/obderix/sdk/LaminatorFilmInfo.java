package com.obderix.sdk;

import com.obderix.sdk.internal.CLaminatorFilmInfo;
import com.sun.jna.Native;

/**
 * Interface for Laminator Film information.
 *
 */
public class LaminatorFilmInfo
{
    /**
     * The native struct is kept, not copied, and every getter reads its current field values.
     */
    private CLaminatorFilmInfo _struct;

    /**
     * Constructs a new instance of LaminatorFilmInfo
     */
    public LaminatorFilmInfo(CLaminatorFilmInfo cLaminatorFilmInfo)
    {
        _struct = cLaminatorFilmInfo;
    }

    /**
     * @return The laminator film description
     */
    public String getDescription()
    {
        // Native.toString reads each char array up to its first zero byte.
        return Native.toString(_struct.description);
    }

    /**
     * @return The laminator film zone
     */
    public String getZone()
    {
        return Native.toString(_struct.zone);
    }

    /**
     * @return The laminator film type
     */
    public LaminatorFilmType getType()
    {
        // Returns null for a film code that LaminatorFilmType does not list.
        return LaminatorFilmType.fromValue(_struct.type);
    }

    /**
     * @return The laminator film product code
     */
    public String getProductCode()
    {
        return Native.toString(_struct.productCode);
    }

    /**
     * @return The laminator film capacity
     */
    public int getCapacity()
    {
        return _struct.capacity;
    }

    /**
     * @return The laminator film patch remaining (for patch films) or usage distance (for resin films)
     */
    public int getRemaining()
    {
        // The meaning depends on getType(): patches left for patch films, usage distance for resin
        // films.
        return _struct.remaining;
    }

    /**
     * @return The laminator film production date
     */
    public String getBuildDate()
    {
        return Native.toString(_struct.buildDate);
    }

    /**
     * @return The laminator film serial number
     */
    public String getSerialNumber()
    {
        return Native.toString(_struct.serialNumber);
    }

    /**
     * @return The laminator film internal code
     */
    public String getInternalCode()
    {
        return Native.toString(_struct.internalCode);
    }

    /**
     * @return The laminator film batch number
     */
    public String getBatchNumber()
    {
        return Native.toString(_struct.batchNumber);
    }
}
