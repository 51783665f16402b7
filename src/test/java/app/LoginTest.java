/*
 * Drives sign-in through the bridge object registered under "huawei". The sign-in page is answered
 * with a chosen result Intent, and the page events it causes are read back through PageShadow. The
 * tests cover a first sign-in through that page, a later silent one, a cancelled one, an unrelated
 * activity result, and the yes/no silent check. The signed-in account is cleared before each test,
 * so every test starts signed out.
 */
package app;

import static app.PageShadow.event;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.sdk.huawei.core.WebPluginBase;

import com.huawei.hms.support.hwid.HuaweiIdAuthManager;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PageShadow.class)
public class LoginTest {
    /**
     * These are the account extras carried by the sign-in page's result.
     */
    private static final Intent ACCOUNT = new Intent().putExtra("unionId", "u1").putExtra("openId", "o1")
            .putExtra("idToken", "t1").putExtra("avatarUri", "h1").putExtra("displayName", "n1");
    /**
     * The expected login event renames the keys and prefixes openId with "huawei:". For example,
     * unionId u1 becomes unionid, avatarUri becomes head and displayName becomes nick.
     */
    private static final String SIGNED_IN = event("login", "{\"succ\":true,\"data\":{\"msg\":\"succ\","
            + "\"unionid\":\"u1\",\"openid\":\"huawei:o1\",\"idtoken\":\"t1\",\"head\":\"h1\",\"nick\":\"n1\"}}");

    private MainActivity activity;
    private WebPluginBase page;
    private PageShadow webView;

    @Before
    public void start() {
        // This field is static, so without the reset a sign-in from one test would carry into the
        // next.
        HuaweiIdAuthManager.signedInAccount = null;
        activity = Robolectric.setupActivity(MainActivity.class);
        page = (WebPluginBase) shadowOf(activity.webPlugin.webView).getJavascriptInterface("huawei");
        webView = Shadow.extract(activity.webPlugin.webView);
    }

    /** The page asks to sign in; with no account signed in, the sign-in page answers with result. */
    private void signInThroughSignInPage(Intent result) {
        page.silentSignInWithDialog();
        ShadowActivity.IntentForResult signInPage = shadowOf(activity).getNextStartedActivityForResult();
        // The sign-in page is started with request code 8000.
        assertEquals(8000, signInPage.requestCode);
        // This delivers the result to MainActivity.onActivityResult, which passes it through the
        // plugin to the login.
        shadowOf(activity).receiveResult(signInPage.intent, Activity.RESULT_OK, result);
    }

    @Test
    public void signInThroughTheSignInPageThenSilently() {
        signInThroughSignInPage(ACCOUNT);
        assertEquals(List.of(SIGNED_IN), webView.events());

        page.silentSignInWithDialog();
        // Once signed in, the request completes without starting the sign-in page and sends the
        // same event.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(List.of(SIGNED_IN), webView.events());
    }

    @Test
    public void cancelledSignInFails() {
        signInThroughSignInPage(new Intent());
        // A result carrying no account ends as a failed login with msg "fail".
        assertEquals(List.of(event("login", "{\"succ\":false,\"data\":{\"msg\":\"fail\"}}")), webView.events());
    }

    @Test
    public void resultOfAnotherRequestIsIgnored() {
        // Request code 1 is not the sign-in's 8000, so it produces no event.
        activity.onActivityResult(1, Activity.RESULT_OK, ACCOUNT);
        assertEquals(List.of(), webView.events());
    }

    @Test
    public void silentCheckTellsWhetherAnAccountIsSignedIn() {
        page.silentSignIn2();
        assertEquals(List.of(event("silentSignIn", "{\"succ\":false}")), webView.events());

        signInThroughSignInPage(ACCOUNT);
        // This drains the login event so the next check sees only the silent result.
        webView.events();
        page.silentSignIn2();
        assertEquals(List.of(event("silentSignIn", "{\"succ\":true}")), webView.events());
    }
}
