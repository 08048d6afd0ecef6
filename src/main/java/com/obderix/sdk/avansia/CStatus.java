/*
 * JNA mapping that holds CStatusInfo2 then CPrinterSense by value and is filled by
 * Connection.getStatus; the accessors test single bits of the hardware status byte.
 */
package com.obderix.sdk.avansia;

import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class CStatus extends Structure {
	public CStatusInfo2 statusInfo2;	/* Status Information2 */
	public CPrinterSense printerSense;

	/**
	 * Masks bit 5 of btHardwareStatus, and the other accessors use bits 4 to 0; for 0x21 only
	 * isIBSY and isMRDY are true.
	 */
	public boolean isIBSY() {
		return (statusInfo2.btHardwareStatus & (1 << 5)) > 0;
	}

	public boolean isIRDY() {
		return (statusInfo2.btHardwareStatus & (1 << 4)) > 0;
	}

	public boolean isMPRT() {
		return (statusInfo2.btHardwareStatus & (1 << 3)) > 0;
	}

	public boolean isMERR() {
		return (statusInfo2.btHardwareStatus & (1 << 2)) > 0;
	}

	public boolean isMBSY() {
		return (statusInfo2.btHardwareStatus & (1 << 1)) > 0;
	}

	public boolean isMRDY() {
		return (statusInfo2.btHardwareStatus & (1 << 0)) > 0;
	}

	protected List<String> getFieldOrder() {
		return Arrays
				.asList("statusInfo2", "printerSense");
	}

}
