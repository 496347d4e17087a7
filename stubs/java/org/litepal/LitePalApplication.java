package org.litepal;

import android.app.Application;

/**
 * Stand-in for LitePal's LitePalApplication (not served by any registry): the app only extends it,
 * so it is a plain Application.
 */
public class LitePalApplication extends Application {
}
