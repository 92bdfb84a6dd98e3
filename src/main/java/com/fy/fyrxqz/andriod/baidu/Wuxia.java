/*
 * Hosts the game in a Cocos2d-x activity and connects it, through InterfaceSDKCom, to the account
 * login and in-app payment screens used by the Lua layer. userLogin starts AuthClientActivity with
 * request code 100. Its result fills the token, user id and login flag that getUserinfo and
 * isLogined later report. asynPay stores the Lua callback and function id, then starts
 * MyCardActivity with request code 101. onActivityResult turns either screen's result into a
 * status string sent back through that callback, while lifecycle events and results are also
 * forwarded to CLPluginWrapper, whose view is attached in onCreateView.
 */
package com.fy.fyrxqz.andriod.baidu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.cyrerio.wx.R;
import com.douzi.common.ILuaCallback;
import com.douzi.common.InitInfo;
import com.douzi.common.InterfaceSDKCom;
import com.douzi.common.SDKCom;
import com.douzi.common.SDKTkData;
import com.facebook.AccessToken;
import com.hosengamers.beluga.belugakeys.Keys;
import com.hosengamers.beluga.gpg.GPGService;
import com.hosengamers.beluga.loginpage.AuthClientActivity;
import com.hosengamers.beluga.loginpage.FacebookInfoManager;
import com.hosengamers.beluga.payment.mycard.MyCardActivity;

import java.util.HashMap;

import org.chili.plugin.CLPluginWrapper;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.utils.PSNative;
import org.cocos2dx.utils.PSNetwork;
import org.json.JSONException;
import org.json.JSONObject;

public class Wuxia extends Cocos2dxActivity implements InterfaceSDKCom {

    private static String _base64 = "YOUR_BASE64_PUBLIC_KEY";
    static {
        // Loads the native game library once, when the class is initialized, so it is present
        // before onCreate runs.
        System.loadLibrary("game");
    }
    /**
     * Logs under the WuXia tag and also prints the stack trace to standard error.
     */
    protected static void LogE(String msg, Exception e) {
        Log.e("WuXia", msg, e);
        e.printStackTrace();
    }

    @Override public Activity getActivity()
    {
        return this;
    }

    @Override public void onCreate(Bundle savedInstanceState) {

        // PSNetwork and PSNative are initialized before super.onCreate, so they are ready while
        // the superclass sets up the game; the SDK helpers are created after it.
        PSNetwork.init(this);
        PSNative.init(this);

        super.onCreate(savedInstanceState);

        SDKCom.init(this);
        SDKTkData.init(this);
        // gpgService is created here and later receives the results for request code 9001.
        gpgService = new GPGService(this);
    }

    /**
     * Lets the superclass build the GL view, then initializes CLPluginWrapper and hands it that
     * same view before returning it.
     */
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = super.onCreateView();
        CLPluginWrapper.init(this);
        CLPluginWrapper.setGLSurfaceView(glSurfaceView);
        return glSurfaceView;
    }

    /**
     * Routes results by request code: 100 is the login page, 101 the payment page, and 9001 goes
     * to gpgService. The plugin check only decides whether the superclass sees the result; the
     * branches below run either way.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // CL.PLUGIN: Notify the Activity Result
        if( !CLPluginWrapper.onActivityResult(requestCode, resultCode, data) )
        {
            super.onActivityResult(requestCode, resultCode, data);
        }
        Log.i("Main Demo", "onActivityResult start...");
        Log.i("Main Demo", "requestCode:" + requestCode);
        Log.i("Main Demo", "resultCode:" + resultCode);

        // 100: login page result, 101: MyCard payment result
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // Everything in the 100 branch sits in one try, so a missing extra or malformed JSON
            // is printed and dropped with no Lua callback.
            try {
                Bundle bundle = data.getExtras();
                String type = bundle.getString("type");// 取得type
                Log.i("Main Demo", "type is " + type);
                if (type.equals("LOGIN")) {
                    Log.i("Main Demo", "Is " + type + "do if condition...");
                    String jsonData = bundle.getString(Keys.JsonData
                            .toString());
                    // The login extra is JSON in which uid and token are required, so a missing
                    // one throws to the outer catch before _isLogin is set.
                    JSONObject jsonObject = new JSONObject(jsonData);
                    String uid = jsonObject.getString("uid");
                    userID = uid ;
                    String token = jsonObject.getString("token");

                    // Builds the token string that getUserinfo later returns as sessionId; if
                    // building it fails, it falls back to empty.
                    try{
                        JSONObject json_object = new JSONObject();

                        json_object.put("userId", uid);
                        json_object.put("token", token);
                        if( !jsonObject.isNull("Name")){
                            json_object.put("userName", jsonObject.getString("Name"));
                        }

                        // The lowercase name is put after Name, so when both keys exist the
                        // lowercase value wins.
                        if( !jsonObject.isNull("name")){
                            json_object.put("userName", jsonObject.getString("name"));
                        }
                        json_token = json_object.toString();
                    }catch (JSONException ex){
                        json_token = "";
                    }

                    Log.i("fb login ","status :" + (AccessToken.getCurrentAccessToken() != null));
                    // The friend list is loaded only when a Facebook access token already exists.
                    if(AccessToken.getCurrentAccessToken() != null){
                        FacebookInfoManager facebookInfoManager = new FacebookInfoManager(Wuxia.this , uid);
                        facebookInfoManager.loadFriendsList();
                    }
                    // The login flag is set last, so it only becomes 1 after the JSON parse
                    // succeeded.
                    _isLogin = 1;

                } else if (type.equals("PAYMENT")) {
                    Log.i("Main Demo", "Is " + type + "do else if condition...");
                    // PAYMENT results from this screen answer the callback and function id saved
                    // by pay.
                    String order = bundle.getString("order");
                    int response = bundle.getInt("response");
                    Log.i("IAP PAYMENT", order );
                    String data_out = "";

                    // Response mapping: 0 sends a JSON object, for example order "A1" gives
                    // {"code":0,"recipt":"A1","__p12key":"T"}; -1005 sends "2"; any other value
                    // sends "1".
                    if( response == 0 )
                    {

                        try{
                            JSONObject json_object = new JSONObject();

                            json_object.put("code", 0);
                            json_object.put("recipt", order);
                            json_object.put("__p12key", "T");
                            data_out = json_object.toString();
                        }catch (JSONException ex){
                            data_out = "";
                        }

                        callback.callback(Wuxia.this, luaFuncId, data_out);
                    }else if( response == -1005 ){
                        callback.callback(Wuxia.this, luaFuncId, String.format("%d", 2));
                    }else {
                        callback.callback(Wuxia.this, luaFuncId, String.format("%d", 1));
                    }

                } else if (type.equals("SHARE")) {

                    bundle.getString(Keys.JsonData
                            .toString());

                } else if (type.equals("GAME_INVITE")) {

                    bundle.getString(Keys.JsonData
                            .toString());

                } else if (type.equals("APP_INVITE")) {
                    bundle.getString(Keys.JsonData
                            .toString());

                } else if (type.equals("GPG")) {
                    Log.i("Main Demo", "success...");
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (requestCode == 9001 ){

            // Forwarded whatever the resultCode is, so gpgService also sees cancelled results.
            this.gpgService.onResult(requestCode, resultCode, data);

            Log.d("Activity", "Success.");
        }else if( requestCode == 101 && resultCode == Activity.RESULT_OK )
        {
            // This branch needs RESULT_OK; for any other result code, no callback is made from
            // here.
            Bundle bundle = data.getExtras();
            String resultdata = bundle.getString("result");// 交易后的lOG

            try {
                JSONObject obj = new JSONObject(resultdata);

                // A ReturnCode of "1" maps to status "0" for the Lua side with a success toast;
                // any other code maps to "1" with a failure toast. A missing ReturnCode throws
                // JSONException, and then no callback is made.
                if( obj.getString("ReturnCode").equals("1"))
                {

                    callback.callback( Wuxia.this, luaFuncId, String.format("%d", 0) );

                    Toast.makeText(Wuxia.this,"儲值成功", Toast.LENGTH_SHORT).show();
                }else
                {
                    callback.callback(Wuxia.this, luaFuncId, String.format("%d", 1) );

                    Toast.makeText(Wuxia.this,"儲值失敗", Toast.LENGTH_SHORT).show();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        Log.i("Main Demo", "onActivityResult end...");
    }


    /**
     * Each lifecycle override calls the superclass first, then forwards the same event to
     * CLPluginWrapper.
     */
    protected void onResume() {
        super.onResume();
        CLPluginWrapper.onResume();
    }

    protected void onStop() {
        super.onStop();
        CLPluginWrapper.onStop();
    }

    protected void onPause() {
        super.onPause();
        CLPluginWrapper.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CLPluginWrapper.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        CLPluginWrapper.onRestart();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        CLPluginWrapper.onNewIntent(intent);
    }

    @Override
    public void sdkInit(InitInfo info) {
    }

    /**
     * Starts the login page with request code 100, passing this app's own package name;
     * onActivityResult handles the result and fills json_token, userID and _isLogin.
     */
    private void StartAuthClient(){

        String appid = "YOUR_APP_ID";
        String apikey = "YOUR_API_KEY";

        String packageID = getApplicationContext().getPackageName();// 你的Package ID

        Intent intent = new Intent(Wuxia.this, AuthClientActivity.class);
        intent.putExtra(Keys.AppID.toString(), appid);// 你的AppID
        intent.putExtra(Keys.ApiKey.toString(), apikey);// 你的API KEY
        intent.putExtra(Keys.PackageID.toString(), packageID);// 包名

        startActivityForResult(intent, 100);
    }

    /**
     * Login state: 1 after a successful login result, 0 at start and after onLogout.
     */
    private int _isLogin = 0;
    /**
     * JSON holding userId, token and an optional userName; it is empty before login or when
     * building it failed.
     */
    private String json_token = "";
    private String userID = "";
    /**
     * Saved by pay and read by onActivityResult for payment results; each later pay overwrites the
     * earlier values.
     */
    private ILuaCallback callback;
    private int luaFuncId;
    private GPGService gpgService ;

    public int isLogined() {
        return _isLogin;
    }

    private void initGame() {

    }

    /**
     * sessionId always carries the "bj__" prefix, so before any login it is just "bj__"; nickname
     * is the uid from the login result.
     */
    @Override
    public HashMap<String, String> getUserinfo() {
        // userinfo (sessionId, nickname)
        HashMap<String, String> userinfo = new HashMap<String, String>();
        userinfo.put("sessionId", "bj__"+json_token);
        userinfo.put("nickname", userID);

        return userinfo;
    }

    @Override
    public void userLogin(int type) {
        // 登陆
        StartAuthClient();
    }

    /**
     * Clears the login flag and posts the logout notice; the stored token and user id stay as they
     * were.
     */
    public void onLogout() {
        // 注销
        _isLogin = 0;
        SDKCom.postNotice("SDKDOSDKCOM_LOGOUT");

    }

    @Override
    public void showToolBar() {
    }

    @Override
    public void hideToolBar() {
    }

    @Override
    public void userFeedback() {
    }

    @Override
    public void enterPlatform() {
    }

    @Override
    public void enterBBS() {
    }

    @Override
    public void onGamePause(int luaFuncId) {
    }

    @Override
    public void onGameExit(int luaFuncId) {
        // Exiting goes through a confirmation dialog rather than finishing at once.
        tipDlg();
    }

    /**
     * Confirming finishes this activity; the negative button has no listener, so it only closes
     * the dialog.
     */
    private void tipDlg() {
        new AlertDialog.Builder(this)
                .setMessage("確定要離開遊戲嗎？")
                .setPositiveButton("確定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    public HashMap<String, String> parseOrder(HashMap<String, String> order) {
        return order;
    }

    /**
     * Delegates to pay, which stores luaFuncId and callback for the later result.
     */
    @Override
    public void asynPay(HashMap<String, String> payInfo, int luaFuncId,
                        ILuaCallback callback) {
        pay(payInfo, luaFuncId, callback);
    }

    @Override
    public void submitExtData(HashMap<String, String> info) {

    }

    private  void startGooglePaymentButtonPress( String item_id )
    {
    }

    private void pay(HashMap<String, String> payInfo, int luaFuncId, ILuaCallback callback) {

        // The callback is stored before the page starts, because the result arrives later in
        // onActivityResult under request code 101.
        this.luaFuncId = luaFuncId;
        this.callback = callback;

        Intent intent = new Intent(Wuxia.this, MyCardActivity.class);

        // The product name is rewritten into ASCII words, for example "元寶60" becomes "Coin60", and
        // "月卡" becomes "MonthCard".
        String productName = payInfo.get("productName");
        productName = productName.replace("月卡","MonthCard");
        productName = productName.replace("元寶","Coin");
        productName = productName.replace("元宝","Coin");

        String appid = "YOUR_PAYMENT_APP_ID";
        String apikey = "YOUR_PAYMENT_API_KEY";
        String UserId = payInfo.get("userId");
        // The coins value is sent as the payment amount, with the currency fixed to TWD.
        String Amount = payInfo.get("coins");
        String Currency = "TWD";
        String serverId = payInfo.get("serverId");
        String roleId = payInfo.get("roleId");
        String itemID = payInfo.get("productId");
        String orderID = payInfo.get("orderId");
        System.out.println( payInfo );

        boolean  sandboxMode = true;

        intent.putExtra(Keys.AppID.toString(), appid);// 你的AppID
        intent.putExtra(Keys.ApiKey.toString(), apikey);// 你的API KEY
        intent.putExtra(Keys.Account.toString(), UserId);
        intent.putExtra(Keys.Amount.toString(), Amount);
        intent.putExtra(Keys.Currency.toString(), Currency);
        intent.putExtra(Keys.ProductName.toString(), productName);// 商品名稱
        intent.putExtra(Keys.ServerId.toString(), serverId);
        intent.putExtra(Keys.Role.toString(), roleId);
        intent.putExtra(Keys.ItemId.toString(), itemID);
        intent.putExtra(Keys.OrderId.toString(), orderID);
        intent.putExtra(Keys.SandBoxMode.toString(), sandboxMode);
        // Request code 101 ties the result to the payment branch of onActivityResult.
        startActivityForResult(intent, 101);

    }

    private void setSuspendWindowChangeAccountListener() {
    }

    private void setSessionInvalidListener() {
    }
	/**
	 * Reports the app icon resource to the SDK layer.
	 */
	@Override
	public int getIcon() {
        return R.drawable.icon;
	}

}
