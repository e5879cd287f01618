package com.ralvelor.nfclib.icode;

import com.ralvelor.nfclib.CardType;
import com.ralvelor.nfclib.CustomModules;

/**
 * This class denotes the operations that can be performed on ICodeSLI-S card type.
 */
public class ICodeSLIS extends ICodeBaseSLIS implements IICodeSLIS {

    ICodeSLIS(CustomModules customModule) {
        super(customModule);
        cardType = CardType.ICodeSLIS;
        blockSize = 4;
        memorySize = 40;
    }

    /**
     * @deprecated use {@link ICodeSLIS#destroy(byte)} instead.
     */
    @Override
    @Deprecated
    public byte[] destroy() {
        return sendCommand((byte) 0xB9, (byte) 0x20, new byte[]{});
    }

    /**
     * @deprecated use {@link ICodeSLIS#enablePrivacy(byte)} instead.
     */
    @Override
    @Deprecated
    public byte[] enablePrivacy() {
        return sendCommand((byte) 0xBA, (byte) 0x20, new byte[]{});
    }

    /**
     * This API reads ICODE EPC.
     *
     * @param flags request flags; 0x20 or 0x02 must be set.
     * @return byte[], contains ICODE EPC.
     */
    @Override
    public byte[] readEPC(byte flags) {
        ICodeFlagValidator.requireBit5OrBit1(flags);
        return sendCommand((byte) 0xA8, flags, new byte[]{});
    }

    /**
     * This API asks the reader to destroy a tag.
     *
     * @param flags request flags; 0x20 or 0x02 must be set.
     * @return byte[], contains the acknowledgement
     */
    @Override
    public byte[] destroy(byte flags) {
        ICodeFlagValidator.requireBit5OrBit1(flags);
        return sendCommand((byte) 0xB9, flags, new byte[]{});
    }

    /**
     * This API Enables Privacy.
     *
     * @param flag request flags; 0x20 or 0x02 must be set.
     * @return byte[] , contains the acknowledgement
     */
    @Override
    public byte[] enablePrivacy(byte flag) {
        ICodeFlagValidator.requireBit5OrBit1(flag);
        return sendCommand((byte) 0xBA, flag, new byte[]{});
    }

}
