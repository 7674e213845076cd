// Stand-in for the QQ sign-in SDK (sign-in services are not rebuilt): login opens the stand-in
// authorize screen for result; handleResultData hands the JSON it returns to the listener.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    public static final int REQUEST_LOGIN = 11101;

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /** The stand-in keeps no session, so every tap signs in again. */
    public boolean isSessionValid() {
        return false;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        activity.startActivityForResult(new Intent(activity, AuthActivity.class), REQUEST_LOGIN);
        return 0;
    }

    public static boolean handleResultData(Intent data, IUiListener listener) {
        try {
            listener.onComplete(new JSONObject(data.getStringExtra("key_response")));
            return true;
        } catch (JSONException | NullPointerException e) {
            listener.onError(new UiError(-1, String.valueOf(e.getMessage()), null));
            return false;
        }
    }
}
