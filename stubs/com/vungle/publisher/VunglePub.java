/*
 * Stand-in for Vungle's SDK. No network is reached: init caches an ad that becomes playable later,
 * on the main looper, unless the app id is listed, separated by commas, in the system property
 * ads.nofill. playAd starts Vungle's full-screen screen, named by ACTION_PLAY, and uses the ad up.
 */
package com.vungle.publisher;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VunglePub {

    public static final String ACTION_PLAY = "com.vungle.publisher.PLAY_AD";

    public static final String EXTRA_APP_ID = "com.vungle.publisher.APP_ID";

    public static final String EXTRA_ORIENTATION = "com.vungle.publisher.ORIENTATION";

    private static final VunglePub INSTANCE = new VunglePub();

    private final AdConfig mGlobalAdConfig = new AdConfig();

    private final List<EventListener> mEventListeners = new ArrayList<EventListener>();

    private Context mContext;

    private String mAppId;

    private boolean mAdPlayable;

    public static VunglePub getInstance() {
        return INSTANCE;
    }

    public void init(final Context pContext, final String pAppId) {
        mContext = pContext;
        mAppId = pAppId;
        final boolean available =
                !Arrays.asList(System.getProperty("ads.nofill", "").split(",")).contains(pAppId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {

            @Override
            public void run() {
                if (available) {
                    mAdPlayable = true;
                    for (final EventListener listener : listeners()) {
                        listener.onAdPlayableChanged(true);
                    }
                } else {
                    unavailable("no ad for " + pAppId);
                }
            }
        });
    }

    public void setEventListeners(final EventListener... pEventListeners) {
        mEventListeners.clear();
        mEventListeners.addAll(Arrays.asList(pEventListeners));
    }

    public void removeEventListeners() {
        mEventListeners.clear();
    }

    public boolean isAdPlayable() {
        return mAdPlayable;
    }

    public AdConfig getGlobalAdConfig() {
        return mGlobalAdConfig;
    }

    public void playAd(final AdConfig pAdConfig) {
        if (mAdPlayable) {
            mAdPlayable = false;
            mContext.startActivity(new Intent(ACTION_PLAY).putExtra(EXTRA_APP_ID, mAppId)
                    .putExtra(EXTRA_ORIENTATION, String.valueOf(pAdConfig.getOrientation())));
            // All three callbacks run here at once, on the caller's thread, right after the
            // activity starts, and onVideoView is never called; Vungle calls onAdStart and onAdEnd
            // as the ad is shown and later closed.
            for (final EventListener listener : listeners()) {
                listener.onAdStart();
                listener.onAdEnd(true);
                listener.onAdPlayableChanged(false);
            }
        } else {
            unavailable("no ad is playable");
        }
    }

    /**
     * A copy, so that a callback may change the listeners.
     */
    private List<EventListener> listeners() {
        return new ArrayList<EventListener>(mEventListeners);
    }

    private void unavailable(final String pReason) {
        for (final EventListener listener : listeners()) {
            listener.onAdUnavailable(pReason);
        }
    }
}
