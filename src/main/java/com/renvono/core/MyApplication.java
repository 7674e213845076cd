/*
 * At process start, sets up the shared ImageLoader with default settings, which the adapters rely
 * on, and creates the WeChat API object kept in the static api field.
 */
package com.renvono.core;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class MyApplication extends Application {
	public static IWXAPI api;

	@Override
	public void onCreate() {
		super.onCreate();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
	}
}
