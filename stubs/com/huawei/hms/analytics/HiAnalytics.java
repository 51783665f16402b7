// Stand-in for HMS Analytics (not served here): one analytics instance per process.
package com.huawei.hms.analytics;

import android.content.Context;

public final class HiAnalytics {
    private static HiAnalytics instance;

    /**
     * Returns this class itself and ignores the context, unlike HMS Analytics, whose getInstance
     * returns a HiAnalyticsInstance.
     */
    public static synchronized HiAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new HiAnalytics();
        }
        return instance;
    }
}
