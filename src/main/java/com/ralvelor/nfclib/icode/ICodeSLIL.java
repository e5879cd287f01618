package com.ralvelor.nfclib.icode;

import com.ralvelor.nfclib.CardType;
import com.ralvelor.nfclib.CustomModules;

/**
 * This class denotes the operations that can be performed on ICodeSLI-L card type.
 */
public class ICodeSLIL extends ICodeBaseSLIL implements IICodeSLIL {

    ICodeSLIL(CustomModules customModule) {
        super(customModule);
        cardType = CardType.ICodeSLIL;
        blockSize = 4;
        memorySize = 8;
    }

    /**
     * @deprecated use {@link ICodeSLIL#destroy(byte)} instead.
     */
    @Override
    @Deprecated
    public byte[] destroy() {
        return sendCommand((byte) 0xB9, (byte) 0x20, new byte[]{});
    }

    /**
     * @deprecated use {@link ICodeSLIL#enablePrivacy(byte)} instead.
     */
    @Override
    @Deprecated
    public byte[] enablePrivacy() {
        return sendCommand((byte) 0xBA, (byte) 0x20, new byte[]{});
    }

    /**
     * This API asks the reader to destroy a tag.
     *
     * @param flags request flags; 0x10 or 0x20 must be set, and 0x20 or 0x02 must be set.
     * @return byte[] , contains the acknowledgement
     */
    @Override
    public byte[] destroy(byte flags) {
        ICodeFlagValidator.requireBit4OrBit5(flags);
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
