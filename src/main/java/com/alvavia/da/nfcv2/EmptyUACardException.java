/*
 * Checked exception that carries only a detail message, passed unchanged to Exception.
 */
package com.alvavia.da.nfcv2;

public class EmptyUACardException extends Exception {
    public EmptyUACardException(String detailMessage) {
        super(detailMessage);
    }
}
