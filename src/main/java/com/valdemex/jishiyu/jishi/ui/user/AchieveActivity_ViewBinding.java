/*
 * Attaches AchieveActivity to its layout. By id, it looks up the swipe layout, the list, the
 * header text views, the tip image and text, and the empty view, and stores them in the activity's
 * fields. Clicks on the ll_time view are routed to the activity's onClick. unbind clears those
 * fields and the listener, and throws if run twice.
 */
package com.valdemex.jishiyu.jishi.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.valdemex.jishiyu.jishi.R;

public class AchieveActivity_ViewBinding implements Unbinder {
    private AchieveActivity target;

    private View llTimeView;

    public AchieveActivity_ViewBinding(AchieveActivity target) {
        // Searches from the window's decor view, so the layout must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    public AchieveActivity_ViewBinding(final AchieveActivity target, View source) {
        this.target = target;

        // Each required lookup throws when the id is absent or the view has the wrong type, and
        // the message names the field.
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipe_load_layout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rv'", RecyclerView.class);
        target.year = Utils.findRequiredViewAsType(source, R.id.year, "field 'year'", TextView.class);
        target.month = Utils.findRequiredViewAsType(source, R.id.month, "field 'month'", TextView.class);
        target.order_num = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'order_num'", TextView.class);
        target.order_total = Utils.findRequiredViewAsType(source, R.id.order_total, "field 'order_total'", TextView.class);
        target.tip_iv = Utils.findRequiredViewAsType(source, R.id.tip_iv, "field 'tip_iv'", ImageView.class);
        target.tip_tv = Utils.findRequiredViewAsType(source, R.id.tip_tv, "field 'tip_tv'", TextView.class);
        // empty_view is taken as a plain View, so no type check applies.
        target.empty_view = Utils.findRequiredView(source, R.id.empty_view, "field 'empty_view'");
        View view;
        view = Utils.findRequiredView(source, R.id.ll_time, "method 'onClick'");
        llTimeView = view;
        // Repeat clicks that arrive before the listener's posted reset are ignored, so one fast
        // double tap opens the picker once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AchieveActivity target = this.target;
        // target also serves as the bound flag; it is nulled before the fields, so a later call
        // fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeToLoadLayout = null;
        target.rv = null;
        target.year = null;
        target.month = null;
        target.order_num = null;
        target.order_total = null;
        target.tip_iv = null;
        target.tip_tv = null;
        target.empty_view = null;

        llTimeView.setOnClickListener(null);
        llTimeView = null;
    }
}
