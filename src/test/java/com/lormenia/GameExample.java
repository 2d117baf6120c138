package com.lormenia;

import com.lormenia.common.AdsManager;
import com.lormenia.common.PayManager;
import com.lormenia.support.cocos.OMApplicationCocos;
import com.lormenia.support.cocos.OMMainActivityCocos;
import com.lormenia.support.unity.OMMainActivityUnity3D;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: Robolectric is the Android host and this class plays the engine, as a Unity script
 * and a Cocos script would call the layer. Run with `mvn test -Dtest=GameExample -Drobolectric.logging=stdout`;
 * the log shows what reached the game.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    @Test
    public void unityGame() {
        // The manifest's application, OMApplicationUnity3D, starts first.
        Robolectric.buildActivity(OMMainActivityUnity3D.class).setup();
        PayManager.pay("fd.coins1", "100 coins", "6", null);
        AdsManager.showVideo("main");
        ShadowLooper.idleMainLooper();
    }

    @Test
    @Config(application = OMApplicationCocos.class)
    public void cocosGame() {
        OMMainActivityCocos activity = Robolectric.buildActivity(OMMainActivityCocos.class).setup().get();
        activity.callBillingFREE();
        OMMainActivityCocos.UMengGameLevel(1, "1");
        ShadowLooper.idleMainLooper();
    }
}
