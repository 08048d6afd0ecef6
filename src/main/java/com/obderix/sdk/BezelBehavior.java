package com.obderix.sdk;

/**
 * Bezel modes.
 */
public enum BezelBehavior {

	/**
	 * Maps from value 0x00.
	 */
	UNKNOWN(0x00),

	/** Reject the card. */
	REJECT(0x01),

	/** Insert the card. */
	INSERT(0x02),

	/** Do nothing. */
	DONOTHING(0x03);

	private final int _value;

	private BezelBehavior(int value) {
		this._value = value;
	}

	/**
	 * Any value other than 0x00 to 0x03 yields null, so callers must check the result.
	 */
	public static BezelBehavior fromValue(int value) {
		for (final BezelBehavior m : BezelBehavior.values()) {
			if (m.getValue() == value) {
				return m;
			}
		}
		return null;
	}

	public int getValue() {
		return _value;
	}

}
