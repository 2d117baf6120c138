package com.lormenia.common;

import static com.lormenia.Logs.has;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.lormenia.support.unity.OMApplicationUnity3D;
import com.lormenia.support.unity.OMMainActivityUnity3D;
import com.priderio.adsfree.AdsFree;
import com.priderio.payhuawei.PayHuawei;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * J1: the Unity game's start and lifecycle reach the active pay plugin and the ad plugin.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityStartTest {

    @Test
    public void startAndEveryCallbackReachThePlugins() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof OMApplicationUnity3D);
        ActivityController<OMMainActivityUnity3D> controller = Robolectric.buildActivity(OMMainActivityUnity3D.class).setup();
        Activity activity = controller.get();

        AbstractPayPlugin pay = (AbstractPayPlugin) PayManager.getPayPlugin();
        AbstractAdsPlugin ads = (AbstractAdsPlugin) AdsManager.getAdsPlugin();
        assertTrue(pay instanceof PayHuawei);
        assertTrue(ads instanceof AdsFree);
        assertSame(app, pay.mApp);
        assertSame(activity, pay.mActivity);
        assertSame(app, ads.mApp);
        assertSame(activity, ads.mActivity);
        assertTrue(has("AbstractPayPlugin", "onActivityStart"));
        assertTrue(has("BuoyClient", "showFloatWindow"));

        controller.pause().stop().restart().start().resume().newIntent(new Intent());
        assertTrue(has("BuoyClient", "hideFloatWindow"));
        assertTrue(has("AbstractPayPlugin", "onActivityStop"));
        assertTrue(has("AbstractPayPlugin", "onActivityRestart"));
        assertTrue(has("AbstractPayPlugin", "onActivityNewIntent"));
        assertTrue(has("AdsManager", "onActivityNewIntent"));

        // Huawei's chain starts its sign-in 4 s after create; its result comes back to the plugin.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertTrue(has("PayHuawei", "sign in failed"));
        assertTrue(has("AdsManager", "onActivityResult"));

        controller.destroy();
        assertTrue(has("AdsManager", "onActivityDestroy"));
    }
}
