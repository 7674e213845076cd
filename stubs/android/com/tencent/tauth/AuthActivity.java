// Stand-in for the authorize screens of the QQ and Weibo sign-in SDKs: it agrees at once and
// answers with this install's own account id (a UUID kept in its preferences), as "key_response"
// JSON {"openid": id} for QQ and as "uid" for Weibo.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.UUID;

public class AuthActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = getSharedPreferences("auth_stand_in", MODE_PRIVATE);
        String id = prefs.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("id", id).apply();
        }
        setResult(RESULT_OK, new Intent().putExtra("uid", id).putExtra("key_response", "{\"openid\":\"" + id + "\"}"));
        finish();
    }
}
