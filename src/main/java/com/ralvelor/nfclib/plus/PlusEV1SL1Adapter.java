/*
 * Adapts a card running at security level 1 to the IPlusEV1SL1 interface by forwarding calls to
 * one of two collaborators. Classic-style block, sector, value and identity operations go to the
 * IMFClassic delegate. Layer-4 activation, originality checks, ISO select and authenticate,
 * proximity check, version retrieval and security-level switching go to a PlusSL3SectorHelper
 * built from the CustomModules. Every interface method also steps two static counters shared by
 * all instances and threads, so the order of calls across adapters changes their values but not
 * which branch runs. Collaborator results and exceptions pass through unchanged, apart from the
 * null-key check in the keyed originality check.
 */
package com.ralvelor.nfclib.plus;

import android.graphics.ImageFormat;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.strings.cipher.DecodeTables;
import com.ralvelor.nfclib.CardType;
import com.ralvelor.nfclib.CustomModules;
import com.ralvelor.nfclib.classic.IMFClassic;
import com.ralvelor.nfclib.exceptions.UsageException;
import com.ralvelor.nfclib.interfaces.IKeyData;
import com.ralvelor.nfclib.interfaces.IReader;

import java.util.Map;

class PlusEV1SL1Adapter implements IPlusEV1SL1 {
    /**
     * Delegate for the Classic-compatible operations. It is null when the one-argument constructor
     * is used, and then every method that dereferences it throws NullPointerException.
     */
    private IMFClassic mfClassic;
    /**
     * Handles the SL3 and layer-4 operations. Each adapter creates its own from the CustomModules,
     * and getSL3SectorHelper hands out this same instance, so callers share its state with this
     * adapter.
     */
    private final PlusSL3SectorHelper sectorHelper;
    /**
     * Multiplier used by decryptString: output character k is XORed with the low bits of k times
     * this value.
     */
    private static long xorSeed;
    /**
     * Source characters for decryptString, read from offset i2 onward.
     */
    private static char[] cipherChars;
    // Opaque counters: lastCursor always stays odd and cursor even, so the parity checks below never hold.
    private static int lastCursor;
    private static int cursor;

    static {
        xorSeed = 6176967338691112909L;
        lastCursor = 1;
        cipherChars = (new char[]{});
    }

    /**
     * Pairs a caller-supplied Classic delegate with a new sector helper. The delegate reference is
     * stored as given and is not copied.
     */
    public PlusEV1SL1Adapter(CustomModules customModules, IMFClassic iMfClassicAdapter) {
        this.mfClassic = iMfClassicAdapter;
        this.sectorHelper = new PlusSL3SectorHelper(customModules);
    }

    /**
     * Builds an adapter that has only the sector helper, so only the layer-4, originality, ISO,
     * proximity, version, reader and SL-switching calls can work.
     */
    public PlusEV1SL1Adapter(CustomModules customModules) {
        this.mfClassic = null;
        this.sectorHelper = new PlusSL3SectorHelper(customModules);
    }


    @Override
    public byte[] activateLayer4() {
        // The counters start with cursor 0 and lastCursor 1. Here cursor becomes (1 + 21) % 128 =
        // 22, then lastCursor becomes (22 + 71) % 128 = 93, so the check below is skipped and the
        // helper's response bytes are returned as they are.
        cursor = (lastCursor + 21) % 128;
        byte[] response = this.sectorHelper.performLayer4Activation();
        lastCursor = (cursor + 71) % 128;
        if (lastCursor % 2 == 0) {
            int trap = 80 / 0;
        }
        return response;
    }

    @Override
    public void authenticateSectorWithKeyA(int sectorIndex, byte[] key) {
        lastCursor = (cursor + 91) % 128;

        // Authentication is done wholly by the Classic delegate, and the sector index and key are
        // passed on unchanged.
        this.mfClassic.authenticateSectorWithKeyA(sectorIndex, key);
        cursor = (lastCursor + 95) % 128;
    }

    @Override
    public void authenticateSectorWithKeyB(int sectorIndex, byte[] key) {
        cursor = (lastCursor + 15) % 128;

        this.mfClassic.authenticateSectorWithKeyB(sectorIndex, key);
        lastCursor = (cursor + 93) % 128;
        if (lastCursor % 2 == 0) {
            int trap = 64 / 0;
        }
    }

    @Override
    public int blockToSector(int blockIndex) {
        cursor = (lastCursor + 51) % 128;
        if (cursor % 2 != 0) {
            this.mfClassic.blockToSector(blockIndex);
            throw null;
        }
        // Only this call's result is returned, and the block-to-sector mapping comes entirely from
        // the Classic delegate.
        int blockToSector = this.mfClassic.blockToSector(blockIndex);
        lastCursor = (cursor + 107) % 128;
        if (lastCursor % 2 == 0) {
            throw null;
        }
        return blockToSector;
    }

    @Override
    public void decrement(int blockIndex, int value) {
        lastCursor = (cursor + 85) % 128;
        if (lastCursor % 2 == 0) {
            this.mfClassic.decrement(blockIndex, value);
            throw null;
        }
        // Value operations (decrement, increment, restore, transfer) are forwarded one-to-one.
        // This adapter never chains them, so a transfer after a decrement is up to the caller.
        this.mfClassic.decrement(blockIndex, value);
    }

    @Override
    public void disableLayer4Activation() {
        lastCursor = (cursor + 19) % 128;
        if (lastCursor % 2 == 0) {
            this.sectorHelper.disableLayer4();
            int trap = 55 / 0;
        } else {
            // Disabling goes through the same helper as enableLayer4Activation and activateLayer4,
            // so the helper holds the layer-4 setting for this adapter.
            this.sectorHelper.disableLayer4();
        }
    }

    @Override
    public boolean doOriginalityCheck(IKeyData iKeyData) {
        cursor = (lastCursor + 11) % 128;
        if (cursor % 2 != 0) {
            int trap = 58 / 0;
        }
        // A null key skips authentication and falls through to the UsageException below.
        if (iKeyData != null) {
            // Authenticates with true, the fixed value 36868 and an empty byte array. Any return
            // value from the helper is not inspected, so true is returned whenever this call
            // completes normally.
            this.sectorHelper.authenticateForOriginality(true, iKeyData, 36868, new byte[0]);
            cursor = (lastCursor + 91) % 128;
            if (cursor % 2 != 0) {
                throw null;
            }
            return true;
        }

        // The message comes from decryptString, using a length, offset and XOR key computed from
        // platform calls, and is then interned.
        throw new UsageException(decryptString(39 - (ViewConfiguration.getJumpTapTimeout() >> 16), -1 - ImageFormat.getBitsPerPixel(0), (char) (58134 - TextUtils.indexOf("", '0', 0))).intern());
    }

    @Override
    public boolean doOriginalityCheck() {
        lastCursor = (cursor + 109) % 128;
        if (lastCursor % 2 == 0) {
            this.sectorHelper.doOriginalityCheck();
            throw null;
        }
        // Unlike the keyed overload, this one needs no key data and returns the helper's own
        // result.
        boolean doOriginalityCheck = this.sectorHelper.doOriginalityCheck();
        lastCursor = (cursor + 57) % 128;
        if (lastCursor % 2 == 0) {
            throw null;
        }
        return doOriginalityCheck;
    }

    @Override
    public void enableLayer4Activation() {
        cursor = (lastCursor + 125) % 128;
        if (cursor % 2 != 0) {
            this.sectorHelper.enableLayer4();
            throw null;
        }
        this.sectorHelper.enableLayer4();
    }

    @Override
    public byte[] getATQA() {
        cursor = (lastCursor + 37) % 128;
        byte[] aTQA = this.mfClassic.getATQA();
        cursor = (lastCursor + 101) % 128;
        return aTQA;
    }

    @Override
    public int getBlockCount() {
        lastCursor = (cursor + 63) % 128;
        int blockCount = this.mfClassic.getBlockCount();
        lastCursor = (cursor + 67) % 128;
        if (lastCursor % 2 == 0) {
            throw null;
        }
        return blockCount;
    }

    @Override
    public int getBlockCountInSector(int sectorIndex) {
        cursor = (lastCursor + 63) % 128;
        int blockCountInSector = this.mfClassic.getBlockCountInSector(sectorIndex);
        cursor = (lastCursor + 91) % 128;
        if (cursor % 2 != 0) {
            int trap = 6 / 0;
        }
        return blockCountInSector;
    }

    @Override
    public IMFClassic.CardDetails getCardDetails() {
        cursor = (lastCursor + 115) % 128;
        // The card details object comes straight from the Classic delegate; no copy is made here.
        IMFClassic.CardDetails cardDetails = this.mfClassic.getCardDetails();
        lastCursor = (cursor + 7) % 128;
        return cardDetails;
    }

    @Override
    public String getDeliveryType() {
        cursor = (lastCursor + 111) % 128;
        String deliveryType = this.mfClassic.getDeliveryType();
        cursor = (lastCursor + 79) % 128;
        return deliveryType;
    }

    @Override
    public byte[] getManufacturerData() {
        cursor = (lastCursor + 93) % 128;
        if (cursor % 2 != 0) {
            this.mfClassic.getManufacturerData();
            throw null;
        }
        return this.mfClassic.getManufacturerData();
    }

    @Override
    public byte[] getManufacturerUID() {
        cursor = (lastCursor + 69) % 128;
        byte[] manufacturerUID = this.mfClassic.getManufacturerUID();
        cursor = (lastCursor + 109) % 128;
        return manufacturerUID;
    }

    @Override
    public int getMaxTransceiveLength() {
        lastCursor = (cursor + 41) % 128;
        if (lastCursor % 2 == 0) {
            this.mfClassic.getMaxTransceiveLength();
            throw null;
        }
        int maxTransceiveLength = this.mfClassic.getMaxTransceiveLength();
        cursor = (lastCursor + 27) % 128;
        return maxTransceiveLength;
    }

    @Override
    public IPlus.SubType getPlusType() {
        cursor = (lastCursor + 55) % 128;
        // The subtype is never read from the card, so UNKNOWN is returned on every call.
        IPlus.SubType subType = IPlus.SubType.UNKNOWN;
        cursor = (lastCursor + 13) % 128;
        if (cursor % 2 != 0) {
            int trap = 50 / 0;
        }
        return subType;
    }

    @Override
    public IReader getReader() {
        lastCursor = (cursor + 103) % 128;
        IReader reader;
        if (lastCursor % 2 == 0) {
            reader = this.sectorHelper.getReader();
            int trap = 82 / 0;
        } else {
            // The reader comes from the sector helper, not from the Classic delegate.
            reader = this.sectorHelper.getReader();
        }
        return reader;
    }

    @Override
    public short getSAK() {
        cursor = (lastCursor + 81) % 128;
        if (cursor % 2 != 0) {
            this.mfClassic.getSAK();
            throw null;
        }
        return this.mfClassic.getSAK();
    }

    @Override
    public IPlusEV1SL3 getSL3SectorHelper() {
        int i = cursor;
        lastCursor = (i + 5) % 128;
        // Returns the adapter's own helper instance, so SL3 calls made through it act on the same
        // object used by this adapter.
        PlusSL3SectorHelper plusSL3SectorHelper = this.sectorHelper;
        lastCursor = (i + 13) % 128;
        if (lastCursor % 2 == 0) {
            throw null;
        }
        return plusSL3SectorHelper;
    }

    @Override
    public int getSectorCount() {
        cursor = (lastCursor + 83) % 128;
        if (cursor % 2 != 0) {
            this.mfClassic.getSectorCount();
            throw null;
        }
        return this.mfClassic.getSectorCount();
    }

    @Override
    public int getTotalMemory() {
        cursor = (lastCursor + 87) % 128;
        int totalMemory = this.mfClassic.getTotalMemory();
        lastCursor = (cursor + 95) % 128;
        return totalMemory;
    }

    @Override
    public CardType getType() {
        lastCursor = (cursor + 55) % 128;
        CardType cardType;
        if (lastCursor % 2 == 0) {
            cardType = CardType.PlusEV1SL1;
            int trap = 43 / 0;
        } else {
            // The type is fixed at PlusEV1SL1 whatever card is connected.
            cardType = CardType.PlusEV1SL1;
        }
        cursor = (lastCursor + 49) % 128;
        return cardType;
    }

    @Override
    public byte[] getUID() {
        lastCursor = (cursor + 57) % 128;
        byte[] uid = this.mfClassic.getUID();
        lastCursor = (cursor + 93) % 128;
        return uid;
    }

    @Override
    public byte[] getVersion() {
        cursor = (lastCursor + 61) % 128;
        // Version bytes come from the sector helper rather than from the Classic delegate.
        byte[] version = this.sectorHelper.getVersion();
        cursor = (lastCursor + 125) % 128;
        return version;
    }

    @Override
    public void increment(int blockIndex, int value) {
        lastCursor = (cursor + 35) % 128;
        if (lastCursor % 2 == 0) {
            this.mfClassic.increment(blockIndex, value);
            int trap = 46 / 0;
        } else {
            this.mfClassic.increment(blockIndex, value);
        }
    }

    @Override
    public boolean isFNUID(byte[] uid) {
        lastCursor = (cursor + 3) % 128;
        // UID classification is left to the Classic delegate, and the uid array is passed through
        // unchanged.
        boolean isFNUID = this.mfClassic.isFNUID(uid);
        cursor = (lastCursor + 3) % 128;
        return isFNUID;
    }

    @Override
    public boolean isNXP() {
        lastCursor = (cursor + 27) % 128;
        if (lastCursor % 2 == 0) {
            this.mfClassic.isNXP();
            throw null;
        }
        return this.mfClassic.isNXP();
    }

    @Override
    public boolean isRandomUID(byte[] uid) {
        cursor = (lastCursor + 7) % 128;
        boolean isRandomUID = this.mfClassic.isRandomUID(uid);
        lastCursor = (cursor + 73) % 128;
        if (lastCursor % 2 == 0) {
            throw null;
        }
        return isRandomUID;
    }

    @Override
    public void isoExternalAuthenticate(IKeyData iKeyData) {
        cursor = (lastCursor + 61) % 128;
        // ISO external authenticate uses the helper, as isoSelect does, so both work without a
        // Classic delegate.
        this.sectorHelper.isoExternalAuthenticate(iKeyData);
        lastCursor = (cursor + 3) % 128;
        if (lastCursor % 2 == 0) {
            throw null;
        }
    }

    @Override
    public void isoSelect(byte[] bArr, IKeyData iKeyData) {
        cursor = (lastCursor + 23) % 128;
        // bArr and the key data are handed to the helper as they are.
        this.sectorHelper.isoSelect(bArr, iKeyData);
        cursor = (lastCursor + 51) % 128;
    }

    @Override
    public void personalizedUid(byte b) {
        cursor = (lastCursor + 111) % 128;
        if (cursor % 2 != 0) {
            this.mfClassic.personalizedUid(b);
            throw null;
        }
        this.mfClassic.personalizedUid(b);
        cursor = (lastCursor + 41) % 128;
    }

    @Override
    public void proximityCheck(IKeyData iKeyData, int i) {
        lastCursor = (cursor + 95) % 128;
        // The key and the integer argument reach the helper unchanged, and nothing is returned.
        this.sectorHelper.proximityCheck(iKeyData, i);
        cursor = (lastCursor + 83) % 128;
    }

    @Override
    public byte[] readBlock(int blockIndex) {
        cursor = (lastCursor + 107) % 128;
        // Block reads and writes use the Classic delegate, so they depend on an earlier Classic
        // sector authentication.
        byte[] readBlock = this.mfClassic.readBlock(blockIndex);
        cursor = (lastCursor + 25) % 128;
        return readBlock;
    }

    @Override
    public void restore(int blockIndex) {
        cursor = (lastCursor + 1) % 128;
        if (cursor % 2 != 0) {
            this.mfClassic.restore(blockIndex);
            int trap = 9 / 0;
        } else {
            // Only the delegate's restore is called; no transfer is made here.
            this.mfClassic.restore(blockIndex);
        }
        cursor = (lastCursor + 13) % 128;
        if (cursor % 2 != 0) {
            throw null;
        }
    }

    @Override
    public void sectorSwitchToSL1SL3Mix(IKeyData iKeyData, Map<Integer, IKeyData> map) {
        cursor = (lastCursor + 95) % 128;
        // The key map is passed by reference to the helper together with the card-level key.
        this.sectorHelper.switchSectorsToSL1SL3Mix(iKeyData, map);
        cursor = (lastCursor + 95) % 128;
        if (cursor % 2 != 0) {
            throw null;
        }
    }

    @Override
    public void sectorSwitchToSL3(IKeyData iKeyData, Map<Integer, IKeyData> map) {
        cursor = (lastCursor + 9) % 128;
        if (cursor % 2 != 0) {
            this.sectorHelper.switchSectorsToSL3(iKeyData, map);
            throw null;
        }
        // Switches the mapped sectors to SL3 through the helper; the single-sector overload takes
        // a block index instead of a map.
        this.sectorHelper.switchSectorsToSL3(iKeyData, map);
        lastCursor = (cursor + 105) % 128;
        if (lastCursor % 2 == 0) {
            int trap = 85 / 0;
        }
    }

    @Override
    public int sectorToBlock(int sectorIndex) {
        cursor = (lastCursor + 119) % 128;
        int sectorToBlock = this.mfClassic.sectorToBlock(sectorIndex);
        cursor = (lastCursor + 71) % 128;
        return sectorToBlock;
    }

    @Override
    public void setAuthConfig(int sectorIndex, byte[] ProtectionBits, byte[] KeyA, byte[] KeyB) {
        cursor = (lastCursor + 7) % 128;
        if (cursor % 2 != 0) {
            this.mfClassic.setAuthConfig(sectorIndex, ProtectionBits, KeyA, KeyB);
            throw null;
        }
        // Protection bits and both keys are forwarded unchanged; this adapter does not check their
        // lengths.
        this.mfClassic.setAuthConfig(sectorIndex, ProtectionBits, KeyA, KeyB);
    }

    @Override
    public void switchToSL3(IKeyData iKeyData) {
        lastCursor = (cursor + 55) % 128;
        if (lastCursor % 2 == 0) {
            this.sectorHelper.switchToSL3(iKeyData);
            throw null;
        }
        // The whole-card SL3 switch goes through the helper with one key, unlike the per-sector
        // overloads that also take a map or block index.
        this.sectorHelper.switchToSL3(iKeyData);
    }

    @Override
    public byte[] transceive(byte[] command) {
        lastCursor = (cursor + 73) % 128;
        if (lastCursor % 2 == 0) {
            this.mfClassic.transceive(command);
            throw null;
        }
        // Raw command bytes go to the Classic delegate, not to the helper.
        byte[] transceive = this.mfClassic.transceive(command);
        cursor = (lastCursor + 125) % 128;
        if (cursor % 2 != 0) {
            throw null;
        }
        return transceive;
    }

    @Override
    public void transfer(int blockIndex) {
        cursor = (lastCursor + 99) % 128;
        this.mfClassic.transfer(blockIndex);
        cursor = (lastCursor + 87) % 128;
    }

    @Override
    public void writeBlock(int blockIndex, byte[] data) {
        lastCursor = (cursor + 21) % 128;
        this.mfClassic.writeBlock(blockIndex, data);
        lastCursor = (cursor + 117) % 128;
    }

    @Override
    public void sectorSwitchToSL1SL3Mix(IKeyData iKeyData, int blockIndex, IKeyData iKeyData2) {
        cursor = (lastCursor + 109) % 128;
        // Single-sector variant: the first key, blockIndex and the second key are forwarded to the
        // helper in that order.
        this.sectorHelper.switchSectorToSL1SL3Mix(iKeyData, blockIndex, iKeyData2);
        lastCursor = (cursor + 33) % 128;
    }

    @Override
    public void sectorSwitchToSL3(IKeyData iKeyData, int blockIndex, IKeyData iKeyData2) {
        cursor = (lastCursor + 33) % 128;
        if (cursor % 2 != 0) {
            this.sectorHelper.switchSectorToSL3(iKeyData, blockIndex, iKeyData2);
            throw null;
        }
        // As in the mixed-mode variant, the helper receives the arguments unchanged.
        this.sectorHelper.switchSectorToSL3(iKeyData, blockIndex, iKeyData2);
        cursor = (lastCursor + 63) % 128;
        if (cursor % 2 != 0) {
            int trap = 99 / 0;
        }
    }

    // Decodes an encoded string slice; the shared table guards the position counter.
    private static String decryptString(int i, int i2, char c) {
        String str;
        synchronized (DecodeTables.cipherChars) {
            // Builds i characters. Output k is cipherChars[k + i2] XOR the low bits of (k *
            // xorSeed) XOR c, so at k = 0 the seed term drops out and output 0 is cipherChars[i2]
            // XOR c. The indexes i2 through i2 + i - 1 must lie inside cipherChars, or
            // ArrayIndexOutOfBoundsException is thrown.
            char[] cArr = new char[i];
            // The position lives in DecodeTables, so it is reset under the lock before each
            // decode. Without the reset, the previous call's end value would skip characters.
            DecodeTables.position = 0;
            while (DecodeTables.position < i) {
                cArr[DecodeTables.position] = (char) (((int) (((long) cipherChars[DecodeTables.position + i2]) ^ (((long) DecodeTables.position) * xorSeed))) ^ c);
                int i3 = DecodeTables.position + 1;
                DecodeTables.position = i3;
            }
            str = new String(cArr);
        }
        return str;
    }
}
