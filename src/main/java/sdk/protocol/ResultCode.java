/*
 * Pairs each result code with an integer value and a short message string, numbered in declaration
 * order from 0 by a counter that each constructor advances. A result can be looked up by number
 * through a table built when the enum initializes, or by message through a linear scan.
 */
package sdk.protocol;

import android.util.SparseArray;

/** Result Codes.
 */
public enum ResultCode {

    UNKNOWN_USE(0x00,""),
    SEND_BIND_NATIVE(""),
    /**
     * SUCCESS gets 2 because the two constants before it take 0 and 1, and counting on from there
     * leaves UNKNOWN_ERROR at 15.
     */
    SUCCESS("success"),
    CONNECTED("connected"),
    NOT_CONNECTED("not_connected"),
    IN_PROGRESS("inprogress"),
    ALREADY_CONNECTED("already_connected"),
    TIMEOUT("timeout"),
    DISCONNECTED("disconnected"),
    NOT_ADOPTED("not_adopted"),
    NOT_ALLOWED("not_allowed"),
    CONNECTION_ABORT("connection_abort"),
    BAD_ADDRESS("bad_address"),


    /* call states */
    CALL_ACCEPT("accept"),
    CALL_TERMINATE("terminate"),

    UNKNOWN_ERROR("unknown_error");

    private static final SparseArray<ResultCode> map = new SparseArray<>(ResultCode.values().length);
    static {
        for(ResultCode value : ResultCode.values()) {
            map.put(value.value, value);
        }
    }

    private static class ResultCodeCounter {

        private static int counter = 0x00;

        private static int getCounter() {
            return counter;
        }

        private static void setCounter(int counter) {
            ResultCodeCounter.counter = counter;
        }
    }

    ResultCode(String msg) {
        this(ResultCodeCounter.getCounter(), msg);
    }

    public static ResultCode getType(int value) {
        return map.get(value);
    }

    /**
     * Returns the first constant in declaration order whose message equals the argument, or null
     * when none does, including for a null argument. UNKNOWN_USE and SEND_BIND_NATIVE declare the
     * same message, so this lookup never returns SEND_BIND_NATIVE.
     */
    public static ResultCode getValue(String msg) {
        for (ResultCode value : ResultCode.values()) {

            if(value.msg.equals(msg)) {
                return value;
            }
        }

        return null;
    }

    private final int value;

    public int getValue() {
        return value;
    }

    private final String msg;

    ResultCode(int value, String msg) {
        this.value = value;
        this.msg = msg;
        ResultCodeCounter.setCounter(value + 1);
    }
}
