/*
 * Runs one command through a shell process and returns its exit code, standard output and standard
 * error together in a CommandResult. The command is written to the shell's input with an exit line
 * after it. Standard output is read on the calling thread while a second thread reads standard
 * error. Any exception is appended to the error text and leaves the exit code at -1, and a started
 * process is destroyed in the finally block.
 */
package com.alvavia.da.nfcv2;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;

/** Runs a command in a shell ("su" when root is asked for) and collects its output. */
public class ShellUtils {

    public static CommandResult execCmd(String command, boolean isRoot) {
        StringBuilder success = new StringBuilder();
        StringBuilder error = new StringBuilder();
        // Stays -1 when the shell cannot be started or waiting is interrupted, so callers can tell
        // a failed run from a real exit code.
        int result = -1;
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(isRoot ? "su" : "sh");
            // Closing this stream after the trailing exit line ends the shell's input, so the
            // shell can exit and both readers reach end of stream.
            try (DataOutputStream os = new DataOutputStream(process.getOutputStream())) {
                os.write(command.getBytes());
                os.writeBytes("\nexit\n");
                os.flush();
            }
            // Standard error is drained alongside standard output, so a full error pipe cannot stall the command.
            Process running = process;
            Thread errorReader = new Thread(() -> {
                try {
                    read(running.getErrorStream(), error);
                } catch (java.io.IOException e) {
                    error.append(e.getMessage());
                }
            });
            errorReader.start();
            read(process.getInputStream(), success);
            // Joined before waitFor, so the error text is complete before the result is built.
            errorReader.join();
            result = process.waitFor();
        } catch (Exception e) {
            error.append(e.getMessage());
        } finally {
            if (process != null) process.destroy();
        }
        return new CommandResult(result, success.toString(), error.toString());
    }

    private static void read(java.io.InputStream in, StringBuilder out) throws java.io.IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        String line;
        while ((line = reader.readLine()) != null) {
            // Lines are joined with single newlines and no trailing newline, so an empty stream
            // gives an empty string.
            if (out.length() > 0) out.append('\n');
            out.append(line);
        }
    }

    public static class CommandResult {
        public final int result;
        public final String successMsg;
        public final String errorMsg;

        public CommandResult(int result, String successMsg, String errorMsg) {
            this.result = result;
            this.successMsg = successMsg;
            this.errorMsg = errorMsg;
        }
    }
}
