/*
 * Holds one shared loading dialog. Showing a new one first dismisses the previous one, and the
 * volatile field lets another thread see the latest dialog.
 */
package com.renvono.core;

import android.app.Activity;

/**
 * 全局唯一的加载框；dismiss 也可在计时器线程中调用
 */
public class LoadingDialog {
	private static LoadingDialog loadingDialog;
	private volatile MyDialog dialog;

	public static synchronized LoadingDialog BulidDialog() {
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog();
		}
		return loadingDialog;
	}

	public void showDialog(Activity activity) {
		dismiss();
		dialog = new MyDialog(activity, "加载中…");
		dialog.show();
	}

	public void dismiss() {
		MyDialog current = dialog;
		if (current != null) {
			current.dismiss();
		}
	}
}
