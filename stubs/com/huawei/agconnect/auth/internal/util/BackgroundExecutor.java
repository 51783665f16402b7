// Stand-in for the AGConnect auth SDK (not served here): runs work on a background thread.
package com.huawei.agconnect.auth.internal.util;

public final class BackgroundExecutor {
    public static void execute(Runnable runnable) {
        final Thread thread = new Thread(runnable, "agc-background");
        thread.setDaemon(true);
        thread.start();
    }
}
