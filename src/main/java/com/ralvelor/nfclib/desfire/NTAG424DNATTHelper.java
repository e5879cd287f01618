/*
 * Reads file data by running MFPReadDataCommand through MIFAREPrimeCommandController.INS. Requests
 * longer than one frame, or of length 0, are split into two commands whose results are
 * concatenated. The chunk size is 239 bytes when MFPSecureMessagingManager reports an
 * authenticated session and 247 otherwise. The two public methods share this logic and differ only
 * in how each command is built.
 */
package com.ralvelor.nfclib.desfire;

import com.ralvelor.nfclib.CustomModules;

class NTAG424DNATTHelper {
    private static final String TAG = "";
    private final int MAX_READ_LENGTH_WITH_AUTH = 239;
    private final int MAX_READ_LENGTH_WITHOUT_AUTH = 247;

    NTAG424DNATTHelper(CustomModules objUtility) {
    }

    public byte[] readDataHelper(int fileId, int nBytesToRead, int fileOffset, NTAG424DNATTFileSettings fileSetting) {
        boolean authenticated = MFPSecureMessagingManager.getIns().isAuthenticated();
        byte[] readData = null;
        // Authenticated example with 300 bytes: the first command reads 239 at fileOffset, the
        // second reads 61 at fileOffset + 239, for 300 in all. With length 0 the reads are 239
        // then 16, totalling 255.
        if (authenticated && (nBytesToRead > 239 || nBytesToRead == 0)) {
            int maxReadLen = 239;

            // The loop always runs exactly twice, whatever the requested length.
            for (int totalBytesRead = 0; totalBytesRead < 2; ++totalBytesRead) {
                MFPReadDataCommand cmd = new MFPReadDataCommand((byte) fileId, fileOffset, maxReadLen, fileSetting);
                byte[] readDatalocal = (byte[]) MIFAREPrimeCommandController.INS.executeCommand(cmd);
                readData = CustomModules.getUtility().append(new byte[][]{readData, readDatalocal});
                // The second length is set only after the first read, and the offset advances by
                // the full first chunk.
                maxReadLen = nBytesToRead != 0 ? nBytesToRead - 239 : 16;
                fileOffset += 239;
            }
        } else if (!authenticated && (nBytesToRead > 247 || nBytesToRead == 0)) {
            // Unauthenticated sessions allow 247 bytes per command; with length 0 the reads are
            // 247 then 8, again totalling 255.
            int maxReadLen = 247;

            for (int totalBytesRead = 0; totalBytesRead < 2; ++totalBytesRead) {
                MFPReadDataCommand cmd = new MFPReadDataCommand((byte) fileId, fileOffset, maxReadLen, fileSetting);
                byte[] readDatalocal = (byte[]) MIFAREPrimeCommandController.INS.executeCommand(cmd);
                readData = CustomModules.getUtility().append(new byte[][]{readData, readDatalocal});
                maxReadLen = nBytesToRead != 0 ? nBytesToRead - 247 : 8;
                fileOffset += 247;
            }
        } else {
            // Any other length, 1 to 239 authenticated or 1 to 247 otherwise, and also any
            // negative value, goes out as a single command.
            MFPReadDataCommand cmd = new MFPReadDataCommand((byte) fileId, fileOffset, nBytesToRead, fileSetting);
            readData = (byte[]) MIFAREPrimeCommandController.INS.executeCommand(cmd);
        }

        return readData;
    }

    /**
     * Same splitting as readDataHelper, but each command gets an explicit communication mode, read
     * and write access bytes and timeout instead of file settings.
     */
    public byte[] readDataWithCommModeAndAccessRightsHelper(int fileId, int nBytesToRead, int fileOffset, MFPCard.CommunicationMode communicationMode, byte read, byte write, int timeout) {
        boolean authenticated = MFPSecureMessagingManager.getIns().isAuthenticated();
        byte[] readData = null;
        if (authenticated && (nBytesToRead > 239 || nBytesToRead == 0)) {
            int maxReadLen = 239;

            for (int totalBytesRead = 0; totalBytesRead < 2; ++totalBytesRead) {
                MFPReadDataCommand cmd = new MFPReadDataCommand((byte) fileId, fileOffset, maxReadLen, communicationMode, read, write, timeout);
                byte[] readDatalocal = (byte[]) MIFAREPrimeCommandController.INS.executeCommand(cmd);
                readData = CustomModules.getUtility().append(new byte[][]{readData, readDatalocal});
                maxReadLen = nBytesToRead != 0 ? nBytesToRead - 239 : 16;
                fileOffset += 239;
            }
        } else if (!authenticated && (nBytesToRead > 247 || nBytesToRead == 0)) {
            int maxReadLen = 247;

            for (int totalBytesRead = 0; totalBytesRead < 2; ++totalBytesRead) {
                MFPReadDataCommand cmd = new MFPReadDataCommand((byte) fileId, fileOffset, maxReadLen, communicationMode, read, write, timeout);
                byte[] readDataLocal = (byte[]) MIFAREPrimeCommandController.INS.executeCommand(cmd);
                readData = CustomModules.getUtility().append(new byte[][]{readData, readDataLocal});
                maxReadLen = nBytesToRead != 0 ? nBytesToRead - 247 : 8;
                fileOffset += 247;
            }
        } else {
            MFPReadDataCommand cmd = new MFPReadDataCommand((byte) fileId, fileOffset, nBytesToRead, communicationMode, read, write, timeout);
            readData = (byte[]) MIFAREPrimeCommandController.INS.executeCommand(cmd);
        }

        return readData;
    }
}
