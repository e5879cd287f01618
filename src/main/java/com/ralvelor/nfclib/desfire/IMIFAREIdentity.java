package com.ralvelor.nfclib.desfire;

import com.ralvelor.nfclib.interfaces.ICard;
import com.ralvelor.nfclib.interfaces.IKeyData;
import com.ralvelor.nfclib.interfaces.IReader;

import java.util.Arrays;
import java.util.List;

/**
 * This interface is used to represent a MIFARE Identity Applet.
 */
public interface IMIFAREIdentity extends ICard {
	
	/**
	 * This method selects MIFARE Identity application and returns the FCI data.
	 * @return FCI data.
	 */
	public byte[] selectMIFAREIdentityAppAndReturnFCI();
	
	/**
	 * This method selects a virtual card that is identified by the selection AID.
	 * @param virtualCardAID AID of the virtual card
	 * @param authDataKey authentication key.
	 * @param icData Internal Communication Data.
	 * @return byte array containing the selected virtual card FCI data.
	 */
	public byte[] selectVirtualCard(byte[] virtualCardAID, IKeyData authDataKey, IKeyData icData);
	
	/**
	 * This method authenticates with the Identity SP application.
	 * 
	 *  @param keyNumber Number of the key to authenticate with.
	 *  @param authDataKey authentication key.
	 */
	public void authenticate(int keyNumber,IKeyData authDataKey);

	/**
	 * Returns {@link CardDetails} object containing the details of the card.
	 * @return a CardDetails object.
	 */
	public CardDetails getCardDetails();
	
	
	public static class CardDetails {
		
		public int majorVersion = -1;
		
		public int minorVersion = -1;
		
		public String cardName = "";
		
		public String deliveryType = "";
		/**
		 * The unique identifier for the card.
		 */
		public byte[] uid = null;
		/**
		 * The maximum length of data that can be exchanged with the card. In Bytes 
		 */
		public int maxTranscieveLength = -1;
		
		/**
		 * The total memory available on the card.
		 */
		public int totalMemory = -1;
		
		public int vendorID = -1;
		
		public byte[] atqa = null;
		/**
		 * SAK
		 */
		public short sak = 0;
		
		public byte[] historicalBytes = null;
	}

	/**
	 * This method is used to read MIFARE Secure Token data.
	 * @param ispAccessKey					Secure Token data access key
	 * @param VERSION				Secure Token data access key version.
	 * @param file	file identifier.
	 * @return Secure Token data.
	 */
	public byte[] readMIFARESecureToken(
			IKeyData ispAccessKey,
			int VERSION,
			int file);

	/**
	 * This method returns the Application UID.
	 * @param keyData key data.
	 * @return Application UID.
	 */
	public byte[]getApplicationUID(IKeyData keyData);
	
	/**
	 * Retrieve the Attributes of MIFARE Identity.
	 *
	 * @param validationAttTransactionParams transaction parameters.
	 * @param validationAttributesParamsAccessKeys Access keys for identity access file.
	 * @param keyData key data.
	 * @param param1 first numeric parameter.
	 * @param param2 second numeric parameter.
	 * @return MIFAREIdentityValidationAttributes
	 */
	MIFAREIdentityValidationAttributes getMIFAREIdentityValidationAttributes(
			final IssueTransactionParams validationAttTransactionParams,
			final IKeyData validationAttributesParamsAccessKeys,
			final IKeyData keyData,
			int param1,
			int param2);
	

	/**
	 * Transaction parameters; every array is copied on construction.
	 */
	public class IssueTransactionParams {
		/**
		* Transaction Summary
		*/
		private final byte[] transactionSummary;
		
		/**
		* POS identifier
		*/
		private final byte[] posId;
		
		/**
		* Unix timestamp of the transaction
		*/
		private final byte[] unixTime;
		
		/**
		* GPS Coordinates
		*/
		private final byte[] gpsCoordinates;
		
		/**
		 * @param posId				POS identifier
		 * @param unixTime			Unix time of the transaction
		 * @param gpsCoordinates	GPS Coordinates of the transaction
		 * @param transactionSummary summary of the transaction.
		 */
		public IssueTransactionParams (byte[] posId, byte[] unixTime, byte[] gpsCoordinates,
				byte[] transactionSummary){
			this.posId = Arrays.copyOfRange(posId, 0, posId.length);
			this.unixTime = Arrays.copyOfRange(unixTime, 0, unixTime.length);
			this.gpsCoordinates = Arrays.copyOfRange(gpsCoordinates,0,gpsCoordinates.length);
			this.transactionSummary = Arrays.copyOfRange(transactionSummary,0,transactionSummary.length);
		}
		
		public byte[] getGpsCoordinates() {
			return gpsCoordinates;
		}
		public byte[] getPosId() {
			return posId;
		}
		public byte[] getTransactionSummary() {
			return transactionSummary;
		}
		public byte[] getUnixTime() {
			return unixTime;
		}
		
		
	}

	/**
	 * This method is used to write an offline transaction.
	 * @param issuetransactionparams transaction parameters.
	 */
	void writeOfflineTransaction(IssueTransactionParams issuetransactionparams);
	
	
	/**
	 * This method is used to read the offline transactions.
	 * 
	 * @return a list containing the transaction records.
	 */
	public List <byte[]> readOfflineTransaction();
	
	
	/**
	 * This command is used to commit the transactions.
	 */
	public byte[] commitTransaction();
	public byte[] commitTranscation();



	/**
	 * This method is used to issue a transaction.
	 * @param issuetransactionparams transaction parameters.
	 * @return Return byte with state of the transaction
	 */
	byte[] issueTransaction(IssueTransactionParams issuetransactionparams);

	/**
	 * This method is used to get a reference to an IReader instance.
	 * @return a reference to IReader.
	 */
	public IReader getReader();
	

}
