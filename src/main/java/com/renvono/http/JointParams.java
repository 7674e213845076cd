/*
 * Builds the action strings that HomeHttpBiz.Game wraps into request bodies; each starts with its
 * Action name, followed by key=value pairs joined by &.
 */
package com.renvono.http;

import android.content.Context;

/**
 * 拼接接口参数串
 */
public class JointParams {
	/** 游戏礼包列表，每页10条 */
	public static String GiftList(int Client_Type, int Game_ID, int Page_Index) {
		// With client 1, game 42 and page 1, this gives
		// Action=GiftList&Client_Type=1&Game_ID=42&Page_Index=1.
		return "Action=GiftList&Client_Type=" + Client_Type + "&Game_ID=" + Game_ID + "&Page_Index=" + Page_Index;
	}

	/** 领取礼包 */
	public static String ReceiveGift(int Gift_ID, int User_ID, String BoxToken) {
		return "Action=ReceiveGift&Gift_ID=" + Gift_ID + "&User_ID=" + User_ID + "&BoxToken=" + BoxToken;
	}

	/** 登录，PassWord 为密码的 MD5 */
	public static String Login(String UserName, String PassWord, String IP, Context context) {
		return "Action=Login&UserName=" + UserName + "&PassWord=" + PassWord + "&IP=" + IP;
	}

	/** 第三方登录 */
	public static String ThirdLogin(String Openid, String LoginType, String IP, Context context) {
		return "Action=ThirdLogin&Openid=" + Openid + "&LoginType=" + LoginType + "&IP=" + IP;
	}
}
