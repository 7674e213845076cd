/*
 * Progress dialog with the given message that stays open when the user touches outside it.
 */
package com.renvono.core;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 进度条对话框
 */
public class MyDialog extends ProgressDialog {
	public MyDialog(Context context, String message) {
		super(context);
		setMessage(message);
		setCanceledOnTouchOutside(false);
	}
}
