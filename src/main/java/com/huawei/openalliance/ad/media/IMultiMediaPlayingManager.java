/*
 * Contract for controlling media playback per content ID; start, pause, resume and stop each carry
 * a PlayingCallback, while registerCallback takes one on its own.
 */
package com.huawei.openalliance.ad.media;

import media.base.player.playing.callback.PlayingCallback;

public interface IMultiMediaPlayingManager {
    void registerCallback(PlayingCallback callback);

    void startPlaying(String contentId, PlayingCallback callback);

    void pausePlaying(String contentId, PlayingCallback callback);

    void resumePlaying(String contentId, PlayingCallback callback);

    void stopPlaying(String contentId, PlayingCallback callback);
}
