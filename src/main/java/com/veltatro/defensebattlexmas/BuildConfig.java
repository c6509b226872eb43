package com.veltatro.defensebattlexmas;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
