/*
 * Stand-in for Vungle's SDK: how an ad plays.
 */
package com.vungle.publisher;

public class AdConfig {

    private Orientation mOrientation;

    public void setOrientation(final Orientation pOrientation) {
        mOrientation = pOrientation;
    }

    public Orientation getOrientation() {
        return mOrientation;
    }
}
