// Stand-in for the publisher's Facebook friends loader: no Facebook service here.
package com.hosengamers.beluga.loginpage;

import android.app.Activity;

public class FacebookInfoManager {
    public FacebookInfoManager(Activity activity, String uid) {}

    public void loadFriendsList() {}
}
