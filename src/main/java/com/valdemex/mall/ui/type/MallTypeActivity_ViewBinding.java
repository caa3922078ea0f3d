/*
 * Binds the category screen's two lists, search field and back icon to the activity's fields, and
 * clears them again in unbind, which throws if called a second time.
 */
package com.valdemex.mall.ui.type;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdemex.mall.R;

public class MallTypeActivity_ViewBinding implements Unbinder {
    private MallTypeActivity target;

    public MallTypeActivity_ViewBinding(MallTypeActivity target) {
        // With only the activity given, the window's decor view is the search root, so all four
        // ids are looked up across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public MallTypeActivity_ViewBinding(MallTypeActivity target, View source) {
        this.target = target;

        target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RecyclerView.class);
        // Each lookup throws if the id is missing or the view is not of the named class.
        target.rv2 = Utils.findRequiredViewAsType(source, R.id.rv2, "field 'rv2'", RecyclerView.class);
        target.search_et = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'search_et'", EditText.class);
        target.title_back_iv = Utils.findRequiredViewAsType(source, R.id.title_back_iv, "field 'title_back_iv'", ImageView.class);
    }

    @Override
    public void unbind() {
        MallTypeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv1 = null;
        target.rv2 = null;
        target.search_et = null;
        target.title_back_iv = null;
    }
}
