/*
 * Binds title_tv and cr in UploadSuccActivity and routes clicks on save and title_back_iv to its
 * onClick. unbind nulls the fields and removes both listeners.
 */
package com.valdemex.jishiyu.jishi.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdemex.jishiyu.jishi.R;

public class UploadSuccActivity_ViewBinding implements Unbinder {
    private UploadSuccActivity target;

    /**
     * Kept so unbind can remove the listener from the save view; view7f0904ac does the same for
     * title_back_iv.
     */
    private View view7f090407;
    private View view7f0904ac;

    public UploadSuccActivity_ViewBinding(UploadSuccActivity target) {
        // Looks up views under the decor view, so the content layout must be set first.
        this(target, target.getWindow().getDecorView());
    }

    public UploadSuccActivity_ViewBinding(final UploadSuccActivity target, View source) {
        this.target = target;

        View view;
        target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
        target.cr = Utils.findRequiredViewAsType(source, R.id.cr, "field 'cr'", ImageView.class);
        // findRequiredView throws if the id is missing, with the method name in the message, since
        // onClick relies on both views.
        view = Utils.findRequiredView(source, R.id.save, "method 'onClick'");
        view7f090407 = view;
        // The debouncing listener drops a repeat click that arrives before the main thread
        // re-enables clicks, so a quick double tap typically calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_back_iv, "method 'onClick'");
        view7f0904ac = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UploadSuccActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_tv = null;
        target.cr = null;

        // Removing the listeners drops the anonymous classes' hold on the activity, which would
        // otherwise stay reachable from the views.
        view7f090407.setOnClickListener(null);
        view7f090407 = null;
        view7f0904ac.setOnClickListener(null);
        view7f0904ac = null;
    }
}
