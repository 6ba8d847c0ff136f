/*
 * Keeps one Matrix, which fit resets to a centred fit of the image and which pinches then scale
 * around the fingers' focus point. mZoom tracks the scale relative to that fit, so the zoom limits
 * apply to it rather than to the matrix itself. Setting a new drawable or getting a new size
 * refits the image and resets the zoom to 1.
 */
package com.renrilio.yojana.scheme;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Fits its image into the view; a pinch zooms it between that fitted size and setMaxZoom times it.
 */
public class TouchImageView extends ImageView {
    private Matrix mMatrix = new Matrix();
    private ScaleGestureDetector mScaleDetector;
    private float mMaxZoom = 3f;
    private float mZoom = 1f;

    public TouchImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The new total zoom is clamped first, and only its ratio to the old zoom is
                // applied. For example, at zoom 2.5 with a maximum of 3, a factor of 1.5 clamps to
                // 3 and posts a scale of 1.2.
                float zoom = Math.max(1f, Math.min(mMaxZoom, mZoom * detector.getScaleFactor()));
                mMatrix.postScale(zoom / mZoom, zoom / mZoom, detector.getFocusX(), detector.getFocusY());
                mZoom = zoom;
                setImageMatrix(mMatrix);
                return true;
            }
        });
    }

    public void setMaxZoom(float maxZoom) {
        mMaxZoom = maxZoom;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch is consumed, so views beneath never get it; only pinches have an effect.
        mScaleDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    private void fit() {
        Drawable drawable = getDrawable();
        // Width and height are 0 before layout; onSizeChanged calls fit again once they are known.
        if (drawable == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        mMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        mZoom = 1f;
        setImageMatrix(mMatrix);
    }
}
