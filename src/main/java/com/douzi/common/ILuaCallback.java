/*
 * Carries an asynchronous result back to the game function numbered luaFuncId.
 */
package com.douzi.common;

import android.app.Activity;

public interface ILuaCallback {
    void callback(Activity activity, int luaFuncId, String result);
}
