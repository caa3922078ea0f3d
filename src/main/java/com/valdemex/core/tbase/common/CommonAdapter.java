/*
 * Adapts one list to a ListView or GridView using a single row layout. getView inflates that
 * layout only when no recycled row is passed in, wraps the row in a new CommonViewHolder, and
 * hands it with the item at that position to the subclass's convert. The list is held as given
 * rather than copied, so edits to it appear after notifyDataSetChanged.
 */
package com.valdemex.core.tbase.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView / GridView adapter over one list and one row layout; subclasses fill a row in convert.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mDatas;
    private final int mLayoutId;

    public CommonAdapter(Context context, List<T> datas, int layoutId) {
        mContext = context;
        mDatas = datas;
        mLayoutId = layoutId;
    }

    public abstract void convert(CommonViewHolder holder, T t);

    public List<T> getData() {
        return mDatas;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its old contents, so convert has to set every view it uses or stale
        // data shows.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        }
        convert(new CommonViewHolder(convertView), getItem(position));
        return convertView;
    }
}
