/*
 * Stand-in for AdMob mediation's request details, handed to custom events; the project's adapters
 * do not read it.
 */
package com.google.ads.mediation;

/**
 * Empty here; the real class carries request details.
 */
public final class MediationAdRequest {
}
