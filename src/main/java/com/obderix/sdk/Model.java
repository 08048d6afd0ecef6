package com.obderix.sdk;

/**
 * Codes run without gaps from INVALID at 0 to 47. Lookup compares stored codes, so a constant
 * inserted anywhere keeps every existing mapping as long as its code is new.
 */
public enum Model {

    /**
     * INVALID is an ordinary constant returned only for code 0. Negative codes and codes above 47
     * give null instead.
     */
    INVALID(0),

    Obderix_KC100(1),
    Obderix_KC100B(2),
    Obderix_KC200(3),
    Obderix_KC200B(4),
    Obderix_KM500B(5),
    Obderix_KM2000B(6),
    Obderix_Primacy(7),
    Obderix_Altess(8),
    Obderix_Altess_Elite(9),

    BadgePass_Connect(10),
    BadgePass_NXT5000(11),

    ID_Maker_Primacy(12),

    Obderix_Elypso(13),
    ID_Maker_Elypso(14),
    Obderix_Zenius(15),
    ID_Maker_Zenius(16),
    ATC_ATC300(17),

    Obderix_Apteo(18),
    BadgePass_Connect_Lite(19),
    Durable_Duracard_ID_300(20),

    Edikio_Access(21),
    Edikio_Flex(22),
    Edikio_Duplex(23),

    Obderix_Badgy100(24),
    Obderix_Badgy200(25),
    Bodno_Badgy100X(26),
    Bodno_Badgy200X(27),

    Obderix_Lamination_Module(28),
    Obderix_KC_Essential(29),
    Obderix_KC_Prime(30),

    ATC_ATC310(31),
    Obderix_KC_Max(32),

    Obderix_Primacy_2(33),

    Obderix_Asmi(34),

    BadgePass_NXTElite(35),
    BadgePass_CONNECTplus(36),

    ID_Maker_Primacy_Infinity(37),
    Plasco_Primacy_2_LE(38),
    Identisys_Primacy_2_SE(39),
    BRAVO_DC_3300(40),
    Obderix_EPX300(41),
    Obderix_Avansia(42),
    Obderix_Agilia(43),

    ATC_ATC600(44),

    Obderix_Quantum2(45),
    Obderix_Zenius_2_Classic(46),
    Obderix_Zenius_2_Expert(47)
    ;

    private final int _value;

    /**
     * Builds the {@link com.obderix.sdk.Model} enum with the corresponding
     * value in the Obderix SDK C library.
     */
    Model(int value) {
        this._value = value;
    }

    /**
     * Get Model corresponding to internal value
     * @param value int of enum
     * @return {@link Model}
     */
    public static Model fromValue(int value) {
        // Callers must handle null for any code this enum does not list, including models the
        // library knows but this list lacks.
        for (Model e : Model.values()) {
            if (e.getValue() == value) {
                return e;
            }
        }
        return null;
    }

    /**
     * Get internal value of Model
     * @return int
     */
    public int getValue() {
        return _value;
    }
}
