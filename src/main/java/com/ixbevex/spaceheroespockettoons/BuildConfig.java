package com.ixbevex.spaceheroespockettoons;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
