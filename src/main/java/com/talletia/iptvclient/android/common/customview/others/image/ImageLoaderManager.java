package com.talletia.iptvclient.android.common.customview.others.image;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import com.talletia.a.a.a.b.c;
import com.talletia.a.b.a.d;
import com.talletia.a.b.a.g;
import com.talletia.a.b.c_2;
import com.talletia.a.b.e_2;
import com.talletia.a.b.o;
import com.talletia.androidsdk.logupload.Logger;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * 下载图片控件的配置类，供用户创建控件实例。
 */
public class ImageLoaderManager {

    private static volatile ImageLoaderManager instance = null;

    /**
     * 图片的显示配置
     */
    private c_2 displayOptions;
    
    private String urlPrefix = "";
    
    private String urlSuffix = "";
    
    private Handler handler = new Handler();
    
    private Map<String, String> urlMap = new HashMap<String, String>();

    private static final String TAG = ImageLoaderManager.class.getSimpleName();

    private static boolean initialized = false;
    
    private static int timeoutMillis = 30 * 1000;

    /**最大并发下载请求数*/
    private static volatile int maxConcurrentLoads = 6;
    /**记录加载失败次数*/
    private static volatile int failureCount = 0;
    
    
    private LinkedList<Object> pendingRequests = new LinkedList<Object>();
    
    private long lastRequestTime = 0;

    /**
     * 私有构造方法创建该类实例
     */
    private ImageLoaderManager() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 4;
        
        displayOptions = new c_2.a().a(true)
                .b(true)// 设置图片缓存
                .c(true)// 设置下载的图片是否缓存在SD卡中
                .a(Bitmap.Config.RGB_565)//尽量使用可以节约内存的
                .a(d.IN_SAMPLE_INT)//设置图片缩放方式
                .a(options)
                .a();
    }

    /**
     * 延时加载器的惟一入口
     * 
     * @return 惟一的延时加载器的实例
     */
    public static synchronized ImageLoaderManager getInstance() {
        if (instance == null) {
        	Logger.debug(TAG, "ThreadId = "+Thread.currentThread().getId());
            instance = new ImageLoaderManager();
        }
        return instance;
    }

    /**
     * 初始化图片加载器
     * 
     * @param context 上下文对象
     * @param config 图片加载器配置属性，为空时使用默认配置
     */

    public void initImageLoader(Context context, e_2 config) {
        if (config == null) {
            e_2.a configBuilder = new e_2.a(context);
            configBuilder.a(3);
            WallpaperManager mWpm = WallpaperManager.getInstance(context);
            if (mWpm != null) {
                int width = mWpm.getDesiredMinimumWidth();
                int height = mWpm.getDesiredMinimumHeight();
                configBuilder.a(width, height);
            }
            configBuilder.a();
            configBuilder.a(new c());
            configBuilder.b(10 * 1024 * 1024);
            configBuilder.a(g.LIFO);

            config = configBuilder.b();
        }
        o.a().a(config);
    }

}
