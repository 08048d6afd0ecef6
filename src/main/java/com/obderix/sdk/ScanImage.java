/*
 * Names the four scan images by code, and fromValue returns null for any other code. Each constant
 * also holds an image buffer, and that buffer is shared by every caller because an enum constant
 * is a single instance.
 */
package com.obderix.sdk;

public enum ScanImage {
	TOP(0x0),
	TOP_IR(0x2),
	BOTTOM(0x1),
	BOTTOM_IR(0x3),
	

	;

	private final int _value;
	private ScanImage(final int v){_value = v;}
	static public ScanImage fromValue(final int v){
		for(ScanImage si : ScanImage.values()){
			if(si.getValue() == v){ return si; }
		}
		return null;
	}
	
	public int getValue(){ return _value; }
	
	private byte[] _imageBuffer;
	public byte[] getImageBuffer(){ return _imageBuffer; }
	public void setImageBuffer(byte[] imageBuffer) { this._imageBuffer = imageBuffer; }
}
