/*
 * Draws a grey track, an orange span between the thumbs, and a round thumb at each end. Progress
 * 0..100 is mapped across the width minus one thumb radius at each side. A touch picks a thumb on
 * ACTION_DOWN and keeps moving that one for the rest of the gesture. Each event redraws the bar
 * and notifies the listener.
 */
package com.valdemex.house.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Two-thumb slider over 0..100. A touch moves the nearer thumb (never past the other) and is
 * reported to the listener; the setters move a thumb silently.
 */
public class IntervalSeekBar extends View {
    public interface OnSeekBarChangeListener {
        void onProgressChanged(IntervalSeekBar seekBar, int left, int right);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int left, right = 100;
    private boolean moveLeft;
    private OnSeekBarChangeListener listener;

    public IntervalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getLeftProgress() {
        return left;
    }

    public int getRightProgress() {
        return right;
    }

    public void setLeftProgress(int left) {
        this.left = left;
        invalidate();
    }

    public void setRightProgress(int right) {
        this.right = right;
        invalidate();
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    /**
     * The radius is half the height, so a thumb at 0 or 100 just touches the edge. Example: width
     * 300, height 40, progress 50 gives 20 + 50 * 260 / 100 = 150.
     */
    private float x(int progress) {
        int r = getHeight() / 2;
        return r + progress * (getWidth() - 2f * r) / 100;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setStrokeWidth(y / 3);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(x(0), y, x(100), y, paint);
        paint.setColor(0xFFFF6A00);
        canvas.drawLine(x(left), y, x(right), y, paint);
        canvas.drawCircle(x(left), y, y, paint);
        canvas.drawCircle(x(right), y, y, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Inverse of x, rounded and clamped to 0..100. With the sizes above, a touch at x 150
        // gives round(130 * 100 / 260) = 50.
        int r = getHeight() / 2, p = Math.max(0, Math.min(100, Math.round((e.getX() - r) * 100 / (getWidth() - 2f * r))));
        // Left is picked when it is strictly nearer or the touch lies left of it; a tie goes to
        // right. With left 20 and right 80, a touch at 50 moves right.
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) moveLeft = Math.abs(p - left) < Math.abs(p - right) || p < left;
        if (moveLeft) left = Math.min(p, right);
        else right = Math.max(p, left);
        invalidate();
        if (listener != null) listener.onProgressChanged(this, left, right);
        return true;
    }
}
