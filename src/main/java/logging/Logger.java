package logging;

import android.util.Log;

/**
 * The app's logging facade. Instance loggers come from {@link LoggerFactory}; each writes to logcat
 * under its tag and name. The static methods log through a shared "app" logger, with format args.
 */
public class Logger {

    /** Per-logger options; the name is the component that logs (a class or a feature). */
    public static class Options {
        public final String name;

        public Options(String name) {
            this.name = name;
        }
    }

    protected final String tag;
    protected final Options options;

    public Logger(String tag, Options options) {
        this.tag = tag;
        this.options = options;
    }

    /** Writes one line. Subclasses add sinks such as the rolling log files. */
    protected void write(int priority, String message, Throwable t) {
        String line = options.name + ": " + message;
        Log.println(priority, tag, t == null ? line : line + '\n' + Log.getStackTraceString(t));
    }

    public void log(String message) { write(Log.DEBUG, message, null); }
    public void debug(String message) { write(Log.DEBUG, message, null); }
    public void debug(String message, Throwable t) { write(Log.DEBUG, message, t); }
    public void info(String message) { write(Log.INFO, message, null); }
    public void info(Throwable t, String message) { write(Log.INFO, message, t); }
    public void warn(String message) { write(Log.WARN, message, null); }
    public void warn(String message, Throwable t) { write(Log.WARN, message, t); }
    public void warn(Throwable t, String message) { write(Log.WARN, message, t); }
    public void error(String message) { write(Log.ERROR, message, null); }
    public void error(String message, Throwable t) { write(Log.ERROR, message, t); }
    public void error(Throwable t, String message) { write(Log.ERROR, message, t); }
    public void error(Throwable t) { write(Log.ERROR, String.valueOf(t), t); }
    public void errorWithCause(String message, Throwable t) { write(Log.ERROR, message, t); }
    public void exception(Throwable t, String message) { write(Log.ERROR, message, t); }
    public void logException(Throwable t) { write(Log.ERROR, String.valueOf(t), t); }
    public void fatal(String message) { write(Log.ASSERT, message, null); }

    // Static logging through the shared "app" logger; the message is a format with args.

    private static Logger app() {
        return LoggerFactory.getInstance().getLogger("app", "App");
    }

    private static String format(String message, Object... args) {
        return args == null || args.length == 0 ? message : String.format(message, args);
    }

    public static void log(String message, Object... args) { app().write(Log.DEBUG, format(message, args), null); }
    public static void log(Throwable t, String message, Object... args) { app().write(Log.DEBUG, format(message, args), t); }
    public static void trace(String message, Object... args) { app().write(Log.VERBOSE, format(message, args), null); }
    public static void d(String message, Object... args) { app().write(Log.DEBUG, format(message, args), null); }
    public static void debug(String message, Object... args) { d(message, args); }
    public static void i(String message, Object... args) { app().write(Log.INFO, format(message, args), null); }
    public static void info(String message, Object... args) { i(message, args); }
    public static void w(String message, Object... args) { app().write(Log.WARN, format(message, args), null); }
    public static void warn(String message, Object... args) { w(message, args); }
    public static void warn(Throwable t, String message, Object... args) { app().write(Log.WARN, format(message, args), t); }
    public static void w(Throwable t, String message, Object... args) { app().write(Log.WARN, format(message, args), t); }
    public static void e(String message, Object... args) { app().write(Log.ERROR, format(message, args), null); }
    public static void e(Throwable t, String message, Object... args) { app().write(Log.ERROR, format(message, args), t); }
    public static void error(String message, Object... args) { e(message, args); }
    public static void error(Throwable t, String message, Object... args) { e(t, message, args); }
}
