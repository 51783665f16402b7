/*
 * Builds the web plugin for the huawei channel, registering the login, HuaweiPlugin and ad
 * provider modules and getting the analytics instance. The activity must implement AdSwitch, or
 * the cast throws ClassCastException.
 */
package app.huawei;

import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.huawei.hms.analytics.HiAnalytics;

import app.sdk.huawei.core.WebPluginBase;

public class HuaweiWebPlugin extends WebPluginBase {
    public HuaweiWebPlugin(AppCompatActivity act, WebView webView, FrameLayout layout, String debug) {
        super(act, webView, layout, debug, "huawei");
        this.register(new HuaweiLogin(act, this));
        this.register(new HuaweiPlugin(act, this));
        this.register(new HuaweiAdProvider(act, webView, layout, (AdSwitch)act));
        HiAnalytics.getInstance(act);
    }
}
