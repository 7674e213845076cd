// Billing is not rebuilt: this screen is a plain stand-in for the recharge centre.
package com.renvono.paycenter;

import android.os.Bundle;
import android.widget.TextView;

import com.renvono.base.BaseActivity;
import com.renvono.wywan.R;

/**
 * 充值
 */
public class RechargeActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_plain);
		initViews();
		initEnvent();
	}

	@Override
	protected void initViews() {
		initTitle("充值");
		((TextView) findViewById(R.id.plain_text)).setText("充值暂未开放");
	}

	@Override
	protected void initEnvent() {
	}

	@Override
	protected void onrefresh() {
	}
}
