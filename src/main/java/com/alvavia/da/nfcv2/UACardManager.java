/*
 * Manages a contactless card through the card library. It checks whether a tag can be such a card
 * and reads a verification application to get the site id and mac id, whose signature a native
 * function checks. It also creates, reads and rewrites an access application that holds a token
 * file, a cyclic log file, a linear system-data record and optional hotel access data. The
 * singleton keeps mLibInstance, which initializeLibrary sets and card-type and handle calls need;
 * readVidDataAndVerify fills the static sysId and the 32-byte mTempDataForPiccKey buffer that
 * registerUACard later passes to UACardKeyStore, so a verify call must come first. Most card
 * operations run connect, select application, authenticate by key number, read or write, then
 * close the reader.
 */
package com.alvavia.da.nfcv2;

import android.app.Activity;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.NfcA;
import android.text.TextUtils;
import android.util.Pair;

import com.ralvelor.nfclib.CardType;
import com.ralvelor.nfclib.KeyType;
import com.ralvelor.nfclib.NxpNfcLib;
import com.ralvelor.nfclib.ProtocolDetails;
import com.ralvelor.nfclib.defaultimpl.KeyData;
import com.ralvelor.nfclib.desfire.DESFireEV3CFile;
import com.ralvelor.nfclib.desfire.DESFireFactory;
import com.ralvelor.nfclib.desfire.EV1ApplicationKeySettings;
import com.ralvelor.nfclib.desfire.EV1KeySettings;
import com.ralvelor.nfclib.desfire.EV3ApplicationKeySettings;
import com.ralvelor.nfclib.desfire.IDESFireEV1;
import com.ralvelor.nfclib.desfire.IDESFireEV3C;
import com.ralvelor.nfclib.desfire.MISmartApplicationSettings;
import com.ralvelor.nfclib.exceptions.InvalidResponseLengthException;
import com.ralvelor.nfclib.exceptions.NxpNfcLibException;
import com.ralvelor.nfclib.interfaces.IReader;
import com.alvavia.da.nfcv2.crc8.Crc8;
import com.alvavia.da.nfcv2.crc8.CrcCalculator;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.spec.SecretKeySpec;

public class UACardManager {

    private static final String TAG = "UACardManager";

    /*****
     * keys application
     ******/
    private static final byte VID_DATA_FILE_NO = 0x15;

    /**
     * Card-level key 0, authenticated with the key from getPiccKey by authenticatePicc and
     * createACCApplication after selecting application 0.
     */
    private static final byte PICC_KEY_NO = 0x00;
    /**
     * Card-level key number that createACCApplication authenticates with getPicc10hKey before it
     * creates the access application.
     */
    private static final byte PICC_KEY_NO_10H = 0x10;
    private static final byte PICC_KEY_NO_11H = 0x11;
    private static final byte PICC_KEY_NO_12H = 0x12;

    /**
     * Key number in the verification application that guards VID_DATA_FILE_NO; both VID readers
     * authenticate it with the caller's key bytes.
     */
    private static final byte VID_FILE_KEY_NO = 0x01;


    /**
     * Key numbers inside the access application: 0 is the master key, 1 guards the token, log and
     * system files, and 2 is the access key of the hotel data file.
     */
    private static final byte ACC_MASTER_KEY_NO = 0x00;
    private static final byte ACC_FILE_KEY_NO = 0x01;
    private static final byte ACC_HOTEL_KEY_NO = 0x02;

    /**
     * Length of the tag id as a hex string: 14 characters are 7 bytes, the same 7 UID bytes that
     * getCardInfo and composeDataForPiccKey copy.
     */
    public static final int UA_CARD_TAG_ID_LENGTH = 14;

    /**
     * 32 hex characters, one pair per byte of the 16-byte user id field; readSysDataFromUACard
     * returns a user id equal to this without formatting.
     */
    private static final String EMPTY_USERID = "00000000000000000000000000000000";
    private static final int INT_VID_FOLDER_ID = 0;

    private static final int INT_ACC_FOLDER_ID = 1;
    private static final String ACC_TOKEN_FILE_ID_S = "02";
    private static final String ACC_MASTER_FILE_ID_S = "00";
    /**
     * File ids inside the access application; createAndWriteAccData creates all four, but it
     * creates the hotel file and the system record file only when hotel access data is given.
     */
    private static final byte LINEAR_RECORD_FILE_ID = (byte) 0x01;
    private static final byte ACC_DATA_FILE_ID = (byte) 0x02;
    private static final byte ACC_HOTEL_ACCESS_DATA_ID = (byte) 0x03;
    private static final byte ACC_LOG_FILE_ID = (byte) 0x04;
    /**
     * 36 hex characters, matching the 18-byte token file that doReadAccData reads; registerUACard
     * treats a token equal to this as empty and replaces it with a new one.
     */
    public static final String EMPTY_TOKEN = "000000000000000000000000000000000000";

    /**
     * Reader timeout in milliseconds, applied by checkConnection right after each new connect.
     */
    private static final int TIMEOUT = 3000;

    static {
        // Loads the native library behind verifyVidInfoByECDSA when the class is initialised,
        // before any instance exists.
        System.loadLibrary("native-lib");
    }

    /**
     * Application identifiers passed to selectApplication; ACC_APP_ID is also the one created,
     * deleted and signed by the application-creation calls.
     */
    private static final byte[] VID_APP_ID = {};
    private static final byte[] ACC_APP_ID = {};
    private static final byte[] FCD_APP_ID = {};
    /**
     * Key value that a new access application starts with: createACCApplication encrypts it as the
     * application default key, authenticates key 0 with it and passes it as the old key in each
     * changeKey.
     */
    private static final byte[] TYPE_DESFIRE_KEY_DEFAULT_AES = new byte[]{
            0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00
    };
    private static final int fcdAppId = 8705020;
    /**
     * Static map from mac id hex string to the token last read from that card. It lets a retried
     * registration reuse the token after a failed read, and registerUACard removes the entry after
     * a successful callback.
     */
    private static final ConcurrentHashMap<String, String> mCardTokenCaches = new ConcurrentHashMap<>();

    /**
     * Input for card-key derivation, filled by composeDataForPiccKey and handed out as the same
     * array by getDataForGenPiccKey; byte 31 is never written.
     */
    private final byte[] mTempDataForPiccKey = new byte[32];
    /**
     * Set by initializeLibrary; isPossibleUACardType, getDesFireEV3C and getNxpNfcLib all read it,
     * so calls made before initialisation see null.
     */
    private NxpNfcLib mLibInstance = null;

    private LogCallback callback;
    /**
     * Static lowercase hex of the 2-byte site id from the last successful readVidDataAndVerify. It
     * is cleared when that method fails or resetCardSysId is called, and it is passed to onSuccess
     * after registration.
     */
    private static String sysId = "";
    /**
     * Class names compared against Tag.getTechList in isPossibleUACardType; a candidate card must
     * report both.
     */
    private final String nfcATechName = NfcA.class.getName();
    private final String isoDepTechName = IsoDep.class.getName();

    public interface LogCallback {
        void log(String message);

        void log(String message, Throwable e);
    }

    /**
     * Values decoded from the first linear record by readSysDataFromUACard; any field not reached
     * keeps its Java default.
     */
    public class SysData {
        public String uaCardId;
        public String userId;
        public String controllerId;
        public byte userType;
    }



    /**
     * Holder class: the single instance is built when getInstance first touches this class, and
     * JVM class initialisation makes that happen only once.
     */
    private static final class Singleton {
        private static final UACardManager uaCardManager = new UACardManager();

        static UACardManager getUaCardManager() {
            return uaCardManager;
        }
    }

    public static UACardManager getInstance() {
        return Singleton.getUaCardManager();
    }

    /**
     * Registers the activity and key pair with the library; a failure is only logged, so later
     * calls find mLibInstance set but the registration not done.
     */
    public void initializeLibrary(Activity myActivity, String pubKey, String prvKey){
        try {
            mLibInstance = NxpNfcLib.getInstance();
            mLibInstance.registerActivity(myActivity, pubKey, prvKey);
            log("registered nxp nfc lib success");
        } catch (Exception e) {
            log("registered nxp nfc lib failed: ", e);
        }
    }

    /**
     * Returns (maybe a card, error). An id that is not 14 hex characters or lacks NfcA or IsoDep
     * is rejected at once; a null or empty tech list skips that check. Only the EV2, EV3 and EV3C
     * card types count. Any exception yields (true, exception), so callers treat a failed check as
     * a possible card; for example an 8-character id from a 4-byte UID returns (false, null)
     * before the library is asked.
     */
    public Pair<Boolean, Exception> isPossibleUACardType(Tag tag, String nfcUID) {
        try {
            int tagIdLength = nfcUID.length();
            if (tagIdLength != UA_CARD_TAG_ID_LENGTH) {
                log("not UACard type, tagIdLength :" + tagIdLength);
                return new Pair<>(false, null);
            }
            String[] techList = tag.getTechList();
            if (techList != null && techList.length >0) {
                List<String> techs = Arrays.asList(techList);
                if (!techs.contains(nfcATechName) || !techs.contains(isoDepTechName)) {
                    log("not UACard type, techs : " + techs);
                    return new Pair<>(false, null);
                }
            }

            log("getting card type");
            CardType mCardType = mLibInstance.getCardType(tag);
            log("card desc: " + mCardType.getDescription());
            return new Pair<>(mCardType == CardType.DESFireEV2 ||
                    mCardType == CardType.DESFireEV3 ||
                    mCardType == CardType.DESFireEV3C, null);
        } catch (Exception e) {
            log("is UACard type", e);
            return new Pair<>(true, e);
        }
    }

    public NxpNfcLib getNxpNfcLib() {
        return mLibInstance;
    }

    public static native String verifyVidInfoByECDSA(byte[] publicKey, byte[] data, byte[] signature);

    /**
     * Expects the access application to be selected already, as readAccDataFromUACard does. It
     * authenticates key 1 and reads the 18-byte token. The reader is closed only on success; an
     * exception leaves it open and propagates.
     */
    public String readAccToken(IDESFireEV3C desFireEV3C, byte[] accFileKey) {
        desFireEV3C.authenticate(1,
                IDESFireEV1.AuthType.AES,
                KeyType.AES128,
                wrapperAesKey(accFileKey));
        String token = doReadAccData(desFireEV3C);
        desFireEV3C.getReader().close();
        return token;
    }

    /**
     * Returns up to 9 log records, stopping at the first record equal to emptyData or at the first
     * read error. With needHotelAccessKey false nothing is selected or authenticated here, so the
     * caller must already have authenticated key 1, as registerUACard does through
     * readSysDataFromUACard. With a null emptyData no non-null record matches, so reading goes on
     * until an error or 9 records.
     */
    public List<byte[]> readLogData(IDESFireEV3C desFireEV3C,
                               byte[] accFileKey, boolean needHotelAccessKey, byte[] emptyData) {
        log("readCardLogs");
        final List<byte[]> logs = new ArrayList<>(9);
        try {
            if (needHotelAccessKey) {
                // isHotelAccDataExist also connects and selects the access application, which the
                // authentication below relies on.
                boolean isDataFileExist = isHotelAccDataExist(desFireEV3C);
                if (!isDataFileExist) {
                    return logs;
                }
                desFireEV3C.authenticate(1, IDESFireEV1.AuthType.AES, KeyType.AES128,
                        wrapperAesKey(accFileKey));
            }
        } catch (Exception e) {
            log("readCardLogs failed: " + e.getMessage());
            // The early returns here and above leave the reader open; only the normal path closes
            // it.
            return logs;
        }
        // Reads one record per call at index i; the cyclic file holds 10 records, but at most 9
        // are read.
        for (int i = 0; i < 9; i++) {
            try {
                byte[] thisLog = desFireEV3C.readRecords(ACC_LOG_FILE_ID, i, 1);
                if (!Arrays.equals(thisLog, emptyData)) {
                    logs.add(thisLog);
                } else {
                    break;
                }
            } catch (Exception e) {
                break;
            }
        }
        desFireEV3C.getReader().close();
        log("readCardLogs new, count: " + logs.size());
        return logs;
    }

    /**
     * Selects the access application via isLinearRecordFileIdExists, authenticates key 1 and
     * decodes record 0, whose layout is the one createAndWriteAccData writes. Every failure,
     * including a missing file or a record shorter than 30 bytes, returns the SysData as filled so
     * far, and the reader is left open.
     */
    public SysData readSysDataFromUACard(IDESFireEV3C desFireEV3C, byte[] accFileKey) {
        SysData result = new SysData();
        log("readSysDataFromUACard");
        try {
            if (!isLinearRecordFileIdExists(desFireEV3C)) {
                log("readSysDataFromUACard, sys data file not exist");
                return result;
            }

            desFireEV3C.authenticate(ACC_FILE_KEY_NO,
                    IDESFireEV1.AuthType.AES,
                    KeyType.AES128,
                    wrapperAesKey(accFileKey));

            byte[] sysData = desFireEV3C.readRecords(LINEAR_RECORD_FILE_ID, 0, 1);
            if (sysData == null || sysData.length < 30) {
                return result;
            }
            // Bytes 0 to 5 hold the mac id written at registration, returned as the card id.
            result.uaCardId = ByteUtils.bytes2HexString(Arrays.copyOfRange(sysData, 0, 6));
            // Bytes 12 to 27 hold the 16-byte user id, which becomes 32 hex characters; any other
            // value is split into groups of 8, 4, 4, 4 and 12 characters for String.format.
            String tmpUserId = ByteUtils.bytes2HexString(Arrays.copyOfRange(sysData, 12, 28));
            result.userId = EMPTY_USERID.equals(tmpUserId) ? tmpUserId :
                    String.format(Locale.getDefault(), "",
                            tmpUserId.substring(0, 8),
                            tmpUserId.substring(8, 12),
                            tmpUserId.substring(12, 16),
                            tmpUserId.substring(16, 20),
                            tmpUserId.substring(20));
            // Byte 29 holds the user type taken from type 4 of the hotel data; byte 28 is skipped.
            result.userType = sysData[29];
            log( "readSysDataFromUACard end");
            return result;
        } catch (Exception e) {
            log("readSysDataFromUACard: ", e);
            return result;
        }
    }

    /**
     * Reads the hotel data file after key 1 authentication and takes the type 4 entry. The result
     * is its last 4 bytes as a big-endian int, so an entry ending 00 00 00 07 gives 7. A missing
     * entry, an entry shorter than 4 bytes or any card error gives -1.
     */
    private int getPolicyVersion(IDESFireEV3C desFireEV3C, byte[] accFileKey) {
        try {
            log("getPolicyVersion");
            checkConnection(desFireEV3C);
            desFireEV3C.selectApplication(ACC_APP_ID);
            desFireEV3C.authenticate(ACC_FILE_KEY_NO,
                    IDESFireEV1.AuthType.AES,
                    KeyType.AES128,
                    wrapperAesKey(accFileKey));
            byte[] content = parseHotelAccContentDataByType(
                    desFireEV3C.readData(ACC_HOTEL_ACCESS_DATA_ID, 0, 0), (byte) 4);
            if (content == null) {
                return -1;
            }
            // version is stored in the last 4 bytes of the type 4 content
            return ByteBuffer.wrap(Arrays.copyOfRange(content, content.length - 4, content.length)).getInt();
        } catch (Exception e) {
            log("getPolicyVersion", e);
            return -1;
        }
    }

    private boolean isLinearRecordFileIdExists(IDESFireEV3C desFireEV3C) {
        return isFileIdExists(desFireEV3C, LINEAR_RECORD_FILE_ID);
    }

    private boolean isHotelAccDataExist(IDESFireEV3C desFireEV3C) {
        return isFileIdExists(desFireEV3C, ACC_HOTEL_ACCESS_DATA_ID);
    }

    /**
     * Connects and selects the access application, then looks for fileId among its file ids. The
     * selection stays in effect for the caller's next commands, and a selection failure propagates
     * rather than returning false.
     */
    private boolean isFileIdExists(IDESFireEV3C desFireEV3C, byte fileId) {
        checkConnection(desFireEV3C);
        desFireEV3C.selectApplication(ACC_APP_ID);
        byte[] fileIDs = desFireEV3C.getFileIDs();
        if (fileIDs.length == 0) {
            return false;
        }
        for (byte thisId : fileIDs) {
            if (thisId == fileId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Wraps raw key bytes in a library KeyData; the key type the card uses comes from the KeyType
     * argument of each authenticate call.
     */
    private KeyData wrapperAesKey(byte[] aesKey) {
        KeyData keyData = new KeyData();
        keyData.setKey(new SecretKeySpec(aesKey, "DESede"));
        return keyData;
    }

    /**
     * Returns (site id hex, mac id hex) from 8 bytes at offset 8 of the VID file: 2 bytes of site
     * id, then 6 bytes of mac id. These are the positions readVidDataAndVerify uses at offsets 8
     * and 10. Any failure falls back to getCardInfo on a fresh handle, and if that fails too the
     * error is rethrown wrapped in IllegalStateException.
     */
    public Pair<String, String> getUACardSysIdAndMacId(IDESFireEV3C desFireEV3C, byte[] vidData) {

        try {
            checkConnection(desFireEV3C);
            desFireEV3C.selectApplication(VID_APP_ID);
            desFireEV3C.authenticate(VID_FILE_KEY_NO,
                    IDESFireEV1.AuthType.AES,
                    KeyType.AES128,
                    wrapperAesKey(vidData));

            byte[] readVidData = desFireEV3C.readData(VID_DATA_FILE_NO, 8, 8);
            byte[] siteIdData = new byte[2];
            byte[] macIdData = new byte[6];

            System.arraycopy(readVidData, 0, siteIdData, 0, 2);
            System.arraycopy(readVidData, 2, macIdData, 0, 6);

            return new Pair<>(ByteUtils.bytes2HexString(siteIdData),
                    ByteUtils.bytes2HexString(macIdData));
        } catch (Exception e1) {
            log("", e1);
            log("getUACardSysIdAndMacId: try to get sysId and macId via getCardInfo");
            try {
                return getCardInfo();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Derives a key from the tag's own protocol data and reads the site id and mac id from another
     * application. It builds a 16-byte block: a leading 1, the 7 UID bytes, 4 fixed bytes, 2 ATQA
     * bytes, the SAK and a CRC-8 over the first 15 bytes. It hashes the block into the key for key
     * 0 and reads file 1, taking the site id from bytes 30 and 31 and the mac id from bytes 34 to
     * 39.
     */
    public Pair<String, String> getCardInfo() throws NoSuchAlgorithmException {
        try {
            // Uses a new handle from getDesFireEV3C rather than any handle the caller holds, so it
            // needs initializeLibrary to have run.
            IDESFireEV3C desFireEV3C = getDesFireEV3C();
            ProtocolDetails details = desFireEV3C.getReader().getProtocolDetails();
            int atqa = (details.atqa[0] << 8) | (details.atqa[1]);
            short sak = details.sak;
            byte[] data = new byte[1 + 7 + 4 + 4];
            data[0] = 1;
            System.arraycopy(details.uid, 0, data, 1, 7);
            data[8] = (byte) 0x84;
            data[9] = (byte) 0xd3;
            data[10] = (byte) 0xfc;
            data[11] = (byte) 0x01;
            data[12] = (byte) ((atqa >> 8) & 0xff);
            data[13] = (byte) (atqa & 0xff);
            data[14] = (byte) sak;
            CrcCalculator crc8 = new CrcCalculator(Crc8.Crc8Itu);
            // Calc covers bytes 0 to 14 (length 15), and the checksum goes into the last byte.
            data[15] = (byte) crc8.Calc(data, 0, data.length - 1);
            MessageDigest instance = MessageDigest.getInstance("");
            // The digest of the 16-byte block becomes the key bytes used to authenticate key 0
            // below.
            byte[] digest = instance.digest(data);
            KeyData keyData = new KeyData();
            keyData.setKey(new SecretKeySpec(digest, "DESede"));
            checkConnection(desFireEV3C);
            desFireEV3C.selectApplication(FCD_APP_ID);
            desFireEV3C.authenticate(0, IDESFireEV1.AuthType.AES, KeyType.AES128, keyData);
            byte[] dataFile = desFireEV3C.readData(1, 0, 0);
            byte[] siteIdData = new byte[2];
            byte[] macIdData = new byte[6];

            System.arraycopy(dataFile, 30, siteIdData, 0, 2);
            System.arraycopy(dataFile, 34, macIdData, 0, 6);
            return new Pair<>(ByteUtils.bytes2HexString(siteIdData),
                    ByteUtils.bytes2HexString(macIdData));
        } catch (Exception e) {
            log("getCardInfo failed", e);
            throw e;
        }
    }

    /**
     * Recognises the card error only by exception type and message text; isTagLostException uses
     * it to rule out a lost tag.
     */
    public boolean isApplicationNotFoundException(Exception e) {
        return e instanceof InvalidResponseLengthException &&
                e.toString().contains("Application Not Found");
    }

    private boolean isAuthenticationErrorException(Exception e) {
        return e instanceof InvalidResponseLengthException &&
                e.toString().contains("Authentication Error");
    }

    /**
     * PICC authentication comes first, then the whole access application is deleted.
     */
    public void deleteAccApp(IDESFireEV3C desFireEV3C, UACardKeys uaCardKeys) {
        authenticatePicc(desFireEV3C, uaCardKeys);
        desFireEV3C.deleteApplication(ACC_APP_ID);
    }

    /**
     * If the access application has any files, it is formatted first, so that
     * createAndWriteAccData, which creates every file again, starts from the formatted state. A
     * null or empty file list skips the format.
     */
    public void reWriteData(IDESFireEV3C desFireEV3C, UACardKeys cardKeys,
                            String nfcToken, String hotelAccessData,
                            byte[] macId, byte[] siteIdBytes, byte[] userIdBytes) {
        log("start rewrite data");
        checkConnection(desFireEV3C);
        desFireEV3C.selectApplication(ACC_APP_ID);
        byte[] fileIDs = desFireEV3C.getFileIDs();
        boolean isShouldFormat = fileIDs != null && fileIDs.length > 0;
        log("rewrite data, should format acc app: " + isShouldFormat);
        if (isShouldFormat) {
            formatAccApp(desFireEV3C, cardKeys);
        }
        createAndWriteAccData(desFireEV3C, cardKeys, nfcToken, hotelAccessData,
                macId, siteIdBytes, userIdBytes);
    }

    /**
     * The order matters: PICC authentication, then selecting the access application and
     * authenticating its master key, and only then format.
     */
    public void formatAccApp(IDESFireEV3C desFireEV3C, UACardKeys cardKeys) {
        log("formatAccApp");
        authenticatePicc(desFireEV3C, cardKeys);
        desFireEV3C.selectApplication(ACC_APP_ID);

        desFireEV3C.authenticate(
                ACC_MASTER_KEY_NO,
                IDESFireEV1.AuthType.AES,
                KeyType.AES128,
                wrapperAesKey(cardKeys.getAccMasterKey()));
        desFireEV3C.format();

        log("formatAccApp success");
    }

    /**
     * Treats an exception as a lost tag when its message contains the library's tag-lost text or
     * its cause is an IOException. Application-not-found and authentication errors always give
     * false. Otherwise it probes the tag: it closes the library reader, connects IsoDep directly,
     * and counts an IOException from that connect as lost. The probe always closes IsoDep, so
     * later card calls need checkConnection to reconnect.
     */
    public boolean isTagLostException(Exception e, Tag tag, IDESFireEV3C desFireEV3C) {
        boolean isNxpTagWasLostException = e.toString().contains("Tag was lost.");
        boolean isTagLost = e.getCause() instanceof IOException || 
            isNxpTagWasLostException;

        if (isApplicationNotFoundException(e) ||
                isAuthenticationErrorException(e)) {
            return false;
        }

        if (!isTagLost) {
            IsoDep isoDep = IsoDep.get(tag);
            if (isoDep != null) {
                try {
                    if (desFireEV3C != null) {
                        IReader reader = desFireEV3C.getReader();
                        if (reader != null && reader.isConnected()) {
                            log("isTagLostException==>>reader.close()");
                            reader.close();
                        }
                    }
                    isoDep.connect();
                    log("isTagLostException: isoDep connected");
                } catch (Exception e1) {
                    log("isTagLostException: isoDep connect", e1);
                    if (e1 instanceof IOException) {
                        isTagLost = true;
                    }
                } finally {
                    if (isoDep.isConnected()) {
                        try {
                            isoDep.close();
                        } catch (Exception e1) {
                            log("isTagLostException close==>>isoDep", e1);
                        }
                    }
                }
            }
        }
        log("isTagLostException: isTagLost = " + isTagLost + ", isNxpTagWasLostException = " + isNxpTagWasLostException);
        return isTagLost;
    }

    /**
     * Reads the VID data and checks its signature. It returns IS_UA_CARD only when the native
     * check answers "pass", TAG_LOST when isTagLostException says so, and NOT_UA_CARD otherwise,
     * including for Errors. As a side effect it sets sysId and the key-derivation buffer that
     * registerUACard needs.
     */
    public VerifyUACardResult verifyUACard(IDESFireEV3C desFireEV3C, String configData,
                                           byte[] vidAppKey, Tag tag) {
        try {
            String verifyResult = readVidDataAndVerify(desFireEV3C, configData, vidAppKey, tag.getId(), true);
            log("verify vidData result = " + verifyResult);
            return TextUtils.equals(verifyResult, "pass") ? VerifyUACardResult.IS_UA_CARD :
                    VerifyUACardResult.NOT_UA_CARD;
        } catch (Throwable e) {
            log("verifyUACard", e);
            if (e instanceof Exception && isTagLostException((Exception) e, tag, desFireEV3C)) {
                return VerifyUACardResult.TAG_LOST;
            } else {
                return VerifyUACardResult.NOT_UA_CARD;
            }
        }
    }

    /**
     * Registers the card through the callback. With no access application it creates one. With
     * reset requested it deletes and recreates it. With a token file it keeps the card's token,
     * rewriting only for hotel handling or an empty token. Without a token file it rewrites using
     * a cached or new token. Every success path calls onSuccess with the token and mac id and then
     * closes the reader. Errors are routed to onCardIsProvisioned, onTagLost or onError.
     */
    public void registerUACard(IDESFireEV3C desFireEV3C, Tag tag, RegisterCardCallback callback) {
        if (callback == null) {
            throw new NullPointerException("callback must not be null");
        }
        Pair<String, String> result = null;
        String uid = ByteUtils.bytes2HexString(tag.getId());
        // Keys are derived from the buffer that the last readVidDataAndVerify or
        // registerEmptyUACard composed. This runs outside the try, so an exception here reaches
        // the caller rather than the callback.
        UACardKeys uaCardKeys = UACardKeyStore.buildUACardKeysForRegistration(tag.getId(), getDataForGenPiccKey());
        try {
            checkConnection(desFireEV3C);
            RegisterCardInfo registerCardInfo = callback.getRegisterCardInfo();

            boolean needHotelAccess = !TextUtils.isEmpty(registerCardInfo.hotelAccessData);
            // getUACardMac selects and authenticates the VID application; a failure there and in
            // its fallback arrives as IllegalStateException in the outer catch.
            byte[] macId = getUACardMac(desFireEV3C, uaCardKeys.getVidAppKey());            
            String strMacId = ByteUtils.bytes2HexString(macId);
            // Hex ids are lowercased and stripped of dashes before decoding, so "12-34" becomes
            // two bytes; an empty value gives null, and createAndWriteAccData then leaves that
            // field zero.
            byte[] siteIdBytes = TextUtils.isEmpty(registerCardInfo.controllerId) ? null :
                    ByteUtils.hexString2Bytes(registerCardInfo.controllerId.toLowerCase().replace("-", ""));
            byte[] userIdBytes = TextUtils.isEmpty(registerCardInfo.userId) ? null :
                    ByteUtils.hexString2Bytes(registerCardInfo.userId.toLowerCase().replace("-", ""));


            // Only a library exception from selection means the application is missing; other
            // exceptions go to the outer catch.
            boolean isAccAppExist;
            try {
                desFireEV3C.selectApplication(ACC_APP_ID);
                isAccAppExist = true;
            } catch (NxpNfcLibException nnle) {
                isAccAppExist = false;
            }
            log("registerUACard: isAccAppExist = " + isAccAppExist +
                    ", isResetCard = " + registerCardInfo.isResetCard);
            if (isAccAppExist) {
                byte[] fileIDs = desFireEV3C.getFileIDs();
                boolean isDataFileExist = false;
                boolean isHotelAccDataExist = false;
                for (byte thisFileId : fileIDs) {
                    if (thisFileId == ACC_DATA_FILE_ID) {
                        isDataFileExist = true;
                    } else if (thisFileId == ACC_HOTEL_ACCESS_DATA_ID) {
                        isHotelAccDataExist = true;
                    }
                }
                // Reset path: the existing application is deleted and recreated, and the new token
                // from registerCardInfo is written whatever the card held before.
                if (registerCardInfo.isResetCard) {
                    deleteAccApp(desFireEV3C, uaCardKeys);
                    createACCApplication(desFireEV3C, uaCardKeys);
                    createAndWriteAccData(desFireEV3C, uaCardKeys, registerCardInfo.nfcToken,
                            registerCardInfo.hotelAccessData, macId, siteIdBytes, userIdBytes);
                    result = new Pair<>(registerCardInfo.nfcToken, strMacId);
                    callback.onSuccess(uid, result.first, result.second, sysId, true);
                    desFireEV3C.getReader().close();
                } else if (isDataFileExist) {
                    String accData;
                    // Key 1 must be authenticated before the token read. The read token is cached
                    // by mac id, so a retry after a later failure can reuse it when the read then
                    // fails.
                    desFireEV3C.authenticate(ACC_FILE_KEY_NO,
                            IDESFireEV1.AuthType.AES, KeyType.AES128,
                            wrapperAesKey(uaCardKeys.getAccFileKey()));
                    try {
                        accData = doReadAccData(desFireEV3C);
                        mCardTokenCaches.put(strMacId, accData);
                    } catch (Exception e) {
                        log("registerUACard: read acc data failed: ", e);
                        log("registerUACard: use new nfc_token as default");
                        if (mCardTokenCaches.containsKey(strMacId)) {
                            accData = mCardTokenCaches.get(strMacId);
                        } else {
                            accData = registerCardInfo.nfcToken;
                        }
                    }
                    boolean isAccDataEmpty = EMPTY_TOKEN.equals(accData);

                    log("registerUACard: hasHotelLock = " + callback.hasHotelLock() +
                            ", isHotelAccessDataExist = " + isHotelAccDataExist +
                            ", hasHotelAccessData = " + needHotelAccess);
                    // With a hotel lock and hotel data on the card or in the request, logs are
                    // uploaded first when a user id is stored. The data is then rewritten with the
                    // card's token, or with the new token if the card's one is empty. For example,
                    // a card token of 36 zeros becomes registerCardInfo.nfcToken.
                    if (callback.hasHotelLock() && (isHotelAccDataExist || needHotelAccess)) {
                        SysData sysData = readSysDataFromUACard(desFireEV3C, uaCardKeys.getAccFileKey());
                        if (!TextUtils.isEmpty(sysData.userId)) {
                            List<byte[]> logData = readLogData(desFireEV3C,
                                uaCardKeys.getAccFileKey(), false, null);
                            log("registerUACard: log count= " + logData.size());
                            if (!logData.isEmpty()) {
                                callback.doUploadCardLogs(uid, sysData.uaCardId, sysData.userId,
                                        accData, logData);
                            }
                        } else {
                            log(  "registerUACard: no sys data");
                        }
                        if (isAccDataEmpty) {
                            log( "registerUACard: acc_token is empty, use new nfc_token");
                            accData = registerCardInfo.nfcToken;
                        }
                        reWriteData(desFireEV3C, uaCardKeys, accData, registerCardInfo.hotelAccessData,
                            macId, siteIdBytes, userIdBytes);
                        log( "registerUACard: rewrite data success");
                    } else if (isAccDataEmpty){
                        log( "registerUACard: acc_token is empty, use nfc_token");
                        accData = registerCardInfo.nfcToken;
                        reWriteData(desFireEV3C, uaCardKeys, accData, registerCardInfo.hotelAccessData,
                            macId, siteIdBytes, userIdBytes);
                    }

                    result = new Pair<>(accData, strMacId);
                    callback.onSuccess(uid, result.first, result.second, sysId, true);
                    // The cache entry is dropped only after onSuccess returns, so an exception
                    // thrown by the callback keeps it.
                    mCardTokenCaches.remove(strMacId);
                    desFireEV3C.getReader().close();
                } else {
                    // With no token file, a token cached by an earlier attempt for the same mac id
                    // is preferred over the new one, so the card keeps the token already reported.
                    log("registerUACard: no acc data file, rewrite it");
                    String newNfcToken;
                    if (mCardTokenCaches.containsKey(strMacId)) {
                        newNfcToken = mCardTokenCaches.get(strMacId);
                    } else {
                        newNfcToken = registerCardInfo.nfcToken;
                    }
                    reWriteData(desFireEV3C, uaCardKeys, newNfcToken, registerCardInfo.hotelAccessData,
                            macId, siteIdBytes, userIdBytes);
                    result = new Pair<>(newNfcToken, strMacId);
                    callback.onSuccess(uid, result.first, result.second, sysId, true);
                    mCardTokenCaches.remove(strMacId);
                    desFireEV3C.getReader().close();
                }
            } else {
                // Creating the application changes its keys, and createAndWriteAccData then writes
                // every file.
                log("registerUACard: new empty card, first register");
                createACCApplication(desFireEV3C, uaCardKeys);
                createAndWriteAccData(desFireEV3C, uaCardKeys,
                        registerCardInfo.nfcToken, registerCardInfo.hotelAccessData, macId,
                        siteIdBytes, userIdBytes);
                result = new Pair<>(registerCardInfo.nfcToken, strMacId);
                callback.onSuccess(uid, result.first, result.second, sysId, true);
                desFireEV3C.getReader().close();
            }
        } catch (Exception e) {
            log("registerUACard: ", e);
            // An authentication error means the card's keys differ from the derived ones; the mac
            // id is read again for onCardIsProvisioned, and a failure of that read goes to
            // onError.
            if (isAuthenticationErrorException(e)) {
                try {
                    callback.onCardIsProvisioned(uid, ByteUtils.bytes2HexString(getUACardMac(desFireEV3C, uaCardKeys.getVidAppKey())));
                } catch (Exception e1) {
                    callback.onError(e1);
                }
            } else if (isTagLostException(e, tag, desFireEV3C)) {
                callback.onTagLost(e.getMessage());
            } else {
                callback.onError(e);
            }
        }
    }

    /**
     * Registers a card whose mac id and site id are already known: it composes the key-derivation
     * buffer from them, creates the access application on a fresh handle and writes all data. It
     * returns false on any exception, including a UID shorter than 7 bytes, a mac id shorter than
     * 6 bytes or a site id shorter than 2 bytes.
     */
    public boolean registerEmptyUACard(Tag tag, byte[] macId, byte[] siteId, String nfcToken,
                                       String hotelAccessData, String userId) {
        try {
            byte[] nfcUID = tag.getId();
            composeDataForPiccKey(nfcUID, macId, siteId);
            byte[] dataForPiccKey = getDataForGenPiccKey();
            UACardKeys uaCardKeys = UACardKeyStore.buildUACardKeysForRegistration(nfcUID,
                    dataForPiccKey);
            IDESFireEV3C desFireEV3C = getDesFireEV3C();
            createACCApplication(desFireEV3C, uaCardKeys);
            createAndWriteAccData(desFireEV3C, uaCardKeys,
                    nfcToken, hotelAccessData, macId, siteId, ByteUtils.hexString2Bytes(userId));
            desFireEV3C.getReader().close();
            return true;
        } catch (Exception e) {
            log("registerEmptyUACard: ", e);
            return false;
        }
    }

    /**
     * Creates the acc files and writes the token, the hotel access data and the system data.
     */
    private void createAndWriteAccData(IDESFireEV3C desFireEV3C, UACardKeys uaCardKeys, String nfcToken,
                                         String hotelAccessData,
                                         byte[] macId, byte[] siteIdBytes, byte[] userIdBytes) {
        // Expects the access application to exist with its keys already changed; it authenticates
        // the master key to create files.
        log("write data");
        desFireEV3C.selectApplication(ACC_APP_ID);

        /** Authenticate with master key **/
        desFireEV3C.authenticate(ACC_MASTER_KEY_NO, IDESFireEV1.AuthType.AES, KeyType.AES128,
                wrapperAesKey(uaCardKeys.getAccMasterKey()));

        // Every file is created with enciphered communication, and the record write below passes
        // the same mode.
        IDESFireEV1.CommunicationType commType = IDESFireEV1.CommunicationType.Enciphered;
        // Cyclic log file with 32-byte records and 10 records, the file readLogData scans.
        desFireEV3C.createFile(ACC_LOG_FILE_ID,
                new DESFireEV3CFile.CyclicRecordFileSettings(commType, (byte) 1,
                        (byte) 1, (byte) 0, (byte) 0,
                        32, 10, 0));
        // 18-byte token file, matching the 36-hex-character token and the 18-byte read in
        // doReadAccData.
        desFireEV3C.createFile(ACC_DATA_FILE_ID,
                new DESFireEV3CFile.StdEV3CDataFileSettings(commType, (byte) 1,
                        (byte) 1, (byte) 0,
                        (byte) 0, 18));

        // The 1024-byte hotel file uses key 2 for access, and the system record file gets 32-byte
        // records with room for 3.
        if (!TextUtils.isEmpty(hotelAccessData)) {
            // create hotel acc data file
            desFireEV3C.createFile(ACC_HOTEL_ACCESS_DATA_ID,
                    new DESFireEV3CFile.StdEV3CDataFileSettings(commType, (byte) 1,
                            (byte) 1, (byte) 0, (byte) 0,
                            1024, (byte) ACC_HOTEL_KEY_NO, 
                            new byte[]{ACC_HOTEL_KEY_NO, ACC_HOTEL_KEY_NO}));

            // create system data file
            desFireEV3C.createFile(LINEAR_RECORD_FILE_ID,
                    new DESFireEV3CFile.LinearRecordFileSettings(
                            commType, (byte) 1, (byte) 1,
                            (byte) 0, (byte) 0, 32, 3, 0));
            // 32-byte record: mac id at 0 to 5, site id at 6 to 11, user id at 12 to 27 and user
            // type at 29. A field is copied only when its source is long enough, so a 2-byte site
            // id such as the one from "1234" leaves bytes 6 to 11 zero.
            byte[] data = new byte[6 + 6 + 16 + 4];
            if (macId != null && macId.length >= 6) {
                System.arraycopy(macId, 0, data, 0, 6);
            }
            if (siteIdBytes != null && siteIdBytes.length >= 6) {
                System.arraycopy(siteIdBytes, 0, data, 6, 6);
            }
            if (userIdBytes != null && userIdBytes.length >= 16) {
                System.arraycopy(userIdBytes, 0, data, 12, 16);
            }
            byte[] hotelAccData = ByteUtils.hexString2Bytes(hotelAccessData);
            // The user type is the first byte of the type 4 entry in the hotel data; with no such
            // entry byte 29 stays zero.
            byte[] user_type = parseHotelAccContentDataByType(hotelAccData, (byte) 4);
            if (user_type != null && user_type.length > 0) {
                data[29] = user_type[0];
                log( "user type: " + user_type[0]);
            }
            desFireEV3C.writeRecord(LINEAR_RECORD_FILE_ID, 0,
                    data, commType);
            // The record write is committed before the hotel data is written.
            desFireEV3C.commitTransaction();

            desFireEV3C.writeData(ACC_HOTEL_ACCESS_DATA_ID, 0,
                    ByteUtils.hexString2Bytes(hotelAccessData));
            log("write hotel acc data end");
        }


        // Only the first 16 characters of the token are logged, and only for tokens longer than
        // 16.
        if (!TextUtils.isEmpty(nfcToken) && nfcToken.length() > 16) {
            print("nfc_t: " + nfcToken.substring(0, 16) + "***");
        }
        // The token hex is written as is; a token that is not 36 hex characters does not match the
        // 18-byte file size.
        desFireEV3C.writeData(ACC_DATA_FILE_ID, 0, ByteUtils.hexString2Bytes(nfcToken));
        log( "write token end");

        log( "start changing key settings");
        // Key settings are changed only when their first byte is not already 0x03, after
        // authenticating the master key again right before the change.
        EV1KeySettings keySettings = desFireEV3C.getKeySettings();
        if (keySettings != null) {
            byte[] byteArray = keySettings.toByteArray();
            if (byteArray == null || byteArray.length == 0 || byteArray[0] != 0x03) {
                EV1ApplicationKeySettings applicationKeySettings =
                        new EV1ApplicationKeySettings((byte) 0x03, (byte) 0x83);
                log("changing key settings");
                desFireEV3C.authenticate(
                        ACC_MASTER_KEY_NO,
                        IDESFireEV1.AuthType.AES,
                        KeyType.AES128,
                        wrapperAesKey(uaCardKeys.getAccMasterKey()));
                desFireEV3C.changeKeySettings(applicationKeySettings);
            }
        }
        log("finish changing key settings");
    }

    /**
     * Only a selection failure becomes EmptyUACardException; connection errors from
     * checkConnection propagate unchanged.
     */
    public void selectAccApp(IDESFireEV3C desFireEV3C) throws EmptyUACardException {
        checkConnection(desFireEV3C);
        try {
            desFireEV3C.selectApplication(ACC_APP_ID);
        } catch (Exception e1) {
            throw new EmptyUACardException(e1.getMessage());
        }
    }

    public String readAccDataFromUACard(IDESFireEV3C desFireEV3C, byte[] accFileKey) throws EmptyUACardException {
        selectAccApp(desFireEV3C);
        return readAccToken(desFireEV3C, accFileKey);
    }

    /**
     * Authenticates key 1 and reads the token; the access application must already be selected.
     */
    public String doReadAccData(IDESFireEV3C desFireEV3C, byte[] accFileKey) {
        desFireEV3C.authenticate(ACC_FILE_KEY_NO,
                IDESFireEV1.AuthType.AES,
                KeyType.AES128,
                wrapperAesKey(accFileKey));
        return doReadAccData(desFireEV3C);
    }

    /**
     * Reads exactly 18 bytes and returns 36 hex characters, comparable with EMPTY_TOKEN.
     */
    public String doReadAccData(IDESFireEV3C desFireEV3C) {
        return ByteUtils.bytes2HexString(desFireEV3C.readData(ACC_DATA_FILE_ID, 0, 18));
    }

    /**
     * Creates the access application and replaces its keys. It authenticates card keys 0 and 10h,
     * then builds the application default key encrypted with the 12h key and a MAC made with the
     * 11h key. Inside the new application it sets key 0 to the master key and keys 1 and 2 both to
     * the file key. It ends authenticated with key 1 and the application selected.
     */
    private void createACCApplication(IDESFireEV3C desFireEV3C, UACardKeys uaCardKeys) {

        log("createACCApplication");
        checkConnection(desFireEV3C);
        log("createACCApplication, selectApplication");
        // select PICC first
        desFireEV3C.selectApplication(0);
        KeyData keyData = new KeyData();
        keyData.setKey(new SecretKeySpec(uaCardKeys.getPiccKey(), "DESede"));
        log("createACCApplication, authenticate, free memory : " + desFireEV3C.getFreeMemory());
        desFireEV3C.authenticate(0, IDESFireEV1.AuthType.AES,
                KeyType.AES128, keyData);
        desFireEV3C.authenticate(PICC_KEY_NO_10H, IDESFireEV1.AuthType.AES, KeyType.AES128,
                wrapperAesKey(uaCardKeys.getPicc10hKey()));

        // Application with 3 AES keys and 3 key sets; file management and directory data need no
        // authentication.
        EV3ApplicationKeySettings appKeySettings = new EV3ApplicationKeySettings.Builder()
                .setActiveKeySetVersion(0)
                .setAppKeyChangeAccessRight((byte) 0)
                .setAppKeySettingsChangeable(true)
                .setMaxNumberOfApplicationKeys(0x03)
                .setNumberOfKeySets(0x03)
                .setKeyTypeOfApplicationKeys(KeyType.AES128)
                .setAuthenticationRequiredForFileManagement(false)
                .setAuthenticationRequiredForDirectoryConfigurationData(false)
                .build();

        MISmartApplicationSettings misa = new MISmartApplicationSettings();
        misa.setDamSlotNo(new byte[]{});
        misa.setDamSlotVersion((byte) 0xff);
        misa.setQuotaLimit(new byte[]{});
        byte[] desFireAppDefKey =
                desFireEV3C.generateEncryptedMISmartAppDefaultKey(
                        wrapperAesKey(uaCardKeys.getPicc12hKey()),
                        KeyType.AES128, TYPE_DESFIRE_KEY_DEFAULT_AES,
                        (byte) 0x05);
        byte[] mac = desFireEV3C.generateMISmartAppMAC(ACC_APP_ID, appKeySettings, misa,
                desFireAppDefKey,
                wrapperAesKey(uaCardKeys.getPicc11hKey()), KeyType.AES128);
        desFireEV3C.createMISmartApplication(ACC_APP_ID, appKeySettings, misa, desFireAppDefKey, mac);
        log( "createACCApplication, finish createACCApplication");
        // selectFolder
        desFireEV3C.selectApplication(ACC_APP_ID);
        // change master key
        desFireEV3C.authenticate(0, IDESFireEV1.AuthType.AES, KeyType.AES128,
                wrapperAesKey(TYPE_DESFIRE_KEY_DEFAULT_AES)); // auth with default key first
        desFireEV3C.changeKey(0, KeyType.AES128, TYPE_DESFIRE_KEY_DEFAULT_AES,
                uaCardKeys.getAccMasterKey(), (byte) 0x42);

        // Each following changeKey is preceded by a fresh authentication with the new master key;
        // all key changes use key version 0x42.
        desFireEV3C.authenticate(0, IDESFireEV1.AuthType.AES, KeyType.AES128,
                wrapperAesKey(uaCardKeys.getAccMasterKey()));

        // change file key
        desFireEV3C.changeKey(ACC_FILE_KEY_NO, KeyType.AES128, TYPE_DESFIRE_KEY_DEFAULT_AES,
                uaCardKeys.getAccFileKey(), (byte) 0x42);

        desFireEV3C.authenticate(0, IDESFireEV1.AuthType.AES, KeyType.AES128,
                wrapperAesKey(uaCardKeys.getAccMasterKey()));

        desFireEV3C.changeKey(ACC_HOTEL_KEY_NO, KeyType.AES128, TYPE_DESFIRE_KEY_DEFAULT_AES,
                uaCardKeys.getAccFileKey(), (byte)0x42);

        desFireEV3C.authenticate(ACC_FILE_KEY_NO, IDESFireEV1.AuthType.AES, KeyType.AES128,
                wrapperAesKey(uaCardKeys.getAccFileKey()));
        log("createACCApplication, changed keys");
    }

    /**
     * Skips an 8-byte header and walks entries of one type byte, a 2-byte big-endian length and a
     * value until the type matches. For example, after the header 01 00 02 AA BB 04 00 01 05 skips
     * type 1 and returns {05} for type 4. Arrays.copyOfRange pads a range past the end with zeros,
     * so only reading a type byte past the end throws. That, a null input or one shorter than 8
     * bytes gives null, and type 0 also gives null because the loop never runs.
     */
    private byte[] parseHotelAccContentDataByType(byte[] rawData, byte type) {
        byte[] data = null;
        try {
            byte[] dataArray = Arrays.copyOfRange(rawData, 8, rawData.length);

            byte t = 0x00;
            byte[] l;
            int index = 0;

            while (t != type) {
                t = dataArray[index];
                l = Arrays.copyOfRange(dataArray, index + 1, index + 3);
                int len = (((l[0] & 0xFF) << 8) | (l[1] & 0xFF));
                index += (3 + len);
                data = Arrays.copyOfRange(dataArray, index - len, index);
            }
        } catch (Exception e) {
            log("parseHotelAccContentDataByType", e);
            data = null;
        }
        return data;
    }

    /**
     * Connects only when the reader is not connected and sets the timeout after each new connect,
     * so operations can follow a close or an IsoDep probe.
     */
    private void checkConnection(IDESFireEV3C desFireEV3C) {
        if (!desFireEV3C.getReader().isConnected()) {
            desFireEV3C.getReader().connect();
            desFireEV3C.getReader().setTimeout(TIMEOUT);
        }
    }

    /**
     * Builds a new handle from the library's modules on every call; it needs mLibInstance from
     * initializeLibrary.
     */
    public IDESFireEV3C getDesFireEV3C() {
        return DESFireFactory.getInstance().getDESFireEV3C(mLibInstance.getCustomModules());
    }

    /**
     * Reads the whole VID file: the first 62 bytes are the signed data, with the site id at 8 and
     * 9 and the mac id at 10 to 15, and the next 64 bytes are the signature. It stores sysId and
     * composes the key-derivation buffer, then closes the reader before any native check. A file
     * shorter than 62 bytes, or shorter than 126 bytes when verifying, throws; any failure clears
     * sysId and rethrows.
     */
    public String readVidDataAndVerify(IDESFireEV3C desFireEV3C, String configData,
                                         byte[] vidData, byte[] nfcUID, boolean verifySignature) {
        try {
            checkConnection(desFireEV3C);
            desFireEV3C.selectApplication(VID_APP_ID);
            desFireEV3C.authenticate(VID_FILE_KEY_NO,
                    IDESFireEV1.AuthType.AES,
                    KeyType.AES128,
                    wrapperAesKey(vidData));

            log("read vidData");
            byte[] readVidData = desFireEV3C.readData(VID_DATA_FILE_NO, 0, 0);
            log("read vidData length = " + readVidData.length);
            byte[] dataArea = new byte[62];
            System.arraycopy(readVidData, 0, dataArea, 0, 62);
            byte[] siteIdData = new byte[2];
            byte[] macIdData = new byte[6];

            System.arraycopy(dataArea, 8, siteIdData, 0, 2);
            System.arraycopy(dataArea, 10, macIdData, 0, 6);

            sysId = ByteUtils.bytes2HexString(siteIdData).toLowerCase();

            composeDataForPiccKey(nfcUID, macIdData, siteIdData);

            desFireEV3C.getReader().close();
            if (verifySignature) {
                byte[] signatureAera = new byte[64];
                System.arraycopy(readVidData, 62, signatureAera, 0, 64);
                return verifyVidInfoByECDSA(ByteUtils.hexString2Bytes(configData), dataArea, signatureAera);
            } else {
                return "";
            }
        } catch (Exception e) {
            sysId = "";
            throw e;
        }

    }

    /**
     * Leaves the card-level application selected and key 0 authenticated, the state deleteAccApp
     * and formatAccApp need next.
     */
    private void authenticatePicc(IDESFireEV3C desFireEV3C, UACardKeys cardKeys) {
        checkConnection(desFireEV3C);
        // select piccId first
        desFireEV3C.selectApplication(0);
        KeyData keyData = new KeyData();
        keyData.setKey(new SecretKeySpec(cardKeys.getPiccKey(), "DESede"));
        desFireEV3C.authenticate(0, IDESFireEV1.AuthType.AES,
                KeyType.AES128, keyData);
    }

    /**
     * Decodes the 6-byte mac id from getUACardSysIdAndMacId, including that method's getCardInfo
     * fallback.
     */
    public byte[] getUACardMac(IDESFireEV3C desFireEV3C, byte[] key) {
        String macID = getUACardSysIdAndMacId(desFireEV3C, key).second;

        return ByteUtils.hexString2Bytes(macID);
    }

    /**
     * Returns the live buffer, so a later composeDataForPiccKey changes what earlier callers hold.
     */
    public byte[] getDataForGenPiccKey() {
        return mTempDataForPiccKey;
    }

    /**
     * Fills the buffer as follows: a fixed first byte, UID bytes at 1 to 7, zeros at 8 to 11,
     * fixed bytes at 12 to 15, mac id at 16 to 21, fixed bytes at 22 to 28 and site id at 29 and
     * 30. A UID under 7 bytes, a mac id under 6 or a site id under 2 throws
     * ArrayIndexOutOfBoundsException.
     */
    private void composeDataForPiccKey(byte[] nfcUID, byte[] macIdBytes, byte[] siteIdBytes) {
        log( "composeDataForPiccKey: tagId = "
                + ByteUtils.bytes2HexString(nfcUID) + ", mac = "
                + ByteUtils.bytes2HexString(macIdBytes) + "" + ByteUtils.bytes2HexString(siteIdBytes));
        mTempDataForPiccKey[0] = 0x01;
        mTempDataForPiccKey[1] = nfcUID[0];
        mTempDataForPiccKey[2] = nfcUID[1];
        mTempDataForPiccKey[3] = nfcUID[2];
        mTempDataForPiccKey[4] = nfcUID[3];
        mTempDataForPiccKey[5] = nfcUID[4];
        mTempDataForPiccKey[6] = nfcUID[5];
        mTempDataForPiccKey[7] = nfcUID[6];
        mTempDataForPiccKey[8] = 0x00;
        mTempDataForPiccKey[9] = 0x00;
        mTempDataForPiccKey[10] = 0x00;
        mTempDataForPiccKey[11] = 0x00;
        mTempDataForPiccKey[12] = 0x04;
        mTempDataForPiccKey[13] = 0x44;
        mTempDataForPiccKey[14] = 0x03;
        mTempDataForPiccKey[15] = 0x20;
        mTempDataForPiccKey[16] = macIdBytes[0];
        mTempDataForPiccKey[17] = macIdBytes[1];
        mTempDataForPiccKey[18] = macIdBytes[2];
        mTempDataForPiccKey[19] = macIdBytes[3];
        mTempDataForPiccKey[20] = macIdBytes[4];
        mTempDataForPiccKey[21] = macIdBytes[5];
        mTempDataForPiccKey[22] = 0x55;
        mTempDataForPiccKey[23] = 0x41;
        mTempDataForPiccKey[24] = 0x2D;
        mTempDataForPiccKey[25] = 0x63;
        mTempDataForPiccKey[26] = 0x41;
        mTempDataForPiccKey[27] = 0x72;
        mTempDataForPiccKey[28] = 0x44;
        mTempDataForPiccKey[29] = siteIdBytes[0];
        mTempDataForPiccKey[30] = siteIdBytes[1];
    }

    
    /**
     * Prefixes the message with TAG through String.format and hands it to print, so nothing is
     * emitted without a callback.
     */
    private void log(String message) {
        print(String.format("", TAG, message));
    }

    /**
     * Drops the message when no LogCallback is set.
     */
    public void print(String message) {
        if (callback != null) {
            callback.log(message);
        }
    }

    public String getCardSysId() {
        return sysId;
    }

    public boolean isUACard(String tagIDStr) {
        return "".equalsIgnoreCase(tagIDStr) ||
                "".equalsIgnoreCase(tagIDStr);
    }

    public boolean isUaCard() {
        return "".equalsIgnoreCase(sysId);
    }

    public boolean isUaPocket() {
        return "".equalsIgnoreCase(sysId);
    }

    /**
     * Clears the static site id that readVidDataAndVerify sets and that registration reports.
     */
    public void resetCardSysId() {
        sysId = "";
    }

    private void log(String message, Throwable e) {
        print(String.format("", TAG, message), e);
    }

    public void print(String msg, Throwable e) {
        if (callback != null) {
            callback.log(msg, e);
        }
    }

    /**
     * Replaces the single log sink; passing null turns all logging off.
     */
    public void setLogCallback(LogCallback callback) {
        this.callback = callback;
    }

}
