/*
 * Handles the result of QQ authorisation. The openid from the JSON reply goes to UserThirdLogin on
 * LoginActivity.instence with the type QQ, errors are shown as a toast on the given activity, and
 * cancelling does nothing.
 */
package com.renvono.wywan.thirdlogin;

import android.app.Activity;

import com.renvono.usercenter.LoginActivity;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import net.sourceforge.simcpuxs.Util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * QQ 授权回调：拿到 openid 后交给登录界面做第三方登录
 */
public class QQLogin implements IUiListener {
	private Activity activity;

	public QQLogin(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(Object response) {
		try {
			LoginActivity.instence.UserThirdLogin(((JSONObject) response).getString("openid"), "QQ");
		} catch (JSONException e) {
			// A reply without openid is reported the same way as an SDK error, with code -1.
			onError(new UiError(-1, e.getMessage(), null));
		}
	}

	@Override
	public void onError(UiError error) {
		Util.showToast(activity, "QQ登录失败：" + error.errorMessage);
	}

	@Override
	public void onCancel() {
	}
}
