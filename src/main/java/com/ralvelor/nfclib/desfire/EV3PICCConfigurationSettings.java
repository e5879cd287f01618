/*
 * Holds EV3-specific PICC configuration values on top of the EV2 settings and encodes the
 * currently selected option into a byte array. setUseLegacyRandomID, setATQA and
 * setVCTypeIdentifier store their value and also set the inherited option code. toByteArray reads
 * that code and builds an array whose first byte is the code and whose remaining bytes are the
 * payload. It returns null for codes it does not handle. The private decrypt routine turns int
 * arrays into the text of thrown UsageExceptions.
 */
package com.ralvelor.nfclib.desfire;

import android.graphics.Color;
import android.view.View;

import com.strings.cipher.BlockCipherHelper;
import com.ralvelor.nfclib.VirtualCardTypeIdentifier;
import com.ralvelor.nfclib.exceptions.UsageException;

/**
 * This class is used to represent and/or modify EV3 cards' PICC level configuration settings.
 */
public class EV3PICCConfigurationSettings extends EV2PICCConfigurationSettings {
	
	/**
	 * Key words that decrypt clones on each call, so its per-block key mixing never changes this
	 * array.
	 */
	private static int[] cipherKey = {};
	
	byte vcTypeIdentifier;
	byte pdCap2_2;
	byte[] atqa;
	boolean useLegacyRandomID;
	
	/**
	 * Decodes an encrypted string, two 16-bit characters per int, using a 16 round block cipher.
	 */
	private static String decrypt(int[] data, int length) {
		// The index, left and right values live as static fields on BlockCipherHelper, so the lock
		// keeps concurrent callers from corrupting each other's state.
		synchronized (BlockCipherHelper.LOCK) {
			char[] block = new char[4];
			char[] out = new char[data.length << 1];
			int[] key = (int[]) cipherKey.clone();
			BlockCipherHelper.index = 0;
			while (true) {
				int index = BlockCipherHelper.index;
				if (index >= data.length) {
					return new String(out, 0, length);
				}
				// Each pass takes two ints (four chars) as a left and right half, runs 16 rounds,
				// swaps the halves and XORs them with key[16] and key[17]. It writes four chars at
				// position*2 and advances the index by 2. The length argument then trims the
				// output.
				int word = data[index];
				char c0 = block[0] = (char) (word >> 16);
				char c1 = block[1] = (char) word;
				char c2 = block[2] = (char) (data[index + 1] >> 16);
				index++;
				char c3 = block[3] = (char) data[index];
				BlockCipherHelper.left = (c0 << 16) + c1;
				BlockCipherHelper.right = (c2 << 16) + c3;
				BlockCipherHelper.mixKey(key);
				for (int round = 0; round < 16; round++) {
					BlockCipherHelper.right = BlockCipherHelper.roundFunction(BlockCipherHelper.left ^= key[round]) ^ BlockCipherHelper.right;
					int temp = BlockCipherHelper.left;
					BlockCipherHelper.left = BlockCipherHelper.right;
					BlockCipherHelper.right = temp;
				}
				int temp = BlockCipherHelper.left;
				BlockCipherHelper.left = BlockCipherHelper.right;
				BlockCipherHelper.right = temp;
				BlockCipherHelper.right = temp ^ key[16];
				BlockCipherHelper.left ^= key[17];
				int leftOut = BlockCipherHelper.left;
				block[0] = (char) (leftOut >>> 16);
				block[1] = (char) leftOut;
				int rightOut = BlockCipherHelper.right;
				block[2] = (char) (rightOut >>> 16);
				block[3] = (char) rightOut;
				BlockCipherHelper.mixKey(key);
				int position = BlockCipherHelper.index;
				out[position << 1] = block[0];
				out[(position << 1) + 1] = block[1];
				out[(position << 1) + 2] = block[2];
				out[(position << 1) + 3] = block[3];
				BlockCipherHelper.index = position + 2;
			}
		}
	}
	
	/**
	 * This method enables or disables legacy Random ID feature.
	 * Random ID has to be enabled before, otherwise a <code>UsageException</code> is thrown.
	 * @param  enable boolean value. <code>true</code> to enable legacy Rand ID feature<code>false</code> to disable.
	 */
	public void setUseLegacyRandomID(boolean  enable) {
		// Legacy Random ID depends on Random ID being enabled, because toByteArray only writes the
		// legacy bits when useRandomID is set.
		if(!this.useRandomID)
			throw new UsageException(decrypt(new int[]{}, View.MeasureSpec.getMode(0) + 34).intern());
		this.useLegacyRandomID = enable;
		// Option 0x00 makes toByteArray emit the flags byte that carries this setting.
		this.option = 0x00;
	}

	/**
	 * @see EV2PICCConfigurationSettings#setPCDCap(byte, byte, byte)
	 * @param pdCap2_2			PD Cap 2.2.
	 */
	public void setPCDCap(byte pcdCap1_1, byte pcdCap1_2, byte pcdCap1_3, byte pdCap2_2) {
		super.setPCDCap(pcdCap1_1, pcdCap1_2, pcdCap1_3);
		// pdCap2_2 is written only at byte 6 of the option 0x05 encoding.
		this.pdCap2_2 = pdCap2_2;
	}
	
	/**
	 * This method sets the ATQA parameter.
	 * @param atqa a byte array of size 2, containing the new ATQA value.
	 */
	public void setATQA(byte[] atqa)
	{
		// The length is not checked here; toByteArray throws a UsageException for option 0x0C
		// unless the array has exactly 2 bytes.
		this.atqa = atqa;
		this.option = 0x0C;
	}
	
	/**
	 * This method sets the virtual card type identifier (VCID).
	 * @param vcIdentifier an object of <code>VirtualCardTypeIdentifier</code> specifying the new value
	 * of Virtual Card Type Identifier (VCID). 
	 */
	public void setVCTypeIdentifier(VirtualCardTypeIdentifier vcIdentifier) {
		this.vcTypeIdentifier = vcIdentifier.getValue();
		this.option = 0x05;
	}
	
	@Override
	byte[] toByteArray() 
	{
		byte[] rawBytes;
		// Option 0x0C is handled before the switch. For example, atqa {0x44, 0x03} encodes as
		// {0x0C, 0x44, 0x03}.
		if (this.option == 0x0C)
		{
			if (this.atqa.length != 2) {
				throw new UsageException(decrypt(new int[]{}, Color.rgb(0, 0, 0) + 16777239).intern());
			}
			rawBytes = new byte[1+2];
			rawBytes[0] = (byte)option;
			for(int i = 1; i <= atqa.length; i++)
			{
				rawBytes[i] = atqa[i-1];
			}
			return rawBytes;
		}
		switch(option)
		{
			case 0x00: {
				// Flags byte. For example, authVCMandatory together with Random ID in legacy mode
				// gives 0x08 | 0x22 = 0x2A.
				byte data = 0;
				if (this.authVCMandatory) {
					data |= 0x08;
				}
				if (this.pcMandatory) {
					data |= 0x04;
				}
				if (this.useRandomID) {
					if(this.useLegacyRandomID)
						data |= 0x22;
					else
						data |= 0x02;
				}
				if (this.disableFormatCommand) {
					data |= 0x01;
				}
				return new byte[] { (byte) option, data };
			}
			case 0x01: 
				// 26 bytes: the option byte at index 0, the key copied from index 1, and the key
				// version fixed at index 25.
				rawBytes = new byte[1+25];
				rawBytes[0] = (byte)option;
				for(int i = 1; i <= appDefaultKey.length; i++)
				{
					rawBytes[i] = appDefaultKey[i-1];
				}
				rawBytes[1+24] = this.appDefaultKeyVersion;
				return rawBytes;
			case 0x02: {
				rawBytes = new byte[1+userDefinedATS.length];
				rawBytes[0] = (byte)option;
				for(int i = 1; i <= userDefinedATS.length; i++)
				{
					rawBytes[i] = userDefinedATS[i-1];
				}
				return rawBytes;
			}
			case 0x03: {
				return new byte[] {(byte)option, SAK1, SAK2};
			}
			case 0x04: {
				return new byte[] {(byte)option, (byte)(0x00), (byte)(0x00)};
			}
			case 0x05:
				// Fixed 11-byte layout; the values sit at indices 2, 4, 6, 9 and 10, and every
				// other byte is left at zero.
				rawBytes = new byte[11];
				rawBytes[0] = (byte)option;
				rawBytes[2] = this.vcTypeIdentifier;
				rawBytes[4] = this.pdCap1_2;
				rawBytes[6] = this.pdCap2_2;
				rawBytes[9] = this.pdCap2_5;
				rawBytes[10] = this.pdCap2_6;
				return rawBytes;
			case 0x06:
				// Checks run in order: vcIID first, then isoDFName, then the DAM name pair. Each
				// branch writes the option byte, a length byte, and then the data starting at
				// index 2.
				if(vcIID != null)
				{
					rawBytes = new byte[18];
					rawBytes[0] = (byte)option;
					rawBytes[1] = (byte)vcIID.length;
					System.arraycopy(vcIID, 0, rawBytes, 2, vcIID.length);
					return rawBytes;
				} else if(isoDFName != null)
				{
					rawBytes = new byte[18];
					rawBytes[0] = (byte)option;
					rawBytes[1] = (byte)isoDFName.length;
					System.arraycopy(isoDFName, 0, rawBytes, 2, isoDFName.length);
					return rawBytes;
				} else if(oldIsoDFNameForDamApplication != null && newIsoDFNameForDamApplication != null)
				{
					rawBytes = new byte[18+8];
					rawBytes[0] = (byte)option;
					rawBytes[1] = (byte)newIsoDFNameForDamApplication.length;
					System.arraycopy(newIsoDFNameForDamApplication, 0, rawBytes, 2, newIsoDFNameForDamApplication.length);
					return rawBytes;
				}
				
		}
		// Reached for any option code not matched above, or for option 0x06 when none of its three
		// name sources is set.
		return null;
	}
}
