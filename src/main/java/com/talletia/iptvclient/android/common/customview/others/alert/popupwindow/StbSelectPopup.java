/*
 * Shows a full-width device list that slides up from the bottom and marks the current device and
 * the tapped row. The constructor inflates the layout and sets the window options. It then runs
 * initData, findViews, initAdapter and bindListeners in that order, because the adapter and the
 * listeners need the list and views that the earlier steps create. A tap only records
 * selectedIndex and redraws the list. The device listener is registered in showAtLocation and
 * removed in dismiss, which also clears the static selection callback and cancels any timer.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.popupwindow;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.cast.bean.Device;
import com.talletia.iptvclient.android.DLNA.DlnaManager;
import com.talletia.iptvclient.android.ViewUtils;
import com.talletia.iptvclient.android.common.config.AppPreference;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 底部弹出的机顶盒选择窗口
 */
public class StbSelectPopup extends PopupWindow {

    /**
     * Callback for the choice of a box; it is held in the static listener field, not per instance.
     */
    public interface StbSelectedListener {
        /**
         * 选中机顶盒后回调
         */
        public void onSTBSelected();

    }

    /**
     * Static, so all popups share one callback: setListener on any popup replaces it, and dismiss
     * on any popup sets it to null, so it must be set again after each dismiss.
     */
    static StbSelectedListener listener;

    /**
     * Opened on the private "stbcachefile" file in initData; getView reads display names from that
     * same file, keyed by device UDN.
     */
    SharedPreferences prefs;
    // 当前 context and view
    private Context context;
    private View rootView;
    private LayoutInflater inflater;

    AppPreference helper;

    /** listview */
    ListView listView;
    /** 列表数据 */
    List<Device> devices;
    /** stb list adapter */
    StbListAdapter adapter;
    /** 选中的index */
    int selectedIndex;
    /** 确认layout */
    private LinearLayout confirmLayout;
    /** 确认,取消 */
    private TextView okButton, cancelButton;

    private TextView titleView;

    String tag = "StbSelectDialogNew";

    /** Dlna 监听器 */
    private DlnaManager.DlnaDeviceListener dlnaListener = null;

    /**
     * dismiss cancels it and sets it to null when it is non-null.
     */
    Timer timer = null;
    /**
     * The no-argument Handler constructor binds it to the looper of the thread that builds the
     * popup.
     */
    Handler handler = new StbSelectHandler(this);

    boolean selectionPending = false;
    public StbSelectPopup(Context context)  {
        super(context);
        helper = new AppPreference(context);
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 布局
        rootView = inflater.inflate(
                R.layout.stb_select_dialog_mutiscreen, null);

        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background, together with the outside-touchable and focusable flags, lets
        // outside touches and the back key close the popup.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);

        // 初始化数据
        initData();
        // 查找view
        findViews();
        // 初始化adapter
        initAdapter();
        // 绑定监听器
        bindListeners();

    }

    private void initData() {
        prefs = context.getSharedPreferences("stbcachefile", Context.MODE_PRIVATE);
        devices = new ArrayList<Device>();
    }

    private void bindListeners() {
        listView.setOnItemClickListener(new StbItemClickListener());
        okButton.setOnClickListener(new DeviceClickListener(this));
        cancelButton.setOnClickListener(new DelayedDismissClickListener(this));
        // 创建Dlna监听器
        dlnaListener = new DlnaEventListener(this);
    }

    private void initAdapter() {
        adapter = new StbListAdapter();
        listView.setAdapter(adapter);
    }

    private void findViews() {

        listView = (ListView) rootView.findViewById(R.id.liststb);
        confirmLayout = (LinearLayout)rootView.findViewById(R.id.confirm_layout);
        okButton = (TextView)rootView.findViewById(R.id.stb_select_txt_ok);
        titleView= (TextView)rootView.findViewById(R.id.select_dialog_title);
        cancelButton=(TextView)rootView.findViewById(R.id.stb_select_txt_cancel);

        ViewUtils.adaptView(listView);
        ViewUtils.adaptView(confirmLayout);
        ViewUtils.adaptTextView(okButton);
        ViewUtils.adaptTextView(cancelButton);
        ViewUtils.adaptView(rootView.findViewById(R.id.remote_popup_llayout));
        ViewUtils.adaptView(rootView.findViewById(R.id.select_dialog_title));
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Registered with the argument 1 on each show and removed in dismiss, so the listener only
        // gets device events while the popup is open.
        DlnaManager.getInstance().addListener(dlnaListener, 1);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        // 移除监听器
        DlnaManager.getInstance().removeListener(dlnaListener);
        // 清除选中回调
        listener = null;
        if(null !=timer){
            timer.cancel();
            timer = null;
        }
        super.dismiss();
    }

    public void setListener(StbSelectedListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * listitem click listener
     */
    private class StbItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
            // Records the tapped row and redraws all rows so getView moves the tick; the previous
            // row keeps its tick only if its MAC matches the current device.
            selectedIndex = position;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * listview adapter
     */
    class StbListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return devices.size();
        }

        @Override
        public Object getItem(int position) {
            return devices.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View res = convertView;

            // An empty list or a null device yields a null row view instead of an inflated one.
            if (devices.size() == 0) {
                res = null;
            } else {
                Device device = devices.get(position);
                if (device == null) {
                    res = null;

                } else {

                    StbItemHolder holder;
                    // A row is inflated, given its background and a holder of its two child views
                    // only when convertView is null; a recycled row reuses the holder stored in
                    // its tag.
                    if (res == null) {
                        holder = new StbItemHolder();
                        res = LayoutInflater.from(context).inflate(
                                R.layout.remote_stbselect_item, null);
                        res.setBackground(context.getResources().getDrawable(R.drawable.menu_bg));
                        TextView mac = (TextView) res.findViewById(R.id.remote_item_mac);
                        ImageView select = (ImageView) res.findViewById(R.id.remote_item_select);
                        holder.titleText = mac;
                        holder.selectIcon = select;
                        res.setTag(holder);

                    } else {
                        holder = (StbItemHolder) res.getTag();

                    }
                    // The title prefers the friendly name, falls back to the MAC, and is then
                    // replaced by any name saved under the UDN. For example, with no friendly name
                    // and MAC aa:bb, the row shows the saved name if one exists and aa:bb
                    // otherwise; if both are null, no lookup is made.
                    String infoStr = device.getMacAddress();
                    String mainInfoStr = device.getFriendlyName();
                    mainInfoStr = (mainInfoStr == null) ? infoStr : mainInfoStr;
                    String storeKey = device.getUDN();
                    mainInfoStr = (mainInfoStr != null) ? context.getSharedPreferences("stbcachefile",Context.MODE_PRIVATE).getString(storeKey,mainInfoStr):mainInfoStr;

                    holder.titleText.setText(mainInfoStr);
                    Device current = DlnaManager.getInstance().getCurrentDevice();
                    if (current != null && infoStr.equalsIgnoreCase(current.getMacAddress())) {
                        holder.selectIcon.setVisibility(View.VISIBLE);
                    } else {
                        holder.selectIcon.setVisibility(View.INVISIBLE);
                    }

                    // The tapped row is ticked as well, so two rows can carry ticks; selectedIndex
                    // starts at 0, so the first row is ticked before any tap.
                    if (position == selectedIndex) {
                        holder.selectIcon.setVisibility(View.VISIBLE);
                    }
                }
            }

            return res;
        }

        private class StbItemHolder {
            TextView titleText;
            ImageView selectIcon;
        }
    }

}
