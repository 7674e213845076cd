/*
 * Builds xUtils request bodies for the server; UserCenterHttpBiz also goes through Game for its
 * requests.
 */
package com.renvono.http;

import android.content.Context;

import com.lidroid.xutils.http.RequestParams;

/**
 * 请求参数：整条参数串放在表单字段 Params 中
 */
public class HomeHttpBiz {
	/** 资讯列表，每页10条；Type 0 为全部 */
	public static RequestParams ArticleList(int Type, int Client_Type, int Page_Index, Context context) {
		// With Type 2, Client_Type 1 and page 3, this gives
		// Action=ArticleList&Type=2&Client_Type=1&Page_Index=3.
		return Game("Action=ArticleList&Type=" + Type + "&Client_Type=" + Client_Type + "&Page_Index=" + Page_Index, context);
	}

	public static RequestParams Game(String params, Context context) {
		RequestParams requestParams = new RequestParams();
		requestParams.addBodyParameter("Params", params);
		return requestParams;
	}
}
