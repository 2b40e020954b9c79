/*
 * Looks up the Camera.Parameters size-query methods by reflection once, at class load. It calls
 * them through invokeSizeMethod and returns null instead of failing when a method is absent.
 * Unchecked exceptions thrown inside the invoked method reach the caller unwrapped.
 */
package com.solberix.parenttoolsandroidmobile.util;

import android.hardware.Camera;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

/**
 * 通过反射安全地调用 Camera.Parameters 的尺寸查询方法，
 * 方法不存在时返回 null。
 *
 * @ClassName: CameraSizeHelper
 * @Description: 确定合适尺寸
 */
public final class CameraSizeHelper {

    /** 获取预览尺寸的方法，不存在时为 null */
    private static Method getSupportedPreviewSizesMethod = null;
    /** 获取照片尺寸的方法，不存在时为 null */
    private static Method getSupportedPictureSizesMethod = null;

    static{
        // Both lookups share one try, so if either method is missing both fields end up null and
        // every query returns null.
        try {
            getSupportedPreviewSizesMethod = Camera.Parameters.class.getMethod("getSupportedPreviewSizes");
            getSupportedPictureSizesMethod = Camera.Parameters.class.getMethod("getSupportedPictureSizes");
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            getSupportedPictureSizesMethod = null;
            getSupportedPreviewSizesMethod = null;
        }
    }

    /**
     * 预览尺寸
     * @param parameters
     * @return
     * @Title: getSupportedPreviewSizes
     */
    public static List<Camera.Size> getSupportedPreviewSizes(Camera.Parameters parameters) {
        // Returns null when the method was not found or could not be accessed.
        return invokeSizeMethod(parameters, getSupportedPreviewSizesMethod);
    }


    @SuppressWarnings("unchecked")
    private static List<Camera.Size> invokeSizeMethod(Camera.Parameters parameters, Method method) {
        List<Camera.Size> result = null;
        if (method != null) {
            try {
                // invoke gets no arguments because both methods take none; the result is cast
                // without checking its element type.
                result = (List<Camera.Size>)method.invoke(parameters);
            } catch (InvocationTargetException e) {
                // A RuntimeException or Error from inside the camera call is rethrown as-is so
                // callers see the original failure. A checked cause is wrapped in a
                // RuntimeException.
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                } else if (cause instanceof Error) {
                    throw (Error) cause;
                } else {
                    throw new RuntimeException(e);
                }
            } catch (IllegalAccessException e) {
                // silently return null
            }
        }
        return result;
    }
}
