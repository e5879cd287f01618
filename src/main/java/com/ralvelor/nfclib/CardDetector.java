/*
 * Card detector contract: take a tag, classify its card, handle errors.
 */
package com.ralvelor.nfclib;

import android.nfc.Tag;

interface CardDetector {

    void setTag(Tag tag);

    CardType detectCard(CustomModules nfcModule);

    void handleError(RuntimeException tagException);

}
