/*
 * Decodes a drawable resource as RGB_565, which uses two bytes per pixel instead of four but drops
 * transparency.
 */
package com.renvono.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 以省内存的方式读取本地图片
 */
public class ReadBitmap {
	public static Bitmap readBitMap(Context context, int resId) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		return BitmapFactory.decodeResource(context.getResources(), resId, opt);
	}
}
