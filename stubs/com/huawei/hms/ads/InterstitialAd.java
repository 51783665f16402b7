// Stand-in for the HMS Ads SDK (not served here): a load with an ad id succeeds, one with an empty
// id fails; show of a loaded ad opens and closes it and uses it up.
package com.huawei.hms.ads;

import android.content.Context;
import android.text.TextUtils;

public class InterstitialAd {
    private String adId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdParam adParam) {
        if (TextUtils.isEmpty(adId)) {
            listener.onAdFailed(AdParam.ERROR_INVALID_REQUEST);
            return;
        }
        loaded = true;
        listener.onAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Fires opened and then closed at once, showing nothing, where the HMS SDK reports closed only
     * when the user dismisses the shown ad.
     */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        listener.onAdOpened();
        listener.onAdClosed();
    }
}
