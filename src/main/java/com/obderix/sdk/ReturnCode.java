package com.obderix.sdk;

/**
 * Codes are grouped by range: 0 is success, -1 to -7 general, the -10s session, the -20s printing,
 * and so on down to -20500. Values must stay unique, because fromValue returns the first match.
 */
public enum ReturnCode {

    /// Everything is OK!
    OK(0),
    // General conventions
    EUNDEFINED(-1),
    EINTERNAL(-2),
    ECANCELLED(-3),
    EDISABLED(-4),
    EUNSUPPORTED(-5),
    EPARAMS(-6),

    // Special
    ETIMEOUT(-7),

    /// Timeout occurred
    SESSION_ETIMEOUT(-10),
    /// Triggered when a session is already open.
    SESSION_EBUSY(-11),
    ///	Triggered when a disabled session changes are trying to be applied.
    SESSION_DISABLED(-12),
    ///	Triggered when there is an error with the session object itself.
    SESSION_FAILED(-13),
    /**
     * Trigger if session is in ENABLED mode and a conflicting
     * operation occurs.
     */
    SESSION_ENABLED(-14),

    /// Printing errors
    PRINT_EDATA(-20),
    PRINT_NEEDACTION(-21),
    PRINT_EMECHANICAL(-22),
    PRINT_WAITCARDINSERT(-23),       // Waiting for a card insertion.
    PRINT_WAITCARDEJECT(-24), // Waiting for a card ejection.
    PRINT_EUNKNOWNRIBBON(-25),  // Ribbon type or model is unknown.
    PRINT_ENOIMAGE(-26),
    PRINT_WSETTING(-27),        // A setting is invalid.
    PRINT_EJOB(-28),
    PRINT_ESESSION(-29),

    // Lamination
    LAM_ENOCOM(-40),
    LAM_EDEVICE(-41),
    LAM_ERROR(-42),
    LAM_EVALUE(-43),

    MAG_ERROR(-50),    //General failure
    MAG_EDATA(-51),    //Given data doesn't satisfy magnetic stripe specs
    MAG_EBLANK(-52),    //Magnetic tracks are raw

    // Printer
    PRINTER_ENOCOM(-60),
    PRINTER_EREPLY(-61),
    PRINTER_EOTHER(-62),
    PRINTER_EBUSY(-63),  // Printer is busy.
    PRINTER_NOSTATUS(-64),
    PRINTER_EMODEL(-65),

    PRINTER_NETWORK_ERROR(-80),
    PRINTER_NETWORK_ECERT(-81),

    // Card errors
    CARD_ERROR(-200),
    CARD_EINSERTION(-201),

    // Smart card
    SMART_ERROR(-300),
    SMART_ENOCOM(-301),
    SMART_ENOCARD(-302),
    SMART_EBUSY(-303),


    // System errors
    SYSTEM_ERROR(-500),
    SYSTEM_EBUSY(-501),
    SYSTEM_EFILE(-502),
    


    // User's errors
    USER_ERROR(-600),
    USER_EUNIDENTIFIED(-601), // Not logged in
    USER_EUNAUTHORIZED(-602),
    USER_ETIMEOUT(-603),
    USER_EINVALID(-604),		/// Values set by the user of the SDK are invalid.

    // Sandbox
    SANDBOX_ERROR(-700),
    SANDBOX_EBUSY(-701),

    // Service
    SVC_ENOCOM(-10000),
    SVC_EREPLY(-10001),
    SVC_ERROR(-10002),
    SVC_EDATA(-10003),
    SVC_NO_EVENT(-10004),  // Polling yield nothing.
    SVC_EEVENT(-10005),  // Got a valid answer on event but not understood.
    SVC_EACTION(-10006),

    // HTTP
    HTTP_REPLY_NOT_OK(-20000),
    HTTP_EREQUEST_ERROR(-20001),     /// Bad request was made on client side.
    HTTP_EREPLY_FORMAT(-20002),     /// Server reply is not recognizable or unexpected.
 
    HTTP_ERROR(-20500);
    

    private ReturnCode(int v) {
        _value = v;
    }

    
    public static ReturnCode fromValue(int v) {

        // Any strictly positive value maps to OK, so fromValue(3) is OK. Zero reaches OK through
        // the scan below.
        if (v > 0) { // Strictly positive values are OK.
            return OK;
        }

        // We've got an error, parse.
        for (ReturnCode rc : ReturnCode.values()) {
            // A linear scan over values(), which builds a new array on each call.
            if (rc.getValue() == v) {
                return rc;
            }
        }

        // An unlisted value such as -8 gives null, not EUNDEFINED. Callers comparing against OK
        // then see a failure, and getLastError() can return null.
        return null;
    }

    public int getValue() {
        return _value;
    }

    private final int _value;

}
