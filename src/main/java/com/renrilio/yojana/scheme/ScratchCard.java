/*
 * Keeps an off-screen bitmap the size of the view, filled with the cover colour and drawn over
 * whatever lies beneath it in the layout. Touch events erase lines from this bitmap and mark grid
 * cells as scratched. Scratching only works after onSizeChanged has run: until then there is no
 * canvas and scratch returns at once. A later size change creates a fresh full cover, but the
 * marked cells and their count are kept.
 */
package com.renrilio.yojana.scheme;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * An opaque cover laid over the coupon's result. A finger dragged over it clears the cover along
 * its path, and the listener hears the fraction (0 to 1) of the card uncovered so far: the share
 * of a coarse grid of cells whose centres the strokes have passed over.
 */
public class ScratchCard extends View {
    private static final int GRID = 10;
    private static final int COVER_COLOR = Color.parseColor("#FFB0BEC5");

    public interface OnScratchListener {
        void onScratch(ScratchCard scratchCard, float visiblePercent);
    }

    private OnScratchListener mOnScratchListener;
    private Bitmap mCover;
    private Canvas mCoverCanvas;
    /**
     * CLEAR mode makes each stroke set the pixels it covers fully transparent instead of painting
     * them.
     */
    private Paint mEraser = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Indexed as [column][row]. mScratchedCount equals the number of true cells, so the fraction
     * only rises when a new cell turns true.
     */
    private boolean[][] mScratched = new boolean[GRID][GRID];
    private int mScratchedCount;
    private float mLastX, mLastY;

    public ScratchCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        mEraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        mEraser.setStyle(Paint.Style.STROKE);
        mEraser.setStrokeCap(Paint.Cap.ROUND);
        // The stroke is 30 dp wide, so a cell counts as scratched when its centre lies within 15
        // dp of a stroke segment.
        mEraser.setStrokeWidth(Utils.dipToPx(context, 30));
    }

    public void setOnScratchListener(OnScratchListener onScratchListener) {
        mOnScratchListener = onScratchListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            mCover = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            mCoverCanvas = new Canvas(mCover);
            mCoverCanvas.drawColor(COVER_COLOR);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mCover != null) {
            canvas.drawBitmap(mCover, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // On a down event the segment has zero length, so only cells near the touch point are
            // counted.
            scratch(x, y, x, y);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            scratch(mLastX, mLastY, x, y);
        }
        // The point is remembered on every action, so the next move draws on from here.
        mLastX = x;
        mLastY = y;
        return true;
    }

    private void scratch(float fromX, float fromY, float toX, float toY) {
        if (mCoverCanvas == null) {
            return;
        }
        mCoverCanvas.drawLine(fromX, fromY, toX, toY, mEraser);
        // For a 300 by 200 px view each cell is 30 by 20 px, and the first cell's centre is at
        // (15, 10).
        float cellWidth = (float) getWidth() / GRID, cellHeight = (float) getHeight() / GRID;
        float radius = mEraser.getStrokeWidth() / 2;
        for (int column = 0; column < GRID; column++) {
            for (int row = 0; row < GRID; row++) {
                float centreX = (column + 0.5f) * cellWidth, centreY = (row + 0.5f) * cellHeight;
                if (!mScratched[column][row] && distance(centreX, centreY, fromX, fromY, toX, toY) <= radius) {
                    mScratched[column][row] = true;
                    mScratchedCount++;
                }
            }
        }
        invalidate();
        if (mOnScratchListener != null) {
            // The listener hears the fraction after every down and move, even when no new cell was
            // reached; for example, 37 marked cells give 0.37.
            mOnScratchListener.onScratch(this, (float) mScratchedCount / (GRID * GRID));
        }
    }

    /** Distance from the point (x, y) to the segment from (x1, y1) to (x2, y2). */
    private static float distance(float x, float y, float x1, float y1, float x2, float y2) {
        // Projects the point onto the line, clamps the result to the segment's ends and measures
        // to that nearest point. For the segment (0,0)–(10,0) and the point (15,4), t clamps to 1
        // and the distance is hypot(5,4), about 6.4.
        float dx = x2 - x1, dy = y2 - y1;
        float lengthSquared = dx * dx + dy * dy;
        // A zero-length segment, such as one from a down event, uses t = 0, which gives the
        // distance to its single point.
        float t = lengthSquared == 0 ? 0 : Math.max(0, Math.min(1, ((x - x1) * dx + (y - y1) * dy) / lengthSquared));
        return (float) Math.hypot(x - (x1 + t * dx), y - (y1 + t * dy));
    }
}
