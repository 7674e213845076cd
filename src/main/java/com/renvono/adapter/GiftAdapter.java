/*
 * Fills a ListView with one row per Giftinfo from the item_gift layout. The shared ImageLoader
 * loads the game icon with the options given, and three text views take the game name, gift type
 * and content. The row's get button reports clicks through an optional OnClickCallBack with the
 * row position, so the owner decides what claiming a gift does. setDataChange swaps the list
 * without notifying the view.
 */
package com.renvono.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renvono.callback.OnClickCallBack;
import com.renvono.entity.Giftinfo;
import com.renvono.wywan.R;

import java.util.List;

/**
 * 礼包列表：游戏图标、游戏名、礼包名、内容和“领取”按钮
 */
public class GiftAdapter extends BaseAdapter {
	private Context context;
	private DisplayImageOptions options;
	private List<Giftinfo> giftinfos;
	private OnClickCallBack onClickCallBack;

	public GiftAdapter(Context context, DisplayImageOptions options, List<Giftinfo> giftinfos) {
		this.context = context;
		this.options = options;
		this.giftinfos = giftinfos;
	}

	public void setDataChange(List<Giftinfo> giftinfos) {
		this.giftinfos = giftinfos;
	}

	public void setOnClickCallBack(OnClickCallBack onClickCallBack) {
		this.onClickCallBack = onClickCallBack;
	}

	@Override
	public int getCount() {
		return giftinfos.size();
	}

	@Override
	public Object getItem(int position) {
		return giftinfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_gift, parent, false);
		}
		Giftinfo info = giftinfos.get(position);
		// Relies on the ImageLoader having been initialised in MyApplication.onCreate before the
		// first row is bound.
		ImageLoader.getInstance().displayImage(info.getGame_FullIcon(),
				(ImageView) convertView.findViewById(R.id.gift_icon), options);
		((TextView) convertView.findViewById(R.id.gift_gamename)).setText(info.getGamename());
		((TextView) convertView.findViewById(R.id.gift_type)).setText(info.getGifttype());
		((TextView) convertView.findViewById(R.id.gift_content)).setText(info.getGamecontent());
		// A new listener is set on every bind and replaces the one from the row's earlier
		// position, so a recycled row reports its current position.
		convertView.findViewById(R.id.gift_get).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The callback is read at click time, so one set after the rows were built still
				// applies; if none is set, the click does nothing.
				if (onClickCallBack != null) {
					onClickCallBack.callBack(v, position);
				}
			}
		});
		return convertView;
	}
}
