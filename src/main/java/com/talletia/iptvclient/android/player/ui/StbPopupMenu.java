/*
 * Popup window that lists the set-top boxes known to the device registry and lets the user pick
 * one. The constructor builds the views, an adapter over the shared devices list, and the
 * listeners. showPopup refills that list from the registry before showing. A row tap selects the
 * device in the registry, marks it by MAC, notifies the listener and dismisses the popup 700 ms
 * later. The refresh area clears the list and starts a timed search. Helper classes in this
 * package read and write the package-private fields (devices, adapter, scan views, scanTimer,
 * scanning, handler), so these form shared state.
 */
package com.talletia.iptvclient.android.player.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.cast.DeviceRegistry;
import com.talletia.androidsdk.cast.bean.Device;
import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class StbPopupMenu extends PopupWindow {
    Context context;
    private RelativeLayout rootLayout;
    private ListView deviceList;
    private LinearLayout refreshLayout;
    StbListAdapter adapter;
    private SharedPreferences prefs;
    private STBNameListener selectionListener;
    private LayoutInflater inflater;
    private View contentView;
    List<Device> devices;
    ImageView refreshButton;
    TextView scanText;
    /**
     * Non-null while a scan reset is pending; dismiss uses it to cancel that reset early.
     */
    Timer scanTimer = null;
    /**
     * True from the start of a search until ScanResetTask or dismiss clears it; while it is true,
     * refresh taps start no new search.
     */
    boolean scanning = false;
    /**
     * Turns message 1 into the idle scan look; the no-argument Handler constructor binds it to the
     * looper of the thread that builds this popup.
     */
    Handler handler = new StbSelectHandler(this);
    /**
     * MAC of the row that gets the check mark. It is taken from the registry's selected device at
     * construction, replaced on each row tap and compared ignoring case.
     */
    private String selectedMac;

    public StbPopupMenu(Context context, int width, int height) {
        super(context);
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        this.contentView = inflater.inflate(R.layout.player_stbselect_list, null);
        setContentView(contentView);

        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        BitmapDrawable bmpDraweShadow = new BitmapDrawable(); 
        setBackgroundDrawable(bmpDraweShadow);
        setOutsideTouchable(true);
        setFocusable(true);

        // Order matters: initAdapter needs deviceList from findViews and reads the devices list
        // made in initData, and bindListeners needs both views to exist.
        initData();
        findViews();
        initAdapter();
        bindListeners();
    }

    private void initData() {
        // This is the same preferences file that getView reads display names from, keyed by device
        // UDN.
        prefs = context.getSharedPreferences("stbcachefile", Context.MODE_PRIVATE);
        Device device = DeviceRegistry.getInstance().getSelectedDevice();
        if(device != null) {
            this.selectedMac = device.getMacAddress();
        }
        devices = new ArrayList<>();
    }

    private void bindListeners() {
        deviceList.setOnItemClickListener(new DeviceItemClickListener());
        refreshLayout.setOnClickListener(new RefreshClickListener(this));
    }

    private void initAdapter() {
        adapter = new StbListAdapter();
        deviceList.setAdapter(adapter);
    }

    private void findViews() {

        rootLayout = (RelativeLayout) contentView.findViewById(R.id.rlayout_player_stb);
        deviceList = (ListView) contentView.findViewById(R.id.listvew_player_stb);
        refreshLayout = (LinearLayout) contentView.findViewById(R.id.refresh_llayout);
        refreshButton = (ImageView) contentView.findViewById(R.id.btn_refresh);
        scanText = (TextView) contentView.findViewById(R.id.txt_scan);

        ViewUtils.adjustView(rootLayout);
        ViewUtils.adjustView(deviceList);
        ViewUtils.adjustView(refreshLayout);
        ViewUtils.adjustView(refreshButton);
        ViewUtils.adjustView(scanText);
        ViewUtils.adjustView(contentView.findViewById(R.id.rlayout_player_stb));
    }

    /**
     * Rebuilds devices from the registry on every opening, so a list emptied by refresh is filled
     * again. Null devices and MACs that are null or blank after trimming are skipped; for example,
     * a MAC of "  " trims to "" and that device is left out.
     */
    public void showPopup(View parent, int gravity, int x, int y) {
        devices.clear();

        for (Device device : DeviceRegistry.getInstance().getDevices()) {
            if (device != null) {
                String macAddress = device.getMacAddress();
                if (macAddress != null && !"".equals(macAddress.trim())) {
                    devices.add(device);
                }
            }
        }

        showAtLocation(parent, gravity, x, y);
    }

    /**
     * Drops the selection listener, so it must be set again before the next use. If a scan timer
     * is pending, the method cancels it, clears the scanning flag and sends message 1, so the idle
     * look is restored at once instead of by the cancelled task.
     */
    @Override
    public void dismiss() {
        selectionListener = null;
        if (this.scanTimer != null) {
            this.scanTimer.cancel();
            this.scanTimer = null;
            this.scanning = false;
            this.handler.sendEmptyMessage(1);
        }

        super.dismiss();
    }

    public void setSelectionListener(STBNameListener listener) {
        this.selectionListener = listener;
    }

    public interface STBNameListener {
        void onSelected();
    }

    /**
     * Adapter over the outer devices list; item ids are simply positions.
     */
    class StbListAdapter extends BaseAdapter {

        public int getCount() {
            return devices.size();
        }

        public Object getItem(int position) {
            return devices.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            StbViewHolder holder;
            // An empty list or a null device at the position yields a null row view.
            if (devices.size() == 0) {
                convertView = null;
            } else {
                Device device = devices.get(position);
                if(device == null) {
                    return null;
                }
                // New rows are inflated once and keep their subviews in a tag holder; recycled
                // rows reuse that holder.
                if (convertView == null) {
                    holder = new StbViewHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.player_stbselect_list_item, null);
                    holder.macText = ((TextView) convertView.findViewById(R.id.txtvew_stb_mac));
                    holder.checkIcon = ((ImageView) convertView.findViewById(R.id.imgview_player_stb_selected));
                    ViewUtils.adjustView(holder.macText);
                    ViewUtils.adjustView(holder.checkIcon);
                    convertView.setTag(holder);
                } else {
                    holder = (StbViewHolder) convertView.getTag();
                }
                // The label comes from a name cached in preferences under the UDN, else the
                // friendly name, else the MAC. For example, with a null friendly name, MAC "AA:BB"
                // and no cache entry, the label is "AA:BB"; a cache entry for the UDN replaces it.
                // If both name and MAC are null, the cache is not read and the text is null.
                String macText = device.getMacAddress();
                String friendlyName = device.getFriendlyName();
                if(friendlyName == null) {
                    friendlyName = macText;
                }
                String udn = device.getUDN();
                if(friendlyName != null) {
                    SharedPreferences prefs = context.getSharedPreferences("stbcachefile", Context.MODE_PRIVATE);
                    friendlyName = prefs.getString(udn, friendlyName);
                }
                holder.macText.setText(friendlyName);

                // Only the row whose MAC matches selectedMac ignoring case shows the check;
                // INVISIBLE hides the icon but keeps its space.
                if (selectedMac != null && selectedMac.equalsIgnoreCase(macText)) {
                    holder.checkIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.checkIcon.setVisibility(View.INVISIBLE);
                }
            }
            return convertView;
        }

        private class StbViewHolder {
            TextView macText;
            ImageView checkIcon;
        }
    }

    /**
     * Handles a row tap: it selects the device in the registry, moves the check mark, calls the
     * selection listener, then schedules the dismiss.
     */
    class DeviceItemClickListener implements AdapterView.OnItemClickListener {
        /**
         * Exposes the outer popup so DismissRunnable can dismiss it.
         */
        final StbPopupMenu popup = StbPopupMenu.this;

        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // Cleared first, so a tap on an out-of-range position or a null device leaves
            // selectedMac null.
            selectedMac = null;
            Device device;
            if (devices.size() > position
                    && (device = devices.get(position)) != null) {
                DeviceRegistry.getInstance().selectDevice(device);
                Logger.debug("PlayerStbSelectPopwindow", "sendUerNameAndDeviceIdToStb start");
                selectedMac = device.getMacAddress();
                adapter.notifyDataSetChanged();
                if (selectionListener != null) {
                    selectionListener.onSelected();
                }
                // The new Handler binds to the looper of the click thread, which is the UI thread,
                // and dismisses 700 ms after the check mark refresh.
                new Handler().postDelayed(new DismissRunnable(this), 700);
            }
        }
    }
}
