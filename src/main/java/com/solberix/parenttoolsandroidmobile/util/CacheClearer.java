/*
 * Runnable that recycles and empties both ImageLoader bitmap caches when run.
 */
package com.solberix.parenttoolsandroidmobile.util;

/**
 * @ClassName: CacheClearer
 * @Description: 从内存中清理位图
 */
final class CacheClearer implements Runnable {
    // 清理位图引用
    @Override
    public final void run() {
        ImageLoader.clearCache();
    }
}
