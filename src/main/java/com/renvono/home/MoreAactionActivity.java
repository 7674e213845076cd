/*
 * Hosts five tabbed fragments in R.id.action_content under a title bar with a back button. Each
 * tab header click recolors the headers through setBackGround and then calls showFragment with an
 * index from 1 to 5. A fragment is created on first use with a tag equal to its index. After that
 * it is only hidden and shown, so it keeps its state while another tab is open. The "type" intent
 * extra opens the first tab when it is 1 and the second tab in every other case.
 */
package com.renvono.home;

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

public class MoreAactionActivity extends BaseFragmentActivity {
	private ImageView back;
	private FragmentManager fm;
	private All_Action_news_Gonggao action_news_Gonggao;
	private AllAction allAction;
	private AllNews allNews;
	private AllGonggao allGonggao;
	private AllStrategy allStrategy;
	private TextView all_text ;
	private TextView action_text ;
	private TextView news_text ;
	private TextView gonggao_text ;
	private TextView strategy_text;
	private View all_line ;
	private View all_action_line ;
	private View all_news_line ;
	private View all_gonggao_line ;
	private View all_strategy_line ;
	private RelativeLayout all ;
	private RelativeLayout all_action ;
	private RelativeLayout all_news ;
	private RelativeLayout all_gonggao ;
	private RelativeLayout all_strategy;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_aaction);
		// The push agent's onAppStart runs on every creation of this screen.
		PushAgent.getInstance(this).onAppStart();
		initViews();
		initEnvent();
		// A missing extra reads as 0, which opens tab 2.
		int type=getIntent().getIntExtra("type", 0);
		if (type==1) {
			// The first five arguments set the underline visibility and the last five the text
			// colors, both in tab order. The selected tab gets #00a1ef and the others #252525.
			setBackGround(View.VISIBLE,View.GONE,View.GONE,View.GONE,View.GONE,Color.parseColor("#00a1ef"),Color.parseColor("#252525"),Color.parseColor("#252525"),Color.parseColor("#252525"),Color.parseColor("#252525"));
			showFragment(1);
		}else {
			setBackGround(View.GONE,View.VISIBLE,View.GONE,View.GONE,View.GONE,Color.parseColor("#252525"),Color.parseColor("#00a1ef"),Color.parseColor("#252525"),Color.parseColor("#252525"),Color.parseColor("#252525"));
			showFragment(2);
		}
		
	}
	@Override
	protected void initViews() {
		((TextView)findViewById(R.id.title_name)).setText("资讯");
		back=(ImageView) findViewById(R.id.back);
		fm=getSupportFragmentManager();
		// After a recreate the tabs come back with their tags, so they are reused and not added twice.
		action_news_Gonggao=(All_Action_news_Gonggao) fm.findFragmentByTag("1");
		allAction=(AllAction) fm.findFragmentByTag("2");
		allNews=(AllNews) fm.findFragmentByTag("3");
		allGonggao=(AllGonggao) fm.findFragmentByTag("4");
		allStrategy=(AllStrategy) fm.findFragmentByTag("5");
		all=(RelativeLayout) findViewById(R.id.all_action_news_gonggao);
		all_action=(RelativeLayout) findViewById(R.id.all_action);
		all_news=(RelativeLayout) findViewById(R.id.all_news);
		all_gonggao= (RelativeLayout) findViewById(R.id.all_gonggao);
		all_strategy=(RelativeLayout) findViewById(R.id.all_strategy);
		all_line=findViewById(R.id.all_line);
		all_action_line=findViewById(R.id.all_action_line);
		all_news_line=findViewById(R.id.all_news_line);
		all_gonggao_line=findViewById(R.id.all_gonggao_line);
		all_strategy_line=findViewById(R.id.all_strategy_line);
		all_text=(TextView) findViewById(R.id.all_articlea_text);
		action_text=(TextView)findViewById(R.id.all_action_text);
		news_text=(TextView)findViewById(R.id.all_news_text);
		gonggao_text=(TextView)findViewById(R.id.all_gonggao_text);
		strategy_text=(TextView) findViewById(R.id.all_strategy_text);
	}
	@Override
	protected void initEnvent() {
		// All five headers and the back button share one listener that switches on the clicked
		// view's id.
		all.setOnClickListener(clickListener);
		all_action.setOnClickListener(clickListener);
		all_news.setOnClickListener(clickListener);
		all_gonggao.setOnClickListener(clickListener);
		all_strategy.setOnClickListener(clickListener);
		back.setOnClickListener(clickListener);
	}
	private View.OnClickListener clickListener=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Each header case pairs the highlight arguments for its tab with the matching
			// showFragment index. Back finishes the activity.
			switch (v.getId()) {
			case R.id.all_action_news_gonggao:
				setBackGround(View.VISIBLE,View.GONE,View.GONE,View.GONE,View.GONE,Color.parseColor("#00a1ef"),Color.parseColor("#252525"),Color.parseColor("#252525"),Color.parseColor("#252525"),Color.parseColor("#252525"));
				showFragment(1);
				break;
			case R.id.all_action:
				setBackGround(View.GONE,View.VISIBLE,View.GONE,View.GONE,View.GONE,Color.parseColor("#252525"),Color.parseColor("#00a1ef"),Color.parseColor("#252525"),Color.parseColor("#252525"),Color.parseColor("#252525"));
				showFragment(2);
				break;
			case R.id.all_news:
				setBackGround(View.GONE,View.GONE,View.VISIBLE,View.GONE,View.GONE,Color.parseColor("#252525"),Color.parseColor("#252525"),Color.parseColor("#00a1ef"),Color.parseColor("#252525"),Color.parseColor("#252525"));
				showFragment(3);
				break;
			case R.id.all_gonggao:
				setBackGround(View.GONE,View.GONE,View.GONE,View.VISIBLE,View.GONE,Color.parseColor("#252525"),Color.parseColor("#252525"),Color.parseColor("#252525"),Color.parseColor("#00a1ef"),Color.parseColor("#252525"));
				showFragment(4);
				break;
			case R.id.all_strategy:
				setBackGround(View.GONE,View.GONE,View.GONE,View.GONE,View.VISIBLE,Color.parseColor("#252525"),Color.parseColor("#252525"),Color.parseColor("#252525"),Color.parseColor("#252525"),Color.parseColor("#00a1ef"));
				showFragment(5);
				break;
			case R.id.back:
				finish();
				break;
			}
		}
	};
	/**
	 * Builds one transaction that hides every existing tab, then shows the requested one or adds
	 * it with its index as the tag. The tags must match the ones looked up in initViews, or a
	 * recreated activity would add a second copy. An index outside 1 to 5 leaves every tab hidden.
	 */
	public void showFragment(int index){
		FragmentTransaction ft=fm.beginTransaction();
		hideFragments(ft);
		switch (index) {
		case 1:
			if (action_news_Gonggao != null) {
				ft.show(action_news_Gonggao);
			}else {
				action_news_Gonggao = new All_Action_news_Gonggao();
				ft.add(R.id.action_content, action_news_Gonggao, "1");
			}
			break;
		case 2:
			if (allAction != null) {
				ft.show(allAction);
			}else {
				allAction = new AllAction();
				ft.add(R.id.action_content, allAction, "2");
			}
			break;
		case 3:
			if (allNews != null) {
				ft.show(allNews);
			}else {
				allNews = new AllNews();
				ft.add(R.id.action_content, allNews, "3");
			}
			break;
		case 4:
			if (allGonggao != null) {
				ft.show(allGonggao);
			}else {
				allGonggao = new AllGonggao();
				ft.add(R.id.action_content, allGonggao, "4");
			}
			break;
		case 5:
			if (allStrategy != null) {
				ft.show(allStrategy);
			}else {
				allStrategy = new AllStrategy();
				ft.add(R.id.action_content, allStrategy, "5");
			}
			break;

		}
		// commitAllowingStateLoss also commits after the activity state is saved, so this change
		// may be lost on restore.
		ft.commitAllowingStateLoss();
	}

	/**
	 * A null field is a tab not created yet, and it is skipped.
	 */
	public void hideFragments(FragmentTransaction ft) {
		if (action_news_Gonggao != null) {
			ft.hide(action_news_Gonggao);
		}
		if (allAction != null) {
			ft.hide(allAction);
		}
		if (allNews != null) {
			ft.hide(allNews);
		}
		if (allGonggao != null) {
			ft.hide(allGonggao);
		}
		if (allStrategy != null) {
			ft.hide(allStrategy);
		}
	}
	/**
	 * Sets all five headers on every call, so no earlier selection has to be tracked or undone.
	 * The caller decides which single tab is highlighted.
	 */
	private void setBackGround(int disPlay1,int disPlay2,int disPlay3,int disPlay4,int disPlay5,int color1,int color2,int color3,int color4,int color5){
		all_line.setVisibility(disPlay1);
		all_action_line.setVisibility(disPlay2);
		all_news_line.setVisibility(disPlay3);
		all_gonggao_line.setVisibility(disPlay4);
		all_strategy_line.setVisibility(disPlay5);
		all_text.setTextColor(color1);
		action_text.setTextColor(color2);
		news_text.setTextColor(color3);
		gonggao_text.setTextColor(color4);
		strategy_text.setTextColor(color5);

	}
	
}
