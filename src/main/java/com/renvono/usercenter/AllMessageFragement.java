/*
 * Lists the signed-in user's messages. onCreateView builds a bare ListView, binds an ActionAdapter
 * to the messages list, then at once posts a MessageList request with the stored BoxToken, User_ID
 * and state. The reply is decrypted with AESCode and parsed as JSON. On Status 1 the list is
 * refilled in place and the adapter notified; otherwise the server's Err_Msg is shown as a toast.
 * Subclasses change only state, in their constructors.
 */
package com.renvono.usercenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.renvono.adapter.ActionAdapter;
import com.renvono.base.BaseFragment;
import com.renvono.core.AESCode;
import com.renvono.core.PreferencesUtils;
import com.renvono.entity.ActionInfo;
import com.renvono.http.HttpManager;
import com.renvono.http.UserCenterHttpBiz;
import com.renvono.wywan.R;

import net.sourceforge.simcpuxs.Util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部消息；未读、已读消息只换 state
 */
public class AllMessageFragement extends BaseFragment {
	/** 0 全部，1 未读，2 已读 */
	protected int state = 0;
	private ListView listView;
	private ActionAdapter adapter;
	/**
	 * The adapter shares this list, and the reply handler clears and refills this same object
	 * instead of replacing it, so the adapter sees the change.
	 */
	private List<ActionInfo> messages = new ArrayList<ActionInfo>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		listView = new ListView(getActivity());
		initView();
		initEnvent();
		onrefresh();
		return listView;
	}

	@Override
	protected void initView() {
		adapter = new ActionAdapter(messages, getActivity());
		listView.setAdapter(adapter);
	}

	@Override
	protected void initEnvent() {
	}

	@Override
	protected void onrefresh() {
		String boxToken = PreferencesUtils.getString(getActivity(), "BoxToken");
		// Without a saved login these values are null and -1, and they are still sent.
		int userId = PreferencesUtils.getInt(getActivity(), "User_ID");
		new HttpUtils().send(HttpRequest.HttpMethod.POST, HttpManager.User, UserCenterHttpBiz.User(
				UserCenterHttpBiz.MessageList(userId, boxToken, state), getActivity()), new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					JSONObject object = new JSONObject(AESCode.desEncrypt(responseInfo.result,
							"i3pC4XEBtN+2puR7Hp4mBw==", "Ltmfl4e+ErqOsX=="));
					if (object.getInt("Status") == 1) {
						JSONArray array = object.getJSONArray("MessageList");
						// Cleared only after MessageList was found, so a reply without it keeps
						// the old rows.
						messages.clear();
						for (int i = 0; i < array.length(); i++) {
							ActionInfo message = new ActionInfo();
							message.setID(array.getJSONObject(i).getInt("ID"));
							message.setTitle(array.getJSONObject(i).getString("Title"));
							message.setTime(array.getJSONObject(i).getString("AddDateTime"));
							messages.add(message);
						}
						adapter.notifyDataSetChanged();
					} else {
						Util.showToast(getActivity(), object.getString("Err_Msg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(HttpException e, String s) {
				// Skips the toast once the fragment is detached, because getResources would then
				// throw.
				if (isAdded()) {
					Util.showToast(getActivity(), getResources().getString(R.string.netErr));
				}
			}
		});
	}
}
