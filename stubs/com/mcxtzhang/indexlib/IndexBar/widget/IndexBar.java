// Replacement for SuspensionIndexBar's IndexBar (not served): draws the index letters; touching a
// letter scrolls the list to its first row. setmSourceDatas sorts the rows by pinyin, "#" last.
package com.mcxtzhang.indexlib.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class IndexBar extends View {
    private static final String ALL = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";
    private final List<String> letters = new ArrayList<>();
    private List<? extends BaseIndexPinyinBean> datas = new ArrayList<>();
    private boolean needRealIndex;
    private LinearLayoutManager manager;
    private int headerCount;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        setmSourceDatas(datas);
    }

    /** true: only the letters the rows have; false: A-Z and #. */
    public IndexBar setNeedRealIndex(boolean need) {
        needRealIndex = need;
        return setmSourceDatas(datas);
    }

    public IndexBar setmLayoutManager(LinearLayoutManager m) {
        manager = m;
        return this;
    }

    public IndexBar setHeaderViewCount(int count) {
        headerCount = count;
        return this;
    }

    public IndexBar setmSourceDatas(List<? extends BaseIndexPinyinBean> list) {
        datas = list;
        // '[' follows 'Z', so "#" rows go last.
        Collections.sort(list, (a, b) -> key(a).compareTo(key(b)));
        letters.clear();
        for (char c : ALL.toCharArray()) {
            String l = String.valueOf(c);
            if (!needRealIndex || firstRow(l) >= 0) letters.add(l);
        }
        return this;
    }

    private static String key(BaseIndexPinyinBean b) {
        return b.getBaseIndexTag().equals("#") ? "[" + b.getBaseIndexPinyin() : b.getBaseIndexPinyin().toUpperCase();
    }

    private int firstRow(String letter) {
        for (int i = 0; i < datas.size(); i++) if (datas.get(i).getBaseIndexTag().equals(letter)) return i;
        return -1;
    }

    private float rowHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) Math.max(1, letters.size());
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(resolveSize((int) (24 * getResources().getDisplayMetrics().density), widthSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = rowHeight();
        for (int i = 0; i < letters.size(); i++) {
            canvas.drawText(letters.get(i), getWidth() / 2f, getPaddingTop() + h * i + h / 2 - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        // Touching here only tints the bar and scrolls the list; the library's bar can also show
        // the pressed letter in a hint view and report it to a listener.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            setBackgroundColor(Color.TRANSPARENT);
        } else if (!letters.isEmpty()) {
            setBackgroundColor(0x22000000);
            int i = Math.max(0, Math.min(letters.size() - 1, (int) ((e.getY() - getPaddingTop()) / rowHeight())));
            int row = firstRow(letters.get(i));
            if (row >= 0 && manager != null) manager.scrollToPositionWithOffset(row + headerCount, 0);
        }
        return true;
    }
}
