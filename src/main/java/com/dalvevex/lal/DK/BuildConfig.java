package com.dalvevex.lal.DK;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
