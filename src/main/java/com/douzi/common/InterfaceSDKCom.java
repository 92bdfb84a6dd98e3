/*
 * Contract a platform SDK adapter fulfils for the game: login and user info, toolbar, pause and
 * exit, order parsing, payment and extra data. asynPay answers later by calling the passed
 * ILuaCallback with the same luaFuncId.
 */
package com.douzi.common;

import android.app.Activity;

import java.util.HashMap;

public interface InterfaceSDKCom {
    Activity getActivity();
    void sdkInit(InitInfo info);
    HashMap<String, String> getUserinfo();
    void userLogin(int type);
    void showToolBar();
    void hideToolBar();
    void userFeedback();
    void enterPlatform();
    void enterBBS();
    void onGamePause(int luaFuncId);
    void onGameExit(int luaFuncId);
    HashMap<String, String> parseOrder(HashMap<String, String> order);
    void asynPay(HashMap<String, String> payInfo, int luaFuncId, ILuaCallback callback);
    void submitExtData(HashMap<String, String> info);
    int getIcon();
}
