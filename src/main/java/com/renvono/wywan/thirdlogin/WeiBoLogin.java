/*
 * Creating it starts Weibo authorisation at once. On completion a non-null uid goes to
 * LoginActivity.instence.UserThirdLogin with the type WeiBo, while a reply without a uid and a
 * cancel are ignored.
 */
package com.renvono.wywan.thirdlogin;

import android.app.Activity;
import android.os.Bundle;

import com.renvono.usercenter.LoginActivity;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

/**
 * 微博登录：创建即开始授权，拿到 uid 后交给登录界面做第三方登录
 */
public class WeiBoLogin implements WeiboAuthListener {
	private SsoHandler mSsoHandler;

	public WeiBoLogin(Activity activity) {
		mSsoHandler = new SsoHandler(activity);
		mSsoHandler.authorize(this);
	}

	public SsoHandler getmSsoHandler() {
		return mSsoHandler;
	}

	@Override
	public void onComplete(Bundle values) {
		String uid = values.getString("uid");
		if (uid != null) {
			LoginActivity.instence.UserThirdLogin(uid, "WeiBo");
		}
	}

	@Override
	public void onCancel() {
	}
}
