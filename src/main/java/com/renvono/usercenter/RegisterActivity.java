package com.renvono.usercenter;

import android.os.Bundle;
import android.widget.TextView;

import com.renvono.base.BaseActivity;
import com.renvono.wywan.R;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_plain);
		initViews();
		initEnvent();
	}

	@Override
	protected void initViews() {
		initTitle("注册");
		((TextView) findViewById(R.id.plain_text)).setText("注册账号");
	}

	@Override
	protected void initEnvent() {
	}

	@Override
	protected void onrefresh() {
	}
}
