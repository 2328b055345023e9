package com.FENVETRO.SwordGoddess;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
