/*
 * JNA mapping of a native record of printer sense bytes, embedded by value in CStatus after
 * CStatusInfo2 and filled through Connection.getStatus.
 */
package com.obderix.sdk.avansia;

import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class CPrinterSense extends Structure {
	public byte btErrorCode;
	public byte btSegmentNumber;
	public byte btSenseKey;					/* Sense key */
	public byte []btInfomation = new byte [4];	/* Information */
	public byte btAdditionalSenseLength;
	public byte[]btCommandSpecificInformation  = new byte [4];
	public byte btAdditionalSenseCode;
	public byte btAdditionalSenseCodeQualifier;
	public byte btFieldReplaceableUnitCode;
	public byte [] btSenseKeySpecific = new byte [3];
	public byte btAdditionalSenseBytes;
	public byte btErrorClassCode;				/* Error Class */
	public byte btAdditionalErrorCode;			/* Additional Error */
	public byte btErrorUnitCode;	
	
	/**
	 * JNA lays out fields in exactly this list order, so each name must match a public field.
	 * Arrays count at their allocated length and every member is a byte, so the record is 22 bytes
	 * with no padding.
	 */
	protected List<String> getFieldOrder() {
		return Arrays.asList("btErrorCode","btSegmentNumber","btSenseKey","btInfomation","btAdditionalSenseLength","btCommandSpecificInformation","btAdditionalSenseCode","btAdditionalSenseCodeQualifier","btFieldReplaceableUnitCode","btSenseKeySpecific","btAdditionalSenseBytes","btErrorClassCode","btAdditionalErrorCode","btErrorUnitCode");
	}

    }
