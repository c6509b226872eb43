/*
 * Stand-in for the older AdMob SDK's AdSize, which AdMob's mediation hands to a custom-event
 * banner; the project's adapters do not read it.
 */
package com.google.ads;

/**
 * Empty here, unlike the real class, which carries banner sizes.
 */
public final class AdSize {
}
