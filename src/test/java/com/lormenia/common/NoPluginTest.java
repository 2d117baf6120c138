/*
 * Runs the managers under a bare Application, so no loader is installed and each getPayPlugin and
 * getAdsPlugin call finds nothing. Every call must then fall back to a default answer or do
 * nothing. The posted calls are run as well, to show that they reach no plugin and send nothing to
 * Unity.
 */
package com.lormenia.common;

import static com.lormenia.Logs.has;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.lormenia.support.SupportManager;
import com.lormenia.utils.PluginUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The managers with no plugin found: their loaders are never installed here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NoPluginTest {

    @Test
    public void everyCallCopesWithNoPlugin() {
        // Creates the handler that pay and showVideo post to; SupportManager gets the Unity
        // listener that a found plugin would answer through.
        PluginUtils.onApplicationCreate(RuntimeEnvironment.getApplication());
        SupportManager.init(SupportManager.SupportedPlatform.UNITY3D);

        assertEquals(-1, PayManager.getActivePluginID());
        assertFalse(PayManager.getSettingMoreGames());
        assertFalse(PayManager.onApplicationExit());
        assertNull(PayManager.getUMengChannelID());
        PayManager.pay("fd.coins1", null, null, null);
        PayManager.onActivityResume();

        assertEquals(-1, AdsManager.getPluginID());
        assertFalse(AdsManager.hasVideo("main"));
        AdsManager.showVideo("main");
        AdsManager.hideBanner("main");
        AdsManager.onActivityResume();
        // Runs the posted pay and showVideo; both find no plugin, log that, and send nothing.
        ShadowLooper.idleMainLooper();
        assertTrue(has("PayManager", "CAN'T FIND PAY PLUGIN ID"));
        assertTrue(has("AdsManager", "CAN'T FIND ADS PLUGIN ID"));
        assertFalse(has("Unity", "UnitySendMessage"));
    }
}
