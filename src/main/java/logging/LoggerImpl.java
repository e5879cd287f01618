/*
 * Appends each log line to a rotating set of files, on top of the superclass's own output. write
 * hands the message to the superclass first, then returns early if LoggerConfig has no file.
 * Otherwise it formats a timestamp and appends one line, plus any stack trace, to file 0. The
 * append runs under a single static lock shared by every instance. As a result, rolling and
 * appending from different threads of the process never interleave.
 */
package logging;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A logger that also appends each line to the rolling log files set up by {@link LoggerConfig}.
 */
public class LoggerImpl extends Logger {

    private static final Object FILE_LOCK = new Object();
    /**
     * Indexed by priority, so priority 2 gives 'V' up to 7 giving 'A'; a priority outside 0..7
     * throws StringIndexOutOfBoundsException.
     */
    private static final String LEVELS = "??VDIWEA";

    public LoggerImpl(String tag, Options options) {
        super(tag, options);
    }

    @Override
    protected void write(int priority, String message, Throwable t) {
        super.write(priority, message, t);
        LoggerConfig config = LoggerConfig.getInstance();
        if (config.getFile() == null) {
            return;
        }
        // A new SimpleDateFormat per call because one instance may not be shared across threads;
        // formatting happens before taking the lock.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        synchronized (FILE_LOCK) {
            File file = config.logFile(0);
            // The size is checked before appending, so file 0 can end up one line larger than
            // MAX_FILE_SIZE.
            if (file.length() > LoggerConfig.MAX_FILE_SIZE) {
                roll(config);
            }
            try (PrintWriter out = new PrintWriter(new FileWriter(file, true))) {
                out.println(time + ' ' + LEVELS.charAt(priority) + ' ' + tag + '/' + options.name + ": " + message);
                if (t != null) {
                    t.printStackTrace(out);
                }
            } catch (IOException ignored) {
                // Logging must not break the caller; logcat already has the line.
            }
        }
    }

    /**
     * Shifts the files up one index from the top down so index 0 becomes free, e.g. count 3:
     * delete 2, rename 1 to 2, rename 0 to 1; the boolean results of delete and renameTo are
     * ignored.
     */
    private static void roll(LoggerConfig config) {
        int count = config.getFileCount();
        config.logFile(count - 1).delete();
        for (int i = count - 2; i >= 0; i--) {
            config.logFile(i).renameTo(config.logFile(i + 1));
        }
    }
}
