/*
 * Draws a bitmap scaled into a new width x height ARGB_8888 bitmap with rounded corners. It fills
 * a rounded rectangle with a BitmapShader instead of clipping the canvas, so the corners outside
 * the shape stay transparent.
 */
package com.solberix.parenttoolsandroidmobile.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * @ClassName: RoundedBitmaps
 * @Description: 下载的图片统一做圆角
 */
public final class RoundedBitmaps {

    /** 圆角半径占短边的比例 */
    private static final float CORNER_RATIO = 0.08f;

    private RoundedBitmaps() {
    }

    /**
     * 把图片缩放到 width x height，并裁成圆角
     */
    public static Bitmap round(Bitmap bitmap, int width, int height) {
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // Width and height scale independently, so the aspect ratio is not kept: a 200 x 100
        // source rounded to 100 x 100 is squeezed to half its width.
        matrix.setScale((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        shader.setLocalMatrix(matrix);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(shader);

        // For a 100 x 60 target the radius is 60 x 0.08 = 4.8 px.
        float radius = Math.min(width, height) * CORNER_RATIO;
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        return output;
    }
}
