/*
 * Stand-in for Vungle's SDK: the callbacks VunglePub makes.
 */
package com.vungle.publisher;

public interface EventListener {

    void onAdEnd(boolean pWasSuccessfulView);

    void onAdPlayableChanged(boolean pIsAdPlayable);

    void onAdStart();

    void onAdUnavailable(String pReason);

    void onVideoView(boolean pIsCompletedView, int pWatchedMillis, int pVideoDurationMillis);
}
