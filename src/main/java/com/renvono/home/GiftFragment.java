/*
 * Shows one game's gifts as a paged list with pull-down reload and pull-up paging, and lets a
 * logged-in user claim a gift code. GameGiftList posts the request, decrypts the reply and parses
 * it into giftinfos. It then binds a new GiftAdapter or refreshes the current one. The loading
 * dialog opened in onActivityCreated is closed by whichever comes first, the first reply or a
 * six-second timer, and isclose keeps it to one close. Tapping a gift comes back through callBack,
 * which runs getGifCode and opens GetGiftCodeActivity with the outcome.
 */
package com.renvono.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.renvono.adapter.GiftAdapter;
import com.renvono.aylgamebox.GetGiftCodeActivity;
import com.renvono.base.BaseFragment;
import com.renvono.callback.OnClickCallBack;
import com.renvono.core.AESCode;
import com.renvono.core.ImageDisplayImageOptions;
import com.renvono.core.LoadingDialog;
import com.renvono.core.PreferencesUtils;
import com.renvono.core.PullToReflushTime;
import com.renvono.core.ReadBitmap;
import com.renvono.entity.Giftinfo;
import com.renvono.http.HomeHttpBiz;
import com.renvono.http.HttpManager;
import com.renvono.http.JointParams;
import com.renvono.wywan.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.sourceforge.simcpuxs.LogUtil;
import net.sourceforge.simcpuxs.Util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GiftFragment extends BaseFragment implements OnClickCallBack {
	private View view;
	private PullToRefreshListView pullToListView;
	private ListView actualListView;
	private GiftAdapter adapter;
	/**
	 * Page to request next. A pull-down resets it to 1 and each pull-up raises it.
	 */
	private int pagenum=1;
	private LinearLayout gift_nonet_layout;
	// 加载数据了过程中的数量
	private int loading_num=0;
	/**
	 * Page count from the most recent list reply, used to bound pull-up paging.
	 */
	private int Total_Page;
	private DisplayImageOptions options;
	/**
	 * No-network background loaded on timeout, kept so onDestroyView can recycle it.
	 */
	private Bitmap bitMap=null;
	private int gameid;
	private Timer timer=null;
	/**
	 * Set by whichever of the timer or a list reply closes the dialog first, so the other leaves
	 * it alone. It is volatile because the TimerTask runs on the Timer's own thread. onrefresh
	 * clears it again.
	 */
	private volatile boolean isclose=false;
	/**
	 * The adapter is built over this same list object, and each reply clears or appends to it in
	 * place.
	 */
	private List<Giftinfo> giftinfos;
	/**
	 * Claim results are kept in fields, not locals. rightCode and errorCode are each written only
	 * in their own branch, so each keeps its last value otherwise.
	 */
	private int status;
	private String rightCode;
	private String errorCode;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view=inflater.inflate(R.layout.giftlist_layout, container,false);
		options=ImageDisplayImageOptions.getOptions(false);
		// The fragment tagged "DATA" must already be in this fragment manager with a "gameid"
		// argument before this view is created.
		gameid = getFragmentManager().findFragmentByTag("DATA").getArguments()
				.getInt("gameid");
		initView();
		initEnvent();
		// The first load requests page 1 without clearing and binds a fresh adapter, since nothing
		// is shown yet.
		GameGiftList(gameid,pagenum,false,false);
		return view;
	}
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The dialog opened here stays up until the first reply or the timeout below closes it.
		LoadingDialog.BulidDialog().showDialog(getActivity());
		pullToListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				PullToReflushTime.getPullToReflushTime(getActivity(), refreshView);
				// The request starts after 1200 ms. Message 1 then ends the refresh animation at
				// once, without waiting for the reply.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						pagenum = 1;
						GameGiftList(gameid,pagenum,true,false);
						handler.sendEmptyMessage(1);
					}
				}, 1200);
				
			}
			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				PullToReflushTime.getPullToReflushTime(getActivity(), refreshView);
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						    // pagenum is raised before the check. Paging goes on only if the last
						    // reply held exactly 10 items and pagenum is still within Total_Page.
						    // For example, with Total_Page 3, pagenum 3 becomes 4, so the toast is
						    // shown instead.
						    pagenum++;
							if (loading_num == 10 && pagenum <= Total_Page) {
								GameGiftList(gameid,pagenum,false,true);
							}else {
								Util.showToast(getActivity(), getResources().getString(R.string.data_not_more));
							}
						handler.sendEmptyMessage(1);
					}
				}, 1200);
			}
		});
		if (timer==null) {
			timer=new Timer();
		}
		// 超时后关闭加载框并显示无网络背景
		timer.schedule(new TimerTask() {
			
			@Override
			public void run() {
				// Does nothing if a reply has already closed the dialog and set isclose.
				if (!isclose) {
					LoadingDialog.BulidDialog().dismiss();
					isclose=true;
				    // Message 0 moves the background change onto the handler's looper, away from
				    // the Timer thread.
				    handler.sendEmptyMessage(0);
				}
				
			}
		}, 6000);
	}
	@Override
	public void initView() {
		giftinfos = new ArrayList<Giftinfo>();
		gift_nonet_layout=(LinearLayout) view.findViewById(R.id.gift_nonet_layout);
		pullToListView = (PullToRefreshListView) view.findViewById(R.id.gamedetail_gift_pull_refresh_list);
		// BOTH enables pull-down and pull-up, which drive the two listener callbacks above.
		pullToListView.setMode(PullToRefreshBase.Mode.BOTH);
		actualListView=pullToListView.getRefreshableView();
	}
	@Override
	protected void initEnvent() {
		gift_nonet_layout.setOnClickListener(listener);
	}
	private Handler handler=new Handler(Looper.myLooper()){
		@Override
		public void handleMessage(Message msg) {
			// Message 0 comes from the timeout and swaps in the no-network image. Message 1 ends
			// the pull-to-refresh animation.
			if (msg.what==0) {
				bitMap= ReadBitmap.readBitMap(getActivity(),R.mipmap.nonet);
				gift_nonet_layout.setBackgroundDrawable(new BitmapDrawable(bitMap));
			}else if (msg.what == 1) {
				pullToListView.onRefreshComplete();
			}
		}
	};
	
	/**
	 *  礼包游戏列表
	 */
	private void GameGiftList(int Game_ID, int Page_Index, final boolean isClean,final boolean isLoadMore) {
		// isClean empties giftinfos before rows are appended, so a reload replaces the list.
		// isLoadMore reuses the bound adapter instead of building a new one.
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, HttpManager.Game, HomeHttpBiz.Game(JointParams.GiftList(2, Game_ID, Page_Index),getActivity()), new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					String decodeStr = AESCode.desEncrypt(responseInfo.result,
							"YOUR_AES_KEY", "YOUR_AES_IV");
					LogUtil.d("礼包游戏列表" + decodeStr);
					JSONObject jsonObject = new JSONObject(decodeStr);
					int status = jsonObject.getInt("Status");
					// Total_Page is read before the status check, so a reply without it throws
					// before any row is added. The catch only logs the error.
					Total_Page = jsonObject.getInt("Total_Page");
					if (status==1) {
						JSONArray array = jsonObject.getJSONArray("GiftList");
						// Stored for the pull-up check, which pages on only when this equals 10.
						loading_num = array.length();
						if (isClean) {
							if (giftinfos != null) {
								giftinfos.clear();
							}
						}
						for (int i = 0; i < array.length(); i++) {
							JSONObject object = array.getJSONObject(i);
							Giftinfo giftinfo = new Giftinfo();
							giftinfo.setGamename(object.getString("Game_Name"));
							giftinfo.setGamecontent(object.getString("Info"));
							giftinfo.setID(object.getInt("ID"));
							giftinfo.setGame_FullIcon(object.getString("Game_Icon"));
							giftinfo.setGifttype(object.getString("Name"));
							giftinfos.add(giftinfo);
						}
						if (!isLoadMore) {
							adapter = new GiftAdapter(getActivity(),options,giftinfos);
							actualListView.setDividerHeight(0);
							actualListView.setAdapter(adapter);
						}else {
							adapter.setDataChange(giftinfos);
							adapter.notifyDataSetChanged();
						}
						// Set after every reply so that a newly built adapter also reports taps to
						// this fragment.
						adapter.setOnClickCallBack(GiftFragment.this);
						gift_nonet_layout.setVisibility(LinearLayout.GONE);
						// The ListView shows this view only while the adapter has no rows.
						actualListView.setEmptyView(LayoutInflater.from(getActivity()).inflate(
								R.layout.activity_empty, null));
					}else {
						Util.showToast(getActivity(), jsonObject.getString("Err_Msg"));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}finally{
					// Runs even when decoding or parsing throws, so the first reply closes the
					// dialog whatever it holds.
					if (!isclose) {
						LoadingDialog.BulidDialog().dismiss();
						isclose=true;
					}
				}

			}

			@Override
			public void onFailure(HttpException e, String s) {
				// A failed request closes the dialog here, as the timer only covers the first load.
				LoadingDialog.BulidDialog().dismiss();
				// getResources needs the fragment attached, so a reply arriving after detach skips
				// the log.
				if(isAdded()){
					LogUtil.e(getResources().getString(R.string.netErr));
				}
			}
		});

	}

	/**
	 * 领取礼包
	 */
	private void getGifCode(int Gift_ID, int user_id) {
		HttpUtils httpUtils = new HttpUtils();
		LoadingDialog.BulidDialog().showDialog(getActivity());
		// The token stored under "BoxToken" in preferences goes with the claim request.
		String boxtoken = PreferencesUtils.getString(getActivity(), "BoxToken");
		httpUtils.send(HttpRequest.HttpMethod.POST, HttpManager.Game, HomeHttpBiz.Game(
				JointParams.ReceiveGift(Gift_ID, user_id, boxtoken),getActivity()),
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException exception, String msg) {
						LoadingDialog.BulidDialog().dismiss();
						if(isAdded()){
							Util.showToast(getActivity(), getResources().getString(R.string.netErr));
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						try {
							String decodeStr = AESCode.desEncrypt(
									responseInfo.result, "YOUR_AES_KEY",
									"YOUR_AES_IV");
							final JSONObject object = new JSONObject(decodeStr);
							status = object.getInt("Status");
							if (status == 1) {
								rightCode = object.getString("GiftCode");
							} else {
								errorCode = object.getString("Err_Msg");
							}
							// The activity is started on both outcomes and gets the status along
							// with both strings.
							Intent intent = new Intent(getActivity(),
									GetGiftCodeActivity.class);
							intent.putExtra("status", status);
							intent.putExtra("rightCode", rightCode);
							intent.putExtra("errorCode", errorCode);
							startActivity(intent);
						} catch (JSONException e) {
							e.printStackTrace();
						} finally {
							// Closes the dialog whether parsing succeeded or threw.
							LoadingDialog.BulidDialog().dismiss();
						}

					}
				});

	}
	 
	private View.OnClickListener listener =new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Only the no-network layout uses this listener, so the switch has a single case.
			switch (v.getId()) {
			case R.id.gift_nonet_layout:
				onrefresh();
				break;
			}
		}
	};
	@Override
	protected void onrefresh() {
		LoadingDialog.BulidDialog().showDialog(getActivity());
		// Cleared so the reply to this reload closes the dialog again; no new timer is scheduled
		// here. Page 1 is passed directly with isClean true, so the list is rebuilt.
		isclose=false;
		GameGiftList(gameid,1,true,false);
	}
	@Override
	public void callBack(View view, int posotion) {
		int user_id = PreferencesUtils.getInt(getActivity(), "User_ID");
		// A stored User_ID of zero or less counts as not logged in and only shows the toast.
		if (user_id>0) {
			// posotion indexes giftinfos, the same list the adapter displays.
			getGifCode(giftinfos.get(posotion).getID(), user_id);
		}else {
			Util.showToast(getActivity(), "请先登录才能领取礼包哦");
		}
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// A timeout or a pending pull must not reach the handler once the view is gone.
		if (timer!=null) {
			timer.cancel();
			timer=null;
		}
		handler.removeCallbacksAndMessages(null);
		// bitMap is non-null only if the timeout loaded it. It is recycled once and then nulled,
		// so a second pass skips it.
		if (bitMap!=null&&!bitMap.isRecycled()) {
			bitMap.recycle();
			bitMap=null;
			System.gc();
		}
	}
}
