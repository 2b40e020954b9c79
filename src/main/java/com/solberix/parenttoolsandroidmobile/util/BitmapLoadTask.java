/*
 * Loads one image off the UI thread for ImageLoader and applies it to the ImageView that started
 * it. doInBackground records the URL and calls the loader's file-or-network download.
 * onPostExecute runs on the UI thread: it stores the result in the shared memory cache and
 * notifies the loader's observer. It sets the bitmap only if the view's current TaskDrawable still
 * points at this task, so a reused view never shows a stale image.
 */
package com.solberix.parenttoolsandroidmobile.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/** 
 * @ClassName: BitmapLoadTask
 * @Description:  异步加载图片的任务
 */
final class BitmapLoadTask extends AsyncTask<String, Object, Bitmap> {
    public BitmapLoadTask(ImageLoader imageLoader, ImageView imageView) {
       loader = imageLoader;
       // The view is held weakly so a pending download does not keep a discarded view alive; get()
       // can then return null.
       imageViewRef = new WeakReference<ImageView>(imageView);
   }
   /** 这个弱引用imageviewtask */
   private final WeakReference<ImageView> imageViewRef;
   /** 使用图像位图缓存*/
   public String url;
   /** 
    * 所属的图片加载器
    */
   final ImageLoader loader;
   @Override
   protected Bitmap doInBackground(String... args) {
       // The URL is only recorded once the task runs, so before then needsReload sees a null url
       // and treats the task as loading a different image.
       this.url = args[0];
       return loader.downloadBitmap(url);
   }

   @Override
   protected void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        // A cancelled result is discarded, so it is neither cached nor shown.
        if(isCancelled()) bitmap = null;
        // write to cache
       if(bitmap != null) {
           // The cache is locked because ImageLoader reads and reorders it under the same lock.
           synchronized (ImageLoader.memoryCache) {
               ImageLoader.memoryCache.put(url, bitmap);
           }
       }
       // 通知观察者数据已变化
       if(loader.observer != null) loader.observer.onChanged();
       if(imageViewRef != null) {
           final ImageView iv = imageViewRef.get();
           //如果imageview在布局中使用这个任务
           if(this.equals(ImageLoader.getTask(iv))) {
               if(bitmap != null){
                   // 圆角处理
                   if(loader.getCornerRadius() != 0) {
                       //添加一个空的bitmap进行计算 ，设置大小再进行裁剪
                       Bitmap roundBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                               Bitmap.Config.ARGB_8888);
                       Canvas canvas = new Canvas(roundBitmap);

                       Paint paint = new Paint();
                       //设置canvas绘图环境特性
                       Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                       //获取Canvas可操作区域
                       RectF rectF = new RectF(rect);

                       //获取圆角半径
                       float roundPx = loader.getCornerRadius();

                       paint.setAntiAlias(true);
                       canvas.drawARGB(0, 0, 0, 0);
                       paint.setColor(0xff424242);

                       //绘制圆角
                       canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

                       //将原bitmap绘制到上述圆角裁剪处
                       paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                       canvas.drawBitmap(bitmap, rect, rect, paint);

                       iv.setImageBitmap(roundBitmap);
                   }else
                   {
                       iv.setImageBitmap(RoundedBitmaps.round(bitmap, bitmap.getWidth(), bitmap.getHeight()));
                   }
               } else if(loader.placeholderResource != -1) {
                   // set the un loaded image resource
                   iv.setBackgroundResource(loader.placeholderResource);
               } else {
                   iv.setImageBitmap(loader.placeholderBitmap);
               }
           }
       }
   }

}
