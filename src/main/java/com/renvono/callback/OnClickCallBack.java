/*
 * Called with the clicked view and the adapter position of its row.
 */
package com.renvono.callback;

import android.view.View;

/**
 * 列表项中按钮的点击回调
 */
public interface OnClickCallBack {
	void callBack(View view, int posotion);
}
