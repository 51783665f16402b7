// Stand-in for the HMS account SDK (not served here): what a sign-in asks for.
package com.huawei.hms.support.hwid.request;

public class HuaweiIdAuthParams {
    public static final HuaweiIdAuthParams DEFAULT_AUTH_REQUEST_PARAM = new HuaweiIdAuthParams(false);

    /** True when the account's ID token is asked for. */
    public final boolean idToken;

    public HuaweiIdAuthParams(boolean idToken) {
        this.idToken = idToken;
    }
}
