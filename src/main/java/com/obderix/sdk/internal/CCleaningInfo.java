/*
 * Maps the native cleaning counters record field for field, so the native side can fill it in
 * place; each counter is a plain native int, and the field order and count must stay as the native
 * struct declares them.
 */
package com.obderix.sdk.internal;

import com.sun.jna.Structure;

/**
 * Cleaning counters of a printer, all native ints, in the native order.
 */
@Structure.FieldOrder({ "totalCardCount", "cardCount", "cardCountBeforeWarning", "cardCountBeforeWarrantyLost",
        "cardCountAtLastCleaning", "regularCleaningCount", "advancedCleaningCount", "printHeadUnderWarranty",
        "warningThreshold", "warrantyLostThreshold" })
public class CCleaningInfo extends Structure {
    public int totalCardCount;
    public int cardCount;
    // InfoTest expects this to equal warningThreshold minus cardCount as read back through
    // CleaningInfo, so a change to either field order or meaning shows up there.
    public int cardCountBeforeWarning;
    public int cardCountBeforeWarrantyLost;
    public int cardCountAtLastCleaning;
    public int regularCleaningCount;
    public int advancedCleaningCount;
    public int printHeadUnderWarranty;
    public int warningThreshold;
    public int warrantyLostThreshold;
}
