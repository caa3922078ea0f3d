/*
 * Connects StoreInActivity to its layout. The constructor looks up the banner, the four text
 * fields and the checkbox by id and stores them in the activity's fields. It then attaches click
 * listeners to the licence and submit views, and both forward to the activity's onClick. unbind
 * reverses this and may run only once per binding.
 */
package com.valdemex.jishiyu.jishi.ui.settings;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.valdemex.jishiyu.jishi.R;

public class StoreInActivity_ViewBinding implements Unbinder {
    private StoreInActivity target;

    private View licenceView;
    private View submitView;

    public StoreInActivity_ViewBinding(StoreInActivity target) {
        // Views are searched from the window's decor view, so the layout has to be in place before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    public StoreInActivity_ViewBinding(final StoreInActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type; the quoted text
        // names the field in that error.
        target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
        target.store_name_et = Utils.findRequiredViewAsType(source, R.id.store_name_et, "field 'store_name_et'", EditText.class);
        target.main_p_et = Utils.findRequiredViewAsType(source, R.id.main_p_et, "field 'main_p_et'", EditText.class);
        target.name_et = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'name_et'", EditText.class);
        target.phone_et = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phone_et'", EditText.class);
        target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
        View view;
        view = Utils.findRequiredView(source, R.id.licence, "method 'onClick'");
        licenceView = view;
        // The debouncing listener ignores a click that arrives before the reset it posts after the
        // previous click has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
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
        StoreInActivity target = this.target;
        // A second unbind fails here, because target is nulled on the first call before any field
        // is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.convenientBanner = null;
        target.store_name_et = null;
        target.main_p_et = null;
        target.name_et = null;
        target.phone_et = null;
        target.cb = null;

        // Removing the listeners drops their references to the activity.
        licenceView.setOnClickListener(null);
        licenceView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
