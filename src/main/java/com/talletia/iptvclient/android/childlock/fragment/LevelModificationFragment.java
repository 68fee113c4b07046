/*
 * Lists parental control levels read from account properties and, in edit mode, lets the user tick
 * a level and flip a sort-order flag without saving either. Each level's value is the running sum
 * of the configured values. The saved level from AppPreference maps to a row count through
 * countMatchingLevels, and that many rows from the top appear ticked. setEditMode may only be
 * called after onActivityCreated, because leaving edit mode uses the adapter. isAscending and
 * getSelectedLevelValue return the pending choices, and leaving edit mode restores the saved
 * selection. The fragment listens on EventBus for TvChannelRefreshEvent between onActivityCreated
 * and onDestroy.
 */
package com.talletia.iptvclient.android.childlock.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.AppContext;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.login.AccountManager;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.ViewUtils;
import com.talletia.iptvclient.android.common.config.AppPreference;
import com.talletia.iptvclient.android.tv.fragment.TvChannelRefreshEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LevelModificationFragment extends SupportFragment {
	private LayoutInflater inflater;

	private ListView listView;
	
	private AppPreference settings;

	LevelAdapter adapter;

	int selectedIndex;

	private Context context;

	private LinearLayout orderLayout;
	
	ImageView orderImage;

	private ArrayList<LevelItem> levels;

	private boolean ascending;
	
	/**
	 * Working copy of the order flag: taps in edit mode toggle it and isAscending returns it,
	 * while ascending keeps the value read at creation.
	 */
	boolean ascendingCopy;

	private String levelNames;

	private String levelValues;
	
	private String levelImages;
	
	/**
	 * The adapter reads this on every row bind, so a change needs a list refresh to show;
	 * setEditMode triggers one only when leaving edit mode.
	 */
	boolean editMode = false;
	
	private String[] nameArray = new String[0];
	
	private String[] valueArray = new String[0];
	
	private String[] imageArray = new String[0] ;

	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
		this.context = context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_level_modification,
				container, false);
		
		//初始化控件
		settings = new AppPreference(context);
		listView = (ListView) view.findViewById(R.id.Level_list);
		orderLayout = (LinearLayout) view.findViewById(R.id.ll_order_item);
		orderImage = (ImageView) view.findViewById(R.id.level_selector_order);
		
		//初始化升序/降序标记
		ascending = settings.isAscendingOrder();
		// Ascending shows the unselected image hidden; descending shows the selected image
		// visible.
		ascendingCopy = ascending;
		//修改ImageView的图片
		if (ascending) 
		{
			orderImage.setImageResource(R.drawable.com_unselected);
			orderImage.setVisibility(View.INVISIBLE);
		} 
		else 
		{
			orderImage.setImageResource(R.drawable.com_selected);
			orderImage.setVisibility(View.VISIBLE);
		}
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		// The adapter inflates rows through this field, so it must be set before the adapter is
		// created below.
		inflater = (LayoutInflater)context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		
		//初始化等级名称和等级号段
		loadLevelConfig();

		// Runs after loadLevelConfig has split the properties, because this and
		// countMatchingLevels read those arrays.
		buildLevels();

		//获取已选的等级的位置
		selectedIndex = countMatchingLevels(settings.getParentalControlLevel());

		adapter = new LevelAdapter();
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		
		// EventBus throws when an object registers twice, so this check keeps a second
		// onActivityCreated on the same instance from failing.
		if(!EventBus.getDefault().isRegistered(this))
		{
			EventBus.getDefault().register(this);
		}
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onDestroy() 
	{
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Subscribe
	public void onEventMainThread(TvChannelRefreshEvent event)
	{
		// Re-reads the saved level and rebuilds the adapter, which discards any unsaved selection.
		selectedIndex = countMatchingLevels(settings.getParentalControlLevel());

		adapter = new LevelAdapter();
		listView.setAdapter(adapter);
	}
	
	/**
	 * 初始化等级名称和等级号段
	 */
	private void loadLevelConfig()
	{
		levelNames = AccountManager.getInstance().getProperty("Parent_Control_Limit_Level_Name");
		levelValues = AccountManager.getInstance().getProperty("Parent_Control_Limit_Level_Value");
		levelImages = AccountManager.getInstance().getProperty("Parent_Control_Limit_Level_Img");

		if (!TextUtils.isEmpty(levelNames)) 
		{
			// Names are split on "|" while values and images are split on ","; an empty property
			// leaves its array empty.
			nameArray = levelNames.split("\\|");
		}
		if (!TextUtils.isEmpty(levelValues)) 
		{
			valueArray = levelValues.split(",");
		}
		if (!TextUtils.isEmpty(levelImages)) 
		{
			imageArray = levelImages.split(",");
		}

		Logger.debug("LevelModifyFragment", "mstrLevelName = " + levelNames +
				", mstrLevelValue = " + levelValues +
				", mstrLevelImg = " + levelImages);

	}

	/**
	 * 根据等级名称和等级号段生成等级列表
	 */
	private void buildLevels() 
	{
		levels = new ArrayList<LevelItem>();

		if (nameArray != null) 
		{
			int levelValue = 0;
			// Values are cumulative: for "1,2,4" the levels get 1, 3 and 7. valueArray needs at
			// least as many entries as nameArray, and each entry must parse as an int, or this
			// throws.
			for (int i = 0; i < nameArray.length; i++) 
			{
				if (0 == i) 
				{
					levelValue = Integer.parseInt(valueArray[i]);
				} 
				else 
				{
					levelValue += Integer.parseInt(valueArray[i]);
				}
				levels.add(new LevelItem(levelValue, nameArray[i]));
				Logger.debug("LevelModifyFragment", "levelValue = " + levelValue);
			}
		}
	}

	public void setEditMode(boolean flag) 
	{
		editMode = flag;
		updateOrderView(flag);
	}
	
	private void updateOrderView(boolean editMode) 
	{
		if (editMode) 
		{
			orderImage.setVisibility(View.VISIBLE);
			orderLayout.setClickable(true);
			orderLayout.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					// Each tap flips only the working copy; the saved preference is not changed.
					ascendingCopy = !ascendingCopy;
					updateOrderImage();
				}
			});
		}
		else
		{
			orderLayout.setClickable(false);
			// Leaving edit mode redraws the order image from the saved preference and resets the
			// ticked rows to the saved level, which drops any unsaved taps.
			if (settings.isAscendingOrder()) 
			{
				orderImage.setImageResource(R.drawable.com_unselected);
				orderImage.setVisibility(View.INVISIBLE);
			} else 
			{
				orderImage.setImageResource(R.drawable.com_selected);
			}
			int selectedIndex = countMatchingLevels(settings.getParentalControlLevel());
			setSelectedIndex(selectedIndex);
			adapter.notifyDataSetChanged();
		}
	}

	public LevelAdapter getAdapter() {
		return adapter;
	}

	public void setSelectedIndex(int index) 
	{
		selectedIndex = index;
	}

	public int getSelectedIndex()
	{
		return selectedIndex;
	}

	public boolean isAscending()
	{
		return ascendingCopy;
	}

	public void updateOrderImage() 
	{
		if (ascendingCopy) {
			orderImage.setImageResource(R.drawable.com_unselected);
			orderImage.setVisibility(editMode ? View.VISIBLE : View.INVISIBLE);
		} else {
			orderImage.setImageResource(R.drawable.com_selected);
			orderImage.setVisibility(View.VISIBLE);
		}
	}

	public int getSelectedLevelValue() 
	{
		if (selectedIndex == 0) 
		{
			return 0;
		} 
		// selectedIndex counts ticked rows from the top, so the value comes from the last ticked
		// row: selectedIndex 2 with values 1,2,4 gives levels[1] = 3, and 0 means no level.
		return levels.get(selectedIndex - 1).value;
	}

	public int countMatchingLevels(int level)
	{
		int position = 0;
		if (valueArray != null) 
		{
			for (int i = 0; i < valueArray.length; i++) 
			{
				int value = Integer.parseInt(valueArray[i]);
				// Counts the entries that share at least one bit with level: with values 1,2,4 and
				// level 3, the entries 1 and 2 match and 4 does not, giving 2, which
				// getSelectedLevelValue turns back into 3.
				if ((level & value) != 0) {
					position++;
				}
			}

			Logger.debug("LevelModifyFragment", "countposition=" + position);
		}

		return position;
	}

	public void refreshList()
	{
		adapter = new LevelAdapter();
		listView.setAdapter(adapter);
	}

	class LevelAdapter extends BaseAdapter
	{
		final LevelModificationFragment fragment = LevelModificationFragment.this;
		@Override
		public int getCount()
		{
			return levels.size();
		}

		@Override
		public Object getItem(int position)
		{
			return levels.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			LevelItemViewHolder holder = null;
			if (convertView == null)
			{
				holder = new LevelItemViewHolder();
				convertView = inflater.inflate(
						R.layout.level_modification_item, null);
				holder.checkSelector = (ImageView) convertView
						.findViewById(R.id.level_selector);
				holder.contentText = (TextView) convertView
						.findViewById(R.id.level_content);
				holder.itemIcon = (ImageView) convertView
						.findViewById(R.id.level_item_icon);
				convertView.setTag(holder);
				ViewUtils.scale(convertView
						.findViewById(R.id.level_rightll));
				ViewUtils.scale(convertView
						.findViewById(R.id.ll_level_item));
				ViewUtils.scale(convertView
						.findViewById(R.id.level_contentll));
				ViewUtils.scale(convertView
						.findViewById(R.id.level_bottomline));
				ViewUtils.scale(convertView
						.findViewById(R.id.level_content));
				ViewUtils.scale(holder.checkSelector);
				ViewUtils.scale(holder.itemIcon);
			}
			else
			{
				holder = (LevelItemViewHolder) convertView.getTag();
			}
			int levelValue = 0;
			// Repeats the running sum to find the configured image for this row and loads it from
			// the server's images path; imageArray must have an entry at that index.
			for (int i = 0; i < nameArray.length; i++) 
			{
				if (0 == i) 
				{
					levelValue = Integer.parseInt(valueArray[i]);
				} 
				else 
				{
					levelValue += Integer.parseInt(valueArray[i]);
				}
				
				if(levelValue == levels.get(position).value)
				{
					Glide.with(AppContext.getContext())
                    .load(AccountManager.getInstance().getServerUrl() + "images/"
                            + imageArray[i])
                    .into(holder.itemIcon);
				}
				Logger.debug("LevelModifyFragment", "levelValue = **********" + levelValue);
			}

			if (editMode) 
			{
				holder.checkSelector.setVisibility(View.VISIBLE);
			} 
			else 
			{
				holder.checkSelector.setVisibility(View.GONE);
			}
			// Rows above selectedIndex are ticked and stay visible even outside edit mode, so
			// outside edit mode only the chosen levels show a tick.
			if (selectedIndex > position) 
			{
				holder.checkSelector.setImageResource(R.drawable.com_selected);
				holder.checkSelector.setVisibility(View.VISIBLE);
			} 
			else 
			{
				holder.checkSelector
						.setImageResource(R.drawable.com_unselected);
			}
			holder.contentText.setText(levels.get(position).name);

			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) 
				{
					if (editMode)
					{
						// Tapping a row ticks it and every row above it, because the tick test is
						// selectedIndex > position.
						selectedIndex = position + 1;
						adapter.notifyDataSetChanged();

						// 更新orderImage状态
						updateOrderImage();
					}
				}
			});
			return convertView;
		}
	}

	class LevelItemViewHolder 
	{
		ImageView checkSelector;

		TextView contentText;

		ImageView itemIcon;
	}

	class LevelItem 
	{
		int value;

		String name;

		public LevelItem(int value, String name)
		{

			this.value = value;
			this.name = name;

		}
	}
}
