/*
 * Stand-in for AdMob mediation's interstitial custom-event listener; the project's adapters do not
 * call it.
 */
package com.google.ads.mediation.customevent;

/**
 * Declares no callbacks, unlike the real listener.
 */
public interface CustomEventInterstitialListener {
}
