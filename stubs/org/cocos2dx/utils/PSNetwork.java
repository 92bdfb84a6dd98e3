// Stand-in for the cocos2d-x engine's PSNetwork helper: keeps the context it is given.
package org.cocos2dx.utils;

import android.content.Context;

public class PSNetwork {
    static Context context;

    public static void init(Context c) {
        context = c;
    }
}
