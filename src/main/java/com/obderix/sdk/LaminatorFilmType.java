package com.obderix.sdk;

/**
 * The laminator film types.
 *
 */
public enum LaminatorFilmType
{
    /**
     * UNKNOWN is 0. Patch film codes run from 500 to 507, and resin film codes start at 508.
     */
    UNKNOWN(0x00),
    /* Patch models */
        CLEAR_PATCH_1_0_MIL(500),               /**< Clear 1.0mil patches */
    GENERIC_HOLO_PATCH_1_0_MIL(501),        /**< Generic Holographic Hologram 1.0mil patches */
    CLEAR_SMART_CUT_PATCH_1_0_MIL(502),     /**< Clear 1.0mil Smart Cut patches */
    CLEAR_MAG_CUT_PATCH_1_0_MIL(503),       /**< Clear 1.0mil Smart Cut patches with mag stripe cutout hole (for mc) */
    CLEAR_PATCH_0_5_MIL(504),               /**< Clear 0.5mil patches */
    GENERIC_HOLO_PATCH_0_6_MIL(505),        /**< Generic Holographic Hologram 0.5mil patches */
    CLEAR_SMART_CUT_PATCH_0_5_MIL(506),     /**< Clear 0.5mil Smart Cut patches */
    CLEAR_MAG_CUT_PATCH_0_5_MIL(507),       /**< Clear 0.5mil Smart Cut patches with mag stripe cutout hole (for mc) */

    /* Resin models */
        GENERIC_HOLO_CONTINUOUS(508),           /**< Continuous film with generic holographic hologram */
    GENERIC_HOLO_REGISTERED(509),           /**< Precut registered film with generic holographic hologram */
    CLEAR_VARNISH(510),                     /**< Clear film for varnish lamination */
    /**
     * Codes 511 to 513 come after the resin codes but are patch variants with full card overlay.
     */
    ALT_SMART_FULL_1_0_MIL(511),              /**< Alternative Clear 1.0mil Smart Cut patches with full card overlay*/
    ALT_SMART_MAG_1_0_MIL(512),               /**< Alternative Clear 1.0mil  Smart Cut patches with full card overlay with mag stripe cutout hole (for mc)*/
    ALT_FULL_MAG_1_0_MI(513);                 /**< Alternative Clear 1.0mil patches with full card overlay with mag stripe cutout hole (for mc)*/

    private final int _value;

    LaminatorFilmType(int v)
    {
        _value = v;
    }

    /**
     * Codes that are not listed, including 1 to 499, return null rather than UNKNOWN.
     */
    public static LaminatorFilmType fromValue(int v)
    {
        for (LaminatorFilmType m : LaminatorFilmType.values()) {
            if (m.getValue() == v) {
                return m;
            }
        }
        return null;
    }

    public int getValue()
    {
        return _value;
    }
}
