/*
 * Stand-in for AdMob mediation's banner custom-event listener; the project's adapters do not call it.
 */
package com.google.ads.mediation.customevent;

/**
 * Declares no callbacks, unlike the real listener.
 */
public interface CustomEventBannerListener {
}
