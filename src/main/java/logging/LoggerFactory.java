package logging;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out one logger per tag and name. Until a builder is set, loggers only write to logcat;
 * the crash/log initializer sets a builder whose loggers also write the rolling log files.
 */
public class LoggerFactory {

    public interface LoggerBuilder {
        Logger createLogger(String tag, Logger.Options options);
    }

    private static final LoggerFactory INSTANCE = new LoggerFactory();

    private final Map<String, Logger> loggers = new HashMap<>();
    private LoggerBuilder builder = Logger::new;

    public static LoggerFactory getInstance() {
        return INSTANCE;
    }

    public static LoggerFactory instance() {
        return INSTANCE;
    }

    public synchronized void setLoggerBuilder(LoggerBuilder builder) {
        this.builder = builder;
        loggers.clear();
    }

    public synchronized Logger getLogger(String tag, String name) {
        String key = tag + '/' + name;
        Logger logger = loggers.get(key);
        if (logger == null) {
            logger = createLogger(tag, name);
            loggers.put(key, logger);
        }
        return logger;
    }

    public synchronized Logger createLogger(String tag, String name) {
        return builder.createLogger(tag, new Logger.Options(name));
    }
}
