/*
 * Access-ordered map that holds up to 50 bitmaps strongly and demotes the least recently used one
 * into ImageLoader's soft-reference cache when an insert pushes it past 50.
 */
package com.solberix.parenttoolsandroidmobile.util;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * @ClassName: BitmapLruCache
 * @Description: LRU 是最近最少使用算法 最近最少使用的缓存对象最先被移除
 */
final class BitmapLruCache extends LinkedHashMap<String,
Bitmap> {
  public BitmapLruCache() {
      super(25, 0.75f, true);
  }
  // 一旦大于五十张就需要移除最老的一张，将它转成软引用
  @Override
  protected final boolean removeEldestEntry(Map.Entry<String,
          Bitmap>eldest) {
      // Checked after each insert: the 51st entry makes size 51, the eldest is copied to softCache
      // and removed, leaving 50.
      if(this.size() >50) {
          ImageLoader.softCache.put(eldest.getKey(), new SoftReference<Bitmap>(
                  eldest.getValue()));
          return true;
      } else
      {
          return false;
      }
  }
}
