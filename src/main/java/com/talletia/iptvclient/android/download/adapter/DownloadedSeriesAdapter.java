/*
 * Adapts a list of downloaded series tasks to list rows, each showing name and definition,
 * downloaded size with a paused tag, and an "available until" label drawn red once expired. A
 * selection list is shared by the adapter and its per-row click listeners. In selection mode a tap
 * toggles the row's task in that list and reports both the count and the all-selected state to the
 * owning fragment. Otherwise the tap is passed to the fragment if it implements
 * OnEntryClickListener. setItems does not redraw the list, so callers must call
 * notifyDataSetChanged after it.
 */
package com.talletia.iptvclient.android.download.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.util.date.DateFormatUtil;
import com.talletia.androidsdk.download.bean.DownloadTask;
import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.ViewUtils;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;
import com.talletia.iptvclient.android.download.fragment.DownloadBaseFragment;
import com.talletia.iptvclient.android.download.util.DownloadSettings;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class DownloadedSeriesAdapter extends BaseAdapter {
	LayoutInflater inflater=null;
	private Context context;
	/**
	 * Holds the list passed in, not a copy, so changes made by the caller show up on the next
	 * redraw.
	 */
	private ArrayList<DownloadTask> items;
	
	/**
     * Currently selected items.
     */
    private ArrayList<DownloadTask> selectedItems;

    /**
     * When true, rows show the check image and taps toggle selection instead of opening the entry.
     */
    private boolean selectionMode = false;
    
	private DownloadBaseFragment fragment;

	public DownloadedSeriesAdapter(Context context, DownloadBaseFragment fragment, ArrayList<DownloadTask> items) {

		this.context = context;
		this.fragment = fragment;
		this.items = items;
		this.selectedItems = new ArrayList<DownloadTask>();
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public void selectAll(){
		// Replaces the selection with a fresh copy of items, so a list obtained earlier from
		// getSelectedItems no longer tracks the selection.
		this.selectedItems = new ArrayList<DownloadTask>(items);
		this.notifyDataSetChanged();
		fragment.onSelectedCountChanged(selectedItems.size());
	}
	
	/**
	 * Unlike clearSelection, this also redraws the rows and reports a count of zero to the
	 * fragment.
	 */
	public void resetSelection(){
		clearSelection();
		this.notifyDataSetChanged();		
		fragment.onSelectedCountChanged(selectedItems.size());
	}
	
	public void setSelectionMode(boolean mode) {
        selectionMode = mode;
        // Entering selection mode always starts empty; leaving it keeps the selection but hides
        // the checks.
        if (selectionMode) {
            selectedItems.clear();
        }
        notifyDataSetChanged();
    }
	
	public void setItems(ArrayList<DownloadTask> items){
		this.items = items;
	}
	
	public ArrayList<DownloadTask> getSelectedItems(){
		return selectedItems;
	}
	
	/**
	 * Does not redraw or notify the fragment; resetSelection does both.
	 */
	public void clearSelection() {
		selectedItems.clear();
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids change whenever items is replaced.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup vg) {

		final ViewHolder holder;
		// Views are looked up once per inflated row and cached in the tag, so recycled rows skip
		// findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.download_downloaded_series_item, null);
			
			holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.ll_item);
			holder.nameView = (TextView) convertView.findViewById(R.id.list_item_name);
			holder.sizeView = (TextView) convertView.findViewById(R.id.list_item_size);
			holder.expiredView = (TextView) convertView.findViewById(R.id.list_item_expired);
			holder.checkView = (ImageView) convertView.findViewById(R.id.img_check);
			holder.posterView = (ImageView) convertView.findViewById(R.id.img_poster);
			ViewUtils.adjustView(holder.nameView);
			ViewUtils.adjustView(holder.sizeView);
			ViewUtils.adjustView(holder.expiredView);
			ViewUtils.adjustView(holder.checkView);
			ViewUtils.adjustView(holder.posterView);
			ViewUtils.adjustView(holder.itemLayout);
			ViewUtils.adjustView(convertView.findViewById(R.id.ll_content_description));
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		DownloadTask item = items.get(position);
		// Renders as videoName(definition); both properties are cast to String.
		holder.nameView.setText((String)item.properties.get("videoName") + "(" + DeviceUtils.formatDefinition((String)item.properties.get("taskDefinition")) + ")");
		
		// A missing or unparsable expiry date comes back as the current time.
		Date dateExpired = getExpiredDate(item);
		 holder.expiredView.setText(buildExpiredLabel(dateExpired));
		
		if (DownloadSettings.isExpired(dateExpired)) {
			holder.expiredView.setTextColor(context.getResources().getColor(R.color.red));
		} else {
			holder.expiredView.setTextColor(context.getResources().getColor(R.color.text_grey_new3));
		}

		// The downloaded size goes through Double and is truncated to a long before formatting.
		String downloadedSize = DeviceUtils.formatSize((long) (Double.valueOf(item.downloadedSize)).doubleValue());
		if ("3".equals(item.properties.get("taskStatus"))) {
			// 暂停的下载任务
			downloadedSize += " " + context.getString(R.string.download_paused);
		}
		holder.sizeView.setText(downloadedSize);

		// handle selection
        if (selectionMode ) {
            holder.checkView.setVisibility(View.VISIBLE);
            // Both branches set the state, because a recycled row may still carry the check of
            // another task.
            if (selectedItems.contains(item)) {
            	holder.checkView.setSelected(true);
            } else {
            	holder.checkView.setSelected(false);
            }
        } else {
        	holder.checkView.setVisibility(View.GONE);
        }
        
        // A new listener on every bind ties the click to this row's current holder and task.
        holder.itemLayout.setOnClickListener(new ItemClickListener(holder, item));
		
		return convertView;
	}
	
	private class ItemClickListener implements View.OnClickListener {
		private ViewHolder holder;
		private DownloadTask item;
		
		public ItemClickListener(ViewHolder h, DownloadTask e) {
			holder = h;
			item = e;
		}

		@Override
		public void onClick(View v) {
			if (selectionMode) {
				if (selectedItems.contains(item)) { // uncheck
					// Checked before removal: a full selection is about to lose one, so the
					// fragment clears its all-selected state.
					if (selectedItems.size() == items.size()) {
						fragment.setAllSelected(false); // de-select
					}					
					selectedItems.remove(item);
					holder.checkView.setSelected(false);
				} else {
					selectedItems.add(item);
					holder.checkView.setSelected(true); // check
					// Checked after adding, so selecting the last unselected row reports all
					// selected.
					if (selectedItems.size() == items.size()) {
						fragment.setAllSelected(true); // select
					}	
				}
				
				fragment.onSelectedCountChanged(selectedItems.size());
			} else{ 
				// If the fragment does not implement the interface, taps outside selection mode do
				// nothing.
				if (fragment instanceof OnEntryClickListener) {
					((OnEntryClickListener) fragment).onEntryClick(item);
				}
			}
		}		
	}
	
	/**
     * Parses the expiry date of the task; falls back to the current time
     * when it is missing or cannot be parsed.
     * 
     * @param elem
     *            elem
     * @return Date date
     */
    private Date getExpiredDate(final DownloadTask elem) {
        String strExpiredDate = elem.properties.get("dtExpiredDate");

        // Default kept when the string is empty or parsing throws.
        Date dateExpired = new Date();
        try {
        	if (!TextUtils.isEmpty(strExpiredDate)) {
	            // A new formatter is built on each call. It parses in the default time zone and is
	            // lenient, so out-of-range fields roll over instead of failing.
	            SimpleDateFormat formatter = new SimpleDateFormat(
	                    "yyyy.MM.dd HH:mm:ss");
	            dateExpired = formatter.parse(strExpiredDate);
        	}

        } catch (ParseException e) {
            Logger.error("AdapterDownloaded", "Parse strExpiredDate : " + strExpiredDate
                    + " failed!");
        }

        return dateExpired;
    }

    /**
     * Builds the "available until" label for the given expiry date.
     */
    private String buildExpiredLabel(Date dateExpired) {
        // The date is appended directly after the string resource, with no separator added here.
        String displayContent = context.getString(R.string.download_available_until) + DateFormatUtil.formatDate(dateExpired, "dd/MM/yy HH:mm");
        return displayContent;
    }
    
    /**
     * Caches one row's child views so binding does not search the layout again.
     */
    private class ViewHolder{
    	LinearLayout itemLayout;
    	TextView nameView;
    	TextView sizeView;
		TextView expiredView;
		ImageView checkView;
		ImageView posterView;
    }
    
    /**
     * The fragment implements this to receive taps on rows outside selection mode.
     */
    public interface OnEntryClickListener {
        public void onEntryClick(DownloadTask item);
    }
}
