/*
 * Contract for an ad plugin where each call names a page, and only video results come back,
 * through onAdsResult with a success flag, extra data and the page.
 */
package com.lormenia.common;

public interface IAdsPlugin extends IBasePlugin {

    void hideBanner(String page);

    void showBanner(String page);

    boolean hasBanner(String page);

    void showInterstitial(String page);

    boolean hasInterstitial(String page);

    boolean hasVideo(String page);

    void showVideo(String page, IAdsListener listener);

    public interface IAdsListener {

        public void onAdsResult(boolean succ, String extra, String page);

    }

}
