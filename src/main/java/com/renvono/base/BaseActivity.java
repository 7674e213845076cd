package com.renvono.base;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.renvono.wywan.R;

public abstract class BaseActivity extends Activity {
	protected abstract void initViews();

	protected abstract void initEnvent();

	protected abstract void onrefresh();

	/**
	 * 标题栏：标题文字，返回键关闭界面
	 */
	protected void initTitle(String title) {
		((TextView) findViewById(R.id.title_name)).setText(title);
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
