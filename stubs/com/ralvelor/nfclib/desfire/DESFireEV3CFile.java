// Stand-in for the NXP TapLinx Android SDK (vendored here as com.ralvelor.nfclib), a licence-keyed
// vendor library that no registry serves. Only the members the app calls. The licence check stays in
// force: registerActivity always refuses, and the card calls need a registered library.
package com.ralvelor.nfclib.desfire;

/**
 * Plain holders of file settings: each stores a communication type, four access-right bytes
 * ordered read, write, read-write, change, and the sizes or record counts given to it.
 */
public class DESFireEV3CFile {
    public abstract static class EV3CFileSettings {
        public final IDESFireEV1.CommunicationType commType;
        public final byte[] accessRights;

        EV3CFileSettings(IDESFireEV1.CommunicationType commType, byte read, byte write, byte readWrite, byte change) {
            this.commType = commType;
            this.accessRights = new byte[]{read, write, readWrite, change};
        }
    }

    public static class StdEV3CDataFileSettings extends EV3CFileSettings {
        public final int fileSize;
        public byte sdmKeyNo;
        public byte[] sdmAccessRights;

        public StdEV3CDataFileSettings(IDESFireEV1.CommunicationType commType, byte read, byte write, byte readWrite,
                                       byte change, int fileSize) {
            super(commType, read, write, readWrite, change);
            this.fileSize = fileSize;
        }

        public StdEV3CDataFileSettings(IDESFireEV1.CommunicationType commType, byte read, byte write, byte readWrite,
                                       byte change, int fileSize, byte sdmKeyNo, byte[] sdmAccessRights) {
            this(commType, read, write, readWrite, change, fileSize);
            this.sdmKeyNo = sdmKeyNo;
            this.sdmAccessRights = sdmAccessRights;
        }
    }

    public static class CyclicRecordFileSettings extends EV3CFileSettings {
        public final int recordSize, maxRecords, currentRecords;

        public CyclicRecordFileSettings(IDESFireEV1.CommunicationType commType, byte read, byte write, byte readWrite,
                                        byte change, int recordSize, int maxRecords, int currentRecords) {
            super(commType, read, write, readWrite, change);
            this.recordSize = recordSize;
            this.maxRecords = maxRecords;
            this.currentRecords = currentRecords;
        }
    }

    /**
     * Only its class tells it apart from cyclic settings.
     */
    public static class LinearRecordFileSettings extends CyclicRecordFileSettings {
        public LinearRecordFileSettings(IDESFireEV1.CommunicationType commType, byte read, byte write, byte readWrite,
                                        byte change, int recordSize, int maxRecords, int currentRecords) {
            super(commType, read, write, readWrite, change, recordSize, maxRecords, currentRecords);
        }
    }
}
