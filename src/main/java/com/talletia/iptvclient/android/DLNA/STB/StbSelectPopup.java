/*
 * Shows a dropdown list of DLNA devices so the user can choose the current STB, and links the
 * helper classes in this package through its package-private fields. showDevices registers the
 * DLNA listener and fills the list from the manager. Tapping the scan control starts a search with
 * a timeout, and DLNA events rebuild the list. Choosing a row selects that device, stores its UDN
 * and dismisses the popup shortly after. The scanning flag, scan timer and handler are shared by
 * the click listener, timeout task and event listener, and dismiss undoes the registration and the
 * timer.
 */
package com.talletia.iptvclient.android.DLNA.STB;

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
import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.DLNA.DlnaManager;
import com.talletia.iptvclient.android.DLNA.DlnaManager.DlnaDeviceListener;
import com.talletia.iptvclient.android.ViewUtils;
import com.talletia.iptvclient.android.common.config.AppPreference;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * Present a popup to choose the STB.
 */
public class StbSelectPopup extends PopupWindow
{
    // Page view elements
    ListView listView;
    
    LinearLayout refreshLayout;
    
    ImageView refreshButton;
    
    TextView scanText;
    
    // Other members
    String logTag = "StbSelectDialogNew";
    
    Context context;

    SharedPreferences prefs;
    
    /**
     * Backing list for the adapter; it is cleared and refilled by showDevices, the scan button and
     * DLNA events, and indexed by row position on click.
     */
    List<Device> devices;
    
    private DlnaDeviceListener dlnaListener = null;
    
    /**
     * Before a new timer is created, any earlier one is cancelled, so at most one timeout is
     * pending.
     */
    Timer scanTimer = null;
    
    /**
     * Created during construction, so its messages are handled on the constructing thread's
     * looper.
     */
    Handler handler = new ScanResultHandler(this);
    
    /**
     * True from the start of a search until the first DLNA event or the timeout; it blocks
     * overlapping searches.
     */
    boolean scanning = false;

    DeviceAdapter adapter;
    
    private AppPreference appPreference;

    private LayoutInflater inflater;
    
    private View contentView; 
    /**
     * initData must run first so the adapter's list exists, and views must be found before the
     * adapter is attached and listeners bound, since both use them. A background is set because
     * PopupWindow needs one for outside touches to dismiss it on older platform versions.
     */
    @SuppressWarnings("deprecation")
    public StbSelectPopup(Context context)
    {
        super(context);
        appPreference = new AppPreference(context);
        this.context = context;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
        contentView = inflater.inflate(R.layout.remote_stbselect_popup, null);  
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);  
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);  
        setBackgroundDrawable(new BitmapDrawable()); 
        setOutsideTouchable(true);
        setFocusable(true);
        initData();
        findViews();
        initAdapter();
        
        bindListeners();
    }
    
    private void initData()
    {
        // Same preferences file that getView reads for per-UDN display names.
        prefs = context.getSharedPreferences("stbcachefile", Context.MODE_PRIVATE);
        devices = new ArrayList<Device>();
    }
    
    private void bindListeners()
    {
        listView.setOnItemClickListener(new ItemClickListener());
        refreshLayout.setOnClickListener(new ScanButtonListener(this));
        // The DLNA listener is only created here; it is registered in showDevices and removed in
        // dismiss.
        dlnaListener = new DlnaEventListener(this);
    }
    
    private void initAdapter()
    {
        adapter = new DeviceAdapter();
        listView.setAdapter(adapter);
    }
    
    private void findViews()
    {
        listView = (ListView)contentView.findViewById(R.id.liststb);
        refreshLayout = (LinearLayout)contentView.findViewById(R.id.refresh_llayout);
        refreshButton = (ImageView)contentView.findViewById(R.id.btn_refresh);
        scanText = (TextView)contentView.findViewById(R.id.txt_scan);
        ViewUtils.adaptView(listView);
        ViewUtils.adaptView(refreshLayout);
        ViewUtils.adaptView(contentView.findViewById(R.id.remote_popup_llayout));
        ViewUtils.adaptView(contentView.findViewById(R.id.btn_refresh));
        ViewUtils.adaptView(contentView.findViewById(R.id.txt_scan));
        ViewUtils.adaptView(contentView.findViewById(R.id.txt_noticing));
    }
    
    /**
     * Registers the listener first so later events can update the list. It then snapshots the
     * manager's devices, skipping null entries and those whose MAC is null or blank after trimming
     * (for example "  "), and shows the popup below the anchor.
     */
    public void showDevices(View anchor)
    {
        devices.clear();
        DlnaManager.getInstance().addListener(dlnaListener, 1);
        List<Device> dmrList = DlnaManager.getInstance().getDeviceList();
        for (int i = 0; i < dmrList.size(); i++)
        {
            Device dmr = dmrList.get(i);
            if (null == dmr)
                continue;
            
            String mac = dmr.getMacAddress();
            if (null == mac || "".equals(mac.trim()))
                continue;
            
            Logger.debug(logTag, "mDMRList add dmr");
            devices.add(dmr);
        }
        showAsDropDown(anchor);
    }
    
    /**
     * Removes the DLNA listener and clears the shared select listener. It also cancels any pending
     * scan timeout, so the timeout cannot reset the controls after the popup closes.
     */
    @Override
    public void dismiss()
    {
        DlnaManager.getInstance().removeListener(dlnaListener);
        selectListener = null;
        if (null != scanTimer)
        {
            scanTimer.cancel();
            scanTimer = null;
        }
        super.dismiss();
    }
    
    /**
     * Static, so one listener is shared by every popup instance; after any dismiss, later popups
     * have none until setSelectListener is called again.
     */
    static SelectListener selectListener;
    
    public interface SelectListener
    {
        void onSelected();
    }
    
    public void setSelectListener(SelectListener selectl)
    {
        selectListener = selectl;
    }
    
    class ItemClickListener implements AdapterView.OnItemClickListener
    {
        
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            // Ignores clicks on a position past the end of the list, which a rebuild of the list
            // may have shortened.
            if (devices.size() <= position)
                return;
            Device device = devices.get(position);
            if (null != device)
            {
                // The UDN that is stored comes from the device returned by the manager, not the
                // clicked one; nothing is saved when it returns null.
                Device dev = DlnaManager.getInstance().selectDevice(device);
                if (dev != null)
                {
                    appPreference.saveSelectedStbUdn(dev.getUDN());
                }
                adapter.notifyDataSetChanged();
                if (null != selectListener)
                {
                    selectListener.onSelected();
                }
                // Dismissal waits 700 ms so the moved check mark is visible; the Handler posts to
                // the clicking thread's looper.
                Handler han = new Handler();
                han.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        dismiss();
                    }
                }, 700);
            }
        }
    }
    
    /**
     * Adapter to display the device list.
     */
    class DeviceAdapter extends BaseAdapter
    {
        @Override
        public int getCount()
        {
            return devices.size();
        }
        
        @Override
        public Object getItem(int position)
        {
            return devices.get(position);
            
        }
        
        @Override
        public long getItemId(int position)
        {
            return position;
        }
        
        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            // Null is returned instead of a row view for an empty list or a null entry.
            if (devices.size() == 0)
            {
                return null;
            }
            final Device dmr = devices.get(position);
            if (null == dmr)
            {
                return null;
            }
            
            ViewHolder holder;
            if (convertView == null)
            {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.remote_stbselect_item, null);
                TextView label = (TextView)convertView.findViewById(R.id.remote_item_mac);
                ImageView selectIcon = (ImageView)convertView.findViewById(R.id.remote_item_select);
                holder.label = label;
                holder.selectIcon = selectIcon;
                convertView.setTag(holder);
            }
            else
            {
                holder = (ViewHolder)convertView.getTag();
            }
            
            // Label choice: the friendly name, else the MAC, and a name cached under the UDN
            // overrides either. For example, with no friendly name and MAC "m1", the row shows
            // "m1" unless the cache holds a name for that UDN.
            String macAddress = dmr.getMacAddress();
            String name = dmr.getFriendlyName();
            if (name == null)
                name = macAddress;
            
            String udn = dmr.getUDN();
            if (null != name)
            {
                // A cached name for this device overrides the reported one
                SharedPreferences prefs = context.getSharedPreferences("stbcachefile", Context.MODE_PRIVATE);
                name = prefs.getString(udn, name);
            }
            holder.label.setText(name);
            
            // The check mark shows when the row's MAC matches the current device's MAC, ignoring
            // case. Both branches set visibility because recycled rows keep the previous row's
            // state.
            Device checkedDMR = DlnaManager.getInstance().getCurrentDevice();
            if (checkedDMR != null && macAddress.equalsIgnoreCase((checkedDMR.getMacAddress())))
            {
                holder.selectIcon.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.selectIcon.setVisibility(View.INVISIBLE);
            }
            return convertView;
        }
        
        private class ViewHolder
        {
            TextView label;
            
            ImageView selectIcon;
        }
    }
    
}
