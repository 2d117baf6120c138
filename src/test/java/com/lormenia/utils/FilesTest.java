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
import java.nio.file.Files;

/**
 * J11: PluginUtils' asset and resource files in the started Unity game.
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
        assertEquals("coins=100\n", new String(Files.readAllBytes(new File(app.getFilesDir(), "shop-copy.txt").toPath())));
        PluginUtils.streamCopy("absent.txt", "absent-copy.txt");
        assertFalse(new File(app.getFilesDir(), "absent-copy.txt").exists());

        PluginUtils.streamCopyPath("shop.txt", "files/path-copy.txt");
        assertEquals("coins=100\n", new String(Files.readAllBytes(new File(app.getFilesDir(), "path-copy.txt").toPath())));
    }
}
