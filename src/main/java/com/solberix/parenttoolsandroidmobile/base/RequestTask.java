/*
 * Runs one request in the background. doInBackground picks a RequestApi call by the Integer stored
 * under "TASKKEY" in the first parameter map and passes that whole map to it. onPostExecute then
 * hands the returned array to the activity's onTaskResult on the main thread. The context is held
 * only through a SoftReference; if it has been cleared, the request is skipped and no callback is
 * made.
 */
package com.solberix.parenttoolsandroidmobile.base;

import android.content.Context;
import android.os.AsyncTask;

import com.solberix.parenttoolsandroidmobile.network.RequestApi;

import java.lang.ref.SoftReference;
import java.util.HashMap;

final class RequestTask extends
        AsyncTask<HashMap<String, Object>, Void, Object[]> {
    private SoftReference<Context> contextRef;
    /***
     * Activity引用
     */
    final BaseActivity activity;

    /**
     * The activity is held strongly; only the context is held through the soft reference.
     */
    public RequestTask(BaseActivity base, Context context) {
        super();
        this.activity = base;
        contextRef = new SoftReference<Context>(context);
    }

    /***
     * 后台执行部分的方法
     */
    @Override
    protected final Object[] doInBackground(HashMap<String, Object>... objects) {
        Object[] result = null;
        if (contextRef.get() != null) {
            // Only objects[0] is read, and any other maps passed to execute are ignored. For
            // example, TASKKEY 18 calls getMemberInfo. Keys 26 to 31 and any other unlisted value
            // leave the result null.
            switch (((Integer) objects[0].get("TASKKEY"))
                    .intValue()) {
                case 16: {
                    result = RequestApi.login(objects[0]);
                }
                break;
                case 17: {
                    result = RequestApi.rePassword(objects[0]);
                }
                break;
                case 18: {
                    result = RequestApi.getMemberInfo(objects[0]);
                }
                break;
                case 19: {
                    result = RequestApi.setEmail(objects[0]);
                }
                break;
                case 20: {
                    result = RequestApi.getWorkList(objects[0]);
                }
                break;
                case 21: {
                    result = RequestApi.getWorkDetail(objects[0]);
                }
                break;
                case 22: {
                    result = RequestApi.uploadFile(objects[0]);
                }
                break;
                case 23: {
                    result = RequestApi.createPraise(objects[0]);
                }
                break;
                case 24: {
                    result = RequestApi.submitWork(objects[0]);
                }
                break;
                case 25: {
                    result = RequestApi.getWorkMemberList(objects[0]);
                }
                break;
                case 32: {
                    result = RequestApi.getSampleWorkList(objects[0]);
                }
                break;
                case 33: {
                    result = RequestApi.checkEmail(objects[0]);
                }
                break;
                case 34: {
                    result = RequestApi.sendRePasswordEmail(objects[0]);
                }
                break;
                case 35: {
                    result = RequestApi.createAttachment(objects[0]);
                }
                break;
                case 36: {
                    result = RequestApi.getAppVersion(objects[0]);
                }
                break;
            }
        }

        return result;
    }

    /***
     * 在主线程上执行的方法
     */
    @Override
    protected final void onPostExecute(Object[] result) {
        super.onPostExecute(result);

        // Checks the context again, because it may have been cleared while the request ran. If it
        // is gone, onTaskResult is not called even when a result exists.
        if (contextRef.get() != null) {
            activity.onTaskResult(result);
        }
    }

    /***
     * 进行前台准备的方法
     */
    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }
}
