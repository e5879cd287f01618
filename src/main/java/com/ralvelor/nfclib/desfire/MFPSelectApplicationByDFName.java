/*
 * Sends an ISO 7816 SELECT by DF name (CLA 00, INS A4, P1 04) with the name as command data,
 * always in plain mode and with no authentication. Any response first clears the shared
 * secure-messaging session, then the status is checked and the response bytes are kept for
 * returnResponse.
 */
package com.ralvelor.nfclib.desfire;

class MFPSelectApplicationByDFName extends AbstractMIFAREPrimeCommand {

	private final byte[] dfName;
	private byte[] responseBytes;

	MFPSelectApplicationByDFName(byte[] dfName) {

		this.dfName = dfName;
	}

	@Override
	public MIFAREPrimeAPDU generateAPDU(MFPCard.APDUFormat mode) {
		MIFAREPrimeAPDU commandAPDU = null;
		commandAPDU = new MIFAREPrimeAPDU((byte) 0x00, (byte) 0xA4,
				(byte) 0x04, (byte) 0x00);
		commandAPDU.setCommandData(this.dfName);
		return commandAPDU;
	}

	@Override
	public boolean isAuthenticationRequired() {
		return false;
	}

	@Override
	public MFPCard.CommunicationMode getCommandCommunicationMode(
			boolean isAuthenticated) {
		return MFPCard.CommunicationMode.Plain;
	}

	@Override
	public MFPCard.CommunicationMode getResponseCommunicationMode(
			boolean isAuthenticated) {
		return MFPCard.CommunicationMode.Plain;
	}

	@Override
	public void handleResponse(ResponseAPDU responseApdu) {
		// The session is reset before the status check, so it is cleared even when the card
		// reports an error.
		MFPSecureMessagingManager.getIns().resetAuthStateAndClearSecureSessionData();
		Error.checkForISO7816Error(responseApdu.getResponseCode());
		this.responseBytes = responseApdu.getResponseData();
		setExecutionOver(true);
	}

	@Override
	public Object returnResponse() {
		return this.responseBytes;
	}

}
