/*
 * Draws five stars with rate counted in half stars, from 0 to 10. onDraw builds each star as a
 * ten-point path, fills it grey, then clips it and fills it again in orange for the filled halves.
 * When a listener is set, touches set the rate from the touch x and report each change. Without a
 * listener, touches go to the default View handling.
 */
package com.valdemex.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five stars showing a rate in half stars (0..10). With a listener set, a touch sets the rate.
 */
public class StarRatingView extends View {
    private static final int STARS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    /**
     * Number of filled halves, kept within 0..10 by setRate.
     */
    private int rate;
    private OnRateChangeListener listener;

    public interface OnRateChangeListener {
        void onRateChange(int rate);
    }

    public StarRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRate(int rate) {
        // Clamped, so touches beyond either edge give 0 or 10.
        this.rate = Math.max(0, Math.min(STARS * 2, rate));
        invalidate();
    }

    public void setOnRateChangeListener(OnRateChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default star cell is 20dp square, and the wanted width is five cells.
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * STARS, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // w is the width of one star's cell. r is the outer radius, half of the smaller of the
        // cell width and the height.
        float w = getWidth() / (float) STARS, r = Math.min(w, getHeight()) / 2;
        for (int i = 0; i < STARS; i++) {
            star.reset();
            for (int k = 0; k < 10; k++) {
                // Ten points, 36 degrees apart, starting straight up. Even points are the outer
                // tips; odd points are the inner corners at 40% of r.
                double a = Math.PI * k / 5 - Math.PI / 2;
                float d = k % 2 == 0 ? r : r * 0.4f;
                float x = w * i + w / 2 + (float) (d * Math.cos(a)), y = getHeight() / 2f + (float) (d * Math.sin(a));
                if (k == 0) star.moveTo(x, y); else star.lineTo(x, y);
            }
            star.close();
            paint.setColor(0xFFDDDDDD);
            canvas.drawPath(star, paint);
            // Halves left for this star, capped at 2. Example: rate 7 and i 3 give min(2, 1) = 1,
            // so only the left half of the fourth cell turns orange.
            int half = Math.min(2, rate - i * 2);
            if (half > 0) {
                canvas.save();
                // Clips to half of the cell or all of it, so the orange copy covers only the
                // filled part.
                canvas.clipRect(w * i, 0, w * i + w * half / 2, getHeight());
                paint.setColor(0xFFFF9800);
                canvas.drawPath(star, paint);
                canvas.restore();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener == null) {
            return super.onTouchEvent(event);
        }
        // Maps x onto ten halves and rounds up. Example: width 500 and x 130 give 130*10/500 =
        // 2.6, which rounds up to 3, so one and a half stars. Values outside 0..10 are clamped by
        // setRate.
        int newRate = (int) Math.ceil(event.getX() * STARS * 2 / getWidth());
        if (newRate != rate) {
            setRate(newRate);
            // Reports the clamped rate, not newRate.
            listener.onRateChange(rate);
        }
        // Consumes every event while a listener is set, so the move events that follow keep
        // updating the rate.
        return true;
    }
}
