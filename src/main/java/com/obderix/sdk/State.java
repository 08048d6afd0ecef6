/*
 * Pairs a coarse printer or card condition with a detailed one. The nested MajorState and
 * MinorState enums map these conditions to integer codes, fromValue turns a code back into a
 * constant, and a State built from one of each returns them through its getters. Both enums list
 * their codes in ascending order from zero with no gaps, so each constant's ordinal equals its
 * code. A code that matches no constant makes fromValue return null, and the constructor stores
 * that null as it is.
 */
package com.obderix.sdk;

public class State {
	// enum MajorState
	/**
	 * The enumeration {@code State.MajorState} is a machine-readable representation of the printer/card state.
	 */
	public enum MajorState {
		/**
		 * Codes run from 0 to 3 in declaration order: fromValue(2) yields WARNING, while
		 * fromValue(4) or any negative code yields null.
		 */
		OFF    (0x0),
		READY  (0x1),
		WARNING(0x2),
		ERROR  (0x3),
		;

		/**
		 * Fixed when the constant is created; this is the code that fromValue compares against and
		 * getValue returns.
		 */
		private final int _value;
		private MajorState(final int v){_value = v;}
		/**
		 * A linear scan over values(), which returns a fresh array on each call; the loop stops at
		 * the first match.
		 */
		static public MajorState fromValue(final int v){
			for(MajorState ms : MajorState.values()){
				if(ms.getValue() == v){ return ms; }
			}
			return null;
		}

		public int getValue(){ return _value; }
	}
	
	// enum MinorState
	public enum MinorState {
		/**
		 * Codes 0x0 to 0x9 carry no INF_, DEF_, ERR_ or CFG_ prefix. PRINTER_UNKNOWN has code 0,
		 * the same code as OFF in MajorState, but nothing links the two enums except a State that
		 * holds one of each.
		 */
		PRINTER_UNKNOWN                       (0x0), 
		PRINTER_OFFLINE                       (0x1), 
		PRINTER_SUPERVISION_UNINITIALIZED     (0x2), 
		PRINTER_SUPERVISION_INITIALIZING      (0x3), 
		PRINTER_STATUS_DISABLED               (0x4), 
		PRINTER_NOT_SUPERVISED                (0x5), 
		PRINTER_READY                         (0x6), 
		NOT_FLIP_ACT                          (0x7), 
		BUSY                                  (0x8), 
		INTERNALERROR                         (0x9), 
		/**
		 * Codes 0xA to 0x19 have LAMI or LAMINATE in their names and are grouped under the INF_,
		 * DEF_ and ERR_ prefixes.
		 */
		INF_LAMI_CLEANING_RUNNING               (0xA), 
		INF_LAMI_TEMP_NOT_READY                 (0xB), 
		INF_LAMI_UPDATING_FIRMWARE              (0xC), 
		INF_LAMINATE_LOW                        (0xD), 
		INF_LAMINATE_UNKNOWN                    (0xE), 
		INF_LAMINATING_RUNNING                  (0xF), 
		DEF_LAMI_COVER_OPEN                     (0x10), 
		DEF_LAMI_HOPPER_FULL                    (0x11), 
		DEF_LAMINATE_END                        (0x12), 
		DEF_LAMINATE_UNSUPPORTED                (0x13), 
		DEF_NO_LAMINATE                         (0x14), 
		ERR_LAMI_COVER_OPEN                     (0x15), 
		ERR_LAMI_MECHANICAL                     (0x16), 
		ERR_LAMI_TEMPERATURE                    (0x17), 
		ERR_LAMINATE                            (0x18), 
		ERR_LAMINATE_END                        (0x19), 
		/**
		 * From 0x1A the CFG_, INF_, DEF_ and ERR_ blocks follow in that order, ending with
		 * ERR_WRITE_MAGNETIC at 0x5E.
		 */
		CFG_EXTENDED_RESOLUTION                      (0x1A), 
		CFG_FLIP                                     (0x1B), 
		CFG_MAGNETIC                                 (0x1C), 
		INF_CLEAN_2ND_PASS                           (0x1D), 
		INF_CLEAN_LAST_OUTWARRANTY                   (0x1E), 
		INF_CLEANING                                 (0x1F), 
		INF_CLEANING_ADVANCED                        (0x20), 
		INF_CLEANING_REQUIRED                        (0x21), 
		INF_CLEANING_RUNNING                         (0x22), 
		INF_CLEAR_LOW                                (0x23), 
		INF_CLEAR_UNKNOWN                            (0x24), 
		INF_ENCODING_RUNNING                         (0x25), 
		INF_FEEDER_NEAR_EMPTY                        (0x26), 
		INF_PRINTING_RUNNING                         (0x27), 
		INF_RETRANSFER_RUNNING                       (0x28), 
		INF_HEATING                                  (0x29), 
		INF_RIBBON_LOW                               (0x2A), 
		INF_SLEEP_MODE                               (0x2B), 
		INF_SLEEP_MODE_FULL                          (0x2C), 
		INF_UNKNOWN_RIBBON1                          (0x2D), 
		INF_UNKNOWN_RIBBON2                          (0x2E), 
		INF_UPDATING_FIRMWARE                        (0x2F), 
		INF_WRONG_ZONE_ALERT                         (0x30), 
		INF_WRONG_ZONE_CLEAR                         (0x31), 
		INF_WRONG_ZONE_CLEAR_ALERT                   (0x32), 
		INF_WRONG_ZONE_CLEAR_EXPIRED                 (0x33), 
		INF_WRONG_ZONE_RIBBON                        (0x34), 
		INF_WRONG_ZONE_EXPIRED                       (0x35), 
		DEF_CARD_ON_EJECT                            (0x36), 
		DEF_CLEAR_ENDED                              (0x37), 
		DEF_CLEAR_UNSUPPORTED                        (0x38), 
		DEF_COOLING                                  (0x39), 
		DEF_COVER_OPEN                               (0x3A), 
		DEF_FEEDER_EMPTY                             (0x3B), 
		DEF_HOPPER_FULL                              (0x3C), 
		DEF_NO_CLEAR                                 (0x3D), 
		DEF_NO_RIBBON                                (0x3E), 
		DEF_POWER_SUPPLY                             (0x3F), 
		DEF_PRINTER_LOCKED                           (0x40), 
		DEF_RECEPTACLE_OPEN                          (0x41), 
		DEF_REJECT_BOX_COVER_OPEN                    (0x42), 
		DEF_REJECT_BOX_FULL                          (0x43), 
		DEF_REMOVE_RIBBON                            (0x44), 
		DEF_RIBBON_ENDED                             (0x45), 
		DEF_UNSUPPORTED_RIBBON                       (0x46), 
		DEF_WAIT_CARD                                (0x47), 
		ERR_BAD_CLEAR                                (0x48), 
		ERR_BAD_RIBBON                               (0x49), 
		ERR_BLANK_TRACK                              (0x4A), 
		ERR_CARD_ON_EJECT                            (0x4B), 
		ERR_CLEAR_ENDED                              (0x4C), 
		ERR_CLEAR_ERROR                              (0x4D), 
		ERR_COVER_OPEN                               (0x4E), 
		ERR_FEATURE                                  (0x4F), 
		ERR_FEEDER_EMPTY                             (0x50), 
		ERR_FEEDER_ERROR                             (0x51), 
		ERR_HEAD_TEMP                                (0x52), 
		ERR_HOPPER_FULL                              (0x53), 
		ERR_MAGNETIC_DATA                            (0x54), 
		ERR_MECHANICAL                               (0x55), 
		ERR_NO_CARD_INSERTED                         (0x56), 
		ERR_NO_OPTION                                (0x57), 
		ERR_READ_MAGNETIC                            (0x58), 
		ERR_REJECT_BOX_FULL                          (0x59), 
		ERR_REJECT_BOX_COVER_OPEN                    (0x5A), 
		ERR_RET_TEMPERATURE                          (0x5B), 
		ERR_RIBBON_ENDED                             (0x5C), 
		ERR_RIBBON_ERROR                             (0x5D), 
		ERR_WRITE_MAGNETIC                           (0x5E), 
		/**
		 * AVANSIA_ entries use codes 0x5F to 0x76 and put that word before the DEF_, ERR_, INF_ or
		 * OPT_ part.
		 */
		AVANSIA_DEF_FEEDER_EMPTY                      (0x5F), 
		AVANSIA_ERR_FEEDER_EMPTY                      (0x60), 
		AVANSIA_DEF_COVER_OPEN                        (0x61), 
		AVANSIA_ERR_COVER_OPEN                        (0x62), 
		AVANSIA_DEF_TEMP_TOOLOW                       (0x63), 
		AVANSIA_DEF_RIBBON_ENDED                      (0x64), 
		AVANSIA_ERR_RIBBON_ENDED                      (0x65), 
		AVANSIA_DEF_RIBBON_ERROR                      (0x66), 
		AVANSIA_ERR_RIBBON_ERROR                      (0x67), 
		AVANSIA_DEF_FILM_ENDED                        (0x68), 
		AVANSIA_ERR_FILM_ENDED                        (0x69), 
		AVANSIA_DEF_FILM_ERROR                        (0x6A), 
		AVANSIA_ERR_FILM_ERROR                        (0x6B), 
		AVANSIA_DEF_RIBBON_FILM_ENDED                 (0x6C), 
		AVANSIA_ERR_RIBBON_FILM_ENDED                 (0x6D), 
		AVANSIA_ERR_CARD_JAM                          (0x6E), 
		AVANSIA_ERR_SERVICE_CALL                      (0x6F), 
		AVANSIA_ERR_READ_MAGNETIC                     (0x70), 
		AVANSIA_ERR_WRITE_MAGNETIC                    (0x71), 
		AVANSIA_ERR_IC_ERROR                          (0x72), 
		AVANSIA_INF_UNKNOWN_RIBBON                    (0x73), 
		AVANSIA_ERR_MANUAL_REQUIRED                   (0x74), 
		AVANSIA_OPT_MAGNETIC                          (0x75), 
		AVANSIA_OPT_MAGNETIC_JIS2                     (0x76), 
		/**
		 * Every code is written out, so fromValue still works wherever a constant is inserted.
		 * Ordinal and code stay equal only when a new constant is appended at 0x7A.
		 */
		DEF_FEEDER_OPEN                               (0x77), 
		ERR_FEEDER_OPEN                               (0x78), 
		INF_LAMI_CLEANING                             (0x79), 
		;

		/**
		 * Set once for each constant; if two constants shared a code, fromValue would return only
		 * the one declared first.
		 */
		private final int _value;
		private MinorState(final int v){_value = v;}
		/**
		 * Checks up to 122 constants per call; an unknown code such as 0x7A falls through the loop
		 * and returns null, not PRINTER_UNKNOWN.
		 */
		static public MinorState fromValue(final int v){
			for(MinorState ms : MinorState.values()){
				if(ms.getValue() == v){ return ms; }
			}
			return null;
		}

		public int getValue(){ return _value; }
	}
	
	/**
	 * These initializers run before the constructor body, which then assigns both fields, so the
	 * getters return the constructor's arguments, null included, and never these defaults.
	 */
	private MajorState _majorState = MajorState.OFF;
	private MinorState _minorState = MinorState.PRINTER_OFFLINE;
	
	/**
	 * Stores both references unchecked, and the class has no setters, so a State keeps the same
	 * pair for its whole life.
	 */
	public State(MajorState majorState, MinorState minorState) {
		this._majorState = majorState;
		this._minorState = minorState;
	}
	
	/**
	 * Returns null if the State was built from a fromValue lookup that found no match.
	 */
	public MajorState getMajorState(){
		return this._majorState;
	}
	
	public MinorState getMinorState(){
		return this._minorState;
	}

}
