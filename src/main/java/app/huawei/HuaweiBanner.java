/*
 * Wraps an HMS BannerView as an AdBase and forwards its events to the AdEventListener under this
 * slot's id. The constructor sets up the view and queues a hide and then a load, so a loaded
 * banner stays invisible until show runs. Each view operation is posted with view.post, so it runs
 * on the UI thread in the order the calls were made, and each returns early if no ad is set.
 * attachBanner and detachBanner only add or remove the view in the given layout; destroyBanner
 * calls destroy without removing it.
 */
package app.huawei;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.banner.BannerView;

import app.sdk.huawei.core.AdBase;
import app.sdk.huawei.core.AdEventListener;

import java.util.Timer;
import java.util.TimerTask;

public class HuaweiBanner extends AdBase {
    public HuaweiBanner(Activity act, View gameView, AdEventListener eventListener,
            String adId, int x, int y, int w, int h) {
        // x, y, w and h go only to AdBase; the BannerView below is given the fixed size
        // BANNER_SIZE_360_57.
        super(act, gameView, eventListener, "banner", "huawei", adId, x, y, w, h);

        final BannerView bannerView = new BannerView(activity);
        bannerView.setAdId(adId);
        bannerView.setBannerAdSize(BannerAdSize.BANNER_SIZE_360_57);
        bannerView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The size is read 100 ms after loading, on the Timer's own thread, and onSized
                // always comes before onLoaded. Each load creates a new Timer, cancelled once it ran.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        BannerView ele = (BannerView)ad;
                        listener.onSized(slotId, ele.getWidth(), ele.getHeight());
                        listener.onLoaded(slotId);
                    }
                }, 100);
            }

            @Override
            public void onAdFailed(int errorCode) {
                // No retry happens here; the SDK error code is passed through with a fixed
                // message.
                listener.onError(slotId, errorCode, "load failed!");
            }

            @Override
            public void onAdOpened() {
                listener.onOpened(slotId);
            }

            @Override
            public void onAdClicked() {
                listener.onClicked(slotId);
            }

            @Override
            public void onAdLeave() {
                listener.onLeave(slotId);
            }

            @Override
            public void onAdClosed() {
                // The second argument is always true for a banner close.
                listener.onClosed(slotId, true);
            }
        });
        this.setAd(bannerView);
        // Posted before load, so the view is already invisible when the ad arrives and the timer
        // reports it loaded.
        this.hideBanner();
        this.load();
    }

    @Override
    public void attachBanner(final FrameLayout layout) {
        if (this.ad == null) {
            return;
        }
        this.view.post(new Runnable() {
            @Override
            public void run() {
                BannerView bannerView = (BannerView)ad;
                // Adding a view that already has a parent throws IllegalStateException, so
                // detachBanner must run before the banner is attached to another layout.
                layout.addView(bannerView);
            }
        });
    }

    @Override
    public void detachBanner(final FrameLayout layout) {
        if (this.ad == null) {
            return;
        }
        this.view.post(new Runnable() {
            @Override
            public void run() {
                BannerView bannerView = (BannerView)ad;
                layout.removeView(bannerView);
            }
        });
    }

    @Override
    public void hideBanner() {
        if (this.ad == null) {
            return;
        }
        this.view.post(new Runnable() {
            @Override
            public void run() {
                BannerView bannerView = (BannerView)ad;
                bannerView.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    public void load() {
        if (this.ad == null) {
            return;
        }
        this.view.post(new Runnable() {
            @Override
            public void run() {
                BannerView bannerView = (BannerView)ad;
                // A fresh AdParam with default settings is built for each load request.
                AdParam adParam = new AdParam.Builder().build();
                bannerView.loadAd(adParam);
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
                BannerView bannerView = (BannerView)ad;
                bannerView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void destroyBanner() {
        if (this.ad == null) {
            return;
        }
        this.view.post(new Runnable() {
            @Override
            public void run() {
                BannerView bannerView = (BannerView)ad;
                bannerView.destroy();
            }
        });
    }
}
