// Stand-in for the NXP TapLinx Android SDK (vendored here as com.ralvelor.nfclib), a licence-keyed
// vendor library that no registry serves. Only the members the app calls. The licence check stays in
// force: registerActivity always refuses, and the card calls need a registered library.
package com.ralvelor.nfclib.desfire;

import com.ralvelor.nfclib.KeyType;
import com.ralvelor.nfclib.defaultimpl.KeyData;
import com.ralvelor.nfclib.interfaces.IReader;

public interface IDESFireEV3C extends IDESFireEV1 {
    IReader getReader();

    void selectApplication(int appId);

    void selectApplication(byte[] appId);

    void authenticate(int keyNo, AuthType authType, KeyType keyType, KeyData keyData);

    byte[] readData(int fileNo, int offset, int length);

    void writeData(int fileNo, int offset, byte[] data);

    byte[] readRecords(int fileNo, int offset, int count);

    void writeRecord(int fileNo, int offset, byte[] data, CommunicationType commType);

    void commitTransaction();

    byte[] getFileIDs();

    void createFile(int fileNo, DESFireEV3CFile.EV3CFileSettings settings);

    void deleteApplication(byte[] appId);

    void format();

    int getFreeMemory();

    EV1KeySettings getKeySettings();

    void changeKeySettings(EV1ApplicationKeySettings settings);

    void changeKey(int keyNo, KeyType keyType, byte[] oldKey, byte[] newKey, byte keyVersion);

    byte[] generateEncryptedMISmartAppDefaultKey(KeyData keyData, KeyType keyType, byte[] defaultKey, byte keyVersion);

    byte[] generateMISmartAppMAC(byte[] appId, EV3ApplicationKeySettings settings, MISmartApplicationSettings misa,
                                 byte[] encryptedDefaultKey, KeyData keyData, KeyType keyType);

    void createMISmartApplication(byte[] appId, EV3ApplicationKeySettings settings, MISmartApplicationSettings misa,
                                  byte[] encryptedDefaultKey, byte[] mac);
}
