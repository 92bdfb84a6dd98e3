// Stand-in for the publisher's MyCard payment page: no billing here, so it answers unpaid at once.
package com.hosengamers.beluga.payment.mycard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class MyCardActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra("result", "{\"ReturnCode\":\"0\"}"));
        finish();
    }
}
