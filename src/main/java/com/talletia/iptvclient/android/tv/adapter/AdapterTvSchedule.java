/*
 * Binds a list of Prevue programme entries to schedule rows, inflating the row layout only for new
 * views and caching its children in a ViewHolder for recycled ones. For each row, getView parses
 * the entry's begin and end times and compares them with the current time to pick one of three
 * states: upcoming, finished or now playing. Upcoming rows show the reminder icon only when the
 * constructor's fragment name marked the adapter as live and the midnight flag is off. The flag
 * set by setIsMidnight is read on each later getView call, so it should be set before rows are
 * drawn.
 */
package com.talletia.iptvclient.android.tv.adapter;

import android.app.Activity;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.util.DateUtil;
import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.ViewUtils;
import com.talletia.iptvclient.android.common.function.service.TvReminderManager;
import com.talletia.iptvclient.android.common.javabean.channel.prevue.Prevue;
import com.talletia.iptvclient.android.common.tools.time.DateParser;

import java.util.ArrayList;
import java.util.Date;

public class AdapterTvSchedule extends BaseAdapter {

	private LayoutInflater mInflater = null;
	private Activity mActivity;
	private ArrayList<Prevue> malstItem;
	private static String STR_LOG_TAG = "AdapterTvSchedule";
	private boolean mbIsLiveFragment = false;// 默认节目单不是用在直播中
	/**
	 * Read only for upcoming rows in live mode: when true, the play image stays hidden for them.
	 */
	private boolean isMidnightTV = false;


	public AdapterTvSchedule(Activity activity,
			ArrayList<Prevue> alstItem,String fragName) {
		mActivity = activity;
		malstItem = alstItem;
		mInflater = (LayoutInflater) mActivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A null or empty name, or any name other than TvLiveFragment, gives non-live mode; the
		// match ignores case, so "tvlivefragment" also gives true.
		if (TextUtils.isEmpty(fragName)){
			mbIsLiveFragment = false;
		} else if (fragName.equalsIgnoreCase("TvLiveFragment")){
			mbIsLiveFragment = true;
		} else {
			mbIsLiveFragment = false;
		}
		Logger.log(STR_LOG_TAG, ("fragment name = " + fragName + ",is TvLiveFragment = " + mbIsLiveFragment));
	}

	@Override
	public int getCount() {
		return malstItem.size();
	}

	@Override
	public Object getItem(int position) {
		return malstItem.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id.
		return position;
	}

	/**
	 * Holds the row's child views plus the play image's own drawable, which is put back for
	 * finished programmes after a reminder image may have replaced it.
	 */
	static class ViewHolder {
		TextView txtvewTitle;
		TextView txtvewDuration;
		ImageView mivewPlay;
		Drawable drawablePlay;
		TextView txtvewNowPlaying;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;
		// 对convertView判空
		if (null == convertView) {
			// 加载布局并且缓存起来
			convertView = mInflater.inflate(
					R.layout.tv_one_channel_program_item, null);
			viewHolder = new ViewHolder();

			viewHolder.txtvewTitle = (TextView) convertView
					.findViewById(R.id.txt_program_title);
			viewHolder.txtvewDuration = (TextView) convertView
					.findViewById(R.id.txt_program_duration);
			viewHolder.mivewPlay = (ImageView) convertView
					.findViewById(R.id.img_play);
			// Taken before any reminder image is set, so it keeps the layout's original play
			// drawable.
			viewHolder.drawablePlay = viewHolder.mivewPlay.getDrawable();
			viewHolder.txtvewNowPlaying = (TextView) convertView
					.findViewById(R.id.txt_program_nowplaying);

			ViewUtils.adaptView(viewHolder.txtvewTitle);
			ViewUtils.adaptView(viewHolder.txtvewDuration);
			ViewUtils.adaptView(viewHolder.mivewPlay);
			ViewUtils.adaptView(viewHolder.txtvewNowPlaying);

			View linearLayout = convertView
					.findViewById(R.id.ll_program_item);
			ViewUtils.adaptView(linearLayout);
			
			linearLayout = convertView
			.findViewById(R.id.ll_program_describ);
			ViewUtils.adaptView(linearLayout);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// A position past the end of the list returns the view without filling it.
		if (malstItem != null && malstItem.size() > position) {
			viewHolder.txtvewTitle.setText(malstItem.get(position)
					.getPrevuename());
			viewHolder.txtvewDuration.setText(malstItem.get(position)
					.getDuration());
			
			Prevue item = malstItem.get(position);
			String begintime = item.getBegintime();
			String endtime = item.getEndtime();
			
			// Without both times no state is chosen, and the icon and now-playing label keep the
			// visibility they already had.
			if ( !TextUtils.isEmpty(begintime) && !TextUtils.isEmpty(endtime) ){
				Date begin_time = DateParser.parse(begintime);
				Date end_time   = DateParser.parse(endtime);
				Date curDate =  DateUtil.getCurrentTime();//获取当前时间
				// substring(10, 16) needs a begin time of at least 16 characters, or it throws
				// StringIndexOutOfBoundsException.
				Logger.log(STR_LOG_TAG, begintime.substring(10, 16));//只取时间
				
				// A current time equal to the begin or end time matches neither before nor after
				// here, so it falls through to the now-playing branch.
				if ( curDate.before(begin_time) ) { //节目尚未开始
					viewHolder.txtvewNowPlaying.setVisibility(View.GONE);
					viewHolder.mivewPlay.setVisibility(View.GONE);
					//如果是电视直播界面调用
					if (mbIsLiveFragment){
						if (isMidnightTV){
							//午夜影院请求到的数据属于今日未直播的节目
							viewHolder.mivewPlay.setVisibility(View.GONE);
						}else{
							//显示播放按钮
							if (TvReminderManager.isReminderExists(malstItem.get(position).getPrevuecode())){
								//已经设置了提醒 则显示pressed 状态
								viewHolder.mivewPlay
								.setImageResource(R.drawable.reminder_press);
							}else{
								viewHolder.mivewPlay
								.setImageResource(R.drawable.reminder_normal);
							}
							viewHolder.mivewPlay.setVisibility(View.VISIBLE);
						}
						viewHolder.txtvewDuration.setText(item.getDuration());
					}
					
				} else if ( curDate.after(end_time) ) { //已经播放结束
					// Restores the cached play drawable, since a recycled row may still show a
					// reminder image.
					viewHolder.mivewPlay.setImageDrawable(viewHolder.drawablePlay);
					viewHolder.mivewPlay.setVisibility(View.VISIBLE);
					//已经播放结束则不现实正在播放字样
					viewHolder.txtvewNowPlaying.setVisibility(View.GONE);

					viewHolder.txtvewDuration.setText(item.getDuration());
					// Finished programmes have their duration text turned grey.
					viewHolder.txtvewDuration.setTextColor(mActivity.getResources().getColor(R.color.text_grey_new3));
				} else {//节目进行中:已经开始播放还没结束
					//不现时播放按钮
					viewHolder.mivewPlay.setVisibility(View.GONE);
					viewHolder.txtvewDuration.setText(item.getDuration());
					//现实正在播放字样
					viewHolder.txtvewNowPlaying.setVisibility(View.VISIBLE);
				}
			}
			
		}

		return convertView;
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		// Null observers are ignored rather than passed to the base class.
		if (observer != null) {
			super.unregisterDataSetObserver(observer);
		}
	}

	/**
	 * 设置是否是用来加载今日未直播列表
	 * 
	 * @param isMidnight
	 */
	public void setIsMidnight(Boolean isMidnight) {
		// Assigning the Boolean to a boolean field unboxes it, so a null argument throws
		// NullPointerException.
		isMidnightTV = isMidnight;
	}
}
