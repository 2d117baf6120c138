package com.lormenia;

import org.robolectric.shadows.ShadowLog;

/**
 * What the layer and the stand-ins logged in the current test.
 */
public class Logs {

    public static int count(String tag, String text) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            n += item.msg.contains(text) ? 1 : 0;
        }
        return n;
    }

    public static boolean has(String tag, String text) {
        return count(tag, text) > 0;
    }
}
