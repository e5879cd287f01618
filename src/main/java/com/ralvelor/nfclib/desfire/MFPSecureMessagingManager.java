package com.ralvelor.nfclib.desfire;

import android.view.ViewConfiguration;

import com.strings.decoding.StringDecoder;
import com.ralvelor.nfclib.interfaces.ICryptoGram;
import com.ralvelor.nfclib.interfaces.ILogger;

final class MFPSecureMessagingManager {

	private static final MFPSecureMessagingManager sharedInstance;
	/**
	 * NoAuth and Unknown both count as not authenticated in isAuthenticated.
	 */
	private MFPCard.AuthState authState = MFPCard.AuthState.NoAuth;
	private ILogger mLogger;
	/**
	 * Null until a session is initiated. Methods that need it return early, or report -1 as the
	 * key index.
	 */
	private MFPSecureSessionData mSecureSessionData;
	private static char[] enc1;
	private static char enc2;
	// control-flow counters; an even or odd parity at the checked points ends in an exception
	private static int flowCounter;
	private static int flowToggle;
	private IMFPSecureMessagingType secureMessagingType = new NoSecureMessaging();

	static {
		// initDecodeTables must run before decodeString, because decodeString reads enc1 and enc2.
		flowToggle = 1;
		initDecodeTables();
		
		final byte TV1 = (byte) (ViewConfiguration.getTapTimeout() >> 16);
		final float scrollFriction = ViewConfiguration.getScrollFriction();
		// TV2 is the sign of the scroll friction (1, 0 or -1), so a positive friction gives a
		// decoded length of 26 - 1 = 25.
		final byte TV2 = (byte) ((scrollFriction > 0.0f)
				? 1 : (scrollFriction == 0.0f) ? 0 : -1); 
		TAG = decodeString((byte) (TV1 + 102), "", 26 - TV2).intern();
		sharedInstance = new MFPSecureMessagingManager();
		// flowCounter is still 0 here, so flow is 23. That is odd, so no exception is thrown, and
		// flowToggle becomes 23.
		int flow = flowCounter + 23;
		flowToggle = flow % 128;
		if (flow % 2 == 0) {
			int trap = 22 / 0;
		}
	}

	private static final String TAG;

	static MFPSecureMessagingManager getIns() {
		int flow = flowToggle + 33;
		flowCounter = flow % 128;
		// The instance is returned only when flowToggle + 33 is even, that is, when flowToggle is
		// odd.
		if (flow % 2 != 0) {
			throw null;
		}
		return sharedInstance;
	}

	public final MFPCard.AuthState getAuthState() {
		int flow = flowToggle + 1;
		int next = flowCounter = flow % 128;
		MFPCard.AuthState state = this.authState;
		// The parity check runs after authState has been read, using the counter value just
		// stored.
		flow = next + 95;
		flowToggle = flow % 128;
		if (flow % 2 == 0) {
			throw null;
		}
		return state;
	}

	/**
	 * Only creates the session data. authState and secureMessagingType stay unchanged until
	 * setAESSessionKeysAndCryptoGram runs, and the new data is in place even if the check below
	 * throws.
	 */
	final void initiateAESSecureMessaging(int keyNo, byte[] secureSessionMasterKeyAES) {
		
		mSecureSessionData = new MFPSecureSessionData(keyNo,
				secureSessionMasterKeyAES);
		int flow = flowCounter + 101;
		flowToggle = flow % 128;
		if (flow % 2 == 0) {
			int trap = 49 / 0;
		}
	}
	
	final void initiateLRPSecureMessaging(int keyType, byte[] secureSessionMasterKeyLRP,
			byte[] secureSessionMasterKeyCMAC, ICryptoGram cryptoGram) {
	
		mSecureSessionData = new MFPSecureSessionData(keyType,
				secureSessionMasterKeyLRP, secureSessionMasterKeyCMAC);
		this.authState = MFPCard.AuthState.LRPAuthMode;
		MFPLRPSecureMessaging mfpTemp = new MFPLRPSecureMessaging(mSecureSessionData, cryptoGram);
		// The LRP encryption and decryption counter starts at 1 for a first authentication.
		secureMessagingType = mfpTemp.initializeEncryptionDecryptionCounterBy(1);
		int flow = flowToggle + 37;
		flowCounter = flow % 128;
	}
		
    final void initializeNonFirstLRPSecureMessaging(byte[] dataToBeSent1, ICryptoGram cryptoGram){
		
	  
		// Without an earlier session there is nothing to reuse, so the call changes no state.
		if(mSecureSessionData == null) {
			int flow = flowCounter + 43;
			flowToggle = flow % 128;
			return;
		}
		this.authState = MFPCard.AuthState.LRPAuthMode;
		// Replaces only the LRP master key in the existing session. The new messaging object is
		// not given a starting counter here, unlike in initiateLRPSecureMessaging.
		mSecureSessionData.setSecureSessionMasterKeyLRP(dataToBeSent1);
		secureMessagingType = new MFPLRPSecureMessaging(mSecureSessionData, cryptoGram);
		int flow = flowCounter + 115;
		flowToggle = flow % 128;
		if (flow % 2 == 0) {
			throw null;
		}
    }

	final void setAESSessionKeysAndCryptoGram(byte[] aesRespData,
			byte[] aesReaderChallenge,ICryptoGram gram, ICryptoGram aesCryptoGram) {

		// This check runs before any state changes, so an exception here leaves the session
		// untouched.
		int flow = flowCounter + 61;
		flowToggle = flow % 128;
		if (flow % 2 == 0) {
			int trap = 74 / 0;
		}
		if(mSecureSessionData == null){
			flow = flowCounter + 117;
			flowToggle = flow % 128;
			if (flow % 2 == 0) {
				throw null;
			}
		return;	
		 }
	
		       this.authState = MFPCard.AuthState.AESAuthMode;
        	   // The keys are stored first, because the AES messaging object is built from this
        	   // same session data.
        	   mSecureSessionData.setSecureSessionKeys(aesCryptoGram, aesRespData, aesReaderChallenge);
			   secureMessagingType = new MFPAESSecureMessaging(mSecureSessionData, gram,aesCryptoGram);
	
	} 

	final IMFPSecureMessagingType getSecureMessagingType() {
		int flow = flowCounter + 39;
		flowToggle = flow % 128;
		if (flow % 2 == 0) {
			int trap = 99 / 0;
		}
		return secureMessagingType;
	}

	final int getCurrentAuthenticationKeyIndex(){
		if (mSecureSessionData != null) {
			int flow = flowCounter + 39;
			flowToggle = flow % 128;
			if (flow % 2 == 0) {
				mSecureSessionData.getKeyNumber();
				throw null;
			}
			return mSecureSessionData.getKeyNumber();
		} else {
			int flow = flowCounter + 115;
			flowToggle = flow % 128;
			return - 1;
		}
	}
	
	/**
	 * All three fields are cleared before the counter check, so the session is gone even if that
	 * check throws.
	 */
	final void resetAuthStateAndClearSecureSessionData() {
		authState = MFPCard.AuthState.NoAuth;  
		secureMessagingType = new NoSecureMessaging();
		mSecureSessionData = null;
		int flow = flowCounter + 11;
		flowToggle = flow % 128;
		if (flow % 2 == 0) {
			throw null;
		}
	}

	final boolean isAuthenticated() {
		int flow = flowToggle + 1;
		flowCounter = flow % 128;
		if (flow % 2 != 0) {
			int trap = 99 / 0;
		}
	
		// NoAuth returns false before the second counter check is reached.
		if (authState == MFPCard.AuthState.NoAuth) {
			return false;
		}
		flow = flowToggle + 85;
		flowCounter = flow % 128;
		if (flow % 2 != 0) {
			throw null;
		}
		if (authState == MFPCard.AuthState.Unknown) {
			return false;
		} else {
			return true;
		}
	}

	
	/**
	 * Sets the lookup table and the grid width used by decodeString.
	 */
	static void initDecodeTables() {
		enc1 = new char[] {
				
		 };
		enc2 = 0x0004;
	}
	 /**
	  * Decodes the characters two at a time; with an odd length, the last character is just
	  * shifted down by b. A pair of equal characters is also shifted down by b. Otherwise each
	  * character becomes a row and column in a grid of width div: for example, with div 4, the
	  * value 9 gives row 2, column 1. Same column steps each row back by one, wrapping around;
	  * same row steps each column back; otherwise the two columns are swapped. The result is then
	  * XORed with 0x359A.
	  */
	 private static String decodeString(byte b,String string,int stringLen) {

		char[] inputTable = string != null ? string.toCharArray() : null;
		char[] outputTable;
		// The working variables are static fields of StringDecoder, so decoding holds its shared
		// lock to keep concurrent calls apart.
		synchronized (StringDecoder.lock) {
			outputTable = MFPSecureMessagingManager.enc1;
			char div = MFPSecureMessagingManager.enc2;
			char[] valEnc = new char[stringLen];
			int outputmax;
			if (stringLen % 2 != 0) {
				outputmax = stringLen-1;
				valEnc[outputmax] = (char) (inputTable[outputmax] - b);
			} else {

				outputmax = stringLen;
			}
			if (outputmax > 1) {
				StringDecoder.index = 0;
				while (StringDecoder.index < outputmax ){
					StringDecoder.key1 = inputTable[StringDecoder.index];
					StringDecoder.key2 = inputTable[StringDecoder.index + 1];
					if (StringDecoder.key1 == StringDecoder.key2) {
						valEnc[StringDecoder.index] = (char) (StringDecoder.key1 - b);
						valEnc[StringDecoder.index + 1] = (char) (StringDecoder.key2 - b);
					} else {
						StringDecoder.val1 = StringDecoder.key1 / div;
						StringDecoder.col1 = StringDecoder.key1 % div;
						StringDecoder.val2 = StringDecoder.key2 / div;
						StringDecoder.col2 = StringDecoder.key2 % div;
						if (StringDecoder.col1 == StringDecoder.col2) {
							StringDecoder.val1 = ((StringDecoder.val1 + div) - 1) % div;
							StringDecoder.val2 = ((StringDecoder.val2 + div) - 1) % div;
							valEnc[StringDecoder.index] = outputTable[StringDecoder.val1 * div
									+ StringDecoder.col1];
							valEnc[StringDecoder.index + 1] = outputTable[StringDecoder.val2 * div
									+ StringDecoder.col2];
						} else if (StringDecoder.val1 == StringDecoder.val2) {
							StringDecoder.col1 = ((StringDecoder.col1 + div) - 1) % div;
							StringDecoder.col2 = ((StringDecoder.col2 + div) - 1) % div;
							valEnc[StringDecoder.index] = outputTable[StringDecoder.val1 * div
									+ StringDecoder.col1];
							valEnc[StringDecoder.index + 1] = outputTable[StringDecoder.val2 * div
									+ StringDecoder.col2];
						} else {
							valEnc[StringDecoder.index] = outputTable[StringDecoder.val1 * div
									+ StringDecoder.col2];
							valEnc[StringDecoder.index + 1] = outputTable[StringDecoder.val2
									* div + StringDecoder.col1];
						}
					}
					StringDecoder.index += 2;
				}
			}
			for (int x = 0; x < stringLen; x++) {
				valEnc[x] ^= 0x359A;
			}
			outputTable = new String(valEnc).toCharArray();
		}
		return new String(outputTable);
	}
	
	final void onChangeKeySuccessful(int keyNo) {
		
		if(mSecureSessionData != null) {
			int flow = flowCounter + 59;
			flowToggle = flow % 128;
			// The session is dropped only when the changed key is the one the session was
			// authenticated with.
			if(mSecureSessionData.getKeyNumber() == keyNo) {
				flow = flowCounter + 121;
				flowToggle = flow % 128;
				resetAuthStateAndClearSecureSessionData();
			}
		}
		int flow = flowCounter + 55;
		flowToggle = flow % 128;
		if (flow % 2 == 0) {
			throw null;
		}
	}
}
