/*
 * Fluent holder for the seven derived keys. Each setter stores the given array reference and
 * returns this, which lets buildUACardKeysForRegistration chain them. Getters return those same
 * arrays. A key that was never set, or whose derivation gave null, reads as null.
 */
package com.alvavia.da.nfcv2;

public class UACardKeys {
    /**
     * Backs getAccFileKey and setAccFileKey, even though its name uses a lower-case k.
     */
    private byte[] accFilekey;
    private byte[] accMasterKey;
    private byte[] picc10hKey;
    private byte[] picc11hKey;
    private byte[] picc12hKey;
    private byte[] piccKey;
    private byte[] vidAppKey;

    public byte[] getAccFileKey() {
        return accFilekey;
    }

    public byte[] getAccMasterKey() {
        return accMasterKey;
    }

    public byte[] getPicc10hKey() {
        return picc10hKey;
    }

    public byte[] getPicc11hKey() {
        return picc11hKey;
    }

    public byte[] getPicc12hKey() {
        return picc12hKey;
    }

    public byte[] getPiccKey() {
        return piccKey;
    }

    public byte[] getVidAppKey() {
        return vidAppKey;
    }

    /**
     * The array is not copied, so later changes made by the caller show through the getter.
     */
    public UACardKeys setAccFileKey(byte[] accFilekey) {
        this.accFilekey = accFilekey;
        return this;
    }

    public UACardKeys setAccMasterKey(byte[] accMasterKey) {
        this.accMasterKey = accMasterKey;
        return this;
    }

    public UACardKeys setPicc10hKey(byte[] picc10hKey) {
        this.picc10hKey = picc10hKey;
        return this;
    }

    public UACardKeys setPicc11hKey(byte[] picc11hKey) {
        this.picc11hKey = picc11hKey;
        return this;
    }

    public UACardKeys setPicc12hKey(byte[] picc12hKey) {
        this.picc12hKey = picc12hKey;
        return this;
    }

    public UACardKeys setPiccKey(byte[] piccKey) {
        this.piccKey = piccKey;
        return this;
    }

    public UACardKeys setVidAppKey(byte[] vidAppKey) {
        this.vidAppKey = vidAppKey;
        return this;
    }
}
