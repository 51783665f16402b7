/*
 * Holds what one ad needs: its activity, its view, the listener for its events and a slot id
 * unique within the process. The load, show and banner methods are hooks for subclasses and do
 * nothing here, so a plain AdBase is harmless to call.
 */
package app.sdk.huawei.core;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * One ad of a kind ("reward", "banner" or "interstitial") and an ad type (its network). slotId
 * names it to the page. The base does nothing; subclasses override what their kind supports.
 */
public class AdBase {
    /**
     * The counter is shared by every AdBase in the process, starting at 1. Because it is atomic,
     * ads made on different threads never get the same number.
     */
    private static final AtomicInteger nextSlot = new AtomicInteger(1);

    public Activity activity;
    /** The game view, whose post runs view work on the UI thread. */
    public View view;
    public AdEventListener listener;
    public String slotId;
    public Object ad = null;

    public AdBase(Activity act, View gameView, AdEventListener listener,
            String kind, String adType, String adId) {
        this.activity = act;
        this.view = gameView;
        this.listener = listener;
        // For example, if the first AdBase made in the process is a WebPluginBase's noAd for
        // channel "huawei", it gets "huawei-none-1". A reward ad of type "huawei" made next then
        // gets "huawei-reward-2".
        this.slotId = adType + "-" + kind + "-" + nextSlot.getAndIncrement();
    }

    public AdBase(Activity act, View gameView, AdEventListener listener,
            String kind, String adType, String adId, int x, int y, int w, int h) {
        this(act, gameView, listener, kind, adType, adId);
    }

    public void setAd(Object ad) {
        this.ad = ad;
    }

    public void load() {
    }

    public void show() {
    }

    public void attachBanner(FrameLayout layout) {
    }

    public void detachBanner(FrameLayout layout) {
    }

    public void hideBanner() {
    }

    public void destroyBanner() {
    }
}
