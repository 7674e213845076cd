/*
 * Shows a pull-to-refresh list of articles requested with type 0, loaded one page at a time. Views
 * are built and page 1 is requested in onCreateView. onActivityCreated then adds a loading dialog,
 * a six-second no-network timeout and the pull-down and pull-up handlers. All fetches pass through
 * getArticleList, whose reply callback rebuilds or extends the shared actionInfos list and its
 * adapters. The Timer thread and the callback coordinate through the volatile isclose flag, and a
 * handler carries their UI work to the fragment's looper.
 */
package com.renvono.home;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.haarman.listviewanimations.swinginadapters.prepared.AlphaInAnimationAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.renvono.adapter.ActionAdapter;
import com.renvono.core.AESCode;
import com.renvono.core.LoadingDialog;
import com.renvono.core.PullToReflushTime;
import com.renvono.core.ReadBitmap;
import com.renvono.entity.ActionInfo;
import com.renvono.http.HomeHttpBiz;
import com.renvono.http.HttpManager;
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

/**
 * 全部资讯，公告
 */

public class All_Action_news_Gonggao extends Fragment {
    private PullToRefreshListView pullToListView;
    private View view;
    private ListView actualListView;
    private List<ActionInfo> actionInfos;
    private ActionAdapter actionAdapter;
    private AlphaInAnimationAdapter alphaInAnimationAdapter;
    private LinearLayout all_zixun_nonet_layout;
    /**
     * Row count of the last reply and server page count; pull-up uses them to decide whether a
     * further page exists.
     */
    private int loading_num, Total_Page;
    private Timer timer = null;
    /**
     * Shared with the Timer thread: true once the dialog has been closed, which keeps the timeout
     * from firing after a reply.
     */
    private volatile boolean isclose = false;
    /**
     * 1-based index of the page last requested.
     */
    private int pagenum = 1;
    /**
     * Loaded only by message 0 and freed in onDestroyView.
     */
    private Bitmap bitMap = null;


    /**
     * Created on the fragment's construction thread, so messages from the Timer thread and delayed
     * pull tasks run there: 0 sets the no-network image and 1 stops the refresh animation.
     */
    private Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                bitMap = ReadBitmap.readBitMap(getActivity(), R.mipmap.nonet);
                all_zixun_nonet_layout.setBackgroundDrawable(new BitmapDrawable(bitMap));
            } else if (msg.what == 1) {
                pullToListView.onRefreshComplete();
            }
        }
    };

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The first request asks for page 1 with neither clearing nor appending, so its reply
        // installs new adapters.
        view = inflater.inflate(R.layout.all_action_news_gonggao, container, false);
        initView();
        initEvent();
        getArticleList(pagenum, false, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // If isclose is still false after 6000 ms, the timer closes the dialog and posts message
        // 0; the no-network layout then stays on screen until a later reply hides it.
        LoadingDialog.BulidDialog().showDialog(getActivity());
        if (timer == null) {
            timer = new Timer();
        }
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!isclose) {
                    LoadingDialog.BulidDialog().dismiss();
                    isclose = true;
                    handler.sendEmptyMessage(0);
                }
            }
        }, 6000);
        pullToListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                PullToReflushTime.getPullToReflushTime(getActivity(), refreshView);
                // Waits 1200 ms, goes back to page 1 with a cleared list, and ends the animation
                // right after sending the request rather than on its reply.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pagenum = 1;
                        getArticleList(pagenum, true, false);
                        handler.sendEmptyMessage(1);
                    }
                }, 1200);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                PullToReflushTime.getPullToReflushTime(getActivity(), refreshView);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // pagenum is incremented before the check; for example, pagenum 1 becomes
                        // 2 and, with 10 rows last time and Total_Page 4, page 2 is appended; with
                        // fewer than 10 rows or past Total_Page the no-more-data toast is shown.
                        pagenum = pagenum + 1;
                        if (loading_num == 10 && pagenum <= Total_Page) {
                            getArticleList(pagenum, false, true);
                        } else {
                            Util.showToast(getActivity(), getResources().getString(R.string.data_not_more));
                        }
                        handler.sendEmptyMessage(1);
                    }
                }, 1200);
            }
        });
    }


    private void initView() {
        actionInfos = new ArrayList<>();
        all_zixun_nonet_layout = (LinearLayout) view.findViewById(R.id.all_zixun_nonet_layout);
        pullToListView = (PullToRefreshListView) view.findViewById(R.id.all_action_news_gonggao_pull_refresh_list);
        // Mode BOTH lets the same list take both pull directions.
        pullToListView.setMode(PullToRefreshBase.Mode.BOTH);
        actualListView = pullToListView.getRefreshableView();
    }

    private void initEvent() {
        // A tap on the no-network area starts a retry through onrefresh.
        all_zixun_nonet_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onrefresh();
            }
        });
    }

    /**
     * Requests one page; isClean drops the rows already held and isLoadMore keeps the current
     * adapters instead of making new ones.
     */
    private void getArticleList(int Page_Index, final boolean isClean, final boolean isLoadMore) {
        HttpUtils httpUtils = new HttpUtils();
        // Unlike the type field of AllStrategy, the article type here is the constant 0.
        httpUtils.send(HttpRequest.HttpMethod.POST, HttpManager.Article, HomeHttpBiz.ArticleList(0, 1, Page_Index, getActivity()),
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            // The screen may be gone by the time the reply arrives.
                            if (!isAdded()) return;
                            // Decodes the reply with AESCode.desEncrypt and fixed key and salt
                            // strings, then parses it as JSON.
                            String decodeStr = AESCode.desEncrypt(responseInfo.result, "YOUR_APP_SECRET_KEY", "YOUR_APP_SALT");
                            final JSONObject object = new JSONObject(decodeStr);
                            // A missing Status or Total_Page throws JSONException, which is
                            // printed and skips the list update, while finally still closes the
                            // dialog.
                            int Status = object.getInt("Status");
                            Total_Page = object.getInt("Total_Page");
                            if (Status == 1) {
                                final JSONArray jsonArray = object.getJSONArray("ArticleList");
                                LogUtil.d(object.toString());
                                loading_num = jsonArray.length();
                                // Clearing happens only on refresh or retry; on load-more the new
                                // rows are appended after the pages already shown.
                                if (isClean && actionInfos != null) {
                                    actionInfos.clear();
                                }
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    ActionInfo actionInfo = new ActionInfo();
                                    actionInfo.setID(jsonArray.getJSONObject(i).getInt("ID"));
                                    actionInfo.setTitle(jsonArray.getJSONObject(i).getString("Title"));
                                    actionInfo.setTime(jsonArray.getJSONObject(i).getString("AddDateTime"));
                                    actionInfos.add(actionInfo);
                                }

                                // A full reload creates a fresh ActionAdapter and a fresh fade-in
                                // wrapper, both kept in fields; load-more only hands the same list
                                // back to actionAdapter and notifies it.
                                if (!isLoadMore) {
                                    actionAdapter = new ActionAdapter(actionInfos, getActivity());
                                    alphaInAnimationAdapter = new AlphaInAnimationAdapter(actionAdapter);
                                    actualListView.setDividerHeight(0);//分割线为0
                                    actualListView.setSelectionAfterHeaderView();
                                    alphaInAnimationAdapter.setAbsListView(actualListView);
                                    actualListView.setAdapter(alphaInAnimationAdapter);
                                } else {
                                    actionAdapter.setDataChange(actionInfos);
                                    actionAdapter.notifyDataSetChanged();
                                }
                                actualListView.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.activity_empty, null));
                            }
                            // Reached for any parsed reply, whatever its Status.
                            all_zixun_nonet_layout.setVisibility(View.GONE);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            // Also runs after the early return when the fragment is detached, so a
                            // reply always ends the dialog and disarms the timeout's effect.
                            if (!isclose) {
                                LoadingDialog.BulidDialog().dismiss();
                                isclose = true;
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        // A failed request closes the dialog here, as the timer only covers the
                        // first load; the no-network background stays up.
                        LoadingDialog.BulidDialog().dismiss();
                        if (isAdded()) {
                            LogUtil.e(getResources().getString(R.string.netErr));
                        }
                    }
                });
    }

    /**
     * Reopens the dialog and resets isclose before a cleared reload of the current pagenum, which
     * is not necessarily page 1.
     */
    protected void onrefresh() {
        LoadingDialog.BulidDialog().showDialog(getActivity());
        isclose = false;
        getArticleList(pagenum, true, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A timeout or a pending pull must not reach the handler once the view is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        handler.removeCallbacksAndMessages(null);

        // bitMap exists only if the timeout fired; the isRecycled check keeps a second recycle
        // from happening.
        if (bitMap != null && !bitMap.isRecycled()) {
            bitMap.recycle();
            bitMap = null;
            System.gc();
        }
    }
}
