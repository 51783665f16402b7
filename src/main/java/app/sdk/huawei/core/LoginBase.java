/*
 * Base of one channel's sign-in. The web plugin forwards the page's two sign-in requests and every
 * activity result here, and outcomes go back through the LoginListener.
 */
package app.sdk.huawei.core;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Sign-in of one login channel. Results go to the listener.
 */
public abstract class LoginBase {
    public AppCompatActivity activity;
    public LoginListener listener;

    public LoginBase(String channel, AppCompatActivity act, LoginListener listener) {
        this.activity = act;
        this.listener = listener;
    }

    /**
     * Signs in silently, else through the channel's sign-in page.
     */
    public abstract void silentSignInWithDialog();

    /**
     * Tells the listener whether an account is signed in.
     */
    public abstract void silentSignIn2();

    /**
     * This receives every result the activity gets, so it must ignore request codes it did not
     * start.
     */
    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);
}
