/*
 * Popup that lists video definition codes for the player and marks the current one. showPopup
 * replaces the items and the selected value, creates the adapter on first use or refreshes it
 * later, sizes the window to one scaled row per item and shows it. The adapter maps each code
 * string to a label resource and records the index of the row that matches selectedValue. Row taps
 * go to VideoItemClickListener, which gets this popup, so items, selectedValue, selectedIndex,
 * listView and selectionListener are package-visible.
 */
package com.talletia.iptvclient.android.player.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.iptvclient.android.cellc.R;
import com.talletia.iptvclient.android.ViewUtils;

import java.util.ArrayList;

public class VideoPopupMenu extends PopupWindow {

    /**
     * Unscaled height of one row, passed through ViewUtils.scaleSize for both the initial height
     * and the per-item height.
     */
    private static int defaultHeight = 35;
    String selectedValue;  //判断当前选中的
    /**
     * Written only by getView when it binds the row that equals selectedValue, so it changes only
     * once that row has been drawn.
     */
    int selectedIndex;
    ArrayList<String> items = new ArrayList<>();
    private Context context;
    ListView listView;
    DefinitionPicker selectionListener;
    private View contentView;
    private VideoListAdapter adapter;

    public VideoPopupMenu(Context context) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) this.context
                                   .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.contentView = inflater.inflate(R.layout.player_videoselect_list, null);
        listView = (ListView) this.contentView.findViewById(R.id.listvew_player_video);
        ViewUtils.adjustView(contentView.findViewById(R.id.rlayout_player_video));
        ViewUtils.adjustView(listView);
        setContentView(contentView);

        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        // The starting height fits one row; showPopup resets it from the item count.
        setHeight(ViewUtils.scaleSize(defaultHeight));
        BitmapDrawable bmpDraweShadow = new BitmapDrawable();
        setBackgroundDrawable(bmpDraweShadow);
        setOutsideTouchable(true);
        setFocusable(true);  
        bindListeners();
    }

    private void bindListeners() {
        listView.setOnItemClickListener(new VideoItemClickListener(this));
    }

    public void showPopup(ArrayList<String> items, String selectedValue, View parent, int gravity, int x, int y) {
        this.items = items;
        this.selectedValue = selectedValue;
        // The adapter reads the outer items and selectedValue fields directly, so later calls only
        // need notifyDataSetChanged.
        if (adapter == null) {
            adapter = new VideoListAdapter();
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // For example, three items give a height of 3 × scaleSize(35), and an empty list gives a
        // height of zero.
        setHeight(this.items.size() * ViewUtils.scaleSize(defaultHeight));
        showAtLocation(parent, gravity, x, y);
    }

    public void setSelectionListener(DefinitionPicker listener) {
        this.selectionListener = listener;
    }

    public class VideoViewHolder {
        TextView label;
        ImageView checkIcon;
    }

    public interface DefinitionPicker {
        void onSelected(String selectedDefinition);
    }

    public class VideoListAdapter extends BaseAdapter {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                      Context.LAYOUT_INFLATER_SERVICE);

        public int getCount() {
            // A null item list counts as empty.
            return items == null ? 0 : items.size();
        }

        public Object getItem(int position) {
            return items == null ? null : items.get(position);
        }

        public long getItemId(int pos) {
            return pos;
        }

        public View getView(int pos, View v, ViewGroup p) {
            VideoViewHolder holder = null;
            if (v == null) {
                v = inflater.inflate(R.layout.player_videoselect_list_item, null);
                holder = new VideoViewHolder();
                holder.checkIcon = ((ImageView) v.findViewById(R.id.imgview_video_selected));
                holder.label = ((TextView) v.findViewById(R.id.txtvew_full_screen_video));
                ViewUtils.adjustView(holder.checkIcon);
                ViewUtils.adjustView(holder.label);
                v.setTag(holder);
            } else {
                holder = (VideoViewHolder) v.getTag();
            }
            String item = items.get(pos);
            // Codes "1", "2", "4", "5" and "6" map to label resources; any other code sets no
            // text.
            if("1".equals(item)){
                holder.label.setText(R.string.play_vedio_type_sd);
            }else if("2".equals(item)){
                holder.label.setText(R.string.play_vedio_type_sd_h);
            }else if("4".equals(item)){
                holder.label.setText(R.string.play_vedio_type_hd);
            }else if("5".equals(item)){
                holder.label.setText(R.string.play_vedio_type_local);
            }else if("6".equals(item)){
                holder.label.setText(R.string.play_vedio_type_hc);
            }
            // selectedValue must be non-null because equals is called on it; GONE removes the icon
            // together with its space.
            if (selectedValue.equals(item)) {
                holder.checkIcon.setVisibility(View.VISIBLE);
                selectedIndex = pos;
            } else {
                holder.checkIcon.setVisibility(View.GONE);
            }
            return v;
        }
    }
}
