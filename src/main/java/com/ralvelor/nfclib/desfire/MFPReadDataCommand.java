/*
 * Builds a ReadData command for a byte range of one file and returns the bytes the card sends
 * back, cut to the requested length. Either constructor validates its arguments before any field
 * is set. generateAPDU packs the file number, offset and length into the command header. The two
 * access bytes decide whether authentication is needed, and that in turn picks plain or the file's
 * own communication mode. handleResponse checks the status and stores the trimmed data, which
 * returnResponse then hands back.
 */
package com.ralvelor.nfclib.desfire;

import com.ralvelor.nfclib.CustomModules;

import java.util.Arrays;

class MFPReadDataCommand extends AbstractMIFAREPrimeCommand {
	private final byte fileNumber;
	private final int offset;
	private final int length;
	private final MFPCard.CommunicationMode commMode;
	private final byte readAccess;
	private final byte readWriteAccess;
	private byte[] readDataResponse;

	MFPReadDataCommand(byte fileNumber, int offset, int length,MFPDESFireFile.FileSettings settings) {
		ParameterValidator.validateReadDataParamsWithFileSettings(fileNumber, offset, length,settings);
		this.fileNumber = fileNumber;
		this.offset = offset;
		this.length = length;
		this.commMode = settings.getCommunicationMode();
		this.readAccess = settings.readAccess;
		this.readWriteAccess = settings.readWriteAccess;
	}

	MFPReadDataCommand(byte fileNumber, int offset, int length,
			MFPCard.CommunicationMode commMode, byte readAccess,
			byte readWriteAccess, int fileType) {
		ParameterValidator.validateReadDataParams(commMode,
				fileNumber, offset, length, fileType);
		this.fileNumber = fileNumber;
		this.offset = offset;
		this.length = length;
		this.commMode = commMode;
		this.readAccess = readAccess;
		this.readWriteAccess = readWriteAccess;
	}

	@Override
	public MIFAREPrimeAPDU generateAPDU(MFPCard.APDUFormat mode) {
		MIFAREPrimeAPDU commandApdu = null;
		commandApdu = new MIFAREPrimeAPDU(
				(byte) 0x90,
				(byte) 0xAD,
				(byte) 0x00, (byte) 0x00);
		// The header is the file number followed by a 3-byte offset and a 3-byte length, so it is
		// always 7 bytes; for example, offset 32 and length 16 are packed as two 3-byte fields
		// after the file byte.
		byte [] responseData = new byte[]{fileNumber};
		responseData = CustomModules.getUtility().append(responseData, CustomModules.getUtility().intToBytes(offset, 3));
		byte[] apduCommandHeader = CustomModules.getUtility().append(responseData,CustomModules.getUtility().intToBytes(length, 3));
		commandApdu.setCommandHeader(apduCommandHeader);
		return commandApdu;
	}

	@Override
	public boolean isAuthenticationRequired() {
		// An access value of 0x0E in either the read right or the read-write right is treated as
		// open access, so no authentication is asked for.
		if(readAccess == 0x0E || readWriteAccess == 0x0E )
		{
		return false;
		}
		return true;
	}

	@Override
	public MFPCard.CommunicationMode getCommandCommunicationMode(boolean isAuthenticated) {
		// The file's communication mode only applies when authentication is required; an open file
		// is always read in plain mode, whatever isAuthenticated says.
		if (isAuthenticationRequired()) {
			return commMode;
		} else {
			return MFPCard.CommunicationMode.Plain;
		}
	}

	@Override
	public MFPCard.CommunicationMode getResponseCommunicationMode(boolean isAuthenticated) {
		if (isAuthenticationRequired()) {
			return commMode;
		} else {
			return MFPCard.CommunicationMode.Plain;
		}
	}

	@Override
	public void handleResponse(ResponseAPDU responseApdu) {
		Error.checkForISO7816Error(responseApdu.getResponseCode());
		this.readDataResponse = responseApdu.getResponseData();
		
		// A null or empty response is kept as it is. Otherwise it is cut to the requested length,
		// so with length 16 and a 24-byte response only the first 16 bytes are kept. A shorter
		// response is padded with zeros by copyOfRange.
		if((this.readDataResponse != null) && (this.readDataResponse.length != 0))
		this.readDataResponse = Arrays.copyOfRange(this.readDataResponse, 0, this.length);

		setExecutionOver(true);
	}

	
	@Override
	public Object returnResponse() {
		return this.readDataResponse;
	}
}
