/*
 * Gives each call state an integer code, counting up from the first constant's explicit 1, and
 * builds a table for looking states up by code.
 */
package sdk.protocol;

import android.util.SparseArray;

public enum CallState {

    /**
     * The codes run from CALL_ENDED at 1 through CALL_HELD at 5, so no state maps to 0.
     */
    CALL_ENDED(0x01),
    CALL_INCOMING,
    CALL_OUTGOING,
    CALL_ACTIVE,
    CALL_HELD;

    private static final SparseArray<CallState> map = new SparseArray<>(CallState.values().length);
    static {
            for(CallState value : CallState.values()) {
                map.put(value.mValue, value);
            }
        }


    CallState() {
        this(CallStateCounter.getCounter());
    }

    public static CallState getType(int value) {
        return map.get(value);
    }

    private final int mValue;

    public int getValue() {
        return mValue;
    }

    CallState(int value) {
        mValue = value;
        CallStateCounter.setCounter(value + 1);
    }

    /**
     * The running code is kept outside the enum because an enum constructor may not read the
     * enum's own non-constant static fields.
     */
    private static class CallStateCounter {

        private static int counter = 0x00;

        private static int getCounter() {
            return counter;
        }

        private static void setCounter(int counter) {
            CallStateCounter.counter = counter;
        }
    }
}
