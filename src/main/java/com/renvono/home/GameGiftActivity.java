/*
 * Shows the gifts of one game under a title bar whose back button finishes the screen, reusing the
 * activity_plain layout.
 */
package com.renvono.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.renvono.base.BaseFragmentActivity;
import com.renvono.wywan.R;

/**
 * 一个游戏的礼包：GiftFragment 从标记为 "DATA" 的 Fragment 的参数中读取 gameid
 */
public class GameGiftActivity extends BaseFragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_plain);
		initViews();
		initEnvent();
		if (savedInstanceState != null) {
			return; // 重建时两个 Fragment 已由系统恢复
		}
		// The fragment has no view and only carries arguments; a missing gameid extra becomes 0.
		Fragment data = new Fragment();
		Bundle args = new Bundle();
		args.putInt("gameid", getIntent().getIntExtra("gameid", 0));
		data.setArguments(args);
		// DATA is added before GiftFragment in the same transaction, and commitAllowingStateLoss
		// does not throw if the state was already saved.
		getSupportFragmentManager().beginTransaction().add(data, "DATA")
				.add(R.id.plain_content, new GiftFragment()).commitAllowingStateLoss();
	}

	@Override
	protected void initViews() {
		((TextView) findViewById(R.id.title_name)).setText("礼包");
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
}
