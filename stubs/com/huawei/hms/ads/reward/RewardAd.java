// Stand-in for the HMS Ads SDK (not served here): a load with an ad id succeeds, one with an empty
// id fails; show of a loaded ad opens it, rewards, closes it and uses it up.
package com.huawei.hms.ads.reward;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.ads.AdParam;

public class RewardAd {
    private final String adId;
    private boolean loaded;

    public RewardAd(Context context, String adId) {
        this.adId = adId;
    }

    public void loadAd(AdParam adParam, RewardAdLoadListener listener) {
        if (TextUtils.isEmpty(adId)) {
            listener.onRewardAdFailedToLoad(AdParam.ERROR_INVALID_REQUEST);
            return;
        }
        loaded = true;
        listener.onRewardedLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Fires opened, rewarded and closed at once, showing nothing, where the HMS SDK waits for the
     * user to watch the ad.
     */
    public void show(Activity activity, RewardAdStatusListener listener) {
        if (!loaded) {
            return;
        }
        loaded = false;
        listener.onRewardAdOpened();
        listener.onRewarded(new Reward());
        listener.onRewardAdClosed();
    }
}
