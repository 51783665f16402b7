/*
 * Drives the ad bridge the way the page would, through the object registered under "huawei", and
 * reads back the scripts the page receives through PageShadow. The tests cover reward, banner and
 * interstitial ads, refusals by ad type or kind, and a load error. Each events() call also runs
 * the UI work that has been posted, so view changes can be checked just after it.
 */
package app;

import static app.PageShadow.event;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import app.huawei.HuaweiAdProvider;
import app.sdk.huawei.core.WebPluginBase;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PageShadow.class)
public class AdsTest {
    private MainActivity activity;
    private WebPluginBase page;
    private PageShadow webView;

    @Before
    public void start() {
        activity = Robolectric.setupActivity(MainActivity.class);
        // This takes the object the page itself would call, not just the activity's field.
        page = (WebPluginBase) shadowOf(activity.webPlugin.webView).getJavascriptInterface("huawei");
        webView = Shadow.extract(activity.webPlugin.webView);
    }

    private static String slot(String name, String slotId) {
        return event(name, "{\"slotId\":\"" + slotId + "\"}");
    }

    /**
     * Every closed event here is expected to carry a reward.
     */
    private static String closed(String slotId) {
        return event("closed", "{\"slotId\":\"" + slotId + "\",\"rewarded\":true}");
    }

    @Test
    public void rewardLoadsThenShowsAndRewards() {
        String id = page.createAd("reward", "huawei", "r1", 0, 0, 0, 0);
        // createAd set up the SDK through initAdSdk before making the ad.
        assertTrue(((HuaweiAdProvider) page.adProvider).sdkInitialized);
        page.loadAd(id);
        // A reward ad is not loaded at creation; only loadAd brings "loaded".
        assertEquals(List.of(slot("loaded", id)), webView.events());
        page.showAd(id);
        assertEquals(List.of(slot("opened", id), closed(id)), webView.events());
    }

    @Test
    public void rewardShownBeforeLoadReportsMinusOne() {
        String id = page.createAd("reward", "huawei", "r1", 0, 0, 0, 0);
        page.showAd(id);
        // Showing an ad that has not loaded is reported to the page as error -1 with this message.
        assertEquals(List.of(event("error", "{\"slotId\":\"" + id
                + "\",\"code\":-1,\"msg\":\"show fail - ads is not loaded\"}")), webView.events());
    }

    @Test
    public void bannerIsSizedLoadedShownHiddenAndDestroyed() throws InterruptedException {
        String id = page.createAd("banner", "huawei", "b1", 0, 0, 0, 0);
        List<String> events = new ArrayList<>(webView.events());
        // Index 1 is the banner, because the WebView was added at index 0 in onCreate and
        // attachBanner came later.
        View banner = activity.webPlugin.layout.getChildAt(1);
        assertEquals(View.INVISIBLE, banner.getVisibility());
        // The banner loads on another thread, so this polls up to 200 times at 10 ms, about 2
        // seconds, until the two events arrive.
        for (int i = 0; i < 200 && events.size() < 2; i++) {
            Thread.sleep(10);
            events.addAll(webView.events());
        }
        // Sizing comes before loading; the banner is reported as 360 by 57.
        assertEquals(List.of(event("sized", "{\"slotId\":\"" + id + "\",\"w\":360,\"h\":57}"),
                slot("loaded", id)), events);

        page.showAd(id);
        // Show and hide are posted to the UI thread; this call runs them before the visibility
        // check.
        webView.events();
        assertEquals(View.VISIBLE, banner.getVisibility());
        page.hideAd(id);
        webView.events();
        assertEquals(View.INVISIBLE, banner.getVisibility());
        page.destroyAd(id);
        webView.events();
        // destroyAd detached the banner from the layout.
        assertNull(banner.getParent());
    }

    @Test
    public void interstitialLoadsWhenBuiltAndShowsOnlyWhenLoaded() {
        String id = page.createAd("interstitial", "huawei", "i1", 0, 0, 0, 0);
        // An interstitial loads as soon as it is built, so "loaded" arrives without loadAd.
        assertEquals(List.of(slot("loaded", id)), webView.events());
        page.showAd(id);
        assertEquals(List.of(slot("opened", id), closed(id)), webView.events());
        // After one showing the ad is no longer loaded, and a second showAd emits nothing.
        page.showAd(id);
        assertEquals(List.of(), webView.events());
    }

    @Test
    public void noAdIsMadeForAnotherAdTypeOrARefusedKind() {
        // The "other" ad type is not handled, so no ad is made and the SDK stays uninitialised.
        assertEquals("", page.createAd("reward", "other", "r1", 0, 0, 0, 0));
        assertFalse(((HuaweiAdProvider) page.adProvider).sdkInitialized);
        ((HuaweiAdProvider) page.adProvider).adSwitch = kind -> !kind.equals("banner");
        assertEquals("", page.createAd("banner", "huawei", "b1", 0, 0, 0, 0));
        // The layout still holds only the WebView.
        assertEquals(1, activity.webPlugin.layout.getChildCount());
        assertEquals(List.of(), webView.events());
    }

    @Test
    public void loadWithAnEmptyAdIdFails() {
        // An empty ad id makes the interstitial's load at creation fail with code 1.
        String id = page.createAd("interstitial", "huawei", "", 0, 0, 0, 0);
        assertEquals(List.of(event("error", "{\"slotId\":\"" + id + "\",\"code\":1,\"msg\":\"load fail!\"}")),
                webView.events());
    }
}
