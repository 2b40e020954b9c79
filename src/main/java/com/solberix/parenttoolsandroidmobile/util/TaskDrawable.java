/*
 * Placeholder drawable put on an ImageView while its image loads. It holds a weak reference to the
 * BitmapLoadTask, so the view can be matched to its pending task or used to cancel it.
 */
package com.solberix.parenttoolsandroidmobile.util;

import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.WeakReference;

/**
 * TaskDrawable 囊括了BitmapLoadTask 异步载入
 */
final class TaskDrawable extends BitmapDrawable {
       private WeakReference<BitmapLoadTask> taskRef;
       /**
        * 以占位图创建，并持有加载任务的弱引用
        * @param imageLoader
        * @param task
        */
       public TaskDrawable(ImageLoader imageLoader, BitmapLoadTask task) {
           super(imageLoader.placeholderBitmap);
           taskRef = new WeakReference<BitmapLoadTask>(task);
       }
       /** 
        * 取得关联的 {@link BitmapLoadTask}
        * @return
        * @Title: getTask
        */
       public BitmapLoadTask getTask() {
           // Returns null once the task has been garbage-collected.
           return taskRef.get();
       }
   }
