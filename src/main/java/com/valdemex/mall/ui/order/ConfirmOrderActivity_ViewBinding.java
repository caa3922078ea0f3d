/*
 * Connects ConfirmOrderActivity's annotated fields to the views in its layout and sends clicks on
 * the three clickable views to its onClick. The constructor looks up every view by id, requiring
 * each one to exist and to have the declared type. It keeps the clickable views so that unbind can
 * detach their listeners. unbind clears the fields and listeners, and a second call throws.
 */
package com.valdemex.mall.ui.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdemex.mall.R;

/**
 * Implements Unbinder so the owner can release every binding in one call.
 */
public class ConfirmOrderActivity_ViewBinding implements Unbinder {
    private ConfirmOrderActivity target;

    /**
     * Kept only so unbind can remove the click listeners set on these views.
     */
    private View llAddAddressView;
    private View llAddressView;
    private View submitView;

    /**
     * Uses the window's decor view as the root, so the lookups search the whole activity layout.
     */
    public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
        this.target = target;

        View view;
        // The description string appears in the error raised when the id is absent, naming both
        // the field and the click method that needed it.
        view = Utils.findRequiredView(source, R.id.ll_add_address, "field 'll_add_address' and method 'onClick'");
        target.ll_add_address = Utils.castView(view, R.id.ll_add_address, "field 'll_add_address'", LinearLayout.class);
        llAddAddressView = view;
        // The debouncing listener ignores a click that arrives before the previous one has been
        // handled, so a quick double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_address, "field 'll_address' and method 'onClick'");
        target.ll_address = Utils.castView(view, R.id.ll_address, "field 'll_address'", LinearLayout.class);
        llAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views that have no click binding are found and cast in a single call.
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
        target.rl_jifen = Utils.findRequiredViewAsType(source, R.id.rl_jifen, "field 'rl_jifen'", RelativeLayout.class);
        target.jifen_tv = Utils.findRequiredViewAsType(source, R.id.jifen_tv, "field 'jifen_tv'", TextView.class);
        target.jifen_left = Utils.findRequiredViewAsType(source, R.id.jifen_left, "field 'jifen_left'", TextView.class);
        target.jifen_switch = Utils.findRequiredViewAsType(source, R.id.jifen_switch, "field 'jifen_switch'", Switch.class);
        target.rl_balance = Utils.findRequiredViewAsType(source, R.id.rl_balance, "field 'rl_balance'", RelativeLayout.class);
        target.balance_tv = Utils.findRequiredViewAsType(source, R.id.balance_tv, "field 'balance_tv'", TextView.class);
        target.banlance_left = Utils.findRequiredViewAsType(source, R.id.banlance_left, "field 'banlance_left'", TextView.class);
        target.banlance_switch = Utils.findRequiredViewAsType(source, R.id.banlance_switch, "field 'banlance_switch'", Switch.class);
        target.rl_vip = Utils.findRequiredViewAsType(source, R.id.rl_vip, "field 'rl_vip'", RelativeLayout.class);
        target.vip_discount = Utils.findRequiredViewAsType(source, R.id.vip_discount, "field 'vip_discount'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.product_num = Utils.findRequiredViewAsType(source, R.id.product_num, "field 'product_num'", TextView.class);
        target.total_cost = Utils.findRequiredViewAsType(source, R.id.total_cost, "field 'total_cost'", TextView.class);
        target.jifen_des_tv = Utils.findRequiredViewAsType(source, R.id.jifen_des_tv, "field 'jifen_des_tv'", TextView.class);
        // Submit has a listener but no field, so its description names only the method.
        view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Reading target and then clearing it makes a second unbind fail with
        // IllegalStateException instead of running the cleanup twice.
        ConfirmOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to its views.
        target.ll_add_address = null;
        target.ll_address = null;
        target.name = null;
        target.phone = null;
        target.address = null;
        target.rl_jifen = null;
        target.jifen_tv = null;
        target.jifen_left = null;
        target.jifen_switch = null;
        target.rl_balance = null;
        target.balance_tv = null;
        target.banlance_left = null;
        target.banlance_switch = null;
        target.rl_vip = null;
        target.vip_discount = null;
        target.rv = null;
        target.product_num = null;
        target.total_cost = null;
        target.jifen_des_tv = null;

        // The listeners capture target, so removing them stops the views from holding on to the
        // activity.
        llAddAddressView.setOnClickListener(null);
        llAddAddressView = null;
        llAddressView.setOnClickListener(null);
        llAddressView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
