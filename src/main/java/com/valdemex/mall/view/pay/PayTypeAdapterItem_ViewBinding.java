/*
 * Binds the six views of a payment row to PayTypeAdapterItem's fields and routes clicks on the
 * flBase container to its no-argument onClick. unbind clears the fields, removes the click
 * listener and throws if run twice, since target is nulled on the first call.
 */
package com.valdemex.mall.view.pay;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdemex.mall.R;

public class PayTypeAdapterItem_ViewBinding implements Unbinder {
    private PayTypeAdapterItem target;

    /**
     * The flBase view, held only so unbind can remove its click listener.
     */
    private View view2131296345;

    public PayTypeAdapterItem_ViewBinding(final PayTypeAdapterItem target, View source) {
        this.target = target;

        View view;
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        // Bound as a plain View, so no class check is made.
        target.vFore = Utils.findRequiredView(source, R.id.vFore, "field 'vFore'");
        target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
        target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", ImageView.class);
        target.go_to_charge = Utils.findRequiredViewAsType(source, R.id.go_to_charge, "field 'go_to_charge'", Button.class);
        view = Utils.findRequiredView(source, R.id.flBase, "method 'onClick'");
        view2131296345 = view;
        // Debounced: further taps before the main thread re-enables the listener are dropped, so
        // one tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        PayTypeAdapterItem target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPic = null;
        target.tvName = null;
        target.vFore = null;
        target.tip = null;
        target.cb = null;
        target.go_to_charge = null;

        // Removing the listener also releases its reference to the target row.
        view2131296345.setOnClickListener(null);
        view2131296345 = null;
    }
}
