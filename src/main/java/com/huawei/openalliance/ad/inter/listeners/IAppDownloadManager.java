/*
 * Contract for querying and driving the app download tied to a content record, with each call
 * keyed by an application context and that record.
 */
package com.huawei.openalliance.ad.inter.listeners;

import android.content.Context;

import com.huawei.openalliance.ad.download.app.AppDownloadTask;
import com.huawei.openalliance.ad.inter.data.ContentRecord;

public interface IAppDownloadManager {
    int getStatus(Context applicationContext, ContentRecord content);

    int getProgress(Context applicationContext, ContentRecord content);

    void startDownload(Context applicationContext, ContentRecord content);

    void pauseDownload(Context applicationContext, ContentRecord content);

    int getInstallStatus(Context applicationContext, ContentRecord content);

    /**
     * Yields the same task type that AppDownloadListener.onStatusChanged receives.
     */
    AppDownloadTask getTask(Context applicationContext, ContentRecord content);
}
