// Stand-in for the AGConnect common SDK (not served here): logs through android.util.Log.
package com.huawei.agconnect.common.api;

import android.util.Log;

public final class Logger {
    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
