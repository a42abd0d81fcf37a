package com.jalrerix.shohihmuslimindonesia;

public final class BuildConfig {
    public final static boolean DEBUG = Boolean.parseBoolean(null);
}
