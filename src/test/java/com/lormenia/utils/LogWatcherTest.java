/*
 * Checks that the game's start routes LogUtils output into com.lormenia.log on external storage.
 * Lines written during the managers' start are already in the file, and a new LogUtils.d line is
 * appended as "tag: message\n".
 */
package com.lormenia.utils;

import static org.junit.Assert.assertTrue;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/**
 * The Unity game's start makes LogUtils' lines land in the package's log file.
 */
@RunWith(RobolectricTestRunner.class)
public class LogWatcherTest {

    @Test
    public void linesFromTheManagersStartOnLandInTheFile() throws Exception {
        File log = new File(Environment.getExternalStorageDirectory(), "com.lormenia.log");
        String text = new String(Files.readAllBytes(log.toPath()));
        assertTrue(text.contains("PayManager: PayManager init\n"));
        assertTrue(text.contains("AdsManager: AdsManager init\n"));

        LogUtils.d("Game", "level 2");
        // endsWith proves the line is appended at the end of the file, not written elsewhere.
        assertTrue(new String(Files.readAllBytes(log.toPath())).endsWith("Game: level 2\n"));
    }
}
