package com.ralvelor.nfclib.desfire;

import android.graphics.Color;
import android.view.KeyEvent;

import com.strings.cipher.ApduResponse;
import com.ralvelor.nfclib.exceptions.UsageException;

/**
 * This class decodes the C1 type FCI data of the Identity application.
 */
public class IdentityFCIInfoForC1Type {
	private static long xorKey = 4830965018929473829L;
	private final byte[] fciData;
	private int mstTokenSize=0;
	private byte mstAccessKeyVersion=0,offlineTransactionKeyVersion=0;
	private boolean isSecureMessagingSupported=false,
			isStaticKeyBasedDynamicEncryptionSupported=false,
			isMSTStaticallySigned=false,
			isECCDynamicAuthenticationSupported=false,
			isOfflineTransactionKeyIsDiversified=false,
			isMSTAccessKeyIsDiversified=false;
	private String identityType="";
	private boolean isOfflineTransactionIsAllowed=false;
	
	/**
	 * Decodes an encrypted string by XOR with the position-dependent key.
	 */
	private static String decrypt(String text, int key) {
		char[] chars = (char[]) (text != null ? text.toCharArray() : text);
		synchronized (ApduResponse.LOCK) {
			ApduResponse.key = key;
			char[] result = new char[chars.length];
			ApduResponse.index = 0;
			while (true) {
				int index = ApduResponse.index;
				if (index >= chars.length) {
					return new String(result);
				}
				result[index] = (char) (int) (chars[index] ^ ApduResponse.key * index ^ xorKey);
				ApduResponse.index++;
			}
		}
	}
	
	/**
	 * Creates a new <code>IdentityFCIInfoForC1Type</code> object 
	 * @param identityFCIData The FCI data of the Identity application.
	 */
	public IdentityFCIInfoForC1Type(byte[] identityFCIData) {
		fciData=new byte[identityFCIData.length];
		System.arraycopy(identityFCIData, 0, fciData, 0, identityFCIData.length);
		// byte 2 has to carry the C1 tag
		if((identityFCIData[2]&0xFF)!=193)
			throw new UsageException(decrypt("", 56983 - KeyEvent.keyCodeFromString("")).intern());
		else
			decodeFCIData();
	}
	
	private void decodeFCIData() {
		mstTokenSize=fciData[4];
		mstAccessKeyVersion=fciData[5];
		if((fciData[8]&0x01)==0x01) 
			isSecureMessagingSupported=true;
		if((fciData[8]&0x02)==0x02) 
			isStaticKeyBasedDynamicEncryptionSupported=true;
		
		offlineTransactionKeyVersion=fciData[6];
		
		if((fciData[8]&0x10)==0x10) 
			isMSTStaticallySigned=true;
		
		if((fciData[8]&0x20)==0x20) 
			isECCDynamicAuthenticationSupported=true;
		
		if((fciData[7] &0x01)==0x01) 
			isOfflineTransactionKeyIsDiversified=true;
		
		if((fciData[7]&0x02)==0x02) 
			isMSTAccessKeyIsDiversified=true;
		
		if((fciData[7]&0x3C)==0x00) 
			identityType=decrypt("", 9257 - Color.red(0)).intern();
			
		if((fciData[7]&0x80)==0x80) 
			isOfflineTransactionIsAllowed=true;
	}
	
	/**
	 * This method returns the token size of MIFARE Secure Token(MST).
	 * @return token size.
	 */
	public int getMstTokenSize() {
		return mstTokenSize;
	}
	/**
	 * This method returns the version of the key used for accessing the MIFARE Secure Token(MST).
	 * @return key version.
	 */
	public byte getMstAccessKeyVersion() {
		return mstAccessKeyVersion;
	}
	/**
	 * This method returns the key version used for accessing the Offline Transaction Data.
	 * @return key version.
	 */
	public byte getOfflineTransactionKeyVersion() {
		return offlineTransactionKeyVersion;
	}
	/**
	 * This method returns if Secure Messaging is supported.
	 * @return <code>true</code> if supported, <code>false</code> otherwise.
	 */
	public boolean isSecureMessagingSupported() {
		return isSecureMessagingSupported;
	}
	/**
	 * This method returns if Static Key Based Dynamic Encryption is supported.
	 * @return if Static Key Based Dynamic Encryption is supported.
	 */
	public boolean isStaticKeyBasedDynamicEncryptionSupported() {
		return isStaticKeyBasedDynamicEncryptionSupported;
	}
	/**
	 * This method returns if MIFARE Secure Token is Statically Signed.
	 * @return <code>true</code> if MST is Statically Signed, <code>false</code> otherwise.
	 */
	public boolean isMSTStaticallySigned() {
		return isMSTStaticallySigned;
	}
	
	/**
	 * This method returns if Elliptic Curve Cryptography (ECC) based Dynamic Authentication
	 * is supported.
	 * @return <code>true</code> if supported, <code>false</code> otherwise.
	 */
	public boolean isECCDynamicAuthenticationSupported() {
		return isECCDynamicAuthenticationSupported;
	}
	/**
	 * This method returns if the key used for accessing Offline Transaction Data
	 * is diversified or not.
	 * @return <code>true</code> if diversified, <code>false</code> otherwise.
	 */
	public boolean isOfflineTransactionKeyIsDiversified() {
		return isOfflineTransactionKeyIsDiversified;
	}
	/**
	 * This method returns if key used for accessing MIFARE Secure Token (MST) is diversified or not.
	 * @return <code>true</code> if diversified, <code>false</code> otherwise.
	 */
	public boolean isMSTAccessKeyIsDiversified() {
		return isMSTAccessKeyIsDiversified;
	}
	
	/**
	 * This method returns the Identity Type.
	 * @return identity type name as String.
	 */
	public String getIdentityType() {
		return identityType;
	}
	
	/**
	 * This method returns if Offline Transaction is allowed.
	 * @return <code>true</code> if allowed, <code>false</code> otherwise.
	 */
	public boolean isOfflineTransactionIsAllowed() {
		return isOfflineTransactionIsAllowed;
	}
}
