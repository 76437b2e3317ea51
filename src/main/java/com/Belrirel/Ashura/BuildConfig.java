package com.Belrirel.Ashura;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
