package com.renvono.usercenter;

import android.os.Bundle;
import android.widget.TextView;

import com.renvono.base.BaseActivity;
import com.renvono.wywan.R;

/**
 * 找回密码
 */
public class ForgetPwdActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_plain);
		initViews();
		initEnvent();
	}

	@Override
	protected void initViews() {
		initTitle("找回密码");
		((TextView) findViewById(R.id.plain_text)).setText("找回密码");
	}

	@Override
	protected void initEnvent() {
	}

	@Override
	protected void onrefresh() {
	}
}
