/*
 * Subclasses pass a title and a text through the protected constructor, and this screen shows them
 * in activity_plain under a title bar whose back button finishes the screen. onCreate sets the
 * layout, then calls initViews, then initEnvent, so an override of initViews can call super and
 * then replace the text.
 */
package com.renvono.base;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renvono.wywan.R;

/**
 * 只有标题栏（返回键关闭界面）和一段文字的界面
 */
public class PlainActivity extends BaseActivity {
	private final String title;
	private final String text;

	protected PlainActivity(String title, String text) {
		this.title = title;
		this.text = text;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_plain);
		initViews();
		initEnvent();
	}

	@Override
	protected void initViews() {
		((TextView) findViewById(R.id.title_name)).setText(title);
		((TextView) findViewById(R.id.plain_text)).setText(text);
	}

	@Override
	protected void initEnvent() {
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void onrefresh() {
	}
}
