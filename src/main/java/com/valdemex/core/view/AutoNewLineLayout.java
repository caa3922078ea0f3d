/*
 * A flow layout that places children left to right and wraps to a new line when the next child
 * would pass the right padding. onMeasure and onLayout run the same place walk, so the positions
 * in layout match the height reported in measure. Only the measure pass measures children; the
 * layout pass reuses those sizes. Children need MarginLayoutParams, which the generateLayoutParams
 * overrides supply.
 */
package com.valdemex.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and starts a new line when one does not fit.
 * Spacing comes from the children's margins.
 */
public class AutoNewLineLayout extends ViewGroup {

    public AutoNewLineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Width is always the full spec size. Height is the bottom of the last line plus the
        // bottom padding, limited by the height spec.
        setMeasuredDimension(width, resolveSize(place(width, false) + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Only the width matters here. place starts from the padding, so l and t are not added.
        place(r - l, true);
    }

    /** Measures (or lays out) the children; returns the bottom of the last line. */
    private int place(int width, boolean layout) {
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0, right = width - getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            if (!layout) {
                // Each child may take up to the whole width and any height it wants. Line breaks
                // are decided after the child is measured.
                measureChildWithMargins(child, MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), 0,
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
            }
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A line breaks only when something is already on it, so a child wider than the row
            // sits alone at the start of a line with no empty line before it. Example: with right
            // 300, x 250 and w 80, 330 > 300, so x goes back to the left padding and y moves down
            // by the previous line's tallest height.
            if (x + w > right && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            if (layout) {
                int cl = x + lp.leftMargin, ct = y + lp.topMargin;
                child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());
            }
            x += w;
            // A line is as tall as its tallest child, margins included.
            lineHeight = Math.max(lineHeight, h);
        }
        // Bottom of the last line. With no visible children this is just the top padding.
        return y + lineHeight;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }
}
