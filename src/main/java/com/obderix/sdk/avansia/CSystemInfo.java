/*
 * JNA mapping of the native printer system information record, filled by Connection.getSystemInfo.
 * It mixes bytes, 16-bit sizes and positions, and byte arrays for revisions and the serial number.
 */
package com.obderix.sdk.avansia;

import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class CSystemInfo extends Structure {
	public byte[] btConfiguration = new byte[2];
	public byte btRibbonSetting;
	public byte btRibbonPanel;
	public byte btReserved1;
	public byte btMemoryMode;
	public byte btPrinterSetting;
	public byte btReserved2;

	/**
	 * The eight leading bytes put this first short at offset 8, so all thirteen shorts are
	 * 2-aligned through offset 33. Java short is signed, so values above 32767 read as negative.
	 */
	public short wdMaxHorizontalSizeImage;
	public short wdMaxVirticalSizeImage;
	public short wdMaxHorizontalSizeText;
	public short wdMaxVirticalSizeText;
	public short wdMaxHorizontalSizeOverlay;
	public short wdMaxVirticalSizeOverlay;
	public short wdStartHorizontalPositionImage;
	public short wdStartVirticalPositionImage;
	public short wdStartHorizontalPositionText;
	public short wdStartVirticalPositionText;
	public short wdStartHorizontalPositionOverlay;
	public short wdStartVirticalPositionOverlay;
	public short wdResolution;

	/**
	 * The trailing bytes begin at offset 34; these arrays stay raw bytes, with no text decoding
	 * applied.
	 */
	public byte[] acBaseRevision = new byte[4];
	public byte[] acMainRevision = new byte[4];
	public byte[] acSerialNumber = new byte[8];
	public byte cPrinterID;


	protected List<String> getFieldOrder() {
		return Arrays
				.asList("btConfiguration","btRibbonSetting","btRibbonPanel","btReserved1","btMemoryMode","btPrinterSetting","btReserved2","wdMaxHorizontalSizeImage","wdMaxVirticalSizeImage","wdMaxHorizontalSizeText","wdMaxVirticalSizeText","wdMaxHorizontalSizeOverlay","wdMaxVirticalSizeOverlay","wdStartHorizontalPositionImage","wdStartVirticalPositionImage","wdStartHorizontalPositionText","wdStartVirticalPositionText","wdStartHorizontalPositionOverlay","wdStartVirticalPositionOverlay","wdResolution","acBaseRevision","acMainRevision","acSerialNumber","cPrinterID");
	}
}
