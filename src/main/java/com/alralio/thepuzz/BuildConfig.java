package com.alralio.thepuzz;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
