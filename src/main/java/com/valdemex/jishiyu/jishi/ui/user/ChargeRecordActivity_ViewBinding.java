/*
 * Looks up the root_ll container of ChargeRecordActivity by id and stores it in the activity's
 * field. unbind clears it again and may run only once.
 */
package com.valdemex.jishiyu.jishi.ui.user;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdemex.jishiyu.jishi.R;

public class ChargeRecordActivity_ViewBinding implements Unbinder {
    private ChargeRecordActivity target;

    public ChargeRecordActivity_ViewBinding(ChargeRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChargeRecordActivity_ViewBinding(ChargeRecordActivity target, View source) {
        this.target = target;

        // Throws if root_ll is absent or not a LinearLayout; ChargeRecordActivity adds its
        // fragment to this container.
        target.root_ll = Utils.findRequiredViewAsType(source, R.id.root_ll, "field 'root_ll'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ChargeRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root_ll = null;
    }
}
