package es.eldatia.smartertravel2;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
