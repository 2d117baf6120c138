package com.lormenia.common;

import static com.lormenia.Logs.has;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lormenia.support.cocos.OMApplicationCocos;
import com.lormenia.support.cocos.OMMainActivityCocos;
import com.priderio.adsfree.AdsFree;
import com.priderio.payhuawei.PayHuawei;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * J2: the Cocos game's start and lifecycle set up the managers and UMeng's session.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = OMApplicationCocos.class)
public class CocosStartTest {

    @Test
    public void startAndLifecycleReachThePluginsAndUMeng() {
        ActivityController<OMMainActivityCocos> controller = Robolectric.buildActivity(OMMainActivityCocos.class).setup();
        Activity activity = controller.get();
        AbstractPayPlugin pay = (AbstractPayPlugin) PayManager.getPayPlugin();
        AbstractAdsPlugin ads = (AbstractAdsPlugin) AdsManager.getAdsPlugin();
        assertTrue(pay instanceof PayHuawei);
        assertTrue(ads instanceof AdsFree);
        assertSame(activity, pay.mActivity);
        assertSame(activity, ads.mActivity);
        assertTrue(has("UMENG", "init: UMENG_APPKEY_OF_THE_GAME, channelid:HWhuawei"));
        assertTrue(has("UMENG", "onActivityResume: UMENG_APPKEY_OF_THE_GAME, channelid:HWhuawei"));

        controller.pause();
        assertTrue(has("BuoyClient", "hideFloatWindow"));
        controller.destroy();
        assertTrue(has("UMENG", "updateOnlineConfig: UMENG_APPKEY_OF_THE_GAME, channelid:HWhuawei"));
        assertTrue(has("AdsManager", "onActivityDestroy"));
    }
}
