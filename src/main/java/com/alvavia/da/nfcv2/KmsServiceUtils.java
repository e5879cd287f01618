/*
 * Sends KMS commands through a registered callback, or through ShellUtils when none is set. Each
 * command's text output is parsed into a KMSCommandResult that holds a pass flag and a result
 * token. Every command runs inside KMS_COMMAND_LOCK, so this class never runs two commands at
 * once. verifyKms chains the PEM check and the key check, and may run a recovery command between
 * two key checks.
 */
package com.alvavia.da.nfcv2;

import android.text.TextUtils;
import android.util.Log;

import java.util.List;
import java.util.Locale;

/**
 * KMS操作类
 */
public class KmsServiceUtils {
    private static final Object KMS_COMMAND_LOCK = new Object();

    private static final String TAG = "KMSCommandUtils";

    private static String execCmd(String cmd) {
        // The callback takes priority over ShellUtils, and both receive the same command prefixed
        // by getKmsCmd.
        if (kmsExecShellCmdCallback != null) {
            return kmsExecShellCmdCallback.onExecShellCmd(getKmsCmd() + cmd);
        } else {
            return ShellUtils.execCmd(getKmsCmd() + cmd, false).successMsg;
        }
    }

    public static KMSCommandResult generateKey(int keyNo, int seedNo, String data) {
        synchronized (KMS_COMMAND_LOCK) {
            String result = execCmd(String.format(Locale.US, "", keyNo, seedNo, data));
            log("generateKey result: " + result);
            return new KMSCommandResult(result);
        }
    }

    private static void log(String log) {
        // Only the first status token is logged, at verbose level. Output without a status token
        // logs nothing.
        List<String> matches = ByteUtils.getMatches(KMSCommandResult.STATUS_REGEX, log);
        if (matches.size() > 0) {
            String status = matches.get(0);
            Log.v(TAG, status);
        }
    }

    public static KMSCommandResult recoverKeyNo1Seed17() {
        synchronized (KMS_COMMAND_LOCK) {
            String result = execCmd("");
            log("" + result);
            return new KMSCommandResult(result);
        }
    }

    private static KMSCommandResult verifyKey() {
        synchronized (KMS_COMMAND_LOCK) {
            String result = execCmd("");
            log("verifyKey: " + result);
            return new KMSCommandResult(result);
        }
    }

    /**
     * Each step takes the lock on its own, so other KMS commands can run between the PEM check and
     * the key checks.
     */
    public static boolean verifyKms() {
        KMSCommandResult pem = verifyPEM();
        KMSCommandResult key = verifyKey();

        // Recovery runs only when the key check fails with the result tested here, and the key is
        // then checked once more. A second failure is not retried.
        if (!key.isPassed() && TextUtils.equals("", key.getResult())) {
            recoverKeyNo1Seed17();
            key = verifyKey();
        }

        // Both the PEM check and the final key check must report PASSED.
        return pem.isPassed() && key.isPassed();
    }

    private static KMSCommandResult verifyPEM() {
        synchronized (KMS_COMMAND_LOCK) {
            String result = execCmd("");
            log("verifyKey: " + result);
            return new KMSCommandResult(result);
        }
    }

    public static KMSCommandResult writeKeyForKeyNoSeedNo(int keyNo, int seedNo, String key) {
        synchronized (KMS_COMMAND_LOCK) {
            String result = execCmd(String.format(Locale.US, "", keyNo, seedNo, key));
            log("writeKeyForKeyNoSeedNo: " + result);
            return new KMSCommandResult(result);
        }
    }

    /**
     * Public and static, so it should be set before any command is issued. While it is null,
     * commands go to ShellUtils.
     */
    public static KmsExecShellCmdCallback kmsExecShellCmdCallback;

    public static class KMSCommandResult {
        /**
         * Each lookbehind regex takes the word after "result = " or "status = ". For the output
         * "status = PASSED result = 1A2B" the status is PASSED and the result is 1A2B.
         */
        private static final String RESULT_REGEX = "(?<=result = )\\w+\\b";
        private static final String STATUS_REGEX = "(?<=status = )\\w+\\b";
        private static final String PASSED = "PASSED";
        private static final String FAILED = "FAILED";
        private boolean isPassed = false;
        private String result = "";

        public String getResult() {
            return result;
        }

        public boolean isPassed() {
            return isPassed;
        }

        private KMSCommandResult(String log) {
            List<String> matches = ByteUtils.getMatches(STATUS_REGEX, log);
            List<String> resultList = ByteUtils.getMatches(RESULT_REGEX, log);
            if (matches.size() > 0) {
                String status = matches.get(0);
                // Only an exact PASSED status sets the flag. Any other status, or no status,
                // leaves it false.
                if (TextUtils.equals(status, PASSED)) {
                    this.isPassed = true;
                }
            }
            // Only the first result token is kept. Without one, result keeps its initial value.
            if (resultList.size() > 0) result = resultList.get(0);
        }
    }

    private static String getKmsCmd() {
        return "";
    }
}
