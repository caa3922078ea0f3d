/*
 * Binds the views of a seller product fragment's layout to the fragment's fields and sends clicks
 * on the cart and submit views to its onClick(View), which tells them apart by the view passed in.
 * The constructor does every lookup at once against the given root, and unbind undoes them. The
 * two click views are kept in fields only so unbind can detach their listeners.
 */
package com.valdemex.mall.ui.seller;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.valdemex.mall.R;

public class SellerProductFragment_ViewBinding implements Unbinder {
    private SellerProductFragment target;

    private View viewRlCart;
    private View viewSubmit;

    public SellerProductFragment_ViewBinding(final SellerProductFragment target, View source) {
        this.target = target;

        View view;
        target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RecyclerView.class);
        // rv2 is the RecyclerView with id swipe_target inside the swipe-to-load layout bound next,
        // not a view with an rv2 id.
        target.rv2 = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rv2'", RecyclerView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipe_load_layout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
        target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
        target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
        target.bottom_ll = Utils.findRequiredViewAsType(source, R.id.bottom_ll, "field 'bottom_ll'", LinearLayout.class);
        // The quoted text names the bound method in the exception Butter Knife raises when the
        // view is missing.
        view = Utils.findRequiredView(source, R.id.rl_cart, "method 'onClick'");
        viewRlCart = view;
        // The debouncing listener ignores clicks until a task posted to the main thread re-enables
        // it, so a rapid double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SellerProductFragment target = this.target;
        // Nulling this.target first makes a second unbind throw here instead of reaching the
        // already cleared click views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv1 = null;
        target.rv2 = null;
        target.swipeToLoadLayout = null;
        target.total = null;
        target.num = null;
        target.bottom_ll = null;

        viewRlCart.setOnClickListener(null);
        viewRlCart = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
