/*
 * Builds the screen as a FrameLayout holding a single WebView and joins that page to
 * HuaweiWebPlugin. It then loads the launching Intent's data as the page, passes activity results
 * on to the plugin, and reports every ad type as enabled.
 */
package app;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.huawei.AdSwitch;
import app.huawei.HuaweiWebPlugin;

/**
 * The start: a WebView filling a FrameLayout, joined to the Huawei services by HuaweiWebPlugin.
 * The page to load is the launching Intent's data; its "debug" extra is handed to the plugin.
 */
public class MainActivity extends AppCompatActivity implements AdSwitch {
    public HuaweiWebPlugin webPlugin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout layout = new FrameLayout(this);
        WebView webView = new WebView(this);
        layout.addView(webView);
        setContentView(layout);
        // The plugin is made before loadUrl because a JavaScript interface added to a WebView is
        // seen by pages loaded after it. A missing "debug" extra gives null, which leaves event
        // logging off.
        webPlugin = new HuaweiWebPlugin(this, webView, layout, getIntent().getStringExtra("debug"));
        // With no data in the Intent, nothing is loaded and the WebView stays blank.
        if (getIntent().getData() != null) {
            webView.loadUrl(getIntent().getDataString());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This passes results on to the login, so the sign-in page's answer reaches it and becomes
        // a "login" event.
        webPlugin.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean isAdEnabled(String adType) {
        return true;
    }
}
