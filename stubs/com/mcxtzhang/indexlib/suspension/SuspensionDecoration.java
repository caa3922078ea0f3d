// Replacement for SuspensionIndexBar's SuspensionDecoration (not served): a letter title above the
// first row of each group, and the current group's title held at the top of the list.
package com.mcxtzhang.indexlib.suspension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.List;

public class SuspensionDecoration extends RecyclerView.ItemDecoration {
    private List<? extends BaseIndexPinyinBean> datas;
    private int headerCount;
    private final int titleHeight;
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG), bg = new Paint();

    public SuspensionDecoration(Context context, List<? extends BaseIndexPinyinBean> datas) {
        this.datas = datas;
        float density = context.getResources().getDisplayMetrics().density;
        titleHeight = (int) (30 * density);
        text.setTextSize(16 * density);
        text.setColor(Color.DKGRAY);
        bg.setColor(0xFFEEEEEE);
    }

    public SuspensionDecoration setHeaderViewCount(int count) {
        headerCount = count;
        return this;
    }

    public void setColorTitleBg(int color) {
        bg.setColor(color);
    }

    public void setmDatas(List<? extends BaseIndexPinyinBean> list) {
        datas = list;
    }

    /** The letter of the row at this adapter position, or null for header rows. */
    private String tag(int adapterPos) {
        int p = adapterPos - headerCount;
        return p >= 0 && p < datas.size() ? datas.get(p).getBaseIndexTag() : null;
    }

    /** The title shown above this row: its letter when it starts a group. */
    private String title(int adapterPos) {
        String t = tag(adapterPos);
        // Titles follow only changes of tag between rows, whereas the library also asks each bean
        // through isShowSuspension() whether to show one; that method is never called here.
        return t != null && (adapterPos == headerCount || !t.equals(tag(adapterPos - 1))) ? t : null;
    }

    @Override
    public void getItemOffsets(Rect out, View view, RecyclerView parent, RecyclerView.State state) {
        out.set(0, title(parent.getChildAdapterPosition(view)) != null ? titleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View v = parent.getChildAt(i);
            String t = title(parent.getChildAdapterPosition(v));
            if (t != null) draw(c, parent, v.getTop() - titleHeight, t);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The held title always sits flat at the top padding, whereas the library slides it up as
        // the next group's title reaches it.
        String t = parent.getChildCount() > 0 ? tag(parent.getChildAdapterPosition(parent.getChildAt(0))) : null;
        if (t != null) draw(c, parent, parent.getPaddingTop(), t);
    }

    private void draw(Canvas c, RecyclerView parent, int top, String t) {
        c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + titleHeight, bg);
        c.drawText(t, parent.getPaddingLeft() + titleHeight / 2f, top + titleHeight / 2f - (text.ascent() + text.descent()) / 2, text);
    }
}
