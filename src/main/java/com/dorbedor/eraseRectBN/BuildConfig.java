package com.dorbedor.eraseRectBN;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
