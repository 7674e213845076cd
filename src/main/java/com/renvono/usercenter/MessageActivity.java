/*
 * Shows the message centre as three tabs, all, unread and read, each a fragment in one container.
 * A tab click restyles the tab strip through setBackGroud and calls showFragment, which hides
 * every fragment created so far and then shows the chosen one or adds it on first use. The
 * fragments are tagged "1" to "3", so initViews can recover them after the activity is recreated.
 * fm and the three fragment fields must be set by initViews before showFragment runs.
 */
package com.renvono.usercenter;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvono.base.BaseFragmentActivity;
import com.renvono.wywan.R;
import com.umeng.message.PushAgent;

/**
 * 消息中心
 */
public class MessageActivity extends BaseFragmentActivity {

	private FragmentManager fm;
	/** 全部消息fragement */
	private AllMessageFragement allMessageFragement;
	private NoReadMessageFreagement noReadMessageFreagement;
	private ReadMessageFragment readMessageFragment;
	private RelativeLayout all_message, noread_message, read_message;
	private TextView all_message_text, noread_message_text,read_message_text;
	private View allmessage_line, noread_message_line,read_message_line;
	private ImageView back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message);
		
		/********** 注册友盟推送消息 ***************/
		PushAgent.getInstance(this).onAppStart();
		initViews();
		initEnvent();
		// The first tab opens by default; setBackGroud is not called here, so its initial
		// highlight comes from the layout alone.
		showFragment(1);
	}

	@Override
	protected void initViews() {
		// Must be set before showFragment, which is called at the end of onCreate.
		fm = getSupportFragmentManager();
		// 重建后按标记取回已恢复的页面，避免重复添加
		allMessageFragement = (AllMessageFragement) fm.findFragmentByTag("1");
		noReadMessageFreagement = (NoReadMessageFreagement) fm.findFragmentByTag("2");
		readMessageFragment = (ReadMessageFragment) fm.findFragmentByTag("3");
		TextView title_name = (TextView) findViewById(R.id.title_name);
		title_name.setText("消息中心");
		back = (ImageView) findViewById(R.id.back);
		all_message = (RelativeLayout) findViewById(R.id.all_message);
		noread_message = (RelativeLayout) findViewById(R.id.noread_message);
		read_message = (RelativeLayout) findViewById(R.id.read_message);
		all_message_text = (TextView) findViewById(R.id.all_message_text);
		noread_message_text = (TextView) findViewById(R.id.noread_message_text);
		read_message_text = (TextView) findViewById(R.id.read_message_text);
		allmessage_line = findViewById(R.id.allmessage_line);
		noread_message_line = findViewById(R.id.noread_message_line);
		read_message_line = findViewById(R.id.read_message_line);
	}

	@Override
	protected void initEnvent() {
		back.setOnClickListener(listener);
		all_message.setOnClickListener(listener);
		noread_message.setOnClickListener(listener);
		read_message.setOnClickListener(listener);
	}

	private View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.all_message:
				// Arguments are the underline visibility, then the text colour, for the all,
				// unread and read tabs in that order: the chosen tab gets a visible line and blue
				// text, the others gray.
				setBackGroud(View.VISIBLE, View.GONE, View.GONE, Color.parseColor("#00a1ef"), Color.parseColor("#252525"),Color.parseColor("#252525"));
				showFragment(1);
				break;
			case R.id.noread_message:
				setBackGroud(View.GONE, View.VISIBLE, View.GONE, Color.parseColor("#252525"), Color.parseColor("#00a1ef"),Color.parseColor("#252525"));
				showFragment(2);
				break;
			case R.id.read_message:
				setBackGroud(View.GONE, View.GONE, View.VISIBLE, Color.parseColor("#252525"), Color.parseColor("#252525"),Color.parseColor("#00a1ef"));
				showFragment(3);
				break;
			case R.id.back:
				finish();
				break;
			default:
				break;
			}

		}
	};

	/**
	 * 页面切换
	 * @param index
	 */
	public void showFragment(int index) {
		// Every existing fragment is hidden first, so exactly one is visible afterwards; an index
		// outside 1 to 3 leaves all of them hidden.
		FragmentTransaction ft = fm.beginTransaction();
		hideFragments(ft);
		switch (index) {
		case 1:
			if (allMessageFragement != null) {
				ft.show(allMessageFragement);
			} else {
				allMessageFragement = new AllMessageFragement();
				// The tag must match the one looked up in initViews; with a different tag a
				// recreated activity would add a second copy.
				ft.add(R.id.message_content, allMessageFragement, "1");
			}
			break;
		case 2:
			if (noReadMessageFreagement != null) {
				ft.show(noReadMessageFreagement);
			} else {
				noReadMessageFreagement = new NoReadMessageFreagement();
				ft.add(R.id.message_content, noReadMessageFreagement, "2");
			}
			break;
		case 3:
			if (readMessageFragment != null) {
				ft.show(readMessageFragment);
			} else {
				readMessageFragment = new ReadMessageFragment();
				ft.add(R.id.message_content, readMessageFragment, "3");
			}
			break;
		default:
			break;
		}
		// Commits even after the activity state is saved, at the cost that this tab switch may be
		// lost if the state is later restored.
		ft.commitAllowingStateLoss();
	}

	/**
	 * 对页面进行隐藏
	 * @param ft
	 */
	public void hideFragments(FragmentTransaction ft) {
		if (allMessageFragement != null) {
			ft.hide(allMessageFragement);
		}
		if (noReadMessageFreagement != null) {
			ft.hide(noReadMessageFreagement);
		}
		if (readMessageFragment != null) {
			ft.hide(readMessageFragment);
		}
	}

	private void setBackGroud(int disPlay1, int disPlay2,int disPlay3, int color1, int color2,int color3) {
		allmessage_line.setVisibility(disPlay1);
		noread_message_line.setVisibility(disPlay2);
		read_message_line.setVisibility(disPlay3);
		all_message_text.setTextColor(color1);
		noread_message_text.setTextColor(color2);
		read_message_text.setTextColor(color3);
	}

}
