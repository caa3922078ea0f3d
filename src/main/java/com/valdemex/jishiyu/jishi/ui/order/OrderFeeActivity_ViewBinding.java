/*
 * Binds the five fee-screen views of OrderFeeActivity by id and clears them again on unbind; the
 * fields hold views only between those two calls.
 */
package com.valdemex.jishiyu.jishi.ui.order;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdemex.jishiyu.jishi.R;

public class OrderFeeActivity_ViewBinding implements Unbinder {
    private OrderFeeActivity target;

    public OrderFeeActivity_ViewBinding(OrderFeeActivity target) {
        // Searches the window's decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public OrderFeeActivity_ViewBinding(OrderFeeActivity target, View source) {
        this.target = target;

        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
        target.total_fee = Utils.findRequiredViewAsType(source, R.id.total_fee, "field 'total_fee'", TextView.class);
        target.order_mount = Utils.findRequiredViewAsType(source, R.id.order_mount, "field 'order_mount'", TextView.class);
        // Field typel is filled from R.id.type; as with the others, a missing or wrongly typed
        // view throws here.
        target.typel = Utils.findRequiredViewAsType(source, R.id.type, "field 'typel'", TextView.class);
    }

    @Override
    public void unbind() {
        OrderFeeActivity target = this.target;
        // Clearing target first makes any later unbind throw rather than repeat.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
        target.title_tv = null;
        target.total_fee = null;
        target.order_mount = null;
        target.typel = null;
    }
}
