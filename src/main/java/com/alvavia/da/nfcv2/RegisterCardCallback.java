/*
 * Callbacks for registering a card. They supply the registration data, the VID public key and the
 * support flags, and they receive card log uploads, provisioned-card, unsupported-card, error,
 * success and tag-loss events.
 */
package com.alvavia.da.nfcv2;

import java.util.List;

public interface RegisterCardCallback {
    void doUploadCardLogs(String nfcToken, String psn, String ip, String token, List<byte[]> cardsLogsList);

    RegisterCardInfo getRegisterCardInfo();

    String getVidPublicKey();

    boolean hasHotelLock();

    //不支持的第三方卡是否允许注册
    boolean isSupportThirdPartyCard();

    void onCardIsProvisioned(String nfcToken, String operatorPhoneMacAddr);

    void onCardNotSupported(String cardTypeShortName);

    void onError(Exception exception);

    void onSuccess(String ip, String vidBytesString, String nfcToken, String psn, boolean resetCard);

    void onTagLost(String nfcToken);
}
