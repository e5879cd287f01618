/*
 * Outcomes of card verification; registration branches on each of the three.
 */
package com.alvavia.da.nfcv2;

public enum VerifyUACardResult {
    TAG_LOST, IS_UA_CARD, NOT_UA_CARD
}
