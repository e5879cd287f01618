/*
 * Parses a raw file-settings byte array into an NTag413DNAFileSettings. Byte 0 gives the file type
 * and byte 1 the communication mode and SDM flag. Bytes 2 and 3 hold access nibbles and bytes 4 to
 * 6 the file size. When SDM is enabled, an options byte, two access-right bytes and a variable run
 * of three-byte offsets follow. create() drives the parse, and the private populate helpers write
 * each field into the settings object as the read position moves forward.
 */
package com.ralvelor.nfclib.desfire;

import com.ralvelor.nfclib.CustomModules;

import java.util.Arrays;

class NTag413DNAFileSettingHelper {
    private final byte[] mSettingData;

    NTag413DNAFileSettingHelper(byte[] fileSetting) {
        this.mSettingData = fileSetting;
    }

    private INTag413DNA.CommunicationMode populateCommunicationMode() {
        INTag413DNA.CommunicationMode communicationMode;
        // Only the low nibble counts: 1 gives MACed, 3 gives FULL, and every other value, such as
        // 0 or 2, gives Plain; the SDM bit 0x40 lies outside this mask.
        switch ((byte) (this.mSettingData[1] & 15)) {
            case 1:
                communicationMode = INTag413DNA.CommunicationMode.MACed;
                break;
            case 3:
                communicationMode = INTag413DNA.CommunicationMode.FULL;
                break;
            default:
                communicationMode = INTag413DNA.CommunicationMode.Plain;
        }

        return communicationMode;
    }

    private void populateMacInputOffset(byte[] macInputOffset, NTag413DNAFileSettings fileSetting) {
        // Each offset helper turns a three-byte slice into an int through the shared utility.
        fileSetting.setMacInputOffset(CustomModules.getUtility().bytesToInt(macInputOffset));
    }

    private void populateMacOffset(byte[] macOffset, NTag413DNAFileSettings fileSetting) {
        fileSetting.setMacOffset(CustomModules.getUtility().bytesToInt(macOffset));
    }

    private void populateNfcCounterOffset(byte[] nfcCtrOffset, NTag413DNAFileSettings fileSetting) {
        fileSetting.setNfcCtrOffset(CustomModules.getUtility().bytesToInt(nfcCtrOffset));
    }

    private void populateSDMAccessRights(byte[] accessData, NTag413DNAFileSettings fileSettings) {
        boolean piccDataMirroring;
        // High nibble of accessData[1] equal to 0xE enables PICC data mirroring. For example 0xE2
        // sets mirroring and a file read key of 2, and the high nibble of accessData[0] is
        // ignored.
        if ((accessData[1] & 240) == 224) {
            piccDataMirroring = true;
        } else {
            piccDataMirroring = false;
        }

        byte sdmFileReadKey = (byte)(accessData[1] & 15);
        byte sdmCtrReadKey = (byte)(accessData[0] & 15);
        fileSettings.enablePICCDataMirroring(piccDataMirroring);
        fileSettings.enableSDMCounterReadWithKey(sdmCtrReadKey);
        fileSettings.enableSDMFileReadWithKey(sdmFileReadKey);
    }

    private void populateSDMOption(byte data, NTag413DNAFileSettings fileSetting) {
        boolean enableVCUIDMirroring;
        boolean enableReadNfcCounte;
        // Bit 0x80 enables VCUID mirroring and bit 0x40 enables reading the NFC counter; the
        // remaining bits are ignored. A negative byte still tests correctly, since -128 & 128
        // equals 128.
        if ((data & 128) == 128) {
            enableVCUIDMirroring = true;
        } else {
            enableVCUIDMirroring = false;
        }

        if ((data & 64) == 64) {
            enableReadNfcCounte = true;
        } else {
            enableReadNfcCounte = false;
        }

        fileSetting.enableVCUIDMirroring(enableVCUIDMirroring);
        fileSetting.enableReadNfcCounter(enableReadNfcCounte);
    }

    private void populateUIDOffset(byte[] uidOffset, NTag413DNAFileSettings fileSetting) {
        fileSetting.setUIDOffset(CustomModules.getUtility().bytesToInt(uidOffset));
    }

    NTag413DNAFileSettings create() {
        NTag413DNAFileSettings createdFileSetting = null;
        // Returns null when the data is null or shorter than the seven mandatory bytes.
        if (this.mSettingData != null && this.mSettingData.length >= 7) {
            boolean isSDMSettingsEnabled = false;
            INTag413DNA.FileType fileType;
            // Only a zero type byte maps to StandardData; any other value is UNKNOWN.
            if (this.mSettingData[0] == 0) {
                fileType = INTag413DNA.FileType.StandardData;
            } else {
                fileType = INTag413DNA.FileType.UNKNOWN;
            }

            if ((byte)(this.mSettingData[1] & 64) == 64) {
                isSDMSettingsEnabled = true;
            }

            INTag413DNA.CommunicationMode communicationMode = this.populateCommunicationMode();
            byte rwAccess = this.mSettingData[3];
            byte carAccess = this.mSettingData[2];
            // With byte 2 = 0x12 and byte 3 = 0x34 the masks are rw 3, capp 4, car 1 and fapp 2;
            // note that getInstance takes them in rw, capp, car, fapp order.
            byte rwAccessMask = (byte)((rwAccess & 240) >> 4);
            byte carAccessMask = (byte)((carAccess & 240) >> 4);
            byte cappAccessMask = (byte)(rwAccess & 15);
            byte fappAccessMask = (byte)(carAccess & 15);
            createdFileSetting = NTag413DNAFileSettings.getInstance(isSDMSettingsEnabled, rwAccessMask, cappAccessMask, carAccessMask, fappAccessMask, communicationMode);
            createdFileSetting.setFileType(fileType);
            byte[] fileSizeBytes = Arrays.copyOfRange(this.mSettingData, 4, 7);
            createdFileSetting.setFileSize(CustomModules.getUtility().bytesToInt(fileSizeBytes));
            // The SDM block is read only if the flag is set and data goes past byte 7. copyOfRange
            // zero-pads a slice that runs past the end, but throws if a slice starts beyond the
            // array length.
            if (this.mSettingData.length > 7 && isSDMSettingsEnabled) {
                this.populateSDMOption(this.mSettingData[7], createdFileSetting);
                byte[] accessRightsBytes = Arrays.copyOfRange(this.mSettingData, 8, 10);
                this.populateSDMAccessRights(accessRightsBytes, createdFileSetting);
                // Trace with every option on: UID at bytes 10 to 12, NFC counter at 13 to 15, MAC
                // input offset at 16 to 18, MAC offset at 19 to 21. Without UID mirroring the
                // counter moves up to 10 to 12.
                int offset = 10;
                if (createdFileSetting.isEnableVCUIDMirroring() && createdFileSetting.isPICCDataMirroringEnable()) {
                    byte[] uidOffsetBytes = Arrays.copyOfRange(this.mSettingData, 10, 13);
                    this.populateUIDOffset(uidOffsetBytes, createdFileSetting);
                    offset = 13;
                }

                if (createdFileSetting.isEnableReadNfcCounter() && createdFileSetting.isPICCDataMirroringEnable()) {
                    byte[] nfcCtrOffsetBytes = Arrays.copyOfRange(this.mSettingData, offset, offset + 3);
                    this.populateNfcCounterOffset(nfcCtrOffsetBytes, createdFileSetting);
                    offset += 3;
                }

                // The two MAC offsets are present only when the SDM file read key is not 15.
                if (createdFileSetting.getEnableSDMFileReadWithKey() != 15) {
                    byte[] macInputOffsetBytes = Arrays.copyOfRange(this.mSettingData, offset, offset + 3);
                    this.populateMacInputOffset(macInputOffsetBytes, createdFileSetting);
                    byte[] macOffsetBytes = Arrays.copyOfRange(this.mSettingData, offset + 3, offset + 6);
                    this.populateMacOffset(macOffsetBytes, createdFileSetting);
                }
            }
        }

        return createdFileSetting;
    }
}
