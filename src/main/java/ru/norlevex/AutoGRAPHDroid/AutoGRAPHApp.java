/*
 * The application class. It keeps the application context in a static field when the app starts,
 * so services and tasks that hold no activity (settings, login, products) can reach resources and
 * preferences through getAppContext().
 */
package ru.norlevex.AutoGRAPHDroid;

import android.app.Application;
import android.content.Context;

public class AutoGRAPHApp extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    /**
     * Application context; null until the application has been created.
     */
    public static Context getAppContext() {
        return context;
    }
}
