/*
 * Callbacks for reading a card: a provisioning check, a hotel lock query, handling of hotel card
 * data, and success and tag-loss events, each keyed by an NFC token.
 */
package com.alvavia.da.nfcv2;

import android.nfc.Tag;

import com.ralvelor.nfclib.desfire.IDESFireEV3C;

public interface ReadCardCallback {
    void checkProvision(Tag tag, String nfcToken, String psn, String ip);

    boolean hasHotelLock();

    /**
     * @param nfcToken NFC卡编号
     * @param result   0长度时就表示没有数据返回
     */
    void onHandleHotelCard(Tag tag, String nfcToken, byte[] result, IDESFireEV3C card);

    void onSuccess(String nfcToken, String psn);

    void onTagLost(String nfcToken);
}
