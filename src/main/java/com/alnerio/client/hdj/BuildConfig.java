package com.alnerio.client.hdj;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
