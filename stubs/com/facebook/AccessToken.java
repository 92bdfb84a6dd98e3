// Stand-in for the Facebook SDK's token: no Facebook session here.
package com.facebook;

public class AccessToken {
    /**
     * Always null here; the Facebook SDK returns the current token when one is held.
     */
    public static AccessToken getCurrentAccessToken() {
        return null;
    }
}
