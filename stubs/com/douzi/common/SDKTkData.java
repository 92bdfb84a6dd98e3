// Stand-in for the game's analytics: no analytics service here.
package com.douzi.common;

import android.app.Activity;

public class SDKTkData {
    public static void init(Activity activity) {}
}
