/*
 * JNA mapping of the first part of the native status record that CStatus embeds; its hardware
 * status byte feeds the bit accessors in CStatus.
 */
package com.obderix.sdk.avansia;

import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class CStatusInfo2 extends Structure {


	/**
	 * CStatus reads bits 0 to 5 of this byte, from isMRDY up to isIBSY.
	 */
	public byte btHardwareStatus;		/* Hardware Status */
	public byte btCardPosition;			/* Card Position */
	public byte btPrinterStatus;		/* Printer Status */
	public byte btEncoderStatus;		/* Encoder Status */
	public byte []btMemoryStatus = new byte [2];		/* Memory Status */
	public byte []btDataStatus = new byte [2];			/* Data Status */
	public byte btOptionUnitStatus;		/* Option Unit Status */
	public byte [] btTotalPrintNumber = new byte [3]; /* Total print number */
	public byte []btColorControlValue = new byte [3];
	public byte []acMagEncoderROMVersion = new byte [4];
	public byte []acHeatRollerROMVersion = new byte [4];
	public byte [] btICTagData = new byte [8];
	public byte []btReserved = new byte [10];
	public byte btStandbyStatus;
	public byte btRibbonRemainder;
	public byte btFilmRemainder;
	public byte []btReserved2 = new byte [16];
	
	/**
	 * Names must match the fields and follow the native order. With byte-only members and the
	 * array lengths given, the record is 60 bytes with no padding.
	 */
	protected List<String> getFieldOrder() {
		return Arrays
				.asList("btHardwareStatus","btCardPosition","btPrinterStatus","btEncoderStatus","btMemoryStatus","btDataStatus","btOptionUnitStatus","btTotalPrintNumber","btColorControlValue","acMagEncoderROMVersion","acHeatRollerROMVersion","btICTagData","btReserved","btStandbyStatus","btRibbonRemainder","btFilmRemainder","btReserved2");
	}	

    }
