/*
 * Builds a small zip in a temporary folder and unpacks it with FileUtils.unzipFile. It then checks
 * that a directory entry becomes a folder and that a nested file entry is written with its bytes
 * intact.
 */
package com.fenronor.jedai.core.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileUtilsTest {

    /**
     * TemporaryFolder creates a fresh folder for each test and deletes it, with the zip and the
     * cache folder inside, afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void unzipFileCreatesFoldersOfTheArchive() throws Exception {
        File zip = folder.newFile("places.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // The directory entry ends in a slash and comes before the file. The file's own
            // parent, u33, has no entry, so unzipping must create it.
            out.putNextEntry(new ZipEntry("places/"));
            out.closeEntry();
            out.putNextEntry(new ZipEntry("places/u33/places.json"));
            out.write("[]".getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        File dir = folder.newFolder("cache");

        FileUtils.unzipFile(zip, dir);

        assertTrue(new File(dir, "places").isDirectory());
        assertEquals("[]", new String(Files.readAllBytes(new File(dir, "places/u33/places.json").toPath()), StandardCharsets.UTF_8));
    }
}
