package com.ralvelor.nfclib.desfire;

import android.text.TextUtils;

import com.strings.decoding.StringDecoder;
import com.ralvelor.nfclib.exceptions.UsageException;

class MFPReadSignatureCommand extends AbstractMIFAREPrimeCommand {
	// control-flow counters; an even parity at the checked points ends in an exception
	private static int flowCounter;
	private static int flowToggle = 1;
	private static char[] enc1 = {};
	private static char enc2 = '\u0005';
	private byte[] readSignatureResponse;
	private boolean isAuthenticated;

	private static String decodeString(byte serialUid, String tag, int delta) {
		char[] valTag = tag != null ? tag.toCharArray() : null;
		String lokTag;
		synchronized (StringDecoder.lock) {
			char[] table = enc1;
			char divisor = enc2;
			char[] valDecode = new char[delta];
			int startPos;
			if (delta % 2 != 0) {
				startPos = delta - 1;
				valDecode[startPos] = (char) (valTag[startPos] - serialUid);
			} else {

				startPos = delta;
			}
			if (startPos > 1) {
				StringDecoder.index = 0;
				while (StringDecoder.index < startPos) {
					StringDecoder.key1 = valTag[StringDecoder.index];
					StringDecoder.key2 = valTag[StringDecoder.index + 1];
					if (StringDecoder.key1 == StringDecoder.key2) {
						valDecode[StringDecoder.index] = (char) (StringDecoder.key1 - serialUid);
						valDecode[StringDecoder.index + 1] = (char) (StringDecoder.key2 - serialUid);
					} else {
						StringDecoder.val1 = StringDecoder.key1 / divisor;
						StringDecoder.col1 = StringDecoder.key1 % divisor;
						StringDecoder.val2 = StringDecoder.key2 / divisor;
						StringDecoder.col2 = StringDecoder.key2 % divisor;
						if (StringDecoder.col1 == StringDecoder.col2) {
							StringDecoder.val1 = ((StringDecoder.val1 + divisor) - 1) % divisor;
							StringDecoder.val2 = ((StringDecoder.val2 + divisor) - 1) % divisor;
							valDecode[StringDecoder.index] = table[StringDecoder.val1 * divisor + StringDecoder.col1];
							valDecode[StringDecoder.index + 1] = table[StringDecoder.val2 * divisor + StringDecoder.col2];
						} else if (StringDecoder.val1 == StringDecoder.val2) {
							StringDecoder.col1 = ((StringDecoder.col1 + divisor) - 1) % divisor;
							StringDecoder.col2 = ((StringDecoder.col2 + divisor) - 1) % divisor;
							valDecode[StringDecoder.index] = table[StringDecoder.val1 * divisor + StringDecoder.col1];
							valDecode[StringDecoder.index + 1] = table[StringDecoder.val2 * divisor + StringDecoder.col2];
						} else {
							valDecode[StringDecoder.index] = table[StringDecoder.val1 * divisor + StringDecoder.col2];
							valDecode[StringDecoder.index + 1] = table[StringDecoder.val2 * divisor + StringDecoder.col1];
						}
					}
					StringDecoder.index += 2;
				}
			}
			for (int x = 0; x < delta; x++) {
				valDecode[x] ^= 0x359A;
			}
			lokTag = new String(valDecode);
		}
		return lokTag;
	}

	@Override
	public MIFAREPrimeAPDU generateAPDU(MFPCard.APDUFormat mode) {
		MIFAREPrimeAPDU commandApdu = null;
		commandApdu = new MIFAREPrimeAPDU((byte) 0x90, (byte) 0x3C, (byte) 0,
				(byte) 0);

		commandApdu.setCommandHeader(new byte[] { (byte) 0 });
		int flow = flowToggle + 5;
		flowCounter = flow % 128;
		return commandApdu;
	}

	@Override
	public boolean isAuthenticationRequired() {
		int flow = flowCounter + 91;
		flowToggle = flow % 128;
		flow = flowCounter + 87;
		flowToggle = flow % 128;
		return false;
	}

	@Override
	public MFPCard.CommunicationMode getCommandCommunicationMode(
			boolean isAuthenticated) {
		
		this.isAuthenticated = isAuthenticated;
		if (isAuthenticated) {
			int flow = flowCounter + 31;
			flowToggle = flow % 128;
			if (flow % 2 == 0) {
				int trap = 35 / 0;
			}
			return MFPCard.CommunicationMode.Encrypted;
		} else {
			int flow = flowCounter + 3;
			flowToggle = flow % 128;
			return MFPCard.CommunicationMode.Plain;
		}
	}

	@Override
	public MFPCard.CommunicationMode getResponseCommunicationMode(
			boolean isAuthenticated) {
		int flow = flowCounter + 99;
		flowToggle = flow % 128;
		this.isAuthenticated = isAuthenticated;
		if (flow % 2 == 0) {
			throw null;
		}
		if (isAuthenticated) {
			flow = flowCounter + 125;
			flowToggle = flow % 128;
			if (flow % 2 == 0) {
				throw null;
			}
			return MFPCard.CommunicationMode.Encrypted;
		} else {
			return MFPCard.CommunicationMode.Plain;
		}
	}

	@Override
	public void handleResponse(ResponseAPDU responseApdu) {
		int flow = flowCounter + 75;
		flowToggle = flow % 128;
		// remove crypto padding if authenticated.
		if (this.isAuthenticated){
			Error.checkForISO7816Error(responseApdu.getResponseCode());
			this.readSignatureResponse = responseApdu.getResponseData();
			if (flow % 2 == 0) {
				int trap = 60 / 0;
			}
			this.readSignatureResponse =  CryptoUtil.removeMethod2Padding(this.readSignatureResponse);
			flow = flowCounter + 57;
			flowToggle = flow % 128;
		}
		else {
			Error.checkForISO7816Error(responseApdu.getResponseCode());
			this.readSignatureResponse = responseApdu.getResponseData();
			if (flow % 2 == 0) {
				int trap = 60 / 0;
			}
		}
	
		if(this.readSignatureResponse.length != 56){
			throw new UsageException(decodeString((byte) (TextUtils.getTrimmedLength("") + 70), "",
					54 - TextUtils.lastIndexOf("", '0', 0)).intern());
		}
		setExecutionOver(true);
		flow = flowToggle + 109;
		flowCounter = flow % 128;
		if (flow % 2 != 0) {
			throw null;
		}
	}
	

	@Override
	public Object returnResponse() {
		int flow = flowToggle + 19;
		flowCounter = flow % 128;
		flow = flowToggle + 35;
		flowCounter = flow % 128;
		if (flow % 2 != 0) {
			int trap = 50 / 0;
		}
		return this.readSignatureResponse;
	}
}
