package account;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.CheckedOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import common.Result;
import compress.CompressTask;

/**
 * Writes a list of files and directories into a single zip archive. Directories are walked
 * recursively, and each entry's path starts with its top-level item's name. zipFiles() reports
 * failure as a Result, while blockCompress() throws on failure and wraps the finished file in a
 * CompressTask.
 */
public class ZipUtil {

    private void addToZip(File source, ZipOutputStream zipOutputStream, String parentPath) {
        if (source.isDirectory()) {
            addDirectory(source, zipOutputStream, parentPath);
        } else {
            addFile(source, zipOutputStream, parentPath);
        }
    }

    /**
     * Each level appends its own name to the prefix, so a top-level directory "logs" containing
     * "a.txt" produces the entry "logs/a.txt". Empty directories produce no entry.
     */
    private void addDirectory(File source, ZipOutputStream zipOutputStream, String parentPath) {
        if (!source.exists()) {
            return;
        }
        File[] files = source.listFiles();
        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
                addDirectory(files[i], zipOutputStream, parentPath + source.getName() + "/");
            } else {
                addFile(files[i], zipOutputStream, parentPath + source.getName()+ "/");
            }
        }
    }

    /**
     * Copies the file in 8 KB chunks. putNextEntry() closes the previous entry, and closing the
     * stream finishes the last one. Any I/O error is rethrown unchecked so that it reaches
     * zipFiles and becomes a failure Result.
     */
    private void addFile(File file, ZipOutputStream zipOutputStream, String parentPath) {
        if (!file.exists()) {
            return;
        }
        try (BufferedInputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(file))) {
            ZipEntry zipEntry = new ZipEntry(parentPath + file.getName());
            zipOutputStream.putNextEntry(zipEntry);
            int read;
            byte[] buffer = new byte[8192];
            while ((read = bufferedInputStream.read(buffer, 0, 8192)) != -1) {
                zipOutputStream.write(buffer, 0, read);
            }
            bufferedInputStream.close();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Two inputs that produce the same entry path make ZipOutputStream throw ZipException, which
     * is returned as a failure.
     */
    public Result<File> zipFiles(List<File> files, String outputPath) {
        File zip = new File(outputPath);
        try (ZipOutputStream zos = new ZipOutputStream(new CheckedOutputStream(new FileOutputStream(zip), new CRC32()))) {
            for (File file : files) {
                addToZip(file, zos, "");
            }
            zos.close();
        } catch (Exception e) {
            return Result.failure(e);
        }
        return Result.success(zip);
    }

    /** Zips on the calling thread; a failed archive throws. */
    public CompressTask<File> blockCompress(List<File> files, String outputPath) {
        Result<File> result = zipFiles(files, outputPath);
        if (!result.isSuccess()) {
            throw new RuntimeException(result.getError());
        }
        return new CompressTask<>(result.getValue());
    }
}
