/*
 * Read-only view of a native cleaning-info structure, where each getter reads one field of the
 * wrapped struct on every call.
 */
package com.obderix.sdk;

import com.obderix.sdk.internal.CCleaningInfo;

public class CleaningInfo {

	/**
	 * Stored as given and not copied, so a null struct makes every getter throw
	 * NullPointerException.
	 */
	private CCleaningInfo _struct;

	public CleaningInfo(CCleaningInfo cCleaningInfo) {
		_struct = cCleaningInfo;
	}

	public int getTotalCardCount() {
		return _struct.totalCardCount;
	}

	public int getCardCount() {
		return _struct.cardCount;
	}

	public int getCardCountBeforeWarning() {
		return _struct.cardCountBeforeWarning;
	}

	public int getCardCountBeforeWarrantyLost() {
		return _struct.cardCountBeforeWarrantyLost;
	}

	public int getCardCountAtLastCleaning() {
		return _struct.cardCountAtLastCleaning;
	}

	public int getRegularCleaningCount() {
		return _struct.regularCleaningCount;
	}

	public int getAdvancedCleaningCount() {
		return _struct.advancedCleaningCount;
	}

	public boolean isPrintHeadUnderWarranty() {
		// Any positive value counts as under warranty, while zero or a negative value gives false.
		return _struct.printHeadUnderWarranty > 0;
	}

	public int getWarningThreshold() {
		return _struct.warningThreshold;
	}

	public int getWarrantyLostThreshold() {
		return _struct.warrantyLostThreshold;
	}

}
