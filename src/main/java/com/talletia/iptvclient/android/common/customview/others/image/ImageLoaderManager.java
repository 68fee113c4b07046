/*
 * Holds one shared set of image display options and sets up the global Universal Image Loader. The
 * first getInstance call builds the instance, and its constructor fixes the display options:
 * memory and disk caching, RGB_565 bitmaps and sampled decoding. initImageLoader passes the given
 * configuration to ImageLoader.getInstance().init. When that configuration is null, it first
 * builds a default one with three threads, wallpaper-sized memory-cache limits, a 10 MB MD5-named
 * disk cache and last-in-first-out task order. Call initImageLoader before any image is loaded
 * through ImageLoader.
 */
package com.talletia.iptvclient.android.common.customview.others.image;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talletia.androidsdk.log.Logger;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * 下载图片控件的配置类，供用户创建控件实例。
 */
public class ImageLoaderManager {

    /**
     * Created lazily by getInstance, which is synchronized, so only one instance is built even
     * when several threads call it at once.
     */
    private static volatile ImageLoaderManager instance = null;

    /**
     * 图片的显示配置
     */
    private DisplayImageOptions displayOptions;
    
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
        // A sample size of 4 decodes a quarter of the width and a quarter of the height, so a
        // 1920x1080 source becomes 480x270, one sixteenth of the pixels.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 4;
        
        // The view is cleared before each new load. RGB_565 stores 2 bytes per pixel instead of 4
        // for ARGB_8888, so the 480x270 example takes about 259 KB.
        displayOptions = new DisplayImageOptions.Builder().resetViewBeforeLoading(true)
                .cacheInMemory(true)// 设置图片缓存
                .cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
                .bitmapConfig(Bitmap.Config.RGB_565)//尽量使用可以节约内存的
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)//设置图片缩放方式
                .decodingOptions(options)
                .build();
    }

    /**
     * 延时加载器的惟一入口
     * 
     * @return 惟一的延时加载器的实例
     */
    public static synchronized ImageLoaderManager getInstance() {
        // Only the first call constructs the instance, and it logs the calling thread's id.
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

    public void initImageLoader(Context context, ImageLoaderConfiguration config) {
        // A null config makes the method build its own defaults; a non-null config is used as
        // given.
        if (config == null) {
            ImageLoaderConfiguration.Builder configBuilder = new ImageLoaderConfiguration.Builder(context);
            // At most three images download or decode at the same time.
            configBuilder.threadPoolSize(3);
            WallpaperManager mWpm = WallpaperManager.getInstance(context);
            if (mWpm != null) {
                // The wallpaper's desired minimum size caps the dimensions of bitmaps kept in the
                // memory cache.
                int width = mWpm.getDesiredMinimumWidth();
                int height = mWpm.getDesiredMinimumHeight();
                configBuilder.memoryCacheExtraOptions(width, height);
            }
            // Keeps only one decoded size of each image URI in memory instead of one entry per
            // requested size.
            configBuilder.denyCacheImageMultipleSizesInMemory();
            configBuilder.diskCacheFileNameGenerator(new Md5FileNameGenerator());
            // 10 * 1024 * 1024 = 10,485,760 bytes of disk cache.
            configBuilder.diskCacheSize(10 * 1024 * 1024);
            // Last-in-first-out order, so the most recently requested images are loaded first.
            configBuilder.tasksProcessingOrder(QueueProcessingType.LIFO);

            config = configBuilder.build();
        }
        // Applies the configuration to the library-wide singleton, which every
        // ImageLoader.getInstance() caller then shares.
        ImageLoader.getInstance().init(config);
    }

}
