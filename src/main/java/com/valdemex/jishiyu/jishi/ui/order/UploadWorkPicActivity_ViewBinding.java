/*
 * Binds et, rv, title_tv and ll_layout of UploadWorkPicActivity and sends clicks on next and
 * title_back_iv to its onClick. unbind clears the fields and both listeners, after which the
 * activity's view fields are null.
 */
package com.valdemex.jishiyu.jishi.ui.order;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdemex.jishiyu.jishi.R;

public class UploadWorkPicActivity_ViewBinding implements Unbinder {
    private UploadWorkPicActivity target;

    /**
     * Held only so unbind can detach the listener from the next view; view7f0904ac plays that role
     * for title_back_iv.
     */
    private View view7f090333;
    private View view7f0904ac;

    public UploadWorkPicActivity_ViewBinding(UploadWorkPicActivity target) {
        // Searches the decor view, so the content layout must already be in place.
        this(target, target.getWindow().getDecorView());
    }

    public UploadWorkPicActivity_ViewBinding(final UploadWorkPicActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of another type throws here, naming the field in the message.
        target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
        target.ll_layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.next, "method 'onClick'");
        view7f090333 = view;
        // Debouncing drops a repeat tap that arrives before the main thread re-enables clicks,
        // which keeps a quick double tap on next from starting a second upload.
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
        UploadWorkPicActivity target = this.target;
        // A second unbind throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et = null;
        target.rv = null;
        target.title_tv = null;
        target.ll_layout = null;

        // Detaching the listeners removes their reference to the activity, so the views no longer
        // keep it reachable.
        view7f090333.setOnClickListener(null);
        view7f090333 = null;
        view7f0904ac.setOnClickListener(null);
        view7f0904ac = null;
    }
}
