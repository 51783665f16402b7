/*
 * Creates ads on request from the web plugin. A subclass overrides initAdSdk and the create
 * methods for the ad types it handles, returning null for the others. Here every create method
 * returns null, so createAd answers "" for every request.
 */
package app.sdk.huawei.core;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Creates the ads of the ad types a subclass handles. No ad type is handled here, so every
 * create method returns null.
 */
public class AdProviderBase {
    public Activity activity;

    /**
     * Only the activity is kept; the view and layout are not stored here.
     */
    public AdProviderBase(Activity act, View gameView, FrameLayout layout) {
        this.activity = act;
    }

    /**
     * This is called before every create request, whatever the kind or ad type, so an override
     * must cope with repeated calls and with types it does not handle.
     */
    public void initAdSdk(String adType) {
    }

    public AdBase createRewardAd(Activity act, View gameView,
            AdEventListener listener, String adType, String adId) {
        return null;
    }

    public AdBase createBannerAd(Activity act, View gameView,
            AdEventListener listener, String adType,
            String adId, int x, int y, int w, int h) {
        return null;
    }

    public AdBase createInterstitialAd(Activity act, View gameView,
            AdEventListener listener, String adType, String adId) {
        return null;
    }
}
