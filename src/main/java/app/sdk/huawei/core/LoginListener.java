/*
 * Receives sign-in outcomes: a full login with its account data, or a yes/no silent check.
 */
package app.sdk.huawei.core;

import org.json.JSONObject;

public interface LoginListener {
    public void onLoginResult(boolean succ, JSONObject arg);

    public void onSilentSignInResult(boolean succ);
}
