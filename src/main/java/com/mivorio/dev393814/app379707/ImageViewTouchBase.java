package com.mivorio.dev393814.app379707;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose picture scale and offset live in one matrix. Scale 1 shows the picture at its
 * own size.
 */
public class ImageViewTouchBase extends ImageView {

    static final float MAX_ZOOM = 4.0f;

    final Handler handler = new Handler(Looper.getMainLooper());
    final Matrix displayMatrix = new Matrix();
    private final float[] values = new float[9];

    public ImageViewTouchBase(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    float getScale() {
        displayMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    float getMaxZoom() {
        return MAX_ZOOM;
    }

    /**
     * Sets the scale exactly, keeping the picture point under (centerX, centerY) in place, then
     * brings the picture back in view.
     */
    void zoomTo(float scale, float centerX, float centerY) {
        displayMatrix.getValues(values);
        float delta = scale / values[Matrix.MSCALE_X];
        float x = centerX - (centerX - values[Matrix.MTRANS_X]) * delta;
        float y = centerY - (centerY - values[Matrix.MTRANS_Y]) * delta;
        displayMatrix.setScale(scale, scale);
        displayMatrix.postTranslate(x, y);
        RectF r = getCenter();
        translate(r.left, r.top);
    }

    /**
     * Moves the picture without keeping it in view; a fling may overshoot.
     */
    void translate(float dx, float dy) {
        displayMatrix.postTranslate(dx, dy);
        setImageMatrix(displayMatrix);
    }

    /**
     * Moves the picture, then brings it back in view.
     */
    void panBy(float dx, float dy) {
        translate(dx, dy);
        RectF r = getCenter();
        translate(r.left, r.top);
    }

    /**
     * Returns in left/top the offset that brings the picture back in view: a side smaller than the
     * view is centred, a larger one covers it. Zero without a picture.
     */
    RectF getCenter() {
        Drawable d = getDrawable();
        if (d == null) {
            return new RectF();
        }
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        displayMatrix.mapRect(rect);
        return new RectF(offset(rect.left, rect.right, getWidth()), offset(rect.top, rect.bottom, getHeight()), 0, 0);
    }

    private static float offset(float start, float end, int size) {
        if (end - start < size) {
            return (size - (end - start)) / 2 - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < size) {
            return size - end;
        }
        return 0;
    }
}
