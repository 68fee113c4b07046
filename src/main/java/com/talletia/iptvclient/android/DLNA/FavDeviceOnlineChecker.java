/*
 * Decides whether to report the favorite device as online. It runs two scans: one over the
 * registry's device list under manager.onlineLock, and one over its disappeared-device list under
 * manager.offlineLock. Each scan records whether the first entry with the favorite's MAC returns 0
 * from checkAccess. A "dlna.device.online" event is then posted through manager.sendEvent
 * depending on manager.favoriteWasOnline. No manager state is changed here.
 */
package com.talletia.iptvclient.android.DLNA;

import com.talletia.androidsdk.cast.DeviceRegistry;
import com.talletia.androidsdk.cast.bean.DLNAEvent;
import com.talletia.androidsdk.cast.bean.Device;
import com.talletia.androidsdk.log.Logger;

import java.util.List;

/**
 * 上线检测任务类
 * 
 */
class FavDeviceOnlineChecker implements Runnable
{
    final DlnaManager manager;
    
    FavDeviceOnlineChecker(DlnaManager manager)
    {
        this.manager = manager;
    }
    
    @Override
    public void run()
    {
        // Both start false, so with no favorite, no MAC or no match in a list, that list counts as
        // not reachable.
        boolean currentOnline = false;
        boolean existDisAppearedDevice = false;
        Logger.log("DLNAManager", "check favDev online ...");
        // Skipping the scans here still leads to the event decision below, with both flags false.
        if (manager.favoriteDevice != null
            && manager.favoriteDevice.getMacAddress() != null)
        {
            
            String mac = manager.favoriteDevice.getMacAddress();
            
            synchronized (manager.onlineLock)
            {
                // 从某处获取所有设备列表
                List<Device> deviceList = DeviceRegistry.getInstance().getDevices();
                
                for (int i = 0; i < deviceList.size(); i++)
                {
                    // A list that shrinks between size() and get(i) throws here; the exception is
                    // swallowed so the loop goes on rather than aborting the check.
                    try
                    {
                        Device dev = deviceList.get(i);
                        if (dev == null)
                        {
                            continue;
                        }
                        // The MAC match ignores case, and entries with a null MAC never match.
                        // Only the first match is probed, and a checkAccess result of 0 means
                        // reachable.
                        if (mac.equalsIgnoreCase(dev.getMacAddress()))
                        {
                            currentOnline = (0 == DeviceRegistry.getInstance()
                                .checkAccess(dev));
                            break;
                        }
                    }
                    catch (IndexOutOfBoundsException e)
                    {
                        // do nothing.
                    }
                }
            }
            
            synchronized (manager.offlineLock)
            {
                // 从某处获取离线设备
                List<Device> deviceList = DeviceRegistry.getInstance().getDisappearedDevices();
                for (int i = 0; i < deviceList.size(); i++)
                {
                    try
                    {
                        Device dev = deviceList.get(i);
                        if (dev == null)
                        {
                            continue;
                        }
                        if (mac.equalsIgnoreCase(dev.getMacAddress()))
                        {
                            existDisAppearedDevice = (0 == DeviceRegistry.getInstance()
                                .checkAccess(dev));
                            break;
                        }
                    }
                    catch (IndexOutOfBoundsException e)
                    {
                        // do nothing.
                    }
                }
            }
            
        }
        // If the favorite was online, the event needs either flag to be true. For example, false
        // and true still sends it, while false and false sends nothing. If it was not online, the
        // event is sent whatever the flags hold.
        if (manager.favoriteWasOnline)
        {
            // 之前在线：任一列表中可访问才通知在线
            if (currentOnline || existDisAppearedDevice)
            {
                manager.sendEvent(1, new DLNAEvent(
                    "dlna.device.online",
                    Integer.toString(0),
                    null,
                    "10"));
            }
            
        }
        else
        {
            // 之前不在线：通知在线
            manager.sendEvent(1, new DLNAEvent(
                "dlna.device.online",
                Integer.toString(0),
                null,
                "10"));
        }
    }
    
}
