/*
 * Sets the last-updated label of a pull list to the current moment, formatted for the device with
 * abbreviated date and time.
 */
package com.renvono.core;

import android.content.Context;
import android.text.format.DateUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 下拉、上拉时显示最后更新时间
 */
public class PullToReflushTime {
	public static void getPullToReflushTime(Context context, PullToRefreshBase<?> refreshView) {
		String label = DateUtils.formatDateTime(context, System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("最后更新：" + label);
	}
}
