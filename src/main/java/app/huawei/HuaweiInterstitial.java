/*
 * Wraps an HMS InterstitialAd as an AdBase and relays its listener events to the AdEventListener,
 * tagged with this slot's id. The constructor builds and registers the ad, then requests the first
 * load. load and show are posted through view.post, so the SDK calls run on the UI thread in call
 * order.
 */
package app.huawei;

import android.app.Activity;
import android.view.View;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.InterstitialAd;

import app.sdk.huawei.core.AdBase;
import app.sdk.huawei.core.AdEventListener;

public class HuaweiInterstitial extends AdBase {
    public HuaweiInterstitial(Activity act, View gameView,
            AdEventListener eventListener, String adId) {
        super(act, gameView, eventListener, "interstitial", "huawei", adId);

        // setup ad
        InterstitialAd interstitial = new InterstitialAd(activity);
        interstitial.setAdId(adId);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                listener.onLoaded(slotId);
            }

            @Override
            public void onAdFailed(int errorCode) {
                listener.onError(slotId, errorCode, "load fail!");
            }

            @Override
            public void onAdOpened() {
                listener.onOpened(slotId);
            }

            @Override
            public void onAdClicked() {
                listener.onClicked(slotId);
            }

            // Impressions are not forwarded; the AdEventListener gets no event for them.
            @Override
            public void onAdImpression() {
            }

            @Override
            public void onAdLeave() {
                listener.onLeave(slotId);
            }

            @Override
            public void onAdClosed() {
                // Closing always reports true. This class does not load another ad after a close,
                // so a further show needs a new load call first.
                listener.onClosed(slotId, true);
            }
        });

        this.setAd(interstitial);
        this.load();
    }

    @Override
    public void load() {
        if (this.ad == null) {
            return;
        }
        this.view.post(new Runnable() {
            @Override
            public void run() {
                InterstitialAd interstitial = (InterstitialAd)ad;
                AdParam adParam = new AdParam.Builder().build();
                interstitial.loadAd(adParam);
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
                InterstitialAd interstitial = (InterstitialAd)ad;
                // Unlike HuaweiReward, a show before the ad has loaded is dropped silently, with
                // no error sent to the listener.
                if (!interstitial.isLoaded()) {
                    return;
                }
                interstitial.show();
            }
        });
    }
}
