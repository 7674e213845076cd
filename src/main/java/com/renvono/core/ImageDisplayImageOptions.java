/*
 * Builds image-loading options that always cache in memory, cache on disk only when asked, and
 * decode as RGB_565.
 */
package com.renvono.core;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 图片加载参数
 */
public class ImageDisplayImageOptions {
	public static DisplayImageOptions getOptions(boolean cacheOnDisk) {
		return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(cacheOnDisk)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}
}
