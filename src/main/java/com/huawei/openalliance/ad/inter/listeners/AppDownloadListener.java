/*
 * Callback contract that reports an app download's status changes, its progress as an int, and an
 * installation by package name.
 */
package com.huawei.openalliance.ad.inter.listeners;

import com.huawei.openalliance.ad.download.app.AppDownloadTask;
import com.huawei.openalliance.ad.inter.data.AppInfo;

public interface AppDownloadListener {
    void onStatusChanged(AppDownloadTask downloadTask, AppInfo appInfo);

    void onProgressChanged(AppInfo appInfo, int downloadProgress);

    void onInstalled(String packageName);
}
