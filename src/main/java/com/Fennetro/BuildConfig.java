package com.Fennetro;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
