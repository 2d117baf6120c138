package com.lormenia;

import org.robolectric.shadows.ShadowLog;

/**
 * What the layer and the stand-ins logged in the current test.
 */
public class Logs {

    public static boolean has(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
