/*
 * Wraps android.nfc.NdefMessage so the library exposes NdefMessageWrapper and NdefRecordWrapper
 * instead of platform types. The constructors either parse raw bytes or unwrap record wrappers
 * into native records, and getRecords wraps them again on the way out. Equality, hashing, size,
 * serialization and text are delegated to the single wrapped message.
 */
package com.ralvelor.nfclib.ndef;

import android.nfc.NdefMessage;
import android.nfc.NdefRecord;

public class NdefMessageWrapper implements INdefMessage
{
	private NdefMessage message = null;
	
	public NdefMessageWrapper(byte[] msg) {
		try {
			message = new NdefMessage(msg);
		} catch (android.nfc.FormatException e) {
			// The checked platform FormatException is rethrown as the library's own
			// FormatException, and only its message is kept.
			throw new FormatException(e.getMessage());
		}
	};
	
	/**
	 * The separate first parameter guarantees at least one record, as the NdefMessage(NdefRecord,
	 * NdefRecord...) constructor it feeds expects. For example, three wrappers give record plus a
	 * two-element array.
	 */
	public NdefMessageWrapper(NdefRecordWrapper record, NdefRecordWrapper... records ) {
		NdefRecord[] nativeRecords = new NdefRecord[records.length];
		
		for (int i=0; i<records.length; i++ ) {
			nativeRecords[i] = records[i].getNdefRecord();
		}
		
		message = new NdefMessage( record.getNdefRecord(), nativeRecords );
	};

	public NdefMessageWrapper(NdefRecordWrapper[] records) {
		NdefRecord[] nativeRecords = new NdefRecord[records.length];
		
		for (int i=0; i<records.length; i++ ) {
			nativeRecords[i] = records[i].getNdefRecord();
		}
		
		message = new NdefMessage( nativeRecords );
	}
	
	/**
	 * The message is stored by reference, without a copy or a check.
	 */
	public NdefMessageWrapper(NdefMessage m) {
		message = m;
	}
	
	public static NdefMessageWrapper getEmptyNdefRecord()
	{
		// Returns a message holding one TNF_EMPTY record with no type, id or payload.
		return new NdefMessageWrapper(new NdefRecordWrapper(NdefRecordWrapper.TNF_EMPTY,  null , null , null) );
	}
	
	@Override
	public boolean equals(Object arg0) {
		return arg0 instanceof NdefMessageWrapper && message.equals(((NdefMessageWrapper) arg0).message);
	}

	public int getByteArrayLength() {
		return message.getByteArrayLength();
	}

	/**
	 * Each call builds a new array of new wrappers, so changing the returned array does not change
	 * this message.
	 */
	public NdefRecordWrapper[] getRecords() {
		NdefRecord[] records = message.getRecords();
		NdefRecordWrapper[] result = new NdefRecordWrapper[records.length];
		
		for (int i=0; i<records.length; i++){
			result[i] = new NdefRecordWrapper(records[i]);
		}
		return result;
	}


	@Override
	public int hashCode() {
		return message.hashCode();
	}

	/*
	 * @see com.ralvelor.nfclib.ndef.INdefMessage#toByteArray()
	 */
	@Override
	public byte[] toByteArray() {
		return message.toByteArray();
	}

	@Override
	public String toString() {
		return message.toString();
	}
}
