/*
 * Connects an OrderDetailActivity to its layout: construction looks up each bound view by resource
 * id under a root view and stores it in the matching activity field, and unbind releases those
 * references again. The activity's fields are null before construction and after unbind, so
 * activity code may read them only between those two points. Expected use is one construction
 * followed by at most one unbind; a second unbind throws.
 */
package com.valdemex.jishiyu.jishi.ui.order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdemex.jishiyu.jishi.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; unbind sets it to null, and that is how a repeated unbind is detected.
     */
    private OrderDetailActivity target;

    /**
     * Uses the window's decor view as the search root, so every id below must be somewhere in the
     * activity's content. Call it only after the layout has been set, or the lookups fail.
     */
    public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup is required: a missing id or a view of another type makes findRequiredViewAsType
     * throw, with the quoted field text in the message. A layout change that drops or retypes one
     * of these views therefore breaks the screen at bind time rather than later.
     */
    public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
        this.target = target;

        target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.portrait_iv = Utils.findRequiredViewAsType(source, R.id.portrait_iv, "field 'portrait_iv'", ImageView.class);
        target.mechanic_name = Utils.findRequiredViewAsType(source, R.id.mechanic_name, "field 'mechanic_name'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
        target.order_no = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'order_no'", TextView.class);
        // Field aaccept_time is filled from R.id.accept_time; the message text names the field,
        // not the id.
        target.aaccept_time = Utils.findRequiredViewAsType(source, R.id.accept_time, "field 'aaccept_time'", TextView.class);
        target.resume = Utils.findRequiredViewAsType(source, R.id.resume, "field 'resume'", TextView.class);
        target.admin_remark = Utils.findRequiredViewAsType(source, R.id.admin_remark, "field 'admin_remark'", TextView.class);
        target.cost = Utils.findRequiredViewAsType(source, R.id.cost, "field 'cost'", TextView.class);
        target.fuwu_tv = Utils.findRequiredViewAsType(source, R.id.fuwu_tv, "field 'fuwu_tv'", TextView.class);
        target.root_ll = Utils.findRequiredViewAsType(source, R.id.root_ll, "field 'root_ll'", LinearLayout.class);
        target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", Button.class);
        target.option = Utils.findRequiredViewAsType(source, R.id.option, "field 'option'", Button.class);
        target.bill = Utils.findRequiredViewAsType(source, R.id.bill, "field 'bill'", Button.class);
        target.tel_iv = Utils.findRequiredViewAsType(source, R.id.tel_iv, "field 'tel_iv'", ImageView.class);
        target.ll_custom_iv = Utils.findRequiredViewAsType(source, R.id.ll_custom_iv, "field 'll_custom_iv'", LinearLayout.class);
        target.photo_tv = Utils.findRequiredViewAsType(source, R.id.photo_tv, "field 'photo_tv'", TextView.class);
        target.ll_detail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'll_detail'", LinearLayout.class);
        target.ll_status = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'll_status'", LinearLayout.class);
        target.ll_kefu = Utils.findRequiredViewAsType(source, R.id.ll_kefu, "field 'll_kefu'", LinearLayout.class);
        target.ll_item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'll_item'", LinearLayout.class);
        target.total_cost = Utils.findRequiredViewAsType(source, R.id.total_cost, "field 'total_cost'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copies the target to a local before clearing the member, so the fields can still be
        // nulled after this binding forgets the activity.
        OrderDetailActivity target = this.target;
        // A second unbind fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to the view tree; activity code
        // reading these fields after unbind gets null.
        target.status = null;
        target.time = null;
        target.portrait_iv = null;
        target.mechanic_name = null;
        target.name = null;
        target.phone = null;
        target.address = null;
        target.order_no = null;
        target.aaccept_time = null;
        target.resume = null;
        target.admin_remark = null;
        target.cost = null;
        target.fuwu_tv = null;
        target.root_ll = null;
        target.cancel = null;
        target.option = null;
        target.bill = null;
        target.tel_iv = null;
        target.ll_custom_iv = null;
        target.photo_tv = null;
        target.ll_detail = null;
        target.ll_status = null;
        target.ll_kefu = null;
        target.ll_item = null;
        target.total_cost = null;
    }
}
