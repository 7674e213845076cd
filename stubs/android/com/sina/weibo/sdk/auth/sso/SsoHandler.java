// Stand-in for the Weibo sign-in SDK (sign-in services are not rebuilt): authorize opens the
// stand-in authorize screen for result, authorizeCallBack hands its extras to the listener.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.tencent.tauth.AuthActivity;

public class SsoHandler {
    private static final int REQUEST_AUTHORIZE = 32973;
    private final Activity activity;
    private WeiboAuthListener listener;

    public SsoHandler(Activity activity) {
        this.activity = activity;
    }

    public void authorize(WeiboAuthListener listener) {
        this.listener = listener;
        activity.startActivityForResult(new Intent(activity, AuthActivity.class), REQUEST_AUTHORIZE);
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_AUTHORIZE || listener == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK && data != null) {
            listener.onComplete(data.getExtras());
        } else {
            listener.onCancel();
        }
    }
}
