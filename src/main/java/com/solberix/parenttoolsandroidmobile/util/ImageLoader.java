/*
 * Shows remote images in ImageViews through three cache levels, falling back to an HTTP download.
 * The levels are a static 50-entry LRU of strong references, a static soft-reference overflow, and
 * a file in cacheDir named from the URL's hash. display checks memory, then puts a TaskDrawable on
 * the view and starts a BitmapLoadTask. That task's background step calls downloadBitmap and its
 * UI step fills the cache. The TaskDrawable links each view to its pending task, so needsReload
 * and BitmapLoadTask can tell whether a result still belongs to that view. The caches are static,
 * so all loader instances share them.
 */
package com.solberix.parenttoolsandroidmobile.util;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.http.AndroidHttpClient;
import android.os.Environment;
import android.os.Handler;
import android.widget.ImageView;

import com.solberix.parenttoolsandroidmobile.R;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;

public final class ImageLoader {

    public ImageLoader(Context context) {
        this.context = context;
        // This placeholder is what TaskDrawable shows while a load is pending. BitmapLoadTask also
        // shows it when a load fails and placeholderResource is -1.
        placeholderBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.image_loading);

        // External storage is used only when mounted; otherwise the app's private cache directory
        // holds the cached files.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheDir = new File (Environment.getExternalStorageDirectory(),"/XXS_MOBILE");
        } else {
            cacheDir = context.getCacheDir();
        }

        if(!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
    }

    private Context context;
    Bitmap placeholderBitmap;

    /**
     * 从文件解码图片
     * @param f
     * @return
     */
    private static Bitmap decodeFile(File f){
        // Returns null when the file is absent, because FileInputStream throws
        // FileNotFoundException, an IOException; that is how downloadBitmap detects a file-cache
        // miss.
        Bitmap b = null;
        try {
            //Decode image size
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;

            FileInputStream fis = new FileInputStream(f);
            BitmapFactory.decodeStream(fis, null, o);
            fis.close();

            int scale = 1;

            //Decode with inSampleSize
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            // scale stays 1, so the image is always decoded at full size.
            o2.inSampleSize=scale;
            fis = new FileInputStream(f);
            b = BitmapFactory.decodeStream(fis, null, o2);
            fis.close();


        } catch (IOException e) {
        } catch (java.lang.OutOfMemoryError e) {
            e.printStackTrace();
            //Drop cache in case of OOM
            softCache.clear();
            synchronized (memoryCache) {
                memoryCache.clear();
            }
        }
        return b;
    }

    /**
     * 先查文件缓存，没有则从网络下载图片
     * @Title: downloadBitmap
     */
    Bitmap downloadBitmap(String url) {
        // The file name is the decimal hash code of the URL, for example "a".hashCode() is 97,
        // giving file "97"; negative hash codes give names starting with a minus sign.
        String cacheFileName = String.valueOf(url.hashCode());
        //查找卡上缓存的图像
        Bitmap bitmap = decodeFile(new File(cacheDir, cacheFileName));

        if(bitmap != null)  return bitmap;
        final AndroidHttpClient client = AndroidHttpClient.newInstance("Android");
        final HttpGet getRequest = new HttpGet(url);

        try {
            HttpResponse response = client.execute(getRequest);
            //获取状态码 ok
            final int statusCode = response.getStatusLine().getStatusCode();
            // Any status other than 200 gives null; the finally block below still closes the
            // client.
            if (statusCode != HttpStatus.SC_OK) {
                return null;
            }
            //从服务器获取实体的内容。
            final HttpEntity entity = response.getEntity();
            if (entity != null) {
                InputStream inputStream = null;
                BufferedOutputStream outputStream = null;
                try {
                    inputStream = entity.getContent();
                    ByteArrayOutputStream os = new ByteArrayOutputStream();
                    outputStream = new BufferedOutputStream(os, 4 * 1024);
                    copyStream(inputStream, outputStream);
                    outputStream.flush();
                    // The whole body is buffered in memory before decoding; decodeByteArray
                    // returns null for bytes it cannot decode.
                    byte[] bytes = os.toByteArray();
                    //最后转成图片
                    bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                } finally {
                    //关闭输入流
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    //关闭输出流
                    if (outputStream != null) {
                        outputStream.close();
                    }
                    // 释放实体内容
                    entity.consumeContent();
                }
                // A null entity skips this return and the method ends with null.
                return bitmap;
            }
        } catch (IOException e) {
            //如果一个异常发生,取消请求
            getRequest.abort();
        } catch (IllegalStateException e) {
            //如果一个异常发生,取消请求
            getRequest.abort();
        } catch (Exception e) {
            //如果一个异常发生,取消请求
            getRequest.abort();
        } finally {
            // The client is closed on every path, including the early return for a non-200 status
            // and every caught exception.
            if (client != null) {
                client.close();
            }
        }
        return null;
    }

    /** 加载占位符资源。*/
    int placeholderResource = -1;
    /** 将输入流写入输出流 */
    private static void copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        int bytesRead;
        byte[] buffer = new byte[4096];
        // read returns -1 only at end of stream, so the loop copies until the body is exhausted.
        while((bytesRead = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, bytesRead);
        }
    }

    /** 图片加载时的宽度*/
    private int imageWidth;
    /** 图片加载时的高度 */
    private int imageHeight;

    /** 一级内存缓存（LRU）*/
    static final HashMap<String, Bitmap> memoryCache = new BitmapLruCache();

    /** 二级软引用缓存 */
    static final ConcurrentHashMap<String,SoftReference<Bitmap>> softCache = new ConcurrentHashMap<String,SoftReference<Bitmap>>(25);

    /**
     * new Handler() binds to the constructing thread's Looper, so an ImageLoader must be created
     * on a thread that has one, such as the main thread.
     */
    private final Handler handler = new Handler();
    // 清理缓存的任务
    private final Runnable clearCacheRunnable = new CacheClearer();
    /** 这里观察者告诉操作数据集已进行了更改 */
    DataSetObserver observer; 

    private File cacheDir;

    /**
     * 显示图片：先查内存缓存，未命中时异步加载
     * @Title: display
     */
    public final void display(String url, ImageView imageView) {
        Logger.logError("IMG_URL","IMG_URL = " + url + "");
        // The loading placeholder goes on first, so a null or empty URL leaves it showing, and
        // getDrawable below has a drawable to measure.
        imageView.setImageResource(R.drawable.image_loading);
        if(url == null || "".equals(url)) return;
        imageHeight = imageView.getDrawable().getIntrinsicHeight();
        imageWidth = imageView.getDrawable().getIntrinsicWidth();

        //使用缓存进行加载
        Bitmap bitmap = getFromCache(url);
        if(bitmap == null) {
            if(needsReload(url, imageView)) {
                //创建新的图片加载任务
                final BitmapLoadTask newTask = new BitmapLoadTask(this, imageView);
                //创建一个新的drawabe持有者
                final TaskDrawable newDrawable = new TaskDrawable(this, newTask);
                //更新imageview
                imageView.setImageDrawable(newDrawable);
                imageView.setMinimumHeight(285);
                // execute runs doInBackground off the UI thread; the bitmap arrives in
                // BitmapLoadTask.onPostExecute.
                newTask.execute(url);

            }
        } else {
            // 在缓存中找到时，仍要检查并取消此视图上的旧任务
              needsReload(url, imageView);
            // Same rounding as in BitmapLoadTask: a nonzero radius masks the bitmap into a rounded
            // rectangle through SRC_IN, leaving the corners transparent.
            if(getCornerRadius() != 0) {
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
                float roundPx = getCornerRadius();

                paint.setAntiAlias(true);
                canvas.drawARGB(0, 0, 0, 0);
                paint.setColor(0xff424242);

                //绘制圆角
                canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

                //将原bitmap绘制到上述圆角裁剪处
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                canvas.drawBitmap(bitmap, rect, rect, paint);

                imageView.setImageBitmap(roundBitmap);
            }else{
                imageView.setImageBitmap(RoundedBitmaps.round(bitmap, bitmap.getWidth(), bitmap.getHeight()));
            }
        }

        // These settings apply after every non-empty URL, whether the image came from cache or a
        // task was started.
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

    }



    /**
     * 检查是否需要为该视图启动新的加载任务；
     * 视图上已有加载其他图片的任务时将其取消
     * @param url
     * @param imageView
     * @return
     */
    private static boolean needsReload(String url, ImageView imageView) {
        // 看看目前的任务列表视图
        final BitmapLoadTask task = getTask(imageView);
        // 如果没有没有任务
        if(task == null) {
            return true;
        } else if ( task.url != null && task.url.equals(url)){
            // A task already loading the same URL is left running and no new one is needed.
            return false;
        } else
        {
            // 该视图上的旧任务加载的是别的图片，取消它
            task.cancel(true);
        }

        // A task that has not started yet has a null url and is cancelled as if it loaded another
        // image; cancel(true) may interrupt its download.
        return true;
    }

    /** 
     * 回收所有缓存的位图并清空缓存
     */
    public static void clearCache() {

        // recycle Bitmaps first
        for(Map.Entry<String, Bitmap> entry : memoryCache.entrySet()) {
            Bitmap recycledBitmap = entry.getValue();
            if(recycledBitmap != null) {
                // Recycling frees pixel memory at once; a view still drawing one of these bitmaps
                // will fail, so this must only run when none are on screen.
                recycledBitmap.recycle();
            }
        }

        for(Map.Entry<String, SoftReference<Bitmap>> softEntry : softCache.entrySet()) {
            final SoftReference<Bitmap> entry = softEntry.getValue();
            // A soft reference may already have been cleared by the garbage collector, so it is
            // checked before recycling.
            if(entry != null && entry.get() != null) {
                Bitmap recycledBitmap = entry.get();
                recycledBitmap.recycle();
            }
        }
        //最后解除所有参考
        memoryCache.clear();
        // References are dropped only after recycling, so every bitmap is recycled once before it
        // leaves the maps.
        softCache.clear();
    }

    /** 
     * 取得视图上正在加载的任务
     * @param imageView
     * @return 关联的任务，没有则为 null
     */
    static BitmapLoadTask getTask(ImageView imageView) {
        // A null view, or a drawable that is not a TaskDrawable, means no pending task; the weak
        // reference inside may also have been cleared, giving null.
        if(imageView != null) {
            final Drawable  drawable = imageView.getDrawable();
            if(drawable instanceof TaskDrawable) {
                //返回关联的任务
                // 还可用于取消任务
                final TaskDrawable taskDrawable = (TaskDrawable)drawable;
                return taskDrawable.getTask();
            }
        }
        return null;
    }

    /** 
     * 从内存缓存取图片：先查 LRU 缓存，再查软引用缓存
     * @Title: getFromCache
     * @return
     */
    private static Bitmap getFromCache(String url) {
        // Same lock as BitmapLoadTask's cache write.
        synchronized (memoryCache) {
            Bitmap bitmap = memoryCache.get(url);
            if(bitmap != null) {
                // 移到 LRU 缓存的最新位置
                memoryCache.remove(url);
                memoryCache.put(url,bitmap);
                return bitmap;
            }
        }
        // The soft cache is a ConcurrentHashMap, so it is read without the lock. A hit is returned
        // without being promoted back into memoryCache.
        SoftReference<Bitmap> softRef = softCache.get(url);
        if(softRef!=null) {
            Bitmap bitmap = softRef.get();
            if(bitmap != null) {
                return bitmap;
            }
            // A reference whose bitmap was collected is dropped so later lookups skip it.
            softCache.remove(url);
        }
        return null;
    }

    private int cornerRadius;


    /** 
     * 圆角半径
     * @Title: getCornerRadius
     */
    public final int getCornerRadius() {
        // A nonzero radius selects the Canvas rounding path in display and BitmapLoadTask; zero
        // selects RoundedBitmaps.round.
        return cornerRadius;
    }

}
