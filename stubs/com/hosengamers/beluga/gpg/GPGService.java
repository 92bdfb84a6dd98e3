// Stand-in for the publisher's Google Play Games service: no such service here.
package com.hosengamers.beluga.gpg;

import android.app.Activity;
import android.content.Intent;

public class GPGService {
    public GPGService(Activity activity) {}

    public void onResult(int requestCode, int resultCode, Intent data) {}
}
