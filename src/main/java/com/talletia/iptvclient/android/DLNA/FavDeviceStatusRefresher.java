/*
 * Refreshes the favorite device's reported state from the registry's current device list alone.
 * Under manager.onlineLock it finds the first entry with the favorite's MAC, ignoring case, and
 * checks it with checkAccess, where 0 means reachable. Still holding that lock, it posts
 * "dlna.device.offline" or "dlna.device.online" through manager.sendEvent. Afterwards, under
 * manager.offlineLock, it runs checkAccess on the first matching entry of the disappeared-device
 * list; that result does not affect the events.
 */
package com.talletia.iptvclient.android.DLNA;

import com.talletia.androidsdk.cast.DeviceRegistry;
import com.talletia.androidsdk.cast.bean.DLNAEvent;
import com.talletia.androidsdk.cast.bean.Device;
import com.talletia.androidsdk.log.Logger;

import java.util.List;

/**
 * 刷新收藏设备状态的任务
 * 
 */
class FavDeviceStatusRefresher implements Runnable
{
    final DlnaManager manager;
    
    FavDeviceStatusRefresher(DlnaManager manager)
    {
        this.manager = manager;
    }
    
    @Override
    public void run()
    {
        // Only the device-list scan sets this, and it stays false when no entry matches.
        boolean currentOnline = false;
        Logger.log("DLNAManager", "refresh favDev status ...");
        // With no favorite or no MAC, nothing is scanned and no event is sent at all, unlike in
        // the two checker tasks.
        if (manager.favoriteDevice != null
            && manager.favoriteDevice.getMacAddress() != null)
        {
            
            String mac = manager.favoriteDevice.getMacAddress();
            synchronized (manager.onlineLock)
            {
                // 从某处获取所有设备列表
                List<Device> devices = DeviceRegistry.getInstance().getDevices();
                for (int i = 0; i < devices.size(); i++)
                {
                    // If the list shrinks between size() and get(i), the exception is caught and
                    // the loop continues instead of ending the refresh.
                    try
                    {
                        Device dev = devices.get(i);
                        if (dev == null)
                        {
                            continue;
                        }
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
                // There are three outcomes. Was online and now unreachable gives offline.
                // Reachable gives online whatever favoriteWasOnline holds. Not online before and
                // still unreachable sends nothing. Events go out while onlineLock is still held.
                if (manager.favoriteWasOnline && !currentOnline)
                {
                    // 通知收藏设备离线
                    manager.sendEvent(1,
                        new DLNAEvent(
                            "dlna.device.offline",
                            Integer.toString(0),
                            null,
                            "10"));
                }
                else if (currentOnline)
                {
                    // 通知收藏设备在线
                    manager.sendEvent(1,
                        new DLNAEvent("dlna.device.online",
                            Integer.toString(0),
                            null,
                            "10"));
                }
            }
            
            synchronized (manager.offlineLock)
            {
                // 从某处获取离线设备
                List<Device> devices2 = DeviceRegistry.getInstance().getDisappearedDevices();
                for (int i = 0; i < devices2.size(); i++)
                {
                    try
                    {
                        Device dev = devices2.get(i);
                        if (dev == null)
                        {
                            continue;
                        }
                        if (mac.equalsIgnoreCase(dev.getMacAddress()))
                        {
                            DeviceRegistry.getInstance().checkAccess(dev);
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
    }
}
