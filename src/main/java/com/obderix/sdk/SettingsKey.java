package com.obderix.sdk;

/**
 * Values run from 0x0 to 0x92 in declaration order with no gaps. A new key belongs at the end with
 * the next number, so existing numbers stay unchanged.
 */
public enum SettingsKey {
	/**
	 * Unknown (0x0) is a real constant. fromValue returns it only for 0, and returns null for any
	 * number outside 0x0 to 0x92.
	 */
	Unknown                        (0x0),					//Unknown setting.
	
	/**
	 * Each back-face key from 0x1 to 0x12 pairs with the front-face key of the same suffix at its
	 * value plus 0x13, e.g. BColorContrast 0x3 and FColorContrast 0x16.
	 */
	BBlackManagement               (0x1),					//Back-face black management flag.
	BColorBrightness               (0x2),					//Back-face color print brightness correction.
	BColorContrast                 (0x3),					//Back-face color print contrast correction.
	BDualDeposite                  (0x4),					//Back-face dual deposite flag.
	BHalftoning                    (0x5),					//Back-face printer halftoning.
	BMonochromeContrast            (0x6),					//Back-face monochrome print contrast correction.
	BOverlayContrast               (0x7),					//Back-face overlay contrast correction.
	BOverlayManagement             (0x8),					//Back-face overlay management flag.
	BOverlaySecondManagement       (0x9),					//Back-face overlay second management flag.
	BPageRotate180                 (0xA),					//Back-face rotate print by 180 degree flag.
	BRwErasingSpeed                (0xB),					//Back-face speed of rewritable erasing.
	BRwErasingTemperature          (0xC),					//Back-face temperature of rewritable erasing.
	BRwManagement                  (0xD),					//Back-face rewritable management flag.
	BRwPrintingSpeed               (0xE),					//Back-face speed of rewritable printing.
	BRwPrintingTemperature         (0xF),					//Back-face temperature of rewritable printing.
	BUvBrightness                  (0x10),					//Back-face UV print brightness correction.
	BUvContrast                    (0x11),					//Back-face UV print contrast correction.
	BUvManagement                  (0x12),					//Back-face UV management flag.
	/**
	 * Duplex sits between the back-face and front-face runs without breaking the plus-0x13 pairing
	 * around it.
	 */
	Duplex                         (0x13),					//Duplex flag.
	
	FBlackManagement               (0x14),					//Front-face black management flag.
	FColorBrightness               (0x15),					//Front-face color print brightness correction.
	FColorContrast                 (0x16),					//Front-face color print contrast correction.
	FDualDeposite                  (0x17),					//Front-face dual deposite flag.
	FHalftoning                    (0x18),					//Front-face printer halftoning.
	FMonochromeContrast            (0x19),					//Front-face monochrome print contrast correction.
	FOverlayContrast               (0x1A),					//Front-face overlay contrast correction.
	FOverlayManagement             (0x1B),					//Front-face overlay management flag.
	FOverlaySecondManagement       (0x1C),					//Front-face overlay second management flag.
	FPageRotate180                 (0x1D),					//Front-face rotate print by 180 degree flag.
	FRwErasingSpeed                (0x1E),					//Front-face speed of rewritable erasing.
	FRwErasingTemperature          (0x1F),					//Front-face temperature of rewritable erasing.
	FRwManagement                  (0x20),					//Front-face rewritable management flag.
	FRwPrintingSpeed               (0x21),					//Front-face speed of rewritable printing.
	FRwPrintingTemperature         (0x22),					//Front-face temperature of rewritable printing.
	FUvBrightness                  (0x23),					//Front-face UV print brightness correction.
	FUvContrast                    (0x24),					//Front-face UV print contrast correction.
	FUvManagement                  (0x25),					//Front-face UV management flag.
	
	GCardPreloading                (0x26),					//Card preloading flag.
	GDigitalScrambling             (0x27),					//Digital color scrambling.
	GDuplexType                    (0x28),					//Global duplex type.
	GFeederCfg                     (0x29),					//Feeder configuration.
	GFeederPos                     (0x2A),					//Feeder position.
	GHighQualityMode               (0x2B),					//High quality mode.
	GInputTray                     (0x2C),					//Input tray.
	GMagCoercivity                 (0x2D),					//The coercivity of the magnetic stripe. Coercivity indicates the strength of magnetic field which can be applied.
	GMagT1Encoding                 (0x2E),					//Magnetic Write intervals.
	GMagT2Encoding                 (0x2F),					//Magnetic Write intervals.
	GMagT3Encoding                 (0x30),					//Magnetic Write intervals.
	GOutputTray                    (0x31),					//Output tray.
	GPipeDetection                 (0x32),					//Pipe detection flag.
	GRejectBox                     (0x33),					//Reject box.
	GRibbonType                    (0x34),					//Ribbon type.
	GRwCard                        (0x35),					//Rewritable card type.
	GPrintingMode                  (0x36),					//Printing mode.
	GShortPanelManagement          (0x37),					//Short panel management.
	GSmoothing                     (0x38),					//Print smoothing.
	GUvPremium                     (0x39),					//UV Premium.
	
	/**
	 * The back-face keys in this run and the front-face run below share no single offset.
	 * IBBlackCustom 0x3A to IFBlackCustom 0x49 is 0xF, IBUvContent 0x47 to IFUvContent 0x55 is
	 * 0xE, and IBThresholdValue 0x46 to IFThresholdValue 0x57 is 0x11. Match pairs by name, not
	 * arithmetic.
	 */
	IBBlackCustom                  (0x3A),					//Back-face Black ribbon custom region.
	IBBlackLevelValue              (0x3B),					//Back-face Black ribbon level value.
	IBDarkLevelValue               (0x3C),					//Back-face Black ribbon dark level value.
	IBNoTransferAreas              (0x3D),					//Back-face no transfer areas.
	IBOverlayCustom                (0x3E),					//Back-face Overlay ribbon custom region.
	IBOverlayDefaultContent        (0x3F),					//Back-face Overlay ribbon default content.
	IBOverlaySecondCustom          (0x40),					//Back-face Overlay second ribbon custom region.
	IBOverlaySecondDefaultContent  (0x41),					//Back-face second Overlay ribbon default content.
	IBRegionPrintingMode           (0x42),					//Back-face region printing mode.
	IBRwCustom                     (0x43),					//Back-face rewritable custom region.
	IBRwCustomBitmap               (0x44),					//Back-face rewritable custom region bitmap.
	IBTextRegion                   (0x45),					//Back-face temperature text data.
	IBThresholdValue               (0x46),					//Back-face low level dithering threshold value.
	IBUvContent                    (0x47),					//Back-face UV drawing primitives.
	IBUvCustom                     (0x48),					//Back-face UV custom region.
	
	IFBlackCustom                  (0x49),					//Front-face Black ribbon custom region.
	IFBlackLevelValue              (0x4A),					//Front-face Black ribbon level value.
	IFDarkLevelValue               (0x4B),					//Front-face Black ribbon dark level value.
	IFNoTransferAreas              (0x4C),					//Front-face no transfer areas.
	IFOverlayCustom                (0x4D),					//Front-face Overlay ribbon custom region.
	IFOverlayDefaultContent        (0x4E),					//Front-face Overlay ribbon default content.
	IFOverlaySecondCustom          (0x4F),					//Front-face Overlay second ribbon custom region.
	IFOverlaySecondDefaultContent  (0x50),					//Front-face second Overlay ribbon default content.
	IFRegionPrintingMode           (0x51),					//Front-face region printing mode.
	IFRwCustom                     (0x52),					//Front-face rewritable custom region.
	IFRwCustomBitmap               (0x53),					//Front-face rewritable custom region bitmap.
	IFTextRegion                   (0x54),					//Front-face temperature text data.
	IFUvContent                    (0x55),					//Front-face UV drawing primitives.
	IFUvCustom                     (0x56),					//Front-face UV custom region.
	
	/**
	 * IFThresholdValue comes after the UV keys, while IBThresholdValue sits before them, which is
	 * why the offsets above differ.
	 */
	IFThresholdValue               (0x57),					//Front-face low level dithering threshold value.
	IGBlackSub                     (0x58),					//Black ribbon custom region sub print.
	IGDuplexPreset                 (0x59),					//Duplex presets.
	IGIQLABC                       (0x5A),					//IQLA B/C.
	IGIQLABM                       (0x5B),					//IQLA B/M.
	IGIQLABY                       (0x5C),					//IQLA B/Y.
	IGIQLACC                       (0x5D),					//IQLA C/C.
	IGIQLACM                       (0x5E),					//IQLA C/M.
	IGIQLACY                       (0x5F),					//IQLA C/Y.
	IGMonoReaderType               (0x60),					//Reader type for monochrome printings.
	IGMonochromeSpeed              (0x61),					//Monochrome printer feed speed.
	IGRegionOrientation            (0x62),					//Custom region orientation.
	IGSendIQLA                     (0x63),					//Send IQLA.
	IGSendSpoolerSession           (0x64),					//Send a single spooler session.
	IGDisableAutoEject             (0x65),					//Disable auto ejection at end of printings.
	IGStrictPageSetup              (0x66),					//Multi-page printing support.
	IGTextRectErr                  (0x67),					//Force text to error rectangle.
	
	/**
	 * These three overlay custom content keys, 0x68 to 0x6A, have no back-face counterparts in
	 * this enum.
	 */
	IOverlayCustomContentAfnor     (0x68),					//Front-face Overlay custom content if ribbon Afnor inserted.
	IOverlayCustomContentIso       (0x69),					//Front-face Overlay custom content if ribbon Iso inserted.
	IOverlayCustomContentMag       (0x6A),					//Front-face Overlay custom content if ribbon Mag inserted.
	
	IPipeDefinition                (0x6B),					//Pipe definition string.
	IPostSmoothing                 (0x6C),					//Post printing card smoothing.
	ISendBlankPanel                (0x6D),					//Blank smoothing panel at end of session.
	IShortPanelShift               (0x6E),					//Short panel management ribbon shift.
	Orientation                    (0x6F),					//Card orientation.
	RawData                        (0x70),					//Card raw data.
	Resolution                     (0x71),					//Printer resolution.
	Track1Data                     (0x72),					//Magnetic Track 1 data.
	Track2Data                     (0x73),					//Magnetic Track 2 data.
	Track3Data                     (0x74),					//Magnetic Track 3 data.
	PrinterIsManaged               (0x75),					//PrinterIsManaged.
	srvAddress                     (0x76),					//srvAddress.
	UIMagTrackSettingMode          (0x77),					//GUI option: track settings set mode.
	UIRibbonMode                   (0x78),					//GUI option: ribbon mode.
	UpdatedByDrv                   (0x79),					//Updated by driver.
	UpdatedBySrv                   (0x7A),					//Updated by service.
	
	GColorProfileMode              (0x7B),					//Color Profile mode.
	GColorProfile                  (0x7C),					//Color Profile.
	GColorProfileRendering         (0x7D),					//Color Profile rendering.
	IGColorProfileCustom           (0x7E),					//Color Profile custom file.
	IGColorProfileContent          (0x7F),					//Color Profile content (binary data).
	UIColorProfileName             (0x80),					//UI: selected color profile's name.
	
	WIScanImageDepth               (0x81),					//Obderix software scan or NP316 image depth(basic/multi-bit).
	WIScanImageResolution          (0x82),					//Obderix software scan or NP316 image resolution(dots per inch).
	WIScanImageFileFormat          (0x83),					//Obderix software scan or NP316 image file format.
	WIScanSpeed                    (0x84),					// Printer speed when scanning.
	WIScanOffset                   (0x85),					// Printer scan area offset.
	WIScanCardSides                (0x86),					//Number of card sides to scan.
	
	passthrough                    (0x87),					//GSettings as embedded JSON for direct passage to driver.
	PaperSize                      (0x88),					//Paper Size.
	
	/**
	 * The gamma keys are grouped by face: FGamma 0x89 and FGammaFactor 0x8A come first, then
	 * BGamma 0x8B and BGammaFactor 0x8C.
	 */
	FGamma                         (0x89),					//Front-face custom gamma custom value XML file.
	FGammaFactor                   (0x8A),					//Front-face custom gamma factor with BColorProfileRendering = Custom.
	BGamma                         (0x8B),					//Back-face custom gamma custom value XML file.
	BGammaFactor                   (0x8C),					//Back-face custom gamma factor with BColorProfileRendering = Custom.
	
	FBlackPrinting                 (0x8D),				// Front black overprint printing type
	BBlackPrinting                 (0x8E),				// Back black overprint printing type
	
	/**
	 * The silver keys are also grouped by face: front management and region at 0x8F and 0x90, then
	 * back at 0x91 and 0x92.
	 */
	FSilverManagement              (0x8F),				// Front-face Silver ribbon management
	IFSilverCustom                 (0x90),				// Front-face Silver ribbon custom region
	BSilverManagement              (0x91),				// Back-face Silver ribbon management
	IBSilverCustom                 (0x92),				// Back-face Silver ribbon custom region
	;

	
	private final int _value;
	private SettingsKey(final int v){_value = v;}
	/**
	 * Scans all 147 constants in turn. A value that is not listed returns null rather than
	 * Unknown.
	 */
	static public SettingsKey fromValue(final int v){
		for(SettingsKey t : SettingsKey.values()){
			if(t.getValue() == v){
				return t;
			}
		}
		return null;
	}
	
	public int getValue(){ return _value; }
	
}
