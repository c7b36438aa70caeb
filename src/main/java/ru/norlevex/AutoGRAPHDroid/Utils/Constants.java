/*
 * Compile-time boolean switches; changing one needs recompiling the code that reads it.
 */
package ru.norlevex.AutoGRAPHDroid.Utils;

public class Constants {
    public static final boolean DEBUG = false;
    public static final boolean DEMO_MODE = false;
    public static final boolean IN_APP_OFF = true;
}
