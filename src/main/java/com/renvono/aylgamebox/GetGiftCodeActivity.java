package com.renvono.aylgamebox;

import android.os.Bundle;
import android.widget.TextView;

import com.renvono.base.BaseActivity;
import com.renvono.wywan.R;

/**
 * 领取礼包
 */
public class GetGiftCodeActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_plain);
		initViews();
		initEnvent();
	}

	@Override
	protected void initViews() {
		initTitle("领取礼包");
		((TextView) findViewById(R.id.plain_text)).setText(getIntent().getIntExtra("status", 0) == 1
				? "礼包码：" + getIntent().getStringExtra("rightCode") : getIntent().getStringExtra("errorCode"));
	}

	@Override
	protected void initEnvent() {
	}

	@Override
	protected void onrefresh() {
	}
}
