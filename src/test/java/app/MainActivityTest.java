/*
 * Checks the wiring onCreate sets up. The page's "huawei" interface is the activity's plugin
 * itself. That plugin has a HuaweiLogin, a HuaweiAdProvider and a HuaweiPlugin registered.
 */
package app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import app.huawei.HuaweiAdProvider;
import app.huawei.HuaweiLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startJoinsThePageToTheHuaweiPlugin() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        WebView webView = activity.webPlugin.webView;
        // assertSame proves it is the same object, not an equal copy.
        assertSame(activity.webPlugin, shadowOf(webView).getJavascriptInterface("huawei"));
        assertSame(HuaweiLogin.class, activity.webPlugin.login.getClass());
        assertSame(HuaweiAdProvider.class, activity.webPlugin.adProvider.getClass());
        assertNotNull(activity.webPlugin.plugin);
    }
}
