// Stand-in for the HMS Ads SDK's core (not served here): its log needs no set-up here.
package com.huawei.openalliance.ad.inter;

import android.content.Context;

public class HiAd {
    public static HiAd getInstance(Context context) {
        return new HiAd();
    }

    public void initLog(boolean enable, int level) {
    }
}
