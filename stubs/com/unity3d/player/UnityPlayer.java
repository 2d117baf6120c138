/*
 * Stand-in for the Unity engine's UnityPlayer: the game's receiving end of UnitySendMessage. It
 * only logs what the game object would get.
 */
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    private static final String TAG = "Unity";

    public static void UnitySendMessage(String obj, String method, String msg) {
        Log.d(TAG, "UnitySendMessage(" + obj + ", " + method + ", " + msg + ")");
    }
}
