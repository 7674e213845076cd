/*
 * Builds user-center action strings and wraps them in request bodies through HomeHttpBiz.Game, in
 * the same Params form used elsewhere.
 */
package com.renvono.http;

import android.content.Context;

import com.lidroid.xutils.http.RequestParams;

public class UserCenterHttpBiz {
	public static RequestParams User(String params, Context context) {
		return HomeHttpBiz.Game(params, context);
	}

	/** 校验盒子令牌 */
	public static String UserBoxTokenCheck(int User_ID, String Type, String BoxToken) {
		return "Action=BoxTokenCheck&User_ID=" + User_ID + "&Type=" + Type + "&BoxToken=" + BoxToken;
	}

	/** 消息列表，State：0 全部，1 未读，2 已读 */
	public static String MessageList(int User_ID, String BoxToken, int State) {
		// With user 7 and state 1, this gives
		// Action=MessageList&User_ID=7&BoxToken=<token>&State=1; a null token is written as the
		// text null.
		return "Action=MessageList&User_ID=" + User_ID + "&BoxToken=" + BoxToken + "&State=" + State;
	}
}
