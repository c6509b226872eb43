/*
 * Stand-in for the Google Mobile Ads SDK's AdRequest. No network is reached: every ad unit has an
 * ad except those listed, separated by commas, in the system property ads.nofill.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;

public final class AdRequest {

    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    /**
     * Answers a load later on the main looper, never inside the call: pOnFill, if given, runs
     * before the listener hears onAdLoaded.
     */
    static void answer(final String pAdUnitId, final AdListener pListener, final Runnable pOnFill) {
        final boolean filled =
                !Arrays.asList(System.getProperty("ads.nofill", "").split(",")).contains(pAdUnitId);
        // Answered by a posted task, where the real SDK makes a network request.
        new Handler(Looper.getMainLooper()).post(new Runnable() {

            @Override
            public void run() {
                if (filled) {
                    if (pOnFill != null) {
                        pOnFill.run();
                    }
                    if (pListener != null) {
                        pListener.onAdLoaded();
                    }
                } else if (pListener != null) {
                    pListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
