/*
 * Defines the service command set with integer codes assigned in declaration order and a reverse
 * table from code to command. Each constant without an explicit code takes the value held by a
 * shared counter, and each constructor leaves that counter one past its own code, so declaration
 * order fixes every code. The table is filled once when the enum initializes and rejects a
 * repeated code.
 */
package sdk.protocol;

import android.util.SparseArray;

import java.util.EnumSet;

/** Service commands.
 */
public enum ServiceCommand {

    /**
     * Sets the base code to 0, so the remaining commands run from 1 to 16 in order;
     * SERVICE_RELEASE, for example, is 16.
     */
    UNKNOWN_COMMAND(0x00, "unknown command"),
    SERVICE_CONNECT(""),

    SERVICE_CONNECT_DEVICE(""),
    SERVICE_DISCONNECT_DEVICE(""),
    SERVICE_GET_SCANNED_DEVICES(""),

    SERVICE_UPLOAD_IMAGE(""),
    SERVICE_UPGRADE_IMAGE(""),

    SERVICE_SET_CALL_STATE(""),
    SERVICE_SET_CALL_VOLUME(""),
    SERVICE_CALL_CONTROL(""),
    SERVICE_VOLUME_CONTROL(""),
    SERVICE_SET_BRIGHTNESS(""),
    SERVICE_SET_MICROPHONE(""),
    SERVICE_MICROPHONE_MUTE_CONTROL(""),

    SERVICE_GET_ALL_DEVICES_INFO(""),
    SERVICE_REMOVE_DEVICE(""),
    SERVICE_RELEASE(""),
    ;




    private static final SparseArray<ServiceCommand> map = new SparseArray<>(values().length);

    static {
        for (ServiceCommand command : EnumSet.allOf(ServiceCommand.class)) {
            // A repeated code throws during enum initialization, so an explicit code that collides
            // with an earlier one makes the class fail on first use.
            if (map.indexOfKey(command.getCode()) >= 0) {
                throw new IllegalArgumentException(String.format("SystemCommand %d has duplicated!", command.mCode));
            }
            map.put(command.mCode, command);
        }
    }

    private static class ServiceCommandCounter {

        private static int counter = 0x00;

        private static int getCounter() {
            return counter;
        }

        private static void setCounter(int counter) {
            ServiceCommandCounter.counter = counter;
        }
    }

    private final String mDescription;
    private final int mCode;

    ServiceCommand(String description) {
        this(ServiceCommandCounter.getCounter(), description);
    }

    public static ServiceCommand getCommand(int code) {
        return map.get(code);
    }

    public int getCode() {
        return mCode;
    }

    public String getDescription() {
        return mDescription;
    }

    @Override
    public String toString() {
        // Prints the ordinal rather than the code; the two match only while numbering starts at 0
        // and has no gaps.
        return String.format("%s(%s): %s", name(), ordinal(), mDescription);
    }

    private ServiceCommand(int code, String description) {
        mDescription = description;
        mCode = code;
        ServiceCommandCounter.setCounter(mCode + 0x1);
    }
}
