/*
 * Application subclass that runs once at process start. It turns test mode off, fills the static
 * share and payment configuration fields, and then sets up the Weibo share API and the global
 * image loader. The statics are shared app-wide. sinaShareAPI and the ImageLoader singleton are
 * usable only after onCreate has run.
 */
package com.melleren.egoshe;

import android.app.Application;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.melleren.egoshe.utils.TestOrNot;

public class MyApplication extends Application {
    public static IWeiboShareAPI sinaShareAPI;
    public static String SINA_APP_KEY = "";
    public static String WECHAT_APP_ID = "";
    public static String WECHAT_APP_KEY = "";
    public static String WX_SHARE_URL = "";
    public static String ALIPAY_RESULT = "";

    @Override
    public void onCreate() {
        super.onCreate();
        // 判断是否是测试
        TestOrNot.isTest = false;
        WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
        WECHAT_APP_KEY = "YOUR_WECHAT_APP_KEY";
        SINA_APP_KEY = "YOUR_SINA_APP_KEY";
        WX_SHARE_URL = "";
        ALIPAY_RESULT = "";
        // initSina reads SINA_APP_KEY, so it must run after the key is assigned above.
        initSina();
        initImageLoader();
    }

    private void initSina() {
        sinaShareAPI = WeiboShareSDK.createWeiboAPI(getApplicationContext(), SINA_APP_KEY);
        sinaShareAPI.registerApp();
    }

    private void initImageLoader() {
        // Thread priority is NORM_PRIORITY 5 minus 2, so 3. The memory cache is a 2 MB LRU and the
        // disk cache is 128 MB with MD5 file names. The LIFO order means the most recently
        // requested image loads first.
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(getApplicationContext()).threadPriority(Thread.NORM_PRIORITY - 2).denyCacheImageMultipleSizesInMemory()
                .memoryCache(new LruMemoryCache(2 * 1024 * 1024)).diskCacheSize(128 * 1024 * 1024).discCacheFileNameGenerator(new Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();
        // Must happen before any ImageLoader.getInstance() use elsewhere, such as the
        // loadImageSync call in BindingLogoActivity.insertPhoto.
        ImageLoader.getInstance().init(configuration);
    }
}
