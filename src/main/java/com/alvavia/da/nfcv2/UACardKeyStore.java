/*
 * Derives a card's access keys by building a hex input from card data and asking the KMS to
 * generate a key from it. PICC keys come from s0, with a sector code written into the data and a
 * CRC-8 byte added. ACC and VID keys come from ac0, formatted together with a digest of that
 * formatted input. buildUACardKeysForRegistration calls each derivation in turn, each issuing its
 * own KMS command, and gathers the results into a UACardKeys.
 */
package com.alvavia.da.nfcv2;

import com.alvavia.da.nfcv2.crc8.Crc8;
import com.alvavia.da.nfcv2.crc8.CrcCalculator;

public class UACardKeyStore {
    private static final String REGEX_AES_CMAC_RESULT = "";

    /**
     * Seven KMS commands run in sequence. s0 is changed in place and ends with sector code 0x12 at
     * index 11, left by the last PICC call.
     */
    public static UACardKeys buildUACardKeysForRegistration(byte[] ac0, byte[] s0) {
        return new UACardKeys().setPiccKey(getPiccKey(s0))
                .setPicc10hKey(get10hKey(s0))
                .setPicc11hKey(get11hKey(s0))
                .setPicc12hKey(get12hKey(s0))
                .setAccMasterKey(getAccMasterKey(ac0))
                .setAccFileKey(getAccFileKey(ac0))
                .setVidAppKey(getVidKey(ac0));
    }


    private static byte[] generateFolderAesKey(int keyType, int seedIndex, String data) {
        String key = generateFolderAesKeyString(keyType, seedIndex, data);
        // A blank or whitespace-only result gives null, so a failed KMS command leaves that key
        // null instead of throwing.
        return ByteUtils.hexString2Bytes(key);
    }

    private static String generateFolderAesKeyString(int keyType, int seedIndex, String data) {
        // PICC and VID keys use key type 1 and ACC keys use key type 2. Only the VID key uses seed
        // index 16.
        KmsServiceUtils.KMSCommandResult result = KmsServiceUtils.generateKey(keyType, seedIndex, data);
        return result.getResult();
    }

    private static byte[] get10hKey(byte[] mPICCURCardData) {
        String strIn = getPICCFolderCMacInput(mPICCURCardData, (byte) 0x10);
        return generateFolderAesKey(1, 0, strIn);
    }

    private static byte[] get11hKey(byte[] mPICCURCardData) {
        String strIn = getPICCFolderCMacInput(mPICCURCardData, (byte) 0x11);
        return generateFolderAesKey(1, 0, strIn);
    }

    private static byte[] get12hKey(byte[] mPICCURCardData) {
        String strIn = getPICCFolderCMacInput(mPICCURCardData, (byte) 0x12);
        return generateFolderAesKey(1, 0, strIn);
    }

    private static String getACCFolderCMacInput(byte[] mACCURCardData, String fileIndex) {
        String inputKey = String.format("", ByteUtils.bytes2HexString(mACCURCardData), fileIndex);
        // The formatted hex is decoded back to bytes and its first 16 bytes are digested, so that
        // input must decode to at least 16 bytes.
        String encryptedKey = ByteUtils.getMD5ChecksumByByte(ByteUtils.hexString2Bytes(inputKey), 16);
        return String.format("", inputKey, encryptedKey);
    }

    private static byte[] getAccFileKey(byte[] mACCURCardData) {
        String strIn = getACCFolderCMacInput(mACCURCardData, "02");
        return generateFolderAesKey(2, 0, strIn);
    }

    /**
     * Uses the same KMS input as getAccFileKey, but returns the raw result text instead of decoded
     * bytes.
     */
    public static String getAccFileKeyString(byte[] mACCURCardData) {
        String strIn = getACCFolderCMacInput(mACCURCardData, "02");
        return generateFolderAesKeyString(2, 0, strIn);
    }

    private static byte[] getAccMasterKey(byte[] mACCURCardData) {
        String strIn = getACCFolderCMacInput(mACCURCardData, "00");
        return generateFolderAesKey(2, 0, strIn);
    }

    private static String getPICCFolderCMacInput(byte[] mPICCURCardData, byte sectorCode) {
        // Writes into the caller's array, which needs at least 32 bytes. Index 11 takes the sector
        // code and index 31 the CRC, so each call recomputes both and earlier calls do not change
        // later results.
        mPICCURCardData[11] = sectorCode;//sector Code
        long crc8Value = new CrcCalculator(Crc8.Crc8Itu)
                .Calc(mPICCURCardData, 0, 31);
        // The CRC value is cut to its low byte before it is stored.
        mPICCURCardData[31] = (byte) crc8Value;
        String strIn = ByteUtils.bytes2HexString(mPICCURCardData);
        return strIn;
    }

    private static byte[] getPiccKey(byte[] mPICCURCardData) {
        String strIn = getPICCFolderCMacInput(mPICCURCardData, (byte) 0);
        return generateFolderAesKey(1, 0, strIn);
    }

    public static byte[] getVidKey(byte[] mACCURCardData) {
        String inputKey = String.format("", ByteUtils.bytes2HexString(mACCURCardData));
        String encryptedKey = ByteUtils.getMD5ChecksumByByte(ByteUtils.hexString2Bytes(inputKey), 16);
        return generateFolderAesKey(1, 16, String.format("", inputKey, encryptedKey));
    }
}
