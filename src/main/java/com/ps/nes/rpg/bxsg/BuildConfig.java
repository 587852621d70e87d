package com.ps.nes.rpg.bxsg;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
