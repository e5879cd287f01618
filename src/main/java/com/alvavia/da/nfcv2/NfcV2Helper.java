/*
 * Empty final class with no members or behaviour.
 */
package com.alvavia.da.nfcv2;

public final class NfcV2Helper {
}
