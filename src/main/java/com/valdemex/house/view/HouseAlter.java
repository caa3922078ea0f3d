package com.valdemex.house.view;

import android.app.AlertDialog;
import android.content.Context;

import com.valdemex.house.bean.house.ListBean;

import java.util.List;

/**
 * Shows the options' texts at once; the tapped one's position and text go to the listener.
 */
public class HouseAlter {
    public interface HouseListener {
        void select(int post, String value);
    }

    public HouseAlter(Context context, HouseListener listener, String title, List<ListBean> list) {
        String[] items = new String[list.size()];
        for (int i = 0; i < items.length; i++) items[i] = list.get(i).getTxt();
        new AlertDialog.Builder(context).setTitle(title).setItems(items, (d, which) -> listener.select(which, items[which])).show();
    }
}
