package com.lormenia.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * PluginUtils' asset and resource files in the started Unity game.
 */
@RunWith(RobolectricTestRunner.class)
public class FilesTest {

    /** Text read from assets and class-path resources, asset files copied; absent names. */
    @Test
    public void assetAndResourceFiles() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("coins=100\n", PluginUtils.getFromAssets("shop.txt"));
        assertEquals("", PluginUtils.getFromAssets("absent.txt"));
        assertEquals("sdk=35", PluginUtils.getResFileContent("robolectric.properties"));
        assertNull(PluginUtils.getResFileContent("absent.properties"));

        PluginUtils.streamCopy("shop.txt", "shop-copy.txt");
        File copy = new File(app.getFilesDir(), "shop-copy.txt");
        assertEquals("coins=100\n", new String(Files.readAllBytes(copy.toPath())));
        PluginUtils.streamCopy("absent.txt", "absent-copy.txt");
        assertFalse(new File(app.getFilesDir(), "absent-copy.txt").exists());

        PluginUtils.streamCopyPath("shop.txt", "files/path-copy.txt");
        File pathCopy = new File(app.getFilesDir(), "path-copy.txt");
        assertEquals("coins=100\n", new String(Files.readAllBytes(pathCopy.toPath())));
        // A finished copy leaves its file closed.
        List<String> open = openFiles();
        assertFalse(open.contains(copy.getCanonicalPath()));
        assertFalse(open.contains(pathCopy.getCanonicalPath()));
    }

    /** The paths this process holds open, read from Linux's /proc/self/fd. */
    private static List<String> openFiles() {
        List<String> paths = new ArrayList<>();
        for (File fd : new File("/proc/self/fd").listFiles()) {
            try {
                paths.add(Files.readSymbolicLink(fd.toPath()).toString());
            } catch (IOException e) {
                // The descriptor that listed the folder is closed by now.
            }
        }
        return paths;
    }
}
