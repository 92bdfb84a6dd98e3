/*
 * Robolectric tests drive the game activity Wuxia as the launcher would, then hand it
 * onActivityResult intents directly to check login, MyCard and store payment, logout and the exit
 * dialog. Each test calls start() first, which also keeps the controller for lifecycle steps.
 * Answers the activity sends back to the game go through the game callback into answers as
 * "luaFuncId:result" strings.
 */
package com.fy.fyrxqz.andriod.baidu;

import static android.app.Activity.RESULT_OK;
import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.douzi.common.ILuaCallback;
import com.hosengamers.beluga.loginpage.AuthClientActivity;
import com.hosengamers.beluga.payment.mycard.MyCardActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WuxiaTest {
    private static final String LOGIN = "{\"uid\":\"u1\",\"token\":\"t1\",\"Name\":\"Li\"}";
    /**
     * Records callbacks in arrival order, so list equality checks order and count together.
     */
    private final List<String> answers = new ArrayList<>();
    private final ILuaCallback game = (activity, luaFuncId, result) -> answers.add(luaFuncId + ":" + result);
    private ActivityController<Wuxia> controller;

    /**
     * Resolving the package's launch intent first fails the test if the manifest's launcher entry
     * no longer names Wuxia; setup() then runs create through resume.
     */
    private Wuxia start() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.cyrerio.wxkz");
        assertEquals(Wuxia.class.getName(), launch.getComponent().getClassName());
        controller = Robolectric.buildActivity(Wuxia.class, launch).setup();
        return controller.get();
    }

    /**
     * Mirrors the login page's result: type LOGIN plus the JSON under JsonData.
     */
    private static Intent login(String json) {
        return new Intent().putExtra("type", "LOGIN").putExtra("JsonData", json);
    }

    private static HashMap<String, String> order(String productName) {
        HashMap<String, String> order = new HashMap<>();
        order.put("productName", productName);
        order.put("coins", "150");
        order.put("userId", "u1");
        return order;
    }

    @Test
    public void startsFromTheLauncher() {
        Wuxia w = start();
        assertTrue(w.isResumed());
        // The stub Cocos2dxActivity sets the GL view itself as content, which makes it child 0.
        assertTrue(((ViewGroup) w.findViewById(android.R.id.content)).getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertNotNull(w.getDrawable(w.getIcon()));
        assertSame(w, w.getActivity());
    }

    @Test
    public void goesThroughItsLifecycle() {
        Wuxia w = start();
        // An empty new intent and a full pause-to-resume round must leave the activity resumed
        // without throwing.
        controller.newIntent(new Intent()).pause().stop().restart().start().resume();
        assertTrue(w.isResumed());
        controller.pause().stop().destroy();
        assertTrue(w.isDestroyed());
    }

    @Test
    public void logsInThroughTheLoginPage() {
        Wuxia w = start();
        w.userLogin(0);
        // userLogin must open the login page for result with request code 100, passing the package
        // name and app credentials.
        IntentForResult page = shadowOf(w).getNextStartedActivityForResult();
        assertEquals(100, page.requestCode);
        assertEquals(AuthClientActivity.class.getName(), page.intent.getComponent().getClassName());
        assertEquals("com.cyrerio.wxkz", page.intent.getStringExtra("PackageID"));
        assertTrue(page.intent.hasExtra("AppID") && page.intent.hasExtra("ApiKey"));

        // Malformed JSON must leave the user logged out rather than throw.
        w.onActivityResult(100, RESULT_OK, login("not json"));
        assertEquals(0, w.isLogined());
        // Expected sessionId: the "bj__" prefix followed by the re-keyed login JSON.
        String session = "bj__{\"userId\":\"u1\",\"token\":\"t1\",\"userName\":\"Li\"}";
        w.onActivityResult(100, RESULT_OK, login(LOGIN));
        assertEquals(1, w.isLogined());
        assertEquals(session, w.getUserinfo().get("sessionId"));
        // nickname carries the uid, not the Name value.
        assertEquals("u1", w.getUserinfo().get("nickname"));
        // A later LOGIN result keyed "name" in lower case still leaves the same sessionId,
        // userName Li included.
        w.onActivityResult(100, RESULT_OK, login(LOGIN.replace("Name", "name")));
        assertEquals(session, w.getUserinfo().get("sessionId"));
    }

    @Test
    public void logsOutAndTellsTheGame() {
        Wuxia w = start();
        w.onActivityResult(100, RESULT_OK, login(LOGIN));
        w.onLogout();
        assertEquals(0, w.isLogined());
        // Logout must send exactly this action as its first broadcast.
        assertEquals("SDKDOSDKCOM_LOGOUT", shadowOf(w).getBroadcastIntents().get(0).getAction());
    }

    @Test
    public void takesTheGooglePlayGamesResult() {
        // Request 9001 with null data must be accepted without throwing; nothing else is asserted.
        start().onActivityResult(9001, RESULT_OK, null);
    }

    @Test
    public void paysThroughMyCard() {
        Wuxia w = start();
        HashMap<String, String> order = order("月卡30元寶");
        // parseOrder must return the same map instance, unchanged in identity.
        assertSame(order, w.parseOrder(order));
        w.asynPay(order, 7, game);
        IntentForResult page = shadowOf(w).getNextStartedActivityForResult();
        assertEquals(101, page.requestCode);
        Bundle sent = page.intent.getExtras();
        // The Chinese product name is expected to map to this English product code.
        assertEquals("MonthCard30Coin", sent.getString("ProductName"));
        assertEquals(asList("150", "u1", "TWD"), asList(sent.getString("Amount"), sent.getString("Account"), sent.getString("Currency")));
        assertTrue(sent.getBoolean("SandBoxMode"));

        // The MyCard stub finishes with ReturnCode "0"; relaying its result gives the failure
        // toast and callback 1, while ReturnCode "1" gives success and 0, so the game's code is
        // the inverse.
        MyCardActivity card = Robolectric.buildActivity(MyCardActivity.class, page.intent).setup().get();
        w.onActivityResult(101, shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
        assertEquals("儲值失敗", ShadowToast.getTextOfLatestToast());
        w.onActivityResult(101, RESULT_OK, new Intent().putExtra("result", "{\"ReturnCode\":\"1\"}"));
        assertEquals("儲值成功", ShadowToast.getTextOfLatestToast());
        assertEquals(asList("7:1", "7:0"), answers);
    }

    @Test
    public void answersStorePurchases() {
        Wuxia w = start();
        w.asynPay(order("Coin"), 3, game);
        // Store results arrive on request 100 like login, told apart only by type PAYMENT; each
        // reuses luaFuncId 3 from asynPay.
        for (int response : new int[] {0, -1005, 6}) {
            w.onActivityResult(100, RESULT_OK, new Intent().putExtra("type", "PAYMENT")
                    .putExtra("order", "o1").putExtra("response", response));
        }
        // Response 0 yields a JSON receipt, -1005 yields 2 and 6 yields 1; strings are compared
        // exactly, key spelling and order included.
        assertEquals(asList("3:{\"code\":0,\"recipt\":\"o1\",\"__p12key\":\"T\"}", "3:2", "3:1"), answers);
    }

    @Test
    public void asksBeforeLeavingTheGame() {
        Wuxia w = start();
        w.onGameExit(1);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Running queued main-looper work makes the dismissal and the finish request visible
        // before the asserts.
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing() || w.isFinishing());
        w.onGameExit(1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(w.isFinishing());
    }
}
