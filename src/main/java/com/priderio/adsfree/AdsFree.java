/*
 * Ad plugin that needs no ad network: hasVideo answers true for any page and showVideo reports
 * success straight away, while the interstitial and banner calls only log.
 */
package com.priderio.adsfree;

import com.lormenia.common.AbstractAdsPlugin;
import com.lormenia.common.AdsManager;
import com.lormenia.utils.LogUtils;

/**
 * Free ad plugin: like PayFree, a video counts as watched at once. It has no banner or
 * interstitial to show.
 */
public class AdsFree extends AbstractAdsPlugin {
    private static final String TAG = "AdsFree";

    @Override
    public boolean hasVideo(String page) {
        return true;
    }

    @Override
    public void showVideo(String page, IAdsListener listener) {
        LogUtils.d(TAG, "showVideo:" + page);
        // The listener is answered synchronously inside showVideo, with the type "video" and the
        // same page. Through AdsManager this reaches Unity as success#video#main for the page
        // main.
        listener.onAdsResult(true, "video", page);
    }

    @Override
    public boolean hasInterstitial(String page) {
        return false;
    }

    @Override
    public void showInterstitial(String page) {
        LogUtils.d(TAG, "showInterstitial:" + page);
    }

    @Override
    public boolean hasBanner(String page) {
        return false;
    }

    @Override
    public void showBanner(String page) {
        LogUtils.d(TAG, "showBanner:" + page);
    }

    @Override
    public void hideBanner(String page) {
        LogUtils.d(TAG, "hideBanner:" + page);
    }

    @Override
    public int getPluginID() {
        return AdsManager.PLUGINID_ADS_FREE;
    }
}
