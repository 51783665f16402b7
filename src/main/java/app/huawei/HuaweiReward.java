/*
 * Wraps an HMS RewardAd as an AdBase and reports loading, showing and whether the reward was
 * earned to the AdEventListener under this slot's id. Unlike the banner and the interstitial, the
 * constructor does not start a load, so load must be called before show can succeed. Both load and
 * show are posted with view.post to run on the UI thread.
 */
package app.huawei;

import android.app.Activity;
import android.view.View;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.reward.Reward;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.reward.RewardAdLoadListener;
import com.huawei.hms.ads.reward.RewardAdStatusListener;

import app.sdk.huawei.core.AdBase;
import app.sdk.huawei.core.AdEventListener;

public class HuaweiReward extends AdBase {
    /**
     * Set by onRewarded during a show and passed to onClosed, so the listener learns whether the
     * reward was earned.
     */
    public boolean rewarded = false;

    public HuaweiReward(Activity act, View gameView, AdEventListener eventListener, String adId) {
        super(act, gameView, eventListener, "reward", "huawei", adId);
        this.rewarded = false;
        this.setAd(new RewardAd(activity, adId));
    }

    @Override
    public void load() {
        if (this.ad == null) {
            return;
        }
        this.view.post(new Runnable() {
            @Override
            public void run() {
                RewardAd rewardAd = (RewardAd)ad;
                AdParam adParam = new AdParam.Builder().build();
                // Load results arrive through this per-request listener rather than through one
                // set on the ad.
                rewardAd.loadAd(adParam, new RewardAdLoadListener() {
                    @Override
                    public void onRewardedLoaded() {
                        listener.onLoaded(slotId);
                    }

                    @Override
                    public void onRewardAdFailedToLoad(int errorCode) {
                        listener.onError(slotId, errorCode, "load fail!");
                    }
                });
            }
        });
    }
    @Override
    public void show() {
        if (this.ad == null) {
            return;
        }
        this.view.post(new Runnable() {
            @Override
            public void run() {
                RewardAd rewardAd = (RewardAd)ad;
                if (!rewardAd.isLoaded()) {
                    // A show before loading ends here with error code -1 and no show attempt.
                    listener.onError(slotId, -1, "show fail - ads is not loaded");
                    return;
                }
                // Reset per show so that a reward earned in an earlier show is not reported again.
                // Example: the user closes before the reward fires, so onRewarded never runs and
                // onClosed gets false.
                rewarded = false;
                rewardAd.show(activity, new RewardAdStatusListener() {
                    @Override
                    public void onRewardAdClosed() {
                        listener.onClosed(slotId, rewarded);
                    }

                    @Override
                    public void onRewardAdFailedToShow(int errorCode) {
                        listener.onError(slotId, errorCode, "show fail!");
                    }

                    @Override
                    public void onRewardAdOpened() {
                        listener.onOpened(slotId);
                    }

                    @Override
                    public void onRewarded(Reward reward) {
                        rewarded = true;
                    }
                });
            }
        });
    }
}
