/*
 * Lets tests read what the page was told. The WebView's shadow records each script instead of
 * running it, and events() hands back those recorded since the last call.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/**
 * The page as the tests see it: the WebView's shadow keeps every script evaluated on it.
 */
@Implements(WebView.class)
public class PageShadow extends ShadowWebView {
    private final List<String> scripts = new ArrayList<>();

    @Implementation
    @Override
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        // The script is only recorded; it is never run and the callback is never invoked.
        scripts.add(script);
    }

    /** Runs what is due on the UI thread, then returns the events received since the last call. */
    public List<String> events() {
        // Idling the main looper runs the Runnables send posted, which is what calls
        // evaluateJavascript.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> received = new ArrayList<>(scripts);
        // Clearing makes each call return only scripts received after the previous call.
        scripts.clear();
        return received;
    }

    public static String event(String name, String values) {
        // This builds the exact format send produces, with no spaces, so the test's string
        // comparisons hold.
        return "onPluginEvent(\"" + name + "\"," + values + ")";
    }
}
