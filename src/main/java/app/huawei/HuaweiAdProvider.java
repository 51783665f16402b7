/*
 * Extends the shared ad provider so that the ad type "huawei" is handled by the HMS Ads classes in
 * this package, while any other type is passed unchanged to AdProviderBase. For "huawei",
 * initAdSdk starts the SDK once per provider. Each create method first asks the AdSwitch whether
 * its kind ("reward", "banner" or "interstitial") is enabled. If it is not, the method returns
 * null; otherwise it builds the matching HuaweiReward, HuaweiBanner or HuaweiInterstitial.
 */
package app.huawei;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.huawei.hms.ads.HwAds;
import com.huawei.openalliance.ad.inter.HiAd;

import app.sdk.huawei.core.AdBase;
import app.sdk.huawei.core.AdEventListener;
import app.sdk.huawei.core.AdProviderBase;

public class HuaweiAdProvider extends AdProviderBase {
    /**
     * Must be non-null before any create call for "huawei", since it is dereferenced there; it is
     * not consulted for other ad types.
     */
    public AdSwitch adSwitch = null;
    /**
     * Guards initAdSdk so that HwAds.init runs at most once per provider instance.
     */
    public boolean sdkInitialized = false;

    public HuaweiAdProvider(Activity act, View gameView, FrameLayout layout, AdSwitch adSwitch) {
        super(act, gameView, layout);
        this.adSwitch = adSwitch;
    }

    @Override
    public void initAdSdk(String adType) {
        // adType must not be null, because equals is called on it; the same holds in every create
        // method below.
        if (adType.equals("huawei")) {
            if (!sdkInitialized) {
                // init ad sdk
                HwAds.init(activity);
                HiAd.getInstance(activity).initLog(false, 4);
                sdkInitialized = true;
            }
        } else {
            super.initAdSdk(adType);
        }
    }

    @Override
    public AdBase createRewardAd(Activity act, View gameView,
            AdEventListener listener, String adType, String adId) {
        if (adType.equals("huawei")) {
            if (!adSwitch.isAdEnabled("reward")) {
                // Returns null rather than throwing when the kind is switched off, so callers must
                // check the result.
                return null;
            }
            return new HuaweiReward(act, gameView, listener, adId);
        } else {
            return super.createRewardAd(act, gameView, listener, adType, adId);
        }
    }

    @Override
    public AdBase createBannerAd(Activity act, View gameView,
            AdEventListener listener, String adType,
            String adId, int x, int y, int w, int h) {
        if (adType.equals("huawei")) {
            if (!adSwitch.isAdEnabled("banner")) {
                return null;
            }
            return new HuaweiBanner(act, gameView, listener, adId, x, y, w, h);
        } else {
            return super.createBannerAd(act, gameView, listener, adType, adId, x, y, w, h);
        }
    }

    @Override
    public AdBase createInterstitialAd(Activity act, View gameView,
            AdEventListener listener, String adType, String adId) {
        if (adType.equals("huawei")) {
            if (!adSwitch.isAdEnabled("interstitial")) {
                return null;
            }
            return new HuaweiInterstitial(act, gameView, listener, adId);
        } else {
            return super.createInterstitialAd(act, gameView, listener, adType, adId);
        }
    }
}
