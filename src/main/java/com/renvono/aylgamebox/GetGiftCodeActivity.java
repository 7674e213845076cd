/*
 * Shows the result of claiming a gift: a status extra of 1 shows the rightCode gift code, and any
 * other or missing status shows errorCode.
 */
package com.renvono.aylgamebox;

import android.widget.TextView;

import com.renvono.base.PlainActivity;
import com.renvono.wywan.R;

/**
 * 领取礼包的结果：status 为 1 时显示礼包码，否则显示服务器的错误信息
 */
public class GetGiftCodeActivity extends PlainActivity {
	public GetGiftCodeActivity() {
		super("领取礼包", null);
	}

	@Override
	protected void initViews() {
		super.initViews();
		((TextView) findViewById(R.id.plain_text)).setText(getIntent().getIntExtra("status", 0) == 1
				? "礼包码：" + getIntent().getStringExtra("rightCode") : getIntent().getStringExtra("errorCode"));
	}
}
