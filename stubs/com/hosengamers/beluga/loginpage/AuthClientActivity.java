// Stand-in for the publisher's login page: no sign-in service here, so it finishes at once, cancelled.
package com.hosengamers.beluga.loginpage;

import android.app.Activity;
import android.os.Bundle;

public class AuthClientActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
