/*
 * Exposes this object to the page under the channel name. The page calls it to sign in and to
 * create, load, show, hide and destroy ads. Answers come back through the LoginListener and
 * AdEventListener callbacks, which send turns into one script call posted to the UI thread. The
 * sign-in and ad work is done by the LoginBase and AdProviderBase given to register, which must
 * happen before the page calls in. Ads stay in the slot-id map from createAd until destroyAd; any
 * other id reaches noAd, which does nothing.
 */
package app.sdk.huawei.core;

import android.content.Intent;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.huawei.HuaweiPlugin;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The page's bridge to one channel: added to the WebView as the JavaScript interface named by the
 * channel, its JavascriptInterface methods sign in and run the ads. Every event goes back to the
 * page as one call of onPluginEvent(event, values), posted to the UI thread.
 */
public class WebPluginBase implements LoginListener, AdEventListener {
    /**
     * The page must define this function globally, since every event is a call to it.
     */
    public static final String EVENT_FUNCTION = "onPluginEvent";

    public AppCompatActivity activity;
    public WebView webView;
    public FrameLayout layout;
    /** "true" also logs every event sent to the page. */
    public String debug;
    public String channel;
    public LoginBase login;
    public AdProviderBase adProvider;
    public HuaweiPlugin plugin;
    /** The ads made for the page, by slot id. */
    public final Map<String, AdBase> ads = Collections.synchronizedMap(new HashMap<String, AdBase>());
    /** Stands for an unknown slot id: it does nothing. */
    private final AdBase noAd;

    public WebPluginBase(AppCompatActivity act, WebView webView, FrameLayout layout, String debug, String channel) {
        this.activity = act;
        this.webView = webView;
        this.layout = layout;
        this.debug = debug;
        this.channel = channel;
        // This takes a number from the shared slot counter, so the ids of real ads start after it.
        this.noAd = new AdBase(act, webView, this, "none", channel, null);
        webView.getSettings().setJavaScriptEnabled(true);
        // With channel "huawei" the page reaches this object as huawei, for example
        // huawei.createAd(...).
        webView.addJavascriptInterface(this, channel);
    }

    public void register(LoginBase login) {
        this.login = login;
    }

    public void register(AdProviderBase adProvider) {
        this.adProvider = adProvider;
    }

    public void register(HuaweiPlugin plugin) {
        this.plugin = plugin;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results arriving before a login is registered are dropped.
        if (login != null) {
            login.onActivityResult(requestCode, resultCode, data);
        }
    }

    @JavascriptInterface
    public void silentSignInWithDialog() {
        // Precondition: register(LoginBase) has been called; the same holds for silentSignIn2.
        login.silentSignInWithDialog();
    }

    @JavascriptInterface
    public void silentSignIn2() {
        login.silentSignIn2();
    }

    /**
     * Creates an ad of a kind ("reward", "banner" or "interstitial") and an ad type, after
     * initialising that type's SDK. A banner is attached to the layout. Returns its slot id, or
     * "" when no ad was made.
     */
    @JavascriptInterface
    public String createAd(String kind, String adType, String adId, int x, int y, int w, int h) {
        // The provider itself decides whether adType concerns it; for an ad type it does not
        // handle, no SDK is set up.
        adProvider.initAdSdk(adType);
        AdBase ad = null;
        if ("reward".equals(kind)) {
            ad = adProvider.createRewardAd(activity, webView, this, adType, adId);
        } else if ("banner".equals(kind)) {
            ad = adProvider.createBannerAd(activity, webView, this, adType, adId, x, y, w, h);
        } else if ("interstitial".equals(kind)) {
            ad = adProvider.createInterstitialAd(activity, webView, this, adType, adId);
        }
        // An unknown kind or a provider refusal both end here, so the page must treat "" as "no
        // ad".
        if (ad == null) {
            return "";
        }
        // This runs for every kind; non-banner ads inherit the empty attachBanner. Attaching comes
        // before put, so a banner is in the layout by the time its slot id is handed out.
        ad.attachBanner(layout);
        // Slot ids come from an increasing counter, so an existing entry is never replaced.
        ads.put(ad.slotId, ad);
        return ad.slotId;
    }

    private AdBase ad(String slotId) {
        final AdBase ad = ads.get(slotId);
        return ad == null ? noAd : ad;
    }

    @JavascriptInterface
    public void loadAd(String slotId) {
        ad(slotId).load();
    }

    @JavascriptInterface
    public void showAd(String slotId) {
        ad(slotId).show();
    }

    @JavascriptInterface
    public void hideAd(String slotId) {
        ad(slotId).hideBanner();
    }

    @JavascriptInterface
    public void destroyAd(String slotId) {
        // The ad is looked up before removal so that an unknown id still yields noAd.
        final AdBase ad = ad(slotId);
        // Removal comes first, so calls made after destroy reach noAd rather than the torn-down
        // ad.
        ads.remove(slotId);
        ad.destroyBanner();
        ad.detachBanner(layout);
    }

    /**
     * Calls onPluginEvent(event, {key: value, ...}) on the page, on the UI thread.
     */
    public void send(String event, Object... keysAndValues) {
        // keysAndValues must alternate a String key and its value, and so have even length. If a
        // put throws, the stack trace is printed and the event still goes out with the pairs put
        // before the failure.
        final JSONObject values = new JSONObject();
        try {
            for (int i = 0; i < keysAndValues.length; i += 2) {
                values.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // For example, onClosed("huawei-reward-2", true) gives
        // onPluginEvent("closed",{"slotId":"huawei-reward-2","rewarded":true}). quote escapes the
        // event name as a JavaScript string.
        final String script = EVENT_FUNCTION + "(" + JSONObject.quote(event) + "," + values + ")";
        // A null or any other value keeps the script out of the log.
        if ("true".equals(debug)) {
            Log.d(channel, script);
        }
        // evaluateJavascript must run on the UI thread, but send is reached from bridge and SDK
        // threads, so the call is posted to the view.
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(script, null);
            }
        });
    }

    @Override
    public void onLoginResult(boolean succ, JSONObject arg) {
        // The page receives {"succ":…,"data":arg}.
        send("login", "succ", succ, "data", arg);
    }

    @Override
    public void onSilentSignInResult(boolean succ) {
        send("silentSignIn", "succ", succ);
    }

    @Override
    public void onSized(String slotId, int w, int h) {
        send("sized", "slotId", slotId, "w", w, "h", h);
    }

    @Override
    public void onLoaded(String slotId) {
        send("loaded", "slotId", slotId);
    }

    @Override
    public void onError(String slotId, int code, String msg) {
        send("error", "slotId", slotId, "code", code, "msg", msg);
    }

    @Override
    public void onOpened(String slotId) {
        send("opened", "slotId", slotId);
    }

    @Override
    public void onClicked(String slotId) {
        send("clicked", "slotId", slotId);
    }

    @Override
    public void onLeave(String slotId) {
        send("leave", "slotId", slotId);
    }

    @Override
    public void onClosed(String slotId, boolean rewarded) {
        send("closed", "slotId", slotId, "rewarded", rewarded);
    }
}
