// Stand-in for the CL plugin wrapper: no plugin is loaded here, so it handles no result and does nothing.
package org.chili.plugin;

import android.app.Activity;
import android.content.Intent;
import android.opengl.GLSurfaceView;

public class CLPluginWrapper {
    public static void init(Activity activity) {}
    public static void setGLSurfaceView(GLSurfaceView view) {}
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
    public static void onResume() {}
    public static void onPause() {}
    public static void onStop() {}
    public static void onRestart() {}
    public static void onDestroy() {}
    public static void onNewIntent(Intent intent) {}
}
