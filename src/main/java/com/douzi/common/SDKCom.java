/*
 * Keeps one process-wide InterfaceSDKCom. init must run before postNotice, or postNotice throws
 * NullPointerException on the null field.
 */
package com.douzi.common;

import android.content.Intent;

public class SDKCom {
    private static InterfaceSDKCom sdk;

    public static void init(InterfaceSDKCom impl) {
        sdk = impl;
    }

    // Tells the game: a broadcast whose action is the notice.
    public static void postNotice(String notice) {
        sdk.getActivity().sendBroadcast(new Intent(notice));
    }
}
