// Stand-in for the Umeng analytics SDK (an analytics service is not rebuilt): it only logs.
package com.umeng.analytics;

import android.util.Log;

public class MobclickAgent {
    public static void onProfileSignIn(String userId) {
        Log.d("MobclickAgent", "sign in " + userId);
    }
}
