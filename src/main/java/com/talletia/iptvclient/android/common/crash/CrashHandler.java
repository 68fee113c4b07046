/*
 * Installs itself as the process-wide default handler for uncaught exceptions and writes a text
 * crash report to device storage before ending the process. init stores the context, builds the
 * report directory from the DeviceInfo storage path, creates it, and only then registers the
 * handler, so the context and directory are set before uncaughtException can run. A report holds
 * device and app details, the contents of /proc/meminfo and /proc/cpuinfo, then the exception
 * message and stack trace plus one level of cause. Each exception line gets a bracketed timestamp
 * and is also sent to the debug log.
 */
package com.talletia.iptvclient.android.common.crash;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Debug;

import com.talletia.androidsdk.AppContext;
import com.talletia.androidsdk.common.device.DeviceInfo;
import com.talletia.androidsdk.log.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CrashHandler implements Thread.UncaughtExceptionHandler // 实现UncaughtExceptionHandler接口
{
    public static final String TAG = CrashHandler.class.getSimpleName();
    
    private Context context = null; // 程序的Context对象
    
    /**
     * Storage path with "blackTV/" appended; the trailing slash lets saveToFile join file names
     * directly. It stays null until init runs.
     */
    private String crashDir = null;
    
    private static CrashHandler instance; // 单例模式对象
    
    private String lastMessage = null;
    
    
    public static CrashHandler getInstance() // 单例模式，保证只有一个CrashHandler实例
    {
        
        if (instance == null)
        {
            instance = new CrashHandler();
        }
        
        return instance;
    }
    
    public void init(Context context) // 初始化
    {
        this.context = context;
        
        // The subdirectory name is joined with no separator, so the path is only valid if the
        // storage path already ends with one.
        crashDir = DeviceInfo.getStoragePath();
        crashDir += "blackTV/";
        File localPathFile = new File(crashDir);
        if (!localPathFile.exists())
        {
            // A failed mkdirs is ignored here; saveToFile tries again, and if that also fails the
            // write error is only printed.
            localPathFile.mkdirs();
        }
        
        // Registration comes last so that context and crashDir are filled in first. The handler
        // that was default before is not kept or called.
        Thread.setDefaultUncaughtExceptionHandler(this); // 设置该CrashHandler为程序的默认处理器
    }
    
    
    @Override
    public void uncaughtException(Thread thread, Throwable ex) // 重写uncaughtException()方法
    {
        StringBuffer crashInfo = buildCrashReport(ex); // 收集错误信息
        saveToFile(crashInfo); // 保存到本地
        
        // The thread argument is never used, so an uncaught exception on any thread ends the whole
        // process, with exit status 0.
        System.exit(0); // 结束程序
    }
    
    
    /**
     * Device info always comes first. With a null exception the report holds only that block. Only
     * the direct cause is added; causes nested deeper than one level are left out.
     */
    private StringBuffer buildCrashReport(Throwable ex)
    {
        StringBuffer crashInfo = new StringBuffer();
        crashInfo.append(buildDeviceInfo());
        
        if (ex != null)
        {
            // A null message is appended as the text "null".
            crashInfo.append(buildTimestamp()).append(ex.getLocalizedMessage()).append("\n");
            Logger.debug(TAG, "" + ex.getLocalizedMessage());
            
            appendStackTrace(ex, crashInfo);
            if (ex.getCause() != null)
            {
                Logger.debug(TAG, "Caused by: " + ex.getCause().toString());
                crashInfo.append(buildTimestamp()).append("Caused by: " + ex.getCause().toString()).append("\n");
                
                appendStackTrace(ex.getCause(), crashInfo);
            }
        }
        
        return crashInfo;
    }
    
    
    /**
     * Each frame becomes one line: the timestamp, then text such as "    at a.B.run(B.java:42)".
     * The same text without the timestamp goes to the debug log.
     */
    public void appendStackTrace(Throwable ex, StringBuffer sb)
    {
        StackTraceElement[] list = ex.getStackTrace();
        
        for (StackTraceElement element : list)
        {
            StringBuffer stackTraceElementBuf = new StringBuffer();
            stackTraceElementBuf.append("    at ");
            stackTraceElementBuf.append(element.getClassName());
            stackTraceElementBuf.append(".");
            stackTraceElementBuf.append(element.getMethodName());
            stackTraceElementBuf.append("(");
            stackTraceElementBuf.append(element.getFileName());
            stackTraceElementBuf.append(":");
            stackTraceElementBuf.append(element.getLineNumber());
            stackTraceElementBuf.append(")");
            // The timestamp is taken again for every frame, so lines in one trace can show
            // slightly different times.
            sb.append(buildTimestamp()).append(stackTraceElementBuf.toString()).append("\n");
            Logger.debug(TAG, stackTraceElementBuf.toString());
        }
    }
    
    
    /**
     * Reads context, so init must have run first; that holds whenever this is reached through the
     * installed handler.
     */
    private String buildDeviceInfo()
    {
        StringBuffer sb = new StringBuffer();
        
        DateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
        
        sb.append("BeginTime: " + outputFormat.format(new Date())).append("\n");
        sb.append("\n=========================");
        sb.append("\nAndroid SDK Version: " + AppContext.getSdkVersion());
        sb.append("\nModel: " + Build.MODEL);
        sb.append("\nVersion SDK Level: " + Build.VERSION.SDK);
        sb.append("\nVersion Release: " + Build.VERSION.RELEASE);
        sb.append("\nApp Package: " + context.getPackageName());
        
        PackageManager pm = context.getPackageManager();
        PackageInfo pi = null;
        try
        {
            // Flags of 0 ask for no extra package data. If the package is not found, pi stays null
            // and the report shows version code 0 and an empty version name.
            pi = pm.getPackageInfo(context.getPackageName(), 0);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        int versionCode = 0;
        String versionName = "";
        
        if (pi != null)
        {
            versionCode = pi.versionCode;
            versionName = pi.versionName;
        }
        
        sb.append("\nApp VersionCode: " + versionCode);
        sb.append("\nApp VersionName: " + versionName);
        
        sb.append("\n=========================");
        sb.append("\nDisplayMetrics: " + String.valueOf(DeviceInfo.getDisplayWidth()) + "*" + String.valueOf(DeviceInfo.getDisplayHeight()));
        sb.append("\nBatteryLevel: " + DeviceInfo.getBatteryLevel());
        sb.append("\nNativeHeapSize: " + Debug.getNativeHeapSize());
        sb.append("\nNativeHeapAllocatedSize: " + Debug.getNativeHeapAllocatedSize());
        sb.append("\nNativeHeapFreeSize: " + Debug.getNativeHeapFreeSize());
        sb.append("\n=========================");
        
        FileReader fr = null;
        try
        {
            // Each line of the file is appended after a newline. A read error is printed and the
            // report simply goes on without the rest of this section.
            fr = new FileReader("/proc/meminfo");
            if (fr != null)
            {
                BufferedReader localBufferedReader = new BufferedReader(fr, 2048);
                String str2;
                while ((str2 = localBufferedReader.readLine()) != null)
                {
                    sb.append("\n" + str2);
                }
                localBufferedReader.close();
            }
        }
        catch (IOException ex)
        {
            ex.printStackTrace();
        }
        finally
        {
            if (fr != null)
            {
                try
                {
                    fr.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        
        sb.append("\n=========================");
        
        try
        {
            // fr is reused for the second file and closed in its own finally block.
            fr = new FileReader("/proc/cpuinfo");
            if (fr != null)
            {
                BufferedReader localBufferedReader = new BufferedReader(fr, 2048);
                String str2;
                while ((str2 = localBufferedReader.readLine()) != null)
                {
                    sb.append("\n" + str2);
                }
                localBufferedReader.close();
            }
        }
        catch (IOException ex)
        {
            ex.printStackTrace();
        }
        finally
        {
            if (fr != null)
            {
                try
                {
                    fr.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        
        sb.append("\n=========================\n");
        return sb.toString();
    }
    
    /**
     * A new formatter is made on every call, so no formatter state is shared between calls or
     * threads.
     */
    private String buildTimestamp()
    {
        StringBuffer timestamp = new StringBuffer();
        DateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
        timestamp.append("[").append(outputFormat.format(new Date())).append("]");
        
        return timestamp.toString();
    }
    
    
    private void saveToFile(StringBuffer sb)
    {
        FileOutputStream fos = null;
        try
        {
            String dirPath = crashDir;
            File dir = new File(dirPath);
            if (!dir.exists())
            {
                dir.mkdirs();
            }
            
            // Names have one-second resolution, so a second report written in the same second
            // opens the same file name and replaces its contents.
            DateFormat outputFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
            fos = new FileOutputStream(crashDir + "Crash_" + outputFormat.format(new Date()) + ".txt");
            // getBytes() encodes with the platform default charset.
            fos.write(sb.toString().getBytes());
            fos.flush();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (fos != null)
            {
                try
                {
                    fos.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }
}
