package com.dev.confortvoyage;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
