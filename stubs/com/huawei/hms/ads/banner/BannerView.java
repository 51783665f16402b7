// Stand-in for the HMS Ads SDK (not served here): a banner view. A load with an ad id succeeds
// and the view takes its ad size from then on; one with an empty id fails.
package com.huawei.hms.ads.banner;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;

public class BannerView extends View {
    private String adId;
    private BannerAdSize adSize;
    private AdListener listener;
    private boolean loaded;

    public BannerView(Context context) {
        super(context);
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setBannerAdSize(BannerAdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Without a listener this stub loads nothing and leaves loaded false, unlike the HMS Ads SDK,
     * where the listener is optional and the ad still loads.
     */
    public void loadAd(AdParam adParam) {
        if (listener == null) {
            return;
        }
        if (TextUtils.isEmpty(adId)) {
            listener.onAdFailed(AdParam.ERROR_INVALID_REQUEST);
            return;
        }
        loaded = true;
        requestLayout();
        listener.onAdLoaded();
    }

    public void destroy() {
        loaded = false;
        listener = null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!loaded || adSize == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        final float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(Math.round(adSize.getWidth() * density), Math.round(adSize.getHeight() * density));
    }
}
