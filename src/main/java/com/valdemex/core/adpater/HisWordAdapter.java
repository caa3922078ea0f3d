/*
 * Writes each word of the list into the row's tv_word view; the row layout comes from the caller.
 */
package com.valdemex.core.adpater;

import android.content.Context;

import com.valdemex.core.R;

import java.util.List;

/**
 * Search history words, one per row.
 */
public class HisWordAdapter extends CommonAdapter<String> {

    public HisWordAdapter(Context context, int layoutId, List<String> datas, int type) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, String word, int position) {
        holder.setText(R.id.tv_word, word);
    }
}
