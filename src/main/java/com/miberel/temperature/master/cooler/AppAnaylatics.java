/*
 * Builds three system sans-serif typefaces once, when the application starts, and keeps them in
 * static fields so every screen can share them.
 */
package com.miberel.temperature.master.cooler;

import android.app.Application;
import android.graphics.Typeface;

public class AppAnaylatics extends Application {

    /**
     * Null until onCreate below has run.
     */
    public static Typeface RobotoLight, RobotoRegular, RobotoBold;

    @Override
    public void onCreate() {
        super.onCreate();
        // Roboto is Android's own sans-serif
        RobotoLight = Typeface.create("sans-serif-light", Typeface.NORMAL);
        RobotoRegular = Typeface.create("sans-serif", Typeface.NORMAL);
        RobotoBold = Typeface.create("sans-serif", Typeface.BOLD);
    }
}
