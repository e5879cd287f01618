/*
 * Mutable holder of the registration data for one card: NFC token, hotel access data, controller
 * and user ids, and a reset flag. The empty constructor leaves the strings null and the flag
 * false.
 */
package com.alvavia.da.nfcv2;

public class RegisterCardInfo {
    public String nfcToken;
    public String hotelAccessData;
    public String controllerId;
    public String userId;
    public boolean isResetCard;

    public RegisterCardInfo() {

    }

    public RegisterCardInfo(String nfcToken, String hotelAccessData, String controllerId, String userId, boolean isResetCard) {
        this.nfcToken = nfcToken;
        this.hotelAccessData = hotelAccessData;
        this.controllerId = controllerId;
        this.userId = userId;
        this.isResetCard = isResetCard;
    }
}
