// Stand-in for the HMS Ads SDK (not served here): its ads need no set-up here.
package com.huawei.hms.ads;

import android.content.Context;

public final class HwAds {
    /**
     * Does nothing here, unlike the HMS Ads SDK, whose init sets the SDK up.
     */
    public static void init(Context context) {
    }
}
