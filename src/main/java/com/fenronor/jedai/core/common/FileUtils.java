/*
 * Static helpers read files and streams into strings, write strings or bytes to files, append
 * lines, copy files, delete directory trees and extract zip archives into a directory. The
 * File-based read and the string write log failures through the class logger and report them as
 * null or false. The copy, append and unzip helpers instead pass IOException on to the caller. Log
 * messages, the charset name and the text getFileName searches for are all built at run time by
 * decode.
 */
package com.fenronor.jedai.core.common;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenronor.jedai.core.internal.CharPermutation;
import com.fenronor.jedai.core.logger.JedAILogger;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.nio.charset.Charset;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class FileUtils {

    private static final JedAILogger sLogger = JedAILogger.getLogger(FileUtils.class);

    @NonNull
    public static String fileToString(@NonNull InputStream stream) throws IOException {
        StringBuilder builder = new StringBuilder();
        Reader reader = new InputStreamReader(stream);
        char[] chars = new char[1024];
        int count;
        while ((count = reader.read(chars)) > 0) {
            builder.append(String.copyValueOf(chars, 0, count));
        }
        return builder.toString();
    }

    @Nullable
    public static String fileToString(@NonNull File file) {
        if (!file.exists()) {
            return null;
        }
        String res = null;
        try (InputStream stream = new FileInputStream(file)) {
            res = fileToString(stream);
        } catch (FileNotFoundException e) {
            sLogger.error(e, decode("").intern(), file.getAbsolutePath());
        } catch (IOException e) {
            sLogger.error(e, decode("").intern(), file.getAbsolutePath());
        }
        return res;
    }

    /**
     * Overwrites any existing content. The result turns true as soon as the write call returns.
     */
    public static boolean stringToFile(@NonNull File file, @NonNull String content) {
        boolean res = false;
        try (OutputStream stream = new FileOutputStream(file)) {
            stream.write(content.getBytes(Charset.forName(decode("").intern())));
            res = true;
        } catch (IOException e) {
            sLogger.error(e, decode("").intern(), file.getAbsolutePath());
        }
        return res;
    }

    /**
     * Children are deleted depth first, and the first failure stops the walk, leaving the
     * remaining entries in place. If list returns null, the loop is skipped and delete is tried
     * straight away, which fails on a non-empty directory.
     */
    public static boolean deleteRecursive(@Nullable File file) {
        if (file == null) {
            return false;
        }
        if (!file.exists()) {
            return false;
        }

        if (file.isDirectory()) {
            String[] children;
            if ((children = file.list()) != null) {
                for (String child : children) {
                    if (!deleteRecursive(new File(file, child))) {
                        return false;
                    }
                }
            }
        }
        return file.delete();
    }

    public static String getFileName(@NonNull String filePath) {
        // Keeps the text after the last match. With no match, lastIndexOf gives -1, so the whole
        // path is returned.
        return filePath.substring(filePath.lastIndexOf(decode("").intern()) + 1);
    }

    /**
     * An archive with no entries at all is rejected. Every entry path goes through newFile before
     * anything is written. Each file entry is copied until read returns zero or less, which
     * happens at the end of that entry.
     */
    public static void unzipFile(File zipFile, File dir) throws IOException {
        byte[] buffer = new byte[1024];
        ZipInputStream zipIn = new ZipInputStream(new FileInputStream(zipFile));
        ZipEntry entry = zipIn.getNextEntry();
        if (entry == null) {
            throw new IOException(decode("").intern());
        }
        while (entry != null) {
            File file = newFile(dir, entry);
            if (entry.isDirectory()) {
                file.mkdirs();
            } else {
                // Parent directories are created here because an archive may omit directory
                // entries or list files before them.
                file.getParentFile().mkdirs();
                OutputStream outputStream = new FileOutputStream(file);
                int len;
                while ((len = zipIn.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, len);
                }
                outputStream.close();
            }
            entry = zipIn.getNextEntry();
        }
        zipIn.closeEntry();
        zipIn.close();
    }

    /**
     * Compares canonical paths, so names containing ".." or absolute paths that resolve outside
     * destinationDir throw instead of being written. Appending the separator also rejects the
     * directory itself and siblings sharing its prefix, for example "out2" when the target is
     * "out".
     */
    private static File newFile(File destinationDir, ZipEntry zipEntry) throws IOException {
        File destinationFile = new File(destinationDir, zipEntry.getName());
        String destinationDirPath = destinationDir.getCanonicalPath();
        String destinationFilePath = destinationFile.getCanonicalPath();
        if (!destinationFilePath.startsWith(destinationDirPath + File.separator)) {
            throw new IOException(decode("").intern() + zipEntry.getName());
        }
        return destinationFile;
    }

    /**
     * Both streams are closed even when copying fails. The file at outputPath is created or
     * truncated.
     */
    public static void copyFile(String inputPath, String outputPath) throws IOException {
        try (InputStream inputStream = new FileInputStream(inputPath); OutputStream out = new FileOutputStream(outputPath)) {
            byte[] buffer = new byte[1024];
            int length;
            while ((length = inputStream.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        }
    }

    /**
     * Any failure only prints a stack trace, so callers get no sign that the write failed.
     */
    public static void copyByteArrayToPath(String path, byte[] fileData) {
        OutputStream out;

        File outputFile = new File(path);

        try {
            out = new FileOutputStream(outputFile);
            out.write(fileData);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens in append mode, creating the file if it is missing, and adds the platform line
     * separator after the content.
     */
    public static void appendStringToFile(String filePath, String content) throws IOException {
        BufferedWriter writer = new BufferedWriter(new FileWriter(filePath, true));
        writer.write(content);
        writer.newLine();
        writer.close();
    }

    /**
     * Passed to CharPermutation.decodeChars as its seed and also mixed into every character after
     * the first four in decode.
     */
    private static final long key = 4399972028217334569L;

    // Decodes an obfuscated string constant; the first four decoded chars act as the XOR mask.
    private static String decode(String string) {
        char[] chars = string != null ? string.toCharArray() : null;
        char[] decodeChars = CharPermutation.decodeChars(key, chars);
        for (int i = 4; i < decodeChars.length; i++) {
            decodeChars[i] = (char) (decodeChars[i] ^ decodeChars[i % 4] ^ (i - 4) * key);
        }
        return new String(decodeChars, 4, decodeChars.length - 4);
    }

}
