package logging;

import java.io.File;

/**
 * Where the log goes: the current file (for example ".../log/uid.log") and how many files are kept
 * in all; older ones roll to "uid.log.1" ... "uid.log.N-1".
 */
public class LoggerConfig {

    public static final long MAX_FILE_SIZE = 1024 * 1024;

    private static final LoggerConfig INSTANCE = new LoggerConfig();

    private File file;
    private int fileCount = 1;

    public static LoggerConfig getInstance() {
        return INSTANCE;
    }

    public synchronized void init(String path, int fileCount) {
        this.file = new File(path);
        this.fileCount = Math.max(1, fileCount);
        file.getParentFile().mkdirs();
    }

    public synchronized File getFile() {
        return file;
    }

    public synchronized int getFileCount() {
        return fileCount;
    }

    public File logFile(int index) {
        File current = getFile();
        return index == 0 ? current : new File(current.getPath() + "." + index);
    }
}
