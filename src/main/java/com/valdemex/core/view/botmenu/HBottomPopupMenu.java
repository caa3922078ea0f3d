/*
 * Collects menu texts, then builds an AlertDialog list from them, moves its window to the bottom
 * and shows it. The listener gets the index of the tapped item. The cancel button, which calls
 * cancel, and any other cancel of the dialog both end in onCancel.
 */
package com.valdemex.core.view.botmenu;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Gravity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A menu of items with a cancel button, shown at the bottom of the screen.
 */
public class HBottomPopupMenu {
    private final Activity mActivity;
    private final List<String> mItems = new ArrayList<>();
    private HBottomMenuListener mListener;

    public HBottomPopupMenu(Activity activity) {
        mActivity = activity;
    }

    /**
     * Appends to what is already there; calling it twice keeps both arrays, duplicates included.
     */
    public void addMenuItem(String[] items) {
        mItems.addAll(Arrays.asList(items));
    }

    public void setListener(HBottomMenuListener listener) {
        mListener = listener;
    }

    /**
     * The callbacks read mListener only when they fire, so setListener has to be called before the
     * user picks something.
     */
    public void show() {
        AlertDialog dialog = new AlertDialog.Builder(mActivity)
                .setItems(mItems.toArray(new String[0]), (d, which) -> mListener.onItemSelected(which))
                .setNegativeButton("取消", (d, which) -> d.cancel())
                .setOnCancelListener(d -> mListener.onCancel())
                .create();
        // The window is available after create, so the gravity is set before show.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }
}
