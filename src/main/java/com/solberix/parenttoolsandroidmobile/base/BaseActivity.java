/*
 * Base for the app's screens. On creation each screen registers itself in the shared application's
 * activity list, stores the screen size and version name once per process, and opens the "XXS"
 * preferences; on destruction it unregisters. Subclasses start background requests through
 * executeTask, receive the results in onTaskResult on the main thread, and supply retry for the
 * retry dialog. Dialog ids -1 to -4 are built in onCreateDialog. checkNetwork shows -1 and
 * DialogHandler shows -2 and -4 from messages. The -1 dialog opens the settings screen with
 * request code 500, so onActivityResult can check the network again on return.
 */
package com.solberix.parenttoolsandroidmobile.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.solberix.parenttoolsandroidmobile.R;
import com.solberix.parenttoolsandroidmobile.util.Logger;

import java.io.File;
import java.lang.ref.SoftReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public abstract class BaseActivity extends Activity {
    public boolean enabled = true;
    /**
     * Per-screen request map; each onCreate replaces it with a new empty map.
     */
    public HashMap<String, Object> params;
    /**
     * 根上下文
     */
    public XXSApplication app;
    /**
     * SharedPreferences操作对象
     */
    public SharedPreferences prefs;
    /**
     * SharedPreferences编辑器
     */
    public SharedPreferences.Editor prefsEditor;
    /**
     * 重置对话框显示标识
     */
    private Handler resetHandler = new DialogFlagResetHandler(
            this);
    /**
     * 按消息显示对话框
     */
    public Handler dialogHandler = new DialogHandler(this);
    /**
     * Set to false by DialogFlagResetHandler whenever it handles a message.
     */
    boolean dialogShowing;

    /**
     * Static, so only the first activity created in the process reads the screen size and version
     * name. Later activities reuse the values already stored on the application.
     */
    private static boolean screenInfoLoaded;

    /**
     * Parses dateStr with the formatIn pattern and prints it with the formatOut pattern, both in
     * the default locale. If parsing fails, the stack trace is printed and an empty string is
     * returned.
     */
    public static String formatDate(String dateStr, String formatIn,
                             String formatOut) {
        SimpleDateFormat sdf = new SimpleDateFormat(formatIn);
        String result = "";
        try {
            Date d = sdf.parse(dateStr);
            SimpleDateFormat sdf1 = new SimpleDateFormat(formatOut);
            result = sdf1.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 清除缓存文件
     */
    private void deleteRecursive(File dir) {
        // Children are removed depth first, so each directory is already empty when dir.delete()
        // runs. File.delete does not remove a non-empty directory.
        File[] files = dir.listFiles();
        for (File f : files) {
            if (f.isFile()) {
                f.getAbsoluteFile().delete();
            } else {
                deleteRecursive(f);
            }
        }
        dir.delete();
    }

    /**
     * 重试相关工作<br/>
     * 子类在此方法中实现
     */
    protected abstract void retry();

    /**
     * 显示提示Toast信息
     */
    public final void showToastRes(int messageId) {
        Toast t = Toast.makeText(this, getString(messageId), Toast.LENGTH_SHORT);
        t.show();
    }

    /**
     * 显示提示Toast信息
     */
    public final void showToast(String message) {
        Toast t = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        t.show();
    }

    /***
     * 网络请求完成后执行的回调
     */
    protected abstract void onTaskResult(Object result[]);

    /***
     * 启动网络请求线程
     */
    public final Object[] executeTask(Context context, HashMap<String, Object>... parameters) {
        // Each call builds a new RequestTask, so each call starts its own AsyncTask, and execute
        // must be called on the main thread. The result arrives later through onTaskResult; this
        // method itself returns null.
        SoftReference<RequestTask> softReference = new SoftReference<RequestTask>(
                new RequestTask(this, context));
        RequestTask req = softReference.get();
        if (null == req) {
            req = new RequestTask(this, context);

            softReference = new SoftReference<RequestTask>(req);
        }
        req.execute(parameters);
        return null;
    }

    /**
     * 检查网络是否可用
     */
    public final boolean checkNetwork() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();// 获取可用的网络
        // A null NetworkInfo means there is no active network. Either case shows dialog -1, whose
        // confirm button opens the wireless settings.
        if (ni == null || !ni.isAvailable()) {// 没有网络，提示用户
            showDialog(-1);
            return false;
        }
        return true;
    }

    /**
     * Deletes the shared XXS_MOBILE folder on external storage, then the internal cache directory.
     * The directories themselves are deleted, not just emptied.
     */
    public final void clearCache() {
        File path1 = new File(Environment.getExternalStorageDirectory()
                + "/XXS_MOBILE");
        Log.e("file", " " + path1.getName());
        if (path1.exists()) {
            if (path1.isDirectory()) {
                deleteRecursive(path1);
            }
        }

        File path2 = this.getCacheDir();
        deleteRecursive(path2);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 500 is the request code WirelessSettingsClickListener uses. Coming back runs
            // checkNetwork again, which shows the no-network dialog again if the device is still
            // offline.
            case 500: // 从无线设置页返回
                checkNetwork();
                break;

            default:
                break;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requires XXSApplication.onCreate to have finished, because getInstance returns the
        // instance that method sets.
        app = XXSApplication.getInstance();

        prefs = getSharedPreferences("XXS", MODE_PRIVATE);
        prefsEditor = prefs.edit();

        // Stops the same instance from being registered twice; exitApp finishes the activities in
        // this list.
        if (!app.activities.contains(this)) {
            Logger.logError("------------", "act = " + this.getLocalClassName());
            app.activities.add(this);

            if (!screenInfoLoaded) {
                app.screenWidth = getWindowManager().getDefaultDisplay()
                        .getWidth();
                app.screenHeight = getWindowManager().getDefaultDisplay()
                        .getHeight();
                try {
                    PackageInfo pInfo = getPackageManager().getPackageInfo(
                            this.getPackageName(), 0);
                    app.versionName = pInfo.versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                screenInfoLoaded = true;
            }

        }

        params = new HashMap<String, Object>();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected Dialog onCreateDialog(int dialogId) {
        // Activity.showDialog calls this the first time an id is shown, then keeps and reuses that
        // dialog for the id. Cancel buttons get a null listener, so they only dismiss.
        AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
        switch (dialogId) {
            case -4: // 未知错误
                alt_bld.setIcon(R.drawable.ic_alert);
                alt_bld.setTitle(R.string.UnknownErrorTitle);
                alt_bld.setMessage(R.string.UnknownErrorMessage)
                        .setCancelable(true)
                        .setPositiveButton(R.string.Ok, new DismissClickListener());
                alt_bld.setNegativeButton(R.string.Cancel, null);
                return alt_bld.create();
            case -2: // 重试
                alt_bld.setIcon(R.drawable.ic_alert);
                alt_bld.setTitle(R.string.RetryTitle);
                alt_bld.setMessage(R.string.RetryMessage)
                        .setCancelable(true)
                        .setPositiveButton(R.string.Ok, new RetryClickListener(this));
                alt_bld.setNegativeButton(R.string.Cancel, null);
                return alt_bld.create();
            case -3: // 退出应用
                alt_bld.setTitle(R.string.ExitDialogTitle);
                alt_bld.setMessage(R.string.ExitDialogMessage);
                alt_bld.setIcon(R.drawable.ic_alert)
                        .setPositiveButton(R.string.Confirm,
                                new ExitClickListener(this))
                        .setNegativeButton(R.string.Cancel, null);
                return alt_bld.create();
            case -1: // 无网络
                alt_bld.setIcon(R.drawable.ic_alert);
                alt_bld.setTitle(getString(R.string.WirelessTitle));
                alt_bld.setMessage(getString(R.string.WirelessMessage))
                        .setCancelable(true)
                        .setPositiveButton(getString(R.string.Confirm),
                                new WirelessSettingsClickListener(this));
                alt_bld.setNegativeButton(R.string.Cancel, null);
                return alt_bld.create();
            default:
                return super.onCreateDialog(dialogId);
        }
    }

    /**
     * {@inheritDoc} 从活动Activity列表中移除
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removing the entry stops exitApp from finishing an activity that is already destroyed.
        if (app.activities.contains(this)) {
            app.activities.remove(this);
        }

    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
    }
}
