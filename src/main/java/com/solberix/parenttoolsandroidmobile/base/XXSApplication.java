/*
 * Process-wide application object. onCreate builds the shared maps and the activity list, prepares
 * the XXS_MOBILE folders, and publishes itself as the singleton that BaseActivity and HttpHelper
 * read. Activities add and remove themselves in the list, and exitApp walks it to finish them
 * before ending the process.
 */
package com.solberix.parenttoolsandroidmobile.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class XXSApplication extends Application {
    public final String tagPrefix = "XXS_";
    private static XXSApplication instance;
    /**
     * 缓存相关的引用列表
     */
    public HashMap<String, Object> cache;
    /**
     * 应用中活动Activity列表
     */
    public List<Activity> activities;
    /**
     * 网络请求线程缓存列表
     */
    public HashMap<String, SoftReference<RequestTask>> softTasks;
    /**
     * 屏幕宽度像素
     */
    public int screenWidth;
    /**
     * 屏幕高度像素
     */
    public int screenHeight;
    /**
     * 应用上下文
     */
    public Context appContext;

    /***
     * 应用的版本
     */
    public String versionName;

    public XXSApplication() {
        super();
    }

    /**
     * Finishes each registered activity, then System.exit(0) ends the process, so nothing after
     * this call runs.
     */
    public final void exitApp() {
        for (Activity act : activities) {
            if (act != null) {
                act.finish();
            }
        }
        System.exit(0);
    }

    /***
     * 获取单例对象
     */
    public static XXSApplication getInstance() {
        // Returns null until onCreate has finished, because instance is assigned as its last step.
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        cache = new HashMap<String, Object>();
        activities = new ArrayList<Activity>();
        softTasks = new HashMap<String, SoftReference<RequestTask>>();
        appContext = getApplicationContext();
        String status = Environment.getExternalStorageState();
        File storageDir;
        // Uses external storage when it is mounted, otherwise the app's internal cache directory.
        // The images and temp subfolders are created under XXS_MOBILE there, and mkdirs also
        // creates XXS_MOBILE if it is missing.
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            storageDir = Environment.getExternalStorageDirectory();
        } else {
            storageDir = this.getCacheDir();
        }
        if (storageDir.exists()) {
            File cacheDir = new File(storageDir + "/XXS_MOBILE");
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }

            File cacheImageDir = new File(storageDir + "/XXS_MOBILE/images");
            if (!cacheImageDir.exists()) {
                cacheImageDir.mkdirs();
            }

            File cacheTempDir = new File(storageDir + "/XXS_MOBILE/temp");
            if (!cacheTempDir.exists()) {
                cacheTempDir.mkdirs();
            }
        }
        instance = this;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }
}
