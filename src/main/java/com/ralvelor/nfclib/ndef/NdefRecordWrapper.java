package com.ralvelor.nfclib.ndef;

import android.net.Uri;
import android.nfc.NdefRecord;

public class NdefRecordWrapper {
	
	private NdefRecord record;
	
	/**
	 * Describes a default NDEF Record, containing no type,no Id, no payload
	 */
	public static final short TNF_EMPTY = 0x00;
	/**
	 * Describes a well-known NDEF Record with RTD types defined by NFC Forum
	 */
	public static final short TNF_WELL_KNOWN = 0x01;
	/**
	 * Describes a MIME media type NDEF Record
	 */
	public static final short TNF_MIME_MEDIA = 0x02;
	/**
	 * Describes a type of NDEF Record defined by IRI or a URI.
	 */
	public static final short TNF_ABSOLUTE_URI = 0x03;
	/**
	 * Describes a type of NDEF Record with RTD type defined by a third party.
	 */
	public static final short TNF_EXTERNAL_TYPE = 0x04;
	/**
	 * Describes an NDEF Record of unknown type
	 */
	public static final short TNF_UNKNOWN = 0x05;
	/**
	 * Describes an NDEF Record of unchanged Type, where the Record forms a chunk of an NDEF Message. 
	 */
	public static final short TNF_UNCHANGED = 0x06;
	
	/**
	 * Well-known text RTD
	 */
	public static final byte[] RTD_TEXT = NdefRecord.RTD_TEXT;
	/**
	 * Well-known URI RTD
	 */
	public static final byte[] RTD_URI = NdefRecord.RTD_URI;
	/**
	 * Well-known smart poster RTD
	 */
	public static final byte[] RTD_SMART_POSTER = NdefRecord.RTD_SMART_POSTER;
	/**
	 * Well-known alternative carrier RTD
	 */
	public static final byte[] RTD_ALTERNATIVE_CARRIER = NdefRecord.RTD_ALTERNATIVE_CARRIER;
	/**
	 * Well-known handover carrier RTD
	 */
	public static final byte[] RTD_HANDOVER_CARRIER = NdefRecord.RTD_HANDOVER_CARRIER;
	/**
	 * Well-known handover request RTD
	 */
	public static final byte[] RTD_HANDOVER_REQUEST = NdefRecord.RTD_HANDOVER_REQUEST;
	/**
	 * Well-known handover select RTD
	 */
	public static final byte[] RTD_HANDOVER_SELECT = NdefRecord.RTD_HANDOVER_SELECT;
	
	/**
	 * Constructs a new NdefRecord.
	 *
	 * @param tnf 3-bit TNF (Type Name Format) - use one of the TNF_* constants
	 * @param type byte array, null continues
	 * @param id byte array, null continues
	 * @param payload byte array, null continues
	 */
	public NdefRecordWrapper(short tnf, byte[] type, byte[] id, byte[] payload) {
		record = new NdefRecord(tnf, type, id, payload);
	}
	
	/**
	 * Constructs an NdefRecord from raw bytes.
	 *
	 * @param data raw bytes
	 * @throws android.nfc.FormatException
	 */
	@Deprecated
	public NdefRecordWrapper(byte[] data) throws android.nfc.FormatException {
		record = new NdefRecord(data);
	}
	
	
	/**
	 * Wraps an existing native NdefRecord.
	 *
	 * @param record native NdefRecord
	 * 
	 */
	public NdefRecordWrapper(NdefRecord record) {
		this.record = record;
	}
	
	
	/**
	 * Creates a new application record.
	 *
	 * @param packageName package name of the application
	 * @return a new application record
	 */
	public static NdefRecordWrapper createApplicationRecord(String packageName) {
		return new NdefRecordWrapper(NdefRecord.createApplicationRecord(packageName));
	}
	
	
	/**
	 * Creates a new well-known type NDEF Record containing a URI.
	 *
	 * @param uri URI to encode
	 * @return a new NDEF Record containing the supplied URI
	 */
	public static NdefRecordWrapper createUri(Uri uri) {
		return new NdefRecordWrapper(NdefRecord.createUri(uri));
	}
	

	/**
	 * Creates a new well-known type NDEF Record containing a URI.
	 *
	 * @param uriString a Unicode string of the URI to encode, will be converted to a {@link Uri}.
	 * @return a new NDEF Record containing the supplied URI
	 */
	public static NdefRecordWrapper createUri(String uriString) {
		return new NdefRecordWrapper(NdefRecord.createUri(uriString));
	}
	
	/**
	 * Creates a new NDEF Record containing MIME data.
	 *
	 * @param mimeType a Unicode MIME type
	 * @param mimeData MIME data
	 * @return a new NDEF Record containing the supplied MIME type and data
	 */
	public static NdefRecordWrapper createMime(String mimeType, byte[] mimeData) {
		return new NdefRecordWrapper(NdefRecord.createMime(mimeType, mimeData));
	}
	
	/**
	 * Creates a new NDEF Record containing external (application-specific) data.
	 *
	 * @param domain domain of the external type
	 * @param type type name, without 'domain:' prefix
	 * @param data payload
	 * @return a new NDEF Record containing the supplied external data
	 */
	public static NdefRecordWrapper createExternal(String domain, String type, byte[] data) {
		return new NdefRecordWrapper(NdefRecord.createExternal(domain, type, data));
	}
	
	@Override
	public boolean equals(Object arg0) {
		return arg0 instanceof NdefRecordWrapper && record.equals(((NdefRecordWrapper) arg0).record);
	}

	public byte[] getId() {
		return record.getId();
	}

	public byte[] getPayload() {
		return record.getPayload();
	}

	public short getTnf() {
		return record.getTnf();
	}

	public byte[] getType() {
		return record.getType();
	}

	@Override
	public int hashCode() {
		return record.hashCode();
	}

	@Deprecated
	public byte[] toByteArray() {
		return record.toByteArray();
	}

	/**
	 * <p>If the TNF is {@link #TNF_MIME_MEDIA}, returns the type field
	 * as a Unicode MIME type string
	 *
	 * @return MIME type as String, null if a different TNF
	 */
	public String toMimeType() {
		return record.toMimeType();
	}
	
	@Override
	public String toString() {
		return record.toString();
	}
	
	/**
	 * If the TNF is {@link #TNF_WELL_KNOWN} and the type is {@link #RTD_URI} or
	 * {@link #RTD_SMART_POSTER}, returns the payload as a parsed {@link Uri}.
	 *
	 * @return {@link Uri} likely represented by this record, null if TNF
	 *         mismatch, type mismatch or payload was not in a recognized
	 *         format
	 */
	public Uri toUri() {
		return record.toUri();
	}
	
	public NdefRecord getNdefRecord(){
		return record;
	}
}
